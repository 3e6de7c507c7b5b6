package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.caracterizacion.ConjuntoGeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

/**
 * Action that asks for a name and adds a GeneradorVC with that name, and no other content, to the
 * set given at construction.
 */
public class AccionCrearGeneradorVCVacio extends Action {

	// atributos de la clase
	/**
	 * Conjunto de generadores al que se le engancha el nuevo generador
	 */
	protected ConjuntoGeneradorVC generadores;

	// constructores

	/**
	 * Constructor parametrizado que resuelve el nombre y la descripcion de la
	 * accion e inicia la clase
	 * 
	 * @param generadores
	 *            el {@link ConjuntoGeneradorVC} al que se enganchara el nuevo
	 *            {@link GeneradorVC}
	 */
	public AccionCrearGeneradorVCVacio(ConjuntoGeneradorVC generadores) {

		super();
		this.setText(ComBravatiaCoolimagingAccionesNLS.AccionCrearGeneradorVCVacio_actionName);
		this.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearGeneradorVCVacio_actionDescription);

		// Null is refused here, so run and the validator can use generadores without checking it.
		if (generadores == null) {
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingAccionesNLS.AccionCrearGeneradorVCVacio_illegalArgumentExceptionNullVector);
		}
		this.generadores = generadores;

	}

	// metodos publicos

	/**
	 * Metodo ejecutado cuando se selecciona la accion. Abre un dialogo para
	 * introducir el nombre del nuevo {@link GeneradorVC}
	 */
	public void run() {

		// While the validator returns a message, OK stays disabled. A confirmed name is therefore
		// never empty and was not in the set when it was last typed. Cancelling adds nothing.
		InputDialog inputDialog = new InputDialog(
				null,
				ComBravatiaCoolimagingAccionesNLS.AccionCrearGeneradorVCVacio_inputDialogVCGeneratorTitle,
				ComBravatiaCoolimagingAccionesNLS.AccionCrearGeneradorVCVacio_inputDialogVCGeneratorMessage,
				"", new InputValidatorNombreGeneradorVC()); //$NON-NLS-1$
		int estado = inputDialog.open();

		// si se ha pulsado Ok
		if (estado == Window.OK) {

			// descarga el texto de entrada del cuadro
			String ID = inputDialog.getValue();

			// genera el nuevo generador y lo inserta en el conjunto
			GeneradorVC nuevoGenerador = new GeneradorVC(ID);
			this.generadores.insertarElemento(nuevoGenerador);

		}

	}

	// clases privadas
	/**
	 * Validador del nombre del generador
	 */
	private class InputValidatorNombreGeneradorVC implements IInputValidator {

		/**
		 * Null means valid. An empty name and a name already in the set are refused. Anything else
		 * is accepted, including text made only of spaces.
		 */
		public String isValid(String newText) {

			if (newText.length() == 0) {
				return ComBravatiaCoolimagingAccionesNLS.AccionCrearGeneradorVCVacio_inputValidatorWriteVCGeneratorName;
			}
			if (AccionCrearGeneradorVCVacio.this.generadores
					.existeElemento(newText)) {
				return ComBravatiaCoolimagingAccionesNLS.AccionCrearGeneradorVCVacio_inputValidatorExistVCGeneratorName;
			}
			return null;
		}

	}// InputValidator

}
