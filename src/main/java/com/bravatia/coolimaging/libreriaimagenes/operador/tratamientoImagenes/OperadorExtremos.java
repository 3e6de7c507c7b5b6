package com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorUnario;

import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

/**
 * Procesador that checks the
 *  extreme values of the pixels inside an image.
 */

public class OperadorExtremos extends OperadorUnario{
	/**
	 * ATRIBUTOS.
	 */
	protected ParameterBlock parametros;
	
	protected String nombreOperador = "extrema";
	
	/**
	 * PARAMETROS.
	 */
	/** Muestreo en el eje X. */
	public static final int PARAMETRO_FACTOR_MUESTREO_X = 10;
	
	/** Muestreo en el eje Y. */
	public static final int PARAMETRO_FACTOR_MUESTREO_Y = 11;
	

	

	/**
	 * Constructor
	 * @param a_parametros conjunto de parámetros del operador.
	 */
	public OperadorExtremos(ConjuntoParametroOperador a_parametros) {
		super(a_parametros);
		
		ParameterBlock parametros = new ParameterBlock();
		this.parametros = parametros;
		this.parametros.addSource (a_parametros.getParametro(OperadorExtremos.PARAMETRO_IMAGEN_FUENTE).getValorParametro());
		// First "extrema" argument is the ROI. Null makes it scan the whole image.
		this.parametros.add(null);
		// Sampling periods must be Integer values, or the cast throws ClassCastException while
		// constructing.
		this.parametros.add((Integer)a_parametros.getParametro(OperadorExtremos.PARAMETRO_FACTOR_MUESTREO_X).getValorParametro());
		this.parametros.add((Integer)a_parametros.getParametro(OperadorExtremos.PARAMETRO_FACTOR_MUESTREO_Y).getValorParametro());
	}

	/**
	 * Ejecuta el operador
	 * @return Valores de los extremos de la imagen.
	 */
	@Override
	public Object operar() {
		RenderedOp resultado = JAI.create (this.nombreOperador,this.parametros);
		// The result is the operation's "extrema" property: per band minimum and maximum values.
		return resultado.getProperty("extrema");
		
	}

}
