/*
 * Leaf holding a boxed Double, so isDouble returns true.
 */
package com.bravatia.coolimaging.modelo.caracterizacion.publico;

public class MCDouble extends MCNumerica{
	private static final long serialVersionUID = 1L;
	
	public MCDouble(double valor) {
		super(valor);
	}

}
