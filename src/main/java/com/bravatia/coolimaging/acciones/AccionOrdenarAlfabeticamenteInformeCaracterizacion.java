/*
 * Toggles alphabetical ordering in the characterization editor and mirrors the editor's ordering
 * flag in the action's check mark.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.vista.caracterizacion.EditorCaracterizacion;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;

public class AccionOrdenarAlfabeticamenteInformeCaracterizacion extends AccionEditorDelegate{
	
	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		super.setActiveEditor(action, targetEditor);
		// The workbench also calls this with no editor, for example when it creates the delegate.
		if (targetEditor == null) return;
		EditorCaracterizacion editor = (EditorCaracterizacion)getEditor();
		
		// On activation the mark is changed only when it disagrees with the editor's flag; the
		// editor's ordering itself is never altered here.
		if (editor.ordenarAlfabeticamenteActivo() && !action.isChecked()){
			action.setChecked(true);
		}else if (!editor.ordenarAlfabeticamenteActivo() && action.isChecked()){
			action.setChecked(false);
		}
	}
	
	public void run(IAction action){
		EditorCaracterizacion editor = (EditorCaracterizacion)getEditor();
		editor.ordenarAlfabeticamente(!editor.ordenarAlfabeticamenteActivo());
		// The mark is set from the flag read back after the change, not from the requested value,
		// so it shows what the editor actually reports.
		if (editor.ordenarAlfabeticamenteActivo()){
			action.setChecked(true);
		}else{
			action.setChecked(false);
		}
	}
	
	public void selectionChanged(IAction action, ISelection selection) {}

}
