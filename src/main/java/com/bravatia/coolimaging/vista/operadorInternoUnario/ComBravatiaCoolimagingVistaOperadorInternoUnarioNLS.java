/*
 * Holds the localized texts used by the unary internal operator set view; on first use of the
 * class, the static block has NLS fill each public static String field from the bundle entry whose
 * key matches the field name.
 */
package com.bravatia.coolimaging.vista.operadorInternoUnario;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS 
			extends NLS {
	/**
	 * Bundle base name; renaming a field below without renaming its key in the bundle leaves that
	 * field unmatched.
	 */
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_vista_operadorInternoUnario"; //$NON-NLS-1$
	
    public static String VistaConjuntoOperadorInternoUnario_selectAllName;
    public static String VistaConjuntoOperadorInternoUnario_selectAllDescription;
    public static String VistaConjuntoOperadorInternoUnario_deselectAllName;
    public static String VistaConjuntoOperadorInternoUnario_deselectAllDescription;
    public static String VistaConjuntoOperadorInternoUnario_deleteAllSelectedElementName;
    public static String VistaConjuntoOperadorInternoUnario_deleteAllSelectedElementDescription;
    public static String VistaConjuntoOperadorInternoUnario_columnName;
    public static String VistaConjuntoOperadorInternoUnario_columnDescription;
    /**
     * The label provider appends the offending column index to this text when asked for a column
     * other than 0 or 1.
     */
    public static String VistaConjuntoOperadorInternoUnario_illegalArgumentException;
    
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.class);
	}

	/**
	 * Private because the class is only read through its static fields.
	 */
	private ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS() {
	}

}
