package com.bravatia.coolimaging.modelo.caracterizacion;

import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.operadorInternoUnario.OperadorInternoUnario;

/**
 * Esta clase es el intermediario entre una medida de caracterización (MC) y el elemento que la implementa (IOperadorAplicacion).
 */
public class GeneradorMC extends OperadorInternoUnario {
	
	/**
	 * Constructor de la clase.
	 * 
	 * @param operador Referencia al IOperadorAplicacion que implementa la MC. Ha de ser del tipo IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN.
	 * @param parametrosFundamentales Conjunto de parámetros fundamentales del operador.
	 * 
	 * @throws IllegalArgumentException El tipo proporcionado al operador de la imagen no es el correcto.
	 */
	public GeneradorMC(IOperadorAplicacion operador, ConjuntoParametroOperador parametrosFundamentales) {
		super(operador, parametrosFundamentales);
		if (!operador.getTipoOperacion().equals(IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN))
			throw new IllegalArgumentException(ComBravatiaCoolimagingModeloCaracterizacionNLS.GeneradorMC_illegalArgumentException);
	}
}
