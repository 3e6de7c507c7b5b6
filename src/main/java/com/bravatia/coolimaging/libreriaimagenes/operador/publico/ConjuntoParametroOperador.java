package com.bravatia.coolimaging.libreriaimagenes.operador.publico;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Esta clase contiene
 * la lista de parámetros para un operador
 */

public class ConjuntoParametroOperador implements Serializable {

	/*
	 * Constantes
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Atributos
	 */
	protected Hashtable<Integer,ParametroOperador> parametros;
	
	/**
	 * Constructor
	 */
	public ConjuntoParametroOperador(){
		// Parameters are keyed by their id, so the set holds at most one parameter per id.
		this.parametros = new Hashtable<Integer,ParametroOperador> ();
	}
	
	/**
	 * Funcion numParametros: devuelve el número de parámetros del conjunto.
	 * @return número de parámetros.
	 */
	public int numParametros(){
		return this.parametros.size();
	}
	
	/**
	 * Funcion insertarParametro: inserta el parametro pasado como parámetro 
	 * en la lista de parámetros
	 * @param a_parametro parámetro que se quiere añadir a la lista de parámetros.
	 */
	public void insertarParametro(ParametroOperador a_parametro){
		// A parameter with an id already present replaces the old one, so the last insert wins. A
		// null id makes Hashtable throw NullPointerException.
		if (this.parametros.get(a_parametro.getIdParametro()) != null){
			this.parametros.remove(a_parametro.getIdParametro());
		}
		this.parametros.put(a_parametro.getIdParametro(), a_parametro);

	}
	
	/**
	 * Funcion insertarParametros: inserta el conjunto de parámetros pasados como parámetro 
	 * en la lista de parámetros
	 * @param a_parametros conjunto de parámetro que se quiere añadir a la lista de la lista de los parámetros.
	 */
	public void insertarParametros(Vector<ParametroOperador> a_parametros){
		// Same replace rule as insertarParametro. Within one call, a later element of the vector
		// overrides an earlier one with the same id.
		for (int i= 0; i < a_parametros.size(); i++){
			ParametroOperador parametro = a_parametros.get(i);
			if (this.parametros.get(parametro.getIdParametro()) != null){
				this.parametros.remove(parametro.getIdParametro());
			}
			this.parametros.put(parametro.getIdParametro(), parametro);
		}
	}
	
	/**
	 * Funcion eliminarParametro: elimina de la lista de parámetros el parametro
	 * identificado como parámetro
	 * @param a_idParametro identificador del parámetro del conjunto de parámetros.
	 * @return true si se elimina el parametro, en caso contrario false.
	 */
	public boolean eliminarParametro( int a_idParametro){
		// Returns false for an id that was never inserted, so callers can tell a miss from a
		// removal.
		if (this.parametros.remove(a_idParametro) != null){
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Funcion getParametro: obtiene el parametro con el 
	 * identificador que se pasa como parámetro
	 * @param a_idParametro identificador del parámetro del conjunto de parámetros.
	 * @return el parámetro correspondiente o null, en caso de que no exista.
	 */
	public ParametroOperador getParametro(int a_idParametro){
		
		// Returns null for an absent id. The operators call getValorParametro straight on this
		// result, so any id they read must be present.
		return this.parametros.get(a_idParametro);
	}
	
	/**
	 * Funcion getValorParametro: obtiene el valor del parámetro con el 
	 * identificador que se pasa como parámetro
	 * @param a_idParametro identificador del parámetro del conjunto de parámetros.
	 * @return el valor del parámetro correspondiente o null, en caso de que no exista.
	 */
	public Object getValorParametro(int a_idParametro) {
		// Returns null both for an absent id and for a parameter whose value is null. The result
		// alone cannot tell them apart.
		ParametroOperador parametro= this.parametros.get(a_idParametro);
		if (parametro != null){
			
			return parametro.getValorParametro();
		}
		else{
			
			return null;
		}	
	}

	/**
	 * Funcion getParametros: obtiene la lista de los parámetros.
	 * @return Vector de parámetros.
	 */
	public Vector<ParametroOperador> getParametros() {
		// Hashtable enumeration order is unspecified, so the vector's order carries no meaning.
		Enumeration<ParametroOperador> enumeration = this.parametros.elements();
		// The vector is new, but the parameter objects in it are the same ones held here.
		Vector<ParametroOperador> resultado = new Vector<ParametroOperador>();
		
		while (enumeration.hasMoreElements()){
			resultado.add(enumeration.nextElement());
		}
		return resultado;
	}
	
	/**
	 * Funcion sumarConjuntos: añade a este conjunto los parámetros de otro conjunto.
	 * @param a_parametros conjunto cuyos parámetros se añaden.
	 */
	public void sumarConjuntos(ConjuntoParametroOperador a_parametros){
		// On shared ids the other set's parameters override ours. The objects themselves become
		// shared between both sets.
		this.insertarParametros(a_parametros.getParametros());
	}
	
}
