/*
 * Holds this package's localized message texts: the static initializer has Eclipse NLS fill each
 * public static String field from the bundle key with the same name.
 */
package com.bravatia.coolimaging.modelo.io.xml;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingModeloIoXmlNLS extends NLS {
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_modelo_io_xml"; //$NON-NLS-1$

	private ComBravatiaCoolimagingModeloIoXmlNLS() {
	}

	/**
	 * Renaming a field means renaming its bundle key as well.
	 */
	public static String ArbolOperacionesHandler_exceptionLoadOperation_1;
	public static String ArbolOperacionesHandler_exceptionLoadOperation_2;
	public static String ArbolOperacionesHandler_exceptionNotSameClassOperation;
	
	public static String PaqueteImagenesXml_nullPointerException_1;
	public static String PaqueteImagenesXml_nullPointerException_2;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingModeloIoXmlNLS.class);
	}
}
