package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.vista.caracterizacion.EditorCaracterizacion;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Esta acción permite aumentar el número de decimales visibles para los
 * números de la tabla de un InformeCaracterizacion. Se usará en el ámbito
 * de un EditorCaracterizacion.
 * 
 */
public class AccionAumentarDecimalesInformeCaracterizacion extends AccionEditorDelegate {
	
	/**
	 * The cast requires this delegate to be attached only to an EditorCaracterizacion. Any other
	 * editor throws ClassCastException.
	 */
	@Override
	public void run(IAction action) {
		// Aumenta el número de decimales
		((EditorCaracterizacion)getEditor()).aumentarNumerodDecimales();
	}
	
	@Override
	public void selectionChanged(IAction action, ISelection selection) {}

}
