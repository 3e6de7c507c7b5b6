package com.bravatia.coolimaging.modelo.imagen;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;

import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.io.File;
import java.util.Observable;

import javax.media.jai.ROI;

/**
 * Clase que almacena información sobre una imagen concreta: ID de la imagen,
 * factor de zoom, etc...
 * 
 */
public class ModeloImagen extends Observable {
	/**
	 * Imagen a la que hace referencia este modelo.
	 */
	protected Imagen imagen;

	/**
	 * Factor de zoom con el que se visualiza la imagen.
	 */
	protected float factorZoom;

	/**
	 * ID único para identificar la imagen que se visualiza. Este ID suele ser su
	 * ruta de acceso absoluta en el sistema de ficheros.
	 */
	protected String ID;

	/**
	 * Nombre de la imagen que se visualiza.
	 */
	protected String nombreImagen;

	/**
	 * Polígono de la región de interés arbitraria del modelo de imagen.
	 */
	protected Polygon poligonoArbitrario;

	/**
	 * Memoria que almacena si una imagen contenida en el entorno se ha modificado
	 * (true) o no (false).
	 */
	protected boolean imagenSucia;

	/**
	 * Memoria que almacena si una imagen contenida en el entorno ha sido almacenada
	 * físicamente (true) o no (false).
	 */
	protected boolean imagenAlmacenada;

	/**
	 * Constante que indica una ROI se ha eliminado de una imagen.
	 */
	public final static int UPDATE_ROI_ELIMINADA = 6;

	/**
	 * Constructor
	 * 
	 * @param imagen
	 *            Imagen que gestiona este modelo.
	 * @param factorZoom
	 *            Factor de escalado con el que se está visualizando la imagen.
	 * @param ID
	 *            ID que identifica a la imagen.
	 * @param imagenSucia
	 *            Indica si la imagen es original (false) o no (true).
	 * @param imagenAlmacenada
	 *            Indica si la imagen ha sido almacenada físicamente en el fichero.
	 */
	public ModeloImagen(Imagen imagen, int factorZoom, String ID, boolean imagenSucia, boolean imagenAlmacenada) {
		this.imagen = imagen;
		// factorZoom is a percentage, as setFactorZoom divides it by 100; the int argument is
		// widened to float.
		this.factorZoom = factorZoom;
		this.ID = ID;
		// nombreImagen is the last path segment of ID, e.g. "/tmp/a.png" gives "a.png"; setID
		// recomputes it so both stay in step.
		this.nombreImagen = new File(ID).getName();
		this.imagenSucia = imagenSucia;
		this.imagenAlmacenada = imagenAlmacenada;
		this.poligonoArbitrario = new Polygon();
		// Any ROI the Imagen already carries is dropped, so a new model never starts with a region
		// it did not set. No observers can be registered yet, so nothing is notified.
		this.imagen.removeProperty("ROI");
	}

	/**
	 * Asocia una nueva imagen al modelo de imagen. No se modifica el ID de la
	 * imagen, ni su zoom, etc.
	 * 
	 * @param imagen
	 *            Imagen.
	 */
	public void setImagen(Imagen imagen) {
		this.imagen = imagen;
		// The polygon and the ROI belong to the previous image. Both are cleared on the new one,
		// so observers get three notifications, the last carrying the image.
		eliminarPoligonoArbitrario();
		eliminarROI();
		setChanged();
		notifyObservers(imagen);
	}

	/**
	 * Asigna al modelo un nuevo factor de zoom.
	 * 
	 * @param factorZoom
	 *            Factor de zoom.
	 */
	public void setFactorZoom(float factorZoom) {
		// A zoom is ignored, silently, if either scaled side truncates to 0 pixels. E.g. a
		// 300-pixel-high image accepts 0.5 (1.5 becomes 1) but not 0.3 (0.9 becomes 0); zero and
		// negative values are always rejected.
		if ((int) (this.imagen.getHeight() * (factorZoom / 100)) > 0) {
			if ((int) (this.imagen.getWidth() * (factorZoom / 100)) > 0) {
				this.factorZoom = factorZoom;
				setChanged();
				notifyObservers(new Float(this.factorZoom));
			}
		}
	}

	/**
	 * Asigna al modelo un nuevo ID para la imagen.
	 * 
	 * @param ID
	 *            Cadena de caracteres que da nombre a la imagen.
	 */
	public void setID(String ID) {
		// A null ID throws here; setting the same ID again changes nothing and sends no
		// notification.
		if (!ID.equals(this.ID)) {
			this.ID = ID;
			this.nombreImagen = new File(ID).getName();
			setChanged();
			notifyObservers(ID);
		}
	}

	/**
	 * Obtiene la imagen almacenada en el modelo de imagen.
	 * 
	 * @return Imagen almacenada.
	 */
	public Imagen getImagen() {
		return this.imagen;
	}

	/**
	 * Obtiene el factor de zoom con el que se visualiza la imagen.
	 * 
	 * @return Factor de zoom.
	 */
	public float getFactorZoom() {
		return this.factorZoom;
	}

	/**
	 * Obtiene el ID de la imagen.
	 * 
	 * @return String con el ID.
	 */
	public String getID() {
		return this.ID;
	}

	/**
	 * Obtiene el nombre de la imagen.
	 * 
	 * @return String con el nombre.
	 */
	public String getNombre() {
		return this.nombreImagen;
	}

	/**
	 * Obtiene el polígono definido por el usuario en la imagen.
	 * 
	 * @return El polígono definido por el usuario. Si no se insertó ningún punto
	 *         por el usuario, lista de puntos está vacía.
	 */
	public Polygon getPoligonoArbitrario() {
		// The live polygon is returned, so callers that change it directly bypass observer
		// notification.
		return this.poligonoArbitrario;
	}

	/**
	 * Establece el polígono definido por el usuario en la imagen.
	 * 
	 * @param perimetroRegion
	 *            El polígono a establecer en el modelo de imagen. Si se establece a
	 *            null, lanza una excepción.
	 */
	public void setPoligonoArbitrario(Polygon perimetroRegion) {
		if (perimetroRegion == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingModeloImagenNLS.ModeloImagen_illegalArgumentException_1);
		this.poligonoArbitrario = perimetroRegion;
		setChanged();
		notifyObservers(poligonoArbitrario);
	}

	/**
	 * Inserta un nuevo punto al final del polígono arbitrario de la imagen.
	 * 
	 * @param punto
	 *            Punto a insertar.
	 */
	public void insertarPuntoPoligonoArbitrario(Point punto) {
		poligonoArbitrario.addPoint(punto.x, punto.y);
		setChanged();
		notifyObservers(punto);
	}

	/**
	 * Devuelve el polígono a su estado previo (un vértice menos).
	 */
	public void eliminarUltimoPuntoPoligonoArbitrario() {
		if (poligonoArbitrario.npoints > 0) {
			// Lowering npoints hides the last vertex without clearing the coordinate arrays; on an
			// empty polygon nothing changes and nobody is notified.
			poligonoArbitrario.npoints--;
			poligonoArbitrario.invalidate();
			setChanged();
			notifyObservers(poligonoArbitrario);
		}
	}

	/**
	 * Establece un polígono vacío.
	 */
	public void eliminarPoligonoArbitrario() {
		this.poligonoArbitrario = new Polygon();
		setChanged();
		notifyObservers(poligonoArbitrario);
	}

	/**
	 * Establece la ROI en el modelo de imagen.
	 * 
	 * @param roi
	 *            La región de interés.
	 */
	public void setROI(ROI roi) {
		if (roi == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingModeloImagenNLS.ModeloImagen_illegalArgumentException_2);
		this.imagen.setProperty("ROI", roi);
		setChanged();
		notifyObservers(roi);

	}

	/**
	 * Elimina la ROI.
	 */
	public void eliminarROI() {
		this.imagen.removeProperty("ROI");
		setChanged();
		// Observers receive the boxed constant rather than a ROI, which is how they tell a removal
		// apart from setROI.
		notifyObservers(ModeloImagen.UPDATE_ROI_ELIMINADA);
	}

	/**
	 * Devuelve la región de interés (o null).
	 * 
	 * @return La ROI o null.
	 */
	public ROI getROI() {
		// An absent ROI shows up as Image.UndefinedProperty rather than null; any other value is
		// cast to ROI.
		if (this.imagen.getProperty("ROI").equals(Image.UndefinedProperty))
			return null;
		return (ROI) this.imagen.getProperty("ROI");
	}

	/**
	 * Establece si una imagen ha sido almacenada en fichero o no.
	 * 
	 * @param imagenAlmacenada
	 *            false si la imagen no ha sido almacenada en fichero, true en caso
	 *            contrario.
	 */
	public void setImagenAlmacenada(boolean imagenAlmacenada) {
		// Unlike setImagenSucia, this setter never notifies observers.
		this.imagenAlmacenada = imagenAlmacenada;
	}

	/**
	 * Devuelve si una imagen ha sido almacenada o no (en un fichero).
	 * 
	 * @return Si la imagen ha sido almacenada (true) o no (false).
	 */
	public boolean getImagenAlmacenada() {
		return this.imagenAlmacenada;
	}

	/**
	 * Sucia (true) o limpia (false) la imagen. Y si hubo cambio de estado, lo
	 * notifica.
	 * 
	 * @param imagenSucia
	 *            Indica si se sucia o se limpia la imagen.
	 */
	public void setImagenSucia(boolean imagenSucia) {
		// Notification happens only on an actual change, with the new state boxed as a Boolean.
		if (imagenSucia != this.imagenSucia) {
			this.imagenSucia = imagenSucia;
			setChanged();
			notifyObservers(imagenSucia);
		}

	}

	/**
	 * Devuelve la información sobre el estado sucio de la imagen.
	 * 
	 * @return true si se modificó la imagen, false en caso contrario.
	 */
	public boolean getImagenSucia() {
		return this.imagenSucia;

	}
}
