package com.bravatia.coolimaging.excepcion;

/**
 * La clase @code{ExcepcionGuardadoConjuntoOperadorInternoUnario} es un tipo de excepción usado para indicar que no es
 * posible guardar el conjunto de operadores internos unarios en el fichero indicado.
 * 
 */
public class ExcepcionGuardadoConjuntoOperadorInternoUnario extends ExcepcionCoolImaging {
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreArchivo} especifica el nombre del fichero del conjunto de operadores
	 * internos.
	 * 
	 * @param nombreArchivo es el nombre del fichero del conjunto de operadores internos.
	 * 
	 */
	public ExcepcionGuardadoConjuntoOperadorInternoUnario(String nombreArchivo) {
		// This form uses the _1 prefix; the two-argument form uses _2, so the two messages may
		// read differently.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionGuardadoConjuntoOperadorInternoUnario_exception_1+nombreArchivo);
	}

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreArchivo}, especifica el nombre del fichero del conjunto de operadores
	 * internos y el parámetro @code{detalles} especifica los detalles del motivo de la excepción.
	 * 
	 * @param nombreArchivo es el nombre del fichero del conjunto de operadores
	 * @param detalles es el detalle de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionGuardadoConjuntoOperadorInternoUnario(String nombreArchivo, String detalles) {
		// The _2 prefix is used here, not _1. The details are appended after a blank line by
		// ExcepcionCoolImaging.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionGuardadoConjuntoOperadorInternoUnario_exception_2+nombreArchivo,
				detalles);
	}
}
