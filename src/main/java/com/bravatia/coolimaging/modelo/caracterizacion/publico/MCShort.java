/*
 * Leaf holding a boxed Short, so isShort returns true.
 */
package com.bravatia.coolimaging.modelo.caracterizacion.publico;

public class MCShort extends MCNumerica {
	private static final long serialVersionUID = 1L;
	
	public MCShort(short valor) {
		super(valor);
	}

}
