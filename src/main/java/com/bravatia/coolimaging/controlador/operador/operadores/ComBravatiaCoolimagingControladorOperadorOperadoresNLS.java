/*
 * Holds the localized texts used by the application operators of this package and by their
 * parameter panels. When the class is first loaded, the static block has NLS fill each public
 * static String field from the properties bundle named by BUNDLE_NAME, matching every field to the
 * key with the same name. The rest of the package reaches these texts through static imports, so
 * renaming a field also means renaming its key in the bundle.
 */
package com.bravatia.coolimaging.controlador.operador.operadores;

import org.eclipse.osgi.util.NLS;

/**
 * Textos de los operadores de aplicación y de sus paneles. Cada campo se rellena al cargar la clase
 * con la clave del mismo nombre del fichero de propiedades.
 */
public class ComBravatiaCoolimagingControladorOperadorOperadoresNLS extends NLS {
	/**
	 * Base name of the properties bundle, written without a file extension because NLS resolves
	 * the locale variants from it.
	 */
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_controlador_operador_operadores"; //$NON-NLS-1$

	/**
	 * Texts of the composition operator: its name, its description and the labels of its two
	 * source images.
	 */
	public static String OperadorAplicacionComposicion_description;
	public static String OperadorAplicacionComposicion_firstImage;
	public static String OperadorAplicacionComposicion_name;
	public static String OperadorAplicacionComposicion_secondImage;
	public static String OperadorAplicacionConversionEspacioColor_description;
	public static String OperadorAplicacionConversionEspacioColor_name;
	public static String OperadorAplicacionEscalado_description;
	public static String OperadorAplicacionEscalado_name;
	public static String OperadorAplicacionExtremos_description;
	public static String OperadorAplicacionExtremos_maximum;
	public static String OperadorAplicacionExtremos_minimum;
	public static String OperadorAplicacionExtremos_name;
	public static String OperadorAplicacionHistograma_band;
	public static String OperadorAplicacionHistograma_description;
	public static String OperadorAplicacionHistograma_name;
	public static String OperadorAplicacionRegionInteres_description;
	public static String OperadorAplicacionRegionInteres_errorNoROI;
	public static String OperadorAplicacionRegionInteres_name;
	/**
	 * Label of the single source image, shared by every operator whose information is built with
	 * infoImagenFuente in the base class.
	 */
	public static String OperadorAplicacion_sourceImage;
	/**
	 * Panel texts follow: field labels, list options and validation messages.
	 * PanelInfoOperadorEscalado_errorFactor is bound with the label of the failing field, so its
	 * text takes one argument.
	 */
	public static String PanelInfoOperadorComposicion_errorAlpha;
	public static String PanelInfoOperadorComposicion_labelAlpha;
	public static String PanelInfoOperadorConversionEspacioColor_colorSpaceCIEXYZ;
	public static String PanelInfoOperadorConversionEspacioColor_colorSpaceGray;
	public static String PanelInfoOperadorConversionEspacioColor_colorSpaceLinearRGB;
	public static String PanelInfoOperadorConversionEspacioColor_colorSpaceSRGB;
	public static String PanelInfoOperadorConversionEspacioColor_labelColorSpace;
	public static String PanelInfoOperadorEscalado_errorFactor;
	public static String PanelInfoOperadorEscalado_interpolationBicubic;
	public static String PanelInfoOperadorEscalado_interpolationBilinear;
	public static String PanelInfoOperadorEscalado_interpolationNearest;
	public static String PanelInfoOperadorEscalado_labelFactorX;
	public static String PanelInfoOperadorEscalado_labelFactorY;
	public static String PanelInfoOperadorEscalado_labelInterpolation;
	public static String PanelInfoOperadorHistograma_errorBins;
	public static String PanelInfoOperadorHistograma_errorRange;
	public static String PanelInfoOperadorHistograma_labelBins;
	public static String PanelInfoOperadorHistograma_labelMaximum;
	public static String PanelInfoOperadorHistograma_labelMinimum;
	public static String PanelInfoOperador_groupParameters;
	public static String PanelInfoOperador_noParameters;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingControladorOperadorOperadoresNLS.class);
	}

	/**
	 * The class only holds static texts and is not meant to be instantiated.
	 */
	private ComBravatiaCoolimagingControladorOperadorOperadoresNLS() {
	}
}
