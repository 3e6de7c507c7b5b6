package com.bravatia.coolimaging.libreriaimagenes.interfaz;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorEscalado;
import com.sun.media.jai.widget.DisplayJAI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseListener;
import java.awt.image.RenderedImage;

import javax.media.jai.BorderExtender;
import javax.media.jai.Interpolation;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Componente JPanel compuesto por un DisplayJAI en el que aparece la imagen y un JLabel con su título. Si el DisplayJAI no puede imprimir su imagen completa
 * (porque ésta es de mayor tamaño), el JLabel con su nombre seguirá apareciendo.
 ***/
public class DisplayThumbnail extends JPanel
{
	 /** Serial identifier */
	private static final long serialVersionUID = 1L;
	/****************************
	 * ATRIBUTOS
	 ****************************/
	/** Componente visual que visualiza la imagen: DisplayJAI */
	protected DisplayJAI display;
	
	/** Título de la imagen: JLabel */
	protected JLabel titulo = null;
	
	/** Imagen escalada al alto límite a partir de la cual se creará el thumbnail */
	protected RenderedImage imagenLimite; 

	/** Miniatura obtenida a partir de la imagen */
	protected RenderedImage thumbnail; 

	/** Número entero que representa el ancho en píxeles del thumbnail */
	protected int ancho; 
	
	/** Número entero que representa el alto limite en píxeles del panel donde tiene que caber el thumbnail */
	protected int altoLimite; 
	
	/** Número entero que representa la altura en píxeles del thumbnail */
	protected int altoThumbnail; 
	
	/** Número entero que representa la altura en píxeles del componente */
	protected int alto; 
	
	/****************************
	 * CONSTRUCTORES
	 ****************************/
	
	
	/**
	 * Constructor base. Se pasa como parámetro la imagen a partir de la cual se creará el thumbnail, su título, el alto límite y el alto deseado.
	 * El ancho se calcula manteniendo la proporción de la imagen.
	 * @param imagen - imagen a partir de la cual se crea el thumbnail. No permitido valor null
	 * @param altoLimite - alto máximo en pixeles del thumbnail. No permitido valor <=0
	 * @param alto - altura en pixeles del thumbnail. No permitido valor <=0. Si supera altoLimite se usa altoLimite
	 * @param titulo - titulo a visualizar. Puede tener valor null para no visualizarlo en ningún momento
	 * @throws IllegalArgumentException - si imagen == null, o altoLimite o alto <= 0
	 */
	public DisplayThumbnail (RenderedImage imagen, int altoLimite, int alto, String titulo)
	{
		if (imagen == null)
			throw new IllegalArgumentException(com.bravatia.coolimaging.libreriaimagenes.interfaz.ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.DisplayThumbnail_illegalArgumentException_1);
		
		if (altoLimite <= 0)
			throw new IllegalArgumentException(com.bravatia.coolimaging.libreriaimagenes.interfaz.ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.DisplayThumbnail_illegalArgumentException_2);
		
		if (alto <= 0)
			throw new IllegalArgumentException(com.bravatia.coolimaging.libreriaimagenes.interfaz.ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.DisplayThumbnail_illegalArgumentException_3);
		
		this.display = new DisplayJAI();
		// Whenever the display changes size, the image is centred again, but only while it holds a
		// source.
		this.display.addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent e)
			{
				RenderedImage imagen = display.getSource();
				if (imagen != null)
					centrarImagen();
			}
		});
		
		//Inicializa parámetros
		this.setLayout(new BorderLayout());
		// Any height at or above altoLimite is clamped to altoLimite.
		this.alto = (alto >= altoLimite ? altoLimite : alto);
		// Multiplying before dividing keeps integer precision. A 640×480 image at height 120 gives
		// a width of 640·120/480 = 160.
		this.ancho = imagen.getWidth() * this.alto / imagen.getHeight();
		this.altoThumbnail = this.alto;
		this.altoLimite = altoLimite;
		
		//Obtiene la imagen a partir de la cual se creará el thumbnail
		this.imagenLimite = escalarImagen(imagen, this.altoLimite);
		
		//Obtiene thumbnail
		if (this.altoThumbnail >= this.altoLimite)
			this.thumbnail = this.imagenLimite;
		else
			this.thumbnail = escalarImagen(this.imagenLimite, this.altoThumbnail);
		// The thumbnail is always derived from imagenLimite, never straight from the image passed
		// in.
		this.display.set(this.thumbnail);
		this.add(display, BorderLayout.CENTER);
		
		//Añade el título (si lo hubiera)
		crearTitulo (titulo);
	}
	
	/**********************************************************************************************************
	 * PETICIONES DE CAMBIOS
	 **********************************************************************************************************/
	/**
	 * Cambia los parámetros del thumbnail: imagen, alto y título, y reajusta el componente
	 * @param imagen - nueva imagen. No permitido valor null. Para cambiar sólo el tamaño mejor utilizar el método {@link #setDimensiones(int)}
	 * @param alto - nueva altura en pixeles del thumbnail. Si supera el alto límite se usa éste
	 * @param titulo - nuevo titulo. Puede tener valor null y en ese caso no se visualizaria
	 */
	public void setParametros (RenderedImage imagen, int alto, String titulo)
	{
		this.alto = (alto >= this.altoLimite ? this.altoLimite : alto);
		this.ancho = imagen.getWidth() * this.alto / imagen.getHeight();
		this.altoThumbnail = this.alto;
		
		//Obtiene la imagen a partir de la cual se creará el thumbnail
		this.imagenLimite = this.escalarImagen(imagen, this.altoLimite);
		
		//Obtiene thumbnail
		if (this.altoThumbnail >= this.altoLimite)
			this.thumbnail = this.imagenLimite;
		else
			this.thumbnail = escalarImagen(this.imagenLimite, this.altoThumbnail);
		this.display.set(this.thumbnail);
		
		//Ajusta thumbnail y título en el panel
		this.removeAll();
		this.titulo = null;
		this.add(this.display, BorderLayout.CENTER);
		this.crearTitulo(titulo);
		
		//Centra el thumbnail dentro del panel
		this.centrarImagen();
		
		this.repaint();
	}
	
	/**
	 * Cambia la imagen a partir de la cual crea el thumbail, conservando sus anteriores dimensiones y título
	 * @param imagen - nueva imagen.No permitido valor null
	 */
	public void setImagen (RenderedImage imagen)
	{
		// ancho and alto are not recomputed here, so getPreferredSize keeps the previous size even
		// if the new image has another aspect ratio.
		this.imagenLimite = this.escalarImagen(imagen, this.altoLimite);
		// Unlike the other paths, this always rescales, even when altoThumbnail equals altoLimite.
		this.thumbnail = escalarImagen(this.imagenLimite, this.altoThumbnail);
		this.display.set(this.thumbnail);
		
		//Vuelve a centrar el thumbnail dentro del panel
		this.centrarImagen();
		
		this.repaint();
	}
	
	/**
	 * Cambia las dimensiones en pixeles del thumbnail
	 * @param alto - nuevos píxeles de alto. Si supera el alto límite se usa éste
	 */
	public void setDimensiones (int alto)
	{
		this.alto = (alto >= this.altoLimite ? this.altoLimite : alto);
		// The width follows the proportions of the thumbnail now shown. A 160×120 thumbnail
		// resized to height 60 gives 80.
		this.ancho = this.display.getSource().getWidth() * this.alto / this.display.getSource().getHeight();
		this.altoThumbnail = this.alto;
		
		if (this.altoThumbnail >= this.altoLimite)
			this.thumbnail = this.imagenLimite;
		else
			this.thumbnail = escalarImagen(this.imagenLimite, this.altoThumbnail);
		this.display.set(this.thumbnail);
		
		//Ajusta thumbnail y título en el panel
		this.removeAll();
		// Centring runs before layout, against the display's current size. The resize listener
		// centres it again once layout changes that size.
		this.centrarImagen();
		this.add(this.display, BorderLayout.CENTER);
		// The title is rebuilt from the old label's text, and crearTitulo adds its height to alto
		// again.
		if (titulo != null) this.crearTitulo(this.titulo.getText());
		
		this.repaint();
	}
		
	/**********************************************************************************************************
	 * ACCESSORS: setters y getters
	 **********************************************************************************************************/
	/**
	 * Obtiene el título del thumbnail
	 * @return titulo - cadena con el título del thumbnail, o null si no tiene título
	 */
	public String getTitulo ()
	{
		if (this.titulo != null)
			return this.titulo.getText();
		else
			return null;
	}
	
	/**
	 * Obtiene la imagen a partir de la cual se construyó el thumbanil
	 * @return imagen - imagen a partir de la cual se construyó el thumbnail
	 */
	public RenderedImage getImagenOriginal ()
	{
		// This is the image already scaled to altoLimite, not the one originally passed in.
		return this.imagenLimite;
	}
	
	/**
	 * Obtiene el propio thumbnail
	 * @return thumbnail - thumbnail obtenida
	 */
	public RenderedImage getImagenThubmnail ()
	{
		return this.thumbnail;
	}
	
	/**
	 * Sobrecarga el método getPreferredSize de modo que se devuelva el tamaño del thumbnail
	 * @return dimension - tamaño del thumbnail
	 */
	@Override
	public Dimension getPreferredSize ()
	{
		// alto includes the title's height when a title exists. ancho covers the thumbnail only.
		Dimension dimension = new Dimension(this.ancho, this.alto);
		return dimension;
	}
	
	/**********************************************************************************************************
	 * ESCUCHADOR DE EVENTOS DE RATON
	 **********************************************************************************************************/
	/**
	 * Aplica un escuchador de eventos de ratón sobre todos los elementos del thumbnail
	 * @param listener - escuchador de eventos de ratón a aplicar
	 */
	@Override
	public void addMouseListener (MouseListener listener)
	{
		// Child components receive their own mouse events, so the listener goes on each of them as
		// well. Only the title label that exists at this moment gets it.
		super.addMouseListener(listener);
		this.display.addMouseListener(listener);
		if (this.titulo != null)
			this.titulo.addMouseListener(listener);
	}
	
	/**********************************************************************************************************
	 * MÉTODOS AUXILIARES
	 * - escalarImagen		: reescala una imagen hasta conseguir un thumbnail del tamaño deseado
	 * - centrarImagen		: centra el thumbnail dentro del jComponent display
	 * - crearTitulo		: crea un nuevo título
	 **********************************************************************************************************/
	
	/**
	 * Función que escala la imagen hasta el alto indicado, aplicando el mismo factor en ambas direcciones para conservar la proporción
	 * @param imagen - imagen a reescalar. No permitido valor null
	 * @param alto - alto que se quiere dar a la imagen
	 * @return escalado - imagen escalada
	 */
	private RenderedImage escalarImagen (RenderedImage imagen, int alto)
	{
		//Obtiene factor de escalado para ajustar la imagen
		int altoOriginal = imagen.getHeight();
		// The factor is original height over target height. Scaling 480 down to 120 gives 4, and
		// the operator receives 1/4 = 0.25.
		float factorEscaladoY = (float)altoOriginal/alto;
		float factorEscaladoX = factorEscaladoY;
		// X and Y hold the same value, so the max is that value and the aspect ratio is kept.
		float factorEscalado = Math.max(factorEscaladoX, factorEscaladoY);
		
		//Compone el conjunto de parámetros para crear la nueva subimagen
		ConjuntoParametroOperador parametros = new  ConjuntoParametroOperador();
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_IMAGEN_FUENTE, new Imagen(imagen, true)));
		// The same reciprocal factor is used on both axes.
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_FACTOR_ESCALADO_X, 1/factorEscalado));
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_FACTOR_ESCALADO_Y, 1/factorEscalado));
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_METODO_BORDE, BorderExtender.createInstance(BorderExtender.BORDER_ZERO)));
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_METODO_INTERPOLACION, Interpolation.getInstance(Interpolation.INTERP_BICUBIC_2)));
		
		//Crea la imagen escalada y la devuelve
		OperadorEscalado operador = new OperadorEscalado(parametros);
		RenderedImage escalado = (RenderedImage)operador.operar();
		
		return escalado;
	}
	
	/**
	 * Justifica la imagen en el componente display de manera que siempre se visualice su parte central
	 */
	private void centrarImagen()
	{
		// Centring offset: a 200-wide display with a 160-wide image gives origin 20. A 100-wide
		// display gives -30, which shows the central part of the image.
		this.display.setOrigin((this.display.getWidth() - this.display.getSource().getWidth()) / 2,
		 (this.display.getHeight() - this.display.getSource().getHeight()) / 2);
	}
	
	/**
	 * Crea un nuevo título para en el thumbnail (si es necesario) y ajusta la altura del componente para incluirlo
	 * @param titulo - nuevo título para el thumbnail. Puede tener valor null, y en ese caso no se crea título
	 */
	private void crearTitulo (String titulo)
	{
		if (titulo != null)
		{
			// A new label is created on each call. This only runs when the text is not null.
			this.titulo = new JLabel();
			this.titulo.setText(titulo);
			this.titulo.setHorizontalAlignment(SwingConstants.CENTER);
			this.titulo.setVerticalAlignment(SwingConstants.TOP);
			this.add(this.titulo, BorderLayout.SOUTH);
			// The component height becomes the thumbnail plus the label, for example 120 + 16 =
			// 136.
			this.alto = this.altoThumbnail + this.titulo.getPreferredSize().height;
		}
	}
}
