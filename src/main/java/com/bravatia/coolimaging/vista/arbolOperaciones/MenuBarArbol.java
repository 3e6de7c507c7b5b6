/*
 * Builds a menu hierarchy that mirrors an operation tree: each category becomes a submenu named
 * after it, and each operation becomes an AccionNodoOperacion item. crearMenuBarArbolOperaciones
 * walks the root vector and passes each root to crearMenuBar, which recurses depth first through
 * nested categories.
 */
package com.bravatia.coolimaging.vista.arbolOperaciones;

import com.bravatia.coolimaging.acciones.AccionNodoOperacion;
import com.bravatia.coolimaging.modelo.arbolOperaciones.ArbolOperaciones;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoArbolOperaciones;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoCategoria;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoOperacion;

import java.util.Vector;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class MenuBarArbol {	
	
	public static IMenuManager crearMenuBarArbolOperaciones(ArbolOperaciones arbol, IMenuManager menuBar) {
		// Without a given menu bar, a new top-level menu is created with the localized label and
		// the id "imageOperations". With a null tree, that empty menu, or the given one unchanged,
		// is returned.
		if (menuBar == null) menuBar = new MenuManager(ComBravatiaCoolimagingVistaArbolOperacionesNLS.MenuBarArbol_menuManager,"imageOperations");
		if (arbol != null) {
			Vector<NodoArbolOperaciones> raices = arbol.getRaices();
			for (int i = 0; i < raices.size(); i++) {
				NodoArbolOperaciones nodo = raices.get(i);
				crearMenuBar(nodo,menuBar);
			}
			return menuBar;
		}
		else
			return menuBar;
	}
	
	private static void crearMenuBar(NodoArbolOperaciones nodo, IMenuManager menu) {
		if (nodo instanceof NodoCategoria) {
			NodoCategoria nodoCat = (NodoCategoria) nodo;
			Vector<NodoArbolOperaciones> hijos = nodoCat.getHijos();
			// The node name serves as both label and id of the submenu.
			MenuManager menuHijo = new MenuManager(nodo.getNombre(),nodo.getNombre());
			menu.add(menuHijo);
			for (int i=0;i < hijos.size(); i++) {
				NodoArbolOperaciones nodoHijo = hijos.get(i);
				if (nodoHijo instanceof NodoCategoria) {
					// Recursion nests submenus: a root category A holding category B holding
					// operation x gives the menu path A > B > x.
					crearMenuBar((NodoCategoria)nodoHijo,menuHijo);
				}
				else if (nodoHijo instanceof NodoOperacion) {
					// Operation children become actions here; a child that is neither category nor
					// operation is skipped.
					AccionNodoOperacion accion = new AccionNodoOperacion((NodoOperacion)nodoHijo,null);
					menuHijo.add(accion);
				}
			}
		}
		else if (nodo instanceof NodoOperacion) {
			// An operation given directly, such as a root outside any category, is added as a
			// plain item to the current menu.
			AccionNodoOperacion accion = new AccionNodoOperacion((NodoOperacion)nodo,null);
			menu.add(accion);
		}
	}
}
