package com.bravatia.coolimaging.controlador.operador.operadores;

import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Base de los paneles de los operadores de este paquete: un grupo "Parámetros" con una fila
 * (etiqueta y control) por parámetro.
 */
public abstract class PanelInfoOperadorCampos extends PanelInfoOperador {

	/**
	 * Grupo que contiene las filas de parámetros.
	 */
	protected Group grupo;

	/**
	 * @param padre padre del panel
	 */
	public PanelInfoOperadorCampos(Composite padre) {
		super(padre, SWT.NONE);
		setLayout(new FillLayout());
		grupo = new Group(this, SWT.NONE);
		grupo.setText(ComBravatiaCoolimagingControladorOperadorOperadoresNLS.PanelInfoOperador_groupParameters);
		grupo.setLayout(new GridLayout(2, false));
	}

	/**
	 * Añade una fila con una etiqueta y un campo de texto.
	 * 
	 * @param etiqueta texto de la etiqueta
	 * @param valor valor inicial del campo
	 * @return el campo de texto
	 */
	protected Text crearCampo(String etiqueta, String valor) {
		new Label(grupo, SWT.NONE).setText(etiqueta);
		Text campo = new Text(grupo, SWT.BORDER);
		campo.setText(valor);
		campo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		return campo;
	}

	/**
	 * Añade una fila con una etiqueta y una lista desplegable; queda elegida la primera opción.
	 * 
	 * @param etiqueta texto de la etiqueta
	 * @param opciones textos de las opciones
	 * @return la lista desplegable
	 */
	protected Combo crearSeleccion(String etiqueta, String[] opciones) {
		new Label(grupo, SWT.NONE).setText(etiqueta);
		Combo combo = new Combo(grupo, SWT.READ_ONLY);
		combo.setItems(opciones);
		combo.select(0);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		return combo;
	}

	/**
	 * Lee el número de un campo; admite la coma como separador decimal.
	 * 
	 * @param campo campo de texto
	 * @return el número, o null si el texto no es un número
	 */
	protected static Double leerNumero(Text campo) {
		try {
			double valor = Double.parseDouble(campo.getText().trim().replace(',', '.'));
			return Double.isNaN(valor) || Double.isInfinite(valor) ? null : valor;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
