/*
 * Toggles area-extraction mode on the shared GestorInteractividadImagenes instance and mirrors
 * that mode in the action's check mark via property change events. init registers the listener and
 * dispose turns extraction off and unregisters, so events reach this delegate only between those
 * calls. It follows the same pattern as the definition action but uses selection type 0 and bit 8.
 */
package com.bravatia.coolimaging.acciones;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IEditorPart;

public class AccionExtraerROI extends AccionEditorDelegate implements
		IPropertyChangeListener, IActionDelegate2 {

	/**
	 * Only delegates to the base class, so behaviour is the same as not overriding.
	 */
	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		super.setActiveEditor(action, targetEditor);
	}

	public void run(IAction action) {
		GestorInteractividadImagenes gestor = GestorInteractividadImagenes
				.getInstancia();
		if (gestor.seleccionarAreaActivo()) {
			// Active selection of type 0 switches extraction off; any other active type, or none,
			// switches it on.
			if (gestor.tipoSeleccionAreaActivo() == 0)
				gestor.activarExtraerAreaImagen(false);
			else
				gestor.activarExtraerAreaImagen(true);
		} else {
			gestor.activarExtraerAreaImagen(true);
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Only bit 8 of the Integer mask drives the check mark. Example: 0x18 checks it, 0x10
		// unchecks it.
		if (((Integer) event.getNewValue() & 8) != 0)
			getAction().setChecked(true);
		else
			getAction().setChecked(false);
	}

	public void dispose() {
		GestorInteractividadImagenes.getInstancia().activarExtraerAreaImagen(
				false);
		GestorInteractividadImagenes.getInstancia().removePropertyChangeListener(this);
	}

	public void init(IAction action) {
		GestorInteractividadImagenes.getInstancia().addPropertyChangeListener(this);
	}

	public void runWithEvent(IAction action, Event event) {
		run(action);
	}

}
