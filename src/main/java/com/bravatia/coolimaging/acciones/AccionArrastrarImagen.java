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
public class AccionArrastrarImagen extends AccionEditorDelegate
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
		// This flips the drag mode in the manager. The check mark is updated later, when
		// propertyChange receives the new mask.
		gestor.activarArrastrarImagen(!gestor.arrastrarActivo());

	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {}

	/**
	 * The event value is an Integer mask of active modes. This action reads only bit 2, so 6
	 * checks it and 4 clears it.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Bit 2: arrastrar imagen activo
		if ((((Integer)event.getNewValue()) & 2)!=0)
			this.getAction().setChecked(true);
		else
			this.getAction().setChecked(false);
	}

	/**
	 * The drag mode is turned off before unsubscribing, so it cannot remain active once this
	 * delegate is gone.
	 */
	@Override
	public void dispose() {
		// Aseguramos que al perder el foco el elemento, se
		// desactive la acción Arrastrar Imagen
		GestorInteractividadImagenes.getInstancia().activarArrastrarImagen(false);
		// En this.init() se añadió este delegado (gracias a la interfaz IActionDelegate2)
		// Es hora de eliminarlo.
		GestorInteractividadImagenes.getInstancia().removePropertyChangeListener(this);
	}

	/**
	 * Registration here is undone in dispose. Each init must be matched by one dispose.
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
