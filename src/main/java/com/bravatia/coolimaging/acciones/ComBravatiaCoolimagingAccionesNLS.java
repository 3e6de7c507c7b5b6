/*
 * Holds the localized texts of the actions package as public static String fields that NLS fills
 * in when the class is first initialized. The static initializer passes BUNDLE_NAME and this class
 * to NLS.initializeMessages, which loads the properties file matching the current locale and
 * writes each entry into the field whose name equals its key. Actions then read the fields
 * directly. For example, the summary action shows its three dialog title/message pairs and builds
 * its job name by appending the report ID to a field. Loading happens once, on the first access to
 * any field, so a later change of locale does not reload the texts.
 */
package com.bravatia.coolimaging.acciones;

import org.eclipse.osgi.util.NLS;

/**
 * Every String field below must stay public, static and non-final, because NLS assigns the fields
 * by reflection and would not write a final field. Adding a message means adding both a field here
 * and a key with exactly the same spelling in the properties files.
 */
public class ComBravatiaCoolimagingAccionesNLS extends NLS {
	/**
	 * NLS turns the dots of this base name into slashes. It looks for
	 * nl/com_bravatia_coolimaging_acciones.properties and its locale variants (for
	 * example a _es suffix) through this class's class loader. A variant for the current locale is
	 * preferred over the base file.
	 */
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_acciones"; //$NON-NLS-1$

	/**
	 * NLS works on the Class object alone, and callers reach the fields statically, so no instance
	 * is ever created.
	 */
	private ComBravatiaCoolimagingAccionesNLS() {}

	/**
	 * Each field name is its properties key, case included. If no variant of the file has the key,
	 * NLS stores a placeholder text naming the missing key and logs a warning, so the field is
	 * never left null.
	 */
	public static String AccionAbrirCadenaOperacionesTratamiento_DialogErrorLoadOperationChainMessage;
	public static String AccionAbrirCadenaOperacionesTratamiento_DialogErrorLoadOperationChainTitle;
	public static String AccionAbrirCadenaOperacionesTratamiento_IllegalArgumentExceptionNullVector;
	
	/**
	 * The tab characters after some field names are outside the identifier and do not affect the
	 * key NLS looks up.
	 */
	public static String AccionAbrirGeneradorVC_dialogErrorLoadVCGeneratorMessage;
	public static String AccionAbrirGeneradorVC_dialogErrorLoadVCGeneratorTitle;	
	public static String AccionAbrirGeneradorVC_IllegalArgumentExceptionNullVector;
	
	/**
	 * Renaming a field without renaming its key in the properties files makes NLS fall back to the
	 * placeholder text for that field in every locale that was not updated.
	 */
	public static String AccionAbrirImagen_actionDescription;
	public static String AccionAbrirImagen_actionName;
	public static String AccionAbrirImagen_beginTaskOpenImages;
	public static String AccionAbrirImagen_DialogErrorOpenImagesMessage;
	public static String AccionAbrirImagen_DialogErrorOpenImagesTitle;
	public static String AccionAbrirImagen_errorDialogMessage;
	public static String AccionAbrirImagen_IllegalArgumentException;
	public static String AccionAbrirImagen_jobOpenImages;
	public static String AccionAbrirImagen_subTaskOpenImages;
	
	/**
	 * Key matching is case-sensitive, so suffixes that mix case within one group, as in
	 * DialogErrorOpenImagesMessage next to dialogErrorOpenImagesTitle, must be copied exactly as
	 * written into the properties files.
	 */
	public static String AccionAbrirImagenConROI_actionDescription;
	public static String AccionAbrirImagenConROI_actionName;
	public static String AccionAbrirImagenConROI_beginTaskOpenImages;
	public static String AccionAbrirImagenConROI_DialogErrorOpenImagesMessage;
	public static String AccionAbrirImagenConROI_dialogErrorOpenImagesTitle;
	public static String AccionAbrirImagenConROI_errorDialogMessage;
	public static String AccionAbrirImagenConROI_IllegalArgumentException;
	public static String AccionAbrirImagenConROI_jobOpenImages;
	public static String AccionAbrirImagenConROI_subTaskOpenImages;
	
	/**
	 * Each of these fields is filled the same way as the others. The class name used as a prefix
	 * only keeps keys distinct within the one shared bundle, and has no effect on which code may
	 * read the field.
	 */
	public static String AccionAbrirImagenConROIModoDialogo_actionDescription;
	public static String AccionAbrirImagenConROIModoDialogo_actionName;
	public static String AccionAbrirImagenConROIModoDialogo_dialogText;
	
	public static String AccionAbrirImagenModoDialogo_actionDescription;
	public static String AccionAbrirImagenModoDialogo_actionName;
	public static String AccionAbrirImagenModoDialogo_dialogMessage;
	
	/**
	 * A locale variant such as a _es file is looked up first, and the base file supplies any key
	 * the variant lacks. A missing Spanish entry therefore shows the base text rather than the
	 * placeholder.
	 */
	public static String AccionAbrirInformeCaracterizacion_actionDescription;
	public static String AccionAbrirInformeCaracterizacion_actionName;
	public static String AccionAbrirInformeCaracterizacion_beginTaskCharacterizingReport;
	public static String AccionAbrirInformeCaracterizacion_dialogErorOpenCharacterizingReportMessage;
	public static String AccionAbrirInformeCaracterizacion_dialogErorOpenCharacterizingReportTitle;
	public static String AccionAbrirInformeCaracterizacion_dialogErrorLoadCharacterizingReportMessage;
	public static String AccionAbrirInformeCaracterizacion_dialogErrorLoadCharacterizingReportTitle;
	public static String AccionAbrirInformeCaracterizacion_illegalArgumentExceptionNullVector;
	public static String AccionAbrirInformeCaracterizacion_jobOpenCharacterizingReport;
	public static String AccionAbrirInformeCaracterizacion_subTaskCharacterizingReport;
	
	public static String AccionAbrirInformeCaracterizacionModoDialogo_actionDescription;
	public static String AccionAbrirInformeCaracterizacionModoDialogo_actionName;
	public static String AccionAbrirInformeCaracterizacionModoDialogo_dialogText;
	
	/**
	 * The order of the fields in this class has no effect. NLS matches keys by name alone.
	 */
	public static String AccionAbrirPaqueteImagenes_dialogErrorOpenImagePackageMessage;
	public static String AccionAbrirPaqueteImagenes_dialogErrorOpenImagePackageTitle;	
	public static String AccionAbrirPaqueteImagenes_illegalArgumentExceptionNullVector;

	public static String AccionAjustarImagen_fitImageAction;
	public static String AccionAjustarImagen_fitImageActionTooltip;
	
	public static String AccionAmpliarImagen_zoomInImageAction;
	public static String AccionAmpliarImagen_zoomInImageErrorMessage;
	public static String AccionAmpliarImagen_zoomInImageTitle;
	public static String AccionAmpliarImagen_zoomInImageToolTip;
	
	public static String AccionArrastrarImagen_dragImageAction;
	public static String AccionArrastrarImagen_dragImageTooltip;
	
	/**
	 * These fields are plain shared statics, so assigning to one at run time changes the text for
	 * every later reader in the application.
	 */
	public static String AccionCrearCadenaOperacionesTratamientoVacia_actionDescription;
	public static String AccionCrearCadenaOperacionesTratamientoVacia_actionName;
	public static String AccionCrearCadenaOperacionesTratamientoVacia_illegalArgumentExceptionNullVector;
	public static String AccionCrearCadenaOperacionesTratamientoVacia_inputDialogDescription;
	public static String AccionCrearCadenaOperacionesTratamientoVacia_inputDialogTitle;
	public static String AccionCrearCadenaOperacionesTratamientoVacia_inputValidatorExistChainOperationName;
	public static String AccionCrearCadenaOperacionesTratamientoVacia_inputValidatorWriteChainOperationName;
	
	public static String AccionCrearGeneradorVCVacio_actionDescription;
	public static String AccionCrearGeneradorVCVacio_actionName;
	public static String AccionCrearGeneradorVCVacio_illegalArgumentExceptionNullVector;
	public static String AccionCrearGeneradorVCVacio_inputDialogVCGeneratorMessage;
	public static String AccionCrearGeneradorVCVacio_inputDialogVCGeneratorTitle;
	public static String AccionCrearGeneradorVCVacio_inputValidatorExistVCGeneratorName;
	public static String AccionCrearGeneradorVCVacio_inputValidatorWriteVCGeneratorName;
	
	/**
	 * A key present in the properties file with no matching field here is reported by NLS and
	 * otherwise ignored.
	 */
	public static String AccionCrearHistograma_actionDescription;
	public static String AccionCrearHistograma_actionName;
	
	/**
	 * The numeric suffixes are simply part of each key. Nothing numbers, orders or iterates these
	 * fields, so a gap in the sequence is harmless to loading.
	 */
	public static String AccionCrearHistograma_errorDialogMessage_2;
	public static String AccionCrearHistograma_errorDialogMessage_3;
	public static String AccionCrearHistograma_errorDialogTitle_1;
	public static String AccionCrearHistograma_errorDialogTitle_2;
	public static String AccionCrearHistograma_errorDialogTitle_3;
	public static String AccionCrearHistograma_errorMessage_1;
	public static String AccionCrearHistograma_errorMessage_2;
	public static String AccionCrearHistograma_errorMessage_3;
	public static String AccionCrearHistograma_errorMessage_4;
	public static String AccionCrearHistograma_histogramDialogTitle;
	public static String AccionCrearHistograma_jobMessage;
	public static String AccionCrearHistograma_labelButton;
	public static String AccionCrearHistograma_labelText_1;
	public static String AccionCrearHistograma_labelText_2;
	public static String AccionCrearHistograma_labelText_3;
	public static String AccionCrearHistograma_labelText_4;
	public static String AccionCrearHistograma_labelText_5;
	public static String AccionCrearHistograma_layoutTitle;
	public static String AccionCrearHistograma_shellTitle;
	public static String AccionCrearHistograma_taskMessage;
	public static String AccionCrearHistograma_toolTipText_1;
	public static String AccionCrearHistograma_toolTipText_2;
	public static String AccionCrearHistograma_toolTipText_3;
	public static String AccionCrearHistograma_toolTipText_4;
	public static String AccionCrearHistograma_toolTipText_5;
	public static String AccionCrearHistograma_toolTipText_6;
	public static String AccionCrearHistograma_toolTipText_7;
	public static String AccionCrearHistograma_toolTipText_8;
	
	/**
	 * If a value contains {0}-style arguments, the caller must pass it through NLS.bind to fill
	 * them. Plain string concatenation leaves the braces in the text as they are.
	 */
	public static String AccionCrearPaqueteImagenesNoVacio_actionDescription;
	public static String AccionCrearPaqueteImagenesNoVacio_actionName;
	public static String AccionCrearPaqueteImagenesNoVacio_illegalArgumentExceptionNullID;
	public static String AccionCrearPaqueteImagenesNoVacio_illegalArgumentExceptionPackageNull;
	public static String AccionCrearPaqueteImagenesNoVacio_inputDialogPackageMessage;
	public static String AccionCrearPaqueteImagenesNoVacio_inputDialogPackageTitle;
	public static String AccionCrearPaqueteImagenesNoVacio_inputValidatorExistPackageName;
	public static String AccionCrearPaqueteImagenesNoVacio_inputValidatorWritePackageName;
	
	public static String AccionCrearPaqueteImagenesVacio_actionDescription;
	public static String AccionCrearPaqueteImagenesVacio_actionName;
	public static String AccionCrearPaqueteImagenesVacio_illegalArgumentExceptionPackageNull;
	public static String AccionCrearPaqueteImagenesVacio_inputDialogPackageMessage;
	public static String AccionCrearPaqueteImagenesVacio_inputDialogPackageTitle;
	public static String AccionCrearPaqueteImagenesVacio_inputValidatorExistPackageName;
	public static String AccionCrearPaqueteImagenesVacio_inputValidatorWritePackageName;
	
	public static String AccionDefinirROI_actionDescription;
	public static String AccionDefinirROI_actionName;
	
	public static String AccionEliminarROI_actionDescription;
	public static String AccionEliminarROI_actionName;
	public static String AccionEliminarROI_confirmationDialogMessage;
	public static String AccionEliminarROI_confirmationDialogTitle;
	public static String AccionEliminarROI_errorDialogMessage;
	public static String AccionEliminarROI_errorDialogTitle;
	
	/**
	 * Each field here gets a value independently of the others, so a key missing from the file
	 * affects only its own field.
	 */
	public static String AccionEliminarUltimoPuntoPoligono_removeROIPointTooltip;
	public static String AccionEliminarUltimoPuntoPoligono_removeROIPointAction;
	public static String AccionEliminarUltimoPuntoPoligono_removeROIPointTitle;
	public static String AccionEliminarUltimoPuntoPoligono_removeROIPointErrorMessage;
	
	public static String AccionExtraerROI_extractROIAction;
	public static String AccionExtraerROI_extractROITooltip;
	
	public static String AccionGuardarCadenaOperacionesTratamientoModoDialogo_actionDescription;
	public static String AccionGuardarCadenaOperacionesTratamientoModoDialogo_dialogErrorSaveOperationChainMessage;
	public static String AccionGuardarCadenaOperacionesTratamientoModoDialogo_dialogErrorSaveOperationChainTitle;
	public static String AccionGuardarCadenaOperacionesTratamientoModoDialogo_dialogMessage;
	public static String AccionGuardarCadenaOperacionesTratamientoModoDialogo_illegalArgumentExceptionNullVector;
	
	public static String AccionGuardarComoImagen_actionDescription;
	public static String AccionGuardarComoImagen_actionName;
	public static String AccionGuardarComoImagen_dialogErrorSaveImageMessage;
	public static String AccionGuardarComoImagen_dialogErrorSaveImageTitle;
	public static String AccionGuardarComoImagen_exceptionImageExists;
	
	public static String AccionGuardarComoInformeCaracterizacion_actionDescription;
	public static String AccionGuardarComoInformeCaracterizacion_actionName;
	public static String AccionGuardarComoInformeCaracterizacion_dialogErrorSaveReportMessage;
	public static String AccionGuardarComoInformeCaracterizacion_dialogErrorSaveReportTitle;
	public static String AccionGuardarComoInformeCaracterizacion_dialogText;
	public static String AccionGuardarComoInformeCaracterizacion_exceptionReportExists;
	
	public static String AccionGuardarGeneradorVCModoDialogo_actionDescription;
	public static String AccionGuardarGeneradorVCModoDialogo_dialogErrorSaveVCGeneratorMessage;
	public static String AccionGuardarGeneradorVCModoDialogo_dialogErrorSaveVCGeneratorTitle;
	public static String AccionGuardarGeneradorVCModoDialogo_dialogText;	
	public static String AccionGuardarGeneradorVCModoDialogo_illegalArgumentExceptionNullVector;
	
	public static String AccionGuardarImagen_actionDescription;
	public static String AccionGuardarImagen_actionName;
	public static String AccionGuardarImagen_dialogErrorSaveImageMessage;
	public static String AccionGuardarImagen_dialogErrorSaveImageTitle;
	/**
	 * This field carries the AccionGuardarComoImagen prefix although it is placed among the
	 * AccionGuardarImagen fields. Only its name decides which key it reads.
	 */
	public static String AccionGuardarComoImagen_saveImageTitle;

	/**
	 * The suffix 3 is the whole descriptor of this key. The properties file must contain
	 * AccionGuardarImagenActual_3 literally.
	 */
	public static String AccionGuardarImagenActual_3;
	public static String AccionGuardarImagenActual_saveCurrentImageAction;
	public static String AccionGuardarImagenActual_saveCurrentImageErrorTitle;
	public static String AccionGuardarImagenActual_saveCurrentImageNoImageSelectedErrorMessage;
	public static String AccionGuardarImagenActual_saveCurrentImageNoImageSelectedTitle;
	public static String AccionGuardarImagenActual_saveCurrentImageTooltip;
	
	public static String AccionGuardarInformeCaracterizacion_actionDescription;
	public static String AccionGuardarInformeCaracterizacion_actionName;
	public static String AccionGuardarInformeCaracterizacion_dialogErrorSaveReportMessage;
	public static String AccionGuardarInformeCaracterizacion_dialogErrorSaveReportTitle;
	
	public static String AccionGuardarPaqueteImagenesModoDialogo_actionDescription;
	public static String AccionGuardarPaqueteImagenesModoDialogo_dialogErrorSavePackageMessage;
	public static String AccionGuardarPaqueteImagenesModoDialogo_dialogErrorSavePackageTitle;
	public static String AccionGuardarPaqueteImagenesModoDialogo_dialogText;
	public static String AccionGuardarPaqueteImagenesModoDialogo_illegalArgumentExceptionNullPackage;
	
	public static String AccionLimpiarPoligono_cleanROIAction;
	public static String AccionLimpiarPoligono_cleanROIErrorMessage;
	public static String AccionLimpiarPoligono_cleanROIErrorTitle;
	public static String AccionLimpiarPoligono_cleanROITooltip;
	
	public static String AccionMostrarImagenEnDialogo_actionDescription;
	public static String AccionMostrarImagenEnDialogo_actionName;
	public static String AccionMostrarImagenEnDialogo_errorDialogMessage;
	public static String AccionMostrarImagenEnDialogo_errorDialogTitle;
	
	public static String AccionReducirImagen_zoomOutImageAction;
	public static String AccionReducirImagen_zoomOutImageErrorMessage;
	public static String AccionReducirImagen_zoomOutImageErrorTitle;
	public static String AccionReducirImagen_zoomOutImageTooltip;
	
	public static String AccionReestablecerDimensionesImagen_actualZoomAction;
	public static String AccionReestablecerDimensionesImagen_actualZoomErrorMessage;
	public static String AccionReestablecerDimensionesImagen_actualZoomErrorTitle;
	public static String AccionReestablecerDimensionesImagen_actualZoomTooltip;
	
	/**
	 * The summary action reads all eight fields of this group. It appends informe.getID() directly
	 * to beginTaskSummaryCharacterizingReport for the progress task and to
	 * jobSummaryCharacterizingReport for the Job name, with no separator added, so any space
	 * before the ID must be written in the property value itself. It shows dialogConfirmation when
	 * the report is already summarized and dialogInformation when the report cannot be summarized.
	 * It asks with dialogQuestion before it schedules the job.
	 */
	public static String AccionResumirInformeCaracterizacion_beginTaskSummaryCharacterizingReport;
	public static String AccionResumirInformeCaracterizacion_dialogConfirmationMessage;
	public static String AccionResumirInformeCaracterizacion_dialogConfirmationTitle;
	public static String AccionResumirInformeCaracterizacion_dialogInformationMessage;
	public static String AccionResumirInformeCaracterizacion_dialogInformationTitle;
	public static String AccionResumirInformeCaracterizacion_dialogQuestionMessage;
	public static String AccionResumirInformeCaracterizacion_dialogQuestionTitle;
	public static String AccionResumirInformeCaracterizacion_jobSummaryCharacterizingReport;
	
	/**
	 * This pair is loaded like every other field whether or not a given caller reads it, because
	 * NLS processes every field of the class at initialization.
	 */
	public static String AccionSubstraerROI_actionDescription;
	public static String AccionSubstraerROI_actionName;
	
	/**
	 * Exception messages are kept in the bundle alongside the dialog texts, so the text of the
	 * exceptions thrown from these fields follows the user's locale as well.
	 */
	public static String ControladorInfoBarraEstado_illegalArgumentExceptionNullColorComponent;
	public static String ControladorInfoBarraEstado_illegalArgumentExceptionNullComponent;
	public static String ControladorInfoBarraEstado_illegalArgumentExceptionNullComponentName;
	public static String ControladorInfoBarraEstado_illegalArgumentExceptionNullIStatusManager;
	public static String ControladorInfoBarraEstado_inROI;
	public static String ControladorInfoBarraEstado_nullPointerExceptionIStatusManager;
	public static String ControladorInfoBarraEstado_runtimeException;
	public static String ControladorInfoBarraEstado_zoomMessage;
	
	/**
	 * Any class in the package can read this field. It gets its value in the same single pass as
	 * the rest, so the first access from any class triggers loading for all fields.
	 */
	public static String GestorInteractividadImagenes_runtimeException;
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingAccionesNLS.class);
	}
	
	

}
