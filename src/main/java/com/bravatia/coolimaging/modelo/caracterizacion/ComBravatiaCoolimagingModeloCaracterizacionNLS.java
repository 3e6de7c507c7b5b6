/*
 * Holds localised text as public static String fields that Eclipse NLS fills from the resource
 * bundle named by BUNDLE_NAME when the class loads, in the static initializer. Each field receives
 * the bundle value whose key equals the field's name, so renaming a field requires renaming its
 * key too. Other classes read these fields directly, and some pass them to NLS.bind to fill
 * placeholders. For example, GeneradorVC binds an operator name into GeneradorVC_exception_2.
 */
package com.bravatia.coolimaging.modelo.caracterizacion;

import org.eclipse.osgi.util.NLS;

/**
* Clase empleada para internacionalizar el acceso a las etiquetas usadas por las vistas así como los mensajes informativos y de error que pueden lanzar los controladores.
*/

@SuppressWarnings({ "javadoc" })
public class ComBravatiaCoolimagingModeloCaracterizacionNLS extends NLS {
	/** Nombre del fichero del que en última instancia se cargaran las cadenas. */
    private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_modelo_caracterizacion"; //$NON-NLS-1$

    // GeneradorVC.leer binds the operator class name and the expected operator type into
    // GeneradorVC_exception_1 when the operator exists but has the wrong type. It binds only the
    // operator name into GeneradorVC_exception_2 when the operator is not found.
    public static String GeneradorVC_exception_1;
    public static String GeneradorVC_exception_2;

	public static String ProcesadorPaquetesCaracterizacion_illegalArgumentException_1;
	public static String ProcesadorPaquetesCaracterizacion_illegalArgumentException_2;

	public static String ProcesadorPaquetesCaracterizacion_reportTitle_1image;
	public static String ProcesadorPaquetesCaracterizacion_reportTitle_1package;
	public static String ProcesadorPaquetesCaracterizacion_reportTitle_2orMorePackages;
	public static String ProcesadorPaquetesCaracterizacion_reportTitle_2orMoreImages;

	public static String ProcesadorPaquetesCaracterizacion_reportMessage_1image;
	public static String ProcesadorPaquetesCaracterizacion_reportMessage_1package;
	public static String ProcesadorPaquetesCaracterizacion_reportMessage_2orMorePackages;
	public static String ProcesadorPaquetesCaracterizacion_reportMessage_2orMoreImages;
	public static String ProcesadorPaquetesCaracterizacion_reportPackageSuccessfulProcess;
	public static String ProcesadorPaquetesCaracterizacion_reportImagesSuccessfullProcess_1image;
	public static String ProcesadorPaquetesCaracterizacion_reportImagesSuccessfullProcess_2orMoreImages;

	public static String ProcesadorPaquetesCaracterizacion_jobName_1image;
	public static String ProcesadorPaquetesCaracterizacion_jobName_1package;
	public static String ProcesadorPaquetesCaracterizacion_jobName_2orMorePackages;
	public static String ProcesadorPaquetesCaracterizacion_jobName_2orMoreImages;
	public static String ProcesadorPaquetesCaracterizacion_beginTask_1image;
	public static String ProcesadorPaquetesCaracterizacion_beginTask_1package;
	public static String ProcesadorPaquetesCaracterizacion_beginTask_2orMorePackages;
	public static String ProcesadorPaquetesCaracterizacion_beginTask_2orMoreImages;
	public static String ProcesadorPaquetesCaracterizacion_errorReport;
	public static String ProcesadorPaquetesCaracterizacion_errorAbortTitle;
	public static String ProcesadorPaquetesCaracterizacion_errorAbortMessage_1;
	public static String ProcesadorPaquetesCaracterizacion_errorAbortMessage_2;
	public static String ProcesadorPaquetesCaracterizacion_packageName;
	public static String ProcesadorPaquetesCaracterizacion_generatorVCName;
	public static String ProcesadorPaquetesCaracterizacion_calculatingReportSummary;
	public static String ProcesadorPaquetesCaracterizacion_subTaskVCGenerator_1;
	public static String ProcesadorPaquetesCaracterizacion_subTaskVCGenerator_2;
	public static String ProcesadorPaquetesCaracterizacion_errorCharacterizingImage;

	public static String InformeCaracterizacion_errorClassNotFound_1;
	public static String InformeCaracterizacion_illegalArgumentException_1;
	public static String InformeCaracterizacion_illegalArgumentException_2;
	public static String InformeCaracterizacion_illegalArgumentException_3;
	public static String InformeCaracterizacion_VCMeanName;
	public static String InformeCaracterizacion_VCMeanDescription;
	public static String InformeCaracterizacion_VCMeanReport;
	public static String InformeCaracterizacion_VCStDeviationName;
	public static String InformeCaracterizacion_VCStDeviationDescription;
	public static String InformeCaracterizacion_VCStDeviationReport;

	// Used as the message when the GeneradorMC constructor receives an operator whose type is not
	// image characterization.
	public static String GeneradorMC_illegalArgumentException;
		
	// Used as the message when GeneradorVC.operar runs before an input image has been registered.
	public static String GeneradorVC_illegalStateException;

	static {
        // Inicializa los nls.
        NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingModeloCaracterizacionNLS.class);
    }

    // The private constructor prevents instances from being created, since only the static fields
    // are meant to be used.
    private ComBravatiaCoolimagingModeloCaracterizacionNLS() {
    	// Prevent Instantiation
    }
}
