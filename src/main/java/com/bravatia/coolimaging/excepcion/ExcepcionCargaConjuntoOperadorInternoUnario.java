package com.bravatia.coolimaging.excepcion;

/**
 * La clase @code{ExcepcionCargaConjuntoOperadorInternoUnario} es un tipo de excepción usado para indicar que no es
 * posible cargar el conjunto de operadores internos unarios desde el fichero indicado.
 * 
 */
public class ExcepcionCargaConjuntoOperadorInternoUnario extends ExcepcionCoolImaging {
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreArchivo} especifica el nombre del fichero del conjunto de operadores
	 * internos.
	 * 
	 * @param nombreArchivo es el nombre del fichero del conjunto de operadores internos.
	 * 
	 */
	public ExcepcionCargaConjuntoOperadorInternoUnario(String nombreArchivo) {
		// The message is the localized prefix followed directly by the file name, with no
		// separator added here. A null name appears as the text "null".
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionCargaConjuntoOperadorInternoUnario_exception_1+nombreArchivo);
	}

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreArchivo}, especifica el camino del fichero del conjunto de operadores
	 * internos y el parámetro @code{detalles} especifica los detalles del motivo de la excepción.
	 * 
	 * @param nombreArchivo es el nombre del fichero del conjunto de operadores internos.
	 * @param detalles es el detalle de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionCargaConjuntoOperadorInternoUnario(String nombreArchivo, String detalles) {
		// This uses the same prefix as the one-argument form; ExcepcionCoolImaging appends the
		// details after a blank line.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionCargaConjuntoOperadorInternoUnario_exception_1+nombreArchivo,
				detalles);
	}
}
