package com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorUnario;

import java.awt.RenderingHints;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;

/**
 * Clase que encapsula el operador
 * de escalado.
 */

public class OperadorEscalado extends OperadorUnario{
	/*
	 * Atributos
	 */
	protected ParameterBlock parametrosJAI;
	private RenderingHints hints;
	
	protected String nombreOperador = "scale";

	
	
	/*
	 * Parámetros para este operador
	 * (ademas de los parámetros aportados por la clase padre)
	 */
	/** Factor de escalado X */
	public static final int PARAMETRO_FACTOR_ESCALADO_X = 10;
	
	/** Factor de escalado Y */
	public static final int PARAMETRO_FACTOR_ESCALADO_Y = 11;
	
	/** Metodo interpolacion*/
	public static final int PARAMETRO_METODO_INTERPOLACION = 12;
	
	/**Metodo de calculo del borde*/
	public static final int PARAMETRO_METODO_BORDE = 14;
	
	

	
	public OperadorEscalado (ConjuntoParametroOperador a_parametros){
		super (a_parametros);
		
		/*Procesamos el ConjuntoParametro recibido*/
		ParameterBlock parametrosRellenar = new ParameterBlock();
		parametrosJAI = parametrosRellenar;
		// All five parameters are required. A missing id gives NullPointerException here, at
		// construction rather than in operar.
		parametrosJAI.addSource(a_parametros.getParametro(OperadorUnario.PARAMETRO_IMAGEN_FUENTE).getValorParametro());
		// JAI "scale" reads its arguments in this order: xScale, yScale, xTrans, yTrans,
		// interpolation.
		parametrosJAI.add( a_parametros.getParametro(OperadorEscalado.PARAMETRO_FACTOR_ESCALADO_X).getValorParametro());
		parametrosJAI.add( a_parametros.getParametro(OperadorEscalado.PARAMETRO_FACTOR_ESCALADO_Y).getValorParametro());
		// Translation is fixed at zero in both axes, so only the factors move the image.
		parametrosJAI.add( 0.0f);
		parametrosJAI.add( 0.0f);
		parametrosJAI.add( a_parametros.getParametro(OperadorEscalado.PARAMETRO_METODO_INTERPOLACION).getValorParametro());
		// The value becomes the border extender hint and must be a BorderExtender. RenderingHints
		// rejects any other type.
		this.hints = new RenderingHints( JAI.KEY_BORDER_EXTENDER, a_parametros.getParametro(OperadorEscalado.PARAMETRO_METODO_BORDE).getValorParametro());
	}


	/**
	 * funcion que implementa el método operar
	 * @return imagen escalada.
	 */
	@Override
	public Object operar() {
		// Each call builds a new JAI node from the same block and wraps it in a new Imagen.
		return new Imagen(JAI.create(nombreOperador, parametrosJAI, hints));

	
	}
	
}
