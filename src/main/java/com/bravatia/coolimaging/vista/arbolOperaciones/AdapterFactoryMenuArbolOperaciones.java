/*
 * Supplies the workbench adapters that let the generic label and content providers draw the
 * operation tree: category nodes and operation nodes each get their own IWorkbenchAdapter, which
 * reads name, parent and children from the node. The views register this factory with the platform
 * adapter manager for NodoArbolOperaciones. WorkbenchLabelProvider and
 * BaseWorkbenchContentProvider then reach these adapters through getAdapter. Each adapter is an
 * instance field of the factory, so every node of one kind gets the same adapter object.
 */
package com.bravatia.coolimaging.vista.arbolOperaciones;

import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoCategoria;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoOperacion;
import com.bravatia.coolimaging.utilidades.RutasIconos;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class AdapterFactoryMenuArbolOperaciones implements IAdapterFactory {


	/**
	 * Adapter for category nodes: it always shows the category icon, and it takes children from
	 * the node's child vector, so the content provider expands a category's subtree through this
	 * adapter.
	 */
	private IWorkbenchAdapter nodoCategoriaAdapter = new IWorkbenchAdapter() {
		@SuppressWarnings("static-access")
		@Override
		public ImageDescriptor getImageDescriptor(Object object) {
			return AbstractUIPlugin.imageDescriptorFromPlugin(
					"com.bravatia.coolimaging",
					RutasIconos.categoria);
		}

		@Override
		public String getLabel(Object o) {
			return ((NodoCategoria) o).getNombre();
		}

		@Override
		public Object getParent(Object o) {
			return ((NodoCategoria) o).getPadre();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Object[] getChildren(Object o) {
			return (((NodoCategoria) o).getHijos().toArray());
		}
	};
	
	/**
	 * Adapter for operation nodes, which are leaves: getChildren returns an empty array, so the
	 * viewer shows them without an expand arrow.
	 */
	private IWorkbenchAdapter nodoFuncionAdapter = new IWorkbenchAdapter() {
		@Override
		public ImageDescriptor getImageDescriptor(Object object) {
			// The icon depends on the operation type: only characterization operations get the
			// characterization icon, while treatment operations and any other type fall back to
			// the treatment icon.
			if (((NodoOperacion) object).getTipoOperacion() == IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN)
				return AbstractUIPlugin.imageDescriptorFromPlugin(
						"com.bravatia.coolimaging",
						RutasIconos.operacionTratamiento);
			else if (((NodoOperacion) object).getTipoOperacion() == IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN)
				return AbstractUIPlugin.imageDescriptorFromPlugin(
						"com.bravatia.coolimaging",
						RutasIconos.operacionCaracterizacion);
			else
				return AbstractUIPlugin.imageDescriptorFromPlugin(
					"com.bravatia.coolimaging",
					RutasIconos.operacionTratamiento);
		}

		@Override
		public String getLabel(Object o) {
			return ((NodoOperacion) o).getNombre();
		}

		@Override
		public Object getParent(Object o) {
			return ((NodoOperacion) o).getPadre();
		}

		@Override
		public Object[] getChildren(Object o) {
			return new Object[ 0 ];
		}
	};

	/**
	 * Advertises only IWorkbenchAdapter, so the adapter manager asks this factory for no other
	 * adapter type.
	 */
	@Override
	public Class[] getAdapterList() {
		return new Class[] {IWorkbenchAdapter.class }; 
	}

	@Override
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Returns the shared adapter for the node's kind; any other adapter type or node class
		// yields null, which leaves that object without a label or children in the viewer.
		if (adapterType == IWorkbenchAdapter.class
				&& adaptableObject instanceof NodoCategoria)
			return nodoCategoriaAdapter;
		if (adapterType == IWorkbenchAdapter.class
				&& adaptableObject instanceof NodoOperacion)
			return nodoFuncionAdapter;
		return null;
	}

}
