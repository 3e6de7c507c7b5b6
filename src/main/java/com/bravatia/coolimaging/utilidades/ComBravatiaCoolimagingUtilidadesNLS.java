package com.bravatia.coolimaging.utilidades;

import org.eclipse.osgi.util.NLS;

/**Esta clase se usa para identificar los mensajes de texto en los ficheros de
 * traducciones en esta parte del programa (plug-in <i>com.bravatia.coolimaging.utilidades</i>).
 * 
 * Usa como nombre de proyecto de internacionalizacion (ruta de fichero properties a usar):
 * nl.com_bravatia_coolimaging_utilidades
 */

public class ComBravatiaCoolimagingUtilidadesNLS extends NLS {
	/**
	 * The dots of this name become folders when the translation properties files are looked up for
	 * the current locale.
	 */
	private static final String BUNDLE_NAME = "nl.com_bravatia_coolimaging_utilidades";
	
	//Los valores de los campos se cargan desde el fichero de traducciones de acuerdo
	//al locale actual
	
	public static String Utilidades_characterizingReport;
	/**
	 * Each field is filled from the key with exactly its name, so renaming a field requires
	 * renaming its key in every translation file. The fields must stay public, static and
	 * non-final for the loader to assign them.
	 */
	public static String Utilidades_imageResult;
	public static String Utilidades_memory;
	
	public static String CreadorInformes_errorMessage;
	
	public static String Extensiones_illegalArgumentException_1;
	public static String Extensiones_illegalArgumentException_2;
	public static String Extensiones_fileOfROI;
	public static String Extensiones_fileOfImagesPackage;
	public static String Extensiones_fileOfVCGenerator;
	public static String Extensiones_fileOfOperationsChain;
	public static String Extensiones_fileOfCharacterizingReport;
	
	public static String MedidorTiempo_illegalStateException_1;
	public static String MedidorTiempo_illegalStateException_2;
	public static String MedidorTiempo_dayName;
	public static String MedidorTiempo_hourName;
	public static String MedidorTiempo_minuteName;
	public static String MedidorTiempo_secondName;
	
	public static String Sleak_object;
	public static String Sleak_warningMessage;
	public static String Sleak_gc;
	public static String Sleak_image;
	public static String Sleak_cursor;
	public static String Sleak_color;
	public static String Sleak_font;

	static {
		// Inicializa los campos de internacionalizacion
		NLS.initializeMessages(BUNDLE_NAME, ComBravatiaCoolimagingUtilidadesNLS.class);
	}

	/**
	 * No se usa el constructor por defecto porque la clase es solo un acceso
	 * a los textos del plugin.
	 */
	private ComBravatiaCoolimagingUtilidadesNLS() {
	}
}
