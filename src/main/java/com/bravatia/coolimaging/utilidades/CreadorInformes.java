package com.bravatia.coolimaging.utilidades;

/**Esta clase genera texto para los informes de resultados.
 * Sirve de ayuda al generar los informes para incluir elementos 
 * comunes en varios lugares de los distintos informes.
 */
public class CreadorInformes {

	/**Constructor privado. Para evitar la creación de un objeto de la clase
	 * ya que todos los métodos son estáticos.
	 */
	private CreadorInformes(){		super();	}
	
	/**Devuelve el texto correspondiente a un elemento individual
	 * en una lista de elementos.
	 * @param elemento elemento de la lista
	 * @return elemento de lista correspondiente al elemento de la lista pasado
	 */
	public static String getElementoLista(String elemento){
		return "* " + elemento;
	}

	/**Devuelve el texto para el separador de línea. Se empleará
	 * este separador concretamente para generar una nueva línea de texto.
	 * @return texto correspondiente al separador de línea
	 */
	public static String getSiguienteLinea(){
		// Always "\n", whatever the platform's line separator is.
		return "\n";
	}

	/**Devuelve el texto para el separador de párrafo. Se empleará
	 * este separador concretamente para generar un nuevo párrafo de texto.
	 * @return texto correspondiente al separador de párrafo
	 */
	public static String getSiguienteParrafo(){
		return "\n\n";
	}

	/**Devuelve el texto para un título importante de una sección,
	 * capítulo, etc.
	 * @param nivelImportancia importancia del título
	 * (0: mayor importancia, mayor número: menor importancia)
	 * @param titulo texto correspondiente al título
	 * @return texto adecuadamente formado del título
	 */
	public static String getTitulo(int nivelImportancia, String titulo){
		// Only 0 and 1 have their own markers. Any other level, negative ones included, gets the
		// underscore style. E.g. getTitulo(1, "Datos") gives "-------Datos-------".
		switch(nivelImportancia){
			case 0:
				return "=======" + titulo + "=======";
			case 1:
				return "-------" + titulo + "-------";
			default:
				return "_______" + titulo + "_______";
		}
	}
	
	/**Devuelve un mensaje de error correspondiente al mensaje de error pasado.
	 * @param mensajeError mensaje de error a formatear según el mensaje de error general
	 * @return mensaje de error
	 */
	public static String getMensajeError(String mensajeError){
		// The translated prefix is prepended as is, with no separator added between it and the
		// message.
		return ComBravatiaCoolimagingUtilidadesNLS.CreadorInformes_errorMessage + 
			mensajeError;
	}

	/**Devuelve un mensaje importante correspondiente al mensaje pasado.
	 * @param mensajeImportante mensaje a destacar el construir el mensaje importante
	 * según el mensaje importante general
	 * @return mensaje importante
	 */
	public static String getMensajeImportante(String mensajeImportante){
		// Uppercasing follows the default locale, so the same text can come out differently on
		// machines with different locales.
		return mensajeImportante.toUpperCase();
	}
	
}
