package com.bravatia.coolimaging.excepcion;

/**
 * La clase @code{ExcepcionCargaPaqueteImagenes} es un tipo de excepción usado para indicar que no es posible cargar el paquete de
 * imágenes indicado.
 * 
 */
public class ExcepcionCargaPaqueteImagenes extends ExcepcionCoolImaging {
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una instancia de la clase. El parámetro @code{ficheroPaquete} especifica el nombre del fichero que crea el paquete de
	 * imágenes.
	 * 
	 * @param ficheroPaquete es el nombre del fichero que crea el paquete de imágenes.
	 * 
	 */
	public ExcepcionCargaPaqueteImagenes(String ficheroPaquete) {
		// The message is the ExcepcionCargaPaqueteImagenes_exception_1 prefix followed by
		// the file name.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionCargaPaqueteImagenes_exception_1+ficheroPaquete);
	}

	/**
	 * Crea una instancia de la clase. El parámetro @code{ficheroPaquete} especifica el nombre del fichero que crea el paquete de
	 * imágenes y el parámetro @code{detalles} especifica los detalles del motivo de la excepción.
	 * 
	 * @param ficheroPaquete es el camino del fichero que crea el paquete de imágenes.
	 * @param detalles es el detalle de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionCargaPaqueteImagenes(String ficheroPaquete, String detalles) {
		// The localized prefix is followed by the file name, and then the details are appended by
		// ExcepcionCoolImaging.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionCargaPaqueteImagenes_exception_1+ficheroPaquete,
				detalles);
	}
}
