package com.bravatia.coolimaging.excepcion;

/**
 * La clase @code{ExcepcionGuardadoImagen} es un tipo de excepción usado para indicar que no es posible guardar la imagen indicada.
 * 
 */
public class ExcepcionGuardadoImagen extends ExcepcionCoolImaging {
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreImagen} especifica el nombre de la imagen.
	 * 
	 * @param nombreImagen es el nombre de la imagen.
	 * 
	 */
	public ExcepcionGuardadoImagen(String nombreImagen) {
		// The message is the localized prefix followed directly by the image name, with no
		// separator added here.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionGuardadoImagen_exception_1+nombreImagen);
	}

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreImagen}, especifica el nombre de la imagen y el parámetro @code{detalles}
	 * especifica los detalles del motivo de la excepción.
	 * 
	 * @param nombreImagen es el nombre de la imagen.
	 * @param detalles es el detalle de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionGuardadoImagen(String nombreImagen, String detalles) {
		// This uses the same prefix as the one-argument form; the details are appended after a
		// blank line by ExcepcionCoolImaging.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionGuardadoImagen_exception_1+nombreImagen,
				detalles);
	}
}
