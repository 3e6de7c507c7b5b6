/*
 * Toggles the characterization editor between filter types 0 and 1, and keeps the action's check
 * mark equal to whether type 1 is in use.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.vista.caracterizacion.EditorCaracterizacion;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;

public class AccionMostrarResumenInforme extends AccionEditorDelegate{

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		super.setActiveEditor(action, targetEditor);
		// The workbench also calls this with no editor, for example when it creates the delegate.
		if (targetEditor == null) return;
		
		EditorCaracterizacion editor = (EditorCaracterizacion)getEditor(); 
		
		// 0: vista sin filtrar, 1: vista filtrada como resumen
		switch(editor.getTipoFiltradoVista()){
		// On activation only the check mark is corrected, never the filter; a type other than 0 or
		// 1 leaves the mark as it was.
		case 0: 
			if(action.isChecked()){
				action.setChecked(false);
			}
			break;
		case 1:
			if(!action.isChecked()){
				action.setChecked(true);
			}
			break;
		}
	}
	
	public void run(IAction action){
		EditorCaracterizacion editor = (EditorCaracterizacion)getEditor(); 
		
		switch(editor.getTipoFiltradoVista()){
		case 0: 
			// For example, with type 0 active, run applies type 1 and checks the action; a second
			// run returns to 0 and unchecks it.
			editor.filtrarVista(1);
			action.setChecked(true);
			break;
		case 1:
			editor.filtrarVista(0);
			action.setChecked(false);
			break;
		}
	}
	
	public void selectionChanged(IAction action, ISelection selection) {}

}
