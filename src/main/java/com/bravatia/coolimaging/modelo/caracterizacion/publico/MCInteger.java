/*
 * Leaf holding a boxed Integer, so isInt returns true.
 */
package com.bravatia.coolimaging.modelo.caracterizacion.publico;

public class MCInteger extends MCNumerica {
	private static final long serialVersionUID = 1L;
	
	public MCInteger(int valor) {
		super(valor);
	}

}
