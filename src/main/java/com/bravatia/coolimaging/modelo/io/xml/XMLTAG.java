/*
 * Element names used by this package's XML readers and writers, grouped by document kind:
 * operation trees, VC generator files and image packages.
 */
package com.bravatia.coolimaging.modelo.io.xml;

public class XMLTAG {
	public class ArbolOperaciones{
		public static final String RAIZ_PROCESAMIENTO_IMAGENES = "image_processing_index";
		public static final String RAIZ_CARACTERIZACION_IMAGENES = "image_characterizing_index";
		public static final String CATEGORIA = "category";
		public static final String OPERACION  =  "operation";
		public static final String NOMBRE  = "name";
		public static final String UBICACION_CLASE = "class_location";
		public static final String LENGUAJE = "lang";
		public static final String PAIS = "country";
		public static final String VARIANTE = "variant";
	}
	
	public class GeneradorVC{
		public static final String RAIZ_GENERADOR_VC = "G_VC";
		/**
		 * Same text as PaqueteImagenes.ID_NAME.
		 */
		public static final String ID_NAME = "id_name";
		public static final String GENERADOR_MC = "G_MC";
		public static final String ID = "id";
		public static final String RUTA_PARAMETROS = "path_parameter";
	}
	
	public class PaqueteImagenes{
		/**
		 * PaqueteImagenesXml.leer checks the root against this same text written as a literal, so
		 * changing only this constant breaks reading packages.
		 */
		public static final String RAIZ_PAQUETE_IMAGENES = "image_package";
		public static final String ID_NAME = "id_name";
		public static final String RUTA_IMAGENES = "image_path";		
	}
}
