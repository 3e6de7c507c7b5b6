/*
 * Parameter panel of the scaling operator. It has two text fields for the horizontal and vertical
 * factors, both starting at 1.0, and a read-only list of interpolation types aligned by index with
 * INTERPOLACIONES. getParametros stores the factors as Float and the interpolation as its JAI
 * constant; the operator builds the Interpolation object itself. validar must succeed first, since
 * getParametros unboxes the parsed numbers without checking them.
 */
package com.bravatia.coolimaging.controlador.operador.operadores;

import static com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS.*;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorEscalado;

import javax.media.jai.Interpolation;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Panel del escalado: factores horizontal y vertical (mayores que cero) e interpolación.
 */
public class PanelInfoOperadorEscalado extends PanelInfoOperadorCampos {

	/**
	 * Tipos de interpolación, en el orden de las opciones de la lista.
	 */
	private static final int[] INTERPOLACIONES = { Interpolation.INTERP_NEAREST, Interpolation.INTERP_BILINEAR,
			Interpolation.INTERP_BICUBIC };

	protected Text factorX;
	protected Text factorY;
	protected Combo interpolacion;

	public PanelInfoOperadorEscalado(Composite padre) {
		super(padre);
		factorX = crearCampo(PanelInfoOperadorEscalado_labelFactorX, "1.0");
		factorY = crearCampo(PanelInfoOperadorEscalado_labelFactorY, "1.0");
		interpolacion = crearSeleccion(PanelInfoOperadorEscalado_labelInterpolation, new String[] {
				PanelInfoOperadorEscalado_interpolationNearest, PanelInfoOperadorEscalado_interpolationBilinear,
				PanelInfoOperadorEscalado_interpolationBicubic });
	}

	@Override
	public void getParametros(ConjuntoParametroOperador parametros) {
		// leerNumero accepts a comma as the decimal separator, so "1,5" is stored as 1.5f.
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_FACTOR_ESCALADO_X, leerNumero(factorX).floatValue()));
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_FACTOR_ESCALADO_Y, leerNumero(factorY).floatValue()));
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_METODO_INTERPOLACION,
				INTERPOLACIONES[interpolacion.getSelectionIndex()]));
	}

	@Override
	public void setParametros(ConjuntoParametroOperador parametros) throws IllegalArgumentException {
		factorX.setText(String.valueOf(parametros.getValorParametro(OperadorEscalado.PARAMETRO_FACTOR_ESCALADO_X)));
		factorY.setText(String.valueOf(parametros.getValorParametro(OperadorEscalado.PARAMETRO_FACTOR_ESCALADO_Y)));
		// The factor fields are filled with String.valueOf. An interpolation type that is not
		// listed leaves the list on its current option.
		int tipo = (Integer) parametros.getValorParametro(OperadorEscalado.PARAMETRO_METODO_INTERPOLACION);
		for (int i = 0; i < INTERPOLACIONES.length; i++) {
			if (INTERPOLACIONES[i] == tipo) {
				interpolacion.select(i);
			}
		}
	}

	@Override
	public boolean validar(StringBuffer mensajesError) {
		// Both fields are always checked, even when the first one fails, so the messages name
		// every wrong factor, each bound to its own label.
		boolean valido = true;
		if (!esFactorValido(factorX)) {
			mensajesError.append(NLS.bind(PanelInfoOperadorEscalado_errorFactor, PanelInfoOperadorEscalado_labelFactorX)).append('\n');
			valido = false;
		}
		if (!esFactorValido(factorY)) {
			mensajesError.append(NLS.bind(PanelInfoOperadorEscalado_errorFactor, PanelInfoOperadorEscalado_labelFactorY)).append('\n');
			valido = false;
		}
		return valido;
	}

	/**
	 * The check uses the float value, the type that getParametros stores. A double so small that
	 * it becomes 0f as a float, such as 1e-50, is rejected even though it is above zero.
	 */
	private static boolean esFactorValido(Text campo) {
		Double valor = leerNumero(campo);
		return valor != null && valor.floatValue() > 0;
	}
}
