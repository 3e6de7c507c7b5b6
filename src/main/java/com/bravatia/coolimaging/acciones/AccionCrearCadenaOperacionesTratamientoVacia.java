package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ConjuntoCadenaOperacionesTratamiento;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

/**
 * Clase para la creacion de una cadena de operaciones de tratamiento sin
 * operaciones
 */
public class AccionCrearCadenaOperacionesTratamientoVacia extends Action {

	// atributos de la clase
	/**
	 * Conjunto de cadenas de operaciones al que se le engancha la nueva cadena
	 */
	protected ConjuntoCadenaOperacionesTratamiento cadenas;

	// constructores

	/**
	 * Constructor parametrizado que resuelve el nombre y la descripcion de la
	 * accion e inicia la clase
	 * 
	 * @param cadenas
	 *            el {@link ConjuntoCadenaOperacionesTratamiento} al que se
	 *            enganchara la nueva {@link CadenaOperacionesTratamiento}
	 */
	public AccionCrearCadenaOperacionesTratamientoVacia(
			ConjuntoCadenaOperacionesTratamiento cadenas) {

		super();
		this.setText(ComBravatiaCoolimagingAccionesNLS.AccionCrearCadenaOperacionesTratamientoVacia_actionName);
		this.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearCadenaOperacionesTratamientoVacia_actionDescription);

		// A null set is rejected here, so run and the validator can use cadenas without checking
		// it.
		if (cadenas == null) {
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingAccionesNLS.AccionCrearCadenaOperacionesTratamientoVacia_illegalArgumentExceptionNullVector);
		}
		this.cadenas = cadenas;

	}

	// metodos publicos

	/**
	 * Metodo ejecutado cuando se selecciona la accion. Abre un dialogo para
	 * introducir el nombre de la nueva {@link CadenaOperacionesTratamiento}
	 */
	public void run() {

		// The validator runs as the name is typed. While it returns a message, the OK button stays
		// disabled, so only a non-empty name that is not already in the set can reach the
		// insertion below.
		InputDialog inputDialog = new InputDialog(
				null,
				ComBravatiaCoolimagingAccionesNLS.AccionCrearCadenaOperacionesTratamientoVacia_inputDialogTitle,
				ComBravatiaCoolimagingAccionesNLS.AccionCrearCadenaOperacionesTratamientoVacia_inputDialogDescription,
				"", new InputValidatorNombreCadena()); //$NON-NLS-1$
		int estado = inputDialog.open();

		// si se ha pulsado Ok
		if (estado == Window.OK) {

			// descarga el texto de entrada del cuadro
			String ID = inputDialog.getValue();

			// genera la nueva cadena y la inserta en el conjunto
			CadenaOperacionesTratamiento nuevaCadena = new CadenaOperacionesTratamiento(
					ID);
			// The chain is inserted only after OK. On cancel the set is left unchanged.
			this.cadenas.insertarElemento(nuevaCadena);
		}

	}

	// clases privadas
	/**
	 * Validador del nombre de la cadena
	 */
	private class InputValidatorNombreCadena implements IInputValidator {

		/**
		 * Returns null for a valid name and an error message otherwise. Only an empty string
		 * counts as blank, so a name of spaces passes. Duplicates are looked up with
		 * existeElemento on the exact text typed.
		 */
		public String isValid(String newText) {

			if (newText.length() == 0) {
				return ComBravatiaCoolimagingAccionesNLS.AccionCrearCadenaOperacionesTratamientoVacia_inputValidatorWriteChainOperationName;
			}
			if (AccionCrearCadenaOperacionesTratamientoVacia.this.cadenas
					.existeElemento(newText)) {
				return ComBravatiaCoolimagingAccionesNLS.AccionCrearCadenaOperacionesTratamientoVacia_inputValidatorExistChainOperationName;
			}
			return null;
		}

	}// InputValidator

}
