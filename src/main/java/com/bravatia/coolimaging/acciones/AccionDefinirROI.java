/*
 * Toggles area-definition mode on the shared GestorInteractividadImagenes instance and keeps the
 * action's checked state in step with it through property change events. init registers the
 * delegate as a listener and dispose turns the mode off and unregisters it, so the check mark
 * follows the manager only between those two calls.
 */
package com.bravatia.coolimaging.acciones;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;

public class AccionDefinirROI extends AccionEditorDelegate implements
		IPropertyChangeListener, IActionDelegate2 {

	public void run(IAction action) {
		GestorInteractividadImagenes gestor = GestorInteractividadImagenes
				.getInstancia();
		// Active selection of type 1 switches definition off; any other active type, or no active
		// selection, switches it on.
		if (gestor.seleccionarAreaActivo()) {
			if (gestor.tipoSeleccionAreaActivo() == 1)
				gestor.activarDefinirAreaImagen(false);
			else
				gestor.activarDefinirAreaImagen(true);
		} else {
			gestor
					.activarDefinirAreaImagen(true);
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// The new value is cast to an Integer bit mask, and only bit 0x10 drives the check mark.
		// Example: 0x18 checks it, 0x08 unchecks it.
		if (((Integer) event.getNewValue() & 0x10) != 0)
			getAction().setChecked(true);
		else
			getAction().setChecked(false);
	}

	public void dispose() {
		GestorInteractividadImagenes.getInstancia()
				.activarDefinirAreaImagen(false);
		GestorInteractividadImagenes.getInstancia().removePropertyChangeListener(this);
	}

	public void init(IAction action) {
		GestorInteractividadImagenes.getInstancia().addPropertyChangeListener(this);
	}

	public void runWithEvent(IAction action, Event event) {
		run(action);
	}

}
