/*
 * Base of the numeric leaves: stores the boxed Number as elemento and prints it through that
 * Number's own toString.
 */
package com.bravatia.coolimaging.modelo.caracterizacion.publico;

public abstract class MCNumerica extends MC {
		private static final long serialVersionUID = 1L;
		
		public MCNumerica(Number valor){
		elemento = valor;
	}
	public String toString(){
		return elemento.toString();
	}
}
