/*
 * Holds localized error messages as public static String fields. When the class loads,
 * NLS.initializeMessages fills each field from the properties bundle whose key matches the field
 * name. The operator and operator-set classes throw these messages.
 */
package com.bravatia.coolimaging.modelo.operadorInternoUnario;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS extends NLS {
	/**
	 * NLS reads this base name as a properties path, with dots turned into slashes, and adds
	 * locale suffixes when looking it up.
	 */
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_modelo_operadorInternoUnario"; //$NON-NLS-1$
	/**
	 * Each key in the bundle must match one of these field names exactly, or that field gets no
	 * message from the bundle.
	 */
	public static String ConjuntoOperadorInternoUnario_illegalArgumentException;
	public static String OperadorInternoUnario_illegalArgumentException_1;
	public static String OperadorInternoUnario_illegalArgumentException_2;
	public static String OperadorInternoUnario_illegalArgumentException_3;
	public static String OperadorInternoUnario_illegalArgumentException_4;
	static {
		// inicializar los mensajes de recursos de modelo operador
		NLS.initializeMessages( BUNDLE_NAME, ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS.class );
	}

	private ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS() {}
}
