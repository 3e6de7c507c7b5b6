/*
 * Opens a DialogoModeloImagen that shows the active editor's image model, parented to the main
 * window's shell. When the editor input carries no model, an error dialog is shown instead.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.imagen.DialogoModeloImagen;
import com.bravatia.coolimaging.vista.imagen.EditorInputImagen;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Esta acci贸n abre una ventana de di谩logo mostrando la imagen activa
 *
 */
public class AccionMostrarImagenEnDialogo extends AccionEditorDelegate{

	public void run(IAction action) {
		
		// The model comes from the editor's input cast to EditorInputImagen, not from the editor
		// itself as in the zoom and polygon actions, so here only the input's type matters.
		ModeloImagen modeloActivo = ((EditorInputImagen)getEditor().getEditorInput()).getModeloImagen();
		if(modeloActivo != null){		
			new DialogoModeloImagen(modeloActivo,
					UtilidadesGlobales.getVentanaPrincipal().getShell()).open();
		}else{
			DialogosPredefinidos.dialogoError(ComBravatiaCoolimagingAccionesNLS.AccionMostrarImagenEnDialogo_errorDialogTitle,
						ComBravatiaCoolimagingAccionesNLS.AccionMostrarImagenEnDialogo_errorDialogMessage);
		}
		
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
