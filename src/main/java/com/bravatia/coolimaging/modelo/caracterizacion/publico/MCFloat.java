/*
 * Leaf holding a boxed Float, so isFloat returns true.
 */
package com.bravatia.coolimaging.modelo.caracterizacion.publico;

public class MCFloat extends MCNumerica {
	private static final long serialVersionUID = 1L;
	
	public MCFloat(float valor) {
		super(valor);
	}

}
