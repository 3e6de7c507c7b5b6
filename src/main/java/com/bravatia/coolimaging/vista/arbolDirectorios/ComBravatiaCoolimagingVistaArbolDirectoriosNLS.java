/*
 * Loads the directory tree view's localized strings: when the class loads, the static block fills
 * each public String field from the named message bundle, matching the field name to a bundle key.
 */
package com.bravatia.coolimaging.vista.arbolDirectorios;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingVistaArbolDirectoriosNLS extends NLS
{
  private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_vista_arbolDirectorios";

  static {
    NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingVistaArbolDirectoriosNLS.class);
  }

  /**
   * Renaming a field without renaming its bundle key breaks the lookup, so the field gets no
   * translated text.
   */
  public static String VistaArbolDirectorios_buttonDescription;
  public static String VistaArbolDirectorios_buttonName;
  public static String VistaArbolDirectorios_dialogDirectory;
  public static String VistaArbolDirectorios_dialogDirectoryDescription;
  public static String VistaArbolDirectorios_workspace;

  private ComBravatiaCoolimagingVistaArbolDirectoriosNLS() { /*cannot be instanciated*/ }
}
