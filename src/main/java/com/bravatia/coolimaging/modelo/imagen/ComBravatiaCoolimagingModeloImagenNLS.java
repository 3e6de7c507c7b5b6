/*
 * Loads the image model's localized messages: on first class load, the static block fills each
 * public static String field from the named bundle.
 */
package com.bravatia.coolimaging.modelo.imagen;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingModeloImagenNLS extends NLS {
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_modelo_imagen"; //$NON-NLS-1$
	public static String ModeloImagen_illegalArgumentException_1;
	public static String ModeloImagen_illegalArgumentException_2;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingModeloImagenNLS.class);
	}

	private ComBravatiaCoolimagingModeloImagenNLS() {
	}

}
