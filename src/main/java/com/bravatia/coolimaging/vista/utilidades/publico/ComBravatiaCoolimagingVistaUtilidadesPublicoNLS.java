/*
 * Holds localized message texts that the static initializer loads once from the named bundle,
 * filling each public static field from the key matching its name.
 */
package com.bravatia.coolimaging.vista.utilidades.publico;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingVistaUtilidadesPublicoNLS extends NLS {
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_vista_utilidades_publico"; //$NON-NLS-1$
	/**
	 * These four texts are the exception messages for the details dialog's argument checks.
	 */
	public static String DialogoDetalles_illegalArgumentException_1;
	public static String DialogoDetalles_illegalArgumentException_2;
	public static String DialogoDetalles_illegalArgumentException_3;
	public static String DialogoDetalles_illegalArgumentException_4;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME,
				ComBravatiaCoolimagingVistaUtilidadesPublicoNLS.class);
		
	}

	private ComBravatiaCoolimagingVistaUtilidadesPublicoNLS() {
	}
}
