/*
 * Opens image files as image models in a background job and registers them with the
 * ControladorImagenes singleton. The constructor stores the file list and sets the label, tooltip,
 * id and command id. run schedules a job that loads each image off the UI thread and passes every
 * change to the controller through Display.asyncExec. Failures are gathered per file and shown
 * together in one details dialog after the loop.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogoDetalles;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;

/**
 * 
 * Acción para abrir una imagen
 */
public class AccionAbrirImagen extends Action {

	public static final String ID = "com.bravatia.coolimaging.acciones.AccionAbrirImagen"; //$NON-NLS-1$

	protected Vector<String> nombresArchivos;

	/**
	 * Constructor
	 * 
	 * @param nombresArchivos nombres completos de las imágenes a abrir
	 */
	public AccionAbrirImagen(Vector<String> nombresArchivos) {
		if (nombresArchivos == null) {
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagen_IllegalArgumentException);
		}

		this.nombresArchivos = nombresArchivos;

		this.setText(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagen_actionName);
		this.setId(AccionAbrirImagen.ID);
		// Using ID as the action definition id links the action to the command with that id, so a
		// key binding for the command can trigger it.
		this.setActionDefinitionId(AccionAbrirImagen.ID);
		this.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagen_actionDescription);
	}

	@Override
	public void run() {
		final Vector<Pair<String, Exception>> excepciones = new Vector<Pair<String, Exception>>();

		Job job = new Job(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagen_jobOpenImages) {

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// A total of -1 is IProgressMonitor.UNKNOWN, so a single file shows indeterminate
				// progress. With several files, each one processed adds one unit.
				monitor.beginTask(
						ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagen_beginTaskOpenImages,
						nombresArchivos.size() == 1 ? -1 : nombresArchivos.size());

				for (int i = 0; i < nombresArchivos.size(); i++) {
					// After cancellation the remaining files are skipped. The job still reports
					// any errors gathered so far and returns OK_STATUS.
					if (!monitor.isCanceled()) {

						final String nombreImagenActual = nombresArchivos.get(i);

						monitor.subTask(new StringBuilder(String.valueOf(
								ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagen_subTaskOpenImages))
								.append(nombreImagenActual).toString());

						// An image that is already open is not reloaded: it is activated and its
						// ROI is removed.
						if (ControladorImagenes.getInstancia().existeModeloImagen(nombreImagenActual)) {
							Utilidades.getDisplay().asyncExec(new Runnable() {
								public void run() {
									ControladorImagenes.getInstancia().activarImagen(nombreImagenActual);
									ControladorImagenes.getInstancia().getModeloImagen(nombreImagenActual)
											.eliminarROI();
								}
							});
						} else {
							try {
								final ModeloImagen modelo = new ModeloImagen(
										new Imagen(nombreImagenActual), 100,
										nombreImagenActual, false, true);

								// Loading here, on the job thread, keeps the work off the UI
								// thread. A file that fails to load lands in the catch below
								// before any model is inserted.
								modelo.getImagen().forzarCarga();

								Utilidades.getDisplay().asyncExec(new Runnable() {
									public void run() {
										ControladorImagenes.getInstancia().insertarModeloImagen(modelo);
									}
								});
							} catch (Exception e) {
								excepciones.add(new Pair<String, Exception>(nombreImagenActual, e));
							}
						}

						monitor.worked(1);
					}
				}

				if (excepciones.size() > 0) {
					String mensajeError = new String();

					for (int i = 0; i < excepciones.size(); i++) {
						// Each failure adds the file name, a newline, its message and a blank
						// line. For example, two failures give "a.png\nerr1\n\nb.png\nerr2\n\n".
						mensajeError = mensajeError.concat(new StringBuilder(String.valueOf(excepciones.get(i).getFirst())).append("\n") //$NON-NLS-1$
								.append(excepciones.get(i).getSecond().getMessage()).append("\n\n").toString()); //$NON-NLS-1$
					}

					final String mError = mensajeError;

					Utilidades.getDisplay().asyncExec(new Runnable() {
						public void run() {
							new DialogoDetalles(
									ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagen_DialogErrorOpenImagesTitle,
									ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagen_DialogErrorOpenImagesMessage,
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
