/*
 * Removes the arbitrary polygon from the image model of the active image editor, or shows an error
 * dialog when that editor has no model. Only run does any work; selection changes are ignored.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.vista.imagen.EditorImagen;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Esta acci贸n quita el poligono arbitrario (en el caso de que hubiera)
 * a la imagen activa
 *
 */
public class AccionLimpiarPoligono extends AccionEditorDelegate{
	
	public void run(IAction action) {
		
		ModeloImagen modeloActivo = ((EditorImagen)getEditor()).getModeloImagen();
		if(modeloActivo != null){
			// Removal is skipped when the polygon has no points, so clearing a polygon that is
			// already empty leaves the model untouched.
			if(modeloActivo.getPoligonoArbitrario().npoints > 0){
				modeloActivo.eliminarPoligonoArbitrario();
			}
		}else{
			DialogosPredefinidos.dialogoError(ComBravatiaCoolimagingAccionesNLS.AccionLimpiarPoligono_cleanROIErrorTitle,
					ComBravatiaCoolimagingAccionesNLS.AccionLimpiarPoligono_cleanROIErrorMessage);
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
