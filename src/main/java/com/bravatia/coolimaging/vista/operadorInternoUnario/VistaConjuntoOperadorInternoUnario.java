package com.bravatia.coolimaging.vista.operadorInternoUnario;

import com.bravatia.coolimaging.modelo.operadorInternoUnario.ConjuntoOperadorInternoUnario;
import com.bravatia.coolimaging.modelo.operadorInternoUnario.OperadorInternoUnario;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Vista del modelo de un conjunto de operadores internos unarios
 *
 *	@param <T> Tipo de conjunto de operadores internos unarios que va a mostrar la vista
 */
public abstract class VistaConjuntoOperadorInternoUnario<T extends ConjuntoOperadorInternoUnario>
	extends Composite
	implements Observer
{

	/**
	 * Conjunto de operadores que contiene la vista
	 */
	protected T conjuntoOperador;

	/**
	 * Objeto que proporciona el contenido para la {@code Table} 
	 */
	protected TableViewer viewer;

	/**
	 * Acción para seleccionar todos los operadores del viewer
	 */
	protected AccionSeleccionarTodos accionSeleccionarTodos;

	/**
	 *  Acción para deseleccionar todos los operadores del viewer
	 */
	protected AccionDeseleccionarTodos accionDeseleccionarTodos;

	/**
	 * Anchura de la primera columna: Nombre
	 */
	private static final int ANCHO_CAMPO_NOMBRE = 100;

	/**
	 * Anchura de la segunada columna: Descripción
	 */
	private static final int ANCHO_CAMPO_DESCRIPCION = 200;

	/**
	 * <code>AccionEliminarElementosSeleccionados</code> encarga de encapsular la informacion de la
	 * acción eliminar elementos (es decir, los operadores seleccionados del modelo).
	 */
	protected AccionEliminarElementosSeleccionados accionEliminarElementosSeleccionados;

	/**
	 * Gestor del menu contextual actualmente asociado a la tabla
	 */
	private MenuManager gestorMenuContextual;

	/**
	 * <code>NombresColumnas</code> define los nombres de cada columna de la tabla que muestra los
	 * elementos de un modelo de un conjunto de operadores 
	 */
	private interface NombresColumnas
	{
		// Columnas de la tabla

		String NOMBRE = 
			new String (
				ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.VistaConjuntoOperadorInternoUnario_columnName);

		String DESCRIPCION =
			new String (
				ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.VistaConjuntoOperadorInternoUnario_columnDescription);

		/**
		 * The order must match the column indices used by the label provider: 0 is the name and 1
		 * is the description.
		 */
		String[] COLUMNAS = {NOMBRE, DESCRIPCION};
	}

	/**
	 * <code>ContentProviderOperadorInternoUnario</code> encargado de facilitar el contenido de 
	 * la {@code Table} de los operadores
	 *
	 */
	private class ContentProviderOperadorInternoUnario
		implements IStructuredContentProvider
	{
		public Object[] getElements(Object inputElement)
		{
			// The input is cast without a check, so setInput must only ever receive a
			// ConjuntoOperadorInternoUnario.
			return ((ConjuntoOperadorInternoUnario) inputElement).getElementos().toArray();
		}

		public void dispose()
		{
			// No hay nada que liberar
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}	
	}

	/**
	 * <code>LabelProviderOperadorInternoUnario</code> encargado de facilitar las etiquetas 
	 * de la {@code Table} de los operadores
	 *
	 */
	private class LabelProviderOperadorInternoUnario
		implements ITableLabelProvider
	{

		protected ImageDescriptor imageDescriptorIcono;
		protected Image icono;

		/**
		 * Constructor
		 */
		public LabelProviderOperadorInternoUnario()
		{
			// getIcono is called while the outer constructor is still running, when the label
			// provider is installed. A subclass implementation must not rely on its own fields
			// being initialised yet.
			imageDescriptorIcono = getIcono();
			// This Image is owned by the provider and released in dispose.
			icono = (Image)imageDescriptorIcono.createResource(Utilidades.getDisplay());
		}

		public Image getColumnImage(Object element, int columnIndex)
		{
			// The icon is shown only in the name column.
			if (columnIndex == 0)
			{
				return icono;
			}
			else
			{
				return null;
			}
		}

		public String getColumnText(Object element, int columnIndex)
		{
			OperadorInternoUnario operador = (OperadorInternoUnario) element;
			switch (columnIndex)
			{
			case 0: return operador.getNombre();
			case 1: return operador.getDescripcion();

			// Only two columns exist. Any other index raises an exception whose text is the
			// localized message followed by the index.
			default:
				throw new IllegalArgumentException(
										ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.
										VistaConjuntoOperadorInternoUnario_illegalArgumentException +
										String.valueOf(columnIndex));
			}		
		}

		public void addListener(ILabelProviderListener listener)
		{
		}

		public void dispose()
		{
			// Frees the Image created in the constructor. JFace calls this when the viewer's
			// control is disposed.
			imageDescriptorIcono.destroyResource(icono);
		}

		public boolean isLabelProperty(Object element, String property)
		{
			// Property-based viewer updates never trigger a relabel.
			return false;
		}

		public void removeListener(ILabelProviderListener listener)
		{
		}

	}

	/**
	 * 
	 * AccionSeleccionarTodos. 
	 * 
	 */
	private class AccionSeleccionarTodos
	extends Action
	{
		/**
		 * 
		 * Constructor de la clase AccionSeleccionarTodos
		 */
		public AccionSeleccionarTodos()
		{
			super();
			this.setText(ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.
					VistaConjuntoOperadorInternoUnario_selectAllName);
			this.setToolTipText(ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.
					VistaConjuntoOperadorInternoUnario_selectAllDescription);

			// Starts disabled when there is no set or the set is empty. Later changes go through
			// actualizarEstadoActivacionAcciones.
			if (VistaConjuntoOperadorInternoUnario.this.conjuntoOperador == null)
			{
				this.setEnabled(false);
			}
			else
			{
				if (VistaConjuntoOperadorInternoUnario.this.conjuntoOperador.getNumElementos() == 0)
				{
					this.setEnabled(false);
				}
			}
		}

		/**
		 * La acci&oacute;n seleccionar todos los operadores del modelo.
		 * @see org.eclipse.jface.action.Action#run()
		 */
		public void run(){
			VistaConjuntoOperadorInternoUnario.this.seleccionarTodos();
		}
	}

	/**
	 * 
	 * AccionDeseleccionarTodos.
	 * 
	 */
	private class AccionDeseleccionarTodos
	extends Action
	{
		/**
		 * 
		 * Constructor de la clase AccionDeseleccionarTodos
		 */
		public AccionDeseleccionarTodos()
		{
			super();
			this.setText(ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.
					VistaConjuntoOperadorInternoUnario_deselectAllName);
			this.setToolTipText(ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.
					VistaConjuntoOperadorInternoUnario_deselectAllDescription);

			// Same starting rule as the select-all action: disabled with no set or an empty set.
			if (VistaConjuntoOperadorInternoUnario.this.conjuntoOperador == null)
			{
				this.setEnabled(false);
			}
			else
			{
				if (VistaConjuntoOperadorInternoUnario.this.conjuntoOperador.getNumElementos() == 0)
				{
					this.setEnabled(false);
				}
			}	
		}

		/**
		 * La acci&oacute;n deseleccionar todos los operadores del modelo.
		 * @see org.eclipse.jface.action.Action#run()
		 */
		public void run(){
			VistaConjuntoOperadorInternoUnario.this.deseleccionarTodos();		
		}

	}

	/**
	 * 
	 * <code>AccionEliminarElementosSeleccionados</code> encapsula la información de la
	 * acción de eliminar los elementos del modelo.
	 * 
	 */
	private class AccionEliminarElementosSeleccionados
	extends Action
	implements ISelectionChangedListener
	{

		/**
		 * 
		 * Constructor de la clase AccionEliminarElementosSeleccionados.
		 * 
		 */
		public AccionEliminarElementosSeleccionados ()
		{
			super();
			this.setText(ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.
					VistaConjuntoOperadorInternoUnario_deleteAllSelectedElementName);
			this.setToolTipText(ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.
								VistaConjuntoOperadorInternoUnario_deleteAllSelectedElementDescription);

			// The viewer must already exist when this action is built. Its starting enabled state
			// follows the current selection.
			if (VistaConjuntoOperadorInternoUnario.this.viewer.getSelection().isEmpty())
			{
				this.setEnabled(false);
			}
		}

		/**
		 * Accion eliminar operadores seleccionados.
		 * @see org.eclipse.jface.action.Action#run()
		 */
		public void run()
		{
			// With no set attached there is nothing to delete from, so the action does nothing.
			if (VistaConjuntoOperadorInternoUnario.this.conjuntoOperador != null)
			{
				VistaConjuntoOperadorInternoUnario.this.conjuntoOperador.eliminarElementos
										(getElementosSeleccionados());
			}
		}

		/**
		 * Activa o desactiva la accion dependiendo de si se tiene seleccionados o no elementos del modelo
		 */
		public void selectionChanged(SelectionChangedEvent event)
		{
			// Keeps the action enabled only while at least one row is selected.
			if (event.getSelection().isEmpty())
			{
				this.setEnabled(false);
			}
			else
			{
				this.setEnabled(true);
			}	
		}
	}

	/**
	 * Constructor
	 */
	public VistaConjuntoOperadorInternoUnario(
							T pConjuntoOperador, Composite parent, int style) {
		super(parent, style);
				
		setLayout(new FillLayout());
		
		conjuntoOperador = pConjuntoOperador;
		if (conjuntoOperador != null)
		{
			// Registers only when a set is given; setConjuntoOperadorInternoUnario moves this
			// registration later.
			pConjuntoOperador.addObserver(this);
		}

		viewer = new TableViewer (this,
				SWT.MULTI |
				SWT.H_SCROLL |
				SWT.V_SCROLL |
				SWT.FULL_SELECTION);
		viewer.setContentProvider(new ContentProviderOperadorInternoUnario());
		viewer.setLabelProvider(new LabelProviderOperadorInternoUnario());
		// A null input is allowed and leaves the table empty.
		viewer.setInput(pConjuntoOperador);	
		
		final Table tabla = viewer.getTable();

		// Columna 0: Nombre ;  Columna 1: Descripcion
		TableColumn columna;

		columna = new TableColumn(tabla, SWT.LEFT);
		columna.setText(NombresColumnas.NOMBRE);

		columna = new TableColumn(tabla, SWT.LEFT);
		columna.setText(NombresColumnas.DESCRIPCION);

		// Widths are applied only after both columns exist, because getColumn(1) needs the second
		// column.
		tabla.getColumn(0).setWidth(ANCHO_CAMPO_NOMBRE);
		tabla.getColumn(1).setWidth(ANCHO_CAMPO_DESCRIPCION);

		tabla.setHeaderVisible(true);
		tabla.setLinesVisible(true);		

		viewer.setColumnProperties(NombresColumnas.COLUMNAS);
		viewer.refresh();

		// Must follow viewer creation, because the delete action reads the viewer's selection in
		// its constructor.
		this.crearAccionesMenuContextual();
		this.crearMenuContextual();
		
		// Sends every disposal, including one started by the parent, through dispose(), so the set
		// stops notifying this view.
		this.addDisposeListener (new DisposeListener()
										{
											public void widgetDisposed (DisposeEvent e)
											{
												VistaConjuntoOperadorInternoUnario.this.dispose();
											}
										});	
	}
	
	/**
	 * Moves the observer from the old set to the new one before resetting the input, so events
	 * from the old set stop reaching the viewer. Passing null is allowed and disables the select
	 * actions.
	 */
	public void setConjuntoOperadorInternoUnario(T pConjuntoOperador)
	{
		if (conjuntoOperador != null)
		{
			conjuntoOperador.deleteObserver(this);
		}
		this.conjuntoOperador = pConjuntoOperador;
		if (conjuntoOperador != null)
		{
			conjuntoOperador.addObserver(this);
		}
		viewer.setInput(conjuntoOperador);
		
		this.actualizarEstadoActivacionAcciones();
		
	}

	/**
	 * @see java.util.Observer#update(java.util.Observable,
	 *      java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	public void update(Observable observable, Object argumento) 
	{
		// Only a Pair whose first element is an Integer is handled; any other argument is ignored.
		// Codes 2 to 6 each expect a matching second element (a single operator for 2 and 3, a
		// Vector for 4 and 5). A mismatch throws ClassCastException.
		if (argumento instanceof Pair) {
			final Object primero = ((Pair) argumento).getFirst();
			final Object segundo = ((Pair) argumento).getSecond();

			if (primero instanceof Integer) {
				switch (((Integer) primero).intValue()) {
				// Conjunto operadores: elemento añadido
				case 2: 
					viewer.add(
							(OperadorInternoUnario)segundo);

					this.actualizarEstadoActivacionAcciones();
					break;

				// Conjunto operadores: elemento eliminado
				case 3: 
					viewer.remove(
							(OperadorInternoUnario)segundo);

					this.actualizarEstadoActivacionAcciones();
					break;

				// Conjunto operadores: vector de elementos eliminados
				case 4: 
					viewer.remove(
							((Vector<OperadorInternoUnario>)segundo).toArray());

					this.actualizarEstadoActivacionAcciones();
					break;

				// Conjunto operadores: vector de elementos añadidos
				case 5: 
					viewer.add(
							((Vector<OperadorInternoUnario>)segundo).toArray());

					this.actualizarEstadoActivacionAcciones();
					break;

				// Conjunto operadores: todos se eliminan
				case 6: 
					// Empties the table by dropping the input. conjuntoOperador is kept and stays
					// observed.
					viewer.setInput(null);
					viewer.refresh();

					this.actualizarEstadoActivacionAcciones();
					break;
				}
			}
		}
	}

	/**
	 * M&eacute;todo para solicitar la selecci&oacute;n de todos los operadores 
	 * del conjunto de operadores que contiene el modelo
	 */
	public void seleccionarTodos()
	{
		if (conjuntoOperador != null)
		{
			// The selection is built from the model's elements, so they must be the same objects
			// the viewer shows as rows.
			viewer.setSelection(
					new StructuredSelection(conjuntoOperador.getElementos().toArray()));
		}
	}

	/**
	 * M&eacute;todo para solicitar la deselecci&oacute;n de todos 
	 * los operadores del conjunto de operadores seleccionados
	 */
	public void deseleccionarTodos()
	{
		viewer.setSelection(StructuredSelection.EMPTY);
	}

	/**
	 * M&eacute;todo que se encarga de activar el menu contextual.
	 */
	public void activarMenuContextual()
	{
		// Whether a menu is present is what marks the context menu as active. Repeated calls
		// therefore neither recreate the actions nor register the listener twice.
		if (viewer.getControl().getMenu() == null)
		{
			this.crearAccionesMenuContextual();
			this.crearMenuContextual();
		}
	}

	/**
	 * M&eacute;todo que se encarga de desactivar el menu contextual.
	 */
	public void desactivarMenuContextual ()
	{
		if (viewer.getControl().getMenu() != null)
		{
			// Unhooks the delete action before removing the menu, so it stops receiving selection
			// events.
			this.desregistrarAcciones();
			viewer.getControl().setMenu(null);
			gestorMenuContextual.dispose();
		}
	}

	/**
	 * M&eacute;todo p&uacute;blico para obtener los operadores seleccionados en el viewer
	 * @return <code>Vector</code> con los operadores seleccionados (vac&iacute;o si no hay nada
	 * 			seleccionado)
	 */
	public Vector<OperadorInternoUnario> getElementosSeleccionados()
	{
		// Always returns a new Vector, empty when nothing is selected. Every selected row is
		// assumed to be an OperadorInternoUnario.
		Vector<OperadorInternoUnario> resultado = new Vector<OperadorInternoUnario>();
		IStructuredSelection seleccion = ((IStructuredSelection)viewer.getSelection());
		
		Object[] seleccionados = seleccion.toArray();
		for (int i = 0; i < seleccionados.length; i++)
		{
			resultado.add((OperadorInternoUnario)seleccionados[i]);
		}
    	
    	return resultado;
    	
	}
	
	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {        
	    // The hints are ignored. The width is the table's preferred width, and the height fits six
	    // rows, seven grid lines and the header. For example, item height 18, line width 1 and
	    // header 20 give 18*6 + 1*7 + 20 = 135.
	    return new Point(viewer.getTable().computeSize(SWT.DEFAULT, SWT.DEFAULT).x, 
	             viewer.getTable().getItemHeight() * 6 + viewer.getTable().getGridLineWidth() * 7 + viewer.getTable().getHeaderHeight());
	}
	
	/**
	 * Liberador de los recursos del viewer
	 */
	public void dispose()
	{
		// Guards against a second call, since the dispose listener also calls this method.
		if (!this.isDisposed())
		{
			if (conjuntoOperador != null)
			{
				conjuntoOperador.deleteObserver( this);
			}
			
			super.dispose();
		}
	}

	/**
	 * M&eacute;todo para obtener el ImageDescriptor del icono asociado al tipo de operador
	 * que puede contener el viewer
	 * 
	 * @return <code>ImageDescriptor</code> del icono del operador del viewer
	 */
	protected abstract ImageDescriptor getIcono();
	
	/*
	 *  Métodos privados
	 */

	private void desregistrarAcciones ()
	{
		viewer.removeSelectionChangedListener(accionEliminarElementosSeleccionados);
	}

	/**
	 * Both select actions are enabled only when a non-empty set is attached. The delete action
	 * follows the selection instead.
	 */
	private void actualizarEstadoActivacionAcciones()
	{
		if (conjuntoOperador != null)
		{
			if (conjuntoOperador.getNumElementos() == 0)
			{
				if (accionSeleccionarTodos.isEnabled())
				{
					accionSeleccionarTodos.setEnabled(false);
				}
				if (accionDeseleccionarTodos.isEnabled())
				{
					accionDeseleccionarTodos.setEnabled(false);
				}
				
			}
			else
			{
				if (! accionSeleccionarTodos.isEnabled())
				{
					accionSeleccionarTodos.setEnabled(true);
				}
				if (! accionDeseleccionarTodos.isEnabled())
				{
					accionDeseleccionarTodos.setEnabled(true);
				}
			}
		}
		else
		{
			if (accionSeleccionarTodos.isEnabled())
			{
				accionSeleccionarTodos.setEnabled(false);
			}
			if (accionDeseleccionarTodos.isEnabled())
			{
				accionDeseleccionarTodos.setEnabled(false);
			}			
		}	
	}

	/**
	 * Replaces any earlier actions. The delete action must be registered as a selection listener
	 * for its enabled state to track the selection.
	 */
	private void crearAccionesMenuContextual() {
		// Acciones para aparezcan halitadas en el menu.
		accionDeseleccionarTodos = new AccionDeseleccionarTodos();
		accionEliminarElementosSeleccionados = new AccionEliminarElementosSeleccionados();
		accionSeleccionarTodos = new AccionSeleccionarTodos();

		// Registramos las acciones.
		viewer.addSelectionChangedListener(accionEliminarElementosSeleccionados);
	}

	private void crearMenuContextual() 
	{
		final MenuManager menu = new MenuManager();
		menu.add(accionSeleccionarTodos);
		menu.add(accionDeseleccionarTodos);
		menu.add(accionEliminarElementosSeleccionados);

		// The menu is attached to the table control, so it appears only on right-click inside the
		// table.
		final Menu menuM = menu.createContextMenu(viewer.getControl());		
		gestorMenuContextual = menu;

		viewer.getControl().setMenu(menuM);
	}


}
