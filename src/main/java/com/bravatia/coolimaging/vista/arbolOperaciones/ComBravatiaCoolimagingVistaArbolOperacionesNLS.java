/*
 * Loads this package's localized strings from the
 * nl.com_bravatia_coolimaging_vista_arbolOperaciones bundle; when the class loads, NLS fills each
 * public static String field whose name matches a key in that bundle.
 */
package com.bravatia.coolimaging.vista.arbolOperaciones;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingVistaArbolOperacionesNLS extends NLS{
	private static final String BUNDLE_NAME = 
		"nl.com_bravatia_coolimaging_vista_arbolOperaciones"; 
	
	public static String MenuArbolOperacionesCaracterizacionImagenes_illegalArgumentException;
	public static String MenuArbolOperacionesTratamientoImagenes_illegalArgumentException;
	public static String MenuBarArbol_menuManager;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingVistaArbolOperacionesNLS.class);
	}

	private ComBravatiaCoolimagingVistaArbolOperacionesNLS() {	
	}

}
