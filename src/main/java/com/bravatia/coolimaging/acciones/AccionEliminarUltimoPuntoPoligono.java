/*
 * Removes the last point of the arbitrary polygon on the active EditorImagen's model, or shows an
 * error dialog when the editor has no model.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.vista.imagen.EditorImagen;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class AccionEliminarUltimoPuntoPoligono extends AccionEditorDelegate {
	public void run(IAction action) {
		EditorImagen editor = (EditorImagen) getEditor();
		ModeloImagen modelo = editor.getModeloImagen();
		if (modelo == null) {
			DialogosPredefinidos
					.dialogoError(
							ComBravatiaCoolimagingAccionesNLS
									.AccionEliminarUltimoPuntoPoligono_removeROIPointTitle,
							ComBravatiaCoolimagingAccionesNLS
									.AccionEliminarUltimoPuntoPoligono_removeROIPointErrorMessage);
			// Returning here keeps the removal call below from running on a null model.
			return;
		} else {
			modelo.eliminarUltimoPuntoPoligonoArbitrario();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

}
