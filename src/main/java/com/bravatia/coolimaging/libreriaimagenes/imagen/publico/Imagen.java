package com.bravatia.coolimaging.libreriaimagenes.imagen.publico;

import com.bravatia.coolimaging.excepcion.ExcepcionGuardadoImagen;
import com.bravatia.coolimaging.utilidades.Extensiones;

import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.TiledImage;

/** Implementación de una imagen basada en una TiledImage.<br>
 * Ver: {@link TiledImage} */ 
public class Imagen extends TiledImage implements Serializable {
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// --------------------------------------------------- Parámetros privados ---------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	private static final long serialVersionUID = 1L;
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// --------------------------------------------------- Constructores ---------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/** Crea una nueva imagen a partir de una imagen que se encuentra en nombreArchivo. */
	public Imagen(String nombreArchivo) throws Exception {
		// The "fileload" JAI operation reads the file. Passing true lets the tiles reuse the
		// loaded data instead of copying it.
		super(JAI.create("fileload", nombreArchivo), true);
	}

	/** Crea una nueva imagen con los datos de @imagen. Los datos no se comparten.<br>
	 *  Ver: {@link TiledImage#TiledImage(RenderedImage, boolean)} */
	public Imagen(RenderedImage imagen) {
		// Passing false gives an independent copy, so writes to this image never reach the source.
		super(imagen, false);
	}

	/** Crea una nueva imagen con los datos de @imagen. Especificar a TRUE si se quiere compartir los datos entre las dos imágenes<br>
	 *  Ver: {@link TiledImage#TiledImage(RenderedImage, boolean)} */
	public Imagen(RenderedImage imagen, boolean compartirDatos) {
		// With compartirDatos true, pixel writes may be visible through the source image as well.
		super(imagen, compartirDatos);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------------------- Métodos públicos --------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Método que establece un nuevo pixel, pasándole un entero con el RGB, que será traducido al color
	 * equivalente para la imagen.
	 * @param x columna
	 * @param y fila
	 * @param rgb valor numérico del color a rellenar
	 */
	public void setPixelRGB(int x, int y, int rgb)
	{
		// Codificamos nuestro int de color a un pixel puro
		Object pixel = this.getColorModel().getDataElements(rgb, null);
		// Lo establecemos en su tile
		this.setPixel(x, y, pixel);
	}
	
	/** Establece el valor del pixel especificado a un nuevo pixel puro */
	public void setPixel(int x, int y, Object pixelPuro) {
		// Pedimos la tile en escritura
		int tileX = this.XToTileX(x);
		int tileY = this.YToTileY(y);
		WritableRaster tile = this.getWritableTile(tileX, tileY);
		try {
			// Establecemos el pixel puro en la tile
			tile.setDataElements(x, y, pixelPuro);
		} finally {
			// Liberamos la tile en escritura
			this.releaseWritableTile(tileX, tileY);
		}
	}
	
	/** Devuelve el valor del pixel situado en x,y */
	public Object getPixel(int x, int y) {
		// Se devuelve el pixel puro especificado
		return this.getTile(this.XToTileX(x), this.YToTileY(y)).getDataElements(x, y, null);
	}
	
	/**
	 * Guarda la imagen en un archivo con nombre @nombreArchivo
	 * con formato @formato
	 * @param nombreArchivo
	 * 				nombre completo del archivo (p.e. imagen1.jpg)
	 * @param formato
	 * 				formato de la imagen (p.e. jpg)
	 */
	public void guardarImagen(String nombreArchivo, String formato) {
		// A null name is rejected before the try, so it surfaces as IllegalArgumentException
		// rather than being wrapped in ExcepcionGuardadoImagen.
		if (nombreArchivo == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingLibreriaimagenesImagenPublicoNLS.Imagen_illegalArgumentException_1);
		
		// Any failure in here, including the unsupported-format check, is rethrown as
		// ExcepcionGuardadoImagen.
		try
		{
			// Comprobar que el formato pedido está en la lista de formatos disponibles
			if (Extensiones.contieneExtension(Extensiones.getExtensionesEscrituraImagenes(), formato) == -1)
				throw new Exception(ComBravatiaCoolimagingLibreriaimagenesImagenPublicoNLS.bind(ComBravatiaCoolimagingLibreriaimagenesImagenPublicoNLS.Imagen_exceptionFormatSaveNotSupported, formato));
			
			// Generar el bloque de parámetros
			ParameterBlock parametros = new ParameterBlock();

			// Añadimos la fuente de datos
			parametros.addSource(this);
			
			// Añadimos el fichero a escribir
			parametros.add(nombreArchivo);
			
			// Codificador de la imagen
			parametros.add(getFormatoEncoder(formato));

			// Parámetros de codificación: no se usan
			parametros.add(null);
			
			// Guardar el fichero
			JAI.create("filestore", parametros);
		}
		catch (Exception e)
		{
			// Only the cause's message is passed on, not the exception itself.
			throw new ExcepcionGuardadoImagen(nombreArchivo, e.getMessage());
		}
	}
	
	/**
	 * Forzar la carga de todas las tile de la imagen. Se puede usar para 
	 * evitar la carga perezosa de la imagen, aunque esto lleva, como es 
	 * normal, un mayor tiempo de carga
	 */
	public void forzarCarga() {
		// The max values are exclusive. For example, getMinTileX 0 with 3 tiles visits tile
		// columns 0, 1 and 2.
		int minX = getMinTileX();
		int minY = getMinTileY();
		int maxX = minX + getNumXTiles();
		int maxY = minY + getNumYTiles();
		
		for (int j = minY; j < maxY; j++) {
			for (int i = minX; i < maxX; i++) {
				// The returned tile is discarded. The call itself makes the tile be computed now
				// instead of on first use.
				getTile(i, j);
			}
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// ---------------------------------------------------- Métodos privados -----------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Devolver el formato normalizado para utilizarlo en el 
	 * encoder-decoder.
	 * @param formato
	 * 				formato para normalizar
	 * @return
	 * 				formato normalizado
	 */
	private static String getFormatoEncoder(String formato) {
		// A null format is saved with the TIFF codec.
		if (formato == null)
			return "tiff";

		// The comparison ignores case, so "JPG" and "jpg" both map to "jpeg".
		String formatoMinuscula = formato.toLowerCase();
		
		if (formatoMinuscula.equals("jpg"))
			return "jpeg";
		
		if (formatoMinuscula.equals("tif"))
			return "tiff";
		
		// The three extensions share the single "pnm" codec.
		if (formatoMinuscula.equals("ppm") || formatoMinuscula.equals("pgm") || formatoMinuscula.equals("pbm"))
			return "pnm";
		
		// Any other format is returned with its original casing, e.g. "PNG" stays "PNG".
		return formato;
	}

	/**
	 * Default field serialization is replaced. The pixels go through ImageIO as JPEG, which is
	 * lossy, so a round trip does not restore exact pixel values. An image that no JPEG writer
	 * takes (for example with alpha or 16-bit samples) is not written, and the write fails.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException	{
		if (!ImageIO.write(this, "jpeg", ImageIO.createImageOutputStream(out)))
			throw new IOException("No se puede codificar la imagen en JPEG");
    }
    
	/**
	 * Decodes the image from the stream and copies its pixels into this image with set(). The
	 * read fails if the stream holds no image that ImageIO can decode.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		RenderedImage leida = ImageIO.read(ImageIO.createImageInputStream(in));
		if (leida == null)
			throw new IOException("No se encuentra una imagen que decodificar");
        set(leida);
    }
}
