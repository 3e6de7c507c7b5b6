/*
 * Opens image files and also gives each image a region of interest read from a companion .roi
 * file. A background job walks the list. For a new image it creates and fully loads the model,
 * reads the ROI, and only then hands the model to ControladorImagenes on the UI thread through
 * Display.asyncExec. An image already open is activated and has its ROI reloaded on the UI thread.
 * Errors opening an image are collected and shown in one details dialog at the end, while errors
 * reading a ROI are dropped.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogoDetalles;

import java.util.Vector;

import javax.media.jai.ROI;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;

/**
 * 
 * Acción para abrir una imagen con una ROI
 * 
 */
public class AccionAbrirImagenConROI extends Action {
	
	public static final String ID = "com.bravatia.coolimaging.acciones.AccionAbrirImagenConROI"; //$NON-NLS-1$
	protected Vector<String> nombresArchivos;

	/**
	 * Constructor
	 * 
	 * @param nombresArchivos nombres completos de las imágenes a abrir
	 */
	public AccionAbrirImagenConROI(Vector<String> nombresArchivos) {
		if (nombresArchivos == null) {
			throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagenConROI_IllegalArgumentException);
		}

		this.nombresArchivos = nombresArchivos;

		this.setText(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagenConROI_actionName);
		this.setId(AccionAbrirImagenConROI.ID);
		this.setActionDefinitionId(AccionAbrirImagenConROI.ID);
		this.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagenConROI_actionDescription);
	}

	@Override
	public void run() {
		final Vector<Pair<String, Exception>> excepciones = new Vector<Pair<String, Exception>>();

		Job job = new Job(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagenConROI_jobOpenImages) {

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// A total of -1 (IProgressMonitor.UNKNOWN) gives indeterminate progress for a
				// single file. Otherwise one unit is counted per file.
				monitor.beginTask(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagenConROI_beginTaskOpenImages,
						nombresArchivos.size() == 1 ? -1 : nombresArchivos.size());

				// Every file in the list is processed, because the loop does not consult
				// monitor.isCanceled.
				for (int i = 0; i < nombresArchivos.size(); i++) {
					final String nombreImagenActual = nombresArchivos.get(i);

					monitor.subTask(new StringBuilder(String.valueOf(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagenConROI_subTaskOpenImages))
							.append(nombreImagenActual).toString());

					if (ControladorImagenes.getInstancia().existeModeloImagen(nombreImagenActual)) {
						Utilidades.getDisplay().asyncExec(new Runnable() {
							public void run() {
								ControladorImagenes.getInstancia().activarImagen(nombreImagenActual);

								try {
									// The ROI path is the image name passed through
									// Utilidades.eliminarExtension with .roi appended. If reading
									// fails, setROI is not reached, so the open image keeps
									// whatever ROI it already had.
									ROI roi = Utilidades.leerROI(new StringBuilder(String.valueOf(Utilidades.eliminarExtension(nombreImagenActual))).append(".roi").toString()); //$NON-NLS-1$
									ControladorImagenes.getInstancia().getModeloImagen(nombreImagenActual).setROI(roi);
								} catch (Exception e) {
								}
							}
						});
					} else {
						try {
							final ModeloImagen modelo = new ModeloImagen(new Imagen(nombreImagenActual), 100,
									nombreImagenActual, false, true);

							// The image and its ROI are both prepared on the job thread, so the
							// model reaches the controller already complete.
							modelo.getImagen().forzarCarga();

							try {
								// A missing or unreadable ROI file does not stop the open: the
								// exception is dropped and the model is inserted with no ROI set
								// here.
								ROI roi = Utilidades.leerROI(new StringBuilder(String.valueOf(Utilidades.eliminarExtension(nombreImagenActual))).append(".roi").toString()); //$NON-NLS-1$
								modelo.setROI(roi);
							} catch (Exception e) {
							}

							Utilidades.getDisplay().asyncExec(new Runnable() {
								public void run() {
									ControladorImagenes.getInstancia().insertarModeloImagen(modelo);
								}
							});
						} catch (Exception e) {
							// Only failures creating or loading the image reach this catch and the
							// final report.
							excepciones.add(new Pair<String, Exception>(nombreImagenActual, e));
						}
					}

					monitor.worked(1);
				}

				if (excepciones.size() > 0) {
					String mensajeError = new String();

					for (int i = 0; i < excepciones.size(); i++) {
						// Each entry is the file name, a newline, the message and a blank line,
						// for example "a.tif\nerr\n\n".
						mensajeError = mensajeError.concat(new StringBuilder(String.valueOf(excepciones.get(i).getFirst())).append("\n") //$NON-NLS-1$
								.append(excepciones.get(i).getSecond().getMessage()).append("\n\n").toString()); //$NON-NLS-1$
					}

					final String mError = mensajeError;

					UtilidadesGlobales.getDisplay().asyncExec(new Runnable() {
						public void run() {
							new DialogoDetalles(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagenConROI_dialogErrorOpenImagesTitle,
									ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagenConROI_DialogErrorOpenImagesMessage,
									mError, 0, Utilidades.getVentanaPrincipal().getShell()).open();
						}
					});
				}

				return Status.OK_STATUS;
			}
		};

		job.setUser(false);
		job.schedule();
	}
}
