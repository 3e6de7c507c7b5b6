package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.vista.imagen.EditorImagen;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Esta acción permite, recibiendo una serie de factores de zoom en
 * {@link ListadoFactoresZoom}, ampliar sucesivamente una imagen.
 * Se considera que el factor de zoom es, de por sí, el factor de ampliación
 * relacionado entre el tamaño original y el tamaño reescalado de la imagen.
 *
 */
public class AccionAmpliarImagen extends AccionEditorDelegate {

	@Override
	public void run(IAction action) {
		// Obtener el modelo activo
		ModeloImagen modeloActivo = ((EditorImagen)getEditor())
		.getModeloImagen();
		// Si es null es porque no hay ninguno activo. Error.
		if (modeloActivo == null) {
			// Without an active model, an error is shown and the zoom is left untouched.
			DialogosPredefinidos.dialogoError(
					ComBravatiaCoolimagingAccionesNLS.
					AccionAmpliarImagen_zoomInImageTitle,
					ComBravatiaCoolimagingAccionesNLS.
					AccionAmpliarImagen_zoomInImageErrorMessage);
			return;
		}
		// The zoom factor is the ratio of displayed size to original size. At factor 2, a
		// 100-pixel-wide image is shown 200 pixels wide.
		float factorZoomActual = modeloActivo.getFactorZoom();
		// Obtenemos el siguiente factor en orden ascendente.
		modeloActivo.setFactorZoom(
				ListadoFactoresZoom.getSiguienteFactorZoom(factorZoomActual));
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {}
	
}
