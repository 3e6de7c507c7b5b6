/*
 * Saves an image model to a new path chosen in a save dialog, writes its ROI, if any, to a sibling
 * ".roi" file, then rebinds the model to that path. A path already held by an open model in
 * ControladorImagenes is refused. The flag read through imagenGuardadaCorrectamente lets the
 * caller learn after run whether the save got through.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import javax.media.jai.ROI;
import javax.media.jai.ROIShape;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class AccionGuardarComoImagen extends Action {
	public static final String ID = "com.bravatia.coolimaging.acciones.AccionGuardarComoImagen";

	protected ModeloImagen imagen;

	/**
	 * Starts false; set true only after a complete save and false after a failure. A cancelled
	 * dialog leaves it unchanged, so it keeps the previous run's result.
	 */
	protected boolean imagenGuardadaCorrectamente;

	public AccionGuardarComoImagen(ModeloImagen imagen) {
		setText(ComBravatiaCoolimagingAccionesNLS
				.AccionGuardarComoImagen_actionName);
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.bravatia.coolimaging", RutasIconos.guardar));
		setId(ID);
		setActionDefinitionId(ID);
		setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarComoImagen_actionDescription);
		this.imagen = imagen;
		this.imagenGuardadaCorrectamente = false;
	}

	public void run() {
		FileDialog dialogo = new FileDialog(Utilidades.getVentanaPrincipal()
				.getShell(), SWT.SAVE);
		dialogo.setOverwrite(true);
		dialogo.setFilterExtensions(Extensiones
				.getFiltrosDesdeExtensiones(Extensiones
						.getExtensionesEscrituraImagenes()));
		dialogo.setText(ComBravatiaCoolimagingAccionesNLS.bind(
				ComBravatiaCoolimagingAccionesNLS.
				AccionGuardarComoImagen_saveImageTitle, imagen.getID()));
		// The default file name comes from the model's name, while the dialog title uses its ID.
		dialogo.setFileName(imagen.getNombre());
		String rutaImagen = dialogo.open();
		if (rutaImagen != null) {
			try {
				// Throwing jumps straight to the catch, so nothing is written when the path
				// belongs to another open model.
				if (ControladorImagenes.getInstancia().existeModeloImagen(
						rutaImagen))
					throw new Exception(
							ComBravatiaCoolimagingAccionesNLS
									.AccionGuardarComoImagen_exceptionImageExists);

				// The output format is taken from the extension of the chosen path.
				imagen.getImagen().guardarImagen(rutaImagen,
						Extensiones.getExtension(rutaImagen));
				ROI roi = imagen.getROI();
				// The ROI path is the image path after eliminarExtension plus ".roi", e.g.
				// "/x/foto.png" gives "/x/foto.roi" when the extension is stripped. The cast fails
				// for a ROI that is not a ROIShape and is reported like any other failure.
				if (roi != null)
					Utilidades.guardarROI((ROIShape)roi, Utilidades
							.eliminarExtension(rutaImagen)
							+ ".roi");
				if (imagen.getImagenSucia())
					imagen.setImagenSucia(false);
				// The ID changes only after the writes succeeded, so a failure leaves the model
				// bound to its previous path.
				imagen.setID(rutaImagen);
				imagenGuardadaCorrectamente = true;
				if (!imagen.getImagenAlmacenada())
					imagen.setImagenAlmacenada(true);
			} catch (Exception e) {
				DialogosPredefinidos
						.dialogoExcepcion(
								ComBravatiaCoolimagingAccionesNLS.
								AccionGuardarComoImagen_dialogErrorSaveImageTitle,
								ComBravatiaCoolimagingAccionesNLS.
								AccionGuardarComoImagen_dialogErrorSaveImageMessage,
								e);
				// Resets the flag so a failure after an earlier success is not reported as saved.
				imagenGuardadaCorrectamente = false;
			}
		}
	}

	public boolean imagenGuardadaCorrectamente() {
		return imagenGuardadaCorrectamente;
	}
}
