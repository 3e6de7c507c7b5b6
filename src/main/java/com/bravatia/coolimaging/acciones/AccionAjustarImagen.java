package com.bravatia.coolimaging.acciones;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IEditorPart;

/**
 * Esta clase es una delegate a la acción del mismo
 * nombre que se asocia al menú de Coolimaging.
 * Extiende de AccionEditorDelegate pues es necesario tener
 * siempre disponible el editor de imagen asociado.
 *
 */
public class AccionAjustarImagen extends AccionEditorDelegate
implements IPropertyChangeListener, IActionDelegate2 {

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		super.setActiveEditor(action, targetEditor);
	}

	@Override
	public void run(IAction action) {
		// En esta acción, si cuando se presiona el botón, está
		// activa, se desactiva y viceversa. Para esto,
		// se puede leer el estado del gestor de escuchas
		GestorInteractividadImagenes gestor = GestorInteractividadImagenes.getInstancia();
		// This only toggles the mode in the manager. The check mark follows through
		// propertyChange, not here.
		gestor.activarAjustarImagen(!gestor.ajustarImagenActivo());

	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {}

	/**
	 * The new value is an Integer bit mask shared by several modes. Only bit 4 drives this check
	 * mark, so a value of 6 checks it and a value of 2 clears it.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Bit 4: ajustar imagen activo
		if ((((Integer)event.getNewValue()) & 4)!=0)
			this.getAction().setChecked(true);
		else
			this.getAction().setChecked(false);
	}

	/**
	 * The mode is switched off before the listener is removed, so it never stays active without
	 * its menu entry.
	 */
	@Override
	public void dispose() {
		// Aseguramos que al perder el foco el elemento, se
		// desactive la acción Ajustar Imagen
		GestorInteractividadImagenes.getInstancia().activarAjustarImagen(false);
		// En this.init() se añadió este delegado (gracias a la interfaz IActionDelegate2)
		// Es hora de eliminarlo.
		GestorInteractividadImagenes.getInstancia().removePropertyChangeListener(this);
	}

	/**
	 * This subscription is paired with the removal in dispose. Each init must be matched by one
	 * dispose.
	 */
	@Override
	public void init(IAction action) {
		// Como la clase soporta la interfaz IActionDelegate2, se llama a este método
		// Se añade como suscriptor de los cambios de Activo de GestorInteractividadImagenes
		GestorInteractividadImagenes.getInstancia().addPropertyChangeListener(this);
	}

	@Override
	public void runWithEvent(IAction action, Event event) {
		// Delegamos a run
		run(action);
	}

}
