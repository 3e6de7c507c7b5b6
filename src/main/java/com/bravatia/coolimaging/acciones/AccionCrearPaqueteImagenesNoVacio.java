package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;

import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

/**
 * Clase para la creacion de un nuevo paquete de imagenes con imagenes asignadas
 */
public class AccionCrearPaqueteImagenesNoVacio extends Action {

	// atributos de la clase
	/**
	 * Vector de identificadores de las imagenes que se asignaran al paquete
	 */
	protected Vector<String> identificadores;

	/**
	 * Conjunto de paquetes al que se le engancha el nuevo paquete
	 */
	protected ConjuntoPaqueteImagenes paquetes;

	// constructores
	/**
	 * Constructor parametrizado que resuelve el nombre y la descripcion de la
	 * accion e inicia la clase
	 * 
	 * @param identificadores
	 *            {@link Vector} de identificadores de las imagenes que se
	 *            asignaran al paquete
	 * @param paquetes
	 *            el {@link ConjuntoPaqueteImagenes} al que se enganchara el nuevo
	 *            {@link PaqueteImagenes}
	 */
	public AccionCrearPaqueteImagenesNoVacio(Vector<String> identificadores,
			ConjuntoPaqueteImagenes paquetes) {

		super();
		this.setText(ComBravatiaCoolimagingAccionesNLS.AccionCrearPaqueteImagenesNoVacio_actionName);
		this.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearPaqueteImagenesNoVacio_actionDescription);

		// Both arguments are required. An empty identifier vector passes this check and gives a
		// package with no images.
		if (identificadores == null) {

			throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesNLS.AccionCrearPaqueteImagenesNoVacio_illegalArgumentExceptionNullID);

		}
		if (paquetes == null) {

			throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesNLS.AccionCrearPaqueteImagenesNoVacio_illegalArgumentExceptionPackageNull);

		}
		// The vector is kept as given, not copied here, so the package receives whatever it holds
		// when run executes.
		this.identificadores = identificadores;
		this.paquetes = paquetes;

	}

	// metodos publicos

	/**
	 * Metodo ejecutado cuando se selecciona la accion. Abre un dialogo para
	 * introducir el nombre del nuevo {@link PaqueteImagenes}
	 */
	public void run() {

		// While the validator returns a message, OK stays disabled. Cancelling leaves the set
		// untouched.
		InputDialog inputDialog = new InputDialog(
				null,
				ComBravatiaCoolimagingAccionesNLS.AccionCrearPaqueteImagenesNoVacio_inputDialogPackageTitle,
				ComBravatiaCoolimagingAccionesNLS.AccionCrearPaqueteImagenesNoVacio_inputDialogPackageMessage,
				"", new InputValidatorNombrePaquete()); //$NON-NLS-1$
		int estado = inputDialog.open();

		// si se ha pulsado Ok
		if (estado == Window.OK) {

			// descarga el texto de entrada del cuadro
			String ID = inputDialog.getValue();

			// genera el nuevo paquete, le asigna las imagenes y lo inserta en
			// el conjunto
			PaqueteImagenes nuevoPaquete = new PaqueteImagenes(ID);
			// The identifiers are assigned before the package joins the set, so it is inserted
			// already holding its images.
			nuevoPaquete.insertarIDs(this.identificadores);
			this.paquetes.insertarElemento(nuevoPaquete);
		}

	}

	// clases privadas
	/**
	 * Validador del nombre del paquete
	 */
	private class InputValidatorNombrePaquete implements IInputValidator {

		/**
		 * Null means valid. An empty name or one already in the set is refused. Text made only of
		 * spaces is accepted.
		 */
		public String isValid(String newText) {

			if (newText.length() == 0) {
				return ComBravatiaCoolimagingAccionesNLS.AccionCrearPaqueteImagenesNoVacio_inputValidatorWritePackageName;
			}
			if (AccionCrearPaqueteImagenesNoVacio.this.paquetes
					.existeElemento(newText)) {
				return ComBravatiaCoolimagingAccionesNLS.AccionCrearPaqueteImagenesNoVacio_inputValidatorExistPackageName;
			}
			return null;
		}

	}// InputValidator

}
