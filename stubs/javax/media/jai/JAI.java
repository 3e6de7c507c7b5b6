/*
 * Sustituto mínimo de JAI (javax.media.jai) para este proyecto: JAI.
 * JAI.create ejecuta en el acto, con java.awt.image y javax.imageio, las
 * operaciones que usa el proyecto: fileload, filestore, scale, colorconvert,
 * constant, composite, extrema e histogram.
 */
package javax.media.jai;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Punto de entrada de las operaciones. */
public final class JAI {

	/** Clave de RenderingHints cuyo valor es un BorderExtender. */
	public static final RenderingHints.Key KEY_BORDER_EXTENDER = new RenderingHints.Key(1) {
		@Override
		public boolean isCompatibleValue(Object valor) {
			return valor instanceof BorderExtender;
		}

		@Override
		public String toString() {
			return "BorderExtender";
		}
	};

	private JAI() {
	}

	/** Operación con un único parámetro y sin fuentes (p.e. "fileload" con el nombre del fichero). */
	public static RenderedOp create(String operacion, Object parametro) {
		return create(operacion, new ParameterBlock().add(parametro), null);
	}

	public static RenderedOp create(String operacion, ParameterBlock pb) {
		return create(operacion, pb, null);
	}

	/** Ejecuta la operación y devuelve su resultado. */
	public static RenderedOp create(String operacion, ParameterBlock pb, RenderingHints hints) {
		switch (operacion.toLowerCase()) {
		case "fileload":
			return cargar((String) pb.getObjectParameter(0));
		case "filestore":
			return guardar(pb.getRenderedSource(0), (String) pb.getObjectParameter(0), (String) pb.getObjectParameter(1));
		case "scale":
			return escalar(pb.getRenderedSource(0), pb.getFloatParameter(0), pb.getFloatParameter(1),
					pb.getFloatParameter(2), pb.getFloatParameter(3), (Interpolation) pb.getObjectParameter(4),
					hints == null ? null : (BorderExtender) hints.get(KEY_BORDER_EXTENDER));
		case "colorconvert":
			return convertirColor(pb.getRenderedSource(0), pb.getObjectParameter(0));
		case "constant":
			return constante(pb.getFloatParameter(0), pb.getFloatParameter(1), (Byte[]) pb.getObjectParameter(2));
		case "composite":
			return componer(pb.getRenderedSource(0), pb.getRenderedSource(1), (RenderedImage) pb.getObjectParameter(0));
		case "extrema":
			return extremos(pb.getRenderedSource(0), (ROI) pb.getObjectParameter(0), pb.getIntParameter(1), pb.getIntParameter(2));
		case "histogram":
			return histograma(pb.getRenderedSource(0), (ROI) pb.getObjectParameter(0), pb.getIntParameter(1),
					pb.getIntParameter(2), (int[]) pb.getObjectParameter(3), (double[]) pb.getObjectParameter(4),
					(double[]) pb.getObjectParameter(5));
		default:
			throw new IllegalArgumentException("Operación no disponible: " + operacion);
		}
	}

	// ------------------------------------------------------------ ficheros

	private static RenderedOp cargar(String nombre) {
		File fichero = new File(nombre);
		if (!fichero.isFile())
			throw new IllegalArgumentException("No existe el fichero " + nombre);
		try {
			BufferedImage imagen = ImageIO.read(fichero);
			if (imagen == null)
				imagen = Pnm.leer(fichero);
			return new RenderedOp(imagen.getRaster(), imagen.getColorModel());
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage() + ": " + nombre, e);
		}
	}

	/** Escribe la imagen en el acto; formato es un nombre de ImageIO o "pnm". */
	private static RenderedOp guardar(RenderedImage fuente, String nombre, String formato) {
		File fichero = new File(nombre);
		try {
			if (formato.equalsIgnoreCase("pnm"))
				Pnm.escribir(fuente, fichero);
			else if (!ImageIO.write(fuente, formato.toLowerCase(), fichero))
				throw new IOException("No se puede escribir la imagen en formato " + formato);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage() + ": " + nombre, e);
		}
		return new RenderedOp(datos(fuente), fuente.getColorModel());
	}

	// ------------------------------------------------------------ geometría y color

	/** Escala y traslada; cada píxel destino toma el valor interpolado en su centro. */
	private static RenderedOp escalar(RenderedImage fuente, float sx, float sy, float tx, float ty,
			Interpolation interpolacion, BorderExtender borde) {
		int tipo = interpolacion == null ? Interpolation.INTERP_NEAREST : interpolacion.tipo;
		if (borde == null)
			borde = BorderExtender.createInstance(BorderExtender.BORDER_ZERO);
		// Interpolar índices de paleta no tiene sentido: se pasa antes a RGB
		if (tipo != Interpolation.INTERP_NEAREST && fuente.getColorModel() instanceof IndexColorModel)
			fuente = aRGB(fuente);
		Raster src = datos(fuente);
		int x0 = (int) Math.round(src.getMinX() * sx + tx), y0 = (int) Math.round(src.getMinY() * sy + ty);
		int ancho = Math.max(1, (int) Math.round(src.getWidth() * sx));
		int alto = Math.max(1, (int) Math.round(src.getHeight() * sy));
		WritableRaster dst = src.createCompatibleWritableRaster(x0, y0, ancho, alto);
		int bandas = src.getNumBands();
		// Muestras y pesos de cada columna y de cada fila destino (coordenadas relativas a la fuente)
		double[][] pesosX = new double[ancho][], pesosY = new double[alto][];
		int[][] colX = pesosMuestras(ancho, x0, sx, tx, src.getMinX(), src.getWidth(), tipo, borde, pesosX);
		int[][] filY = pesosMuestras(alto, y0, sy, ty, src.getMinY(), src.getHeight(), tipo, borde, pesosY);
		double[][] filas = new double[src.getHeight()][];
		double[] salida = new double[ancho * bandas];
		int liberadas = 0;
		for (int y = 0; y < alto; y++) {
			java.util.Arrays.fill(salida, 0);
			for (int k = 0; k < filY[y].length; k++) {
				int fy = filY[y][k];
				if (fy < 0)
					continue;
				if (filas[fy] == null)
					filas[fy] = src.getPixels(src.getMinX(), src.getMinY() + fy, src.getWidth(), 1, (double[]) null);
				double[] fila = filas[fy];
				for (int x = 0; x < ancho; x++) {
					for (int j = 0; j < colX[x].length; j++) {
						int fx = colX[x][j];
						if (fx < 0)
							continue;
						double peso = pesosY[y][k] * pesosX[x][j];
						for (int b = 0; b < bandas; b++)
							salida[x * bandas + b] += peso * fila[fx * bandas + b];
					}
				}
			}
			// Las filas que ya no se usarán se liberan
			if (y + 1 < alto)
				for (; liberadas < filas.length && liberadas < minimo(filY[y + 1]); liberadas++)
					filas[liberadas] = null;
			ajustar(salida, dst);
			dst.setPixels(x0, y0 + y, ancho, 1, salida);
		}
		return new RenderedOp(dst, fuente.getColorModel());
	}

	private static int minimo(int[] valores) {
		int m = Integer.MAX_VALUE;
		for (int v : valores)
			if (v >= 0 && v < m)
				m = v;
		return m;
	}

	/**
	 * Para cada posición destino (en un eje) calcula los índices de las muestras fuente que usa
	 * (-1 si valen cero por el borde) y deja sus pesos en pesos.
	 */
	private static int[][] pesosMuestras(int n, int d0, float escala, float traslacion, int s0, int sn, int tipo,
			BorderExtender borde, double[][] pesos) {
		int[][] indices = new int[n][];
		for (int i = 0; i < n; i++) {
			double u = (d0 + i + 0.5 - traslacion) / escala - 0.5 - s0;
			int base = (int) Math.floor(u);
			double f = u - base;
			double[] w;
			if (tipo == Interpolation.INTERP_NEAREST) {
				base = (int) Math.floor(u + 0.5);
				w = new double[] { 1 };
			} else if (tipo == Interpolation.INTERP_BILINEAR) {
				w = new double[] { 1 - f, f };
			} else {
				base -= 1;
				w = new double[] { cubica(1 + f), cubica(f), cubica(1 - f), cubica(2 - f) };
			}
			indices[i] = new int[w.length];
			for (int k = 0; k < w.length; k++)
				indices[i][k] = borde.coordenada(base + k, sn);
			pesos[i] = w;
		}
		return indices;
	}

	/** Núcleo cúbico de convolución (a = -0.5). */
	private static double cubica(double t) {
		t = Math.abs(t);
		if (t <= 1)
			return 1.5 * t * t * t - 2.5 * t * t + 1;
		if (t < 2)
			return -0.5 * t * t * t + 2.5 * t * t - 4 * t + 2;
		return 0;
	}

	/** Redondea y recorta los valores al rango del tipo de dato de r (los reales se dejan igual). */
	private static void ajustar(double[] valores, Raster r) {
		int tipo = r.getDataBuffer().getDataType();
		if (tipo == DataBuffer.TYPE_FLOAT || tipo == DataBuffer.TYPE_DOUBLE)
			return;
		int bandas = r.getNumBands();
		for (int i = 0; i < valores.length; i++) {
			double min, max;
			if (tipo == DataBuffer.TYPE_SHORT) {
				min = Short.MIN_VALUE;
				max = Short.MAX_VALUE;
			} else if (tipo == DataBuffer.TYPE_INT) {
				min = Integer.MIN_VALUE;
				max = Integer.MAX_VALUE;
			} else {
				min = 0;
				max = (1L << r.getSampleModel().getSampleSize(i % bandas)) - 1;
			}
			valores[i] = Math.max(min, Math.min(max, Math.rint(valores[i])));
		}
	}

	/** Convierte al espacio de color dado (ColorSpace o ColorModel destino). */
	private static RenderedOp convertirColor(RenderedImage fuente, Object destino) {
		if (fuente.getColorModel() instanceof IndexColorModel)
			fuente = aRGB(fuente);
		ColorModel cmFuente = fuente.getColorModel();
		ColorModel cm;
		if (destino instanceof ColorModel)
			cm = (ColorModel) destino;
		else
			cm = new ComponentColorModel((ColorSpace) destino, cmFuente.hasAlpha(), false,
					cmFuente.hasAlpha() ? Transparency.TRANSLUCENT : Transparency.OPAQUE, cmFuente.getTransferType());
		WritableRaster src = datos(fuente).createWritableTranslatedChild(0, 0);
		BufferedImage origen = new BufferedImage(cmFuente, src, cmFuente.isAlphaPremultiplied(), null);
		BufferedImage resultado = new BufferedImage(cm, cm.createCompatibleWritableRaster(src.getWidth(), src.getHeight()),
				cm.isAlphaPremultiplied(), null);
		new ColorConvertOp(null).filter(origen, resultado);
		return new RenderedOp(resultado.getRaster().createWritableTranslatedChild(fuente.getMinX(), fuente.getMinY()), cm);
	}

	/** Copia la imagen (con paleta) a una imagen RGB o RGBA de bytes. */
	private static RenderedImage aRGB(RenderedImage fuente) {
		ColorModel cm = fuente.getColorModel();
		BufferedImage origen = new BufferedImage(cm, datos(fuente).createWritableTranslatedChild(0, 0), false, null);
		BufferedImage rgb = new BufferedImage(fuente.getWidth(), fuente.getHeight(),
				cm.hasAlpha() ? BufferedImage.TYPE_4BYTE_ABGR : BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g = rgb.createGraphics();
		g.drawImage(origen, 0, 0, null);
		g.dispose();
		return new RenderedOp(rgb.getRaster().createWritableTranslatedChild(fuente.getMinX(), fuente.getMinY()), rgb.getColorModel());
	}

	// ------------------------------------------------------------ composición

	/** Imagen de bytes de ancho x alto con un valor constante por banda. */
	private static RenderedOp constante(float ancho, float alto, Byte[] valores) {
		int w = (int) ancho, h = (int) alto;
		WritableRaster r = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, w, h, valores.length, null);
		int[] pixel = new int[valores.length];
		for (int b = 0; b < pixel.length; b++)
			pixel[b] = valores[b] & 0xFF;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				r.setPixel(x, y, pixel);
		ColorModel cm = valores.length == 1
				? new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE)
				: null;
		return new RenderedOp(r, cm);
	}

	/**
	 * fuente1 * a + fuente2 * (1 - a) en la intersección de ambas, con a el alfa de fuente1
	 * (banda 0 de alfa1 dividida por su valor máximo). El resultado no lleva alfa.
	 */
	private static RenderedOp componer(RenderedImage fuente1, RenderedImage fuente2, RenderedImage alfa1) {
		Raster r1 = datos(fuente1), r2 = datos(fuente2), ra = datos(alfa1);
		Rectangle zona = r1.getBounds().intersection(r2.getBounds());
		WritableRaster dst = r1.createCompatibleWritableRaster(zona.x, zona.y, zona.width, zona.height);
		double maxAlfa = (1L << ra.getSampleModel().getSampleSize(0)) - 1;
		int bandas = dst.getNumBands();
		double[] p1 = null, p2 = null;
		for (int y = zona.y; y < zona.y + zona.height; y++) {
			p1 = r1.getPixels(zona.x, y, zona.width, 1, p1);
			p2 = r2.getPixels(zona.x, y, zona.width, 1, p2);
			for (int x = 0; x < zona.width; x++) {
				double a = ra.getSampleDouble(zona.x + x, y, 0) / maxAlfa;
				for (int b = 0; b < bandas; b++)
					p1[x * bandas + b] = a * p1[x * bandas + b] + (1 - a) * p2[x * bandas + b];
			}
			ajustar(p1, dst);
			dst.setPixels(zona.x, y, zona.width, 1, p1);
		}
		return new RenderedOp(dst, fuente1.getColorModel());
	}

	// ------------------------------------------------------------ estadísticas

	/** Propiedad "extrema": double[2][bandas] con mínimos y máximos de los píxeles muestreados. */
	private static RenderedOp extremos(RenderedImage fuente, ROI roi, int periodoX, int periodoY) {
		Raster r = datos(fuente);
		int bandas = r.getNumBands();
		double[][] extremos = new double[2][bandas];
		java.util.Arrays.fill(extremos[0], Double.MAX_VALUE);
		java.util.Arrays.fill(extremos[1], -Double.MAX_VALUE);
		recorrer(r, roi, periodoX, periodoY, (b, v) -> {
			extremos[0][b] = Math.min(extremos[0][b], v);
			extremos[1][b] = Math.max(extremos[1][b], v);
		});
		RenderedOp resultado = new RenderedOp(datos(fuente), fuente.getColorModel());
		resultado.setProperty("extrema", extremos);
		return resultado;
	}

	/** Propiedad "histogram"; los arrays más cortos que el número de bandas usan su primer valor para todas. */
	private static RenderedOp histograma(RenderedImage fuente, ROI roi, int periodoX, int periodoY, int[] numBins,
			double[] bajos, double[] altos) {
		Raster r = datos(fuente);
		int bandas = r.getNumBands();
		int[] n = new int[bandas];
		double[] low = new double[bandas], high = new double[bandas];
		for (int b = 0; b < bandas; b++) {
			n[b] = numBins[numBins.length > b ? b : 0];
			low[b] = bajos[bajos.length > b ? b : 0];
			high[b] = altos[altos.length > b ? b : 0];
		}
		Histogram histograma = new Histogram(n, low, high);
		recorrer(r, roi, periodoX, periodoY, histograma::contar);
		RenderedOp resultado = new RenderedOp(datos(fuente), fuente.getColorModel());
		resultado.setProperty("histogram", histograma);
		return resultado;
	}

	private interface Muestra {
		void tomar(int banda, double valor);
	}

	/** Pasa cada muestra de los píxeles (minX + i*periodoX, minY + j*periodoY) que están en roi (o todos si es null). */
	private static void recorrer(Raster r, ROI roi, int periodoX, int periodoY, Muestra accion) {
		int bandas = r.getNumBands();
		double[] pixel = new double[bandas];
		Raster mascara = roi == null ? null : roi.getAsImage().getData();
		Rectangle limites = mascara == null ? null : mascara.getBounds();
		for (int y = r.getMinY(); y < r.getMinY() + r.getHeight(); y += periodoY) {
			for (int x = r.getMinX(); x < r.getMinX() + r.getWidth(); x += periodoX) {
				if (mascara != null && (!limites.contains(x, y) || mascara.getSample(x, y, 0) == 0))
					continue;
				r.getPixel(x, y, pixel);
				for (int b = 0; b < bandas; b++)
					accion.tomar(b, pixel[b]);
			}
		}
	}

	// ------------------------------------------------------------ utilidades

	/** Los datos de la imagen, sin copiarlos cuando es posible. */
	static WritableRaster datos(RenderedImage imagen) {
		if (imagen instanceof PlanarImage)
			return ((PlanarImage) imagen).raster;
		if (imagen instanceof BufferedImage)
			return ((BufferedImage) imagen).getRaster();
		return imagen.copyData(null);
	}
}
