package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.vista.caracterizacion.EditorCaracterizacion;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Acción que genera un resumen del informe de caracterización activo.
 * <p>
 * Si no se puede generar resumen, se informa con un díalogo.
 * Si ya se ha generado resumen, se informa con un díalogo.
 */
public class AccionResumirInformeCaracterizacion extends AccionEditorDelegate {

	/**
	 * Only the last branch does any work. The first two just inform the user and return. "Already
	 * summarized" is checked first, so a summarized report gets that message even if it is not
	 * summarizable.
	 */
	public void run(IAction action) 
	{
		final EditorCaracterizacion editor= (EditorCaracterizacion)getEditor();
		final InformeCaracterizacion informe= editor.getInformeCaracterizacion();
		
		if(informe.getInformeResumido())
		{
			DialogosPredefinidos.dialogoInformacion(ComBravatiaCoolimagingAccionesNLS.AccionResumirInformeCaracterizacion_dialogConfirmationTitle, ComBravatiaCoolimagingAccionesNLS.AccionResumirInformeCaracterizacion_dialogConfirmationMessage);
		}
		else if(!informe.getInformeResumible())
		{
			DialogosPredefinidos.dialogoInformacion(ComBravatiaCoolimagingAccionesNLS.AccionResumirInformeCaracterizacion_dialogInformationTitle, ComBravatiaCoolimagingAccionesNLS.AccionResumirInformeCaracterizacion_dialogInformationMessage);
		}
		else if(DialogosPredefinidos.dialogoPregunta(ComBravatiaCoolimagingAccionesNLS.AccionResumirInformeCaracterizacion_dialogQuestionTitle, ComBravatiaCoolimagingAccionesNLS.AccionResumirInformeCaracterizacion_dialogQuestionMessage))
		{
			// The report ID is appended directly to the job name, so summary jobs for different
			// reports show up separately in the progress view.
			final Job job= new Job(ComBravatiaCoolimagingAccionesNLS.AccionResumirInformeCaracterizacion_jobSummaryCharacterizingReport + informe.getID())
			{
				protected IStatus run(IProgressMonitor monitor)
				{
					// The total is unknown because resumir() reports no progress of its own.
					monitor.beginTask(ComBravatiaCoolimagingAccionesNLS.AccionResumirInformeCaracterizacion_beginTaskSummaryCharacterizingReport + informe.getID(), IProgressMonitor.UNKNOWN);
					
					// This runs on the job's worker thread, not the UI thread, so no widget may be
					// touched until the asyncExec below.
					informe.resumir();
									
					//Refrescar el editor en el hilo de la interfaz:
					final Runnable runnable= new Runnable()
					{
						public void run()
						{									
							editor.refrescar();
						}
					};
					// The refresh is queued on the display thread and not awaited. The job can
					// return OK before the editor has been redrawn.
					Utilidades.getDisplay().asyncExec(runnable);
					
					//Devolver OK:
					return Status.OK_STATUS;
				}
			};
			
			// Planificar la ejecución del trabajo de resumen:
			//   por defecto, planificarlo para que se ejecute tan pronto como sea posible. 
			//   Usar IProgresMonitor para notificar al usuario que hay una operación en marcha.
			job.setUser(true);
			job.schedule();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

}
