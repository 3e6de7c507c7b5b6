/*
 * Sustituto mínimo de JAI (javax.media.jai) para este proyecto: Interpolation.
 * Sólo identifica el método de interpolación; JAI.create("scale") lo aplica.
 */
package javax.media.jai;

import java.io.Serializable;

/** Método de interpolación (vecino más próximo, bilineal o bicúbico). */
public class Interpolation implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int INTERP_NEAREST = 0;
	public static final int INTERP_BILINEAR = 1;
	public static final int INTERP_BICUBIC = 2;
	public static final int INTERP_BICUBIC_2 = 3;

	/** Uno de los INTERP_*. */
	final int tipo;

	private Interpolation(int tipo) {
		this.tipo = tipo;
	}

	/** Devuelve la interpolación del tipo dado (INTERP_*). */
	public static Interpolation getInstance(int tipo) {
		if (tipo < INTERP_NEAREST || tipo > INTERP_BICUBIC_2)
			throw new IllegalArgumentException("Tipo de interpolación desconocido: " + tipo);
		return new Interpolation(tipo);
	}
}
