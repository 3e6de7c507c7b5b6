package com.bravatia.coolimaging.controlador.operador.publico;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;

import org.eclipse.swt.widgets.Composite;

/**
 * Un @code{IOperadorAplicacion} es una clase que puede ser usada para llevar a cabo una operación sobre una imagen. Lo más común es
 * definir el tipo de operador en base a un parámetro siendo la implementación de la operación y la visualización del parámetro en
 * una intrefaz de usuario encapsuladas en dos clases diferentes que implementan la misma interfaz.
 * 
 */

public interface IOperadorAplicacion {
	/**
	 * Tipo de operador que implementa IOperadorAplicacion
	 * 
	 */

	public static enum TipoIOperadorAplicacion {
		/**
		 * These are the two operator kinds that getTipoOperacion() can report. Adding a value
		 * means every caller that branches on this type must handle it.
		 */
		OPERADOR_TRATAMIENTO_IMAGEN, OPERADOR_CARACTERIZACION_IMAGEN
	}

	/**
	 * Identificador fijo para el parámetro "ROIs". En caso de que la clase haga uso de este parámetro el nombre debe ser procesado
	 * mediante la clase correspondiente:
	 * 
	 * <code> <br>
	 * IParametroROIs roisParameterValue = (IParametroROIs) parametros.getParametro(ID_PARAMETRO_ROI);
	 * </code>
	 * 
	 */
	int ID_PARAMETRO_ROI = 0;

	/**
	 * Obtiene el panel de información del operador.
	 * 
	 * @param padre es el padre que contendrá el panel de información.
	 * @return la página del operador de tratamiento de imagen que muestra los parámetros de operación.
	 */
	PanelInfoOperador getPanelInfoOperador(Composite padre);

	/**
	 * Obtiene el objeto InfoOperadorAplicacion que contiene la información del operador.
	 * 
	 * @return la inforamción del operador.
	 */
	InfoOperadorAplicacion getInfoOperador();

	/**
	 * Inserta nuevos parámetros en la interfaz de usuario del operador.
	 * 
	 * @param parametros es el conjunto de parámetros de aplicación de tratamiento de imagen.
	 */
	void insertarParametros(ConjuntoParametroOperador parametros);

	/**
	 * Devuelve el resultado del procesamiento de la imagen.
	 * 
	 * @return el resultado del procesamiento de la imagen.
	 * 
	 */
	public Object operar();

	/**
	 * Devuelve el tipo de operador.
	 * 
	 * @return el tipo de operador.
	 * 
	 */
	public TipoIOperadorAplicacion getTipoOperacion();
}
