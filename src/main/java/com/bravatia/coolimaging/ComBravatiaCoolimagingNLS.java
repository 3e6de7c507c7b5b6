/*
 * Loads localized user-interface strings into static fields when the class is first initialized.
 * The static block passes the bundle name and this class to NLS.initializeMessages, which fills
 * each public static String field whose name matches a key in the bundle. Callers such as the
 * action bar advisor and Configurador read these fields directly, so their first access triggers
 * the load.
 */
package com.bravatia.coolimaging;

import org.eclipse.osgi.util.NLS;

/**
 * Clase que implementa el soporte para la internacionalización.
 */
public class ComBravatiaCoolimagingNLS extends NLS {
  /**
   * NLS turns this dotted base name into a path (nl/com_bravatia_coolimaging) and picks the
   * properties file that best matches the default locale.
   */
  private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging"; //$NON-NLS-1$

  /**
   * Each field name must equal a bundle key exactly, so renaming a field without renaming its key
   * breaks that string's lookup.
   */
  public static String ApplicationActionBarAdvisor_actionAbout;
  public static String ApplicationActionBarAdvisor_actionDynamicHelp;
  public static String ApplicationActionBarAdvisor_menuROI;
  public static String ApplicationActionBarAdvisor_actionExit;
  public static String ApplicationActionBarAdvisor_actionHelpContent;
  public static String ApplicationActionBarAdvisor_actionHelpSearch;
  public static String ApplicationActionBarAdvisor_actionPreferences;
  public static String ApplicationActionBarAdvisor_actionSaveAsDescription;
  public static String ApplicationActionBarAdvisor_actionSaveAsName;
  public static String ApplicationActionBarAdvisor_actionSaveDescription;
  public static String ApplicationActionBarAdvisor_actionSaveName;
  public static String ApplicationActionBarAdvisor_menuFile;
  public static String ApplicationActionBarAdvisor_menuHelp;
  public static String ApplicationActionBarAdvisor_menuImageCharacterizing;
  public static String ApplicationActionBarAdvisor_menuImageProcessing;
  public static String ApplicationActionBarAdvisor_menuPerspective;
  public static String ApplicationActionBarAdvisor_menuShowViews;
  public static String ApplicationActionBarAdvisor_menuTools;
  public static String ApplicationActionBarAdvisor_menuView;
  public static String ApplicationWorkbenchAdvisor_closeApplicationMessage;
  public static String ApplicationWorkbenchAdvisor_closeApplicationTitle;
  public static String Configurador_DialogErrorLoadClassTitle;
  public static String Configurador_DialogErrorLoadIndexMessage;
  public static String Configurador_DialogErrorLoadIndexTitle;
  public static String Configurador_DialogErrorSavePreferencesMessage;
  public static String Configurador_DialogErrorSavePreferencesTitle;
  public static String Configurador_exceptionNoJAIMessage;
  public static String CoolImagingApplication_DialogErrorConfigurationMessage;
  public static String CoolImagingApplication_DialogErrorConfigurationTitle;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingNLS.class);
  }

  /**
   * The class only holds static fields, so it is never instantiated.
   */
  private ComBravatiaCoolimagingNLS() {}
}
