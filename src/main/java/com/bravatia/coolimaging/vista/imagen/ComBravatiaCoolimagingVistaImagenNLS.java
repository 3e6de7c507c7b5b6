/*
 * Holds the user-visible text for the image view package as public static String fields that
 * Eclipse NLS fills from a properties bundle. The static initializer runs when the class is first
 * loaded, which happens on the first read of any field. It passes the bundle base name and this
 * class to NLS.initializeMessages, which assigns each properties value to the field whose name
 * matches its key. Callers such as the dialog and editor classes read the fields directly.
 */
package com.bravatia.coolimaging.vista.imagen;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS lets initializeMessages set the fields by reflection, so each field must stay
 * public, static, non-final and of type String.
 */
public class ComBravatiaCoolimagingVistaImagenNLS extends NLS {

	/**
	 * Resolved as a resource base name, so the file read is
	 * nl/com_bravatia_coolimaging_vista_imagen.properties plus any locale variants.
	 */
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_vista_imagen";//$NON-NLS-1$


	/**
	 * Label of the only button that DialogoModeloImagen adds to its button bar.
	 */
	public static String DialogoModeloImagen_buttonCloseName;
	
	/**
	 * Message of the IllegalArgumentException that EditorImagen.init throws when its input is not
	 * an EditorInputImagen.
	 */
	public static String EditorImagen_illegalArgumentException;
	
	/**
	 * Message of the IllegalArgumentException that the EditorInputImagen constructor throws for a
	 * null model identifier.
	 */
	public static String EditorInputImagen_illegalArgumentException;
	
	/**
	 * Each field name, numeric suffix included, must match a key in the properties file exactly,
	 * or the field does not receive that key's text.
	 */
	public static String PanelImagenInteractivo_illegalArgumentException_1;
	public static String PanelImagenInteractivo_illegalArgumentException_2;
	public static String PanelImagenInteractivo_illegalArgumentException_3;
	public static String PanelImagenInteractivo_illegalArgumentException_4;
	
	public static String PanelInfoImagen_colorSpace_CMY;
	public static String PanelInfoImagen_colorSpace_CMYK;
	public static String PanelInfoImagen_colorSpace_grayLevels;
	public static String PanelInfoImagen_colorSpace_HLS;
	public static String PanelInfoImagen_colorSpace_HSV;
	public static String PanelInfoImagen_colorSpace_RGB;		
	
	public static String PanelInfoImagen_colorTypeGeneric_10;
	public static String PanelInfoImagen_colorTypeGeneric_11;
	public static String PanelInfoImagen_colorTypeGeneric_12;
	public static String PanelInfoImagen_colorTypeGeneric_13;
	public static String PanelInfoImagen_colorTypeGeneric_14;
	public static String PanelInfoImagen_colorTypeGeneric_15;
	public static String PanelInfoImagen_colorTypeGeneric_2;
	public static String PanelInfoImagen_colorTypeGeneric_3;
	public static String PanelInfoImagen_colorTypeGeneric_4;
	public static String PanelInfoImagen_colorTypeGeneric_5;
	public static String PanelInfoImagen_colorTypeGeneric_6;
	public static String PanelInfoImagen_colorTypeGeneric_7;
	public static String PanelInfoImagen_colorTypeGeneric_8;
	public static String PanelInfoImagen_colorTypeGeneric_9;
	public static String PanelInfoImagen_indexColorModelMessage;
	public static String PanelInfoImagen_labelBitsXPixel;
	public static String PanelInfoImagen_labelColorModel;
	public static String PanelInfoImagen_labelColorSpace;
	public static String PanelInfoImagen_labelDataTypeDataBuffer;
	public static String PanelInfoImagen_labelHeight;
	public static String PanelInfoImagen_labelImageSize;
	public static String PanelInfoImagen_labelNumberColorComponents;
	public static String PanelInfoImagen_labelnumberOfBands;
	public static String PanelInfoImagen_labelTransparencyType;
	public static String PanelInfoImagen_labelWidth;
	public static String PanelInfoImagen_labelXOrigin;
	public static String PanelInfoImagen_labelYOrigin;
	public static String PanelInfoImagen_NoColorModel;
	public static String PanelInfoImagen_opaqueName;
	public static String PanelInfoImagen_translucentName;
	public static String PanelInfoImagen_undefinedType;
	public static String PanelInfoImagen_unknownColorModel;
	
	public static String VistaConjuntoModeloImagenes_dialogErrorInternDescription;
	public static String VistaConjuntoModeloImagenes_dialogErrorInternName;
	

	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingVistaImagenNLS.class);
	}

	/**
	 * The private constructor blocks instances, since the class is used only through its static
	 * fields.
	 */
	private ComBravatiaCoolimagingVistaImagenNLS() {
	}
}
