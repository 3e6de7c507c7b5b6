/*
 * Displays a set of treatment operation chains in a viewer and adds chain-specific context menu
 * actions and drag-and-drop on top of the generic VistaConjuntoIdentificables view. The protected
 * methods override hooks of that base to supply the icon, the menu actions and the drag-and-drop
 * listeners. Dragging exports the selected elements through CadenaOperacionesTratamientoTransfer.
 * Dropping receives chain IDs, looks each one up in the application-wide set held by
 * GestorCadenasOperacionesTratamiento and inserts every match into this view's set. An extra save
 * action listens to the viewer selection and is enabled only while exactly one element is
 * selected.
 */
package com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.acciones.AccionCrearCadenaOperacionesTratamientoVacia;
import com.bravatia.coolimaging.acciones.AccionGuardarCadenaOperacionesTratamientoModoDialogo;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ConjuntoCadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.GestorCadenasOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.identificable.Identificable;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.vista.identificable.VistaConjuntoIdentificables;

import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class VistaConjuntoCadenaOperacionesTratamiento extends VistaConjuntoIdentificables<ConjuntoCadenaOperacionesTratamiento>
{
	/** Accin para guardar la cadena de operaciones de tratamiento seleccionada */
    protected AccionGuardarCadenaOperacionesTratamiento accionGuardarCadena;

    /**
     * Passes the displayed set, the drag and drop flags and the SWT parent and style straight to
     * the base view, with no menu action mask.
     */
    public VistaConjuntoCadenaOperacionesTratamiento(ConjuntoCadenaOperacionesTratamiento identificables,
    	boolean dragActivo, boolean dropActivo, Composite parent, int style)
    {
    	super(identificables, dragActivo, dropActivo, parent, style);
    }

    /**
     * Same as the other constructor, but also forwards accionesMenu to the base view.
     */
    public VistaConjuntoCadenaOperacionesTratamiento(ConjuntoCadenaOperacionesTratamiento identificables,
    	int accionesMenu, boolean dragActivo, boolean dropActivo, Composite parent, int style)
    {
    	super(identificables, accionesMenu, dragActivo, dropActivo, parent, style);
    }

    /**
     * Define un ImageDescriptor para el icono de las cadenas de operaciones de tratamiento.
     */
	protected ImageDescriptor getIcono()
	{
		// Resolves the chain icon from the plugin with id com.bravatia.coolimaging, using the path
		// kept in RutasIconos.
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.cadenaOperaciones); //$NON-NLS-1$
	}
	
	/**
	 * Fills the five inherited action fields with subclasses whose only change is the
	 * chain-specific NLS text, except creation, which builds an empty chain.
	 */
	protected void crearAccionesMenuContextualGlobal()
	{
        accionCrearElemento = new AccionCrearCadenaOperaciones();
        accionDeseleccionarTodos = new AccionDeseleccionarTodosAux();
        accionEliminarElementosSeleccionados = new AccionEliminarCadenaOperaciones();
        accionSeleccionarTodos = new AccionSeleccionarTodosAux();
        accionRenombrarElemento = new AccionRenombrarCadenaOperaciones();						
	}

	/** Permite arrastrar y soltar cadenas de operaciones de tratamiento en la vista */
	protected void iniciarMecanismoDragAndDrop(boolean dragActivo, boolean dropActivo)
	{
		// Copy is the only allowed operation. Drag and drop use the same transfer type, so one of
		// these views can act as both source and target for another.
		int operacionesPermitidas = DND.DROP_COPY;
		if (dragActivo)
			viewer.addDragSupport(operacionesPermitidas,
					new Transfer[]{CadenaOperacionesTratamientoTransfer.getInstance()},
					new DragSourceListenerVistaConjuntoCadenaOperacionesTratamiento());
		// Drop support is set up independently of drag, so a view can accept chains without
		// letting its own chains be dragged out.
		if (dropActivo)
			viewer.addDropSupport(operacionesPermitidas,
					new Transfer[]{CadenaOperacionesTratamientoTransfer.getInstance()},
					new DropTargetListenerVistaConjuntoCadenaOperacionesTratamiento());
	}
	
	/** Redefinido para aadir la accin de guardar la cadena de operaciones de tratamiento seleccionada */
	protected void crearAccionesMenuContextualParticulares(MenuManager menu)
	{
	    // The action is created before it is registered as a selection listener, which is why its
	    // constructor sets the initial enabled state from the current selection.
	    accionGuardarCadena = new AccionGuardarCadenaOperacionesTratamiento();
	    // Without this listener, the enabled state would stay frozen at whatever it was when the
	    // menu was built.
	    viewer.addSelectionChangedListener(accionGuardarCadena);
        menu.add(accionGuardarCadena);
	}

	/** Accin para crear una cadena de operaciones de tratamiento vaca desde el men contextual */
	private class AccionCrearCadenaOperaciones extends VistaConjuntoIdentificables<ConjuntoCadenaOperacionesTratamiento>.AccionCrearIdentificable
	{
		public String getTexto()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_actionCreateChainName;
		}
	
		public String getTooltip()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_actionCreateChainDescription;
		}
	
		public void run()
		{
			// Hands this view's set to AccionCrearCadenaOperacionesTratamientoVacia, which does
			// the creation. This inner action supplies only the labels.
			new AccionCrearCadenaOperacionesTratamientoVacia(identificables).run();
		}
	}
	
	/** Accin para seleccionar todas las cadenas de operaciones de tratamiento desde el men contextual */
	private class AccionSeleccionarTodosAux extends AccionSeleccionarTodos
	{
		public String getTexto()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_actionSelectChainsName;
		}
	
		public String getTooltip()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_actionSelectChainsDescription;
		}
	}
	
	/** Accin para deseleccionar todas las cadenas de operaciones de tratamiento desde el men contextual */
	private class AccionDeseleccionarTodosAux extends AccionDeseleccionarTodos
	{
		public String getTexto()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_actionDeselectChainsName;
		}
	
		public String getTooltip()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_actionDeselectChainsDescription;
		}
	}
	
	/** Accin para borrar todas las cadenas de operaciones de tratamiento seleccionadas desde el men contextual */
	private class AccionEliminarCadenaOperaciones extends AccionEliminarIdentificablesSeleccionados
	{
		public String getTexto()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_actionDeleteChainsName;
		}
	
		public String getTooltip()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_actionDeleteChainsDescription;
		}
	}
	
	/** Accin para renombrar una de las cadenas de operaciones de tratamiento desde el menu contextual */
	private class AccionRenombrarCadenaOperaciones extends AccionRenombrarIdentificable
	{
		public String getMensajeDemasiadoCorto()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_messageShortName;
		}
	
		public String getMensajeInputDialog()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_messageNewName;
		}
	
		public String getMensajeYaExiste()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_messageNameExists;
		}
	
		public String getTexto()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_renameChainName;
		}
	
		public String getTituloInputDialog()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_renameChainTitle;
		}
	
		public String getTooltip()
		{
			return ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_renameChainDescription;
		}
	}
	
	/** Redefinido para usar CadenaOperacionesTratamiento en el drag and drop */
	private class DragSourceListenerVistaConjuntoCadenaOperacionesTratamiento implements DragSourceListener
	{
		public void dragStart(DragSourceEvent event)
		{
			// A drag is vetoed by setting doit to false when no IDs are selected, so an empty
			// selection never starts a transfer.
			Vector<String> IDsSeleccionados = getIDsSeleccionados();
			if (IDsSeleccionados.size() <= 0)
				event.doit = false;
		}

        public void dragSetData(DragSourceEvent event)
        {
            // Data is filled in only when SWT asks for the chain transfer type. For any other
            // type, event.data is left untouched.
            if (CadenaOperacionesTratamientoTransfer.getInstance().isSupportedType(event.dataType))
            {
                // Crear un array segn los elementos seleccionados
            	Vector<Identificable> cadenasSeleccionadas = getElementosSeleccionados();
                // The array is sized to the selection. For example, three selected chains give an
                // Identificable array of length 3, in the order of getElementosSeleccionados.
                event.data = cadenasSeleccionadas.toArray(new Identificable[cadenasSeleccionadas.size()]);
            }
        }

        public void dragFinished(DragSourceEvent event)
        {
        }
	}
	
	/** Redefinido para usar CadenaOperacionesTratamiento en el drag and drop */
	private class DropTargetListenerVistaConjuntoCadenaOperacionesTratamiento implements DropTargetListener
	{
		public void dragEnter(DropTargetEvent event)
		{
			// With no set to insert into, the drop is refused as soon as the cursor enters the
			// view.
			if (identificables == null)
			{
				event.detail = DND.DROP_NONE;
				return;
			}
			
			// Copy is forced regardless of what the source proposed, matching the single operation
			// registered for drop.
			event.detail = DND.DROP_COPY;

			//Encontrar el tipo admitido
			for (int i = 0; i < event.dataTypes.length; i++)
			{
				// Picks the first offered data type that the chain transfer supports. If none
				// match, currentDataType keeps the value SWT set, and drop later ignores the data.
				if (CadenaOperacionesTratamientoTransfer.getInstance().isSupportedType(event.dataTypes[i]))
	            {
				    event.currentDataType = event.dataTypes[i];
				    break;
	            }
			}
		}

		public void dragLeave(DropTargetEvent event)
		{			
		}

		public void dragOperationChanged(DropTargetEvent event)
		{
			// Reapplies the dragEnter rule when the user changes the operation with modifier keys,
			// so the operation stays copy or none.
			if (identificables == null)
				event.detail = DND.DROP_NONE;
			else
				event.detail = DND.DROP_COPY;
		}

		public void dragOver(DropTargetEvent event)
		{
			// Highlights the item under the cursor and auto-scrolls the viewer. The target item
			// itself is never used by drop.
			event.feedback = DND.FEEDBACK_SELECT | DND.FEEDBACK_SCROLL; 	 
		}

		public void drop(DropTargetEvent event)
		{
			// Guards the cast below. The data is read as chain IDs only when the negotiated type
			// is the chain transfer.
			if (CadenaOperacionesTratamientoTransfer.getInstance().isSupportedType(event.currentDataType))
            {
			    // Base de datos de CadenaOperacionesTratamiento de donde se nos arrastran las CadenaOperacionesTratamiento
			    String[] IDsCadenas = (String[]) event.data;
	            // IDs are resolved against the application-wide set, not the source view's set. A
	            // chain dropped here must therefore exist in the global set to be inserted.
	            ConjuntoCadenaOperacionesTratamiento cadenasAplicacion = GestorCadenasOperacionesTratamiento.getInstancia().getConjuntoCadenaOperacionesTratamiento();
	            for (int i = 0; i < IDsCadenas.length; i++)
	            {
	            	CadenaOperacionesTratamiento cadena = cadenasAplicacion.getElemento(IDsCadenas[i]);
	            	// Unknown IDs are skipped silently. For example, dropping IDs A and B where
	            	// only A exists in the global set inserts only A.
	            	if (cadena != null)
	            		// En este caso, se supone que el elemento bajo el cursor no es relevante
	            		identificables.insertarElemento(cadena);
	            }
            }
		}

		public void dropAccept(DropTargetEvent event)
		{
		}
	}
	
	/** Acción para guardar la cadena de operaciones de tratamiento seleccionada */
	private class AccionGuardarCadenaOperacionesTratamiento extends Action implements ISelectionChangedListener
    {
        public AccionGuardarCadenaOperacionesTratamiento()
        {
            super();
            setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_actionSaveChainName);
            setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaConjuntoCadenaOperacionesTratamiento_actionSaveChainDescription);
            
            // Disabled unless exactly one element is selected, because run uses only the first
            // selected element and saves a single chain.
            if (((IStructuredSelection) viewer.getSelection()).size() != 1)
                this.setEnabled(false);
        }
        
        public void run()
        {
        	Vector<Identificable> elementos = getElementosSeleccionados();
            // Relies on the enabled rule guaranteeing exactly one selected element. That element
            // is cast to CadenaOperacionesTratamiento and passed to the dialog-mode save action.
            new AccionGuardarCadenaOperacionesTratamientoModoDialogo((CadenaOperacionesTratamiento) elementos.get(0)).run();
        }

        public void selectionChanged(SelectionChangedEvent event)
        {
            // Reads the viewer's current selection rather than the event's, applying the same
            // exactly-one rule as the constructor. Both zero and several selected elements disable
            // the action.
            if (((IStructuredSelection) viewer.getSelection()).size() != 1)
                this.setEnabled(false);
            else
                this.setEnabled(true);
        }
    }
}
