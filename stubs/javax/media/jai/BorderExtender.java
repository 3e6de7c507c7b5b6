/*
 * Sustituto mínimo de JAI (javax.media.jai) para este proyecto: BorderExtender.
 * Sólo identifica la política de borde; JAI.create("scale") la aplica al leer
 * fuera de la imagen.
 */
package javax.media.jai;

import java.io.Serializable;

/** Política para los píxeles fuera de la imagen. */
public class BorderExtender implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int BORDER_ZERO = 0;
	/** Constante; aquí la constante es cero. */
	public static final int BORDER_CONST = 1;
	public static final int BORDER_COPY = 2;
	public static final int BORDER_REFLECT = 3;
	public static final int BORDER_WRAP = 4;

	/** Uno de los BORDER_*. */
	final int tipo;

	private BorderExtender(int tipo) {
		this.tipo = tipo;
	}

	/** Devuelve la política del tipo dado (BORDER_*). */
	public static BorderExtender createInstance(int tipo) {
		if (tipo < BORDER_ZERO || tipo > BORDER_WRAP)
			throw new IllegalArgumentException("Tipo de borde desconocido: " + tipo);
		return new BorderExtender(tipo);
	}

	/** Lleva la coordenada c a [0, n) según la política, o -1 si el píxel vale cero. */
	int coordenada(int c, int n) {
		if (c >= 0 && c < n)
			return c;
		switch (tipo) {
		case BORDER_COPY:
			return c < 0 ? 0 : n - 1;
		case BORDER_WRAP:
			return Math.floorMod(c, n);
		case BORDER_REFLECT:
			int m = Math.floorMod(c, 2 * n);
			return m < n ? m : 2 * n - 1 - m;
		default:
			return -1;
		}
	}
}
