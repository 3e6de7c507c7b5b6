/*
 * Keeps a forest of operation nodes grouped under category nodes, built from slash-separated
 * category paths and reordered on request. insertarNodo walks or creates one NodoCategoria per
 * path segment, starting at raices, then appends the node under the last one. ordenarPorCategoria
 * visits categories breadth first, putting subcategories before operations and sorting each group
 * by name with letter case ignored. insertarNodo sets the parent link of each node it adds, so
 * nodes can be walked upward.
 */
package com.bravatia.coolimaging.modelo.arbolOperaciones;

import java.util.Collections;
import java.util.Vector;

public class ArbolOperaciones {
	/**
	 * Top-level nodes; root categories and operations inserted with a null category both land
	 * here.
	 */
	protected Vector<NodoArbolOperaciones> raices = new Vector<NodoArbolOperaciones>();
	public static final String SEPARADOR_CATEGORIA =  new String("/");
	
	public ArbolOperaciones(){
		super();
	}
	
	public void setRaices(Vector<NodoArbolOperaciones> raices){
		this.raices = raices;
	}
	
	public Vector<NodoArbolOperaciones> getRaices(){
		return raices;
	}

	/**
	 * Segments are matched with exact, case-sensitive equals, so an existing category is reused
	 * only on an identical name. For categoria "A/B", the loop finds or creates category A in
	 * raices, then finds or creates B among A's children, and appends nodo to B.
	 */
	public void insertarNodo(String categoria, NodoArbolOperaciones nodo){
				
		if (categoria==null){ //Raiz
			nodo.setPadre(null);
			raices.add(nodo);
			return;
		}
		
		// Recuperar secuencia de categorias
		String[] subCategorias = categoria.split(SEPARADOR_CATEGORIA);
		
		NodoCategoria nodoActual = null;
		NodoCategoria nuevaCategoria;
		
		// Buscar camino usando categorías existentes
		nuevaCategoria = null;
		boolean existeSubCategoria;
		// Once a segment is created, later segments search that new, empty category, so the rest
		// of the path is always created fresh.
		for (int i=0; i<subCategorias.length; i++){
			Vector<NodoArbolOperaciones> hijos;
			if (i==0){
				hijos = raices; // Buscar sobre la raíz
			} else  
			 hijos= nodoActual.getHijos();
 
			 existeSubCategoria = false;
			for (int j=0; j<hijos.size(); j++){
				// Only categories can be path steps; an operation whose name equals a segment is
				// passed over.
				if (hijos.get(j) instanceof NodoCategoria && hijos.get(j).getNombre().equals(subCategorias[i])){
				  nodoActual= (NodoCategoria) hijos.get(j);
				  existeSubCategoria = true;
				  break;
				}
			}
						
			if (existeSubCategoria==false) // Hay que añadir la categoría al árbol.
			{ 
				nuevaCategoria = new NodoCategoria(subCategorias[i]);

				if (i==0){ // Nueva raíz categoria
					nuevaCategoria.setPadre(null);
					raices.add(nuevaCategoria);					
				} else{
				  nuevaCategoria.setPadre(nodoActual);
				  nodoActual.insertaHijo(nuevaCategoria); // Insertar al final de los hijos
				}
				nodoActual = nuevaCategoria;
			}

		}
		// nodoActual is the last segment's category here, whether it was found or created.
		nodoActual.insertaHijo(nodo); // Insertar al final de los hijos
		nodo.setPadre(nodoActual);

	}
	
	/**
	 * Wraps raices in a temporary category so the root level is sorted by the same routine as any
	 * other level; setHijos copies the roots into it, and the sorted result is written back into
	 * the same raices vector.
	 */
	public void ordenarPorCategoria(){
		if (raices != null && raices.size() != 0){
		  NodoCategoria padreFicticio = new NodoCategoria("");
		  padreFicticio.setHijos(raices);
		  ordenarPorCategoria(padreFicticio);
		  // Recuperar los hijos
		  raices.removeAllElements();
		  raices.addAll(padreFicticio.getHijos());
		}
	}
	
	public void ordenarPorCategoria(NodoArbolOperaciones nodo){	
	  Vector<NodoArbolOperaciones> pendientesDeOrdenar = new Vector<NodoArbolOperaciones>();
	  pendientesDeOrdenar.add(nodo);
	  ordenarPorCategoria(pendientesDeOrdenar);
	}
	
	/**
	 * Breadth-first queue: each dequeued category has its children split, sorted and put back with
	 * subcategories first and operations after, then its subcategories are queued. The two scratch
	 * vectors are reused per node; setHijos copies their contents, so clearing them afterwards
	 * leaves the node's children intact. Children that are neither categories nor operations are
	 * not collected and so are not put back.
	 */
	private void ordenarPorCategoria(Vector<NodoArbolOperaciones> pendientesDeOrdenar){
		Vector<NodoArbolOperaciones> hijosCategoria = new Vector<NodoArbolOperaciones>();
		Vector<NodoArbolOperaciones> hijosFuncion = new Vector<NodoArbolOperaciones>();
		
		while (!pendientesDeOrdenar.isEmpty()){
			NodoArbolOperaciones nodo= pendientesDeOrdenar.get(0); // Obtener primer elemento a ordenar
			pendientesDeOrdenar.remove(0);
			if (nodo instanceof NodoCategoria)
			{
				extraerNodosCategoriasYFunciones(((NodoCategoria) nodo).getHijos(), hijosCategoria, hijosFuncion);
				ordenarPorOrdenAlfabetico(hijosCategoria);
				ordenarPorOrdenAlfabetico(hijosFuncion);
				
				((NodoCategoria) nodo).eliminarHijos();
				((NodoCategoria) nodo).setHijos(hijosCategoria);
				((NodoCategoria) nodo).setHijos(hijosFuncion);
				
				pendientesDeOrdenar.addAll(hijosCategoria);				
			}
			hijosCategoria.removeAllElements();
			hijosFuncion.removeAllElements();
		}
		
	}
	
	/**
	 * Uses NodoArbolOperaciones.compareTo, so the order ignores letter case; a null vector is left
	 * untouched.
	 */
	public void ordenarPorOrdenAlfabetico(Vector<NodoArbolOperaciones> aOrdenar){
		if (aOrdenar!= null)
		  Collections.sort(aOrdenar);
	}
	
	private void extraerNodosCategoriasYFunciones(Vector<NodoArbolOperaciones> hijos, 
			                                       Vector<NodoArbolOperaciones> hijosCategoria,  
			                                       Vector<NodoArbolOperaciones> hijosFuncion){
		
		for (int i=0; i<hijos.size(); i++){
			if (hijos.get(i) instanceof NodoCategoria){
				hijosCategoria.add(hijos.get(i));
			}else if (hijos.get(i) instanceof NodoOperacion){
				hijosFuncion.add(hijos.get(i));
			}
		}
	}

}
