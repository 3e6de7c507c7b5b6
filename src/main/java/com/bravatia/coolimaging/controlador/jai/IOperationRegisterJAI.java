package com.bravatia.coolimaging.controlador.jai;

/**
 * Interfaz para registrar los operadores JAI
 */
public interface IOperationRegisterJAI 
{
	
	/**
	 * Registers the implementor's JAI operators; takes nothing and returns nothing.
	 */
	public void register();

}
