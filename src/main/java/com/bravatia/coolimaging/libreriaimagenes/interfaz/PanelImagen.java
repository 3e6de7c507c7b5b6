package com.bravatia.coolimaging.libreriaimagenes.interfaz;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Componente JScrollPane permite visualizar una imagenCompuesta a traves del objeto DisplayJAI. Además permite reestablecer la imagenCompuesta (mediante el
 * método setImagen()), el cual se visualizan con las mismas propiedades de visualización que la anterior (el mismo ROI, zoom, píxeles seleccionados, etc).
 ***/
public class PanelImagen extends JScrollPane
{
	
	//--------------------------------------------------------------------------------
	// Serial Version UID
	//--------------------------------------------------------------------------------
	private static final long serialVersionUID = 2574764745892900351L;

	/***************************************
	 * ATRIBUTOS                           *
	 ***************************************/
	
	/** DisplayJAI sobre el cual se visualiza la imagenCompuesta. No permitido valor null */
	protected DisplayJAIConGraficos display;
	
	/** imagenCompuesta a visualizar. No permitido valor null */
	protected Imagen imagen;

	/***************************************
	 * CONSTANTES                          *
	 ***************************************/

	/** Divisor del tamaño de la imagen que determina el incremento de las barras de scroll */
	protected static final int FACTOR_MOVIMIENTO = 20;
	
	
	/***************************************
	 * CONSTRUCTORES                       *
	 ***************************************/

	/**
	 * Constructor que recibe la imagenCompuesta a visualizar a través del objeto DisplayJAI. Las barras de scroll son montadas con un escalado de un
	 * veinteavo del tamaño de la imagenCompuesta.
	 * @param imagen - imagenCompuesta a visualizar a través del objeto DisplayJAI. No permitidoe valor null
	 * @throws IllegalArgumentException - si imagenCompuesta == null
	 */
	public PanelImagen (Imagen imagen)
	{
		// The first argument is the vertical policy and the second the horizontal one.
		super (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		if (imagen == null)
			throw new IllegalArgumentException(com.bravatia.coolimaging.libreriaimagenes.interfaz.ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.PanelImagen_illegalArgumentException_1);

		//Ajusta las barras de scroll. Calibra ambas al factor de movimiento
		this.getVerticalScrollBar().setUnitIncrement(imagen.getHeight()/FACTOR_MOVIMIENTO);
		// One scroll step is a twentieth of the image, so an 800-wide image scrolls 40 pixels per
		// click. Images under 20 pixels get a step of 0.
		this.getHorizontalScrollBar().setUnitIncrement(imagen.getWidth()/FACTOR_MOVIMIENTO);
		
		//Le pasa el display de la imagenCompuesta al viewport del panel que será rodeado por las barras de scroll
		this.imagen = imagen;
		// The image was checked above, so the display always starts with a non-null image.
		this.display = new DisplayJAIConGraficos(imagen);
		this.setViewportView(display);
	}
	
	/***************************************
	 * METODOS PARA PETICIONES DE CAMBIOS  *
	 ***************************************/
	
	/**
	 * Cambia la imagenCompuesta almacenada por DisplayJAI. Si se pide conservar la posición, la vista se coloca de modo que el centro
	 * visible se corresponda proporcionalmente con el de la imagen anterior; en otro caso se coloca en el origen
	 * @param imagen - nueva imagenCompuesta. No permitido valor null
	 * @param conservarPosicion - indica si se conserva la posición de la vista
	 * @throws IllegalArgumentException - si imagenCompuesta == null
	 */
	public void setImagen (Imagen imagen, boolean conservarPosicion)
	{
		if (imagen == null)
			throw new IllegalArgumentException(com.bravatia.coolimaging.libreriaimagenes.interfaz.ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.PanelImagen_illegalArgumentException_1);
		
		// Origin (0,0) is used when the position is not kept.
		int centroX = 0;
		int centroY = 0;
		int anchuraInicial = this.imagen.getWidth();
		int alturaInicial = this.imagen.getHeight();
		int origenX = 0;
		int origenY = 0;
		
		//Obtiene las coordenadas actuales del centro, origen y dimensiones actuales
		if (conservarPosicion && this.imagen != null)
		{
			//Obtiene los nuevos parámetros de visualización
			centroX = getHorizontalScrollBar().getValue() + (getViewport().getWidth()/2);
			// The visible centre in view coordinates is the scroll value plus half the viewport.
			centroY = getVerticalScrollBar().getValue() + (getViewport().getHeight()/2);
			anchuraInicial = this.imagen.getWidth();
			alturaInicial = this.imagen.getHeight();
			
			//Las nuevas coordenadas x' = x*(ancho'/ancho), y' = y*(alto'/alto)
			float factorAncho = (float)imagen.getWidth()/(float)anchuraInicial;
			float factorAlto = (float)imagen.getHeight()/(float)alturaInicial;
			// The old centre is mapped proportionally. Old width 1000, new width 500, viewport 200
			// and scroll 300 give a centre of 400, which maps to 200, so the origin is 200 − 100 =
			// 100.
			origenX = (int)((float)centroX * factorAncho) - (getViewport().getWidth()/2);
			origenY = (int)((float)centroY * factorAlto) - (getViewport().getHeight()/2);
		}
		
		//Cambia la imagenCompuesta por la nueva y reconstruye la barra de vista
		this.imagen = imagen;
		this.display.set(this.imagen);
		
		//Crea y coloca en la vista la vista correspondiente al origen y tamaño calculado
		JViewport viewPort = new JViewport();
		viewPort.setView(display);
		// Negative origins are clamped to 0. No upper bound is applied.
		viewPort.setViewPosition(new Point(origenX < 0 ? 0 : origenX, origenY < 0 ? 0 : origenY));
		
		// A new viewport replaces the old one instead of the old one being moved.
		this.setViewport(viewPort);
	}
	
	/**
	 * Cambia la imagenCompuesta almacenada por DisplayJAI. La nueva imagenCompuesta se visualiza con el viewport (parte de al imagenCompuesta) cuyo origen es el punto
	 * recibido
	 * @param imagen - nueva imagenCompuesta. No permitido valor null
	 * @param origenVista - punto origen de la vista. No permitido valor null
	 * @throws IllegalArgumentException - si imagenCompuesta == null o origenVista == null
	 */
	public void setImagen (Imagen imagen, Point origenVista)
	{
		if (imagen == null)
			throw new IllegalArgumentException(com.bravatia.coolimaging.libreriaimagenes.interfaz.ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.PanelImagen_illegalArgumentException_1);
		if (origenVista == null)
			throw new IllegalArgumentException(com.bravatia.coolimaging.libreriaimagenes.interfaz.ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.PanelImagen_illegalArgumentException_2);
		
		//Cambia la imagenCompuesta por la nueva y reconstruye la barra de vista
		this.imagen = imagen;
		this.display.set(this.imagen);
		
		//Crea y coloca en la vista el tamaño especificado
		JViewport viewPort = new JViewport();
		viewPort.setView(display);
		// The point is used as given, without clamping.
		viewPort.setViewPosition(origenVista);
		
		this.setViewport(viewPort);
	}

	
	/**
	 * Cambia la imagenCompuesta almacenada por DisplayJAI y recalibra las barras de scroll al tamaño de la nueva imagenCompuesta
	 * @param imagen - nueva imagenCompuesta. No permitido valor null
	 * @throws IllegalArgumentException - si imagenCompuesta == null
	 */
	public void setImagen (Imagen imagen)
	{
		if (imagen == null)
			throw new IllegalArgumentException(com.bravatia.coolimaging.libreriaimagenes.interfaz.ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.PanelImagen_illegalArgumentException_1);

		//Cambia la imagenCompuesta por la nueva
		this.imagen = imagen;
		this.display.set(this.imagen);
		
		//Reconstruye la barra de vista para la nueva imagenCompuesta
		setViewportView(display);
		
		//Calibra ambas al factor de movimiento
		this.getVerticalScrollBar().setUnitIncrement(imagen.getHeight()/FACTOR_MOVIMIENTO);
		// Step sizes are recalibrated only in this overload. The other setImagen methods keep the
		// old steps.
		this.getHorizontalScrollBar().setUnitIncrement(imagen.getWidth()/FACTOR_MOVIMIENTO);
	}

	/***************************************
	 * ACCESSORS                           *
	 ***************************************/
	
	/**
	 * Devuelve la imagenCompuesta contenida por el objeto display de la clase.
	 * @return imagenCompuesta - contenida por la clase. Puede ser null
	 */
	public Imagen getImagen ()
	{
		// This reads the display's source rather than the imagen field.
		return (Imagen)display.getSource();
	}

	/**
	 * Sobrecarga el método getPreferredSize de modo que se devuelva el tamaño preferido del display de la imagenCompuesta.
	 * @return dimension - tamaño de la imagenCompuesta
	 */
	@Override
	public Dimension getPreferredSize ()
	{
		// Delegating to the display makes the scroll pane ask for the image's size.
		return display.getPreferredSize();
	}
}
