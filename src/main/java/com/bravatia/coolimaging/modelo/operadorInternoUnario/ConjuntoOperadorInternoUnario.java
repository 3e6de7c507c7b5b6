package com.bravatia.coolimaging.modelo.operadorInternoUnario;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.identificable.Identificable;
import com.bravatia.coolimaging.utilidades.Conjunto;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.util.Vector;

import javax.media.jai.ROI;

/**
 * Clase abstracta que representa a un conjunto de operadores internos unarios.
 * Cada conjunto debe contener operadores del mismo tipo, pero con diferentes
 * parametros.
 * 
 * @param <T>
 *            tipo genérico de operador al que se refiere, que debe ser subclase
 *            de OperadorInternoUnario
 */
public abstract class ConjuntoOperadorInternoUnario<T extends OperadorInternoUnario> extends Identificable implements
	Conjunto<T> {
	/**
	 * Operadores del conjunto
	 */
	protected Vector<T> operadores = new Vector<T>();
	/**
	 * Imagen de entrada
	 */
	protected Imagen imagenEntrada;
	/**
	 * Region de interes
	 */
	protected ROI roi;
	/**
	 * Indica que se ha insertado un operador
	 */
	public static final int OPERADOR_INSERTADO = 2;
	/**
	 * Indica que se ha eliminado un operador
	 */
	public static final int OPERADOR_ELIMINADO = 3;
	/**
	 * Indica que se han eliminado varios operadores a la vez
	 */
	public static final int OPERADORES_ELIMINADOS = 4;
	/**
	 * Indica que se han insertado varios operadores a la vez
	 */
	public static final int OPERADORES_INSERTADOS = 5;
	/**
	 * Indica que se han limpiado todos los operadores
	 */
	public static final int CONJUNTO_LIMPIADO = 6;

	/**
	 * Constructor
	 * 
	 * @param ID
	 *            Identificador del conjunto
	 */
	public ConjuntoOperadorInternoUnario(String ID) {
		super(ID);
	}

	/**
	 * Asocia la imagen de entrada al conjunto de operadores, la cual se
	 * registra en cada uno de los operadores que contiene el conjunto
	 * 
	 * @param imagen
	 *            imagen de entrada a registrar
	 */
	public abstract void registrarImagenEntrada(Imagen imagen);

	/**
	 * Reemplaza la region de interes por la introducida en todos los operadores
	 * del conjunto
	 * 
	 * @param roi
	 *            region de interes nueva
	 */
	public abstract void registrarROI(ROI roi);

	/**
	 * Aplica el operador
	 * 
	 * @return objeto con el resultado del procesado, por lo general una imagen
	 *         PlanarImage, o null si no ha habido problemas
	 */
	public abstract Object operar();

	/**
	 * @see com.bravatia.coolimaging.utilidades.Conjunto#eliminarElemento(int)
	 */
	public void eliminarElemento(int indice) {
		// The operator is read before removal so observers receive the removed element; an
		// out-of-range index throws here, before anything changes or is notified.
		T operadorEliminado = operadores.get(indice);

		operadores.remove(indice);

		this.setChanged();
		this.notifyObservers(new Pair(OPERADOR_ELIMINADO, operadorEliminado));
	}

	/**
	 * @see com.bravatia.coolimaging.utilidades.Conjunto#eliminarElemento(java.lang.Object)
	 */
	public boolean eliminarElemento(T Operador) {
		// Removes only the first equal occurrence, so duplicates stay; nothing is notified when
		// the operator was not present.
		if (operadores.remove(Operador)) {
			this.setChanged();
			this.notifyObservers(new Pair(OPERADOR_ELIMINADO, Operador));
			return true;
		}
		return false;
	}

	/**
	 * @see com.bravatia.coolimaging.utilidades.Conjunto#eliminarElementos(java.util.Vector)
	 */
	public boolean eliminarElementos(Vector<T> Operadores) {
		Vector<T> operadoresEliminados = new Vector<T>();

		// Each requested operator removes at most one occurrence; only those actually removed are
		// reported, in a single event, and no event fires if none were removed. A null argument
		// throws NullPointerException.
		for (int i = 0; i < Operadores.size(); i++) {
			if (operadores.remove(Operadores.get(i))) {
				operadoresEliminados.add(Operadores.get(i));
			}
		}

		if (operadoresEliminados.size() > 0) {
			this.setChanged();
			this.notifyObservers(new Pair(OPERADORES_ELIMINADOS,
				operadoresEliminados));
			return true;
		}
		return false;
	}

	/**
	 * @see com.bravatia.coolimaging.utilidades.Conjunto#getElemento(int)
	 */
	public T getElemento(int indice) {
		return operadores.get(indice);
	}

	/**
	 * Obtiene una copia del conjunto de operadores elementos
	 * 
	 * @return operadores del conjunto
	 */
	public Vector<T> getElementos() {
		return new Vector<T>(operadores);
	}

	/**
	 * @see com.bravatia.coolimaging.utilidades.Conjunto#getNumElementos()
	 */
	public int getNumElementos() {
		return operadores.size();
	}

	/**
	 * @see com.bravatia.coolimaging.utilidades.Conjunto#insertarElemento(java.lang.Object)
	 */
	public boolean insertarElemento(T Operador) {
		if (Operador == null) {
			throw new IllegalArgumentException(
				ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS.ConjuntoOperadorInternoUnario_illegalArgumentException);
		}

		// Duplicates are accepted, so this always returns true for a non-null operator.
		operadores.add(Operador);

		this.setChanged();
		this.notifyObservers(new Pair(OPERADOR_INSERTADO, Operador));

		return true;
	}

	/**
	 * @see com.bravatia.coolimaging.utilidades.Conjunto#insertarElementos(java.util.Vector)
	 */
	public boolean insertarElementos(Vector<T> Operadores) {
		if (Operadores == null) {
			throw new IllegalArgumentException(
				ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS.ConjuntoOperadorInternoUnario_illegalArgumentException);
		}

		// The caller's vector itself is sent to observers; an empty vector adds nothing and sends
		// no event, yet still returns true.
		for (int i = 0; i < Operadores.size(); i++) {
			operadores.add(Operadores.get(i));
		}

		if (Operadores.size() > 0) {
			this.setChanged();
			this.notifyObservers(new Pair(OPERADORES_INSERTADOS, Operadores));
		}

		return true;
	}

	/**
	 * @see com.bravatia.coolimaging.utilidades.Conjunto#limpiar()
	 */
	public boolean limpiar() {
		// An already empty set returns false with no event; the clear event carries only the
		// constant, not the removed operators.
		if (operadores.size() > 0) {
			operadores.clear();

			this.setChanged();
			this.notifyObservers(CONJUNTO_LIMPIADO);
			return true;
		}

		return false;
	}
}
