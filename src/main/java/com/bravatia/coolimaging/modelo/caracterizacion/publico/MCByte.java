/*
 * Leaf holding a boxed Byte, so isByte returns true.
 */
package com.bravatia.coolimaging.modelo.caracterizacion.publico;

public class MCByte extends MCNumerica {
	private static final long serialVersionUID = 1L;
	
	public MCByte(byte valor) {
		super(valor);
	}

	
}
