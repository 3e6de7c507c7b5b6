/*
 * Holds the localized messages for the interface components. The static block makes NLS load the
 * named bundle and set each public static String field whose name matches a key, so the field
 * names must stay in step with the keys in the properties file.
 */
package com.bravatia.coolimaging.libreriaimagenes.interfaz;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingLibreriaimagenesInterfazNLS extends
	NLS
{

	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_libreriaimagenes_interfaz"; 

	/**
	 * Private, so the class is used only through its static fields.
	 */
	private ComBravatiaCoolimagingLibreriaimagenesInterfazNLS()
	{
	}

	// Mensajes del objeto interfaz DisplayHistogram
	public static String DisplayHistogram_bandHistogram;
	
	// Mensajes del objeto interfaz DisplayJAIConGraficos
	public static String DisplayJAIConGraficos_illegalArgumentException_1;
	public static String DisplayJAIConGraficos_illegalArgumentException_2;
	public static String DisplayJAIConGraficos_illegalArgumentException_3;
	public static String DisplayJAIConGraficos_illegalArgumentException_4;
	
	// Mensajes del objeto interfaz DisplayJAIConZoom
	public static String DisplayJAIConZoom_illegalArgumentException_1;
	
	// Mensajes del objeto interfaz DisplayThumbnail
	public static String DisplayThumbnail_illegalArgumentException_1;
	public static String DisplayThumbnail_illegalArgumentException_2;
	public static String DisplayThumbnail_illegalArgumentException_3;
	
	// Mensajes del objeto interfaz PanelImagen
	public static String PanelImagen_illegalArgumentException_1;
	public static String PanelImagen_illegalArgumentException_2;
	
	static
	{
		// Runs once when the class loads, before any display reads a field.
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.class);
	}
}
