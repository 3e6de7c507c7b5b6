package com.bravatia.coolimaging.utilidades.publico;

import java.io.Serializable;

/**
 * Par de valores. Se usa en las notificaciones a los observadores (código y
 * dato) y se guarda dentro de los ficheros serializados.
 *
 * @param <A> tipo del primer valor.
 * @param <B> tipo del segundo valor.
 */
public class Pair<A, B> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Primer valor del par. */
	private A first;
	/** Segundo valor del par. */
	private B second;

	/**
	 * Crea un par con los dos valores.
	 * @param first primer valor.
	 * @param second segundo valor.
	 */
	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}

	public void setSecond(B second) {
		this.second = second;
	}
}
