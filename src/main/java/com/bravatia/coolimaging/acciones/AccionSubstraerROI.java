package com.bravatia.coolimaging.acciones;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IEditorPart;

/**
 * Acción que activa la selección del área  de substracción de una imagen
 * y la señala con un polígono.
 */
public class AccionSubstraerROI extends AccionEditorDelegate implements IPropertyChangeListener, IActionDelegate2
{

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		super.setActiveEditor(action, targetEditor);
	}
	

	/**
	 * Repeated invocations toggle subtraction selection. It is switched off only when subtraction
	 * (type 2) is already the active selection. Any other state switches it on.
	 */
	public void run(IAction action) 
	{
		final GestorInteractividadImagenes gestor= GestorInteractividadImagenes.getInstancia();
		if(gestor.seleccionarAreaActivo())
		{
			//Si la selección de área activa es de substracción (tipo 2), desactivarla:
			if(gestor.tipoSeleccionAreaActivo()==2)
			{
				gestor.activarSubstraerAreaImagen(false);
			}
			//Si la selección de área está activa aunque de diferente tipo, convertirla en selección de área de substracción:
			else
			{
				gestor.activarSubstraerAreaImagen(true);				
			}
		}
		else
		{
			//Si la selección de área está desactivada, activarla para el área de substracción:
			gestor.activarSubstraerAreaImagen(true);			
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	/**
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) 
	{		
		//Marcar la acción si el evento indica que la substracción de área está activa (bit 0x20):
		final int evento= ((Integer)event.getNewValue()).intValue();
		
		// The new value must be an Integer, or the cast above throws ClassCastException. Only bit
		// 0x20 drives the checked state, and the other bits are ignored.
		if((evento & 0x20)!=0)
		{
			getAction().setChecked(true);
		}
		else
		{
			getAction().setChecked(false);
		}
	}

	/**
	 * Subtraction is switched off before unregistering, so the shared manager is not left in
	 * subtraction mode once this action is gone.
	 */
	public void dispose() {
		GestorInteractividadImagenes.getInstancia().activarSubstraerAreaImagen(false);
		GestorInteractividadImagenes.getInstancia().removePropertyChangeListener(this);
	}

	/**
	 * This registration is paired with the removal in dispose(). Without it, the checked state
	 * never follows the manager.
	 */
	public void init(IAction action) {
		GestorInteractividadImagenes.getInstancia().addPropertyChangeListener(this);
	}

	/**
	 * Delegating to run() makes keyboard, menu and toolbar invocations behave the same. The SWT
	 * event is not used.
	 */
	public void runWithEvent(IAction action, Event event) {
		run(action);
	}
}
