package com.bravatia.coolimaging.modelo.caracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.publico.MC;

import java.util.Vector;

/**
 * Vector de caracterización. Se trata de un conjunto de medidas sobre una imagen determinada.
 * Cada caracterización se calcula mediante un generador. No obstante, la información sobre
 * qué generador y para qué imagen se aplica una caracterización, se esconde, puesto que la
 * única información que se necesita es el VC en sí.
 * 
 * Puesto que se mantiene una referencia a las mediciones, no debe haber acceso al vector
 * que las mantiene, pues las mediciones no son clonadas. Por tanto, se ofrecen tanto métodos
 * para manejar las mediciones que mantiene internamente la clase, como métodos para obtener
 * la información de ellas.
 */
public class VC {

	/** Vector de medidas. */
	protected Vector<MC> medidas = new Vector<MC>();


	/**
	 * Método constructor. Crea un VC vacío.
	 */
	public VC() {
	}


	/**
	 * Inserta al final de la lista una medida.
	 * @param medida medida a insertar. No puede valer null.
	 */
	public void insertarMC(MC medida) {
		// Rejecting null lets toString and sonCompatibles call methods on every stored measure.
		if (medida == null) throw new IllegalArgumentException();
		medidas.add(medida);
	}

	/**
	 * Elimina la i-ésima medida del VC.
	 * @param i índice de la medida a eliminar.
	 */
	public void eliminarMC(int i) {
		// Removing a measure shifts every later index down by one.
		medidas.remove(i);
	}

	/** Elimina la primera medida del VC. */
	public void eliminarPrimeraMC() {
		// Throws when the VC is empty.
		medidas.remove(0);
	}

	/** Elimina la última medida del VC. */
	public void eliminarUltimaMC() {
		// On an empty VC the index is -1, so this throws.
		medidas.remove(medidas.size() - 1);
	}

	/**
	 * Obtiene la i-ésima medida del VC. No devuelve una copia del objeto; es decir, que si se modifica éste,
	 * se modificará internamente también.
	 * @param i índice de la medida a obtener del VC.
	 * @return medida. No es la copia del objeto, sino la referencia.
	 */
	public MC getMC(int i) {
		return medidas.get(i);
	}

	/**
	 * Obtiene todas las medidas del VC. Se devuelve una copia del vector, pero no
	 * de sus elementos, que son referencias.
	 * @return vector de medidas.
	 */
	public Vector<MC> getMC() {
		// Callers can add or remove entries in the returned Vector without affecting this VC. The
		// MC objects themselves are shared.
		return new Vector<MC>(medidas);
	}

	/**
	 * Obtiene la primera medida del VC. No devuelve una copia del objeto; es decir, que si se modifica éste,
	 * se modificará internamente también.
	 * @return primera medida. No es la copia del objeto, sino la referencia.
	 */
	public MC getPrimeraMC() {
		// Throws NoSuchElementException when the VC is empty.
		return medidas.firstElement();
	}

	/**
	 * Obtiene la última medida del VC. No devuelve una copia del objeto; es decir, que si se modifica éste,
	 * se modificará internamente también.
	 * @return última medida. No es la copia del objeto, sino la referencia.
	 */
	public MC getUltimaMC() {
		// Throws NoSuchElementException when the VC is empty.
		return medidas.lastElement();
	}

	/**
	 * Obtiene el número de medidas incluidas en el VC.
	 * @return número medidas que contiene.
	 */
	public int getNumMC() {
		return medidas.size();
	}

	/**
	 * Establece la i-ésima medida del VC.
	 * @param i índice de la medida a establecer.
	 * @param medida objeto medición.
	 */
	public void setMC(int i, MC medida) {
		medidas.set(i, medida);
	}

	/**
	 * Obtiene una representación del VC, mediante un string.
	 */
	public String toString() {
		// The empty case must be handled first because lastElement below would throw. For example,
		// measures a, b and c give "{a,b,c}".
		if (medidas.size() == 0) return "{}"; //$NON-NLS-1$
		else {
			String resultado = "{"; //$NON-NLS-1$
			// Mientras que queden medidas por listar.
			for (int i = 0; i < medidas.size() - 1; i++) {
				resultado += medidas.get(i).toString() + ","; //$NON-NLS-1$
			}
			resultado += medidas.lastElement() + "}"; //$NON-NLS-1$

			return resultado;
		}
	}

	/**
	 * Comprueba si un VC es compatible con otro. Para que un VC sea compatible con otro
	 * se debe de cumplir que tengan el mismo número de medidas y una a una, todas ellas
	 * sean compatibles.
	 * @param vc1 VC con el que se quiere comprobar la compatibilidad.
	 * @param vc2 VC a comprobar su compatibilidad con vc1.
	 * @return
	 * <ul>
	 *    <li><code>true</code> si los VCs son compatibles.
	 *    <li><code>false</code> cualquier otro caso.
	 * </ul>
	 */
	public static boolean sonCompatibles(VC vc1, VC vc2) {
		// Si tienen distinto número de medidas, entonces no son compatibles.
		if (vc1.getNumMC() != vc2.getNumMC())
			return false;

		// Mientras no se hayan comprobado todas las medidas, seguimos
		// comprobando compatibilidad.
		for (int i = 0; i < vc1.getNumMC(); i++) {
			// Si no son compatibles la i-ésima medida de cada conjunto, entonces
			// los VCs tampoco son compatibles.
			if (!MC.sonCompatibles(vc1.getMC(i), vc2.getMC(i)))
				return false;
		}

		// Si llegamos aqui, todas las medidas se han comprobado y son compatibles.
		return true;
	}

}
