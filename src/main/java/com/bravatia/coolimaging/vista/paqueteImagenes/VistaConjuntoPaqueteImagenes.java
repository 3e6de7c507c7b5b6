package com.bravatia.coolimaging.vista.paqueteImagenes;

import com.bravatia.coolimaging.acciones.AccionCrearPaqueteImagenesVacio;
import com.bravatia.coolimaging.acciones.AccionGuardarPaqueteImagenesModoDialogo;
import com.bravatia.coolimaging.modelo.identificable.Identificable;
import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.GestorPaquetesImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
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

/**Clase que extiende a VistaConjuntoIdentificables para el caso específico de
 * una vista que muestra ConjuntoPaqueteImagenes. Se encarga de mostrar un árbol
 * con los diferentes PaqueteImagenes que haya en el ConjuntoPaqueteImagenes y 
 * permite realizar diferentes acciones sobre los elementos seleccionados.
 * Se encarga de gestionar las acciones específicas para realizar sobre el 
 * ConjuntoPaqueteImagenes.*/
public class VistaConjuntoPaqueteImagenes extends VistaConjuntoIdentificables<ConjuntoPaqueteImagenes>
{	
	/**Acción para guardar un paquete de imágenes en disco.*/
	protected AccionGuardarPaqueteImagenes accionGuardarPaquete;
	
	/**Constructor normal.
	 * @param identificables --> el ConjuntoPaqueteImagenes que se quiere 
	 * mostrar.
	 * @param dragActivo --> si se desea soporte drag&drop para arrastrar
	 * paquetes desde el árbol de esta vista.
	 * @param dropActivo --> si se desea soporte drag&drop para soltar paquetes
	 * sobre el árbol de esta vista.
	 * @param parent --> la vista padre que contendrá este árbol.
	 * @param style --> el estilo con el que se creará el árbol.*/
	public VistaConjuntoPaqueteImagenes(ConjuntoPaqueteImagenes identificables, boolean dragActivo, boolean dropActivo, Composite parent, int style) 
	{
		super(identificables, dragActivo, dropActivo, parent, style);
	}
	
	/**Igual al anterior pero además especificando un número de acciones para el
	 * menú contextual del árbol (ver documentación de 
	 * VistaConjuntoIdentificables).*/
	public VistaConjuntoPaqueteImagenes(ConjuntoPaqueteImagenes identificables, 
			int accionesMenu, boolean dragActivo, boolean dropActivo, Composite parent, int style) 
	{
		super(identificables, accionesMenu, dragActivo, dropActivo, parent, style);
	}

	/**
	 * Replaces the global context menu actions declared by VistaConjuntoIdentificables with
	 * package-specific subclasses, which supply their own texts and tooltips.
	 */
	@Override
	protected void crearAccionesMenuContextualGlobal() 
	{
		accionCrearElemento = new AccionCrearPaqueteImagenes();
		accionDeseleccionarTodos = new AccionDeseleccionarTodosAux();
		accionEliminarElementosSeleccionados = new AccionEliminarPaqueteImagenes();
		accionSeleccionarTodos = new AccionSeleccionarTodosAux();
		accionRenombrarElemento = new AccionRenombrarPaqueteImagenes();
	}
	
	@Override
	protected void crearAccionesMenuContextualParticulares(MenuManager menu) 
	{
		// The save action is created here, not in the global set, because it only applies to
		// package trees.
		accionGuardarPaquete = new AccionGuardarPaqueteImagenes();
		// Registered as a selection listener so its enabled state follows the tree selection.
		// Without this it would keep the state computed in its constructor.
		viewer.addSelectionChangedListener(accionGuardarPaquete);
		menu.add(accionGuardarPaquete);
	}

	@Override
	protected ImageDescriptor getIcono()
	{
		// The icon is looked up inside this plugin's bundle, using the plugin ID and the path in
		// RutasIconos.paqueteImagenes.
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.paqueteImagenes);
	}

	@Override
	protected void iniciarMecanismoDragAndDrop(boolean dragActivo, boolean dropActivo) 
	{
		// Both drag source and drop target allow only DROP_COPY, so dragging packages never
		// removes them from the tree they come from.
		int operacionesPermitidas = DND.DROP_COPY;
		if(dragActivo)
		{
			viewer.addDragSupport(operacionesPermitidas, 
					new Transfer[] {PaqueteImagenesTransfer.getInstance()}, 
					new DragSourceListenerVistaConjuntoPaqueteImagenes());
		}
		if(dropActivo)
		{
			viewer.addDropSupport(operacionesPermitidas, 
					new Transfer[] {PaqueteImagenesTransfer.getInstance()}, 
					new DropTargetListenerVistaConjuntoPaqueteImagenes());
		}	
	}
	
	/**DragSourceListener usado en VistaConjuntoPaqueteImagenes, para que estas 
	 * vistas puedan gestionar el drag&drop de paquetes de imágenes
	 * utilizando PaqueteImagenesTransfer utilizado en los métodos addDragSupport
	 * y addDropSupport del viewer del árbol.*/
	private class DragSourceListenerVistaConjuntoPaqueteImagenes implements DragSourceListener 
	{
		@Override
		public void dragFinished(DragSourceEvent event) {}

		@Override
		public void dragSetData(DragSourceEvent event) 
		{
			//Para poder soportar drag&drop, sólo se pueden soltar paquetes de
			//imágenes porque usamos PaqueteImagenesTransfer.
			if(PaqueteImagenesTransfer.getInstance().isSupportedType(event.dataType))
			{
				// The selection is sent as an array sized exactly to it. With three packages
				// selected, the array has three entries.
				Vector<Identificable> paquetesSeleccionados = getElementosSeleccionados();
				event.data = paquetesSeleccionados.toArray(new Identificable[paquetesSeleccionados.size()]);
			}			
		}

		@Override
		public void dragStart(DragSourceEvent event) 
		{
			//Sólo se puede arrastrar algo si está seleccionado algún paquete.
			Vector<String> IDsSeleccionados = getIDsSeleccionados();
			// Cancels the drag when nothing is selected, so dragSetData is never asked to send an
			// empty selection.
			if(IDsSeleccionados.size() <= 0)
				event.doit = false;			
		}		
	}
	
	/**DropTargetListener usado en VistaConjuntoPaqueteImagenes, para que estas 
	 * vistas puedan gestionar el drag&drop de paquetes de imágenes
	 * utilizando PaqueteImagenesTransfer utilizado en los métodos addDragSupport
	 * y addDropSupport del viewer del árbol.*/
	private class DropTargetListenerVistaConjuntoPaqueteImagenes implements DropTargetListener 
	{
		@Override
		public void dragEnter(DropTargetEvent event) 
		{
			//Si no se está gestionando un ConjuntoPaqueteImagenes no se puede 
			//soltar.
			if(identificables == null)
			{
				// Without a set to insert into, the drop is refused on entry. dragOperationChanged
				// repeats this check.
				event.detail = DND.DROP_NONE;
				return;
			}
			
			// Forces a copy whatever operation the source proposed.
			event.detail = DND.DROP_COPY;
			//Buscamos si se acepta el tipo de drop que se quiere hacer.
			for(int i=0; i<event.dataTypes.length;i++)
			{
				//Para poder soportar drag&drop, sólo se pueden soltar paquetes
				//de imágenes pues usamos PaqueteImagenesTransfer
				if(PaqueteImagenesTransfer.getInstance().isSupportedType(event.dataTypes[i]))
				{
					// Takes the first offered type that this transfer supports. If none matches,
					// currentDataType stays as SWT chose it and drop ignores the data.
					event.currentDataType = event.dataTypes[i];
					break;
				}
			}
		}

		@Override
		public void dragLeave(DropTargetEvent event) {}

		@Override
		public void dragOperationChanged(DropTargetEvent event) 
		{
			if(identificables == null)
			{
				// SWT calls this when the user changes modifier keys and the operation may change.
				// The refusal or forced copy from dragEnter must be applied again here, or another
				// operation could slip through.
				event.detail = DND.DROP_NONE;
				return;
			}
			event.detail = DND.DROP_COPY;			
		}

		@Override
		public void dragOver(DropTargetEvent event) 
		{
			// Highlights the item under the cursor and scrolls the tree when the cursor nears its
			// edge.
			event.feedback = DND.FEEDBACK_SELECT | DND.FEEDBACK_SCROLL;
		}

		@Override
		public void dropAccept(DropTargetEvent event) {}

		@Override
		public void drop(DropTargetEvent event) 
		{
			//Para poder soportar drag&drop, sólo se pueden soltar paquetes de
			//imágenes porque usamos PaqueteImagenesTransfer.
			if(PaqueteImagenesTransfer.getInstance().isSupportedType(event.currentDataType))
			{
				// The dropped data is read as package IDs, not as package objects.
				String[] IDsPaquetes = (String[])event.data;
				// Each ID is resolved against the application-wide set from
				// GestorPaquetesImagenes, so only packages the application already holds can be
				// inserted.
				ConjuntoPaqueteImagenes paquetesAplicacion = GestorPaquetesImagenes.getInstancia().getConjuntoPaqueteImagenes();
				//Para cada identificador seleccionado añadimos el paquete al 
				//ConjuntoPaqueteImagenes de este árbol.
				for(int i=0; i<IDsPaquetes.length; i++)
				{
					//Comprobamos que el paquete que nos estamos pasando 
					//realmente pertenece a la aplicación.
					PaqueteImagenes paquete = paquetesAplicacion.getElemento(IDsPaquetes[i]);
					// IDs with no match are skipped silently. The rest are inserted in the order
					// they arrive.
					if(paquete != null)
						identificables.insertarElemento(paquete);
				}
			}
		}		
	}
	
	
	//ACCIONES DISPONIBLES EN EL MENÚ CONTEXTUAL PARTICULARES DE 
	//VISTACONJUNTOPAQUETEIMAGENES
	
	/**Acción que permite guardar en disco el paquete de imágenes seleccionado en el árbol*/
	private class AccionGuardarPaqueteImagenes extends Action implements ISelectionChangedListener
	{
		/**
		 * The enabled state is set once here because selectionChanged only runs after the first
		 * change of selection. The action starts disabled unless exactly one item is selected.
		 */
		public AccionGuardarPaqueteImagenes()
		{
			this.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionSavePackageName);
			this.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionSavePackageDescription);
			//Esta acción sólo se activa si hay un paquete seleccionado.
			if(((IStructuredSelection)viewer.getSelection()).size() != 1)
				this.setEnabled(false);				
		}
		
		/**
		 * Relies on the action being enabled only for a single selection. With an empty selection,
		 * get(0) would throw ArrayIndexOutOfBoundsException.
		 */
		@Override
		public void run() 
		{
			//Obtenemos el paquete seleccionado.
			Vector<Identificable> elementos = getElementosSeleccionados();
			new AccionGuardarPaqueteImagenesModoDialogo((PaqueteImagenes)elementos.get(0)).run();
		}

		/**Método invocado cuando se cambia la selección del árbol. Actualiza
		 * el estado de la acción (se activa/desactiva)*/
		@Override
		public void selectionChanged(SelectionChangedEvent event) 
		{
			//Esta acción sólo se activa si hay un paquete seleccionado.
			if(((IStructuredSelection)viewer.getSelection()).size() != 1)
				this.setEnabled(false);
			else
				this.setEnabled(true);
		}		
	}
	
	//ACCIONES QUE PUEDEN APARECER EN EL MENÚ CONTEXTUAL VISTAS CONJUNTO PAQUETEIMAGENES
	private class AccionCrearPaqueteImagenes extends AccionCrearIdentificable
	{
		@Override
		public String getTexto() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionCreateImagesPackageName;
		}

		@Override
		public String getTooltip() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionCreateImagesPackageDescription;
		}

		@Override
		public void run() 
		{
			// Delegates to AccionCrearPaqueteImagenesVacio on the set shown by this tree. The cast
			// matches the generic type of this view.
			new AccionCrearPaqueteImagenesVacio((ConjuntoPaqueteImagenes) identificables).run();
		}		
	}
	
	private class AccionSeleccionarTodosAux extends AccionSeleccionarTodos
	{
		@Override
		public String getTexto() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionSelectAllName;
		}

		@Override
		public String getTooltip() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionSelectAllDescription;
		}		
	}
	
	private class AccionDeseleccionarTodosAux extends AccionDeseleccionarTodos
	{		
		@Override
		public String getTexto() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionDeselectAllName;
		}

		@Override
		public String getTooltip() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionDeselectAllDescription;
		}		
	}
	
	private class AccionEliminarPaqueteImagenes extends AccionEliminarIdentificablesSeleccionados
	{
		@Override
		public String getTexto() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionDeleteImagePackagesName;
		}

		@Override
		public String getTooltip() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionDeleteImagePackagesDescription;
		}		
	}
	
	/**
	 * Supplies the texts for the superclass rename dialog: title, prompt, and the messages for a
	 * name that is too short or already exists.
	 */
	private class AccionRenombrarPaqueteImagenes extends AccionRenombrarIdentificable
	{
		@Override
		public String getMensajeDemasiadoCorto() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionRenameImagesPackageName;
		}

		@Override
		public String getMensajeInputDialog() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_actionRenameImagesPackageDescription;
		}

		@Override
		public String getMensajeYaExiste() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_imagePackageExistsMessage;
		}

		@Override
		public String getTexto() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_imageRenamePackageMessage;
		}

		@Override
		public String getTituloInputDialog() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_inputDialogRenamePackageName;
		}

		@Override
		public String getTooltip() 
		{
			return ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaConjuntoPaqueteImagenes_inputDialogRenamePackageDescription;
		}		
	}
}
