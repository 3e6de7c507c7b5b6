/*
 * Tree node that groups other nodes under a name; the name can never be null and the child list
 * starts empty.
 */
package com.bravatia.coolimaging.modelo.arbolOperaciones;

import java.util.Vector;

public class NodoCategoria extends NodoArbolOperaciones{
	protected Vector<NodoArbolOperaciones> hijos;
	
	public NodoCategoria(String nombre){
		super();
		// Rejecting null keeps compareTo and the path matching in ArbolOperaciones from ever
		// meeting a node without a name.
		if (nombre==null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingModeloArbolOperacionesNLS.NodoCategoria_illegalArgumentException);
		this.nombre= nombre;
		hijos= new Vector<NodoArbolOperaciones>();
	}
	
	public void setNombre(String nombre){
		if (nombre==null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingModeloArbolOperacionesNLS.NodoCategoria_illegalArgumentException);
		this.nombre = nombre;
	}
	
	public int numeroHijos()
	{
		return hijos.size();
	}

	public void eliminarHijos(){
		hijos.removeAllElements();
	}
	/**
	 * Returns the live list, so changes made through it alter this node's children.
	 */
	public Vector<NodoArbolOperaciones> getHijos(){
		return hijos;
	}
	
	public void insertaHijo(NodoArbolOperaciones nuevoHijo){
		hijos.add(nuevoHijo);
	}
	
	public void insertaHijoAlPrincipio(NodoArbolOperaciones nuevoHijo){
		hijos.add(0,nuevoHijo);
	}
	
	/**
	 * Appends to the existing children rather than replacing them; call eliminarHijos first to
	 * replace the list.
	 */
	public void setHijos(Vector<NodoArbolOperaciones> nuevosHijos){
		hijos.addAll(nuevosHijos);
	}
	
	public NodoArbolOperaciones getHijoIesimo(int i){
		return hijos.get(i);
	}
}
