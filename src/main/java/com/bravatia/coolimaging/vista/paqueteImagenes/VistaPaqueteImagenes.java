package com.bravatia.coolimaging.vista.paqueteImagenes;

import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.vista.identificable.VistaConjuntoIdentificables;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite que muestra en una tabla los identificadores (rutas) de las imágenes
 * de un PaqueteImagenes. Observa el paquete, de modo que la tabla sigue sus
 * cambios. Permite arrastrar los identificadores seleccionados y soltar ficheros
 * de imagen (FileTransfer) para insertarlos en el paquete.
 */
public class VistaPaqueteImagenes extends Composite implements Observer
{
	/**Paquete mostrado; puede ser null y entonces la tabla está vacía.*/
	protected PaqueteImagenes paquete;
	/**Tabla con los identificadores del paquete.*/
	protected TableViewer viewer;

	/**Constructor con todas las acciones del menú contextual.
	 * @param paquete --> el paquete a mostrar (puede ser null).
	 * @param dragActivo --> si se pueden arrastrar los identificadores seleccionados.
	 * @param dropActivo --> si se pueden soltar ficheros de imagen sobre la tabla.
	 * @param parent --> el composite padre.
	 * @param style --> el estilo del composite.*/
	public VistaPaqueteImagenes(PaqueteImagenes paquete, boolean dragActivo, boolean dropActivo, Composite parent, int style)
	{
		this(paquete, VistaConjuntoIdentificables.SELECCIONAR_TODOS | VistaConjuntoIdentificables.DESELECCIONAR_TODOS
				| VistaConjuntoIdentificables.ELIMINAR, dragActivo, dropActivo, parent, style);
	}

	/**Igual al anterior, pero indicando las acciones del menú contextual con las
	 * constantes de VistaConjuntoIdentificables (SELECCIONAR_TODOS,
	 * DESELECCIONAR_TODOS, ELIMINAR); con 0 la tabla no tiene menú contextual.*/
	public VistaPaqueteImagenes(PaqueteImagenes paquete, int accionesMenu, boolean dragActivo, boolean dropActivo, Composite parent, int style)
	{
		super(parent, style);
		setLayout(new FillLayout());

		viewer = new TableViewer(this, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object entrada) {
				return ((PaqueteImagenes)entrada).getIDs().toArray();
			}
		});
		// Cada fila es el propio identificador (String), ordenado alfabéticamente.
		viewer.setLabelProvider(new LabelProvider());
		viewer.setComparator(new ViewerComparator());

		setPaqueteImagenes(paquete);

		if(accionesMenu != VistaConjuntoIdentificables.SIN_ACCIONES)
			crearMenuContextual(accionesMenu);
		iniciarMecanismoDragAndDrop(dragActivo, dropActivo);

		// Deja de observar el paquete al destruirse la vista.
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if(VistaPaqueteImagenes.this.paquete != null)
					VistaPaqueteImagenes.this.paquete.deleteObserver(VistaPaqueteImagenes.this);
			}
		});
	}

	/**Muestra un nuevo paquete (null vacía la tabla); el anterior deja de observarse.*/
	public void setPaqueteImagenes(PaqueteImagenes paquete)
	{
		if(this.paquete != null)
			this.paquete.deleteObserver(this);
		this.paquete = paquete;
		if(this.paquete != null)
			this.paquete.addObserver(this);
		viewer.setInput(this.paquete);
	}

	/**Selecciona todos los identificadores mostrados.*/
	public void seleccionarTodos()
	{
		if(paquete != null)
			viewer.setSelection(new StructuredSelection(paquete.getIDs().toArray()));
	}

	/**Deselecciona todos los identificadores.*/
	public void deseleccionarTodos()
	{
		viewer.setSelection(StructuredSelection.EMPTY);
	}

	/**Devuelve los identificadores seleccionados (nunca null).*/
	public Vector<String> getIDsSeleccionados()
	{
		Vector<String> resultado = new Vector<String>();
		for(Object seleccionado : ((IStructuredSelection)viewer.getSelection()).toArray())
			resultado.add((String)seleccionado);
		return resultado;
	}

	/**Sigue las notificaciones del paquete, con los mismos códigos que
	 * PanelThumbnailsPaqueteImagenes.update; las demás se ignoran.*/
	public void update(Observable observado, Object argumento)
	{
		if(argumento instanceof Pair && ((Pair)argumento).getFirst() instanceof Integer)
		{
			Object segundo = ((Pair)argumento).getSecond();
			switch((Integer)((Pair)argumento).getFirst())
			{
				case PaqueteImagenes.IDENTIFICADOR_INSERTADO: viewer.add(segundo); break;
				case PaqueteImagenes.IDENTIFICADORES_INSERTADOS: viewer.add(((Vector<?>)segundo).toArray()); break;
				case PaqueteImagenes.IDENTIFICADOR_ELIMINADO: viewer.remove(segundo); break;
				case PaqueteImagenes.IDENTIFICADORES_ELIMINADOS: viewer.remove(((Vector<?>)segundo).toArray()); break;
				case PaqueteImagenes.IDENTIFICADORES_MODIFICADOS: viewer.refresh(); break;
				default: break;
			}
		}
		else if(argumento instanceof Integer && (Integer)argumento == PaqueteImagenes.PAQUETE_LIMPIADO)
		{
			viewer.refresh();
		}
	}

	/**Crea el menú contextual de la tabla con las acciones indicadas.*/
	private void crearMenuContextual(int accionesMenu)
	{
		MenuManager menu = new MenuManager();
		if((accionesMenu & VistaConjuntoIdentificables.SELECCIONAR_TODOS) != 0)
			menu.add(new AccionSeleccionarTodos());
		if((accionesMenu & VistaConjuntoIdentificables.DESELECCIONAR_TODOS) != 0)
			menu.add(new AccionDeseleccionarTodos());
		if((accionesMenu & VistaConjuntoIdentificables.ELIMINAR) != 0)
		{
			AccionEliminarIDsSeleccionados accionEliminar = new AccionEliminarIDsSeleccionados();
			viewer.addSelectionChangedListener(accionEliminar);
			menu.add(accionEliminar);
		}
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
	}

	/**Activa el arrastre de los identificadores seleccionados y/o el soltado de
	 * ficheros, ambos como rutas de fichero (FileTransfer) y sólo en copia.*/
	private void iniciarMecanismoDragAndDrop(boolean dragActivo, boolean dropActivo)
	{
		Transfer[] tipos = new Transfer[] {FileTransfer.getInstance()};
		if(dragActivo)
		{
			viewer.addDragSupport(DND.DROP_COPY, tipos, new DragSourceAdapter() {
				public void dragStart(DragSourceEvent event) {
					event.doit = !viewer.getSelection().isEmpty();
				}
				public void dragSetData(DragSourceEvent event) {
					Vector<String> IDs = getIDsSeleccionados();
					event.data = IDs.toArray(new String[IDs.size()]);
				}
			});
		}
		if(dropActivo)
		{
			viewer.addDropSupport(DND.DROP_COPY | DND.DROP_DEFAULT, tipos, new DropTargetAdapter() {
				public void dragEnter(DropTargetEvent event) {
					event.detail = (paquete == null) ? DND.DROP_NONE : DND.DROP_COPY;
				}
				public void dragOperationChanged(DropTargetEvent event) {
					dragEnter(event);
				}
				public void drop(DropTargetEvent event) {
					// Sólo se insertan los ficheros con extensión de imagen legible.
					if(paquete != null && event.data instanceof String[])
						paquete.insertarIDs(new Vector<String>(Arrays.asList(Extensiones.filtrarPorExtensiones(
								(String[])event.data, Extensiones.getExtensionesLecturaImagenes()))));
				}
			});
		}
	}

	/**Acción para seleccionar todos los identificadores.*/
	private class AccionSeleccionarTodos extends Action
	{
		public AccionSeleccionarTodos()
		{
			setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaqueteImagenes_actionSelectAllName);
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaqueteImagenes_actionSelectAllDescription);
		}
		public void run()
		{
			seleccionarTodos();
		}
	}

	/**Acción para deseleccionar todos los identificadores.*/
	private class AccionDeseleccionarTodos extends Action
	{
		public AccionDeseleccionarTodos()
		{
			setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaqueteImagenes_actionDeselectAllName);
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaqueteImagenes_actionDeselectAllDescription);
		}
		public void run()
		{
			deseleccionarTodos();
		}
	}

	/**Acción que elimina del paquete los identificadores seleccionados; sólo
	 * está activa con alguna selección.*/
	private class AccionEliminarIDsSeleccionados extends Action implements ISelectionChangedListener
	{
		public AccionEliminarIDsSeleccionados()
		{
			setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaqueteImagenes_actionDeleteIDSelectedPackageName);
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaqueteImagenes_actionDeleteIDSelectedPackageDescription);
			setEnabled(!viewer.getSelection().isEmpty());
		}
		public void run()
		{
			if(paquete != null)
				paquete.eliminarIDs(getIDsSeleccionados());
		}
		public void selectionChanged(SelectionChangedEvent event)
		{
			setEnabled(!event.getSelection().isEmpty());
		}
	}
}
