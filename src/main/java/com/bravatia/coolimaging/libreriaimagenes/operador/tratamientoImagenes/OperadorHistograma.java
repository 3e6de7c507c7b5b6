package com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorUnario;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;

import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

public class OperadorHistograma extends OperadorUnario{
	/**
	 * ATRIBUTOS.
	 */
	protected String nombreOperador = "histogram";
	protected ParameterBlock parametros;
	
	/**
	 * PARAMETROS.
	 */
	/** ROI para el histograma. */
	public static final int PARAMETRO_ROI = 10;
	
	/** Muestreo en el eje X. */
	public static final int PARAMETRO_FACTOR_MUESTREO_X = 11;
	
	/** Muestreo en el eje Y. */
	public static final int PARAMETRO_FACTOR_MUESTREO_Y = 12;
	
	/** Numero de contenedores por cada banda. */
	public static final int PARAMETRO_NUM_CONTENEDORES = 13;
	
	/** Valor minimo por cada banda. */
	public static final int PARAMETRO_VALORES_MINIMOS = 14;
	
	/** Valor máximo por cada banda. */
	public static final int PARAMETRO_VALORES_MAXIMOS = 15;



	
	/**
	 * Constructor
	 * @param a_parametros conjunto de parámetros del operador.
	 */
	public OperadorHistograma(ConjuntoParametroOperador a_parametros) {
		super(a_parametros);

		
		this.parametros = new ParameterBlock();
		this.parametros.addSource(a_parametros.getParametro(OperadorHistograma.PARAMETRO_IMAGEN_FUENTE).getValorParametro());
		// The ROI entry must exist even when its value is null. A missing entry throws at the next
		// line, while a null value means the whole image.
		ParametroOperador ROI = a_parametros.getParametro(OperadorHistograma.PARAMETRO_ROI) ;
		this.parametros.add(ROI.getValorParametro());
		// Arguments follow JAI "histogram" order: roi, xPeriod, yPeriod, numBins, lowValue,
		// highValue.
		this.parametros.add(a_parametros.getParametro(OperadorHistograma.PARAMETRO_FACTOR_MUESTREO_X).getValorParametro());
		this.parametros.add(a_parametros.getParametro(OperadorHistograma.PARAMETRO_FACTOR_MUESTREO_Y).getValorParametro());
		// Bins, minima and maxima are per band: one array entry per band of the source image.
		this.parametros.add(a_parametros.getParametro(OperadorHistograma.PARAMETRO_NUM_CONTENEDORES).getValorParametro());
		this.parametros.add(a_parametros.getParametro(OperadorHistograma.PARAMETRO_VALORES_MINIMOS).getValorParametro());
		this.parametros.add(a_parametros.getParametro(OperadorHistograma.PARAMETRO_VALORES_MAXIMOS).getValorParametro());
	}




	
	/**
	 * Ejecuta el operador
	 * @return Histograma de la imagen.
	 */
	@Override
	public Object operar() {
		RenderedOp resultado = JAI.create (this.nombreOperador,this.parametros);
		// The histogram is read from the node's "histogram" property, not from its pixels.
		return resultado.getProperty("histogram");
		
	}

}
