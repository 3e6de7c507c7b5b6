package com.bravatia.coolimaging.libreriaimagenes.operador.publico;

import java.io.Serializable;

/**
 * Esta clase genérica proporciona soporte
 * a los parámetros de los operadores.
 */

public class ParametroOperador implements Serializable{
	
	
	/**
	 * atributos.
	 */
	private static final long serialVersionUID = 1218014193081496007L;
	
	/**
	 * Atributo idParametro: identificador del parametro.
	 */
	protected Integer idParametro;
	
	/**
	 * Atributo valorParametro: objeto que contiene el valor del parámetro.
	 */
	protected Serializable valorParametro;

	/**
	 * Constructor
	 * @param a_idParametro identificador del parámetro.
	 * @param a_valor valor del parámetro.
	 */
	public ParametroOperador(Integer a_idParametro, Serializable a_valor) {
		// The id must be non-null before insertion into a ConjuntoParametroOperador. The value
		// must be Serializable so the whole set can be serialized.
		idParametro= a_idParametro;
		valorParametro= a_valor;

	}

	/**
	 * Función getIdParametro: obtiene el identificador del parámetro.
	 * @return identificador del parámetro.
	 */
	public Integer getIdParametro() {

		return idParametro;
	}

	/**
	 * Función setIdParametro: establece el identificador del parámetro.
	 * @param a_idParametro identificador del parámetro.
	 */
	public void setIdParametro(Integer a_idParametro) {
		// Changing the id of a parameter already in a set does not move it. The set still finds it
		// under the id it had when inserted.
		idParametro = a_idParametro ;

	}

	/**
	 * Función getValorParametro: obtiene el valor del parametro.
	 * @return objeto valor del parámetro.
	 */
	public Object getValorParametro() {
		// Returned as Object. Operators cast it to the type the JAI operation expects.
		return valorParametro;
		
	}

	/** 
	 * Función setValorParametro: establece el valor del parámetro.
	 * @param a_valor valor del parámetro.
	 */
	public void setValorParametro(Serializable a_valor) {
		valorParametro = a_valor ;

	}
	
	

}
