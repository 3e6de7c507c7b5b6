package com.bravatia.coolimaging.excepcion;

/**
 * La clase @code{ExcepcionCargaInformeCaracterizacion} es un tipo de excepción usado para indicar que no es posible cargar el
 * informe de caracterización indicado.
 * 
 */
public class ExcepcionCargaInformeCaracterizacion extends ExcepcionCoolImaging {
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreArchivo} especifica el nombre del fichero que contiene el informe de
	 * caracterización.
	 * 
	 * @param nombreArchivo es el nombre del fichero que contiene el informe de caracterización.
	 * 
	 */
	public ExcepcionCargaInformeCaracterizacion(String nombreArchivo) {
		// The message is the localized prefix followed directly by the file name, with no
		// separator added here. A null name appears as "null".
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionCargaInformeCaracterizacion_exception_1+nombreArchivo);
	}

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreArchivo}, especifica el camino del fichero que contiene el informe de
	 * caracterización y el parámetro @code{detalles} especifica los detalles del motivo de la excepción.
	 * 
	 * @param nombreArchivo es el nombre del fichero que contiene el informe de caracterización.
	 * @param detalles es el detalle de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionCargaInformeCaracterizacion(String nombreArchivo, String detalles) {
		// This uses the same prefix as the one-argument form; ExcepcionCoolImaging appends the
		// details after a blank line.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionCargaInformeCaracterizacion_exception_1+nombreArchivo,
				detalles);
	}
}
