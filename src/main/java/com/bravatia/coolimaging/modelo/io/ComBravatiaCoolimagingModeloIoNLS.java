/*
 * Loads the model I/O code's localized messages: the static block fills each public static String
 * field from the named bundle on first load.
 */
package com.bravatia.coolimaging.modelo.io;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingModeloIoNLS extends NLS {
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_modelo_io"; //$NON-NLS-1$
	/**
	 * NLS matches each field to the bundle key with its exact name, so renaming a field needs a
	 * matching key change.
	 */
	public static String ConjuntoOperadorInternoUnarioIO_excepcionCargaConjuntoOperadorInternoUnario;
	public static String InformeCaracterizacionIO_labelCharacterizingMeasurement;
	public static String InformeCaracterizacionIO_labelCharacterizingVector;
	public static String InformeCaracterizacionIO_labelPackage;
	public static String InformeCaracterizacionIO_labelImage;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingModeloIoNLS.class);
	}

	private ComBravatiaCoolimagingModeloIoNLS() {
	}

}
