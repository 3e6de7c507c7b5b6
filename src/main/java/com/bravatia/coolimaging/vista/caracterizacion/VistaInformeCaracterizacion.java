/*
 * Shows a characterization report as a three-column tree (name, description, value), with a
 * details panel on the right side of a horizontal SashForm. The content provider nests packages,
 * characterized images, vectors, summaries, measurements and array elements. The label provider
 * formats numbers through a shared DecimalFormat that the decimal actions rebuild before
 * refreshing the viewer. Each selection change disposes the current details page and builds a
 * PaginaDetalles subclass chosen by the selected element's type. filtrarVista stores the display
 * mode in tipoFiltrado, which hasChildren reads so expanders match the active filter.
 */
package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.Configurador;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.ImagenCaracterizadaInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.MCInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.PaqueteImagenesInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.ResumenVC;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.VCInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MC;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCArray;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCByte;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCDouble;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCFloat;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCInteger;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCLong;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCNumerica;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCShort;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.MedidorTiempo;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;
import com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaqueteImagenes;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The table is the SashForm's first child and the details wrapper its second. The table starts
 * maximized, so the details region stays hidden until mostarAreaDetalles(true) is called.
 */
public class VistaInformeCaracterizacion extends Composite{

	/**
	 * Display modes. They are accepted by filtrarVista and read back by hasChildren, and any other
	 * value makes filtrarVista throw.
	 */
	public static final int MOSTRAR_TODO = 0;
	public static final int MOSTRAR_RESUMEN = 1;
	public static final int MOSTRAR_DATOS_SIN_RESUMEN = 2;

	/**
	 * The report given to the constructor; crearTablaInforme sets it as the viewer input, and
	 * getElements takes the root rows from it.
	 */
	protected InformeCaracterizacion informe;
	
	protected SashForm sashForm;

	protected TreeViewer viewer;
	
	/**
	 * One formatter shared by every numeric value cell; actualizarFormateador replaces its pattern
	 * in place, so a change shows on all rows after the refresh.
	 */
	protected DecimalFormat formateador;
	
	/**
	 * Kept equal to the number of '#' after the point in the formatter's pattern; it starts at 2
	 * to match the constructor's "###.##".
	 */
	protected int numDecimalesFormateador;
	
	/**
	 * The selection listener disposes every child of this form's body before adding a new page, so
	 * the body holds one page after each selection change.
	 */
	protected Form regionDetalles;
	
	/**
	 * Owns the details Form and is disposed when the wrapper composite built in
	 * crearRegionDetalles is disposed.
	 */
	protected FormToolkit toolkit;
	
	/**
	 * Relative sash weights used when the details region is shown again; mostarAreaDetalles
	 * overwrites them with the current weights each time it hides the region.
	 */
	protected int anchoTabla = 70;
	
	protected int anchoRegionDetalles = 30;

	/**
	 * Starts false because the constructor maximizes the table, which hides the details region.
	 */
	protected boolean regionDetallesActiva = false;

	/**
	 * Set only by filtrarVista and the constructor, and read through getTipoFiltradoVista by the
	 * content provider.
	 */
	protected int tipoFiltrado;

	/**
	 * Order matters: the viewer must exist before the sash is maximized on its control and before
	 * the context menu is attached to its tree. The selection listener added in crearTablaInforme
	 * only reads regionDetalles when an event fires, after crearRegionDetalles has run.
	 */
	public VistaInformeCaracterizacion(InformeCaracterizacion informe, Composite parent, int style){
		super (parent, style); 
		// Fixing '.' as the decimal separator keeps values like 3.14 the same whatever the default
		// locale; with "###.##", 3.14159 shows as "3.14" and 2.5 as "2.5", because '#' drops
		// trailing zeros.
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
		simbolos.setDecimalSeparator('.');
		formateador = new DecimalFormat("###.##", simbolos);
		numDecimalesFormateador = 2;
		// FillLayout makes the sash fill the whole composite.
		setLayout(new FillLayout());
		sashForm = new SashForm(this, SWT.HORIZONTAL);
		this.informe = informe;
		tipoFiltrado = MOSTRAR_TODO;
		crearTablaInforme(sashForm);
		crearRegionDetalles(sashForm);
		// Leaves only the table visible, matching regionDetallesActiva = false.
		sashForm.setMaximizedControl(viewer.getControl());
		crearMenuContextual();
	}

	/**
	 * Does nothing when the requested state is the current one, so repeated calls cannot overwrite
	 * the saved weights with those of a maximized sash.
	 */
	public void mostarAreaDetalles(boolean mostrar){
		if (mostrar != regionDetallesActiva){
			if (mostrar){
				// Clearing the maximized control shows both children again, and the saved weights
				// then restore their split, 70/30 at first.
				sashForm.setMaximizedControl(null);
				sashForm.setWeights(new int [] {anchoTabla, anchoRegionDetalles});
			} else {
				// Se guardan los anchos actuales para restaurarlos al volver a mostrar el área
				int anchos [] = sashForm.getWeights();
				// Example: if the user dragged the divider to about 60/40 before hiding, the next
				// show restores about 60/40 instead of 70/30.
				anchoTabla = anchos[0];
				anchoRegionDetalles = anchos[1];
				sashForm.setMaximizedControl(viewer.getControl());
			}
			regionDetallesActiva = mostrar;
		}
	}

	/**
	 * A comparator is installed only when none is set, so repeated calls with true keep the one
	 * already in place; false removes any comparator, including one set elsewhere.
	 */
	public void ordenarAlfabeticamente(boolean ordenar){
		if (ordenar){
			if (viewer.getComparator() == null)
				viewer.setComparator(new ViewerComparator() {
					// Paquetes primero, después vectores y por último medidas
					public int category(Object element){
						// Every type not listed below, such as ImagenCaracterizadaInforme,
						// ResumenVC or plain MC elements, falls into the shared category 10.
						if (element instanceof PaqueteImagenesInforme){
							return 0;
						}
						if (element instanceof VCInforme){
							return 1;
						}
						if (element instanceof MCInforme){
							return 2;
						}
						return 10;
					}
					// Different categories order by rank difference: a package (0) against an
					// MCInforme (2) gives -2, so the package comes first. Within a category the
					// order is the String.compareTo order of IDs or names, which is
					// case-sensitive, so "B" sorts before "a".
					public int compare(Viewer viewer, Object e1, Object e2){
						int cat1 = category(e1);
						int cat2 = category(e2);
						if (cat1 != cat2){
							return cat1 - cat2;
						}
						if (e1 instanceof PaqueteImagenesInforme
								&& e2 instanceof PaqueteImagenesInforme){
							return ((PaqueteImagenesInforme)e1).getID().compareTo(((PaqueteImagenesInforme)e2).getID());
						}
						if (e1 instanceof ImagenCaracterizadaInforme
								&& e2 instanceof ImagenCaracterizadaInforme){
							return ((ImagenCaracterizadaInforme)e1).getID().compareTo(((ImagenCaracterizadaInforme)e2).getID());
						}
						if (e1 instanceof VCInforme
								&& e2 instanceof VCInforme){
							return ((VCInforme)e1).getID().compareTo(((VCInforme)e2).getID());
						}
						if (e1 instanceof MCInforme
								&& e2 instanceof MCInforme){
							return ((MCInforme)e1).getNombre().compareTo(((MCInforme)e2).getNombre());
						}
						if (e1 instanceof ResumenVC
								&& e2 instanceof ResumenVC){
							return ((ResumenVC)e1).getID().compareTo(((ResumenVC)e2).getID());
						}
						// Pairs of different types inside category 10, for example an image and a
						// summary, and pairs of plain MC elements, compare as equal.
						return 0;
						
					}
				});
		} else {
			if (viewer.getComparator() != null)
				viewer.setComparator(null);
		}
	}

	/**
	 * MOSTRAR_TODO clears all filters. The other modes replace any filters already set with
	 * their own filter.
	 */
	public void filtrarVista(int tipoFiltrado){
		// tipoFiltrado is assigned before the filters change, so hasChildren already sees the new
		// mode when resetFilters and addFilter refresh the viewer. An unknown value throws and
		// leaves both the mode and the filters as they were.
		switch (tipoFiltrado){
			case VistaInformeCaracterizacion.MOSTRAR_TODO:
				this.tipoFiltrado = tipoFiltrado;
				viewer.resetFilters();
				break;
			case VistaInformeCaracterizacion.MOSTRAR_RESUMEN:
				this.tipoFiltrado = tipoFiltrado;
				viewer.resetFilters();
				// Hides ImagenCaracterizadaInforme rows at every level, both independent images at
				// the root and images under packages, so only packages, summaries and their
				// contents remain.
				viewer.addFilter(new ViewerFilter(){
					@Override
					public boolean select(Viewer viewer, Object parentElement, Object element) {
						if (element instanceof ImagenCaracterizadaInforme){
							return false;
						} else {
							return true;
						}
					}
				});
				break;
			case VistaInformeCaracterizacion.MOSTRAR_DATOS_SIN_RESUMEN:
				this.tipoFiltrado = tipoFiltrado;
				viewer.resetFilters();
				// Hides ResumenVC rows at the root and under packages, leaving the per-image data.
				viewer.addFilter(new ViewerFilter(){
					@Override
					public boolean select(Viewer viewer, Object parentElement, Object element) {
						if (element instanceof ResumenVC){
							return false;
						} else {
							return true;
						}
					}
				});
				break;
			default: throw new IllegalArgumentException(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_illegalArgumentException_1);
		}
	}
	
	/**
	 * Read by the content provider's hasChildren to decide whether a package row shows an
	 * expander.
	 */
	public int getTipoFiltradoVista (){
		return tipoFiltrado;
	}

	/**
	 * True whenever any comparator is installed, not only the one from ordenarAlfabeticamente.
	 */
	public boolean ordenarAlfabeticamenteActivo(){
		if (viewer.getComparator() != null)
			return true;
		return false;
	}
	
	/**
	 * Makes the viewer query both providers again, so changes in the report, the filter mode or
	 * the number format show up.
	 */
	public void refrescar(){
		viewer.refresh();
	}
	
	/**
	 * SWT.MULTI allows several rows to be selected: the expand and collapse actions act on all of
	 * them, while the details page uses only the first.
	 */
	private void crearTablaInforme(SashForm sashForm){
		viewer = new TreeViewer(sashForm, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		viewer.setContentProvider(new VistaInformeCaracterizacionContentProvider());
		viewer.setLabelProvider(new VistaInformeCaracterizacionLabelProvider());
		Tree tree = viewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		// Column order fixes the columnIndex values used by getColumnText: 0 name, 1 description,
		// 2 value.
		TreeColumn column1 = new TreeColumn(tree, SWT.LEFT);
		column1.setWidth(200);
		column1.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_columnElementName);
		TreeColumn column2 = new TreeColumn(tree, SWT.LEFT);
		column2.setWidth(200);
		column2.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_columnDescriptionName);
		TreeColumn column3 = new TreeColumn(tree, SWT.LEFT);
		column3.setWidth(100);
		column3.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_columnValueName);

		// The input is set after both providers are installed, so getElements receives this report
		// as inputElement.
		viewer.setInput(informe);
		viewer.addSelectionChangedListener(new ISelectionChangedListener(){

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Old pages are disposed first, so each page's dispose listeners free its own
				// toolkit and header icon before the replacement is built in the same body.
				Control hijos [] = regionDetalles.getBody().getChildren();
				for (int i=0; i<hijos.length; i++)
					hijos[i].dispose();
				ISelection selection = viewer.getSelection();
				if (!selection.isEmpty()){
					// With several rows selected, only the first element decides which page is
					// built.
					Object obj =  ((IStructuredSelection)selection).getFirstElement();
					// The first matching instanceof branch wins, so the order of these checks
					// decides which page an object gets if it matches more than one type.
					if (obj instanceof MCInforme){
						new PaginaDetallesMCInforme(regionDetalles.getBody(), obj);
					} else if (obj instanceof PaqueteImagenesInforme){
						new PaginaDetallesPaqueteImagenesInforme(regionDetalles.getBody(), obj);
					} else if (obj instanceof VCInforme){
						new PaginaDetallesVCInforme(regionDetalles.getBody(), obj);
					} else if (obj instanceof MC){
						new PaginaDetallesMC (regionDetalles.getBody(), obj);
					} else if (obj instanceof ResumenVC){
						new PaginaDetallesResumenVC(regionDetalles.getBody(), obj);
					} else {
						new PaginaDetallesVacia(regionDetalles.getBody(), obj);
					}
				} else {
					// An empty selection passes null, which only PaginaDetallesVacia accepts; any
					// other page would throw from its constructor check.
					new PaginaDetallesVacia(regionDetalles.getBody(), null);
				}
			} 

		});
	}

	/**
	 * The bordered wrapper composite is the sash's second child, and its dispose listener releases
	 * the toolkit that created the Form.
	 */
	private void crearRegionDetalles(SashForm sashForm){
		toolkit = new FormToolkit(Utilidades.getDisplay());
		Composite global = new Composite(sashForm, SWT.BORDER);
		global.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});
		global.setLayout(new FillLayout());
		regionDetalles = toolkit.createForm(global);
		regionDetalles.getBody().setLayout(new FillLayout());
		// Shows the empty page before the first selection so the region is not blank when it is
		// first displayed.
		new PaginaDetallesVacia(regionDetalles.getBody(), null);
	}

	/**
	 * With setRemoveAllWhenShown the manager empties the menu every time it opens, so
	 * rellenarMenuContextual rebuilds it from the selection current at that moment.
	 */
	private void crearMenuContextual(){
		MenuManager menuManager = new MenuManager();
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener(){
			public void menuAboutToShow(IMenuManager m){
				rellenarMenuContextual(m);
			}
		});
		Tree arbol = viewer.getTree();
		Menu menu = menuManager.createContextMenu(arbol);
		arbol.setMenu(menu);
	}

	/**
	 * The decimal actions are always offered; expand and collapse appear only when something is
	 * selected, and they keep the selected objects as an array taken while the menu is built.
	 */
	private void rellenarMenuContextual(IMenuManager menu){
		menu.add(new VistaInformeCaracterizacion.AccionAumentarDecimales());
		menu.add(new VistaInformeCaracterizacion.AccionDisminuirDecimales());
		IStructuredSelection elementosSeleccionados = (IStructuredSelection)viewer.getSelection();
		Object objetosSeleccionados [] = elementosSeleccionados.toArray();
		if (!elementosSeleccionados.isEmpty()){
			menu.add(new VistaInformeCaracterizacion.AccionExpandirNodos(objetosSeleccionados));
			menu.add(new VistaInformeCaracterizacion.AccionColapsarNodos(objetosSeleccionados));
		}
	}

	/**
	 * Defines the tree levels: roots are packages, independent images and independent summaries;
	 * packages hold images and summaries; images hold vectors and measurements; vectors and
	 * summaries hold measurements; array measurements hold their elements.
	 */
	private class VistaInformeCaracterizacionContentProvider implements ITreeContentProvider{

		public VistaInformeCaracterizacionContentProvider (){
		}
		
		/**
		 * Under a package, characterized images come first and summary vectors after them, unless
		 * a comparator reorders them; non-array measurements and unknown objects return null.
		 */
		@Override
		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof PaqueteImagenesInforme){
				PaqueteImagenesInforme paquete = (PaqueteImagenesInforme)parentElement;
				Vector vector = paquete.getImagenesCaracterizadas();
				vector.addAll(paquete.getVCResumenImagenes());
				return vector.toArray();
			} else if (parentElement instanceof ImagenCaracterizadaInforme){
				ImagenCaracterizadaInforme imagen = (ImagenCaracterizadaInforme)parentElement;
				Vector vector = imagen.getVCInforme();
				vector.addAll(imagen.getMCInforme());
				return vector.toArray();
			} else if (parentElement instanceof VCInforme){
				return ((VCInforme)parentElement).getMCInforme().toArray();
			} else if (parentElement instanceof MCInforme){
				if (((MCInforme)parentElement).getMC() instanceof MCArray){
					return ((MCInforme)parentElement).getMC().getElementoAsArray();
				} else {
					return null;
				}
			} else if (parentElement instanceof MCArray){
				return ((MCArray)parentElement).getElementoAsArray();
			} else if (parentElement instanceof ResumenVC){
				return ((ResumenVC)parentElement).getMCInforme().toArray();
			} else {
				return null;
			}
		}

		/**
		 * Returns null for every element, so nothing here lets the viewer walk up from an element
		 * to its ancestors.
		 */
		@Override
		public Object getParent(Object element) {
			return null;
		}
		
		/**
		 * Must agree with getChildren under the active filter. Example: a package with 0 images
		 * and 3 summaries gets an expander in MOSTRAR_TODO and MOSTRAR_RESUMEN, but not in
		 * MOSTRAR_DATOS_SIN_RESUMEN, where its only children are filtered out.
		 */
		@Override
		public boolean hasChildren(Object element) {
			if (element instanceof PaqueteImagenesInforme){
				PaqueteImagenesInforme imagenCaracterizada = (PaqueteImagenesInforme)element;
				switch (getTipoFiltradoVista()){
					case MOSTRAR_TODO: {
						if (imagenCaracterizada.getNumImagenesCaracterizadas() > 0
								||imagenCaracterizada.getNumVCResumen() > 0)
							return true;
						else
							return false;
					}
					case MOSTRAR_RESUMEN: {
						if (imagenCaracterizada.getNumVCResumen() > 0)
							return true;
						else
							return false;
					}
					case MOSTRAR_DATOS_SIN_RESUMEN: {
						if (imagenCaracterizada.getNumImagenesCaracterizadas() > 0)
							return true;
						else
							return false;
					}
				}
			} else if (element instanceof ImagenCaracterizadaInforme){
				// Images and the types below are not affected by the filter mode, so their counts
				// are used directly.
				ImagenCaracterizadaInforme imagenCaracterizada = (ImagenCaracterizadaInforme)element;
				if (imagenCaracterizada.getNumVCInforme() > 0
						||imagenCaracterizada.getNumMCIndependientes() > 0)
					return true;
				else
					return false;
			} else if (element instanceof VCInforme){
				if (((VCInforme)element).getNumMCInforme() > 0)
					return true;
				else
					return false;
			} else if (element instanceof MCInforme){
				// An MCInforme holding a non-array value skips this branch and ends at the final
				// return false.
				if (((MCInforme)element).getMC() instanceof MCArray){
					if (((MCArray)((MCInforme)element).getMC()).getNumMC() > 0){
						return true;
					} else {
						return false;
					}
				} 
			} else if (element instanceof MCArray){
				if (((MCArray)element).getNumMC() > 0){
					return true;
				} else {
					return false;
				}
			} else if (element instanceof ResumenVC) {
				if (((ResumenVC)element).getNumMCInforme() > 0)
					return true;
				else
					return false;
			}
			return false;
		}

		/**
		 * Root rows in order: packages, then independent images, then independent summaries.
		 */
		@Override
		public Object[] getElements(Object inputElement) {
			InformeCaracterizacion informe = (InformeCaracterizacion)inputElement;
			Vector vector = informe.getPaquetesImagenesInforme();
			vector.addAll(informe.getImagenesCaracterizadasIndependientes());
			vector.addAll(informe.getVCResumenImagenesIndependientes());
			return vector.toArray();
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		
	}
	
	/**
	 * Six icons are created once in the constructor and reused for every row; dispose, which the
	 * viewer calls when it no longer needs the provider, frees all of them.
	 */
	private class VistaInformeCaracterizacionLabelProvider implements ITableLabelProvider{
		protected Image paqueteImagenesIcono;
		/**
		 * This field initializer runs before the constructor body, so the descriptor already
		 * exists when paqueteImagenesIcono is created from it.
		 */
		protected ImageDescriptor descripctorPaqueteImagenesIcono = AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.bravatia.coolimaging", RutasIconos.paqueteImagenes);
		protected Image imagenIcono;
		protected ImageDescriptor descriptorImagenIcono;
		protected Image VCIcono;
		protected ImageDescriptor descriptorVCIcono;
		protected Image MCInformeIcono;
		protected ImageDescriptor descriptorMCInformeIcono;
		protected Image MCIcono;
		protected ImageDescriptor descriptorMCIcono;
		protected Image ResumenVCIcono;
		protected ImageDescriptor descriptorResumenVCIncono;

		public VistaInformeCaracterizacionLabelProvider(){
			paqueteImagenesIcono = (Image)descripctorPaqueteImagenesIcono.createResource(VistaInformeCaracterizacion.this.getDisplay());
			descriptorImagenIcono = AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.image);
			imagenIcono = (Image)descriptorImagenIcono.createResource(VistaInformeCaracterizacion.this.getDisplay());
			descriptorVCIcono = AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.generadorVC);
			VCIcono = (Image)descriptorVCIcono.createResource(VistaInformeCaracterizacion.this.getDisplay());
			descriptorMCInformeIcono = AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.operacionCaracterizacion);
			MCInformeIcono = (Image)descriptorMCInformeIcono.createResource(Utilidades.getDisplay());
			descriptorMCIcono = AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.elementoMC);
			MCIcono = (Image)descriptorMCIcono.createResource(VistaInformeCaracterizacion.this.getDisplay());
			descriptorResumenVCIncono = AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.resumenVC);
			ResumenVCIcono = (Image)descriptorResumenVCIncono.createResource(VistaInformeCaracterizacion.this.getDisplay());
		}

		/**
		 * Icons appear only in the first column; the instanceof checks run in order and the first
		 * match returns.
		 */
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			if (columnIndex == 0){
				if (element instanceof PaqueteImagenesInforme)
					return paqueteImagenesIcono;
				if (element instanceof ImagenCaracterizadaInforme)
					return imagenIcono;
				if (element instanceof VCInforme)
					return VCIcono;
				if (element instanceof MCInforme)
					return MCInformeIcono;
				if (element instanceof MC)
					return MCIcono;
				if (element instanceof ResumenVC)
					return ResumenVCIcono;
			}
			return null;
		}

		/**
		 * Value text exists only for MCInforme and MC rows; every other pairing of element and
		 * column falls through to the empty string.
		 */
		@Override
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof PaqueteImagenesInforme){
				switch (columnIndex){
					case 0: return ((PaqueteImagenesInforme)element).getID(); 
					case 1: return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_imagePackageName;
				}
			} else if (element instanceof ImagenCaracterizadaInforme){
				switch (columnIndex){
					// The image ID is treated as a file path and only its last segment is shown,
					// so an ID "/data/img/a.png" appears as "a.png".
					case 0: return new File(((ImagenCaracterizadaInforme)element).getID()).getName();
					case 1: return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_imageCharacterizingName;
				}
			} else if (element instanceof VCInforme){
				switch (columnIndex){
					case 0: return ((VCInforme)element).getID();
					case 1: return ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_vectorCharacterizingName;
				}
			} else if (element instanceof MCInforme){
				switch (columnIndex){
					case 0: return ((MCInforme)element).getNombre();
					case 1: return ((MCInforme)element).getDescripcion();
					// The value is rendered through truncarDecimales, so it follows the decimal
					// count chosen in the context menu.
					case 2: { 
						MC mc =  ((MCInforme)element).getMC();
						return truncarDecimales(mc);
					}
				}
			} else if (element instanceof MC){
				switch (columnIndex){
					case 0: return ((MC)element).getNombre();
					case 1: return ((MC)element).getDescripcion();
					case 2: return truncarDecimales((MC)element);
				}
			} else if (element instanceof ResumenVC){
				switch (columnIndex){
					case 0: return ((ResumenVC)element).getID();
					case 1: return ((ResumenVC)element).getDescripcionOperacionResumen();
				}
			}
			return "";
		}
		
		/**
		 * Registered listeners are ignored; together with isLabelProperty returning false, labels
		 * change only when the viewer is refreshed.
		 */
		@Override
		public void addListener(ILabelProviderListener listener) {
			
		}

		/**
		 * Frees all six icons created in the constructor.
		 */
		@Override
		public void dispose() {
			paqueteImagenesIcono.dispose();
			imagenIcono.dispose();
			VCIcono.dispose();
			MCInformeIcono.dispose();
			MCIcono.dispose();
			ResumenVCIcono.dispose();
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
			
		}

	}

	/**
	 * Recursive: numeric values go through the shared formateador, and arrays become braces around
	 * comma-separated elements. With 2 decimals, an array of 1.234 and 5.0 gives "{1.23,5}", an
	 * empty array gives "{}", and nested arrays give forms like "{{1,2},3}". Any other MC subtype
	 * throws IllegalArgumentException, which propagates out of getColumnText.
	 */
	private String truncarDecimales(MC medida){
		if (medida instanceof MCNumerica){
			return formateador.format(medida.getElementoAsNumber());
		} else if (medida instanceof MCArray){
			MCArray medidaArray = (MCArray)medida;
			String resultado = new String();
			resultado += "{";
			MC elementos [] = medidaArray.getElementoAsArray();
			// Every element except the last gets a trailing comma; the length check below keeps an
			// empty array from indexing position -1.
			for (int i=0; i<elementos.length-1; i++)
				resultado += truncarDecimales(elementos[i]) + ",";
			if (elementos.length > 0)
				resultado += truncarDecimales(elementos[elementos.length-1]);
			resultado += "}";
			return resultado;
		} else {
			throw new IllegalArgumentException (ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_illegalArgumentException_2);
		}
	}

	/**
	 * The bound keeps the +1 from wrapping to a negative count, which setNumDecimales would
	 * reject.
	 */
	public void aumentarNumeroDecimales(){
		if (getNumDecimales() < Integer.MAX_VALUE)
			setNumDecimales(getNumDecimales()+1);
	}

	/**
	 * Stops at 0, the smallest count setNumDecimales accepts, so decreasing further has no effect.
	 */
	public void disminuirNumeroDecimales(){
		if (getNumDecimales() > 0)
			setNumDecimales(getNumDecimales()-1);
	}

	/**
	 * Rejects negative counts; an unchanged count skips rebuilding the pattern and refreshing the
	 * viewer.
	 */
	public void setNumDecimales(int numDecimales){
		if (numDecimales < 0)
			throw new IllegalArgumentException (ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_illegalArgumentException_3);
		if (numDecimalesFormateador != numDecimales){
			numDecimalesFormateador = numDecimales;
			actualizarFormateador(numDecimalesFormateador);
		}
	}

	public int getNumDecimales(){
		return numDecimalesFormateador;
	}

	/**
	 * Builds "##." followed by one '#' per decimal, so 3 gives "##.###", and 0 gives "##" with no
	 * decimal point. applyPattern keeps the symbols set in the constructor, so '.' stays the
	 * separator, and the leading '#' count does not limit how many integer digits are printed.
	 */
	private void actualizarFormateador(int numDecimales){
		if (numDecimales < 0)
			throw new IllegalArgumentException (ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_illegalArgumentException_3);
		if (numDecimales != 0){
			// Un '#' por cada decimal visible
			String formato = "##.";
			for (int i=0; i<numDecimales; i++)
				formato += "#";
			formateador.applyPattern(formato);
		} else {
			formateador.applyPattern("##");
		}
		// Re-renders every value cell with the new pattern.
		viewer.refresh();
	}

	/**
	 * Context-menu action that adds one visible decimal through aumentarNumeroDecimales; the ID
	 * string is its identifier inside the menu manager.
	 */
	private class AccionAumentarDecimales extends Action{
		public final static String ID = "com.bravatia.coolimaging.vista.caracterizacion.VistaInformeCaracterizacion#AccionAumentarDecimales";
			
		public AccionAumentarDecimales(){
			setId(ID);
			setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_actionIncreaseDecimalName);
			setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_actionIncreaseDecimalDescription);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
					"com.bravatia.coolimaging", RutasIconos.aumentarDecimalesInformeCaracterizacion));
		}
	
		@Override
		public void run() {
			aumentarNumeroDecimales();
		}
	}

	/**
	 * Context-menu action that removes one visible decimal through disminuirNumeroDecimales, which
	 * stops at zero.
	 */
	private class AccionDisminuirDecimales extends Action{
		public final static String ID = "com.bravatia.coolimaging.vista.caracterizacion.VistaInformeCaracterizacion#AccionDisminuirDecimales";
		
		public AccionDisminuirDecimales(){
			setId(ID);
			setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_actionDecreaseDecimalName);
			setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_actionDecreaseDecimalDescription);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
					"com.bravatia.coolimaging", RutasIconos.disminuirDecimalesInformeCaracterizacion));
		}
	
		@Override
		public void run() {
			disminuirNumeroDecimales();
		}
	}

	/**
	 * Collapses each node selected when the menu was built, together with all of its descendants
	 * (ALL_LEVELS).
	 */
	private class AccionColapsarNodos extends Action{
		protected Object nodos[];
		
		public final static String ID = "com.bravatia.coolimaging.vista.caracterizacion.VistaInformeCaracterizacion#AccionColapsarNodos";

		public AccionColapsarNodos(Object nodos[]){
			setId(ID);
			setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_actionGroupNodesName);
			setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_actionGroupNodesDescription);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.colapsarNodo));
			this.nodos = nodos;
		}
	
		@Override
		public void run() {
			for (int i=0; i<nodos.length; i++)
				viewer.collapseToLevel(nodos[i], TreeViewer.ALL_LEVELS);
		}
	}

	/**
	 * Expands each node selected when the menu was built down through every level below it
	 * (ALL_LEVELS).
	 */
	private class AccionExpandirNodos extends Action{
		protected Object nodos[];
		
		public final static String ID = "com.bravatia.coolimaging.vista.caracterizacion.VistaInformeCaracterizacion#AccionExpandirNodos";

		public AccionExpandirNodos(Object nodos[]){
			setId(ID);
			setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_actionExpandNodesName);
			setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_actionExpandNodesDescription);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.expandirNodo));
			this.nodos = nodos;
		}
	
		@Override
		public void run() {
			for (int i=0; i<nodos.length; i++)
				viewer.expandToLevel(nodos[i], TreeViewer.ALL_LEVELS);
		}
	}
	
	/**
	 * Base for details pages. The constructor checks the object, then creates a page-owned toolkit
	 * and scrolled form, stores the object and builds the content. Both abstract methods run from
	 * this constructor, before any subclass field initializer or constructor body, so subclasses
	 * must not rely on their own initialized fields inside them.
	 */
	private abstract class PaginaDetalles{
		private ScrolledForm form;
		private FormToolkit toolkit;
		private Object objetoDetalles;
		
		/**
		 * A failed type check throws before any widget is created, so nothing is left behind in
		 * the details body.
		 */
		public PaginaDetalles(Composite regionDetalles, Object objetoDetalles) throws IllegalArgumentException {
			if (!comprobarObjetoDetalles(objetoDetalles)){
				throw new IllegalArgumentException(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_illegalArgumentException_4);
			}
			// Each page has its own toolkit, disposed together with its form, so disposing the
			// page from the selection listener also frees the toolkit.
			toolkit = new FormToolkit(Utilidades.getDisplay());
			form = toolkit.createScrolledForm(regionDetalles);
			this.form.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					toolkit.dispose();
				}
			});
			// Assigned before crearContenidoPagina because subclasses read it through
			// getObjetoDetalles while building their widgets.
			this.objetoDetalles = objetoDetalles;
			crearContenidoPagina();
			// Lays out the details body again so its FillLayout sizes the newly added form.
			regionDetalles.layout();
		}
		
		public Object getObjetoDetalles (){
			return objetoDetalles;
		}
		
		protected ScrolledForm getScrolledForm(){
			return form;
		}
		
		protected FormToolkit getToolkit(){
			return toolkit;
		}
		
		public abstract void crearContenidoPagina();
		
		public abstract boolean comprobarObjetoDetalles(Object objetoDetalles);
	}
	
	/**
	 * Details for one report measurement, in three sections: general (name and description), value
	 * (data type, plus the value for numeric measurements) and the parameters of the operator that
	 * produced it.
	 */
	private class PaginaDetallesMCInforme extends PaginaDetalles{
		protected Section seccionDetallesGenerales;
		protected Section seccionDetallesValorMC;
		protected Section seccionParametros;
		
		public PaginaDetallesMCInforme(Composite regionDetalles, Object objetoDetalles) {
			super(regionDetalles, objetoDetalles);
		}
	
		@Override
		public void crearContenidoPagina() {
			getScrolledForm().getBody().setLayout(new TableWrapLayout());
			getScrolledForm().setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_createContentPageMeasurementName);
			final ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
					"com.bravatia.coolimaging", RutasIconos.informacion);
			// The header icon is created per page and released by the dispose listener added at
			// the end of this method.
			final Image icono = (Image)descriptor.createResource(Utilidades.getDisplay());
			getScrolledForm().setImage(icono);
			getToolkit().decorateFormHeading(getScrolledForm().getForm());
			seccionDetallesGenerales = getToolkit().createSection(getScrolledForm().getBody(), Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
			seccionDetallesGenerales.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_actionGeneralDetailsName);
			seccionDetallesGenerales.setDescription(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_actionGeneralDetailsDescription);
			TableWrapData data = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL);
			seccionDetallesGenerales.setLayoutData(data);
			seccionDetallesValorMC = getToolkit().createSection(getScrolledForm().getBody(), Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
			seccionDetallesValorMC.setText("Valor de la medida de caracterizaci\u00f3n");
			seccionDetallesValorMC.setDescription("Informaci\u00f3n del valor num\u00e9rico de la medida de caracterizaci\u00f3n seleccionada");
			data = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL);
			seccionDetallesValorMC.setLayoutData(data);
			seccionDetallesValorMC.setLayout(new FillLayout());
			seccionDetallesGenerales.setLayout(new FillLayout());
			Composite panelDetallesGenerales = new Composite(seccionDetallesGenerales, SWT.NULL);
			TableWrapLayout layout = new TableWrapLayout();
			layout.numColumns = 2;
			panelDetallesGenerales.setLayout(layout);
			getToolkit().createLabel(panelDetallesGenerales, 
					ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_panelDetailsName, 
					SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, 
					((MCInforme)getObjetoDetalles()).getNombre(), 
					SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, 
					ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_panelDetailsDescriptionName, 
					SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, 
					((MCInforme)getObjetoDetalles()).getDescripcion(), 
					SWT.WRAP);
			getToolkit().adapt(panelDetallesGenerales);
			seccionDetallesGenerales.setClient (panelDetallesGenerales);
			seccionParametros = getToolkit().createSection(getScrolledForm().getBody(), Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
			data = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL);
			seccionParametros.setLayoutData(data);
			seccionParametros.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_parameterSectionName);
			seccionParametros.setDescription(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_parameterSectionDescription);
			seccionParametros.setLayout(new FillLayout());
			// Reflow recomputes the scrolled form's size when the parameters section opens or
			// closes, so the scrollbars match the new content.
			seccionParametros.addExpansionListener(new ExpansionAdapter(){
				public void expansionStateChanged(ExpansionEvent e) {
					getScrolledForm().reflow(true);
				}
			});
			MCInforme mc = (MCInforme)getObjetoDetalles();
			// The pair's first element is the operator identifier looked up in Configurador, and
			// its second holds the parameter values shown in the operator's own info panel.
			Pair<String, ConjuntoParametroOperador> infoAdicional = mc.getInfoAdicional();
			if (infoAdicional != null ){
				IOperadorAplicacion operadorBase = Configurador.existeOperador(
						infoAdicional.getFirst());
				try{
					// A fresh instance is created by reflection from the registered operator's
					// class, which needs an accessible no-argument constructor; any exception
					// here, including a failed lookup, is caught below and reported in a dialog,
					// leaving the section without content.
					IOperadorAplicacion operador = (IOperadorAplicacion)operadorBase.getClass().newInstance();
					PanelInfoOperador panelParametros = operador.getPanelInfoOperador(seccionParametros);
					Utilidades.adapt(panelParametros, getToolkit());
					panelParametros.setParametros(infoAdicional.getSecond());
					// Replaces any earlier client so the section holds only the new parameters
					// panel.
					if (seccionParametros.getClient() != null)
						seccionParametros.getClient().dispose();
					seccionParametros.setClient(panelParametros);
					getScrolledForm().reflow(true);
				} catch(Exception e){
					DialogosPredefinidos.dialogoExcepcion(
							ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_dialogErrorRecoverParameterTitle, 
							ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_dialogErrorRecoverParameterMessage, 
							e);
				}
			} else {
				// Without extra information, the section shows a centred warning label in place of
				// the parameters panel.
				CLabel etiqueta = new CLabel(seccionParametros, SWT.CENTER | SWT.WRAP);
				etiqueta.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_labelNoParameterAvailableName);
				etiqueta.setImage(Utilidades.getDisplay().getSystemImage(SWT.ICON_WARNING));
				getToolkit().adapt(etiqueta, true, true);
				seccionParametros.setClient(etiqueta);
				getScrolledForm().reflow(true);
			}
			Composite panelDetallesValorMC = new Composite(seccionDetallesValorMC, SWT.NULL);
			layout = new TableWrapLayout();
			layout.numColumns = 2;
			panelDetallesValorMC.setLayout(layout);
			getToolkit().createLabel(panelDetallesValorMC, "Tipo de dato: ", SWT.WRAP);
			getToolkit().createLabel(panelDetallesValorMC, getTipoDato(mc.getMC()), SWT.WRAP);
			// Only numeric measurements get a value row, and it uses toString rather than the
			// table's formateador, so the decimal count chosen in the menu does not apply here.
			if (mc.getMC() instanceof MCNumerica){
				getToolkit().createLabel(panelDetallesValorMC, "Valor: ", SWT.WRAP);
				getToolkit().createLabel(panelDetallesValorMC, mc.toString(), SWT.WRAP);
			}
			getToolkit().adapt(panelDetallesValorMC);
			seccionDetallesValorMC.setClient(panelDetallesValorMC);
			getScrolledForm().addDisposeListener(new DisposeListener(){
				public void widgetDisposed(DisposeEvent e) {
					descriptor.destroyResource(icono);
				}
			});
		}
		
		/**
		 * Only MCInforme objects are accepted; anything else makes the base constructor throw.
		 */
		@Override
		public boolean comprobarObjetoDetalles(Object objetoDetalles) {
			if (!(objetoDetalles instanceof MCInforme)){
				return false;
			} else {
				return true;
			}
		}
		
		/**
		 * Returns a fixed label per MC subtype, checked in order with arrays first; an array label
		 * includes its element count, for example 4 elements, and unlisted subtypes get a generic
		 * label.
		 */
		private String getTipoDato(MC mc){
			if (mc instanceof MCArray){
				return "Array con "+((MCArray)mc).getNumMC()+" elementos";
			} else if (mc instanceof MCDouble){
				return "Real de doble precisi\u00f3n";
			} else if (mc instanceof MCFloat){
				return "Real de simple precisi\u00f3n";
			} else if (mc instanceof MCInteger){
				return "Entero simple";
			} else if (mc instanceof MCLong){
				return "Entero largo";
			} else if (mc instanceof MCShort){
				return "Entero corto";
			} else if (mc instanceof MCByte){
				return "Byte";
			} else {
				return "Desconocido";
			}
		}
	}

	/**
	 * Details for an image package, in three sections: general (ID and number of characterized
	 * images), computation (processing time) and a list of the processed images.
	 */
	private class PaginaDetallesPaqueteImagenesInforme extends PaginaDetalles{
		protected Section seccionDetallesGenerales;
		protected Section seccionDetallesComputo;
		protected Section seccionImagenesProcesadas;
		protected Image icono;
		
		public PaginaDetallesPaqueteImagenesInforme(Composite regionDetalles, Object objetoDetalles) {
			super(regionDetalles, objetoDetalles);
		}
	
		@Override
		public boolean comprobarObjetoDetalles(Object objetoDetalles) {
			if (!(objetoDetalles instanceof PaqueteImagenesInforme)){
				return false;
			} else {
				return true;
			}
		}
	
		@Override
		public void crearContenidoPagina() {
			getScrolledForm().getBody().setLayout(new TableWrapLayout());
			getScrolledForm().setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_createContentPagePackageName);
			final ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
					"com.bravatia.coolimaging", RutasIconos.informacion);
			final Image icono = (Image)descriptor.createResource(Utilidades.getDisplay());
			getScrolledForm().setImage(icono);
			getToolkit().decorateFormHeading(getScrolledForm().getForm());
			seccionDetallesGenerales = getToolkit().createSection(getScrolledForm().getBody(), Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
			seccionDetallesGenerales.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionGeneralDetailsGeneralInfoName);
			seccionDetallesGenerales.setDescription(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionGeneralDetailsGeneralInfoPackageDescription);
			TableWrapData data = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL);
			seccionDetallesGenerales.setLayoutData(data);
			seccionDetallesGenerales.setLayout(new FillLayout());
			seccionDetallesComputo = getToolkit().createSection(getScrolledForm().getBody(), Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
			seccionDetallesComputo.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionComputedPackageDetailsName);
			seccionDetallesComputo.setDescription(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionComputedPackageDetailsDescription);
			data = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL);
			seccionDetallesComputo.setLayoutData(data);
			seccionDetallesComputo.setLayout(new FillLayout());
			seccionImagenesProcesadas = getToolkit().createSection(getScrolledForm().getBody(), Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
			seccionImagenesProcesadas.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionImagesProcessedName);
			seccionImagenesProcesadas.setDescription(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionImagesProcessedDescription);
			data = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL);
			seccionImagenesProcesadas.setLayoutData(data);
			seccionImagenesProcesadas.setLayout(new FillLayout());
			// The base constructor has already checked the type, so this cast cannot fail.
			PaqueteImagenesInforme paquete = (PaqueteImagenesInforme)getObjetoDetalles();
			Composite panelDetallesGenerales = new Composite(seccionDetallesGenerales, SWT.NULL);
			TableWrapLayout layout = new TableWrapLayout();
			layout.numColumns = 2;
			panelDetallesGenerales.setLayout(layout);
			getToolkit().createLabel(panelDetallesGenerales, 
					ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_panelGeneralDetailsName, 
					SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, 
					paquete.getID(), 
					SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, 
					ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_panelGeneralDetailsImagesCharacterizingName,
					SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, Integer.valueOf(paquete.getNumImagenesCaracterizadas()).toString(), SWT.WRAP);
			getToolkit().adapt(panelDetallesGenerales);
			seccionDetallesGenerales.setClient (panelDetallesGenerales);
			Composite panelDetallesComputo = new Composite(seccionDetallesComputo, SWT.NULL);
			layout = new TableWrapLayout();
			layout.numColumns = 2;
			panelDetallesComputo.setLayout(layout);
			getToolkit().createLabel(panelDetallesComputo, 
					ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_panelComputedDetailsTimeProcessing, 
					SWT.WRAP);
			// MedidorTiempo turns the package's stored processing time into display text.
			getToolkit().createLabel(panelDetallesComputo, new MedidorTiempo(paquete.getTiempoProcesamiento()).toString(), SWT.WRAP);
			getToolkit().adapt(panelDetallesComputo);
			seccionDetallesComputo.setClient (panelDetallesComputo);
			Composite panelImagenesProcesadas = new Composite(seccionImagenesProcesadas, SWT.NULL);
			panelImagenesProcesadas.setLayout(new TableWrapLayout());
			Vector<String> nombresImagenesProcesadas = paquete.getIDsImagenesCaracterizadas();
			// A temporary package with an empty name exists only to feed the characterized-image
			// IDs to VistaPaqueteImagenes.
			PaqueteImagenes paqueteImagenes = new PaqueteImagenes("");
			paqueteImagenes.setIDs(nombresImagenesProcesadas);
			VistaPaqueteImagenes vistaPaqueteImagenes = new VistaPaqueteImagenes (paqueteImagenes, SWT.NONE, false, false, panelImagenesProcesadas, SWT.BORDER);
			data = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL);
			vistaPaqueteImagenes.setLayoutData(data);
			Utilidades.adapt(vistaPaqueteImagenes, getToolkit());
			getToolkit().adapt(panelImagenesProcesadas);
			seccionImagenesProcesadas.setClient (panelImagenesProcesadas);
			// The plural message is used only when there is more than one image; both 1 and 0 take
			// the singular, so 3 images read as "3" plus the plural text and a final period.
			getToolkit().createLabel(panelImagenesProcesadas, 
					nombresImagenesProcesadas.size() + 
					((nombresImagenesProcesadas.size()>1)?ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_messageImageProcessed_2orMoreImages:ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_messageImageProcessed_1image)+".",
					SWT.WRAP);
			// Releases the header icon when the page's form is disposed.
			getScrolledForm().addDisposeListener(new DisposeListener(){
				public void widgetDisposed(DisposeEvent e) {
					descriptor.destroyResource(icono);
				}
			});
		}
	}

	/**
	 * Details for a characterization vector: its ID and the number of measurements it holds.
	 */
	private class PaginaDetallesVCInforme extends PaginaDetalles{
		protected Section seccionDetallesGenerales;
		
		protected Image icono;
		
		public PaginaDetallesVCInforme(Composite regionDetalles, Object objetoDetalles) throws IllegalArgumentException{
			super(regionDetalles, objetoDetalles);
		}
	
		@Override
		public boolean comprobarObjetoDetalles(Object objetoDetalles) {
			if (objetoDetalles instanceof VCInforme) 
				return true;
			else 
				return false;
		}
	
		@Override
		public void crearContenidoPagina() {
			getScrolledForm().getBody().setLayout(new TableWrapLayout());
			getScrolledForm().setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_createContentPageVectorCharacterizingName);
			final ImageDescriptor descriptor = AbstractUIPlugin
					.imageDescriptorFromPlugin(
							"com.bravatia.coolimaging", RutasIconos.informacion);
			final Image icono = (Image) descriptor.createResource(Utilidades.getDisplay());
			getScrolledForm().setImage(icono);
			getToolkit().decorateFormHeading(getScrolledForm().getForm());
			seccionDetallesGenerales = getToolkit().createSection(
					getScrolledForm().getBody(),
					Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE
							| Section.COMPACT);
			seccionDetallesGenerales.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionGeneralDetailsGeneralInfoName);
			seccionDetallesGenerales.setDescription(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionGeneralDetailsGeneralInfoVectorCharacterizingDescription);
			TableWrapData data = new TableWrapData(TableWrapData.FILL_GRAB,
					TableWrapData.FILL);
			seccionDetallesGenerales.setLayoutData(data);
			seccionDetallesGenerales.setLayout(new FillLayout());
			Composite panelDetallesGenerales = new Composite(seccionDetallesGenerales, SWT.NULL);
			TableWrapLayout layout = new TableWrapLayout();
			layout.numColumns = 2;
			panelDetallesGenerales.setLayout(layout);
			getToolkit().createLabel(panelDetallesGenerales, 
					ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_panelGeneralDetailsName, 
					SWT.WRAP);
			VCInforme vc = (VCInforme) getObjetoDetalles();
			getToolkit().createLabel(panelDetallesGenerales, vc.getID(), SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, 
					ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_panelGeneralDetailsMeasurementName, 
					SWT.WRAP);
			// Shows the same count that hasChildren checks for vector rows.
			getToolkit().createLabel(panelDetallesGenerales, Integer.valueOf(vc.getNumMCInforme()).toString(), SWT.WRAP);
			getToolkit().adapt(panelDetallesGenerales);
			seccionDetallesGenerales.setClient(panelDetallesGenerales);
			getScrolledForm().addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					descriptor.destroyResource(icono);
				}
			});
		}
	}
	
	/**
	 * Details for a plain measurement element, such as one entry of an array: name, description,
	 * data type and, for numeric elements, the value.
	 */
	private class PaginaDetallesMC extends PaginaDetalles{
		protected Section seccionDetallesGenerales;
		protected Section seccionDetallesValorMC;
		
		protected Image icono;
		
		public PaginaDetallesMC(Composite regionDetalles, Object objetoDetalles) throws IllegalArgumentException{
			super(regionDetalles, objetoDetalles);
		}
	
		@Override
		public boolean comprobarObjetoDetalles(Object objetoDetalles) {
			if (objetoDetalles instanceof MC) 
				return true;
			else 
				return false;
		}
	
		/**
		 * Same layout as the report-measurement page, without a parameters section, since an MC
		 * has no operator information attached here.
		 */
		@Override
		public void crearContenidoPagina() {
			getScrolledForm().getBody().setLayout(new TableWrapLayout());
			getScrolledForm().setText("Detalles del componente de la medida de caracterizaci\u00f3n");
			final ImageDescriptor descriptor = AbstractUIPlugin
					.imageDescriptorFromPlugin(
							"com.bravatia.coolimaging", RutasIconos.informacion);
			final Image icono = (Image) descriptor.createResource(Utilidades.getDisplay());
			getScrolledForm().setImage(icono);
			getToolkit().decorateFormHeading(getScrolledForm().getForm());
			seccionDetallesGenerales = getToolkit().createSection(
					getScrolledForm().getBody(),
					Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE
							| Section.COMPACT);
			seccionDetallesGenerales.setText("Informaci\u00f3n general");
			seccionDetallesGenerales.setDescription("Informaci\u00f3n general del componente de la medida de caracterizaci\u00f3n");
			TableWrapData data = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL);
			seccionDetallesGenerales.setLayoutData(data);
			seccionDetallesGenerales.setLayout(new FillLayout());
			seccionDetallesValorMC = getToolkit().createSection(getScrolledForm().getBody(), Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT);
			seccionDetallesValorMC.setText("Valor del elemento");
			seccionDetallesValorMC.setDescription("Informaci\u00f3n del valor num\u00e9rico del elemento seleccionado");
			data = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL);
			seccionDetallesValorMC.setLayoutData(data);
			seccionDetallesValorMC.setLayout(new FillLayout());
			Composite panelDetallesGenerales = new Composite(seccionDetallesGenerales, SWT.NULL);
			TableWrapLayout layout = new TableWrapLayout();
			layout.numColumns = 2;
			panelDetallesGenerales.setLayout(layout);
			getToolkit().createLabel(panelDetallesGenerales, "Nombre: ", SWT.WRAP);
			MC mc = (MC) getObjetoDetalles();
			getToolkit().createLabel(panelDetallesGenerales, mc.getNombre(), SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, "Descripci\u00f3n: ", SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, mc.getDescripcion(), SWT.WRAP);
			getToolkit().adapt(panelDetallesGenerales);
			seccionDetallesGenerales.setClient(panelDetallesGenerales);
			Composite panelDetallesValorMC = new Composite(seccionDetallesValorMC, SWT.NULL);
			layout = new TableWrapLayout();
			layout.numColumns = 2;
			panelDetallesValorMC.setLayout(layout);
			getToolkit().createLabel(panelDetallesValorMC, "Tipo de dato: ", SWT.WRAP);
			getToolkit().createLabel(panelDetallesValorMC, getTipoDato(mc), SWT.WRAP);
			// Array elements get only the data-type row; numeric elements also show a value
			// through toString, unaffected by the table's decimal setting.
			if (mc instanceof MCNumerica){
				getToolkit().createLabel(panelDetallesValorMC, "Valor: ", SWT.WRAP);
				getToolkit().createLabel(panelDetallesValorMC, mc.toString(), SWT.WRAP);
			}
			getToolkit().adapt(panelDetallesValorMC);
			seccionDetallesValorMC.setClient(panelDetallesValorMC);
			getScrolledForm().addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					descriptor.destroyResource(icono);
				}
			});
		}
		
		/**
		 * Same subtype labels as PaginaDetallesMCInforme.getTipoDato, so a change to one list must
		 * be made to both.
		 */
		private String getTipoDato(MC mc){
			if (mc instanceof MCArray){
				return "Array con "+((MCArray)mc).getNumMC()+" elementos";
			} else if (mc instanceof MCDouble){
				return "Real de doble precisi\u00f3n";
			} else if (mc instanceof MCFloat){
				return "Real de simple precisi\u00f3n";
			} else if (mc instanceof MCInteger){
				return "Entero simple";
			} else if (mc instanceof MCLong){
				return "Entero largo";
			} else if (mc instanceof MCShort){
				return "Entero corto";
			} else if (mc instanceof MCByte){
				return "Byte";
			} else {
				return "Desconocido";
			}
		}
	}
	
	/**
	 * Details for a summary vector: ID, description of the summary operation, number of
	 * measurements, and the list of images that were summarized.
	 */
	private class PaginaDetallesResumenVC extends PaginaDetalles{
		protected Section seccionDetallesGenerales;
		protected Section seccionImagenesProcesadas;

		protected Image icono;		
		
		public PaginaDetallesResumenVC(Composite regionDetalles, Object objetoDetalles) throws IllegalArgumentException{
			super(regionDetalles, objetoDetalles);
		}
	
		@Override
		public boolean comprobarObjetoDetalles(Object objetoDetalles) {
			if (objetoDetalles instanceof ResumenVC) 
				return true;
			else 
				return false;
		}
	
		@Override
		public void crearContenidoPagina() {
			getScrolledForm().getBody().setLayout(new TableWrapLayout());
			getScrolledForm().setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_createContentPageMeasurementDetailsName);
			final ImageDescriptor descriptor = AbstractUIPlugin
					.imageDescriptorFromPlugin(
							"com.bravatia.coolimaging", RutasIconos.informacion);
			final Image icono = (Image) descriptor.createResource(Utilidades.getDisplay());
			getScrolledForm().setImage(icono);
			getToolkit().decorateFormHeading(getScrolledForm().getForm());
			seccionDetallesGenerales = getToolkit()
					.createSection(
							getScrolledForm().getBody(),
							Section.DESCRIPTION | Section.TITLE_BAR
									| Section.TWISTIE
									| Section.COMPACT);
			seccionDetallesGenerales.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionGeneralDetailsGeneralInfoName);
			seccionDetallesGenerales.setDescription(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionGeneralDetailsGeneralInfoDescription);
			TableWrapData data = new TableWrapData(
					TableWrapData.FILL_GRAB, TableWrapData.FILL);
			seccionDetallesGenerales.setLayoutData(data);
			seccionDetallesGenerales.setLayout(new FillLayout());
			seccionImagenesProcesadas = getToolkit()
					.createSection(
							getScrolledForm().getBody(),
							Section.DESCRIPTION | Section.TITLE_BAR
									| Section.TWISTIE
									| Section.COMPACT);
			seccionImagenesProcesadas.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionImagesProcessedName);
			seccionImagenesProcesadas.setDescription(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_sectionImagesProcessedSummarizedDescription);
			data = new TableWrapData(
					TableWrapData.FILL_GRAB, TableWrapData.FILL);
			seccionImagenesProcesadas.setLayoutData(data);
			seccionImagenesProcesadas.setLayout(new FillLayout());
			Composite panelDetallesGenerales = new Composite(seccionDetallesGenerales, SWT.NULL);
			TableWrapLayout layout = new TableWrapLayout();
			layout.numColumns = 2;
			panelDetallesGenerales.setLayout(layout);
			getToolkit().createLabel(panelDetallesGenerales, 
					ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_panelGeneralDetailsName, 
					SWT.WRAP);
			// The type check in the base constructor guarantees this cast.
			ResumenVC resumen = (ResumenVC) getObjetoDetalles();
			getToolkit().createLabel(panelDetallesGenerales, resumen.getID(), SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales,
							ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_panelGeneralDetailsDescription,
							SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, resumen.getDescripcionOperacionResumen(), SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales,
							ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_panelGeneralDetailsMeasurementName,
							SWT.WRAP);
			getToolkit().createLabel(panelDetallesGenerales, Integer.valueOf(resumen.getNumMCInforme()).toString(), SWT.WRAP);
			getToolkit().adapt(panelDetallesGenerales);
			seccionDetallesGenerales.setClient (panelDetallesGenerales);
			Composite panelImagenesProcesadas = new Composite(seccionImagenesProcesadas, SWT.NULL);
			panelImagenesProcesadas.setLayout(new TableWrapLayout());
			// As on the package page, a temporary unnamed package only carries the
			// summarized-image IDs to the list view.
			PaqueteImagenes paquete = new PaqueteImagenes("");
			Vector<String> nombresImagenesProcesadas = (resumen).getIdentificadoresImagenesResumidas();
			paquete.setIDs(nombresImagenesProcesadas);
			VistaPaqueteImagenes vistaPaqueteImagenes = new VistaPaqueteImagenes(
					paquete, SWT.NONE, false, false,
					panelImagenesProcesadas, SWT.BORDER);
			data = new TableWrapData(TableWrapData.FILL_GRAB, TableWrapData.FILL);
			vistaPaqueteImagenes.setLayoutData(data);
			getToolkit().adapt(panelImagenesProcesadas);
			seccionImagenesProcesadas.setClient(panelImagenesProcesadas);
			// The plural message is used only for more than one image; 0 and 1 both use the
			// singular text.
			getToolkit()
					.createLabel(
							panelImagenesProcesadas,
							nombresImagenesProcesadas.size()
									+ ((nombresImagenesProcesadas.size() > 1) ? ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_messageImageProcessed_2orMoreImages
											: ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_messageImageProcessed_1image)
									+ ".",
							SWT.WRAP);
			// Releases the header icon when the page's form is disposed.
			getScrolledForm().addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					descriptor.destroyResource(icono);
				}
			});
		}
	}

	/**
	 * Fallback page with a single message; it is built at startup, for empty selections and for
	 * element types with no dedicated page.
	 */
	private class PaginaDetallesVacia extends PaginaDetalles{
		protected Image icono;		
		
		public PaginaDetallesVacia(Composite regionDetalles, Object objetoDetalles) {
			super(regionDetalles, objetoDetalles);
		}
	
		/**
		 * Accepts any value, including null, so building this page never fails the type check.
		 */
		@Override
		public boolean comprobarObjetoDetalles(Object objetoDetalles) {
			return true;
		}
	
		@Override
		public void crearContenidoPagina() {
			getScrolledForm().getBody().setLayout(new TableWrapLayout());
			getScrolledForm().setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_createContentPageNoDetailsAvailableName);
			final ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
					"com.bravatia.coolimaging", RutasIconos.informacion);
			final Image icono = (Image)descriptor.createResource(Utilidades.getDisplay());
			getScrolledForm().setImage(icono);
			getToolkit().decorateFormHeading(getScrolledForm().getForm());
			// SWT.WRAP lets the message wrap inside the narrow details region instead of widening
			// the form.
			getToolkit().createLabel(getScrolledForm().getBody(), ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaInformeCaracterizacion_createContentPageNoDetailsAvailableDescription, SWT.WRAP);
			getScrolledForm().addDisposeListener(new DisposeListener(){
				public void widgetDisposed(DisposeEvent e) {
					descriptor.destroyResource(icono);
				}
			});
		}
	}
}
