/*
 * Holds localized messages as static fields, which NLS.initializeMessages fills from the named
 * bundle when the class first loads.
 */
package com.bravatia.coolimaging.controlador.operador.publico;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingControladorOperadorPublicoNLS extends NLS {
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_controlador_operador_publico"; //$NON-NLS-1$
	/**
	 * Message thrown by InfoOperadorAplicacion for a null name; the next field is thrown for a
	 * null description.
	 */
	public static String InfoOperadorAplicacion_illegalArgumentException_1;
	public static String InfoOperadorAplicacion_illegalArgumentException_2;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingControladorOperadorPublicoNLS.class);
	}

	private ComBravatiaCoolimagingControladorOperadorPublicoNLS() {
	}
}
