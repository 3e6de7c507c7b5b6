package com.bravatia.coolimaging.libreriaimagenes.interfaz;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.media.jai.ROI;
import javax.swing.JViewport;

/**
 * Componente JScrollPane permite visualizar una imagenCompuesta a traves del objeto DisplayJAIConGraficos. Además permite reestablecer la imagenCompuesta (mediante el
 * método setImagen()), el cual se visualiza con las mismas propiedades de visualización que la anterior (el mismo ROI, zoom, píxeles seleccionados, etc).
 ***/
public class PanelImagenConGraficos extends PanelImagen
{

	//--------------------------------------------------------------------------------
	// Serial Version UID
	//--------------------------------------------------------------------------------
	private static final long serialVersionUID = -2651708854367675492L;

	/***************************************
	 * CONSTRUCTORES                       *
	 ***************************************/

	/**
	 * Constructor que recibe la imagenCompuesta a visualizar a través del objeto DisplayJAIConGraficos.
	 * @param imagen - imagenCompuesta a visualizar. No permitidoe valor null
	 * @throws IllegalArgumentException - si imagenCompuesta == null
	 */
	public PanelImagenConGraficos (Imagen imagen) {
		//Llama a constructor de la clase padre
		super(imagen);
	}
	

	/***************************************
	 * METODOS PARA PETICIONES DE CAMBIOS  *
	 ***************************************/

	/**
	 * Inserta un punto de modo que es superimpuesto a la imagenCompuesta
	 * @param punto - punto a insertar. No permitido valor null
	 */
	public void insertarPunto (Point punto)
	{
		this.display.insertarPunto(punto);
	}
	
	/**
	 * Elimina los puntos superimpuestos a la imagenCompuesta
	 */
	public void eliminarPuntos ()
	{
		this.display.eliminarPuntos();
	}
	
	/**
	 * Obtiene los puntos superpuestos sobre la imagenCompuesta
	 * @return puntos - puntos superpuestos sobre la imagenCompuesta
	 */
	public Vector<Point> getPuntos ()
	{
		return this.display.getPuntos();
	}
	
	/**
	 * Cambia los puntos superpuestos sobre la imagenCompuesta por los recibidos por parámetro
	 * @param puntos - nuevos puntos superpuestos. No permitido valor null
	 */
	public void setPuntos (Vector<Point> puntos)
	{
		this.display.setPuntos(puntos);
	}

	/**
	 * Método que indica que se debe visualizar el rectángulo de ajuste (consecuente con una transformación geométrica)
	 * @param rectangulo - rectangulo
	 */
	public void setRectanguloAjuste (Rectangle rectangulo)
	{
		this.display.setRectanguloAjuste(rectangulo);
	}
	
	/**
	 * Indica que se dejó de aplicar transformaciones geométricas y, por tanto, se elimina el rectángulo de ajuste
	 */
	public void eliminarRectanguloAjuste ()
	{
		this.display.eliminarRectanguloAjuste();
	}

	/**
	 * Obtiene el rectangulo de ajuste
	 * @return getRectanguloAjuste - rectángulo de ajuste a la imagenCompuesta
	 */
	public Rectangle getRectanguloAjuste ()
	{
		return this.display.getRectanguloAjuste();
	}
	
	/**
	 * Establece el ROI que se debe visualizar sobre la imagen
	 * @param ROI - ROI a visualizar
	 */
	public void setROI (ROI ROI)
	{
		this.display.setROI(ROI);
	}
	
	/**
	 * Elimina el ROI de la imagen (quitará el ROI dibujado)
	 */
	public void eliminarROI ()
	{
		this.display.eliminarROI();
	}
	
	/**
	 * Método que permite aplicar recalcular el Display despues de que se haya aplicado el zoom
	 * @param factorZoom - el nuevo factor de zoom. El factor de zoom por defecto es 1 (0% de amplificación) lo que significaría una visualización de
	 * la imagen a tamaño original. Valores <1 implicaría una reducción de la imagen, valores >1 una ampliación.
	 * @param origenVista - punto origen de la vista
	 * @throws IllegalArgumentException - si factorZoom <= 0
	 */
	public void setFactorZoom (float factorZoom, Point origenVista)
	{
		// The viewport is replaced only after the zoom call, so if that call throws, the view is
		// left as it was.
		this.display.setFactorZoom(factorZoom);
		
		//Crea y coloca en la vista el tamaño especificado
		JViewport viewPort = new JViewport();
		viewPort.setView(this.display);
		viewPort.setViewPosition(origenVista);
		this.setViewport(viewPort);
	}
	
	/**
	 * Aplica un nuevo factor de zoom, conservando opcionalmente el centro de la vista de forma proporcional
	 * @param factorZoom - el nuevo factor de zoom
	 * @param conservarPosicion - indica si se conserva la posición de la vista
	 * @throws IllegalArgumentException - si factorZoom <= 0
	 */
	public void setFactorZoom (float factorZoom, boolean conservarPosicion)
	{
		int centroX = 0;
		int centroY = 0;
		// The size at the current zoom must be read before the zoom changes at the call below.
		int anchuraInicial = (int)(this.imagen.getWidth() * this.display.getFactorZoom());
		int alturaInicial = (int)(this.imagen.getHeight() * this.display.getFactorZoom());
		int origenX = 0;
		int origenY = 0;
		
		//Obtiene las coordenadas actuales del centro, origen y dimensiones actuales
		if (conservarPosicion && this.imagen != null)
		{
			//Obtiene los nuevos parámetros de visualización: se supone que el punto central de la vista permanece
			centroX = getHorizontalScrollBar().getValue() + (getViewport().getWidth()/2);
			// Scroll values are still in the old scale here, which is why the centre is taken
			// before the zoom is set.
			centroY = getVerticalScrollBar().getValue() + (getViewport().getHeight()/2);
			
			//Las nuevas coordenadas x' = x*(ancho'/ancho), y' = y*(alto'/alto)
			float factorAncho = (this.imagen.getWidth() * factorZoom) / (float)anchuraInicial;
			float factorAlto = (this.imagen.getHeight() * factorZoom) / (float)alturaInicial;
			origenX = (int)((float)centroX * factorAncho) - (getViewport().getWidth()/2);
			origenY = (int)((float)centroY * factorAlto) - (getViewport().getHeight()/2);
		}
		
		//Se setea el zoom
		this.display.setFactorZoom(factorZoom);
		
		//Crea y coloca en la vista la vista correspondiente al origen y tamaño calculado
		JViewport viewPort = new JViewport();
		viewPort.setView(this.display);
		// Negative origins are clamped to 0, and a new viewport replaces the old one.
		viewPort.setViewPosition(new Point(origenX < 0 ? 0 : origenX, origenY < 0 ? 0 : origenY));
		
		this.setViewport(viewPort);
	}
	
}
