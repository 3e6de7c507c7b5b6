/*
 * Holds the translated user-interface texts of the image-package views as public static String
 * fields, which are filled once when the class is first loaded. The static initializer passes the
 * bundle base name and this class to NLS.initializeMessages. That call matches each property key
 * to the field of the same name and assigns its text. Callers such as PanelThumbnails read the
 * fields directly, for example as exception messages, so they need no instance and no lookup call.
 */
package com.bravatia.coolimaging.vista.paqueteImagenes;

import org.eclipse.osgi.util.NLS;

/**
 * Extends NLS only to use its reflective message loading, so every member here is static.
 */
public class ComBravatiaCoolimagingVistaPaqueteImagenesNLS extends NLS {
	/**
	 * Base name of the properties bundle, written dot-separated as a class-path location; NLS
	 * picks the file for the current locale from this base. If it changes, the properties files
	 * must move to match or the fields get no translated text.
	 */
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_vista_paqueteImagenes"; //$NON-NLS-1$

	/**
	 * Each field name must equal a key in the bundle, because NLS assigns the fields by name
	 * through reflection. Renaming a field without renaming its key leaves that field without its
	 * text. The fields stay non-final so the loader can assign them after class initialization
	 * starts.
	 */
	public static String GestorVisualPaquetesImagenesAplicacion_buttonAllDestinationDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonAllDestinationName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonAllOriginDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonAllOriginName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonCompleteAllDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonCompleteAllName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonCompleteDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonCompleteName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonCreateDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonCreateName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonDeleteDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonDeleteName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonEmptyDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonEmptyName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonOriginSelectedDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonOriginSelectedName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonRefreshName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonSelectDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonSelectedDestinationDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonSelectedDestinationName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonSelectName;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonSelectPackageDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonTransferDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_buttonTransferName;
	public static String GestorVisualPaquetesImagenesAplicacion_destinationGroupName;
	public static String GestorVisualPaquetesImagenesAplicacion_dialogConfirmationDeleteAllPackagesMessage;
	public static String GestorVisualPaquetesImagenesAplicacion_dialogConfirmationDeletePackagesTitle;
	public static String GestorVisualPaquetesImagenesAplicacion_dialogConfirmationDeleteSelectedPackagesMessage;
	public static String GestorVisualPaquetesImagenesAplicacion_globalGroupCreateImagePackageName;
	public static String GestorVisualPaquetesImagenesAplicacion_globalGroupDeleteImagePackageName;
	public static String GestorVisualPaquetesImagenesAplicacion_globalGroupTransferImageName;
	public static String GestorVisualPaquetesImagenesAplicacion_groupOptionsImagePackageName;
	/**
	 * Numbered keys _1 to _5 are separate entries, so each argument check that uses one can show
	 * its own text.
	 */
	public static String GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_1;
	public static String GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_2;
	public static String GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_3;
	public static String GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_4;
	public static String GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_5;
	public static String GestorVisualPaquetesImagenesAplicacion_labelColumnDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_labelColumnName;
	public static String GestorVisualPaquetesImagenesAplicacion_labelHeightDimensionDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_labelHeightDimensionName;
	public static String GestorVisualPaquetesImagenesAplicacion_optionsGroupDeletePackageName;
	public static String GestorVisualPaquetesImagenesAplicacion_originGroupName;
	public static String GestorVisualPaquetesImagenesAplicacion_textColumnDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_textHeightDimensionDescription;
	public static String GestorVisualPaquetesImagenesAplicacion_viewCoordinateImagesPackageName;
	/**
	 * Used by PanelThumbnails. _1 is thrown when insertarThumbnail gets a null image and _2 when
	 * it gets a null ID. _3 is thrown when getIDThumbnail, getThumbnail(int) or
	 * eliminarThumbnail(int) get an index outside 0 to size minus one, for example index 3 on a
	 * panel holding 3 thumbnails. _4 is thrown when setAlto or setParametrosVisualizacion get a
	 * height of zero or less.
	 */
	public static String PanelThumbnails_illegalArgumentException_1;
	public static String PanelThumbnails_illegalArgumentException_2;
	public static String PanelThumbnails_illegalArgumentException_3;
	public static String PanelThumbnails_illegalArgumentException_4;
	/**
	 * Actions come as a Name key and a Description key read separately, so both need an entry in
	 * each translated bundle.
	 */
	public static String PanelThumbnailsPaqueteImagenes_actionDeleteThumbnailsSelectedDescription;
	public static String PanelThumbnailsPaqueteImagenes_actionDeleteThumbnailsSelectedName;
	public static String PanelThumbnailsPaqueteImagenes_actionDeselectAllDescription;
	public static String PanelThumbnailsPaqueteImagenes_actionDeselectAllName;
	public static String PanelThumbnailsPaqueteImagenes_actionSelectAllDescription;
	public static String PanelThumbnailsPaqueteImagenes_actionSelectAllName;
	public static String VistaConjuntoPaqueteImagenes_actionCreateImagesPackageDescription;
	public static String VistaConjuntoPaqueteImagenes_actionCreateImagesPackageName;
	public static String VistaConjuntoPaqueteImagenes_actionDeleteImagePackagesDescription;
	public static String VistaConjuntoPaqueteImagenes_actionDeleteImagePackagesName;
	public static String VistaConjuntoPaqueteImagenes_actionDeselectAllDescription;
	public static String VistaConjuntoPaqueteImagenes_actionDeselectAllName;
	public static String VistaConjuntoPaqueteImagenes_actionRenameImagesPackageDescription;
	public static String VistaConjuntoPaqueteImagenes_actionRenameImagesPackageName;
	public static String VistaConjuntoPaqueteImagenes_actionSavePackageDescription;
	public static String VistaConjuntoPaqueteImagenes_actionSavePackageName;
	public static String VistaConjuntoPaqueteImagenes_actionSelectAllDescription;
	public static String VistaConjuntoPaqueteImagenes_actionSelectAllName;
	public static String VistaConjuntoPaqueteImagenes_imagePackageExistsMessage;
	public static String VistaConjuntoPaqueteImagenes_imageRenamePackageMessage;
	public static String VistaConjuntoPaqueteImagenes_inputDialogRenamePackageDescription;
	public static String VistaConjuntoPaqueteImagenes_inputDialogRenamePackageName;
	public static String VistaCoordinadaPaqueteImagenes_header;
	public static String VistaPaqueteImagenes_actionDeleteIDSelectedPackageDescription;
	public static String VistaPaqueteImagenes_actionDeleteIDSelectedPackageName;
	public static String VistaPaqueteImagenes_actionDeselectAllDescription;
	public static String VistaPaqueteImagenes_actionDeselectAllName;
	public static String VistaPaqueteImagenes_actionSelectAllDescription;
	public static String VistaPaqueteImagenes_actionSelectAllName;
	public static String VistaPaquetesImagenes_selectImage;
	public static String VistaPaquetesImagenes_actionActiveTextModeDescription;
	public static String VistaPaquetesImagenes_actionActiveTextModeName;
	public static String VistaPaquetesImagenes_actionActiveThumbnailsModeDescription;
	public static String VistaPaquetesImagenes_actionActiveThumbnailsModeName;
	public static String VistaPaquetesImagenes_actionCleanPackageDescription;
	public static String VistaPaquetesImagenes_actionCleanPackageName;
	public static String VistaPaquetesImagenes_actionDeleteSelectedImagesDescription;
	public static String VistaPaquetesImagenes_actionDeleteSelectedImagesName;
	public static String VistaPaquetesImagenes_actionDeselectAllDescription;
	public static String VistaPaquetesImagenes_actionDeselectAllName;
	public static String VistaPaquetesImagenes_actionInsertImageDirectoryDescription;
	public static String VistaPaquetesImagenes_actionInsertImageDirectoryName;
	public static String VistaPaquetesImagenes_actionInsertImagesDescription;
	public static String VistaPaquetesImagenes_actionInsertImagesName;
	public static String VistaPaquetesImagenes_actionInsertWorkspaceImagesDescription;
	public static String VistaPaquetesImagenes_actionInsertWorkspaceImagesName;
	public static String VistaPaquetesImagenes_actionMaximizeMinimizePackageDescription;
	public static String VistaPaquetesImagenes_actionMaximizeMinimizePackageName;
	public static String VistaPaquetesImagenes_actionMaximizeMinimizeRegionImageDescription;
	public static String VistaPaquetesImagenes_actionMaximizeMinimizeRegionImageName;
	public static String VistaPaquetesImagenes_actionOpenPackageDescription;
	public static String VistaPaquetesImagenes_actionOpenPackageName;
	public static String VistaPaquetesImagenes_actionSelectAllDescription;
	public static String VistaPaquetesImagenes_actionSelectAllName;
	/**
	 * The text-mode warning uses a Name key while the thumbnails warning uses a Title key, so the
	 * key names of these two dialogs are not parallel.
	 */
	public static String VistaPaquetesImagenes_dialogConfirmationWarningTextDescription;
	public static String VistaPaquetesImagenes_dialogConfirmationWarningTextName;
	public static String VistaPaquetesImagenes_dialogConfirmationWarningThumbnailsDescription;
	public static String VistaPaquetesImagenes_dialogConfirmationWarningThumbnailsTitle;
	public static String VistaPaquetesImagenes_dialogSelectPackageName;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingVistaPaqueteImagenesNLS.class);
	}

	/**
	 * The private constructor keeps the class from being instantiated, so the texts are reached
	 * only as static fields. The first read of any field runs the static initializer and loads the
	 * whole bundle.
	 */
	private ComBravatiaCoolimagingVistaPaqueteImagenesNLS() {
	}
}
