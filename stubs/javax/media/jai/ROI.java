/*
 * Sustituto mínimo de JAI (javax.media.jai) para este proyecto: ROI.
 * Región de interés guardada como un contorno (Path2D, serializable). La
 * construida desde una máscara toma los píxeles que superan el umbral; las
 * operaciones devuelven siempre un ROIShape.
 */
package javax.media.jai;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.io.Serializable;

/** Región de interés. El píxel (x, y) está dentro si lo está el punto (x, y) del contorno. */
public class ROI implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Lado de los bloques en que se recorre la máscara en getAsImage. */
	private static final int BLOQUE = 16;

	/** Contorno de la región. */
	private final Path2D.Double contorno;

	/** Área equivalente al contorno, calculada al usarla. */
	private transient Area area;

	/** Región de los píxeles de la banda 0 de mascara que llegan a la mitad del rango del tipo de dato. */
	public ROI(RenderedImage mascara) {
		Raster datos = mascara.getData();
		int umbral = 1 << (datos.getSampleModel().getSampleSize(0) - 1);
		Path2D.Double trazos = new Path2D.Double();
		int x0 = datos.getMinX(), y0 = datos.getMinY();
		int[] fila = new int[datos.getWidth()];
		for (int y = y0; y < y0 + datos.getHeight(); y++) {
			datos.getSamples(x0, y, fila.length, 1, 0, fila);
			// Un rectángulo por cada tramo seguido de píxeles dentro
			for (int i = 0; i < fila.length; i++) {
				if (fila[i] < umbral)
					continue;
				int inicio = i;
				while (i < fila.length && fila[i] >= umbral)
					i++;
				trazos.append(new Rectangle(x0 + inicio, y, i - inicio, 1), false);
			}
		}
		this.area = new Area(trazos);
		this.contorno = new Path2D.Double(area);
	}

	/** Región con el contorno dado. */
	protected ROI(Shape forma) {
		this.contorno = new Path2D.Double(forma);
	}

	private Area getArea() {
		if (area == null)
			area = new Area(contorno);
		return area;
	}

	/** Máscara binaria (1 dentro, 0 fuera) que cubre los límites de la región. */
	public PlanarImage getAsImage() {
		Rectangle r = getBounds();
		BufferedImage mascara = new BufferedImage(Math.max(r.width, 1), Math.max(r.height, 1), BufferedImage.TYPE_BYTE_BINARY);
		// Por bloques: un bloque del todo dentro o del todo fuera se resuelve de una vez y
		// sólo los del borde se miran píxel a píxel, con el mismo criterio que contains
		WritableRaster datos = mascara.getRaster();
		Area area = getArea();
		for (int by = 0; by < r.height; by += BLOQUE) {
			for (int bx = 0; bx < r.width; bx += BLOQUE) {
				int ancho = Math.min(BLOQUE, r.width - bx), alto = Math.min(BLOQUE, r.height - by);
				Rectangle2D bloque = new Rectangle2D.Double(r.x + bx - 0.25, r.y + by - 0.25, ancho - 0.5, alto - 0.5);
				boolean todo = area.contains(bloque);
				if (!todo && !area.intersects(bloque))
					continue;
				for (int y = by; y < by + alto; y++)
					for (int x = bx; x < bx + ancho; x++)
						if (todo || area.contains(r.x + x, r.y + y))
							datos.setSample(x, y, 0, 1);
			}
		}
		TiledImage imagen = new TiledImage(r.x, r.y, mascara.getWidth(), mascara.getHeight(), r.x, r.y,
				mascara.getSampleModel(), mascara.getColorModel());
		imagen.setData(mascara.getRaster().createTranslatedChild(r.x, r.y));
		return imagen;
	}

	/** Contorno de la región (serializable). */
	public Shape getAsShape() {
		return (Shape) contorno.clone();
	}

	public Rectangle getBounds() {
		return getArea().getBounds();
	}

	public Rectangle2D getBounds2D() {
		return getArea().getBounds2D();
	}

	public boolean contains(int x, int y) {
		return getArea().contains(x, y);
	}

	public boolean contains(Point p) {
		return contains(p.x, p.y);
	}

	/** Unión con otra región. */
	public ROI add(ROI otra) {
		Area resultado = new Area(contorno);
		resultado.add(otra.getArea());
		return new ROIShape(resultado);
	}

	/** Esta región menos otra. */
	public ROI subtract(ROI otra) {
		Area resultado = new Area(contorno);
		resultado.subtract(otra.getArea());
		return new ROIShape(resultado);
	}

	/** Intersección con otra región. */
	public ROI intersect(ROI otra) {
		Area resultado = new Area(contorno);
		resultado.intersect(otra.getArea());
		return new ROIShape(resultado);
	}

	/** La región transformada. */
	public ROI transform(AffineTransform at) {
		return new ROIShape(at.createTransformedShape(contorno));
	}
}
