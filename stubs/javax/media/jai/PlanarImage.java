/*
 * Sustituto mínimo de JAI (javax.media.jai) para este proyecto: PlanarImage.
 * Imagen con una sola tesela (un WritableRaster que cubre toda la imagen) y
 * una tabla de propiedades. Sólo los miembros que usa el proyecto.
 */
package javax.media.jai;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Hashtable;
import java.util.Vector;

/** Imagen de una sola tesela con propiedades. */
public abstract class PlanarImage implements RenderedImage {

	/** Datos de la imagen: una única tesela situada en (minX, minY). */
	protected WritableRaster raster;

	/** Modelo de color de la imagen. */
	protected ColorModel colorModel;

	/** Propiedades de la imagen. */
	protected Hashtable<String, Object> propiedades = new Hashtable<String, Object>();

	/** Imagen sin datos; las subclases los asignan. */
	protected PlanarImage() {
	}

	/** Imagen con los datos y el modelo de color dados. */
	protected PlanarImage(WritableRaster raster, ColorModel colorModel) {
		this.raster = raster;
		this.colorModel = colorModel;
	}

	public int getNumBands() {
		return raster.getNumBands();
	}

	/** Devuelve todas las teselas (aquí, una). */
	public Raster[] getTiles() {
		return new Raster[] { raster };
	}

	public Rectangle getBounds() {
		return raster.getBounds();
	}

	public void setProperty(String nombre, Object valor) {
		propiedades.put(nombre, valor);
	}

	/** Elimina la propiedad; si no existe no hace nada. */
	public void removeProperty(String nombre) {
		propiedades.remove(nombre);
	}

	/** No libera nada: se llama sobre imágenes que aún se muestran. */
	public void dispose() {
	}

	// ------------------------------------------------ RenderedImage

	public Vector<RenderedImage> getSources() {
		return null;
	}

	/** Devuelve la propiedad o Image.UndefinedProperty si no existe. */
	public Object getProperty(String nombre) {
		Object valor = propiedades.get(nombre);
		return valor == null ? Image.UndefinedProperty : valor;
	}

	public String[] getPropertyNames() {
		return propiedades.isEmpty() ? null : propiedades.keySet().toArray(new String[0]);
	}

	public ColorModel getColorModel() {
		return colorModel;
	}

	public SampleModel getSampleModel() {
		return raster.getSampleModel();
	}

	public int getWidth() {
		return raster.getWidth();
	}

	public int getHeight() {
		return raster.getHeight();
	}

	public int getMinX() {
		return raster.getMinX();
	}

	public int getMinY() {
		return raster.getMinY();
	}

	public int getNumXTiles() {
		return 1;
	}

	public int getNumYTiles() {
		return 1;
	}

	public int getMinTileX() {
		return 0;
	}

	public int getMinTileY() {
		return 0;
	}

	public int getTileWidth() {
		return raster.getWidth();
	}

	public int getTileHeight() {
		return raster.getHeight();
	}

	public int getTileGridXOffset() {
		return raster.getMinX();
	}

	public int getTileGridYOffset() {
		return raster.getMinY();
	}

	/** Columna de la tesela que contiene la columna de píxel x. */
	public int XToTileX(int x) {
		return Math.floorDiv(x - getTileGridXOffset(), getTileWidth());
	}

	/** Fila de la tesela que contiene la fila de píxel y. */
	public int YToTileY(int y) {
		return Math.floorDiv(y - getTileGridYOffset(), getTileHeight());
	}

	public Raster getTile(int tileX, int tileY) {
		return (tileX == 0 && tileY == 0) ? raster : null;
	}

	/** Copia de toda la imagen. */
	public Raster getData() {
		return getData(getBounds());
	}

	/** Copia de la región pedida, en coordenadas de la imagen. */
	public Raster getData(Rectangle region) {
		Rectangle r = region.intersection(getBounds());
		WritableRaster copia = raster.createCompatibleWritableRaster(r.x, r.y, r.width, r.height);
		copia.setRect(raster.createChild(r.x, r.y, r.width, r.height, r.x, r.y, null));
		return copia;
	}

	public WritableRaster copyData(WritableRaster destino) {
		if (destino == null)
			return (WritableRaster) getData();
		destino.setRect(raster);
		return destino;
	}
}
