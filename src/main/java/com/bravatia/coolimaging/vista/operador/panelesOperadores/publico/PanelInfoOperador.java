package com.bravatia.coolimaging.vista.operador.panelesOperadores.publico;

import com.bravatia.coolimaging.controlador.operador.publico.IProveedorParametros;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;

import org.eclipse.swt.widgets.Composite;

/**
 * Base for SWT panels that both supply operator parameters and validate what is shown on screen.
 * Subclasses must implement getParametros, setParametros and validar.
 */
public abstract class PanelInfoOperador extends Composite implements IProveedorParametros, IValidadorDatos {

	public PanelInfoOperador(Composite pParent, int pStyle) {
		super(pParent, pStyle);
	}

	/**
	 * Redeclared abstract so that every panel has to provide its own getParametros.
	 */
	@Override
	public abstract void getParametros(ConjuntoParametroOperador pParametros);

	/**
	 * <pre>
	 * 
	 * Este m&eacute;todo obtiene la informaci&oacute;n de los par&aacute;metros
	 * que se van a configurar de un operador.
	 * 
	 * Par&aacute;metros:
	 *      ConjuntoParametroOperador pParametros
	 * 			Es el conjunto de par&aacute;metros del operador del que se esta obteniendo la informaci&oacute;n.
	 * 
	 * </pre>
	 */
	public abstract void setParametros(ConjuntoParametroOperador pParametros) throws IllegalArgumentException;

}
