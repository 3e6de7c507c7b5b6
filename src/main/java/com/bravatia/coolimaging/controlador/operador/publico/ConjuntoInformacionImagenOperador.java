package com.bravatia.coolimaging.controlador.operador.publico;

import java.util.Vector;

/**
 * Un @code{ConjuntoInformacionImagenOperador} es una clase que contiene información de una o varias imágenes necesarias para que un
 * operador pueda funcionar. La idea es que cada operador pueda definir su propias im\'agenes de entrada.
 * 
 */

public class ConjuntoInformacionImagenOperador {

	protected Vector<InformacionImagenOperador> parametros = new Vector<InformacionImagenOperador>(); // Colección de información de imágenes del operador

	/**
	 * Crea una instancia de la clase.
	 * 
	 */
	public ConjuntoInformacionImagenOperador() {
	}

	/**
	 * Inserta la información de imagen especificado al final de la lista de imágenes del operador. Cuando el operador necesite
	 * una imagen podrá solicitarsela en función de la posición que ocupe en dicha lista.
	 * 
	 * @param informacionImagen es la información de la imagen a insertar al final de la lista de imágenes.
	 * 
	 */
	public void insertarInformacionImagen(InformacionImagenOperador informacionImagen) {
		// The position an entry takes here is the index the operator later uses to request that
		// image, so insertion order matters. Null is accepted and stored.
		parametros.add(informacionImagen);
	}

	/**
	 * Elimina la información de imagen que se encuentra en la posición especificada en la lista de información de imágenes.
	 * 
	 * @param pos es la posición que ocupa en la lista la información de imagen a eliminar.
	 * 
	 */
	public void eliminarInformacionImagen(int pos) {
		// Removing an entry shifts every later entry down by one, which changes the positions
		// operators use. An index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
		parametros.remove(pos);
	}

	/**
	 * Devuelve la información de imagen que se encuentra en la posición especificada en la lista de información de imágenes.
	 * 
	 * @param pos es la posición que ocupa en la lista la información de imagen a devolver.
	 * @return la información de imagen a devolver.
	 * 
	 */
	public InformacionImagenOperador getInformacionImagen(int pos) {
		// An index outside 0..size-1 throws ArrayIndexOutOfBoundsException rather than returning
		// null.
		return parametros.elementAt(pos);
	}

	/**
	 * Devuelve el número de elementos que tiene el conjunto de información de imágenes.
	 * 
	 * @return el número de elementos que tiene el conjunto de información de imágenes.
	 * 
	 */
	public int getNumElementos() {
		return parametros.size();
	}

	/**
	 * Devuelve el conjunto de información de imágenes del operador.
	 * 
	 * @return el conjunto de información de imágenes del operador.
	 * 
	 */
	public Vector<InformacionImagenOperador> getInformacionImagenes() {
		// This returns the internal Vector itself, so changes made through it change this set
		// directly.
		return parametros;
	}
}
