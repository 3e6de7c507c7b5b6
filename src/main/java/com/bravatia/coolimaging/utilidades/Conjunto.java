package com.bravatia.coolimaging.utilidades;

import java.util.Vector;

/**Esta interfaz declara un conjunto genérico indexado de elementos.
 * @param <T> tipo de los elementos que componen el conjunto.
 */
public interface Conjunto<T> {

	/**Obtiene el número de elementos del conjunto
	 * @return número de elementos del conjunto
	 */
	public int getNumElementos();
	
	/**Obtiene un elemento del conjunto conforme a su índice.
	 * @param indice índice del elemento a obtener
	 * @return El elemento pedido. La referencia es al objeto contenido dentro del conjunto.
	 * @throws ArrayIndexOutOfBoundsException si <code>indice</code> negativo o 
	 * mayor o igual que el número de elementos del conjunto.
	 */
	public T getElemento(int indice);
	
	/**Obtiene una copia de todos los elementos del conjunto
	 * @return vector con una copia de todos los elementos del conjunto
	 */
	public Vector<T> getElementos();
	
	/**Inserta un elemento en el conjunto.
	 * @param elemento elemento a insertar
	 * @return true si la inserción tuvo éxito y false en otro caso.
	 */
	public boolean insertarElemento(T elemento);

	/**Inserta un conjunto de elementos en el conjunto
	 * @param elementos elementos a insertar
	 * @return true si la inserción tuvo éxito y false en otro caso.
	 */
	public boolean insertarElementos(Vector<T> elementos);
	
	/**Elimina un elemento del conjunto conforme a su índice.
	 * @param indice índice del elemento a eliminar
	 * @throws ArrayIndexOutOfBoundsException si <code>indice</code> negativo o 
	 * mayor o igual que el número de elementos del conjunto.
	 */
	public void eliminarElemento(int indice);
	
	/**Elimina la primera ocurrencia de un elemento en el conjunto.
	 * @param elemento elemento a eliminar del conjunto
	 * @return true si el elemento ha sido eliminado y false en otro caso
	 */
	public boolean eliminarElemento(T elemento);
	
	/**Elimina todas las ocurrencias de un conjunto de elementos del conjunto.
	 * @param elemento elementos a eliminar del conjunto
	 * @return true si al menos uno de los elementos ha sido eliminado y false en otro caso
	 */
	public boolean eliminarElementos(Vector<T> elemento);
	
	/**Elimina todos los elementos del conjunto.
	 * @return true si el conjunto ha podido ser vaciado y false en otro caso.
	 */
	public boolean limpiar();
	
}
