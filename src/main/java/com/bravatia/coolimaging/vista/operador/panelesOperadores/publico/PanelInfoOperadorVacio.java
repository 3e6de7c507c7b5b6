package com.bravatia.coolimaging.vista.operador.panelesOperadores.publico;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Panel for operators with nothing to configure. It shows only pMensajeInfo inside a group titled
 * pTitulo.
 */
public class PanelInfoOperadorVacio extends PanelInfoOperador {

	/**
	 * <pre>
	 * 
	 * Par&aacute;metros:
	 * 		String pTitulo 
	 * 			T&iacute;tulo que se le quiere dar al grupo.
	 * 
	 * 		String pMensajeInfo
	 * 			Mensaje que informa que no hay nada que configurar.
	 * 
	 * 		Composite pParent
	 * 			Padre del panel.
	 * 
	 * 		int pStyle 
	 * 			Estilo del panel.
	 * 
	 * </pre>
	 */
	public PanelInfoOperadorVacio(String pTitulo, String pMensajeInfo, Composite pParent, int pStyle) {
		super(pParent, pStyle);
		// FillLayout on both the panel and the group lets the single label take all the space
		// available.
		setLayout(new FillLayout());

		// Creaci&oacute;n del grupo.
		final Group grupoGlobal = new Group(this, SWT.NONE);
		grupoGlobal.setText(pTitulo);
		grupoGlobal.setLayout(new FillLayout());

		// Creaci&oacute;n del label informativo.
		final Label sinParametros = new Label(grupoGlobal, SWT.CENTER);
		sinParametros.setText(pMensajeInfo);
	}

	/**
	 * There are no inputs to fill, so the parameters are never read.
	 */
	@Override
	public void setParametros(ConjuntoParametroOperador pParametros) throws IllegalArgumentException {
		// Método vacío.
	}

	/**
	 * There are no inputs, so nothing is written into pParametros.
	 */
	@Override
	public void getParametros(ConjuntoParametroOperador pParametros) {
		// Método vacío
	}

	@Override
	public boolean validar(StringBuffer pMensajeError) {
		// With no inputs there is nothing to reject, so validation always succeeds and
		// pMensajeError is left untouched.
		return true;
	}
}
