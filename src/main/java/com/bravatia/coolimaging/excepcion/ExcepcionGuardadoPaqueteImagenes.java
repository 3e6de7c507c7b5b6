package com.bravatia.coolimaging.excepcion;

/**
 * La clase @code{ExcepcionGuardadoPaqueteImagenes} es un tipo de excepción usado para indicar que no es posible guardar el paquete
 * de imágenes en el fichero indicado.
 * 
 */
public class ExcepcionGuardadoPaqueteImagenes extends ExcepcionCoolImaging {
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una instancia de la clase. El parámetro @code{IDPaquete} especifica el identificador del paquete.
	 * 
	 * @param IDPaquete es el identificador del paquete.
	 * @param nombreFichero es el nombre del fichero del paquete.
	 * 
	 */
	public ExcepcionGuardadoPaqueteImagenes(String IDPaquete,String nombreFichero) {
		// bind puts IDPaquete in place of {0} and nombreFichero in place of {1}, so the argument
		// order must match the pattern's placeholders.
		super(ComBravatiaCoolimagingExcepcionNLS.bind(ComBravatiaCoolimagingExcepcionNLS.ExcepcionGuardadoPaqueteImagenes_exception_1,IDPaquete,nombreFichero));
	}

	/**
	 * Crea una instancia de la clase. El parámetro @code{IDPaquete} especifica el identificador del paquete de imágenes y el parámetro
	 * @code{detalles} especifica los detalles del motivo de la excepción.
	 * 
	 * @param IDPaquete es el nombre del paquete.
	 * @param nombreFichero es el nombre del fichero del paquete.
	 * @param detalles es el detalle de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionGuardadoPaqueteImagenes(String IDPaquete, String nombreFichero,String detalles) {
		// This uses the same bound message as the two-argument form, with the details then
		// appended after a blank line.
		super(ComBravatiaCoolimagingExcepcionNLS.bind(ComBravatiaCoolimagingExcepcionNLS.ExcepcionGuardadoPaqueteImagenes_exception_1,IDPaquete,nombreFichero),
				detalles);
	}
}
