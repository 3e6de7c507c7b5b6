package com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion;

import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;

import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * <p>
 * Clase que implementa la vista para la selecci&oacute;n de elementos a exportar de un informe de caracterizaci&oacute;n.
 * </p>
 */
public class VistaEstructuraInformeCaracterizacion extends Composite {
    protected EstructuraInformeCaracterizacion estructura;
    protected CheckboxTableViewer viewer;

    /**
     * <p>
     * Constructor de la clase que implementa la vista para la selecci&oacute;n de elementos a exportar de un informe de
     * caracterizaci&oacute;n.
     * </p>
     * 
     * @param estructura Estructura del informe de caracterizaci&oacute;n que se pretende analizar
     * @param padre Composite padre
     * @param estilo Estilo de visualizaci&oacute;n
     */
    public VistaEstructuraInformeCaracterizacion(EstructuraInformeCaracterizacion estructura, Composite padre,
            int estilo) {
        super(padre, estilo);
        // FillLayout makes the single table take the whole area of this composite.
        setLayout(new FillLayout());

        this.estructura = estructura;

        // SWT.CHECK is required for the CheckboxTableViewer to show a check box on each row.
        Table tabla = new Table(this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.CHECK);
        viewer = new CheckboxTableViewer(tabla);
        viewer.setContentProvider(new ContentProviderVistaEstructuraInformeCaracterizacion());
        viewer.setLabelProvider(new LabelProviderVistaEstructuraInformeCaracterizacion());
        // Setting the input calls getElements on the content provider, which casts it to
        // EstructuraInformeCaracterizacion.
        viewer.setInput(this.estructura);
    }

    /**
     * <p>
     * M&eacute;todo que permite modificar la estructura del informe que est&aacute; siendo analizada en la vista.
     * </p>
     * 
     * @param estructura Estructura del informe que se pretende visualizar
     */
    public void setEstructuraInformeCaracterizacion(EstructuraInformeCaracterizacion estructura) {
        this.estructura = estructura;
        // Replaces all rows with the entries of the new structure.
        viewer.setInput(estructura);
    }

    /**
     * <p>
     * M&eacute;todo que registra un oyente de los cambios de estado de chequeo de los elementos de la vista.
     * </p>
     * 
     * @param listener Oyente que se pretende registrar
     */
    public void addCheckStateChangedListener(ICheckStateListener listener) {
        viewer.addCheckStateListener(listener);
    }

    /**
     * <p>
     * M&eacute;todo que devuelve los elementos seleccionados de la vista.
     * </p>
     * 
     * @return Vector con las estructuras VCInforme chequeadas
     */
    public Vector<EstructuraVCInforme> getElementosChequeados() {
        Vector<EstructuraVCInforme> resultado = new Vector<EstructuraVCInforme>();
        // The cast below holds because the content provider only supplies EstructuraVCInforme
        // elements. The result follows the order of the table rows.
        Object[] objetosChequeados = viewer.getCheckedElements();
        for (int i = 0; i < objetosChequeados.length; i++) {
            resultado.add((EstructuraVCInforme) objetosChequeados[i]);
        }

        return resultado;
    }

    /**
     * <p>
     * Clase que encapsula los m&eacute;todos encargados de distribuir la informaci&oacute;n contenida en los objetos de
     * las clases <code>EstructuraVCInforme</code> para su visualizaci&oacute;n.
     * </p>
     */
    private class ContentProviderVistaEstructuraInformeCaracterizacion implements IStructuredContentProvider {
        @Override
        /**
         * {@inheritDoc}
         */
        public Object[] getElements(Object inputElement) {
            // Each call reads a fresh copy of the structure's list, so a refresh shows the current
            // entries.
            return ((EstructuraInformeCaracterizacion) inputElement).getEstructuraVCInforme().toArray();
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public void dispose() {}

        @Override
        /**
         * {@inheritDoc}
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
    }

    /**
     * <p>
     * Clase que ofrece los m&eacute;todos necesarios para devolver todos aquellos elementos que describen entidades
     * gr&aacute;ficas de una estructura VCInforme de un informe de caracterizaci&oacute;n.
     * </p>
     */
    private class LabelProviderVistaEstructuraInformeCaracterizacion implements ILabelProvider {
        protected Image icono;
        protected ImageDescriptor imageDescriptorIcono = AbstractUIPlugin.imageDescriptorFromPlugin(
                "com.bravatia.coolimaging", RutasIconos.generadorVC);

        /**
         * <p>
         * Constructor de la clase que encapsula los m&eacute;todos necesarios para devolver todos aquellos elementos
         * que describen entidades gr&aacute;ficas de una estructura VCInforme de un informe de caracterizaci&oacute;n.
         * </p>
         */
        public LabelProviderVistaEstructuraInformeCaracterizacion() {
            // The image is created once per label provider and shared by every row. This provider
            // owns it and frees it in dispose.
            icono = (Image) imageDescriptorIcono.createResource(Utilidades.getDisplay());
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public Image getImage(Object element) {
            return icono;
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public String getText(Object element) {
            return ((EstructuraVCInforme) element).getID();
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public void addListener(ILabelProviderListener listener) {}

        @Override
        /**
         * {@inheritDoc}
         */
        public void dispose() {
            // JFace disposes the label provider when the viewer's control is disposed, which
            // releases the image created in the constructor.
            imageDescriptorIcono.destroyResource(icono);
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public boolean isLabelProperty(Object element, String property) {
            // Labels depend only on the ID, so no property change requires relabeling.
            return false;
        }

        @Override
        /**
         * {@inheritDoc}
         */
        public void removeListener(ILabelProviderListener listener) {}
    }
}
