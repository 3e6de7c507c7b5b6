/*
 * Keeps one shared set of treatment operation chains for the whole program, created on the first
 * getInstancia call and returned by reference, so every caller reads and changes the same set.
 */
package com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento;

public class GestorCadenasOperacionesTratamiento {

	//----------------------------------------------------------------------------
	// Variables
	//----------------------------------------------------------------------------
	private static GestorCadenasOperacionesTratamiento instancia = null;
	protected ConjuntoCadenaOperacionesTratamiento cadenas;
	
	//----------------------------------------------------------------------------
	// Constructor
	//----------------------------------------------------------------------------
	/**
	 * Devuelve una reference al GestorCadenasOperacionesTratamiento
	 */
	public static GestorCadenasOperacionesTratamiento getInstancia() {
		if (instancia == null)
			instancia = new GestorCadenasOperacionesTratamiento();

		return instancia;
	}
	
	/**
	 * Private, so getInstancia is the only way to obtain a manager.
	 */
	private GestorCadenasOperacionesTratamiento() {
		 
		cadenas = new ConjuntoCadenaOperacionesTratamiento();
	}
	
	/**
	 * Devuelve el conjunto de cadenas de operaciones de tratamiento
	 */
	public ConjuntoCadenaOperacionesTratamiento getConjuntoCadenaOperacionesTratamiento() {
		
		// Returns the stored set itself, not a copy; changes made through it affect every caller.
		return cadenas;
	}
}
