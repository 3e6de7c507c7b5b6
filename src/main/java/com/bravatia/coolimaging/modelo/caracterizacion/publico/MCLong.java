/*
 * Leaf holding a boxed Long, so isLong returns true.
 */
package com.bravatia.coolimaging.modelo.caracterizacion.publico;

public class MCLong extends MCNumerica {
	private static final long serialVersionUID = 1L;
	
	public MCLong(long valor){
		super(valor);
	}

}
