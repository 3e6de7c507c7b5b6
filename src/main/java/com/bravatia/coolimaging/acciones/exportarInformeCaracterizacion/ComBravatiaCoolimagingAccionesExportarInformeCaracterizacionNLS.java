/*
 * Holds the localized texts of the report export feature. The static block fills each public
 * static String field from the properties bundle named by BUNDLE_NAME, matching field names to
 * bundle keys, so the fields are ready as soon as the class is loaded. Callers read the fields
 * directly.
 */
package com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS extends NLS {
    /**
     * The name resolves to a properties file on the classpath, with locale-suffixed variants; the
     * NON-NLS marker keeps Eclipse's externalization tooling from treating the literal itself as
     * translatable.
     */
    private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_acciones_exportarInformeCaracterizacion"; //$NON-NLS-1$
    /**
     * Each field name must equal a key in the bundle; renaming a field without renaming its key
     * leaves Eclipse's NLS missing-message placeholder in place of the text.
     */
    public static String AccionExportarInformeCaracterizacion_beginTaskExportReport;
    /**
     * The action appends the report ID straight after this text, so any separator must be part of
     * the text itself.
     */
    public static String AccionExportarInformeCaracterizacion_jobExportReport;
    /**
     * Message of the IllegalArgumentException thrown when EstructuraInformeCaracterizacion
     * receives a null report.
     */
    public static String EstructuraInformeCaracterizacion_illegalArgumentExceptionNullVector;
    /**
     * Shared by every null-argument check in EstructuraVCInforme and in its nested
     * ModeloVCInforme.
     */
    public static String EstructuraVCInforme_illegalArgumentExceptionNullValue;
    /**
     * Numbered suffixes are separate keys, not an indexed list; each one needs its own entry in
     * the bundle.
     */
    public static String VistaEstructurasVCInforme_groupSelecctionModelVCColumnText_1;
    public static String VistaEstructurasVCInforme_groupSelecctionModelVCColumnText_2;
    public static String VistaEstructurasVCInforme_groupSelecctionModelVCColumnText_3;
    public static String VistaEstructurasVCInforme_groupSelecctionModelVCText_1;
    public static String VistaEstructurasVCInforme_groupSelecctionModelVCText_2;
    public static String VistaEstructurasVCInforme_groupSelecctionModelVCText_3;
    public static String VistaEstructurasVCInforme_groupSelecctionModelVCText_4;
    public static String VistaEstructurasVCInforme_groupSelecctionModelVCText_5;
    public static String VistaEstructurasVCInforme_groupSelecctionModelVCText_6;
    public static String WizardExportacionInformeCaracterizacion_beginTaskExportReport;
    public static String WizardExportacionInformeCaracterizacion_buttonNameExamine;
    public static String WizardExportacionInformeCaracterizacion_dialogErrorExportMessage_1;
    public static String WizardExportacionInformeCaracterizacion_dialogErrorExportMessage_2;
    public static String WizardExportacionInformeCaracterizacion_dialogErrorExportTitle_1;
    public static String WizardExportacionInformeCaracterizacion_dialogErrorExportTitle_2;
    public static String WizardExportacionInformeCaracterizacion_errorMessage_1;
    public static String WizardExportacionInformeCaracterizacion_errorMessage_2;
    public static String WizardExportacionInformeCaracterizacion_errorMessage_3;
    public static String WizardExportacionInformeCaracterizacion_errorMessage_4;
    /**
     * One message per export format; adding a format means adding both a field here and a matching
     * bundle key.
     */
    public static String WizardExportacionInformeCaracterizacion_exportDATMessage;
    public static String WizardExportacionInformeCaracterizacion_exportODSMessage;
    public static String WizardExportacionInformeCaracterizacion_exportXLSMessage;
    public static String WizardExportacionInformeCaracterizacion_exportXLSXMessage;
    public static String WizardExportacionInformeCaracterizacion_exportARFFMessage;
    public static String WizardExportacionInformeCaracterizacion_groupText_1;
    public static String WizardExportacionInformeCaracterizacion_groupText_2;
    public static String WizardExportacionInformeCaracterizacion_illegalArgumentException_1;
    public static String WizardExportacionInformeCaracterizacion_illegalArgumentException_2;
    public static String WizardExportacionInformeCaracterizacion_illegalArgumentExceptionNullValue;
    public static String WizardExportacionInformeCaracterizacion_initialMessage_1;
    public static String WizardExportacionInformeCaracterizacion_initialMessage_2;
    public static String WizardExportacionInformeCaracterizacion_initialMessage_3;
    public static String WizardExportacionInformeCaracterizacion_irregularStructureMessage;
    public static String WizardExportacionInformeCaracterizacion_jobExportReport;
    public static String WizardExportacionInformeCaracterizacion_labelOutputFileText_1;
    public static String WizardExportacionInformeCaracterizacion_labelOutputFileText_2;
    public static String WizardExportacionInformeCaracterizacion_panelSelectOutputFileText;
    public static String WizardExportacionInformeCaracterizacion_panelSeparatorText;
    /**
     * The three separator choices each need their own key for the panel to show their labels.
     */
    public static String WizardExportacionInformeCaracterizacion_separatorOther;
    public static String WizardExportacionInformeCaracterizacion_separatorSpace;
    public static String WizardExportacionInformeCaracterizacion_separatorTabulator;
    public static String WizardExportacionInformeCaracterizacion_windowsTitle_1;
    public static String WizardExportacionInformeCaracterizacion_wizardTitle_1;
    public static String WizardExportacionInformeCaracterizacion_wizardTitle_2;
    public static String WizardExportacionInformeCaracterizacion_wizardTitle_3;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.class);
    }

    /**
     * The private constructor blocks instantiation, so all access goes through the static fields.
     */
    private ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS() {}
}
