package com.bravatia.coolimaging.controlador.operador.publico;

import java.io.Serializable;

import javax.media.jai.ROI;

/**
 * El identificador de parámetro @code{IOperadorAplicacion.ID_PARAMETRO_ROI} se corresponde con un objeto @code{IParametroROIs} que
 * provee un parámetro de regiones de interés. \'Este objeto es una matriz de índices y permite al operador (como por ejemplo el PCA)
 * representar los datos de la imagen para todas las regiones de interés en conjunto o regiones de interés individualmente.
 * Un elemento negativo (i.e. -1) de la matriz significa que la roi identificador por un manejador negativo debe ser ignorada
 * durante el procesamiento de datos y el elemento 0 hace referencia a todas las regiones de interés. 
 * Para obtener un ROI directamente de un objeto que implementa la interfaz \'IParametroROIs', el usuario debe
 * llamar al método <code>getROI(1)</code> y usar directamente los índices el objeto ROI devueto.
 * 
 * 
 */

public interface IParametroROIs extends Serializable {
	/**
	 * Devuelve el ROI que tiene como manejador el valor especificado.
	 * 
	 * @param valor es el manejador del ROI a devolver.
	 * @return el ROI denotado por handle. Si no hay ninguna ROI para este manejador debe devolverse null.
	 * 
	 */
	ROI getROI(int valor);
}
