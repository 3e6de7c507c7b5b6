package com.bravatia.coolimaging.excepcion;

/**
 * La clase ExcepcionGuardadoInformeCaracterizacion es un tipo de excepción usado para indicar que no es posible guardar el
 * informe de caracterización del paquete de imagen en el fichero indicado.
 * 
 */
public class ExcepcionGuardadoInformeCaracterizacion extends ExcepcionCoolImaging {
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreArchivo} especifica el nombre del fichero donde se guarda el informe
	 * de caracterización generado por un operador de caracterización sobre una imagen referenciada por un paquete de imágenes.
	 * 
	 * @param nombreArchivo es el nombre del fichero donde se guarda el informe de caracterización.
	 * 
	 */
	public ExcepcionGuardadoInformeCaracterizacion(String nombreArchivo) {
		// This form uses the _1 prefix; the two-argument form uses _2, so the two messages may
		// differ in wording.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionGuardadoInformeCaracterizacion_exception_1+nombreArchivo);
	}

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreArchivo}, especifica el camino del fichero donde se guarda el informe
	 * de caracterización generado por un operador de caracterización sobre una imagen referenciada por un paquete de imágenes y el
	 * parámetro @code{detalles} especifica los detalles del motivo de la excepción.
	 * 
	 * @param nombreArchivo es el nombre del fichero donde se guarda el informe de caracterización.
	 * @param detalles es el detalle de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionGuardadoInformeCaracterizacion(String nombreArchivo, String detalles) {
		// The _2 prefix is used here, not _1. ExcepcionCoolImaging appends the details after a
		// blank line.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionGuardadoInformeCaracterizacion_exception_2+nombreArchivo,
				detalles);
	}
}
