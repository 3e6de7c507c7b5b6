package com.bravatia.coolimaging.vista.operador;

import com.bravatia.coolimaging.controlador.operador.GestorOperadores;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Esta clase representa la vista para pedir antes de aplicar un descriptor.
 */
public class VistaOperadorCaracterizacionImagenes extends ViewPart {
	/**
	 * Identificador de la vista.
	 */
	public final static String ID = "com.bravatia.coolimaging.vista.operador.VistaOperadorCaracterizacionImagenes";

	/**
	 * Panel desplazable que contiene el contenido de la vista.
	 */
	protected ScrolledComposite panelContenido;

	@Override
	public void createPartControl(Composite parent) {
		// Only the empty scrolled container is created here; its content is filled in elsewhere
		// through getPanelContenido.
		panelContenido = new ScrolledComposite(parent, SWT.H_SCROLL
				| SWT.V_SCROLL);
	}

	/**
	 * Este método pone el foco en el panel de contenido.
	 */
	@Override
	public void setFocus() {
		panelContenido.setFocus();
	}

	/**
	 * Este método obtiene el panel de contenido del operador.
	 * 
	 * @return El panel de contenido del operador.
	 */
	public ScrolledComposite getPanelContenido() {
		return panelContenido;
	}

	/**
	 * Este método libera los recursos asociados a esta vista.
	 */
	@Override
	public void dispose() {
		// The manager's cached characterization views are cleared before the view itself is
		// released.
		GestorOperadores.getInstancia()
				.limpiarCacheVistasCaracterizacionImagenes();

		super.dispose();
	}
}
