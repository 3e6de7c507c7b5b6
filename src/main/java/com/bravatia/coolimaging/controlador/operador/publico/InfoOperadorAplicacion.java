package com.bravatia.coolimaging.controlador.operador.publico;

/**
 * Un @code{InfoOperadorAplicacion} es una clase que contiene información acerca de una operador de aplicación de la plataforma.
 * 
 */
public class InfoOperadorAplicacion {

	protected String nombre; // Nombre del operador
	protected String descripcion; // Descripción del operador

	/**
	 * This may stay null: neither the constructor nor setInfoImagenes checks it, unlike nombre and
	 * descripcion.
	 */
	protected ConjuntoInformacionImagenOperador infoImagenes = null; // Información de imágenes necesarias para procesar el operador

	/**
	 * Crea una instancia de la clase.
	 * 
	 * @param nombre es el nombre del operador.
	 * @param descripcion es la descripción del operador.
	 * @param infoImagenes es la información de imágenes necesarias para procesar el operador.
	 * 
	 */
	public InfoOperadorAplicacion(String nombre, String descripcion, ConjuntoInformacionImagenOperador infoImagenes) {
		// nombre is checked before descripcion, so when both are null the exception carries the
		// name message (_1).
		if (nombre == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingControladorOperadorPublicoNLS.InfoOperadorAplicacion_illegalArgumentException_1); 
		if (descripcion == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingControladorOperadorPublicoNLS.InfoOperadorAplicacion_illegalArgumentException_2); 

		// The references are stored as passed. The ConjuntoInformacionImagenOperador is shared
		// with the caller, so later changes to it show here.
		this.nombre = nombre;
		this.descripcion = descripcion;
		this.infoImagenes = infoImagenes;
	}

	/**
	 * Configura el nombre del objeto @code{InfoOperadorAplicacion}.
	 * 
	 * @param nombre es el nombre del objeto @code{InfoOperadorAplicacion}.
	 * 
	 */
	public void setNombre(String nombre) {
		// This applies the same rule as the constructor, so nombre is never null once the object
		// exists.
		if (nombre == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingControladorOperadorPublicoNLS.InfoOperadorAplicacion_illegalArgumentException_1); 

		this.nombre = nombre;
	}

	/**
	 * Configura la descripción del objeto @code{InfoOperadorAplicacion}.
	 * 
	 * @param descripcion es la descripción del objeto @code{InfoOperadorAplicacion}.
	 * 
	 */
	public void setDescripcion(String descripcion) {
		// This applies the same rule as the constructor, so descripcion is never null once the
		// object exists.
		if (descripcion == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingControladorOperadorPublicoNLS.InfoOperadorAplicacion_illegalArgumentException_2); 

		this.descripcion = descripcion;
	}

	/**
	 * Configura el conjunto de información de imágenes del operador.
	 * 
	 * @param infoImagenes es el conjunto de información de imágenes del operador.
	 * 
	 */
	public void setInfoImagenes(ConjuntoInformacionImagenOperador infoImagenes) {
		// There is no null check here, so getInfoImagenes() may return null.
		this.infoImagenes = infoImagenes;
	}

	/**
	 * Devuelve el nobre del objeto @code{InfoOperadorAplicacion}.
	 * 
	 * @return el nombre del objeto @code{InfoOperadorAplicacion}.
	 * 
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Devuelve la descripción del objeto @code{InfoOperadorAplicacion}.
	 * 
	 * @return la descripción del objeto @code{InfoOperadorAplicacion}.
	 * 
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Devuelve el conjunto de información de imágenes del operador.
	 * 
	 * @return el conjunto de información de imágenes del operador.
	 * 
	 */
	public ConjuntoInformacionImagenOperador getInfoImagenes() {
		return infoImagenes;
	}
}
