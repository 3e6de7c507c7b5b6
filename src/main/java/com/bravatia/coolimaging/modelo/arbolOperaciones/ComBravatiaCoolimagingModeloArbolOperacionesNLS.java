/*
 * Holds localized message strings for this package; when the class loads, NLS.initializeMessages
 * fills each public static String field from the bundle entry whose key matches the field's name.
 */
package com.bravatia.coolimaging.modelo.arbolOperaciones;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("nls")
public class ComBravatiaCoolimagingModeloArbolOperacionesNLS extends NLS {
  private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_modelo_arbolOperaciones"; //$NON-NLS-1$

  public static String NodoCategoria_illegalArgumentException;
  
  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingModeloArbolOperacionesNLS.class);
  }

  private ComBravatiaCoolimagingModeloArbolOperacionesNLS() {
  }
}
