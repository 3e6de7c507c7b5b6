/*
 * Holds the error message texts used by Imagen. When the class loads, NLS fills the public static
 * fields from the named properties bundle.
 */
package com.bravatia.coolimaging.libreriaimagenes.imagen.publico;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingLibreriaimagenesImagenPublicoNLS extends
	NLS
{

	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_libreriaimagenes_imagen_publico"; 

	private ComBravatiaCoolimagingLibreriaimagenesImagenPublicoNLS()
	{
	}

	// Mensajes de los errores
	public static String Imagen_illegalArgumentException_1;
	/**
	 * Passed to NLS.bind with the requested format as its argument when guardarImagen rejects a
	 * format.
	 */
	public static String Imagen_exceptionFormatSaveNotSupported;
	
	static
	{
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingLibreriaimagenesImagenPublicoNLS.class);
	}
}
