/*
 * Sets the zoom factor of the active image editor's model to the fixed value 100.0 whatever the
 * current factor is. When the editor has no model, an error dialog is shown instead.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.vista.imagen.EditorImagen;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Esta acci贸n establece el factor zoom de la imagen activa a 100
 *
 */
public class AccionReestablecerDimensionesImagen extends AccionEditorDelegate{

	public void run(IAction action) {
		
		ModeloImagen modeloActivo = ((EditorImagen)getEditor()).getModeloImagen();
		if(modeloActivo != null){		
			// Unlike the zoom-out action, the current factor is not consulted, so repeated runs
			// give the same result.
			modeloActivo.setFactorZoom(100.0F);
		}else{
			DialogosPredefinidos.dialogoError(ComBravatiaCoolimagingAccionesNLS.AccionReestablecerDimensionesImagen_actualZoomErrorTitle,
						ComBravatiaCoolimagingAccionesNLS.AccionReestablecerDimensionesImagen_actualZoomErrorMessage);
		}
		
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
