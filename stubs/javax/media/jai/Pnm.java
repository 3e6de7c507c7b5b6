/*
 * Sustituto mínimo de JAI (javax.media.jai) para este proyecto: lector y
 * escritor de PBM/PGM/PPM (P1 a P6), que javax.imageio no trae. Lo usan las
 * operaciones "fileload" y "filestore" (formato "pnm").
 */
package javax.media.jai;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Formatos PNM: P1/P4 (bits, 1 = negro), P2/P5 (gris), P3/P6 (RGB); texto o binario. */
final class Pnm {

	private Pnm() {
	}

	/**
	 * Lee un fichero PNM. PBM da una imagen binaria (0 negro, 1 blanco); PGM y PPM dan
	 * muestras de 8 o 16 bits con los valores del fichero.
	 */
	static BufferedImage leer(File fichero) throws IOException {
		try (InputStream in = new BufferedInputStream(new FileInputStream(fichero))) {
			if (in.read() != 'P')
				throw new IOException("Formato de imagen no soportado");
			int tipo = in.read() - '0';
			if (tipo < 1 || tipo > 6)
				throw new IOException("Formato de imagen no soportado");
			int ancho = entero(in), alto = entero(in);
			boolean bits = tipo == 1 || tipo == 4;
			int maximo = bits ? 1 : entero(in);
			boolean texto = tipo <= 3;
			if (bits) {
				BufferedImage imagen = new BufferedImage(ancho, alto, BufferedImage.TYPE_BYTE_BINARY);
				WritableRaster r = imagen.getRaster();
				for (int y = 0; y < alto; y++) {
					int octeto = 0;
					for (int x = 0; x < ancho; x++) {
						int bit;
						if (texto) {
							bit = saltarBlancos(in) - '0';
						} else {
							if (x % 8 == 0)
								octeto = leerByte(in);
							bit = (octeto >> (7 - x % 8)) & 1;
						}
						r.setSample(x, y, 0, 1 - bit);
					}
				}
				return imagen;
			}
			int bandas = (tipo == 2 || tipo == 5) ? 1 : 3;
			boolean dosBytes = maximo > 255;
			ColorModel cm = new ComponentColorModel(
					ColorSpace.getInstance(bandas == 1 ? ColorSpace.CS_GRAY : ColorSpace.CS_sRGB), false, false,
					Transparency.OPAQUE, dosBytes ? DataBuffer.TYPE_USHORT : DataBuffer.TYPE_BYTE);
			WritableRaster r = cm.createCompatibleWritableRaster(ancho, alto);
			int[] fila = new int[ancho * bandas];
			for (int y = 0; y < alto; y++) {
				for (int i = 0; i < fila.length; i++) {
					if (texto)
						fila[i] = entero(in);
					else
						fila[i] = dosBytes ? (leerByte(in) << 8) | leerByte(in) : leerByte(in);
				}
				r.setPixels(0, y, ancho, 1, fila);
			}
			return new BufferedImage(cm, r, false, null);
		}
	}

	/**
	 * Escribe la imagen en PNM binario: P4 si tiene una banda de 1 bit, P5 si tiene una banda
	 * sin paleta y P6 en otro caso (con sus muestras si es RGB sin paleta, o su color RGB de 8 bits).
	 */
	static void escribir(RenderedImage imagen, File fichero) throws IOException {
		Raster r = imagen.getData();
		ColorModel cm = imagen.getColorModel();
		int ancho = r.getWidth(), alto = r.getHeight(), x0 = r.getMinX(), y0 = r.getMinY();
		int bandas = r.getNumBands();
		int bitsMuestra = r.getSampleModel().getSampleSize(0);
		boolean paleta = cm instanceof IndexColorModel;
		try (OutputStream out = new BufferedOutputStream(new FileOutputStream(fichero))) {
			if (bandas == 1 && bitsMuestra == 1) {
				out.write(("P4\n" + ancho + " " + alto + "\n").getBytes(StandardCharsets.US_ASCII));
				for (int y = 0; y < alto; y++) {
					int octeto = 0;
					for (int x = 0; x < ancho; x++) {
						// Con paleta, negro es el índice de color oscuro; sin ella, la muestra 0
						int muestra = r.getSample(x0 + x, y0 + y, 0);
						boolean negro = paleta ? (luminancia(cm.getRGB(muestra)) < 128) : muestra == 0;
						if (negro)
							octeto |= 0x80 >> (x % 8);
						if (x % 8 == 7 || x == ancho - 1) {
							out.write(octeto);
							octeto = 0;
						}
					}
				}
				return;
			}
			boolean rgbDirecto = !paleta && bandas >= 3 && cm != null && cm.getColorSpace().getType() == ColorSpace.TYPE_RGB;
			if ((bandas == 1 && !paleta) || rgbDirecto) {
				int salida = bandas == 1 ? 1 : 3;
				int maximo = (int) Math.min((1L << bitsMuestra) - 1, 65535);
				out.write(((salida == 1 ? "P5\n" : "P6\n") + ancho + " " + alto + "\n" + maximo + "\n")
						.getBytes(StandardCharsets.US_ASCII));
				int[] pixel = new int[bandas];
				for (int y = 0; y < alto; y++)
					for (int x = 0; x < ancho; x++) {
						r.getPixel(x0 + x, y0 + y, pixel);
						for (int b = 0; b < salida; b++) {
							int v = Math.max(0, Math.min(maximo, pixel[b]));
							if (maximo > 255)
								out.write(v >> 8);
							out.write(v);
						}
					}
				return;
			}
			out.write(("P6\n" + ancho + " " + alto + "\n255\n").getBytes(StandardCharsets.US_ASCII));
			Object pixel = null;
			for (int y = 0; y < alto; y++)
				for (int x = 0; x < ancho; x++) {
					pixel = r.getDataElements(x0 + x, y0 + y, pixel);
					int rgb = cm.getRGB(pixel);
					out.write(rgb >> 16);
					out.write(rgb >> 8);
					out.write(rgb);
				}
		}
	}

	private static int luminancia(int rgb) {
		return (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
	}

	private static int leerByte(InputStream in) throws IOException {
		int c = in.read();
		if (c < 0)
			throw new IOException("Fichero PNM incompleto");
		return c;
	}

	/** Primer carácter que no es blanco ni está en un comentario (#...). */
	private static int saltarBlancos(InputStream in) throws IOException {
		int c = leerByte(in);
		while (Character.isWhitespace(c) || c == '#') {
			if (c == '#')
				while (c != '\n' && c != '\r')
					c = leerByte(in);
			c = leerByte(in);
		}
		return c;
	}

	/** Entero decimal de la cabecera o de los datos en texto; consume el blanco que lo sigue. */
	private static int entero(InputStream in) throws IOException {
		int c = saltarBlancos(in);
		if (c < '0' || c > '9')
			throw new IOException("Cabecera PNM no válida");
		int valor = 0;
		while (c >= '0' && c <= '9') {
			valor = valor * 10 + (c - '0');
			c = in.read();
		}
		return valor;
	}
}
