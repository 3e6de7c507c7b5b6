/*
 * Removes the ROI of the image shown in the active EditorImagen once the user confirms, and marks
 * the image dirty. Without a model it shows an error dialog and stops.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.vista.imagen.EditorImagen;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.io.File;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class AccionEliminarROI extends AccionEditorDelegate {

	public void dispose() {
	}

	public void run(IAction action) {
		// The cast requires the active editor to be an EditorImagen.
		EditorImagen editor = (EditorImagen) getEditor();
		ModeloImagen modeloActivo = editor.getModeloImagen();
		if (modeloActivo == null) {
			DialogosPredefinidos
					.dialogoError(
							ComBravatiaCoolimagingAccionesNLS
									.AccionEliminarROI_errorDialogTitle,
							ComBravatiaCoolimagingAccionesNLS
									.AccionEliminarROI_errorDialogMessage);
			return;
		}
		// Because of short-circuit evaluation the confirmation is shown only when a ROI exists.
		// The message names the file part of the model ID, e.g. ID "/datos/a.tif" gives "a.tif".
		// Declining leaves the ROI and the dirty flag as they were.
		if (modeloActivo.getROI() != null
				&& DialogosPredefinidos
						.dialogoConfirmacion(
								ComBravatiaCoolimagingAccionesNLS
										.AccionEliminarROI_confirmationDialogTitle,
								ComBravatiaCoolimagingAccionesNLS
										.bind(
												ComBravatiaCoolimagingAccionesNLS.
												AccionEliminarROI_confirmationDialogMessage,
												new File(modeloActivo.getID())
														.getName()))) {
			modeloActivo.eliminarROI();
			// Setting the dirty flag after the removal records that the model differs from what
			// was stored.
			modeloActivo.setImagenSucia(true);
		}
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
