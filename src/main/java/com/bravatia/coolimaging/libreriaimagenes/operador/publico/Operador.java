package com.bravatia.coolimaging.libreriaimagenes.operador.publico;

/**
 * Clase abstracta usada como plantilla
 * para la creación de operadores.
 */

public  abstract class Operador {

	/*
	 * Atributos
	 */
	protected ConjuntoParametroOperador parametros;
	
	/**
	 * Constructor
	 * @param a_parametros conjunto de parámetros del operador.
	 */
	public Operador(ConjuntoParametroOperador a_parametros){
		// Keeps the reference given, so later changes to the set are seen here. Subclasses read
		// their values in their constructors.
		this.parametros = a_parametros;
	}
	

	/**
	 * Funcion operar: ejecuta el operador
	 * @return resultado del operador.
	 */
	public abstract Object operar();
	
	
}
