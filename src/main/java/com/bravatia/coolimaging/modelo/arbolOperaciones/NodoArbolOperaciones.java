/*
 * Base of the tree's nodes, holding a parent link and a display name; nodes order by name with
 * letter case ignored, which the tree's sorting relies on.
 */
package com.bravatia.coolimaging.modelo.arbolOperaciones;

public abstract class NodoArbolOperaciones implements Comparable<NodoArbolOperaciones>{
	protected NodoArbolOperaciones padre=null;
	protected String nombre;
    
    public NodoArbolOperaciones getPadre(){
    	return padre;
    }
    
    public void setPadre (NodoArbolOperaciones nuevoPadre){
    	padre = nuevoPadre;
    }

	public String getNombre() {
		return nombre;
	}
	
	/**
	 * Both names must be non-null, or toLowerCase throws.
	 */
	@Override
	public int compareTo(NodoArbolOperaciones nodo){
		return this.getNombre().toLowerCase().compareTo(nodo.getNombre().toLowerCase());
	}
	
}
