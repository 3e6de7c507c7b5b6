package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.acciones.AccionCrearGeneradorVCVacio;
import com.bravatia.coolimaging.acciones.AccionGuardarGeneradorVCModoDialogo;
import com.bravatia.coolimaging.modelo.caracterizacion.ConjuntoGeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GestorGeneradoresVC;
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

/**
 * Vista de un conjunto de generadores de vectores de caracterización (GeneradorVC). Permite
 * crear, guardar, renombrar, eliminar y seleccionar generadores desde su menú contextual, y
 * arrastrar y soltar generadores con GeneradorVCTransfer.
 */
public class VistaConjuntoGeneradorVC extends VistaConjuntoIdentificables<ConjuntoGeneradorVC>
{
	/** Acción para guardar el generador de VC seleccionado */
	protected AccionGuardarGeneradorVC accionGuardarGenerador;

	public VistaConjuntoGeneradorVC(ConjuntoGeneradorVC identificables,
		boolean dragActivo, boolean dropActivo, Composite parent, int style)
	{
		super(identificables, dragActivo, dropActivo, parent, style);
	}

	public VistaConjuntoGeneradorVC(ConjuntoGeneradorVC identificables,
		int accionesMenu, boolean dragActivo, boolean dropActivo, Composite parent, int style)
	{
		super(identificables, accionesMenu, dragActivo, dropActivo, parent, style);
	}

	/**
	 * Define un ImageDescriptor para el icono de los generadores de VC.
	 */
	protected ImageDescriptor getIcono()
	{
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.generadorVC); //$NON-NLS-1$
	}

	/**
	 * Rellena las acciones de la clase base con versiones propias de los generadores de VC, que
	 * aportan sus textos.
	 */
	protected void crearAccionesMenuContextualGlobal()
	{
		accionCrearElemento = new AccionCrearGeneradorVC();
		accionDeseleccionarTodos = new AccionDeseleccionarTodosAux();
		accionEliminarElementosSeleccionados = new AccionEliminarGeneradoresVC();
		accionSeleccionarTodos = new AccionSeleccionarTodosAux();
		accionRenombrarElemento = new AccionRenombrarGeneradorVC();
	}

	/** Permite arrastrar y soltar generadores de VC en la vista */
	protected void iniciarMecanismoDragAndDrop(boolean dragActivo, boolean dropActivo)
	{
		// Only DROP_COPY, so a dragged generator stays in the view it came from.
		int operacionesPermitidas = DND.DROP_COPY;
		if (dragActivo)
			viewer.addDragSupport(operacionesPermitidas,
					new Transfer[]{GeneradorVCTransfer.getInstance()},
					new DragSourceListenerVistaConjuntoGeneradorVC());
		if (dropActivo)
			viewer.addDropSupport(operacionesPermitidas,
					new Transfer[]{GeneradorVCTransfer.getInstance()},
					new DropTargetListenerVistaConjuntoGeneradorVC());
	}

	/** Redefinido para añadir la acción de guardar el generador de VC seleccionado */
	protected void crearAccionesMenuContextualParticulares(MenuManager menu)
	{
		accionGuardarGenerador = new AccionGuardarGeneradorVC();
		// Its enabled state follows every selection change in the viewer.
		viewer.addSelectionChangedListener(accionGuardarGenerador);
		menu.add(accionGuardarGenerador);
	}

	/** Acción para crear un generador de VC vacío desde el menú contextual */
	private class AccionCrearGeneradorVC extends AccionCrearIdentificable
	{
		public String getTexto()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionCreateVCGeneratorName;
		}

		public String getTooltip()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionCreateVCGeneratorDescription;
		}

		public void run()
		{
			// The new generator goes into the whole set shown by this view.
			new AccionCrearGeneradorVCVacio(identificables).run();
		}
	}

	/** Acción para seleccionar todos los generadores de VC desde el menú contextual */
	private class AccionSeleccionarTodosAux extends AccionSeleccionarTodos
	{
		public String getTexto()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionSelectVCGeneratorName;
		}

		public String getTooltip()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionSelectVCGeneratorDescription;
		}
	}

	/** Acción para deseleccionar todos los generadores de VC desde el menú contextual */
	private class AccionDeseleccionarTodosAux extends AccionDeseleccionarTodos
	{
		public String getTexto()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionDeselectVCGeneratorName;
		}

		public String getTooltip()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionDeselectVCGeneratorDescription;
		}
	}

	/** Acción para eliminar los generadores de VC seleccionados desde el menú contextual */
	private class AccionEliminarGeneradoresVC extends AccionEliminarIdentificablesSeleccionados
	{
		public String getTexto()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionDeleteVCGeneratorName;
		}

		public String getTooltip()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionDeleteVCGeneratorDescription;
		}
	}

	/** Acción para renombrar uno de los generadores de VC desde el menú contextual */
	private class AccionRenombrarGeneradorVC extends AccionRenombrarIdentificable
	{
		public String getMensajeDemasiadoCorto()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionRenameVCGeneratorMessageShortName;
		}

		public String getMensajeInputDialog()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionRenameVCGeneratorMessageInputName;
		}

		public String getMensajeYaExiste()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionRenameVCGeneratorMessageExistsName;
		}

		public String getTexto()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionRenameVCGeneratorMessageRenameText;
		}

		public String getTituloInputDialog()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionRenameVCGeneratorMessageRenameDialog;
		}

		public String getTooltip()
		{
			return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionRenameVCGeneratorDescription;
		}
	}

	/** Usa GeneradorVCTransfer para arrastrar los generadores de VC seleccionados */
	private class DragSourceListenerVistaConjuntoGeneradorVC implements DragSourceListener
	{
		public void dragStart(DragSourceEvent event)
		{
			// Nothing selected, nothing to drag.
			if (getIDsSeleccionados().size() <= 0)
				event.doit = false;
		}

		public void dragSetData(DragSourceEvent event)
		{
			if (GeneradorVCTransfer.getInstance().isSupportedType(event.dataType))
			{
				// GeneradorVCTransfer only validates GeneradorVC arrays.
				Vector<Identificable> generadoresSeleccionados = getElementosSeleccionados();
				event.data = generadoresSeleccionados.toArray(new GeneradorVC[generadoresSeleccionados.size()]);
			}
		}

		public void dragFinished(DragSourceEvent event)
		{
		}
	}

	/** Usa GeneradorVCTransfer para soltar generadores de VC en la vista */
	private class DropTargetListenerVistaConjuntoGeneradorVC implements DropTargetListener
	{
		public void dragEnter(DropTargetEvent event)
		{
			if (identificables == null)
			{
				event.detail = DND.DROP_NONE;
				return;
			}

			event.detail = DND.DROP_COPY;

			//Encontrar el tipo admitido
			for (int i = 0; i < event.dataTypes.length; i++)
			{
				if (GeneradorVCTransfer.getInstance().isSupportedType(event.dataTypes[i]))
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
			if (identificables == null)
				event.detail = DND.DROP_NONE;
			else
				event.detail = DND.DROP_COPY;
		}

		public void dragOver(DropTargetEvent event)
		{
			event.feedback = DND.FEEDBACK_SELECT | DND.FEEDBACK_SCROLL;
		}

		public void drop(DropTargetEvent event)
		{
			if (GeneradorVCTransfer.getInstance().isSupportedType(event.currentDataType))
			{
				// The transfer carries only IDs; they are resolved against the application-wide
				// set, and IDs with no match are skipped.
				String[] IDsGeneradores = (String[]) event.data;
				ConjuntoGeneradorVC generadoresAplicacion = GestorGeneradoresVC.getInstancia().getConjuntoGeneradorVC();
				for (int i = 0; i < IDsGeneradores.length; i++)
				{
					GeneradorVC generador = generadoresAplicacion.getElemento(IDsGeneradores[i]);
					if (generador != null)
						identificables.insertarElemento(generador);
				}
			}
		}

		public void dropAccept(DropTargetEvent event)
		{
		}
	}

	/** Acción para guardar el generador de VC seleccionado */
	private class AccionGuardarGeneradorVC extends Action implements ISelectionChangedListener
	{
		public AccionGuardarGeneradorVC()
		{
			super();
			setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionSaveVCGeneratorName);
			setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoGeneradorVC_actionSaveVCGeneratorDescription);

			// Saving needs exactly one selected generator.
			if (((IStructuredSelection) viewer.getSelection()).size() != 1)
				this.setEnabled(false);
		}

		public void run()
		{
			Vector<Identificable> elementos = getElementosSeleccionados();
			new AccionGuardarGeneradorVCModoDialogo((GeneradorVC) elementos.get(0)).run();
		}

		public void selectionChanged(SelectionChangedEvent event)
		{
			if (((IStructuredSelection) viewer.getSelection()).size() != 1)
				this.setEnabled(false);
			else
				this.setEnabled(true);
		}
	}
}
