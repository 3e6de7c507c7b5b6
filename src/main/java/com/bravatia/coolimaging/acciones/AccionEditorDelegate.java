/*
 * Base for editor action delegates that stores the editor and action handed over on each
 * setActiveEditor call, so subclasses can reach them from run and from listeners. Both stay null
 * until the first call.
 */
package com.bravatia.coolimaging.acciones;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

public abstract class AccionEditorDelegate implements IEditorActionDelegate {

	private IEditorPart editor;
	
	private IAction accion;

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.editor = targetEditor;
		this.accion = action;
	}
	
	public IEditorPart getEditor() {
		return this.editor;
	}
	
	public IAction getAction() {
		return this.accion;
	}

}
