package com.bravatia.coolimaging.modelo.io;

import com.bravatia.coolimaging.excepcion.ExcepcionCargaConjuntoOperadorInternoUnario;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.io.Serializable;
import java.util.Vector;

/**
 * Clase que almacena un conjunto de operadores internos unarios con sus
 * parámetros.
 * 
 */
public class ConjuntoOperadorInternoUnarioIO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized sets readable. Changing the field types
	 * still breaks reading of data stored before the change.
	 */
	private static final long serialVersionUID = -5403211391681220382L;
	/**
	 * Nombre del conjunto de elementos.
	 */
	private String nombre;
	/**
	 * Vector de elementos: operadores internos unarios y sus parámetros.
	 */
	private Vector<Pair<String, ConjuntoParametroOperador>> elementos;

	/**
	 * Constructor.
	 * 
	 * @param nombre
	 *            Nombre que se dará al conjunto de elementos.
	 */
	public ConjuntoOperadorInternoUnarioIO(String nombre) {
		// A null name is rejected only here; setNombre later accepts null. The exception needs no
		// throws clause, so it is unchecked.
		if (nombre == null)
			throw new ExcepcionCargaConjuntoOperadorInternoUnario(
					ComBravatiaCoolimagingModeloIoNLS.ConjuntoOperadorInternoUnarioIO_excepcionCargaConjuntoOperadorInternoUnario);
		this.nombre = nombre;
		elementos = new Vector<Pair<String, ConjuntoParametroOperador>>();
	}

	/**
	 * Establece el nombre del conjunto de elementos.
	 * 
	 * @param nombre
	 *            Nombre del conjunto de elementos.
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * Devuelve el nombre del conjunto de elementos.
	 * 
	 * @return El nombre del conjunto de elementos.
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Introduce y encola al final un nuevo elemento del conjunto.
	 * 
	 * @param elemento
	 *            Elemento (String: ID del OIU + Conjunto de parámetros del OIU).
	 */
	public void insertarElemento(Pair<String, ConjuntoParametroOperador> elemento) {
		// Elements keep insertion order, which the indices of getElemento and eliminarElemento
		// refer to. Duplicate and null elements are accepted.
		elementos.add(elemento);
	}

	/**
	 * Introduce y encola al final un nuevo elemento del conjunto.
	 * 
	 * @param OID
	 *            ID de operador interno unario.
	 * @param parametrosOIU
	 *            Conjunto de parámetros del operador interno unario.
	 */
	public void insertarElemento(String OID, ConjuntoParametroOperador parametrosOIU) {
		elementos.add(new Pair<String, ConjuntoParametroOperador>(OID, parametrosOIU));
	}

	/**
	 * Devuelve el elemento index-esimo del conjunto.
	 * 
	 * @param numElemento
	 *            Índice del elemento a devolver.
	 * @return El elemento solicitado del conjunto de elementos.
	 */
	public Pair<String, ConjuntoParametroOperador> getElemento(int numElemento) {
		return elementos.get(numElemento);
	}

	/**
	 * Devuelve el número de elementos del conjunto.
	 * 
	 * @return Número de elementos del conjunto.
	 */
	public int getNumeroElementos() {
		return elementos.size();
	}

	/**
	 * Elimina del conjunto el elemento indicado.
	 * 
	 * @param numElemento
	 *            Índice del elemento a eliminar del conjunto.
	 */
	public void eliminarElemento(int numElemento) {
		// Later elements shift down by one, e.g. removing index 1 of 3 moves the old index 2 to 1.
		// An out-of-range index throws ArrayIndexOutOfBoundsException.
		elementos.remove(numElemento);
	}

}
