/*
 * Saves an operation chain to a file the user picks in a save dialog. The constructor rejects a
 * null chain and sets the tooltip and the ID used for both the action and its command. run filters
 * the dialog by the chain extensions, proposes a file name built from the chain ID and writes the
 * chain through the static guardar method. A cancelled dialog writes nothing, and a failed write
 * is shown in an exception dialog. The chain's own ID is left as it was.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

public class AccionGuardarCadenaOperacionesTratamientoModoDialogo extends
		Action {

	protected CadenaOperacionesTratamiento cadena;

	public AccionGuardarCadenaOperacionesTratamientoModoDialogo(
			CadenaOperacionesTratamiento cadena) {
		if (cadena == null)
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingAccionesNLS
							.AccionGuardarCadenaOperacionesTratamientoModoDialogo_illegalArgumentExceptionNullVector);
		this.cadena = cadena;
		// The same ID serves as action id and command definition id, so a command bound to that id
		// resolves to this action.
		setId(ID);
		setActionDefinitionId(ID);
		setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarCadenaOperacionesTratamientoModoDialogo_actionDescription);
	}

	public static final String ID = "com.bravatia.coolimaging.acciones.AccionGuardarCadenaOperacionesTratamientoModoDialogo";

	public void run() {
		FileDialog dialogo = new FileDialog(
				UtilidadesGlobales.getVentanaPrincipal().getShell(),
				SWT.SAVE);
		// With overwrite on, SWT asks for confirmation before returning a path that already
		// exists.
		dialogo.setOverwrite(true);
		dialogo
				.setFilterExtensions(Extensiones
						.getFiltrosDesdeExtensiones(Extensiones
								.getExtensionCadenaOperacionesTratamiento()));
		dialogo
				.setFilterNames(Extensiones
						.getDescripcionCadenaOperacionesTratamiento());
		dialogo.setText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarCadenaOperacionesTratamientoModoDialogo_dialogMessage
				+ cadena.getID());
		// The proposed name is the chain ID after eliminarExtension, a dot, then the first entry
		// of the chain extension array, so that array must not be empty.
		dialogo
				.setFileName(Extensiones
						.eliminarExtension(cadena
								.getID())
						+ "."
						+ Extensiones
								.getExtensionCadenaOperacionesTratamiento()[0]);
		// A null path means the user cancelled; nothing is written.
		String rutaFichero = dialogo.open();
		if (rutaFichero != null) {
			try {
				// Any exception from saving is caught below and reported; it does not propagate
				// out of run.
				CadenaOperacionesTratamiento.guardar(cadena, rutaFichero);
			} catch (Exception e) {
				DialogosPredefinidos
						.dialogoExcepcion(
								ComBravatiaCoolimagingAccionesNLS.AccionGuardarCadenaOperacionesTratamientoModoDialogo_dialogErrorSaveOperationChainTitle,
								ComBravatiaCoolimagingAccionesNLS.AccionGuardarCadenaOperacionesTratamientoModoDialogo_dialogErrorSaveOperationChainMessage,
								e);
			}
		}
	}
}
