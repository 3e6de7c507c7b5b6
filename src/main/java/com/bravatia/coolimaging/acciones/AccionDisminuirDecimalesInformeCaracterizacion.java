/*
 * Reduces the number of decimals shown by the active characterization editor.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.vista.caracterizacion.EditorCaracterizacion;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class AccionDisminuirDecimalesInformeCaracterizacion extends
		AccionEditorDelegate {

	public void run(IAction action) {
		// The cast requires the active editor to be an EditorCaracterizacion; any other editor
		// type throws ClassCastException.
		EditorCaracterizacion editor = (EditorCaracterizacion)getEditor();
		editor.disminuirNumeroDecimales();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		
	}

}
