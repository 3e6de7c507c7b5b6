package com.bravatia.coolimaging.vista.imagen;

/**
 * Interface gestor de interactividad.<br>
 * Ofrece una función para conocer si los diferentes modos están activados.
 */
public interface IGestorInteractividad {

	/**
	 * Indica si la función de arrastrar la imagen dentro de la componente gráfica está activada o no.
	 *
	 * @return Es <code>true</code> si se pueda arrastrar la imagen; <code>false</code> en caso contrario.
	 */
	public abstract boolean arrastrarActivo();


	/**
	 * Indica si la función para seleccionar un área está activada.
	 *
	 * @return Es <code>true</code> si se pueda seleccionar un área; <code>false</code> en caso contrario.
	 */
	public abstract boolean seleccionarAreaActivo();


	/**
	 * Indica si la función de ajustar el tamaño de la imagen al tamaño de la componente gráfica está activada.
	 *
	 * @return Es <code>true</code> si se ajusta el tamaño; <code>false</code> en caso contrario.
	 */
	public abstract boolean ajustarImagenActivo();
	
	/**
	 * Indica el tipo de seleccion de area activo.
	 *
	 * @return  Tipo de seleccion de area, valor valido de modo de interaccion.
	 */
	public abstract int tipoSeleccionAreaActivo();
}
