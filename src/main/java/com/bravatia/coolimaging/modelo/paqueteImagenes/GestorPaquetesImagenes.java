package com.bravatia.coolimaging.modelo.paqueteImagenes;

/**
 * Clase que representa al elemento que gestiona los paquetes de imagenes
 * disponibles a traves de su conjunto de paquetes de imagenes. Es implementada como
 * un singleton
 */
public class GestorPaquetesImagenes {
	private static GestorPaquetesImagenes instancia = null;

	/**
	 * Conjunto de paquetes que contiene
	 */
	protected ConjuntoPaqueteImagenes paquetes = new ConjuntoPaqueteImagenes();

	/**
	 * Obtiene la instancia de este objeto; esta implementado como un singleton
	 * 
	 * @return instancia de este objeto
	 */
	public static GestorPaquetesImagenes getInstancia() {
		// Created on the first call; every later call returns the same instance and therefore the
		// same package set.
		if (instancia == null) {
			instancia = new GestorPaquetesImagenes();

		}

		return instancia;
	}

	/**
	 * Constructor, es privado porque es esta clase es un singleton
	 */
	private GestorPaquetesImagenes() {}

	/**
	 * Obtiene el conjunto de paquetes de imagenes que guarda internamente esta clase
	 * 
	 * @return el conjunto de paquetes de imagenes de esta clase
	 */
	public ConjuntoPaqueteImagenes getConjuntoPaqueteImagenes() {
		// Returns the internal set itself, so changes made through it are seen by every user of
		// the manager.
		return paquetes;
	}
}
