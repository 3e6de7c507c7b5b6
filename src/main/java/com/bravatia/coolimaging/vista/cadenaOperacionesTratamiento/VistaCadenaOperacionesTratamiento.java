/*
 * Binds the generic unary operator set view to CadenaOperacionesTratamiento, passing the chain,
 * parent and style through and supplying only the icon.
 */
package com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.vista.operadorInternoUnario.VistaConjuntoOperadorInternoUnario;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class VistaCadenaOperacionesTratamiento extends VistaConjuntoOperadorInternoUnario<CadenaOperacionesTratamiento>{

	public VistaCadenaOperacionesTratamiento(CadenaOperacionesTratamiento conjuntoOperador, Composite parent, int style) {
		
		super(conjuntoOperador,parent,style);
	}
	
	@Override
	protected ImageDescriptor getIcono() {

		// Loads the icon from the com.bravatia.coolimaging plugin at the path given by
		// RutasIconos.operacionTratamiento.
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.operacionTratamiento);
	}
}
