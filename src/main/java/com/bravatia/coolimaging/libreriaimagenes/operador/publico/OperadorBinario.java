package com.bravatia.coolimaging.libreriaimagenes.operador.publico;

public abstract class OperadorBinario extends Operador {

	/*
	 * Constantes
	 */

	/*
	 * Parámetros comunes para los operadores binarios
	 */
	/** Identificador del parametro que contiene la primera imagen origen. */
	public static final int PARAMETRO_IMAGEN_FUENTE_1 = 100;
	
	/** Identificador del parametro que contiene la segunda imagen origen. */
	public static final int PARAMETRO_IMAGEN_FUENTE_2 = 101;
	
	

	/*
	 * Funciones
	 */
	public OperadorBinario(ConjuntoParametroOperador a_parametros){
		// Source ids 100 and 101. The first equals the unary source id, and operator-specific ids
		// stay below 100.
		super(a_parametros);

	}

}
