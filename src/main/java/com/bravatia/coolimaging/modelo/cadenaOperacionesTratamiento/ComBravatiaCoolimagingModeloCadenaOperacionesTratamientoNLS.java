/*
 * Holds the localized messages for the treatment chain classes; when the class loads,
 * NLS.initializeMessages fills each public static String field from the bundle entry whose key
 * matches its name.
 */
package com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("nls")
public class ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS extends NLS {
  private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_modelo_cadenaOperacionesTratamiento"; //$NON-NLS-1$

  /**
   * Thrown by CadenaOperacionesTratamiento.operar when no input image is registered.
   */
  public static String CadenaOperacionesTratamiento_illegalStateException;
  /**
   * Text placed before the chain ID in the processing error.
   */
  public static String CadenaOperacionesTratamiento_excepcionProcesadoCadenaOperacionesTratamiento_1;
  /**
   * Text placed after the chain ID in the processing error.
   */
  public static String CadenaOperacionesTratamiento_excepcionProcesadoCadenaOperacionesTratamiento_2;
  /**
   * Bound with the operator name as {0} and the required operator type as {1} when a loaded
   * operator has the wrong type.
   */
  public static String CadenaOperacionesTratamiento_exception_1;
  /**
   * Bound with the operator name as {0} when a loaded operator cannot be found.
   */
  public static String CadenaOperacionesTratamiento_exception_2;
  /**
   * Used when an element is built from an operator that is not an image treatment operator.
   */
  public static String ElementoCadenaOperacionesTratamiento_illegalArgumentException;
  public static String ProcesadorPaquetesTratamiento_beginTaskPackageProcessing;
  public static String ProcesadorPaquetesTratamiento_chainName;
  public static String ProcesadorPaquetesTratamiento_confirmationSavePackage;
  public static String ProcesadorPaquetesTratamiento_errorReport;
  public static String ProcesadorPaquetesTratamiento_illegalArgumentException_1;
  public static String ProcesadorPaquetesTratamiento_illegalArgumentException_2;
  public static String ProcesadorPaquetesTratamiento_jobPackageProcessing;
  public static String ProcesadorPaquetesTratamiento_packageProcessingAbortMessage_1;
  public static String ProcesadorPaquetesTratamiento_packageProcessingAbortMessage_2;
  public static String ProcesadorPaquetesTratamiento_packageProcessingAbortTitle;
  public static String ProcesadorPaquetesTratamiento_packageReport;
  public static String ProcesadorPaquetesTratamiento_subTaskChain_1;
  public static String ProcesadorPaquetesTratamiento_reportMessage_1package;
  public static String ProcesadorPaquetesTratamiento_reportMessage_2orMorePackages;
  public static String ProcesadorPaquetesTratamiento_reportTile_2orMorePackages;
  public static String ProcesadorPaquetesTratamiento_reportTitle_1package;
  public static String ProcesadorPaquetesTratamiento_errorCreateOutputFolder;
      
  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.class);
  }

  /**
   * Private, so the class is only used for its static fields.
   */
  private ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS() {
  }
}
