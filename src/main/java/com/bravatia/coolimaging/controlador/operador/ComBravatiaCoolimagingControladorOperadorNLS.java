/*
 * Holds the localized texts used by the operator controllers as public static String fields, which
 * NLS fills from a properties bundle when the class loads. The static initializer binds each field
 * to the bundle key with exactly the same name, so renaming a field also means renaming its key.
 * ControladorOperadorCaracterizacionImagenes reads these fields directly as dialog titles,
 * messages, button labels and exception texts.
 */
package com.bravatia.coolimaging.controlador.operador;

import org.eclipse.osgi.util.NLS;

public class ComBravatiaCoolimagingControladorOperadorNLS 
												extends NLS 
{
	
	/**
	 * NLS resolves this base name as a path,
	 * nl/com_bravatia_coolimaging_controlador_operador, plus locale suffixes and
	 * .properties.
	 */
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_controlador_operador"; //$NON-NLS-1$
	
	/**
	 * Read by ControladorOperadorCaracterizacionImagenes; for example, _illegalArgumentException_1
	 * is thrown when the operator is null, and _2 when its type is not
	 * OPERADOR_CARACTERIZACION_IMAGEN.
	 */
	public static String ControladorOperadorCaracterizacionImagenes_buttonCloseName;
	public static String ControladorOperadorCaracterizacionImagenes_createContentsMessage;
	public static String ControladorOperadorCaracterizacionImagenes_createContentsTitle;
	public static String ControladorOperadorCaracterizacionImagenes_dialogErrorCharacterizingMessage;
	public static String ControladorOperadorCaracterizacionImagenes_dialogErrorCharacterizingTitle;
	public static String ControladorOperadorCaracterizacionImagenes_dialogErrorDataValidationTitle;
	public static String ControladorOperadorCaracterizacionImagenes_dialogErrorOperationApplyMessage;
	public static String  ControladorOperadorCaracterizacionImagenes_dialogErrorOperationApplyTitle;
	public static String ControladorOperadorCaracterizacionImagenes_illegalArgumentException_1;
	public static String ControladorOperadorCaracterizacionImagenes_illegalArgumentException_2;
	public static String ControladorOperadorCaracterizacionImagenes_vectorName;

	/**
	 * Same naming pattern of controller prefix, underscore, then key; the characterization
	 * controller shown never reads this group.
	 */
	public static String ControladorOperadorTratamientoImagenes_buttonCloseName;
	public static String ControladorOperadorTratamientoImagenes_createControlMessage;
	public static String ControladorOperadorTratamientoImagenes_createControlTitle;
	public static String ControladorOperadorTratamientoImagenes_dialogErrorDataValidationTitle;
	public static String ControladorOperadorTratamientoImagenes_dialogErrorInputDataValidation;
	public static String 	ControladorOperadorTratamientoImagenes_dialogErrorOperationApplyMessage;
	public static String ControladorOperadorTratamientoImagenes_dialogErrorOperationApplyTitle;
	public static String ControladorOperadorTratamientoImagenes_dialogErrorOperationInsertMessage_1;
	public static String ControladorOperadorTratamientoImagenes_dialogErrorOperationInsertMessage_2;
	public static String ControladorOperadorTratamientoImagenes_dialogErrorOperationInsertTitle_1;
	public static String ControladorOperadorTratamientoImagenes_dialogErrorOperationInsertTitle_2;
	public static String ControladorOperadorTratamientoImagenes_dialogErrorOperationMessage;
	public static String ControladorOperadorTratamientoImagenes_dialogErrorOperationTitle;
	public static String ControladorOperadorTratamientoImagenes_illegalArgumentException_1;
	public static String ControladorOperadorTratamientoImagenes_illegalArgumentException_2;
	
	static {
		// Runs once, on first use of the class, before any field is read; NLS assigns each field
		// from the key with its name.
		NLS.initializeMessages( BUNDLE_NAME, ComBravatiaCoolimagingControladorOperadorNLS.class );
	}

	/**
	 * Private so the class is never instantiated and serves only as a holder of static fields.
	 */
	private ComBravatiaCoolimagingControladorOperadorNLS() {
	}
	
}
