/*
 * Exports the characterization report that is open in the active editor. A background job groups
 * the report's feature-vector models by identifier into an EstructuraInformeCaracterizacion,
 * builds the export wizard around that structure, and passes the opening of the wizard dialog to
 * the UI thread. The action ignores selection changes.
 */
package com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion;

import com.bravatia.coolimaging.acciones.AccionEditorDelegate;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.vista.caracterizacion.EditorCaracterizacion;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * <p>
 * Clase que engloba la acci&oacute;n de exportaci&oacute;n de un informe de caracterizaci&oacute;n.
 * </p>
 */
public class AccionExportarInformeCaracterizacion extends AccionEditorDelegate {
    @Override
    public void run(IAction action) {
        // The cast assumes the action is only bound to an EditorCaracterizacion; any other editor
        // type raises ClassCastException here, before any job is scheduled.
        InformeCaracterizacion informeAExportar = ((EditorCaracterizacion) getEditor()).getInformeCaracterizacion();

        // The job name is the localized prefix followed directly by the report ID.
        Job job = new Job(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.AccionExportarInformeCaracterizacion_jobExportReport
                + informeAExportar.getID()) {
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                // A total of -1 equals IProgressMonitor.UNKNOWN, so progress is indeterminate; the
                // concatenation uses the report's toString, not its ID.
                monitor.beginTask(
                        ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.AccionExportarInformeCaracterizacion_beginTaskExportReport
                                + informeAExportar, -1);

                // Grouping walks every image of every package plus the independent images, and it
                // runs on the job thread rather than the UI thread.
                EstructuraInformeCaracterizacion estructuraInformeCaracterizacion
                        = new EstructuraInformeCaracterizacion(informeAExportar);

                Wizard wizard = new WizardExportacionInformeCaracterizacion(estructuraInformeCaracterizacion);
                wizard.setDefaultPageImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
                        "com.bravatia.coolimaging", RutasIconos.exportarInformeCaracterizacionDialogo));

                // SWT widgets may only be created on the display thread, so the dialog is queued
                // with asyncExec; the job does not wait for it to open or close.
                Utilidades.getDisplay().asyncExec(new Runnable() {
                    @Override
                    public void run() {
                        WizardDialog dialogo = new WizardDialog(Utilidades.getVentanaPrincipal().getShell(),
                                wizard);
                        dialogo.open();
                    }
                });

                // OK is returned as soon as the dialog is queued, whatever the user later does in
                // the wizard.
                return Status.OK_STATUS;
            }
        };
        // A non-user job shows no progress dialog to the user.
        job.setUser(false);
        job.schedule();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void selectionChanged(IAction action, ISelection selection) {}
}
