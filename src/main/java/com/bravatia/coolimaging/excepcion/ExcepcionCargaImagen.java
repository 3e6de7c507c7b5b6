package com.bravatia.coolimaging.excepcion;

/**
 * La clase @code{ExcepcionCargaImagen} es un tipo de excepción usado para indicar que no es posible cargar la imagen indicada.
 * 
 */
public class ExcepcionCargaImagen extends ExcepcionCoolImaging {
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreImagen} especifica el nombre de la imagen.
	 * 
	 * @param nombreImagen es el nombre de la imagen.
	 * 
	 */
	public ExcepcionCargaImagen(String nombreImagen) {
		// The message is the localized prefix followed directly by the image name, with no
		// separator added here.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionCargaImagen_exception_1+nombreImagen);
	}

	/**
	 * Crea una instancia de la clase. El parámetro @code{nombreImagen}, especifica el nombre de la imagen y el parámetro @code{detalles}
	 * especifica los detalles del motivo de la excepción.
	 * 
	 * @param nombreImagen es el nombre de la imagen.
	 * @param detalles es el detalle de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionCargaImagen(String nombreImagen, String detalles) {
		// This uses the same prefix as the one-argument form; the details are appended by
		// ExcepcionCoolImaging.
		super(ComBravatiaCoolimagingExcepcionNLS.ExcepcionCargaImagen_exception_1+nombreImagen,
				detalles);
	}
}
