/*
 * Lowers the zoom of the active image editor's model to the factor that ListadoFactoresZoom
 * returns as preceding the current one. When the editor has no model, an error dialog is shown
 * instead.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.vista.imagen.EditorImagen;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Esta acci贸n aplica el siguiente factor zoom inferior
 * a la imagen activa
 *
 */
public class AccionReducirImagen extends AccionEditorDelegate{
	
	public void run(IAction action) {
		
		ModeloImagen modeloActivo = ((EditorImagen)getEditor()).getModeloImagen();
		if(modeloActivo != null){
			float factorZoomActual = modeloActivo.getFactorZoom();
			// The current factor is read first because the lower factor is chosen relative to it.
			modeloActivo.setFactorZoom(ListadoFactoresZoom.getAnteriorFactorZoom(factorZoomActual));
		}else{
			DialogosPredefinidos.dialogoError(ComBravatiaCoolimagingAccionesNLS.AccionReducirImagen_zoomOutImageErrorTitle,
					ComBravatiaCoolimagingAccionesNLS.AccionReducirImagen_zoomOutImageErrorMessage);
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

}
