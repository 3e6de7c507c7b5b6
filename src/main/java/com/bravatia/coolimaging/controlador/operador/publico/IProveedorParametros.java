package com.bravatia.coolimaging.controlador.operador.publico;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;

/**
 * Un @code{IProveedorParametros} es la clase que se puede usar para obtener parámetros de componentes que pueden dar varios
 * parámetros (representados por el objeto @code{ConjuntoParametroOperador}). Normalmente los componentes son etiquetas (i.e. @code{Label}),
 * botones (i.e. @code{Button}),...
 * 
 */

public interface IProveedorParametros {
	
	/**
	 * Obtiene el conjunto de parámetros definidos por el proveedor de parámetros.
	 * 
	 * @param parametros es el conjunto de parámetros definidos por el proveedor de parámetros.
	 * 
	 */
	void getParametros(ConjuntoParametroOperador parametros);
}
