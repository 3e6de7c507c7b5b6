/*
 * Leaf node standing for one application operator class, taking its name and description from an
 * instance created at construction.
 */
package com.bravatia.coolimaging.modelo.arbolOperaciones;

import com.bravatia.coolimaging.controlador.operador.GestorOperadores;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;

public class NodoOperacion extends NodoArbolOperaciones{
	protected IOperadorAplicacion operador;
	protected Class claseOperador;
	protected String descripcion;

	public NodoOperacion(Class claseIOperadorAplicacion)
			throws ClassNotFoundException, InstantiationException,
			IllegalAccessException {
		super();
		claseOperador = claseIOperadorAplicacion;
		// Needs an accessible no-argument constructor; the instance is kept and later answers
		// getTipoOperacion.
		operador = (IOperadorAplicacion) claseOperador.newInstance();
		nombre = operador.getInfoOperador().getNombre();
		descripcion = operador.getInfoOperador().getDescripcion();
	}
	
	public void activarOperadorAplicacion(boolean modoDialogo) {
		// Passes the class, not the kept instance, to the GestorOperadores singleton.
		GestorOperadores.getInstancia().activarOperador(claseOperador, modoDialogo);
	}

	public String getDescripcion(){
		return descripcion;
	}
	
	public String getNombreClaseOperador() {
		return claseOperador.getSimpleName();
	}

	public IOperadorAplicacion.TipoIOperadorAplicacion getTipoOperacion() {
		return operador.getTipoOperacion();
	}
}
