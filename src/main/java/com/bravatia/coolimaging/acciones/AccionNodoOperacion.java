/*
 * Wraps an operation node as a workbench action whose text is the node's name and whose run calls
 * activarOperadorAplicacion(true) on the node. Both constructors reject a null node with
 * NullPointerException and derive the action id from the node.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoOperacion;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Acci贸n asociada a un nodo de operaci贸n; al ejecutarse activa
 * el operador del nodo
 *
 */
public class AccionNodoOperacion extends Action implements ActionFactory.IWorkbenchAction{
	
	public String ID = null; // Identificador 煤nico
	private NodoOperacion nodo;
	protected IWorkbenchWindow window = null;
	
	/**
	 * Constructor primario
	 *
	 */
	public AccionNodoOperacion(NodoOperacion nodo, ImageDescriptor imagen){
		if(nodo != null){
			this.nodo = nodo;
			setText(nodo.getNombre());
			setImageDescriptor(imagen);
			ID = generarID(nodo);
			setId(ID);
		}else{
			throw new NullPointerException();
		}
	}
	
	/**
	 * Constructor secundario
	 *
	 */
	public AccionNodoOperacion(NodoOperacion nodo, ImageDescriptor imagen, IWorkbenchWindow window){
		if(nodo != null){
			this.nodo = nodo;
			setText(nodo.getNombre());
			// Unlike the first constructor, a null image leaves the descriptor unset instead of
			// passing null on.
			if(imagen != null){
				setImageDescriptor(imagen);
			}
			this.window = window;
			ID = generarID(nodo);
			setId(ID);
		}else{
			throw new NullPointerException();
		}
	}
	
	private String generarID(NodoOperacion nodo){
		// Joins the runtime class's canonical name and the operator class name with '#', for
		// example com.bravatia.coolimaging.acciones.AccionNodoOperacion#X for operator X, so nodes
		// sharing an operator class get equal ids.
		return this.getClass().getCanonicalName() + "#"+ nodo.getNombreClaseOperador();
	}

	public void run(){
		nodo.activarOperadorAplicacion(true);
	}
	
	public void dispose() {}
}
