/*
 * Holds the application's translated interface texts as public static String fields that Eclipse's
 * NLS mechanism fills in when the class is first initialized. The static block passes the bundle
 * base name and this class to NLS.initializeMessages. That call reads the properties file that
 * best matches the current locale and assigns each value to the field whose name equals its key.
 * Other classes read the fields directly, for example in the error dialog of
 * AccionGuardarComoImagenActual, so the class is never instantiated.
 */
package com.bravatia.coolimaging;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS lets the initializer find these fields by reflection and set them. Each one must
 * stay public, static and non-final, or it cannot be assigned.
 */
public class MessagesNLS extends NLS
{
	/**
	 * Base name of the bundle as a path on the class path. NLS adds the locale suffix and the
	 * .properties extension, so moving or renaming the properties files means changing this value.
	 */
	private static final String BUNDLE_NAME = "nl/coolimagingMessages";
	
	//Traducciones de CoolImagingApplication.java
	public static String CoolImagingApplication_configurationErrorTitle;
	/**
	 * Each field name is also its property key. Renaming a field without renaming the key in every
	 * properties file leaves the field with NLS's missing-message placeholder instead of a
	 * translation.
	 */
	public static String CoolImagingApplication_configurationErrorMessage;
	
	//Traducciones de ApplicationWorkbenchAdvisor.java
	public static String ApplicationWorkbenchAdvisor_closeApplicationTitle;
	public static String ApplicationWorkbenchAdvisor_closeApplicationMessage;
	
	//Traducciones de ApplicationActionBarAdvisor.java
	public static String ApplicationActionBarAdvisor_menuFile;
	/**
	 * The menu and action labels below are plain values. A key that exists only in some locale
	 * files falls back to the base file when the locale file lacks it.
	 */
	public static String ApplicationActionBarAdvisor_menuTools;
	public static String ApplicationActionBarAdvisor_menuView;
	public static String ApplicationActionBarAdvisor_menuImageProcessing;
	public static String ApplicationActionBarAdvisor_menuImageCharacterizing;
	public static String ApplicationActionBarAdvisor_menuPerspective;
	public static String ApplicationActionBarAdvisor_menuShowViews;
	public static String ApplicationActionBarAdvisor_menuROI;
	public static String ApplicationActionBarAdvisor_menuHelp;
	public static String ApplicationActionBarAdvisor_actionExit;
	public static String ApplicationActionBarAdvisor_actionPreferences;
	public static String ApplicationActionBarAdvisor_actionAbout;
	public static String ApplicationActionBarAdvisor_actionHelpContent;
	public static String ApplicationActionBarAdvisor_actionHelpSearch;
	public static String ApplicationActionBarAdvisor_actionDynamicHelp;
	
	//Traducciones de VistaZoom.java
	public static String VistaZoom_imageZoomFactorTooltip;
	
	//Traducciones de AccionEliminarUltimoPuntoPoligono.java
	public static String AccionEliminarUltimoPuntoPoligono_removeROIPointTooltip;
	public static String AccionEliminarUltimoPuntoPoligono_removeROIPointAction;
	public static String AccionEliminarUltimoPuntoPoligono_removeROIPointTitle;
	public static String AccionEliminarUltimoPuntoPoligono_removeROIPointErrorMessage;
	
	//Traducciones de AccionAjustarImagen.java
	public static String AccionAjustarImagen_fitImageAction;
	public static String AccionAjustarImagen_fitImageActionTooltip;
	
	//Traducciones de GestorOperadores.java
	public static String GestorOperadores_inputDataValidationErrorTitle;
	public static String GestorOperadores_operationErrorTitle;
	public static String GestorOperadores_operationErrorMessage;
	public static String GestorOperadores_operationDialogTitle;
	public static String GestorOperadores_operationDialogCloseButtonLabel;
		
	//Traducciones de AccionAbrirImagenConROI.java
	public static String AccionAbrirImagenConROI_actionName;
	public static String AccionAbrirImagenConROI_actionDescription;
	public static String AccionAbrirImagenConROI_errorDialogMessage;
	public static String AccionAbrirImagenConROI_IllegalArgumentException;
	
	//Traducciones de AccionAbrirImagenConROIModoDialogo.java
	public static String AccionAbrirImagenConROIModoDialogo_actionName;
	public static String AccionAbrirImagenConROIModoDialogo_actionDescription;
	
	//Traducciones de AccionAbrirImagen.java
	public static String AccionAbrirImagen_actionName;
	public static String AccionAbrirImagen_actionDescription;
	public static String AccionAbrirImagen_errorDialogMessage;
	public static String AccionAbrirImagen_IllegalArgumentException;
	
	//Traducciones de AccionAbrirImagenModoDialogo.java
	public static String AccionAbrirImagenModoDialogo_actionName;
	public static String AccionAbrirImagenModoDialogo_actionDescription;
	public static String AccionAbrirImagenModoDialogo_dialogMessage;
	
	//Traducciones de AccionAmpliarImagen.java
	public static String AccionAmpliarImagen_zoomInImageTitle;
	public static String AccionAmpliarImagen_zoomInImageAction;
	public static String AccionAmpliarImagen_zoomInImageToolTip;
	public static String AccionAmpliarImagen_zoomInImageErrorMessage;
	
	//Traducciones de AccionArrastrarImagen.java
	public static String AccionArrastrarImagen_dragImageAction;
	public static String AccionArrastrarImagen_dragImageTooltip;
	
	//Traducciones de AccionReducirImagen.java
	public static String AccionReducirImagen_zoomOutImageAction;
	public static String AccionReducirImagen_zoomOutImageErrorMessage;
	public static String AccionReducirImagen_zoomOutImageTooltip;
	public static String AccionReducirImagen_zoomOutImageErrorTitle;
	
	//Traducciones de AccionReestablecerDimensionesImagen.java
	public static String AccionReestablecerDimensionesImagen_actualZoomAction;
	public static String AccionReestablecerDimensionesImagen_actualZoomErrorMessage;
	public static String AccionReestablecerDimensionesImagen_actualZoomTooltip;
	public static String AccionReestablecerDimensionesImagen_actualZoomErrorTitle;
	
	//Traducciones de AccionMostrarImagenEnDialogo.java
	public static String AccionMostrarImagenEnDialogo_actionName;
	public static String AccionMostrarImagenEnDialogo_actionDescription;
	public static String AccionMostrarImagenEnDialogo_errorDialogMessage;
	public static String AccionMostrarImagenEnDialogo_errorDialogTitle;
	
	//Traducciones de AccionGuardarImagen.java
	public static String AccionGuardarImagen_saveImageTitle;
	public static String AccionGuardarImagen_saveImageTooltip;
	public static String AccionGuardarImagen_saveImageAction;
	
	//Traducciones de AccionLimpiarPoligono.java
	public static String AccionLimpiarPoligono_cleanROIAction;
	public static String AccionLimpiarPoligono_cleanROITooltip;
	public static String AccionLimpiarPoligono_cleanROIErrorMessage;
	public static String AccionLimpiarPoligono_cleanROIErrorTitle;
	
	//Traducciones de AccionExtraerROI.java
	public static String AccionExtraerROI_extractROIAction;
	public static String AccionExtraerROI_extractROITooltip;
	
	//Traducciones de AccionEliminarROI.java
	public static String AccionEliminarROI_actionName;
	public static String AccionEliminarROI_actionDescription;
	public static String AccionEliminarROI_confirmationDialogTitle;
	public static String AccionEliminarROI_confirmationDialogMessage;
	public static String AccionEliminarROI_errorDialogTitle;
	public static String AccionEliminarROI_errorDialogMessage;
	
	//Traducciones de AccionDefinirROI.java
	public static String AccionDefinirROI_actionName;
	public static String AccionDefinirROI_actionDescription;
	
	//Traducciones de AccionCrearHistograma.java
	public static String AccionCrearHistograma_actionName;
	public static String AccionCrearHistograma_actionDescription;
	public static String AccionCrearHistograma_taskMessage;
	public static String AccionCrearHistograma_jobMessage;
	public static String AccionCrearHistograma_shellTitle;
	public static String AccionCrearHistograma_layoutTitle;
	/**
	 * Numbered suffixes such as _1 to _5 are independent keys. NLS matches by exact name, so the
	 * order in which these fields are declared has no effect on which text each receives.
	 */
	public static String AccionCrearHistograma_labelText_1;
	public static String AccionCrearHistograma_labelText_2;
	public static String AccionCrearHistograma_labelText_3;
	public static String AccionCrearHistograma_labelText_4;
	public static String AccionCrearHistograma_labelButton;
	public static String AccionCrearHistograma_histogramDialogTitle;
	public static String AccionCrearHistograma_errorDialogTitle_1;
	public static String AccionCrearHistograma_errorMessage_1;
	public static String AccionCrearHistograma_errorDialogTitle_2;
	public static String AccionCrearHistograma_errorMessage_2;
	/**
	 * The errorDialogMessage and errorMessage keys with the same number are different keys. Each
	 * one needs its own entry in the properties files.
	 */
	public static String AccionCrearHistograma_errorDialogMessage_2;
	public static String AccionCrearHistograma_errorDialogTitle_3;
	public static String AccionCrearHistograma_errorMessage_3;
	public static String AccionCrearHistograma_errorMessage_4;
	public static String AccionCrearHistograma_errorDialogMessage_3;
	public static String AccionCrearHistograma_toolTipText_1;
	public static String AccionCrearHistograma_toolTipText_2;
	public static String AccionCrearHistograma_toolTipText_3;
	public static String AccionCrearHistograma_toolTipText_4;
	public static String AccionCrearHistograma_toolTipText_5;
	public static String AccionCrearHistograma_toolTipText_6;
	public static String AccionCrearHistograma_toolTipText_7;
	public static String AccionCrearHistograma_toolTipText_8;
	/**
	 * This key is declared after the tooltips but is matched by name like the others, so its
	 * position in the list does not matter.
	 */
	public static String AccionCrearHistograma_labelText_5;
	
	//Traducciones de AccionSubstraerROI.java
	public static String AccionSubstraerROI_actionName;
	public static String AccionSubstraerROI_actionDescription;
	
	//Traducciones de AccionGuardarImagenActual.java
	public static String AccionGuardarImagenActual_saveCurrentImageTooltip;
	/**
	 * Title and message of the error dialog that AccionGuardarComoImagenActual shows when
	 * ControladorImagenes reports no active image model.
	 */
	public static String AccionGuardarImagenActual_saveCurrentImageNoImageSelectedTitle;
	public static String AccionGuardarImagenActual_saveCurrentImageNoImageSelectedErrorMessage;
	public static String AccionGuardarImagenActual_saveCurrentImageErrorTitle;
	public static String AccionGuardarImagenActual_saveCurrentImageAction;
	public static String AccionGuardarImagenActual_3;
	
	
	/**
	 * This block runs once, when the class is first initialized, so every field is already filled
	 * before any caller can read it. The locale in effect at that moment decides the language for
	 * the rest of the run.
	 */
	static
	{
		//Inicializa la clase NLS, que genera los mensajes de traducción a partir
		//del archivo correspondiente al idioma de la máquina local.
		NLS.initializeMessages(BUNDLE_NAME, MessagesNLS.class);
	}

	/**
	 * The constructor is private so that no instances are made. All access goes through the static
	 * fields.
	 */
	private MessagesNLS(){}
}
