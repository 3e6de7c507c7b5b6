/*
 * Holds the localized texts for the operator panels as public static String fields. The static
 * initializer has NLS fill each field from the resource bundle entry whose key equals the field's
 * name, so every value is set when the class first loads, before any panel reads it. The panels
 * use these fields through a static import as labels, tooltips and exception messages.
 */
package com.bravatia.coolimaging.vista.operador;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingVistaOperadorNLS extends NLS {
	/**
	 * NLS turns the dots of this base name into path separators and loads the matching properties
	 * file, with its locale variants, from the classpath. The NON-NLS marker keeps Eclipse's
	 * externalization check from flagging the literal.
	 */
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_vista_operador";//$NON-NLS-1$

	/**
	 * These fields must stay public, static and non-final because NLS assigns them by reflection.
	 * Renaming a field without renaming its bundle key leaves the field holding the NLS
	 * missing-message text instead of the label.
	 */
	public static String PanelOperadorCaracterizacionImagenes_appliedDirectyDescription;
	public static String PanelOperadorCaracterizacionImagenes_appliedDirectyName;
	public static String PanelOperadorCaracterizacionImagenes_buttonAllDestinationDescription;
	public static String PanelOperadorCaracterizacionImagenes_buttonAllDestinationName;
	public static String PanelOperadorCaracterizacionImagenes_buttonApplyOperation;
	public static String PanelOperadorCaracterizacionImagenes_buttonInsertMCGeneratorName;
	public static String PanelOperadorCaracterizacionImagenes_buttonSelectedDestinationDescription;
	public static String PanelOperadorCaracterizacionImagenes_buttonSelectedDestinationName;
	public static String PanelOperadorCaracterizacionImagenes_groupGeneratorsSelection;
	public static String PanelOperadorCaracterizacionImagenes_groupSelectedImageName;
	public static String PanelOperadorCaracterizacionImagenes_illegalArgumentExcepition;
	public static String PanelOperadorCaracterizacionImagenes_insertInVCGeneratorDescription;
	public static String PanelOperadorCaracterizacionImagenes_insertInVCGeneratorName;
	public static String PanelOperadorCaracterizacionImagenes_viewCoordinatedVCGeneratorName;
	public static String PanelOperadorTratamientoImagenes_appliedDirectyDescription;
	public static String PanelOperadorTratamientoImagenes_appliedDirectyName;
	public static String PanelOperadorTratamientoImagenes_buttonAllDestinationDescription;
	public static String PanelOperadorTratamientoImagenes_buttonAllDestinationName;
	public static String PanelOperadorTratamientoImagenes_buttonApplyOperationName;
	public static String PanelOperadorTratamientoImagenes_buttonCreateNewImageDescription;
	public static String PanelOperadorTratamientoImagenes_buttonCreateNewImageName;
	public static String PanelOperadorTratamientoImagenes_buttonInsertOperationName;
	public static String PanelOperadorTratamientoImagenes_buttonOverwriteImageDescription;
	public static String PanelOperadorTratamientoImagenes_buttonOverwriteImageName;
	public static String PanelOperadorTratamientoImagenes_buttonSelectedDestinationDescription;
	public static String PanelOperadorTratamientoImagenes_buttonSelectedDestinationName;
	public static String PanelOperadorTratamientoImagenes_groupImageResultDestination;
	public static String PanelOperadorTratamientoImagenes_groupSelectedChainDestinationName;
	public static String PanelOperadorTratamientoImagenes_groupSelectedImageName;
	public static String PanelOperadorTratamientoImagenes_illegalArgumentException;
	public static String PanelOperadorTratamientoImagenes_insertInChainDescription;
	public static String PanelOperadorTratamientoImagenes_insertInChainName;
	public static String PanelOperadorTratamientoImagenes_viewCoordinateOperationsChainName;
	/**
	 * Each panel's texts share its name as a prefix, so the keys of different panels stay distinct
	 * within the one bundle.
	 */
	public static String PanelSeleccionImagenes_columnDescription;
	public static String PanelSeleccionImagenes_columnImage;
	public static String PanelSeleccionImagenes_errorNotFoundImageMessage;
	public static String PanelSeleccionImagenes_errorSelectImageMessage;
	public static String PanelSeleccionImagenes_illegalArgumentException_1;
	public static String PanelSeleccionImagenes_illegalArgumentException_2;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingVistaOperadorNLS.class);
	}

	/**
	 * The private constructor blocks instantiation, since callers use only the static fields.
	 */
	private ComBravatiaCoolimagingVistaOperadorNLS() {
	}
}
