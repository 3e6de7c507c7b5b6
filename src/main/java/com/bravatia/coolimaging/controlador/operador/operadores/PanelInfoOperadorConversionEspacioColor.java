/*
 * Parameter panel of the colour space conversion: a read-only list whose options line up by index
 * with the ColorSpace constants in ESPACIOS. getParametros stores the chosen constant as an
 * Integer, and the operator turns it into a ColorSpace instance only when it runs.
 */
package com.bravatia.coolimaging.controlador.operador.operadores;

import static com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS.*;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorConversionEspacioColor;

import java.awt.color.ColorSpace;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Panel de la conversión de espacio de color: elección del espacio destino.
 */
public class PanelInfoOperadorConversionEspacioColor extends PanelInfoOperadorCampos {

	/**
	 * Espacios de color, en el orden de las opciones de la lista.
	 */
	private static final int[] ESPACIOS = { ColorSpace.CS_sRGB, ColorSpace.CS_GRAY, ColorSpace.CS_LINEAR_RGB,
			ColorSpace.CS_CIEXYZ };

	/**
	 * Created read-only with the first option (sRGB) selected, so getSelectionIndex always gives a
	 * valid index into ESPACIOS.
	 */
	protected Combo espacio;

	public PanelInfoOperadorConversionEspacioColor(Composite padre) {
		super(padre);
		espacio = crearSeleccion(PanelInfoOperadorConversionEspacioColor_labelColorSpace, new String[] {
				PanelInfoOperadorConversionEspacioColor_colorSpaceSRGB, PanelInfoOperadorConversionEspacioColor_colorSpaceGray,
				PanelInfoOperadorConversionEspacioColor_colorSpaceLinearRGB, PanelInfoOperadorConversionEspacioColor_colorSpaceCIEXYZ });
	}

	@Override
	public void getParametros(ConjuntoParametroOperador parametros) {
		// The list index picks the constant; for example, option 2 (linear RGB) stores
		// ColorSpace.CS_LINEAR_RGB.
		parametros.insertarParametro(new ParametroOperador(OperadorConversionEspacioColor.PARAMETRO_ESPACIO_COLOR_DESTINO,
				ESPACIOS[espacio.getSelectionIndex()]));
	}

	@Override
	public void setParametros(ConjuntoParametroOperador parametros) throws IllegalArgumentException {
		// A missing value throws NullPointerException on unboxing; a value not found in ESPACIOS
		// leaves the current selection unchanged.
		int tipo = (Integer) parametros.getValorParametro(OperadorConversionEspacioColor.PARAMETRO_ESPACIO_COLOR_DESTINO);
		for (int i = 0; i < ESPACIOS.length; i++) {
			if (ESPACIOS[i] == tipo) {
				espacio.select(i);
			}
		}
	}

	@Override
	public boolean validar(StringBuffer mensajesError) {
		// Siempre hay un espacio elegido
		return true;
	}
}
