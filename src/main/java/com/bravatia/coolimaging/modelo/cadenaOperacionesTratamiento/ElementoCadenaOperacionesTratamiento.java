/*
 * Chain element wrapping one application operator with its fundamental parameters, accepting only
 * image treatment operators.
 */
package com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.operadorInternoUnario.OperadorInternoUnario;

public class ElementoCadenaOperacionesTratamiento extends OperadorInternoUnario{
	public ElementoCadenaOperacionesTratamiento(IOperadorAplicacion operador,
			                                    ConjuntoParametroOperador parametrosFundamentales) {
		super(operador, parametrosFundamentales);
		
		// The check reads this.operador after the superclass constructor has run; any other
		// operator type throws IllegalArgumentException.
		if (this.operador.getTipoOperacion() != IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN)
			throw new IllegalArgumentException(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ElementoCadenaOperacionesTratamiento_illegalArgumentException);
	}
}
