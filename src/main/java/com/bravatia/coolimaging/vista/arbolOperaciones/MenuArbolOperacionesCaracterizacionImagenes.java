/*
 * Eclipse view that shows the characterization operation tree obtained from Configurador in a
 * TreeViewer. createPartControl registers the adapter factory before it sets the providers and
 * input, so the workbench providers can adapt each node. dispose unregisters the same factory.
 * Selecting an operation node calls activarOperadorAplicacion(false), and double-clicking one
 * calls it with true. Double-clicking a category toggles one level of expansion. The viewer is
 * also the site's selection provider, so other parts can observe the selected node.
 */
package com.bravatia.coolimaging.vista.arbolOperaciones;

import com.bravatia.coolimaging.Configurador;
import com.bravatia.coolimaging.modelo.arbolOperaciones.ArbolOperaciones;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoArbolOperaciones;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoCategoria;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoOperacion;

import java.util.Vector;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.ViewPart;

public class MenuArbolOperacionesCaracterizacionImagenes extends ViewPart {
	
	public static final String ID = "com.bravatia.coolimaging.vista.arbolOperaciones.MenuArbolOperacionesCaracterizacionImagenes";
	
	protected TreeViewer treeViewer;
	protected ArbolOperaciones arbol;
	protected AdapterFactoryMenuArbolOperaciones adapterFactory;
	
	@Override
	public void createPartControl(Composite parent) {
		// The tree may be null; in that case the viewer never gets an input and stays empty.
		arbol = Configurador.getArbolOperacionesCaracterizacionImagenes();

		treeViewer = new TreeViewer(parent, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		
		adapterFactory = new AdapterFactoryMenuArbolOperaciones();
		// Registering on the base node class covers both the category and operation subclasses; it
		// precedes setInput so that adapters exist when the viewer first asks for labels and
		// children.
		Platform.getAdapterManager().registerAdapters(adapterFactory, NodoArbolOperaciones.class);
		
		getSite().setSelectionProvider(treeViewer);

		treeViewer.setLabelProvider(new WorkbenchLabelProvider());
		// The input is the vector of root nodes, so getElements turns that vector into the
		// top-level array; deeper levels come from the adapters' getChildren.
		treeViewer.setContentProvider(new BaseWorkbenchContentProvider() {
			@SuppressWarnings("unchecked")
			public Object[] getElements(Object entrada) {
				return ((Vector<NodoArbolOperaciones>)entrada).toArray();
			}
		});
		
		if (arbol != null) treeViewer.setInput(arbol.getRaices());
		
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Only the first element of the selection is used; with SWT.MULTI, any further
				// selected nodes are ignored.
				ISelection sel = treeViewer.getSelection(); 
				Object obj = ((IStructuredSelection) sel).getFirstElement(); 
				if (obj instanceof NodoOperacion) {
					((NodoOperacion)obj).activarOperadorAplicacion(false);
				}
			}
		});
		
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				ISelection sel = treeViewer.getSelection(); 
				Object obj = ((IStructuredSelection) sel).getFirstElement();				
				if (obj instanceof NodoOperacion) {
					((NodoOperacion)obj).activarOperadorAplicacion(true);
				}
				else if (obj instanceof NodoCategoria) {
					// Toggles one level: an expanded category is collapsed, otherwise only its
					// direct children are revealed.
					if (treeViewer.getExpandedState(obj)) {
						treeViewer.collapseToLevel(obj,1);
					}
					else {
						treeViewer.expandToLevel(obj,1);
					}
				}
			}
		});
	}
	
	@Override
	public void setFocus() {
		treeViewer.getControl().setFocus(); 
	}
	
	@Override
	public void dispose() {
		// Removes the factory registered in createPartControl so the adapter manager no longer
		// holds it after the view closes.
		Platform.getAdapterManager().unregisterAdapters(adapterFactory);
		super.dispose();
	}
	
	private class SorterArbolOperaciones extends ViewerSorter {
		/**
		 * Sort categories place categories (0) before operations (1); any other object throws with
		 * the localized message.
		 */
		public int category(Object o) {
			if (o instanceof NodoCategoria)
				return 0;
			else if (o instanceof NodoOperacion)
				return 1;
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingVistaArbolOperacionesNLS.MenuArbolOperacionesCaracterizacionImagenes_illegalArgumentException);
		}

	}
	
	
}
