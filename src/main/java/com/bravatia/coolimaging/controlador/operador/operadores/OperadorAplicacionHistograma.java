/*
 * Characterization operator that counts pixel values into bins for every band of the source image.
 * The panel supplies a single bin count and a single min/max range. operar expands these into
 * per-band arrays, adds the source ROI from the base class and hands the set to
 * OperadorHistograma, which returns a JAI Histogram. The counts of each band are then wrapped in a
 * named MCArray inside the result.
 */
package com.bravatia.coolimaging.controlador.operador.operadores;

import static com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS.*;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorUnario;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorHistograma;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCArray;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;

import java.util.Arrays;

import javax.media.jai.Histogram;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;

/**
 * Operador de caracterización que calcula el histograma de la imagen (dentro de su ROI, si la
 * tiene) con OperadorHistograma.
 * Parámetros: 100 imagen, 13 número de intervalos (Integer), 14 y 15 valores mínimo y máximo
 * (Double); los tres se aplican a todas las bandas.
 * Resultado: un MCArray con un MCArray de recuentos por banda.
 */
public class OperadorAplicacionHistograma extends OperadorAplicacionAbstracto {

	public OperadorAplicacionHistograma() {
		info = infoImagenFuente(OperadorAplicacionHistograma_name, OperadorAplicacionHistograma_description);
	}

	@Override
	public PanelInfoOperador getPanelInfoOperador(Composite padre) {
		return new PanelInfoOperadorHistograma(padre);
	}

	@Override
	public TipoIOperadorAplicacion getTipoOperacion() {
		return TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN;
	}

	@Override
	public Object operar() {
		Imagen imagen = getImagenFuente();
		// The band count sizes the per-band arrays and the result; a three-band RGB image gives
		// arrays of length 3.
		int bandas = imagen.getSampleModel().getNumBands();
		int[] intervalos = new int[bandas];
		double[] minimos = new double[bandas];
		double[] maximos = new double[bandas];
		// Each scalar is unboxed here, so a missing parameter throws NullPointerException. For
		// example, 256 bins with a range of 0.0 to 256.0 on three bands give intervalos
		// {256,256,256}, minimos {0,0,0} and maximos {256,256,256}.
		Arrays.fill(intervalos, (Integer) parametros.getValorParametro(OperadorHistograma.PARAMETRO_NUM_CONTENEDORES));
		Arrays.fill(minimos, (Double) parametros.getValorParametro(OperadorHistograma.PARAMETRO_VALORES_MINIMOS));
		Arrays.fill(maximos, (Double) parametros.getValorParametro(OperadorHistograma.PARAMETRO_VALORES_MAXIMOS));

		// A fresh set is built instead of reusing parametros, because the library receives arrays
		// under the ids where the panel stored scalars.
		ConjuntoParametroOperador parametrosLibreria = new ConjuntoParametroOperador();
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorUnario.PARAMETRO_IMAGEN_FUENTE, imagen));
		// When the image has no ROI, null is passed on under PARAMETRO_ROI.
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorHistograma.PARAMETRO_ROI, getROIImagenFuente()));
		// Factors of 1 in both directions, as in OperadorAplicacionExtremos, so every pixel is
		// sampled.
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorHistograma.PARAMETRO_FACTOR_MUESTREO_X, 1));
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorHistograma.PARAMETRO_FACTOR_MUESTREO_Y, 1));
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorHistograma.PARAMETRO_NUM_CONTENEDORES, intervalos));
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorHistograma.PARAMETRO_VALORES_MINIMOS, minimos));
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorHistograma.PARAMETRO_VALORES_MAXIMOS, maximos));
		Histogram histograma = (Histogram) new OperadorHistograma(parametrosLibreria).operar();

		MCArray resultado = new MCArray(bandas);
		for (int i = 0; i < bandas; i++) {
			// getBins(i) gives the counts of band i, one per bin. The name binds the zero-based
			// index, so the first band is labelled with 0.
			MCArray banda = new MCArray(histograma.getBins(i));
			banda.setNombre(NLS.bind(OperadorAplicacionHistograma_band, i));
			resultado.setElemento(i, banda);
		}
		return resultado;
	}
}
