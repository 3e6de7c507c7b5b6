/*
 * Holds this package's exception messages as static fields, filled from the named bundle at class
 * load; each field name must match a bundle key.
 */
package com.bravatia.coolimaging.excepcion;

import org.eclipse.osgi.util.NLS;

/**
 * Esta clase es wrapper utilizado para cargar información localizada correspondiente a la internacionalización.
 * 
 */
public class ComBravatiaCoolimagingExcepcionNLS extends NLS {
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_excepcion"; //$NON-NLS-1$
	public static String ExcepcionCargaConjuntoOperadorInternoUnario_exception_1
;
	public static String ExcepcionCargaImagen_exception_1;
	public static String ExcepcionCargaInformeCaracterizacion_exception_1;
	public static String ExcepcionCargaPaqueteImagenes_exception_1;
	/**
	 * Label placed after a blank line, between message and details, by the two-argument
	 * ExcepcionCoolImaging constructor.
	 */
	public static String ExcepcionCoolImaging_details;
	public static String ExcepcionGuardadoConjuntoOperadorInternoUnario_exception_1
;
	public static String ExcepcionGuardadoConjuntoOperadorInternoUnario_exception_2
;
	public static String ExcepcionGuardadoImagen_exception_1;
	public static String ExcepcionGuardadoInformeCaracterizacion_exception_1;
	public static String ExcepcionGuardadoInformeCaracterizacion_exception_2;
	/**
	 * Used as a NLS.bind pattern taking the package identifier and file name, not as a prefix like
	 * the others.
	 */
	public static String ExcepcionGuardadoPaqueteImagenes_exception_1;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingExcepcionNLS.class);
	}

	private ComBravatiaCoolimagingExcepcionNLS() {
	}
}
