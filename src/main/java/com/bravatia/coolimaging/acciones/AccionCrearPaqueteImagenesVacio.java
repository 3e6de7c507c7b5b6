/*
 * Asks the user for a name in an input dialog and, on OK, adds a new empty image package with that
 * name to the package set given at construction. The inner validator checks every edit of the text
 * against that same set: it rejects an empty name and any name the set already holds. While it
 * reports a message, the JFace dialog keeps its OK button disabled.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

public class AccionCrearPaqueteImagenesVacio extends Action {
	protected ConjuntoPaqueteImagenes paquetes;

	public AccionCrearPaqueteImagenesVacio(ConjuntoPaqueteImagenes paquetes) {
		setText(ComBravatiaCoolimagingAccionesNLS
				.AccionCrearPaqueteImagenesVacio_actionName);
		setToolTipText(ComBravatiaCoolimagingAccionesNLS
				.AccionCrearPaqueteImagenesVacio_actionDescription);
		// The set is checked once here because run and the validator both use it without their own
		// null checks.
		if (paquetes == null)
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingAccionesNLS
							.AccionCrearPaqueteImagenesVacio_illegalArgumentExceptionPackageNull);
		this.paquetes = paquetes;
	}

	public void run() {
		InputDialog inputDialog = new InputDialog(
				null,
				ComBravatiaCoolimagingAccionesNLS
						.AccionCrearPaqueteImagenesVacio_inputDialogPackageTitle,
				ComBravatiaCoolimagingAccionesNLS
						.AccionCrearPaqueteImagenesVacio_inputDialogPackageMessage,
				"", new InputValidatorNombrePaquete());
		int estado = inputDialog.open();

		// Cancel or closing the dialog leaves the set unchanged; only OK creates and inserts a
		// package.
		if (estado == Window.OK) {
			// The validator has already accepted this text, so it is non-empty and was not in the
			// set when OK was pressed.
			String ID = inputDialog.getValue();
			PaqueteImagenes nuevoPaquete = new PaqueteImagenes(ID);
			paquetes.insertarElemento(nuevoPaquete);
		}
	}

	private class InputValidatorNombrePaquete implements IInputValidator {
		public String isValid(String newText) {
			// A non-null return is shown as the error and marks the text invalid; returning null
			// at the end accepts it.
			if (newText.length() == 0)
				return ComBravatiaCoolimagingAccionesNLS
						.AccionCrearPaqueteImagenesVacio_inputValidatorWritePackageName;
			else {
				if (paquetes.existeElemento(newText))
					return ComBravatiaCoolimagingAccionesNLS
							.AccionCrearPaqueteImagenesVacio_inputValidatorExistPackageName;
				return null;
			}
		}
	}
}
