package com.bravatia.coolimaging.libreriaimagenes.interfaz;

import com.sun.media.jai.widget.DisplayJAI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;

/**
 * Componente derivado de DisplayJAI con la capacidad de visualizar una imagen aplicándole un factor de zoom.
 ***/
public class DisplayJAIConZoom extends DisplayJAI
{
 /** Serial identifier */
	private static final long serialVersionUID = 1L;
	/****************************
	 * ATRIBUTOS
	 ****************************/

	/** Factor de zoom: float. No permitiente valores de zoom negativos */
	protected float factorZoom = 1;
	
	/** Transfomación afín en escala acorde al zoom */
	protected AffineTransform transformacionZoom;
	
	/** Transformación afín acorde al zoom y la posición */
	protected AffineTransform transformacionTraslacion;
	
	/****************************
	 * CONSTRUCTORES
	 ****************************/
		
	/**
	 * Constructor base. Visualiza la imagen RenderedImage recibida  a través del coponente com.sun.media.jai.widget.DisplayJAI
	 * @param imagen - imagen a visualizar. No permitido en general valor null
	 */
	public DisplayJAIConZoom (RenderedImage imagen)
	{
		//Llama al contructor de la clase padre
		super(imagen);
		//Inicializa el zoom y las transformaciones acorde al mismo
		transformacionZoom = AffineTransform.getScaleInstance(factorZoom, factorZoom);
		// The translation is built first and the zoom is concatenated onto it, so scaling runs
		// before the shift. With zoom 2, left inset 5 and minX 0, image x = 10 lands at 5 + 10·2 =
		// 25.
		transformacionTraslacion = AffineTransform.getTranslateInstance(this.getInsets().left + imagen.getMinX(), 
				this.getInsets().top + imagen.getMinY());
		transformacionTraslacion.concatenate(transformacionZoom);
	}
	
	/**********************************************************************************************************
	 * MÉTODOS AUXILIARES:
	 * - paintComponent				: dibuja la imagen acorde al factor de zoom
	 **********************************************************************************************************/
	
	/**
	 * Redibuja el componente, pintando el fondo y la imagen escalada según el factor de zoom
	 */
	public void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		RenderedImage imagen = this.getSource();
		// With no source image nothing is painted, not even the background.
		if (imagen != null)
		{
			g2d.setColor(this.getBackground());
			// Clears the whole clip first, so that with zoom below 1 the area outside the smaller
			// image keeps no earlier drawing.
			g2d.fill(g2d.getClipBounds());
			// Painting uses the scale alone, so the image's top-left corner is drawn at component
			// (0,0).
			g2d.drawRenderedImage(imagen, transformacionZoom);
		}
	}
	
	/**********************************************************************************************************
	 * ACCESSORS: setters y getters
	 **********************************************************************************************************/
	/**
	 * Ajusta el factor de zoom de acuerdo al parámetro recibido. Un valor de zoom 1 (defaul) indicaría una visualización de la imagen a tamaño original.
	 * Valores >1 indicarián ampliaciones de la imagen, valores < 1  indicarián reducciones de la misma de acuerdo al factor indicado
	 * @param factorZoom - nuevo factor de zoom
	 * @throws IllegalArgumentException - si factorZoom <= 0
	 */
	public void setFactorZoom (float factorZoom)
	{
		// Zero would collapse the image to nothing and a negative value would mirror it. The check
		// runs before any field is changed, so a rejected value leaves the old zoom in place.
		if (factorZoom <= 0)
			throw new IllegalArgumentException(com.bravatia.coolimaging.libreriaimagenes.interfaz.ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.DisplayJAIConZoom_illegalArgumentException_1);
		
		this.factorZoom = factorZoom; //Como es primitivo se produce una copia (no se alija la referencia)
		this.transformacionZoom = AffineTransform.getScaleInstance(factorZoom, factorZoom);
		this.transformacionTraslacion = AffineTransform.getTranslateInstance(this.getInsets().left + this.getSource().getMinX(), 
				this.getInsets().top + this.getSource().getMinY());
		this.transformacionTraslacion.concatenate(transformacionZoom);
	}
	
	/**
	 * Devuelve el factor de zoom. Valor por defecto 1
	 * @return factorZoom - float que indica factor de zoom
	 */
	public float getFactorZoom ()
	{
		return this.factorZoom; //Como es primitivo se produce un copia (no se alija la referencia)
	}
	
	/**
	 * Sobrecarga el método getPreferredSize de modo que se devuelva el tamaño de la imagen acorde al tamaño del zoom.
	 * @return dimension - nuevo tamaño de la imagen acorde con el zoom
	 *				
	 */
	@Override
	public Dimension getPreferredSize ()
	{
		RenderedImage imagen = this.getSource();
		// The cast truncates. A 333-pixel width at zoom 1.5 gives 499.5, which becomes 499.
		Dimension dimension = new Dimension((int)(imagen.getWidth() * this.factorZoom), (int)(imagen.getHeight() * this.factorZoom));

		return dimension;
	}
}
