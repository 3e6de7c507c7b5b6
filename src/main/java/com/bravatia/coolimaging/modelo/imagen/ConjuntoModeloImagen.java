package com.bravatia.coolimaging.modelo.imagen;

import java.util.Observable;
import java.util.Vector;

/**
 * Observers get the inserted ModeloImagen on insertion and the removed ID String on removal, so
 * they can tell the two events apart by argument type.
 */
public class ConjuntoModeloImagen extends Observable {
	/**
	 * Conjunto de modelos de imagen contenidas en el entorno.
	 */
	protected Vector<ModeloImagen> imagenes;

	/**
	 * Constructor
	 */
	public ConjuntoModeloImagen() {
		imagenes = new Vector<ModeloImagen>();
	}

	/**
	 * Inserta una nueva imagen en el conjunto.
	 * 
	 * @param modelo
	 *            Modelo de la imagen que se insertará en el conjunto.
	 */
	public void insertarModeloImagen(ModeloImagen modelo) {
		// Duplicate IDs are not rejected; lookups and removal then reach only the first entry with
		// that ID.
		imagenes.add(modelo);
		setChanged();
		notifyObservers(modelo);
	}

	/**
	 * Elimina una imagen del conjunto.
	 * 
	 * @param ID
	 *            ID único de la imagen que se eliminará del conjunto.
	 */
	public void eliminarModeloImagen(String ID) {
		for (int i = 0; i < imagenes.size(); i++) {
			// A null argument just never matches, but an entry with a null ID throws here.
			if (imagenes.get(i).getID().equals(ID)) {
				imagenes.remove(i);
				setChanged();
				notifyObservers(ID);
				// Stopping at the first match removes at most one image and notifies once; if
				// nothing matches, observers hear nothing.
				break;
			}
		}
	}

	/**
	 * Devuelve un modelo de imagen del conjunto.
	 * 
	 * @param ID
	 *            ID de la imagen que se pide.
	 * @return ModeloImagen contenido en el conjunto o null.
	 */
	public ModeloImagen getModeloImagen(String ID) {
		for (int i = 0; i < imagenes.size(); i++)
			if (imagenes.get(i).getID().equals(ID))
				return imagenes.get(i);
		return null;
	}

	/**
	 * Comprueba si la imagen existe en el conjunto.
	 * 
	 * @param ID
	 *            ID de la imagen.
	 * @return true si la imagen existe en el conjunto o false en caso contrario.
	 */
	public boolean existeModeloImagen(String ID) {
		if (getModeloImagen(ID) != null)
			return true;
		return false;
	}

	/**
	 * Devuelve el número de imágenes en el conjunto.
	 * 
	 * @return El número de imagenes contenidas en el conjunto.
	 */
	public int getNumModelosImagen() {
		return imagenes.size();
	}

	/**
	 * Devuelve un modelo de imagen del conjunto.
	 * 
	 * @param i
	 *            Índice del modelo de imagen dentro del conjunto que se quiere
	 *            obtener.
	 * @return Modelo de imagen situado en ese índice del conjunto.
	 */
	public ModeloImagen getModeloImagen(int i) {
		return imagenes.get(i);
	}

	/**
	 * Devuelve los IDs de las imágenes en el conjunto.
	 * 
	 * @return Vector con los IDs de las imágenes en el conjunto.
	 */
	public Vector<String> getIDImagenes() {
		Vector<String> IDs = new Vector<String>();
		for (int i = 0; i < imagenes.size(); i++)
			IDs.add(imagenes.get(i).getID());
		return IDs;
	}
}
