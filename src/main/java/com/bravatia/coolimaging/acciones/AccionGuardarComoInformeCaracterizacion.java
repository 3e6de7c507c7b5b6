/*
 * Saves a characterization report under a new path chosen in a save dialog and then rebinds the
 * report to that path. A path already held by a report known to ControladorInformesCaracterizacion
 * is refused before anything is written. After a successful write the dirty flag is cleared and
 * the report is marked as stored. The result stays readable through informeGuardadoCorrectamente,
 * so a caller can check whether run actually saved.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.controlador.caracterizacion.ControladorInformesCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class AccionGuardarComoInformeCaracterizacion extends Action {
	public static final String ID = "com.bravatia.coolimaging.acciones.AccionGuardarComoInformeCaracterizacion";

	protected InformeCaracterizacion informe;

	/**
	 * False until a save succeeds and false again after a failure. A cancelled dialog does not
	 * touch it, so it keeps the previous result.
	 */
	protected boolean informeGuardadoCorrectamente;

	public AccionGuardarComoInformeCaracterizacion(InformeCaracterizacion informe) {
		setText(ComBravatiaCoolimagingAccionesNLS
				.AccionGuardarComoInformeCaracterizacion_actionName);
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.bravatia.coolimaging", RutasIconos.guardar));
		setId(ID);
		setActionDefinitionId(ID);
		setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarComoInformeCaracterizacion_actionDescription);
		this.informe = informe;
		informeGuardadoCorrectamente = false;
	}

	public void run() {
		FileDialog dialogo = new FileDialog(Utilidades.getVentanaPrincipal()
				.getShell(), SWT.SAVE);
		dialogo.setOverwrite(true);
		dialogo
				.setFilterExtensions(Extensiones
						.getFiltrosDesdeExtensiones(Extensiones
								.getExtensionInformeCaracterizacion()));
		dialogo.setText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarComoInformeCaracterizacion_dialogText
				+ informe.getID());
		// The proposed name is the report's name, not its ID, after eliminarExtension, plus a dot
		// and the first report extension. The extension array must not be empty.
		dialogo
				.setFileName(Extensiones
						.eliminarExtension(informe.getNombre())
						+ "."
						+ Extensiones.getExtensionInformeCaracterizacion()[0]);
		// A null path means the dialog was cancelled and run ends without changes.
		String rutaInforme = dialogo.open();
		if (rutaInforme != null) {
			try {
				// The exception goes straight to the catch, so an existing report at that path is
				// neither overwritten nor taken over.
				if (ControladorInformesCaracterizacion.getInstancia()
						.existeInformeCaracterizacion(rutaInforme))
					throw new Exception(
							ComBravatiaCoolimagingAccionesNLS.AccionGuardarComoInformeCaracterizacion_exceptionReportExists);

				// Writing comes first; the flags and ID below change only when it returns without
				// throwing.
				InformeCaracterizacion.guardar(informe, rutaInforme);

				if (informe.getInformeSucio())
					informe.setInformeSucio(false);
				// Rebinding the ID after a successful write makes the report's later saves and
				// lookups use the new path.
				informe.setID(rutaInforme);
				informeGuardadoCorrectamente = true;
				if (!informe.getInformeAlmacenado())
					informe.setInformeAlmacenado(true);
			} catch (Exception e) {
				DialogosPredefinidos.dialogoExcepcion(
						ComBravatiaCoolimagingAccionesNLS.AccionGuardarComoInformeCaracterizacion_dialogErrorSaveReportTitle,
						ComBravatiaCoolimagingAccionesNLS.AccionGuardarComoInformeCaracterizacion_dialogErrorSaveReportMessage,
						e);
				// Clearing the flag here keeps an earlier success from hiding this failure.
				informeGuardadoCorrectamente = false;
			}
		}
	}

	public boolean informeGuardadoCorrectamente() {
		return informeGuardadoCorrectamente;
	}
}
