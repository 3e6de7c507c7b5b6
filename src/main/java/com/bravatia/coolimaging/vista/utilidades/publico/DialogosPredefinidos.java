package com.bravatia.coolimaging.vista.utilidades.publico;

import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;

/**
 * Static helpers only. Every dialog is opened with a null parent shell.
 */
public class DialogosPredefinidos {

	private DialogosPredefinidos() {
	}
	/**
	 * Muestra un cuadro de diálogo de informacion con un botón de OK
	 * 
	 * @param titulo
	 * @param mensajeInformacion
	 */
	public static void dialogoInformacion(String titulo,
			String mensajeInformacion) {
		// MessageDialog.open* blocks until the user closes the dialog.
		MessageDialog.openInformation(null, titulo, mensajeInformacion);
	}

	/**
	 * Muestra un cuadro de diálogo de error con un botón de OK
	 * 
	 * @param titulo
	 * @param mensajeError
	 */
	public static void dialogoError(String titulo, String mensajeError) {
		MessageDialog.openError(null, titulo, mensajeError);
	}

	/**
	 * Mostrar un cuadro de dialogo con todos los argumentos necesarios por si
	 * queremos utilizar la version más completa de {@link DialogoDetalles}
	 * 
	 * 
	 * @param titulo
	 *            Titulo del dialogo
	 * @param mensajeError
	 *            Mensaje descriptivo del error
	 * @param e
	 *            Excepcion con los detalles técnicos del error
	 */
	public static void dialogoExcepcion(String titulo, String mensajeError,
			Exception e) {
		// A null e throws NullPointerException here, and a null title or message throws
		// IllegalArgumentException. This dialog does not block.
		new DialogoDetalles(titulo, mensajeError, e.toString(),
				DialogoDetalles.ERROR, null,
				SWT.CLOSE | SWT.RESIZE
						| SWT.MAX | SWT.MIN).open();
	}

	/**
	 * Mostrar un cuadro de dialogo con todos los argumentos necesarios por si
	 * queremos utilizar la version más completa de {@link DialogoDetalles}
	 * 
	 * 
	 * @param titulo
	 *            Titulo del dialogo
	 * @param mensajeError
	 *            Mensaje descriptivo del error
	 * @param excepciones
	 *            Excepciones con los detalles técnicos del error
	 */
	public static void dialogoExcepcion(String titulo, String mensajeError,
			Vector<Exception> excepciones) {
		// An empty vector gives empty details, which DialogoDetalles accepts. Each message is
		// followed by a blank line, e.g. "A" and "B" give "A\n\nB\n\n". A null message shows as
		// "null".
		String mensajesExcepcion = new String();
		for (int i = 0; i < excepciones.size(); i++) {
			mensajesExcepcion += excepciones.get(i).getMessage() + "\n\n";
		}
		new DialogoDetalles(titulo, mensajeError, mensajesExcepcion,
				DialogoDetalles.ERROR, null,
				SWT.CLOSE | SWT.RESIZE
						| SWT.MAX | SWT.MIN).open();
	}

	/**
	 * Muestra un cuadro de dialogo de advertencia con un botón de OK.
	 * 
	 * @param titulo
	 * @param mensajeAdvertencia
	 */
	public static void dialogoAdvertencia(String titulo,
			String mensajeAdvertencia) {
		MessageDialog.openWarning(null, titulo, mensajeAdvertencia);
	}

	/**
	 * Muestra un cuadro de dialogo de confirmacion con los botones Aceptar
	 * y Cancelar
	 * @param titulo
	 * @param mensajeConfirmacion
	 * @return true si se ha pulsado Aceptar
	 */
	public static boolean dialogoConfirmacion(String titulo, String mensajeConfirmacion) {
		// Returns true only when OK is pressed. Closing the window counts as false.
		return MessageDialog.openConfirm(null, titulo, mensajeConfirmacion);
	}

	/**
	 * Muestra un cuadro de dialogo con una pregunta (Mensaje de pregunta con interrogacion)
	 * @param titulo
	 * @param mensajePregunta
	 * @return laRespuesta
	 */
	public static boolean dialogoPregunta(String titulo, String mensajePregunta) {
		return MessageDialog.openQuestion(null, titulo, mensajePregunta);
	}

}
