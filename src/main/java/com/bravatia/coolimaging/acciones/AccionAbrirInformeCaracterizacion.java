package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.controlador.caracterizacion.ControladorInformesCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogoDetalles;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;

/**
 * Esta acción recibe como argumento una serie de nombres de informes de
 * caracterización, de los cuales se obtienen las instancias de modelo
 * utilizando la clase {@link InformeCaracterizacion}. Una vez que se
 * dispone del elemento del modelo, este se añade al que contiene
 * la lista de informes abiertos en el
 * {@link ControladorInformesCaracterizacion}.
 *
 */
public class AccionAbrirInformeCaracterizacion extends Action {

	/** Identificador de clase del elemento que gestiona la acción */
	public static final String ID = "com.bravatia.coolimaging." +  //$NON-NLS-1$
	"acciones.AccionAbrirInformeCaracterizacion"; //$NON-NLS-1$

	/** Nombres de los ficheros de informe de caracterización a abrir */
	protected Vector<String> nombresArchivos;

	/**
	 * Constructor de la clase.
	 * Recibe como argumento los nombres completos de los ficheros que se
	 * quieren abrir.
	 * @param nombresArchivos Array de nombres de archivo de informe de
	 * 							caracterización a abrir
	 */
	public AccionAbrirInformeCaracterizacion(Vector<String> nombresArchivos) {
		// El constructor de superclase no recibe parámetros
		super();
		// A null vector is rejected here so run() can iterate without checks. An empty vector is
		// accepted and opens nothing.
		if (nombresArchivos == null)
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingAccionesNLS.
					AccionAbrirInformeCaracterizacion_illegalArgumentExceptionNullVector);
		this.nombresArchivos=nombresArchivos;
		this.setText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirInformeCaracterizacion_actionName);
		this.setId(ID);
		this.setActionDefinitionId(ID);
		this.setToolTipText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirInformeCaracterizacion_actionDescription);
		// No tiene icono definido
	}

	/**
	 * Método que ejecuta la acción. Obtiene el acceso a cada
	 * {@link InformeCaracterizacion} a partir de su nombre utilizando el método
	 * estático, siempre que se pueda, para usarla en el
	 * {@link ControladorInformesCaracterizacion}
	 */
	@Override
	public void run() {
		// Failures are gathered here from inside the job and shown together once the loop ends.
		// The vector is final so the anonymous Job can reach it.
		final Vector<Pair<String, Exception>> excepciones =
			new Vector<Pair<String, Exception>>();
		// Reading runs in a background Job so the UI does not block. Every change to the
		// controller and every dialog is posted to the display thread with asyncExec.
		Job job = new Job(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirInformeCaracterizacion_jobOpenCharacterizingReport) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// With a single file the total is UNKNOWN, giving an indeterminate bar. Otherwise
				// there is one unit per file, matched by worked(1) at the end of each pass.
				monitor.beginTask(ComBravatiaCoolimagingAccionesNLS.
						AccionAbrirInformeCaracterizacion_beginTaskCharacterizingReport,
						(nombresArchivos.size()==1?IProgressMonitor.UNKNOWN:nombresArchivos.size()));
				for(int i=0; i<nombresArchivos.size(); i++) {
					// Cancelling does not leave the loop. Remaining files are skipped without
					// reporting their units, and errors already gathered are still shown.
					if (monitor.isCanceled())
						continue;
					// Copia final necesaria para las clases anónimas
					final String nombreInformeActual=nombresArchivos.get(i);
					monitor.subTask(ComBravatiaCoolimagingAccionesNLS.
							AccionAbrirInformeCaracterizacion_subTaskCharacterizingReport +
							nombreInformeActual);
					ControladorInformesCaracterizacion control=
						ControladorInformesCaracterizacion.getInstancia();
					// A report that is already open is only activated instead of being read again.
					if (control.existeInformeCaracterizacion(nombreInformeActual)) {
						Utilidades.getDisplay().asyncExec(new Runnable() {
							public void run() {
								ControladorInformesCaracterizacion.getInstancia().
								activarInforme(nombreInformeActual);
							}
						});
					} else {
						InformeCaracterizacion informe = null;
						// Avisos de la lectura que no impiden abrir el informe
						final StringBuffer mensajes = new StringBuffer();
						try {
							informe=InformeCaracterizacion.leer(nombreInformeActual, mensajes);
							// Necesitamos una copia final para la clase runnable
							final InformeCaracterizacion informeFinal = informe;
							// The report reaches the controller only if leer returned without
							// throwing. A failed read goes into excepciones instead, and nothing
							// is inserted for that file.
							Utilidades.getDisplay().asyncExec(new Runnable() {
								public void run() {
									// Aviso de problemas recuperables durante la lectura
									if (mensajes.length() > 0) {
										(new DialogoDetalles(ComBravatiaCoolimagingAccionesNLS.
												AccionAbrirInformeCaracterizacion_dialogErrorLoadCharacterizingReportTitle,
												ComBravatiaCoolimagingAccionesNLS.
												AccionAbrirInformeCaracterizacion_dialogErrorLoadCharacterizingReportMessage,
												mensajes.toString(), SWT.NONE, null)).open();
									}
									// En cualquier caso, llamamos al controlador con
									// la nueva instancia de informe de datos abierta.
									ControladorInformesCaracterizacion.getInstancia().
									insertarInformeCaracterizacion(informeFinal);
								}
							});
						} catch (Exception e) {
							excepciones.add(new Pair<String, Exception>(nombreInformeActual,e));
						}
					}
					monitor.worked(1);
				}
				// Si hubo algún error, habrá al menos un elemento.
				if (excepciones.size() > 0) {
					// Generar el mensaje
					StringBuilder constructorMensaje = new StringBuilder();
					// Each failure adds the file name, its exception message and a blank line,
					// e.g. "name\nmessage\n\n".
					for (int i=0; i<excepciones.size(); i++)
						constructorMensaje.append(excepciones.get(i).getFirst()+
								"\n"+excepciones.get(i). //$NON-NLS-1$
								getSecond().getMessage()+"\n\n"); //$NON-NLS-1$
					final String mensajeError = constructorMensaje.toString();
					// asyncExec keeps posting order, so the error dialog appears after the
					// activations and insertions queued above.
					Utilidades.getDisplay().asyncExec(new Runnable() {
						public void run() {
							(new DialogoDetalles(
									ComBravatiaCoolimagingAccionesNLS.
									AccionAbrirInformeCaracterizacion_dialogErorOpenCharacterizingReportTitle,
									ComBravatiaCoolimagingAccionesNLS.
									AccionAbrirInformeCaracterizacion_dialogErorOpenCharacterizingReportMessage,
									mensajeError, SWT.NONE, Utilidades.
									getVentanaPrincipal().getShell())).open();
						}
					});
				}
				// OK is returned even when some files failed, because failures are reported
				// through the dialog rather than the job status.
				return Status.OK_STATUS;
			}
		};
		// Not marked as a user job, so it runs without a progress dialog popping up.
		job.setUser(false);
		job.schedule();
	}

}
