package com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion;

import com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion.EstructuraVCInforme.ModeloVCInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.MCInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.VCInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MC;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCArray;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaqueteImagenes;

import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Clase de la vista de las estructuras de los posible VC que van a ser
 * incluidos en el informe con sus Modelos de Caracterizaci&oacute;n y el
 * resultado del procesado con las im&aacute;genes que se haya seleccionado.
 * 
 */
public class VistaEstructurasVCInforme extends Composite {

	
	/**
	 * Estructuras VC para las im&aacute;genes.
	 */
	protected Vector<EstructuraVCInforme> estructurasVCInforme;
	
	/**
	 * Visor con la jerarqu&iacute;a de nodos de un Modelo de Caracterizaci&oacute;n.
	 */
	protected TreeViewer viewerVCInforme;
	
	/**
	 * Visor con la lista de los Modelos de Caracterizaci&oacute;n que puedan
	 * ser elegidos.
	 */
	protected CheckboxTableViewer viewerModelosVCInforme;
	
	/**
	 * La vista con el paquete de im&aacute;genes procesadas.
	 */
	protected VistaPaqueteImagenes vistaPaqueteImagenes;
	
	/**
	 * Constructor de <code>VistaEstructurasVCInforme</code>
	 * 
	 * @param estructurasVCInforme las estructuras VC a incluir
	 * @param parent composite padre
	 * @param style  estilo para la vista
	 */
	public VistaEstructurasVCInforme (Vector<EstructuraVCInforme> estructurasVCInforme,
									  Composite parent, int style) {
		super (parent, style);
		setLayout (new FillLayout());
		final SashForm global = new SashForm (this, SWT.HORIZONTAL);
		
		this.estructurasVCInforme = estructurasVCInforme;

		final Group grupoSeleccionModeloVCInforme = new Group (global, SWT.NONE);
		grupoSeleccionModeloVCInforme.setText (ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.VistaEstructurasVCInforme_groupSelecctionModelVCText_1);
		grupoSeleccionModeloVCInforme.setLayout (new GridLayout (1, false));
		
		// SWT.CHECK lets rows be ticked independently of selection. SINGLE guarantees the
		// selection listener sees at most one element.
		final Table tabla = new Table (grupoSeleccionModeloVCInforme,
				SWT.CHECK | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		viewerModelosVCInforme = new CheckboxTableViewer (tabla);
		viewerModelosVCInforme.getTable().setLayoutData (new GridData (SWT.FILL, SWT.FILL, true, true));
		tabla.setHeaderVisible (true);
		tabla.setLinesVisible (true);
		
		final TableColumn columna = new TableColumn (tabla, SWT.LEFT);
		columna.setText (ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.VistaEstructurasVCInforme_groupSelecctionModelVCColumnText_1);

		tabla.addControlListener (new ControlAdapter() {
			
			public void controlResized (ControlEvent e) {
				// The single column is kept exactly as wide as the table's client area on every
				// resize, so it always fills the table.
				columna.setWidth (tabla.getClientArea().width);
			}
		
		});
		
		viewerModelosVCInforme.setLabelProvider (new ModeloVCInformeLabelProvider());
		viewerModelosVCInforme.setContentProvider (new ModeloVCInformeContentProvider());
		
		// The table initially shows the models of the structures passed to the constructor.
		viewerModelosVCInforme.setInput (estructurasVCInforme);

		final SashForm segundo = new SashForm (global, SWT.VERTICAL);
		
		final Group grupoEstructuraModeloVCInforme = new Group (segundo, SWT.NONE);
		grupoEstructuraModeloVCInforme.setText (ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.VistaEstructurasVCInforme_groupSelecctionModelVCText_2);
		grupoEstructuraModeloVCInforme.setLayout (new GridLayout (1, false));
		
		viewerVCInforme = new TreeViewer (grupoEstructuraModeloVCInforme, 
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		viewerVCInforme.getTree().setLayoutData (new GridData (SWT.FILL, SWT.FILL, true, true));
		
    	final Tree arbol = viewerVCInforme.getTree();
    	arbol.setHeaderVisible (true);
    	arbol.setLinesVisible (true);
    	
    	TreeColumn columna1 = new TreeColumn (arbol, SWT.LEFT);
    	// Fixed 200-pixel width. Unlike the list column, these columns do not follow resizes.
    	columna1.setWidth (200);
    	columna1.setText (ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.VistaEstructurasVCInforme_groupSelecctionModelVCColumnText_2);
    	
    	TreeColumn columna2 = new TreeColumn (arbol, SWT.LEFT);
    	columna2.setWidth (200);
    	columna2.setText (ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.VistaEstructurasVCInforme_groupSelecctionModelVCColumnText_3);
    	
    	viewerVCInforme.setContentProvider (new VCInformeCaracterizacionContentProvider());
    	viewerVCInforme.setLabelProvider (new VCInformeCaracterizacionLabelProvider());
    	
    	final Group grupoImagenesProcesadas = new Group (segundo, SWT.NONE);
    	grupoImagenesProcesadas.setLayout (new GridLayout (1, false));
    	grupoImagenesProcesadas.setText (ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.VistaEstructurasVCInforme_groupSelecctionModelVCText_3);
    	
    	vistaPaqueteImagenes = new VistaPaqueteImagenes (null, 0, false, false, grupoImagenesProcesadas, SWT.BORDER);
    	vistaPaqueteImagenes.setLayoutData (new GridData (SWT.FILL, SWT.FILL, true, true));
    	
    	viewerModelosVCInforme.addSelectionChangedListener (new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged (SelectionChangedEvent event) {
				
				final IStructuredSelection seleccion = (IStructuredSelection)event.getSelection();
				if (!seleccion.isEmpty()) {

					final ModeloVCInforme elemento = (ModeloVCInforme)seleccion.getFirstElement();
					// The tree input is the model's VCInforme. Its content provider casts the
					// input to VCInforme to get the top-level nodes.
					viewerVCInforme.setInput (elemento.getVCInformeModelo());
					
					// The package gets an empty name and serves only to carry the selected model's
					// image IDs to the image view.
					final PaqueteImagenes paquete = new PaqueteImagenes ("");
					paquete.setIDs (elemento.getIdentificadoresImagenes());
					vistaPaqueteImagenes.setPaqueteImagenes (paquete);
					// Title is text 4, the image count, a space, then the singular text when the
					// count is exactly 1 and the plural text otherwise, then ")". For example, 3
					// IDs use the plural form.
					grupoImagenesProcesadas.setText (ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.VistaEstructurasVCInforme_groupSelecctionModelVCText_4 +
													 paquete.getNumIDs() + " " + 
													 (paquete.getNumIDs() == 1 ? 
													   ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.VistaEstructurasVCInforme_groupSelecctionModelVCText_5 : 
													   ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.VistaEstructurasVCInforme_groupSelecctionModelVCText_6)+ ")");
					
				} else {
					
					// With nothing selected, the tree and the image view are both emptied. The
					// group title is not changed here.
					viewerVCInforme.setInput (null);
					vistaPaqueteImagenes.setPaqueteImagenes (null);
					
				}
				
			}
			
		});
		
    	// This must come after both sash children exist. The array length has to match the number
    	// of children, here two, splitting the width 30% to the list and 70% to the detail.
    	global.setWeights (new int[] {30, 70});
		
	}

	/**
	 * A&ntilde;ade un nuevo listener para los posibles cambios en el estado del check de
	 * un elemento.
	 * 
	 * @param listener nuevo listener
	 */
	public void addCheckStateListener (ICheckStateListener listener) {
		
		// Listeners are notified when a row's checkbox changes state.
		// getModelosVCInformeChequeados reads the current result.
		viewerModelosVCInforme.addCheckStateListener (listener);
		
	}
	
	/**
	 * Establece una nueva estructura VC para las im&aacute;genes.
	 * 
	 * @param estructurasVCInforme estructura VC para las im&aacute;genes
	 */
	public void setEstructurasVCInforme (Vector<EstructuraVCInforme> estructurasVCInforme) {
		
		this.estructurasVCInforme = estructurasVCInforme;
		// Clearing the input first drops every row of the previous vector, with its check state
		// and number, before the rows are rebuilt from the new vector. This happens even when the
		// same vector instance is passed again.
		viewerModelosVCInforme.setInput (null);
		
		viewerModelosVCInforme.setInput (this.estructurasVCInforme);
		
	}
	
	/**
	 * Obtiene las estructuras VC para las im&aacute;genes que se est&aacute;n visualizando.
	 * 
	 * @return estructuras VC para las im&aacute;genes
	 */
	public Vector<EstructuraVCInforme> getEstructurasVCInforme() {
		
		return estructurasVCInforme;
		
	}

	/**
	 * Obtiene los modelos VC para las im&aacute;genes en las estructuras VC que
	 * est&aacute;n chequeados en la vista.
	 * 
	 * @return los modelos VC para las im&aacute;genes chequeados en la vista.
	 */
	public Vector<ModeloVCInforme> getModelosVCInformeChequeados() {
		
		// Only ticked rows are returned, in table order. With none ticked the result is an empty
		// vector, never null.
		Object listado[] = viewerModelosVCInforme.getCheckedElements();
		Vector<ModeloVCInforme> resultado = new Vector<ModeloVCInforme>();
		
		for (int i = 0; i < listado.length; i++) {
			resultado.add ((ModeloVCInforme)listado[i]);
		}
		
		return resultado;
		
	}
	
	/**
	 * Obtiene las etiquetas correspondientes a los modelos VC para las im&aacute;genes
	 * en las estructuras VC que est&aacute;n chequeados en la vista.
	 * 
	 * @return las etiquetas de los modelos VC para las im&aacute;genes chequeados 
	 *         en la vista.
	 */
	public Vector<String> getEtiquetaModelosVCInformeChequeados() {
		
		TableItem item;
		Vector<String> resultado = new Vector<String>();
		final Table tabla = viewerModelosVCInforme.getTable();
		
		for (int i = 0; i < tabla.getItemCount(); i++) {
			item = tabla.getItem (i);
			if (item.getChecked()) {
				// The item text is the full label built in getColumnText, so each entry carries
				// the "(n) " row prefix, for example "(2) " followed by the model ID, not the bare
				// ID.
				resultado.add (tabla.getItem (i).getText());
			}
		}
		
		return resultado;
		
	}
	
    /**
     * Etiqueta para los VC modelos para las im&aacute;genes
     */
    private class ModeloVCInformeLabelProvider implements ITableLabelProvider {
    	
    	/**
    	 * Icono del VC
    	 */
    	protected Image VCIcono;
		protected ImageDescriptor imageDescriptor;
		
		/**
		 * Constructor nulo
		 */
		public ModeloVCInformeLabelProvider () {
			
			imageDescriptor = AbstractUIPlugin.imageDescriptorFromPlugin ("com.bravatia.coolimaging", RutasIconos.generadorVC);
    		// The icon is owned by this provider and released in dispose, which the viewer calls
    		// when it is disposed.
    		VCIcono = (Image) imageDescriptor.createResource (VistaEstructurasVCInforme.this.getDisplay());
		}
		
		/**
		 * Obtiene la imagen de la columna.
		 * 
		 * @param elemento el elemento
		 * @param indiceColumna el &iacute;ndice de columna.
		 * @return imagen de la columna
		 */
		public Image getColumnImage (Object elemento, int indiceColumna) {
	
			switch (indiceColumna) {
			
				// Only the first column shows the icon, and it is the same for every row.
				case 0 : return VCIcono;
				default: return null;
				
			}
		}
	
	    /**
	     * Obtiene el texto de la columna
	     * 
	     * @param elemento el elemento
	     * @param indiceColumna el &iacute;ndice de la columna
	     * @return texto de la columna
	     */
		public String getColumnText (Object elemento, int indiceColumna) {
	
			switch (indiceColumna) {
			
			    case 0:
			    	// The row number is the 1-based position of this element in the table, found
			    	// by identity with a linear scan. If the element is not in the table yet, the
			    	// scan ends at the item count, so the label shows count + 1. Labelling every
			    	// row this way costs quadratic time in the number of rows.
			    	int i = 0;
			    	while (i < viewerModelosVCInforme.getTable().getItemCount() && 
			    		   viewerModelosVCInforme.getElementAt (i) != elemento) {
			    		i = i + 1;
			    	}
			    	// Third row with ID "A" gives "(3) A". The cast assumes every table element is
			    	// a ModeloVCInforme.
			    	return "(" + (i + 1) + ") " + ((ModeloVCInforme)elemento).getID();
			    default:
			    	return null;
			    	
			}
		}
	
		/**
		 * Agrega un listener.
		 * 
		 * @param listener el listener.
		 */
	    public void addListener (ILabelProviderListener listener) {
	    	
	    }
	    
	    /**
	     * Libera todos los recursos del proveedor.
	     */
	    public void dispose() {
	    	
	    	// Releases the icon through the same descriptor that created it.
	    	imageDescriptor.destroyResource (VCIcono);
	    	
	    }
	
	    /**
	     * \brief Chequea si el cambio de una propiedad en un elemento puede
	     * 		  afectar &eacute;l.
	     * 
	     * @param element el elemento
	     * @param property la propiedad
	     * @return <b>true</b> si la propiedad cambi&oacute; y <b>false</b> en
	     * 					   otro caso.
	     */
		public boolean isLabelProperty (Object element, String property) {
			// Property changes never trigger a relabel. Rows change only on refresh or a new
			// input, which also renumbers them.
			return false;
		}
	
		/**
		 * Remueve un listener.
		 * 
		 * @param listener el listener.
		 */
	    public void removeListener (ILabelProviderListener listener) {
	    	
	    }
    	
    }
    
    /**
     * Proveedor de contenidos para los modelos de caracterizaci&oacute;n para las im&aacute;genes.
     */
    private class ModeloVCInformeContentProvider implements IStructuredContentProvider {

    	/**
    	 * Obtiene los elementos.
    	 * 
    	 * @param inputElement objeto de entrada para el elemento
    	 * @return los elementos.
    	 */
		public Object[] getElements (Object inputElement) {
			
			Vector<ModeloVCInforme> modelosVectores = new Vector<ModeloVCInforme>();
			Vector<EstructuraVCInforme> entrada = (Vector<EstructuraVCInforme>)inputElement;
			
			for (int i = 0; i < entrada.size(); i++) {
				// Models of all structures are flattened into one list in vector order. A
				// structure without models adds no rows.
				modelosVectores.addAll (entrada.get (i).getModeloVCInforme());
			}
			
			return modelosVectores.toArray();
			
		}
	
		/**
		 * Libera los recursos que ha adquirido.
		 */
		public void dispose() {
			
		}
	
	    /**
	     * Es llamado cuando una input ha cambiado en el visor.
	     * 
	     * @param viewer el visor
	     * @param oldInput la vieja input
	     * @param newInput la nueva input
	     */
		public void inputChanged (Viewer viewer, Object oldInput, Object newInput) {
			
		}
    	
    	
    }
	
    /**
     * Etiqueta para cada MC en el VC.
     */
    private class VCInformeCaracterizacionLabelProvider implements ITableLabelProvider {

    	protected Image MCInformeIcono, MCIcono;
    	protected ImageDescriptor descriptorMCInforme, descriptorMC;
    	
    	/**
    	 * Constructor nulo
    	 */
    	public VCInformeCaracterizacionLabelProvider () {
    		
    		descriptorMC = AbstractUIPlugin.imageDescriptorFromPlugin (
    				       "com.bravatia.coolimaging", 
    				       RutasIconos.elementoMC);
    		
    		descriptorMCInforme = AbstractUIPlugin.imageDescriptorFromPlugin ("com.bravatia.coolimaging", 
  		                                                                    RutasIconos.operacionCaracterizacion);
    		
    		MCInformeIcono = (Image)descriptorMCInforme.createResource (Utilidades.getDisplay());
    		MCIcono = (Image) descriptorMC.createResource (VistaEstructurasVCInforme.this.getDisplay());
    		
    	}
    	
    	/**
    	 * Obtiene la imagen de la columna.
    	 * 
    	 * @param element elemento
    	 * @param columnIndex &iacute;ndice de la columna
    	 * @return imagen de la columna
    	 */
		public Image getColumnImage (Object element, int columnIndex) {
			
			if (columnIndex == 0) {
				
				// MCInforme is tested first. Elements of neither type get no icon.
				if (element instanceof MCInforme) {
					return MCInformeIcono;
				} else if (element instanceof MC) {
					return MCIcono;
				}
				
			}
			
			return null;
			
		}
	
		/**
		 * Obtiene el texto de la columna.
		 * 
		 * @param element el elemento
		 * @param columnIndex el &iacute;ndice de la columna
		 * @return el texto de la columna
		 */
		public String getColumnText (Object element, int columnIndex) {
			
			// Only columns 0 (name) and 1 (description) have text. Any other column, or any
			// element that is neither MCInforme nor MC, yields null.
			if (element instanceof MCInforme) {
	
				switch (columnIndex) {
				
				    case 0:
				    	
				    	return ((MCInforme)element).getNombre();
	
				    case 1:
				    	
				    	return ((MCInforme)element).getDescripcion();
	
				    default:
				    	
				    	break;
				}
				
			} else if (element instanceof MC) {
	
				switch (columnIndex) {
				
				   case 0:
					   
					   return ((MC)element).getNombre();
					   
				   case 1:
					   
					   return ((MC)element).getDescripcion();
					   
				   default:
					   
					   break;
				}
				
			}
			
		    return null;
		    
		}
	
		/**
		 * Adiciona un nuevo listener.
		 * 
		 * @param listener nuevo listener
		 */
	    public void addListener (ILabelProviderListener listener) {
	    	
	    }
	
	    /**
	     * Libera los iconos creados por el proveedor.
	     */
	    public void dispose() {
	    	
	    	// Both icons created in the constructor are released here, each through its own
	    	// descriptor.
	    	descriptorMC.destroyResource (MCIcono);
	    	descriptorMCInforme.destroyResource (MCInformeIcono);
	    	
	    }
	
	    /**
	     * Chequea si un cambio en una propiedad del elemento podr&iacute;a afectar
	     * a c&oacute;mo &eacute;ste se dibuja.
	     * 
	     * @param element elemento
	     * @param property propiedad
	     * @return <b>true</b> si la propiedad cambi&oacute; y <b>false</b> en otro caso.
	     */
		public boolean isLabelProperty (Object element, String property) {
			// Property changes never trigger a relabel of tree nodes.
			return false;
		}
	
		/**
		 * Remueve el listener.
		 * 
		 * @param listener listener
		 */
	    public void removeListener(ILabelProviderListener listener) {
	    	
	    }
	    
    }
    
    /**
     * Proveedor de contenidos de los elementos en el nodo VCInforme para el
     * informe de caracterizaci&oacute;n.
     */
    private class VCInformeCaracterizacionContentProvider implements ITreeContentProvider {
    	
    		/**
    		 * Obtiene los hijos de un elemento. 
    		 * 
    		 * @param parentElement elemento padre
    		 * @return los hijos del elemento.
    		 */
		    public Object[] getChildren (Object parentElement) {
		    	
		    	if (parentElement instanceof MCInforme) {
		    		
		    		// Only an MCInforme wrapping an MCArray has children. Any other MCInforme is a
		    		// leaf.
		    		if (((MCInforme)parentElement).getMC() instanceof MCArray) {
		    			
		    			return (((MCInforme)parentElement).getMC()).getElementoAsArray();
		    			
		    		}
		    		
		    	} else if (parentElement instanceof MCArray) {
		    		
		    		return (((MCArray)parentElement)).getElementoAsArray();
		    		
		    	}
		    	
		    	// Leaves return null. hasChildren reports false for exactly these cases, so the
		    	// viewer does not ask for their children.
		    	return null;
		    	
		    }
	
		    /**
		     * Obtiene el padre de un elemento.
		     * 
		     * @param element elemento
		     * @return padre del elemento.
		     */
			public Object getParent (Object element) {
				
				// No parent link is kept, so the tree cannot walk upward from a nested node.
				return null;
				
			}
	
		    /**
		     * Chequea si el elemento tiene hijos.
		     * 
		     * @param element elemento.
		     * @return <b>true</b> si el elemento tiene hijos y <b>false</b> en otro caso.
		     */
			public boolean hasChildren (Object element) {
				
				if (element instanceof MCInforme) {
			    		
			    		if (((MCInforme)element).getMC() instanceof MCArray) {
			    			
			    			// An array with zero elements is shown without an expand arrow.
			    			if (((MCArray)((MCInforme)element).getMC()).getNumMC() > 0) {
			    				
			    				return true;
			    				
			    			} else {
			    			
			    				return false;
			    				
			    			}
			    			
			    		}
			    		
			    } else if (element instanceof MCArray) {
			    		
				    	// Same rule for nested arrays: expandable only when they hold at least one
				    	// MC.
				    	if (((MCArray)element).getNumMC() > 0) {
				    		
			    			return true;
			    			
			    		} else {
				    		
			    			return false;
			    			
			    		}
			    		
			    }
			    
			    return false;
			    
			}
	
			/**
			 * Obtiene los elementos.
			 * 
			 * @param inputElement elemento de entrada
			 * @return los elementos.
			 */
			public Object[] getElements (Object inputElement) {
				
				// Input must be a VCInforme. Its MCInforme entries are the top-level rows.
				return ((VCInforme)inputElement).getMCInforme().toArray();
				
			}
	
			/**
			 * Libera todos los recursos empleados.
			 */
		    public void dispose() {
		    	
		    }
	
		    /**
		     * Es llamado cuando la input ha cambiado en el visor.
		     * 
		     * @param viewer el visor
		     * @param oldInput vieja entrada
		     * @param newInput nueva entrada
		     */
			public void inputChanged (Viewer viewer, Object oldInput, Object newInput) {
	
			}
    	
    }
    
}
