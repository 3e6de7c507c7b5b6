/*
 * Passes the action's check state to the characterization editor's mostrarAreaDetalles, both when
 * an editor becomes active and each time the action runs.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.vista.caracterizacion.EditorCaracterizacion;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;

public class AccionMostrarAreaDetallesInformeCaracterizacion  extends AccionEditorDelegate{
	
	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		super.setActiveEditor(action, targetEditor);
		// The workbench also calls this with no editor, for example when it creates the delegate.
		if (targetEditor == null) return;
		((EditorCaracterizacion)getEditor()).mostrarAreaDetalles(action.isChecked());
	}
	
	/**
	 * The check state is read at the moment run is called, and the editor is cast without a null
	 * check, so an EditorCaracterizacion must be active.
	 */
	public void run(IAction action){
		((EditorCaracterizacion)getEditor()).mostrarAreaDetalles(action.isChecked());
	}

	public void selectionChanged(IAction action, ISelection selection) {}

}
