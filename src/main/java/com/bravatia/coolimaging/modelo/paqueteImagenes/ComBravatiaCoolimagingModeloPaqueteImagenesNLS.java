/*
 * Holds localized error messages for PaqueteImagenes as static strings. NLS fills them from the
 * properties bundle when the class loads.
 */
package com.bravatia.coolimaging.modelo.paqueteImagenes;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingModeloPaqueteImagenesNLS extends NLS {
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_modelo_paqueteImagenes"; //$NON-NLS-1$
	/**
	 * Message 1 is for a null single identifier, and message 2 is for a null identifier vector.
	 */
	public static String PaqueteImagenes_illegalArgumentException_1;
	public static String PaqueteImagenes_illegalArgumentException_2;
	static {
		// Inicializa los mensajes de recursos de modelo paquete imagenes
		NLS.initializeMessages( BUNDLE_NAME, ComBravatiaCoolimagingModeloPaqueteImagenesNLS.class );
	}

	private ComBravatiaCoolimagingModeloPaqueteImagenesNLS() {}
}
