package com.bravatia.coolimaging.controlador.operador.publico;

/**
 * Un @code{InformacionImagenOperador} describe una de las imágenes que necesita un operador:
 * el identificador del parámetro con el que el operador la recibe y su descripción.
 */
public class InformacionImagenOperador {

	protected Integer idParametro; // Identificador del parámetro de la imagen en el operador
	protected String descripcion; // Descripción de la imagen

	/**
	 * Crea una instancia de la clase.
	 * 
	 * @param idParametro es el identificador del parámetro con el que el operador recibe la imagen.
	 * @param descripcion es la descripción de la imagen.
	 */
	public InformacionImagenOperador(Integer idParametro, String descripcion) {
		this.idParametro = idParametro;
		this.descripcion = descripcion;
	}

	public Integer getIdParametro() {
		return idParametro;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
