/*
 * Sustituto mínimo de JAI (javax.media.jai) para este proyecto: TiledImage.
 * Imagen escribible de una sola tesela; la tesela (0,0) cubre toda la imagen
 * y se escribe en coordenadas absolutas.
 */
package javax.media.jai;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;

/** Imagen escribible. */
public class TiledImage extends PlanarImage {

	/** Imagen vacía: la usa la deserialización de las subclases, que la rellena con set(). */
	protected TiledImage() {
	}

	/** Imagen con los datos de fuente; si compartir es true se reutiliza su raster cuando es posible. */
	public TiledImage(RenderedImage fuente, boolean compartir) {
		super(compartir ? rasterCompartido(fuente) : null, fuente.getColorModel());
		if (raster == null) {
			raster = crearRaster(fuente.getSampleModel(), fuente.getMinX(), fuente.getMinY(), fuente.getWidth(), fuente.getHeight());
			fuente.copyData(raster);
		}
	}

	/** Imagen vacía (a cero) con la geometría y modelos dados; la rejilla de teselas se ignora. */
	public TiledImage(int minX, int minY, int ancho, int alto, int tileGridXOffset, int tileGridYOffset,
			SampleModel sampleModel, ColorModel colorModel) {
		super(crearRaster(sampleModel, minX, minY, ancho, alto), colorModel);
	}

	/** Raster a cero de ancho x alto en (x, y), con la organización de sm. */
	private static WritableRaster crearRaster(SampleModel sm, int x, int y, int ancho, int alto) {
		return Raster.createWritableRaster(sm.createCompatibleSampleModel(ancho, alto), new Point(x, y));
	}

	/** El raster de fuente si cubre toda la imagen, o null. */
	private static WritableRaster rasterCompartido(RenderedImage fuente) {
		if (fuente instanceof PlanarImage)
			return ((PlanarImage) fuente).raster;
		if (fuente instanceof BufferedImage)
			return ((BufferedImage) fuente).getRaster();
		return null;
	}

	/** Devuelve la tesela para escribir en ella (una sola, que cubre toda la imagen). */
	public WritableRaster getWritableTile(int tileX, int tileY) {
		return raster;
	}

	public void releaseWritableTile(int tileX, int tileY) {
	}

	/** Copia los píxeles de im en la parte que se solapa con esta imagen. */
	public void set(RenderedImage im) {
		if (raster == null) {
			// Imagen recién deserializada: toma la geometría de im
			colorModel = im.getColorModel();
			raster = crearRaster(im.getSampleModel(), im.getMinX(), im.getMinY(), im.getWidth(), im.getHeight());
		}
		Rectangle comun = getBounds().intersection(new Rectangle(im.getMinX(), im.getMinY(), im.getWidth(), im.getHeight()));
		if (!comun.isEmpty())
			raster.setRect(im.getData(comun));
	}

	/** Copia los datos de r en la parte que se solapa con esta imagen. */
	public void setData(Raster r) {
		raster.setRect(r);
	}
}
