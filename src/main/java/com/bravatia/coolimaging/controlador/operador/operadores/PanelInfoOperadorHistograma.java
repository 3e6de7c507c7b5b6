/*
 * Edits the histogram's three parameters as text fields: the bin count, the minimum and the
 * maximum. getParametros reads the fields into a ConjuntoParametroOperador, and setParametros
 * writes stored values back as text. validar checks the same text and collects error messages,
 * while getParametros does no checks of its own. Its Integer.valueOf throws NumberFormatException
 * on text such as "abc".
 */
package com.bravatia.coolimaging.controlador.operador.operadores;

import static com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS.*;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorHistograma;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Panel del histograma: número de intervalos (entero mayor que cero) y valores mínimo y máximo
 * (el mínimo menor que el máximo).
 */
public class PanelInfoOperadorHistograma extends PanelInfoOperadorCampos {

	protected Text intervalos;
	protected Text minimo;
	protected Text maximo;

	public PanelInfoOperadorHistograma(Composite padre) {
		super(padre);
		// These defaults (256 bins, minimum 0, maximum 256) pass validar as they stand.
		intervalos = crearCampo(PanelInfoOperadorHistograma_labelBins, "256");
		minimo = crearCampo(PanelInfoOperadorHistograma_labelMinimum, "0");
		maximo = crearCampo(PanelInfoOperadorHistograma_labelMaximum, "256");
	}

	@Override
	public void getParametros(ConjuntoParametroOperador parametros) {
		parametros.insertarParametro(new ParametroOperador(OperadorHistograma.PARAMETRO_NUM_CONTENEDORES, Integer.valueOf(intervalos.getText().trim())));
		parametros.insertarParametro(new ParametroOperador(OperadorHistograma.PARAMETRO_VALORES_MINIMOS, leerNumero(minimo)));
		parametros.insertarParametro(new ParametroOperador(OperadorHistograma.PARAMETRO_VALORES_MAXIMOS, leerNumero(maximo)));
	}

	@Override
	public void setParametros(ConjuntoParametroOperador parametros) throws IllegalArgumentException {
		intervalos.setText(String.valueOf(parametros.getValorParametro(OperadorHistograma.PARAMETRO_NUM_CONTENEDORES)));
		minimo.setText(String.valueOf(parametros.getValorParametro(OperadorHistograma.PARAMETRO_VALORES_MINIMOS)));
		maximo.setText(String.valueOf(parametros.getValorParametro(OperadorHistograma.PARAMETRO_VALORES_MAXIMOS)));
	}

	@Override
	public boolean validar(StringBuffer mensajesError) {
		boolean valido = true;
		try {
			// The text is trimmed here just as in getParametros, so " 12 " passes. Unreadable text
			// and counts such as 0 or -3 both fail.
			if (Integer.parseInt(intervalos.getText().trim()) <= 0) {
				valido = false;
			}
		} catch (NumberFormatException e) {
			valido = false;
		}
		// The bin message is added once, whether parsing failed or the count was not positive.
		if (!valido) {
			mensajesError.append(PanelInfoOperadorHistograma_errorBins).append('\n');
		}
		Double valorMinimo = leerNumero(minimo);
		Double valorMaximo = leerNumero(maximo);
		// A null from leerNumero counts as a range error. Equal bounds also fail, e.g. minimo 10
		// and maximo 10.
		if (valorMinimo == null || valorMaximo == null || valorMinimo >= valorMaximo) {
			mensajesError.append(PanelInfoOperadorHistograma_errorRange).append('\n');
			valido = false;
		}
		// Both checks always run, so mensajesError can gain two lines, each ending in '\n'.
		return valido;
	}
}
