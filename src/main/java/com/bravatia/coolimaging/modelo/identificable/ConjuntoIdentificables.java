package com.bravatia.coolimaging.modelo.identificable;

import com.bravatia.coolimaging.utilidades.Conjunto;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.util.Observable;
import java.util.Vector;

/**
 * Ordered set of elements with unique IDs; each change notifies observers with a Pair(code,
 * argument), except limpiar, which sends only the code.
 */
public abstract class ConjuntoIdentificables<T extends Identificable> extends Observable implements Conjunto<T> {
	
	protected Vector<T> elementos = new Vector<T>();
	
	
	/*
	 * Notificaciones a los observadores
	 * (en esta clase)
	 */
	/** Se ha insertado un elemento. Argumento: ese elemento */
	public final static int ELEMENTO_INSERTADO =0; 
	/** Se ha eliminado un elemento. Argumento: ese elemento */
	public final static int ELEMENTO_ELIMINADO=1; 
	/** Se han eliminado elementos. Argumento: Vector<T> con esos elementos */
	public final static int ELEMENTOS_ELIMINADOS=2;
	/** El conjunto ha sido limpiado*/
	public final static int CONJUNTO_LIMPIADO=3; 
	/** Se han insertado elementos. Argumento: Vector<T> con esos elementos */
	public final static int ELEMENTOS_INSERTADOS=4;
	
	
	/**
	 * Devuelve el número de elementos.
	 */
	public int getNumElementos(){
		return elementos.size();
	}
	
	
	public T getElemento(int i){
		return elementos.get(i);
	}
	/**
	 * Linear scan that returns the first element with an equal ID, or null if none matches.
	 */
	public T getElemento(String ID){
		for (int i=0; i<elementos.size(); i++)
			if ((elementos.get(i)).getID().equals(ID)) return elementos.get(i);
		return null;
	}
	
	/**
	 * Changes to the returned Vector don't affect the set or reach observers.
	 */
	public Vector<T> getElementos(){
		//Creamos una copia del Vector con todos los Identificables
		Vector<T> resultado = new Vector<T>(elementos);
		
		
		return resultado;
	}
	
	
	public boolean existeElemento(String ID){
		for (int i=0; i<elementos.size(); i++)
			if ((elementos.get(i)).getID().equals(ID)) return true;
		return false;
	}
	
	/**
	 * @return true si se ha podido insertar el elemento. 
	 * Falso si ya existía un elemento con ese ID
	 */
	public boolean insertarElemento(T elemento){
		
		// A duplicate ID leaves the set unchanged and sends no notification.
		if (!existeElemento(elemento.getID())){
			elementos.add(elemento);
			setChanged();
			notifyObservers(new Pair(ELEMENTO_INSERTADO,elemento));
			return true;
		}
		else return false;
		
	}
	
	/**
	 * Each accepted element is added at once, so an ID repeated inside the argument is also
	 * rejected. A single notification lists only the accepted elements, and none is sent if
	 * nothing was added.
	 */
	public boolean insertarElementos(Vector<T> elementos){
		Vector<T> elementosInsertados = new Vector<T>();
		for (int i=0; i<elementos.size(); i++)
		if (! this.existeElemento(elementos.get(i).getID())){
			elementosInsertados.add(elementos.get(i));
			this.elementos.add(elementos.get(i));
		}
		
		
			if (elementosInsertados.size()>0){
				
				this.setChanged();
				this.notifyObservers(new Pair(ELEMENTOS_INSERTADOS,elementosInsertados));
				
				return true;
			}
			else return false;
		}
	
	public void eliminarElemento(int i){
		// Read before removing so the removed element can go to observers; an invalid i throws
		// ArrayIndexOutOfBoundsException.
		T elementoEliminado = elementos.get(i);
		elementos.remove(i);
		setChanged();
		notifyObservers(new Pair(ELEMENTO_ELIMINADO,elementoEliminado));
		
		
	}
	/**
	 * Elimina el elemento que tenga el ID especificado
	 */
	public void eliminarElemento(String ID){
		for (int i=0; i<elementos.size(); i++)
			if ((elementos.get(i)).getID().equals(ID)) {
				T elementoEliminado = elementos.get(i);
				elementos.remove(i);
				setChanged();
				notifyObservers(new Pair(ELEMENTO_ELIMINADO,elementoEliminado));
			}
	
		
		
	}
	
	/**
	 * Elimina un elemento del Vector.
	 * @return true si se ha producido la eliminación, <br>false si no 
	 * (por ejemplo, porque no estava el elemento).
	 */
	public boolean eliminarElemento(T elemento){
		// Vector.remove matches by equals and drops only the first equal element.
		if (elementos.remove(elemento)){
			setChanged();
			notifyObservers(new Pair(ELEMENTO_ELIMINADO,elemento));
			return true;
		}
		else return false;
	}
	
	
	/**
	 * Elimina todos los elementos cuyos ID estén en 'IDs'
	 */
	public void eliminarElementosID(Vector<String> IDs){
		Vector<T> elementosEliminados = new Vector<T>();
		for (int i=0; i<IDs.size(); i++){
			// Removes at most one element per ID, then breaks, so the index shift after remove is
			// never reached.
			for (int j=0; j<elementos.size(); j++)
				if (IDs.get(i).equals(elementos.get(j).getID())){
					elementosEliminados.add(elementos.get(j));
					elementos.remove(j);
					break;
				}
		}
		// One batched notification, sent only when something was removed.
		if (elementosEliminados.size()>0){
			setChanged();
			notifyObservers(new Pair(ELEMENTOS_ELIMINADOS,elementosEliminados));
		}
	}
	
	/**
	 * Busca los elementos iguales a los especificados y los elimina.
	 * @return true si se ha producido una eliminación, <br> false si no (por ejemplo, porque no había esos elementos).
	 */
	public boolean eliminarElementos(Vector<T> elementos){
		Vector<T> elementosEliminados= new Vector<T>();
		// Each given element removes at most one equal element of the set.
		for (int i=0; i<elementos.size(); i++)
			for (int j=0; j<this.elementos.size(); j++)
				if (elementos.get(i).equals(this.elementos.get(j))){
					elementosEliminados.add(this.elementos.get(j));
					this.elementos.remove(j);
					break;
				}
		
		if (elementosEliminados.size()>0){
			this.setChanged();
			this.notifyObservers(new Pair(ELEMENTOS_ELIMINADOS,elementosEliminados));
			return true;
		}
		else return false;
	}
	
	public boolean limpiar(){
		if(this.elementos.size() == 0)
			return false;
		
		//Eliminamos todos los elementos 
		this.elementos.clear();
		this.setChanged();
		// The argument is the bare Integer code, not a Pair.
		this.notifyObservers(CONJUNTO_LIMPIADO);
		return true;
	}
	
}
