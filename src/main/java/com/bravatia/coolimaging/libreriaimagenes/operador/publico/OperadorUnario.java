package com.bravatia.coolimaging.libreriaimagenes.operador.publico;

/**
 * Esta clase abstracta es una plantilla
 * para crear operadores aplicables sobre una sola
 * imagen.
 */
public abstract class OperadorUnario extends Operador {

	/* 
	 * Constantes
	 * 
	 */
	
	/**
	 * Comunes para todos los operadores
	 */
	/** Identificador del parametro que contiene la imagen origen. */
	public static final int PARAMETRO_IMAGEN_FUENTE = 100;
	
	
	

	/*
	 * Constructores
	 */
	public OperadorUnario(ConjuntoParametroOperador a_parametros){
		// Subclasses read the source image at id 100 and number their own parameters from 10 up.
		super (a_parametros);

	}
	
}
