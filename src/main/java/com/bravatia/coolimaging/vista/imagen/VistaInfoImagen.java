package com.bravatia.coolimaging.vista.imagen;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Vista que muestra la información de una imagen.
 */
public class VistaInfoImagen extends ViewPart {
	/**
	 * Identificador de esta vista.
	 */
	public final static String ID = "com.bravatia.coolimaging.vista.imagen.VistaInfoImagen"; //$NON-NLS-1$

	/**
	 * Panel de información de imagen.
	 */
	protected PanelInfoImagen panelInfoImagen;

	/**
	 * Panel padre que contiene al panel de información de imagen.
	 */
	protected ScrolledComposite panelPadre;

	/**
	 * {@inheritDoc}
	 */
	public void createPartControl(Composite parent) {
		// The scrolled composite does not resize its content, so the panel keeps the size it gets
		// from pack().
		panelPadre = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
		panelInfoImagen = new PanelInfoImagen(panelPadre, SWT.NONE);
		// Packed before becoming the content, so the scroll bars start from the panel's real size.
		panelInfoImagen.pack();
		panelPadre.setContent(panelInfoImagen);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFocus() {}

	/**
	 * Establece nueva información de imagen.
	 * 
	 * @param modelo
	 *            modelo de imagen.
	 */
	public void setInfoImagen(ModeloImagen modelo) {
		panelInfoImagen.setInfoImagen(modelo);
		// New texts can change the needed size; packing again lets the scroll bars follow it.
		panelInfoImagen.pack();
	}
}
