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
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Región de interés. El píxel (x, y) está dentro si lo está el punto (x, y) del contorno. */
public class ROI implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Modelo de color de las máscaras: 0 negro (fuera), 1 blanco (dentro). */
	private static final IndexColorModel MODELO_BINARIO = new IndexColorModel(1, 2, new byte[] { 0, -1 },
			new byte[] { 0, -1 }, new byte[] { 0, -1 });

	/** Contorno de la región. */
	private final Path2D.Double contorno;

	/** Área equivalente al contorno, calculada al usarla. */
	private transient Area area;

	/** Máscara de la región, calculada al usarla. */
	private transient WritableRaster mascara;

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
		WritableRaster datos = getMascara();
		TiledImage imagen = new TiledImage(datos.getMinX(), datos.getMinY(), datos.getWidth(), datos.getHeight(),
				datos.getMinX(), datos.getMinY(), datos.getSampleModel(), MODELO_BINARIO);
		imagen.setData(datos);
		return imagen;
	}

	/**
	 * Máscara de 1 bit sobre los límites de la región, calculada una vez por filas: en cada fila y
	 * se cortan los lados del contorno (aproximado por segmentos) y se marcan los x enteros que
	 * quedan dentro según la regla de relleno del contorno, con el mismo criterio que
	 * Shape.contains para los puntos del borde.
	 */
	private WritableRaster getMascara() {
		if (mascara != null)
			return mascara;
		Rectangle r = getBounds();
		WritableRaster m = MODELO_BINARIO.createCompatibleWritableRaster(Math.max(r.width, 1), Math.max(r.height, 1))
				.createWritableTranslatedChild(r.x, r.y);
		// Lados: {x1, y1, x2, y2}; cada subcontorno se cierra aunque no traiga SEG_CLOSE
		List<double[]> lados = new ArrayList<double[]>();
		double[] c = new double[6];
		double ix = 0, iy = 0, px = 0, py = 0;
		PathIterator it = contorno.getPathIterator(null, 0.01);
		for (; !it.isDone(); it.next()) {
			int tipo = it.currentSegment(c);
			if (tipo == PathIterator.SEG_LINETO) {
				lados.add(new double[] { px, py, c[0], c[1] });
				px = c[0];
				py = c[1];
			} else {
				lados.add(new double[] { px, py, ix, iy });
				if (tipo == PathIterator.SEG_MOVETO) {
					ix = c[0];
					iy = c[1];
				}
				px = ix;
				py = iy;
			}
		}
		lados.add(new double[] { px, py, ix, iy });
		boolean parImpar = contorno.getWindingRule() == PathIterator.WIND_EVEN_ODD;
		List<double[]> cortes = new ArrayList<double[]>();
		for (int y = r.y; y < r.y + r.height; y++) {
			cortes.clear();
			for (double[] l : lados) {
				// Semiabierto en y: un vértice cuenta una sola vez y los lados horizontales ninguna
				if (l[1] == l[3] || y < Math.min(l[1], l[3]) || y >= Math.max(l[1], l[3]))
					continue;
				cortes.add(new double[] { l[0] + (y - l[1]) * (l[2] - l[0]) / (l[3] - l[1]), l[3] > l[1] ? 1 : -1, l[0] == l[2] ? 0 : 1 });
			}
			cortes.sort((a, b) -> Double.compare(a[0], b[0]));
			int vueltas = 0;
			for (int i = 0; i + 1 < cortes.size(); i++) {
				vueltas += (int) cortes.get(i)[1];
				if (parImpar ? vueltas % 2 == 0 : vueltas == 0)
					continue;
				// Dentro en [corte i, corte i+1): x enteros de ceil(xi) a ceil(xi+1) - 1
				int desde = Math.max(r.x, (int) Math.ceil(cortes.get(i)[0]));
				int hasta = Math.min(r.x + r.width, (int) Math.ceil(cortes.get(i + 1)[0]));
				for (int x = desde; x < hasta; x++)
					m.setSample(x, y, 0, 1);
			}
			// Junto a un lado oblicuo el corte calculado puede diferir en una fracción del exacto
			// (redondeo o curva aproximada): esos dos píxeles se deciden con el área
			for (double[] corte : cortes) {
				if (corte[2] == 0)
					continue;
				for (int x = (int) Math.ceil(corte[0]) - 1; x <= (int) Math.ceil(corte[0]); x++)
					if (x >= r.x && x < r.x + r.width)
						m.setSample(x, y, 0, getArea().contains(x, y) ? 1 : 0);
			}
		}
		mascara = m;
		return m;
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
		WritableRaster m = getMascara();
		return m.getBounds().contains(x, y) && m.getSample(x, y, 0) != 0;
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
