package com.bravatia.coolimaging.libreriaimagenes.interfaz;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.image.RenderedImage;
import java.util.Vector;

import javax.media.jai.ROI;
import javax.media.jai.ROIShape;

/** Permite mostrar una imagen y dibujar elementos gráficos polígonos y rectángulos sobre ella
 * Ver: {@link DisplayJAIConZoom} */
public class DisplayJAIConGraficos extends DisplayJAIConZoom {

	// ---------------------------------------------------------------------------------------------------------------------------------
	// --------------------------------------------------- Parámetros privados ---------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	private static final long serialVersionUID = -2384259591264890178L;

	/** Vector de puntos que conforma el polígono que se muestra sobre la imagen */
	protected Vector<Point> puntos;
	
	/** Punto dibujado más superior */
	protected Point puntoMasArriba;
	/** Punto dibujado más inferior */
	protected Point puntoMasAbajo;
	/** Punto dibujado más hacia la izquierda */
	protected Point puntoMasIzquierda;
	/** Punto dibujado más hacia la derecha */
	protected Point puntoMasDerecha;
	
	/** Rectángulo que se muestra sobre la imagen */
	protected Rectangle rectanguloAjuste;
	
	/** Región de interés que se muestra en la imagen */
	protected ROI ROI;
	
	/** Longitud de la cruceta para marcar los puntos */
	private final static int LC = 3;
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// ---------------------------------------------------- Constructores --------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Constructor que muestra la imagen indicada, sin elementos gráficos
	 */
	public DisplayJAIConGraficos(RenderedImage imagen) {
		// inicializar runs after super, so puntos is an empty vector rather than null once
		// construction ends. paintComponent and eliminarPuntos call puntos.size() without a null
		// check.
		super(imagen);
		
		inicializar(imagen);
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------------ Puntos dibujados ---------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/** Insertar el punto p en la lista de puntos del polígono. Se encarga de
	 * actualizar los puntos más extremos de forma dinámica*/
	public void insertarPunto(Point p) {
		// A null point is rejected before the list or the extremes change.
		if (p == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.DisplayJAIConGraficos_illegalArgumentException_1);
		
		// Insertar el punto
		puntos.add(p);
	
		// Actualizar los puntos más extremos
		if (puntoMasArriba == null) {
			// A null puntoMasArriba marks an empty polygon, so the first point becomes all four
			// extremes.
			puntoMasAbajo = p;
			puntoMasArriba = p;
			puntoMasDerecha = p;
			puntoMasIzquierda = p;
		} else {
			// The comparisons are strict, so on a tie the earlier point stays as the extreme.
			if (p.getX() > puntoMasDerecha.getX())
				puntoMasDerecha = p;
			
			if (p.getX() < puntoMasIzquierda.getX())
				puntoMasIzquierda = p;
			
			// Screen y grows downward, so the larger y is the lower point.
			if (p.getY() > puntoMasAbajo.getY()) 
				puntoMasAbajo = p;
			
			if (p.getY() < puntoMasArriba.getY())
				puntoMasArriba = p;
		}
		
		// Repintar sólo la región del nuevo polígono
		repintarNuevoPunto();
	}
	
	/** Borrar todos los puntos del polígono */
	public void eliminarPuntos() {
		// Borrar todos los puntos
		if (puntos.size() > 0) {
			// The extremes are still set here on purpose. repintarRegionPoligono uses them to size
			// the area to erase, so they are only cleared afterwards.
			puntos.clear();
			
			// Repintar sólo la región del polígono borrado
			repintarRegionPoligono();

			// Puntos más extremos
			puntoMasAbajo = null;
			puntoMasArriba = null;
			puntoMasDerecha = null;
			puntoMasIzquierda = null;
		}
	}

	/** Obtener la lista de puntos que se muestran en el polígono */
	public Vector<Point> getPuntos() {
		// Returns the live vector. Changes made through it skip the extreme tracking and the
		// repaint.
		return puntos;
	}

	/** Establecer los puntos del polígono */
	public void setPuntos(Vector<Point> puntos) {
		if (puntos == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.DisplayJAIConGraficos_illegalArgumentException_2);
		
		// An empty list only clears the current points, and this.puntos keeps its own vector. A
		// non-empty list is adopted by reference: the old area is repainted with the old extremes,
		// then the extremes are recomputed and the new area is repainted.
		if (puntos.size() == 0) {
			// Borrar todos los puntos que tuviera
			if (this.puntos.size() > 0) {
				this.puntos.clear();
				
				// Repintar la región del polígono borrado
				repintarRegionPoligono();
				
				// Puntos más extremos
				puntoMasAbajo = null;
				puntoMasArriba = null;
				puntoMasDerecha = null;
				puntoMasIzquierda = null;
			}
		} else {
			// Cargar los puntos al atributo
			this.puntos = puntos;

			// Borrar el área del polígono (si lo hubiera)
			if (puntoMasAbajo != null)
				repintarRegionPoligono();
			
			// Obtener los puntos más extremos
			obtenerPuntosExtremos();

			// Pintar los puntos
			repintarRegionPoligono();
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------------  Rectángulo de ajuste ----------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------

	/** Establecer el rectangulo de ajuste en rectangulo */
	public void setRectanguloAjuste(Rectangle rectangulo) {
		if (rectangulo == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.DisplayJAIConGraficos_illegalArgumentException_3);
		
		// Only the first rectangle is assigned and repainted here. Later ones go through
		// repintarRectanculos, which stores the new rectangle on every path.
		if (rectanguloAjuste == null) {
			// Asignar el nuevo rectangulo
			rectanguloAjuste = rectangulo;
			
			// Repintar el rectangulo de ajuste
			repaint(rectanguloAjuste);
		} else {
			repintarRectanculos(rectanguloAjuste, rectangulo);
		}
	}
	
	/** Eliminar el rectángulo de ajuste actual */
	public void eliminarRectanguloAjuste() {
		if (rectanguloAjuste != null) {
			// The field is nulled before the repaint so paintComponent no longer draws it. The
			// local copy keeps the bounds for the repaint area.
			Rectangle rectanguloAjuste = this.rectanguloAjuste;
			this.rectanguloAjuste = null;
			repaint(rectanguloAjuste.x, rectanguloAjuste.y, rectanguloAjuste.width + 1, rectanguloAjuste.height + 1);
		}
	}
	
	/** Devolver el rectángulo de ajuste que se encuentra actualmente en la imagen */
	public Rectangle getRectanguloAjuste() {
		return rectanguloAjuste;
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// -------------------------------------------  Región de interés (ROI) ----------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	public void setROI(ROI ROI) {
		if (ROI == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.DisplayJAIConGraficos_illegalArgumentException_4);
		
		// Obtener el contorno de la ROI
		Shape contorno = ROI.getAsShape();
		
		// Imagen
		RenderedImage imagen = getSource();
		
		// Rectángulo que une la imagen
		Area AreaInvertida = new Area(new Rectangle((int)(imagen.getMinX()  * factorZoom), 
													(int)(imagen.getMinY()  * factorZoom),
													(int)(imagen.getWidth() * factorZoom), 
													(int)(imagen.getHeight()* factorZoom)));
		
		// A este rectángulo se le quita el área de la ROI
		AreaInvertida.subtract(new Area(contorno));
		
		// The stored ROI is inverted: the image bounds scaled by factorZoom, minus the given
		// contour. The tint therefore covers everything outside the region. For example, a 100x50
		// image at the origin with factorZoom 2 gives a 200x100 rectangle.
		this.ROI = new ROIShape(AreaInvertida);
		repaint();
	}
	
	/**
	 * Repaints only when a ROI was set.
	 */
	public void eliminarROI() {
		if (ROI != null) {
			ROI = null;
			repaint();
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// -------------------------------------------------  Dibujar elementos ----------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public void paintComponent(Graphics g) {
		// Dibujar la imagen
		super.paintComponent(g);
		
		// Cambiar el contexto gráfico a Graphics2D
		Graphics2D g2d = (Graphics2D)g; 
		
		// The polygon is drawn first, then the rectangle, then the ROI. The last two use alpha 100
		// of 255, so what lies beneath stays visible.
		if (puntos.size() > 0)		// Dibuja los puntos que le han añadido
			dibujarPoligono(g2d, puntos);
		
		if (rectanguloAjuste != null)		// Dibuja el rectangulo
			dibujarRectanguloAjuste(g2d, rectanguloAjuste);

		if (ROI != null)		// Dibuja la ROI
			dibujarROI(g2d, ROI);
	}
	
	/** Dibujar un punto (con la cruceta) en la pantalla */
	private void dibujarPunto(Graphics2D g2d, Point p) {
		// Dibujar una cruceta de LC píxeles de largo
		// Cruceta en x
		g2d.drawLine( ((int)p.getX()-LC), (int)p.getY(), ((int)p.getX()+LC), (int)p.getY());
		// Cruceta en y
		g2d.drawLine((int)p.getX(), ((int)p.getY()-LC), (int)p.getX(), ((int)p.getY()+LC));	
	}
	
	/** Dibuja una linea entre origen y destino */
	private void dibujarLinea(Graphics2D g2d, Point origen, Point destino) {
		g2d.drawLine((int)origen.getX(), (int)origen.getY(), (int)destino.getX(), (int)destino.getY());
	}
	
	/** Dibujar el rectángulo de ajuste */
	private void dibujarRectanguloAjuste(Graphics2D g2d, Rectangle rectangulo) {
		g2d.setColor(new Color(142, 182, 244, 100));
		g2d.fillRect(rectangulo.x, rectangulo.y, rectangulo.width, rectangulo.height);
	}

	/** Dibujar la ROI actual de la imagen */
	private void dibujarROI(Graphics2D g2d, ROI ROI) {
		g2d.setColor(new Color(227, 45, 200, 100));
		// Fills the stored field's shape, which is the inverted area built in setROI.
		g2d.fill(this.ROI.getAsShape());
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// ---------------------------------------------------- Métodos privados -----------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/** Inicializar la clase (utilizados para parametros internos como puntos (Vectors)*/
	private void inicializar(RenderedImage imagen) {
		// Inicializar elementos internos
		puntos 				= new Vector<Point>();

		puntoMasAbajo 		= null;
		puntoMasArriba 		= null;
		puntoMasDerecha 	= null;
		puntoMasIzquierda 	= null;
		
		rectanguloAjuste 	= null;
		
		ROI					= null;
	}
	
	/** Obtener los puntos más extremos */
	private void obtenerPuntosExtremos() {
		if (puntos.size() == 0) {
			puntoMasAbajo 		= null;
			puntoMasArriba 		= null;
			puntoMasDerecha 	= null;
			puntoMasIzquierda 	= null;
		}
		
		// These hold the indexes of the extreme points. Starting at 0 makes the first point the
		// default for each. With strict comparisons the earliest point wins ties. For example,
		// (5,5), (2,9), (7,1) give r=2, l=1, b=1, t=2.
		int r = 0; int l = 0; int b = 0; int t = 0;
		int masAbajo, masArriba, masDcha, masIzda;
		masAbajo = masArriba = (int)puntos.get(0).getY();
		masIzda = masDcha  = (int)puntos.get(0).getX();
		
		for (int i = 1; i < puntos.size(); ++i) {
			int x = (int)puntos.get(i).getX();
			int y = (int)puntos.get(i).getY();
			
			if (x > masDcha) {
				r = i;
				masDcha = x;
			}
			
			if (x < masIzda) {
				l = i;
				masIzda = x;
			}
			
			if (y > masAbajo) {
				b = i;
				masAbajo = y;
			}
			
			if (y < masArriba) {
				t = i;
				masArriba = y;
			}
		}
			
		// Stores the list's own Point objects, not copies.
		puntoMasAbajo 		= puntos.get(b);
		puntoMasArriba 		= puntos.get(t);
		puntoMasDerecha 	= puntos.get(r);
		puntoMasIzquierda 	= puntos.get(l);
	}
	 
	/** Repintar la región que ocupa el polígono actual, delimitada por sus puntos más extremos */
	private void repintarRegionPoligono() {	
		// Extremos de la región
		Point puntoSuperiorIzquierda = new Point((int)puntoMasIzquierda.getX(), (int)puntoMasArriba.getY());
		// The box spans the extremes plus LC on each side for the crosses, and +1 because both end
		// pixels are included. With left x 10, right x 20 and LC 3, it starts at 7 and is 17 wide,
		// covering 7 to 23.
		Point puntoInferiorDerecha = new Point((int)puntoMasDerecha.getX(), (int)puntoMasAbajo.getY());

		// Repintar la parte del polígono existente
		repaint( ((int)puntoSuperiorIzquierda.getX()-LC), ((int)puntoSuperiorIzquierda.getY()-LC), // Punto más a la izquierda y más superior
			     ((int)puntoInferiorDerecha.getX() - (int)puntoSuperiorIzquierda.getX() + (2*LC) + 1),  // Anchura de la región por el punto más a la derecha menos el punto más a la izquierda
			     ((int)puntoInferiorDerecha.getY() - (int)puntoSuperiorIzquierda.getY() + (2*LC) + 1)); // Altura de la región por el punto menor menos el punto mayor
	}
	
	/** Repintar sólo las regiones de los segmentos afectados por el último punto añadido */
	private void repintarNuevoPunto() {
		// Con menos de tres puntos se repinta la región completa del polígono
		if (puntos.size() < 3) {
			// With one or two points there is no closing edge yet, so the whole bounding box is
			// repainted.
			repintarRegionPoligono();
			return;
		}
		
		Point ultimo = puntos.get(puntos.size() - 1);
		Point penultimo = puntos.get(puntos.size() - 2);
		Point primero = puntos.get(0);
		
		// This box is the old closing edge, first to penultimate, which is no longer drawn once a
		// point is added.
		int xMasIzquierda = primero.x < penultimo.x ? primero.x : penultimo.x;
		int xMasDerecha = primero.x > penultimo.x ? primero.x : penultimo.x;
		int yMasArriba = primero.y < penultimo.y ? primero.y : penultimo.y;
		int yMasAbajo = primero.y > penultimo.y ? primero.y : penultimo.y;
		
		repaint(xMasIzquierda - LC, yMasArriba - LC,
				xMasDerecha - xMasIzquierda + 2*LC + 1, yMasAbajo - yMasArriba + 2*LC + 1);
		
		// This box is the new edge, penultimate to last.
		xMasIzquierda = ultimo.x < penultimo.x ? ultimo.x : penultimo.x;
		xMasDerecha = ultimo.x > penultimo.x ? ultimo.x : penultimo.x;
		yMasArriba = ultimo.y < penultimo.y ? ultimo.y : penultimo.y;
		yMasAbajo = ultimo.y > penultimo.y ? ultimo.y : penultimo.y;
		
		repaint(xMasIzquierda - LC, yMasArriba - LC,
				xMasDerecha - xMasIzquierda + 2*LC + 1, yMasAbajo - yMasArriba + 2*LC + 1);
		
		// This box is the new closing edge, last to first. Each box gets the same LC margin and +1
		// as repintarRegionPoligono.
		xMasIzquierda = ultimo.x < primero.x ? ultimo.x : primero.x;
		xMasDerecha = ultimo.x > primero.x ? ultimo.x : primero.x;
		yMasArriba = ultimo.y < primero.y ? ultimo.y : primero.y;
		yMasAbajo = ultimo.y > primero.y ? ultimo.y : primero.y;
		
		repaint(xMasIzquierda - LC, yMasArriba - LC,
				xMasDerecha - xMasIzquierda + 2*LC + 1, yMasAbajo - yMasArriba + 2*LC + 1);
	}

	/** Dibuja el polígono que une los puntos de puntos */
	private void dibujarPoligono(Graphics2D g2d, Vector<Point> puntos) {
		// Establecer el modo de dibujo XOR
		g2d.setXORMode(new Color(0, 0, 0));
		
		// Dibujar todos los puntos menos el último
		for (int i = 0; i < puntos.size() - 1; ++i) 
			dibujarPunto(g2d, puntos.get(i));
					
		// Dibujar una linea entre cada par de puntos consecutivos
		for (int i = 0; i < puntos.size() - 1; ++i) {
			// n points give n-1 segments between consecutive points.
			Point origen 	= puntos.get(i);
			Point destino 	= puntos.get(i + 1);
			dibujarLinea(g2d, origen, destino);
		}
		
		// Dibujar el cerrado del polígono
		if (puntos.size() > 2) {
			// The closing edge is drawn only with three or more points. With two it would redraw
			// the single segment, and in XOR mode a second pass erases it.
			Point ultimoOrigen  = puntos.get(puntos.size() - 1);
			Point ultimoDestino = puntos.get(0);
			dibujarLinea(g2d, ultimoOrigen, ultimoDestino);
		}
		
		// The first loop stops before the last point, so its cross is drawn only here. Drawing it
		// twice in XOR mode would cancel it.
		if (puntos.size() > 0) {
			// Dibujar el último punto de otra forma al del resto
			Color colorAntiguo = g2d.getColor();
			// With black as the XOR colour, each pixel becomes background XOR pink, so the cross
			// stays visible on any background.
			g2d.setColor(Color.PINK);
			dibujarPunto(g2d, puntos.get(puntos.size() - 1));
			g2d.setColor(colorAntiguo);
		}
		
		// Restaurar el modo de pintado normal
		g2d.setPaintMode();
	}
	
	/** Repinta los rectángulos R1 y R2 sin borrar información vital de la imagen */
	private void repintarRectanculos (Rectangle antiguo, Rectangle nuevo) {
		// Corner indexes are 0 top-left, 1 top-right, 2 bottom-right and 3 bottom-left. Each is
		// the last pixel inside the rectangle.
		Point[] esquinasR1 = getEsquinasRectangulo(antiguo); // Extraer las 4 esquinas del rectángulo original
		Point[] esquinasR2 = getEsquinasRectangulo(nuevo); // Extraer las 4 esquinas del rectángulo final
		
		// Obtener la mayor altura (altoGrande) y anchura (anchoGrande) y la
		// menor altura (altoPequeno) y anchura (anchoPequeno)
		int altoGrande, anchoGrande;
		int altoPequeno, anchoPequeno;
		
		// Larger and smaller are chosen per dimension, so they may come from different rectangles.
		if (antiguo.height > nuevo.height) {
			altoGrande = antiguo.height;
			altoPequeno = nuevo.height;
		}
		else {
			altoGrande = nuevo.height;
			altoPequeno = antiguo.height;
		}
		
		if (antiguo.width > nuevo.width) {
			anchoGrande = antiguo.width;
			anchoPequeno = nuevo.width;
		}
		else {
			anchoGrande = nuevo.width;
			anchoPequeno = antiguo.width;
		}
		
		// Buscar una coincidencia en los vectores de repintados
		for (int i = 0; i < esquinasR1.length; ++i) {
			// If both rectangles share the corner at the same index, only the L-shaped difference
			// is repainted. One strip is (anchoGrande-anchoPequeno) wide by altoGrande high, and
			// the other is anchoPequeno wide by (altoGrande-altoPequeno) high.
			if (esquinasR1[i].equals(esquinasR2[i])) {
				// Altura del rectangulo a repintar
				int altoRectanguloAlto = altoGrande;
				int anchoRectanguloAlto = anchoGrande - anchoPequeno;
				
				// Anchura del rectangulo a repintar
				int altoRectanguloAncho = altoGrande - altoPequeno;
				int anchoRectanguloAncho = anchoPequeno;
				
				// Según el punto coincidente
				Rectangle rectanguloAlto, rectanguloAncho;
				// Case 0 example: shared corner (0,0), old 10x10, new 14x12. The east strip is at
				// (10,0), 4x12, and the south strip is at (0,10), 10x2. Cases 1 to 3 use
				// x-anchoGrande+1 and y-altoGrande+1 because the corner pixel is inclusive.
				switch (i)
				{
					case 0:				// El pto. de la esquinasR1 coincide con el de esquinasR2
										// Repintar al Este del punto
										rectanguloAlto = new Rectangle(esquinasR1[i].x + anchoPequeno, esquinasR1[i].y,
																	   anchoRectanguloAlto, altoRectanguloAlto);

										// Repintar al Sur del punto
										rectanguloAncho = new Rectangle(esquinasR1[i].x, esquinasR1[i].y + altoPequeno,
																	   anchoRectanguloAncho, altoRectanguloAncho);

										break;
										
					case 1:				// El pto. de la esquinasR1 coincide con el de esquinasR2
										// Repintar al Oeste del punto
										rectanguloAlto = new Rectangle(esquinasR1[i].x-anchoGrande+1, esquinasR1[i].y,
																	   anchoRectanguloAlto, altoRectanguloAlto);

										// Repintar al Sur del punto
										rectanguloAncho = new Rectangle(esquinasR1[i].x-anchoPequeno+1, esquinasR1[i].y+altoPequeno,
																	   anchoRectanguloAncho, altoRectanguloAncho);
										
										break;

					case 2:				// El pto. de la esquinasR1 coincide con el de esquinasR2
										// Repintar al Oeste del punto
										rectanguloAlto = new Rectangle(esquinasR1[i].x-anchoGrande+1,esquinasR1[i].y-altoGrande+1,
																	   anchoRectanguloAlto, altoRectanguloAlto);

										// Repintar al Norte del punto
										rectanguloAncho = new Rectangle(esquinasR1[i].x-anchoPequeno+1, esquinasR1[i].y-altoGrande+1,
																	   anchoRectanguloAncho, altoRectanguloAncho);
										break;

					case 3:				// El pto. de la esquinasR1 coincide con el de esquinasR2
										// Repintar al Este del punto
										rectanguloAlto = new Rectangle(esquinasR1[i].x + anchoPequeno, esquinasR1[i].y-altoGrande+1,
																	   anchoRectanguloAlto, altoRectanguloAlto);

										// Repintar al Norte del punto
										rectanguloAncho = new Rectangle(esquinasR1[i].x,esquinasR1[i].y-altoGrande+1,
																	   anchoRectanguloAncho, altoRectanguloAncho);
										
										break;
					// i only takes 0 to 3, so this branch never runs. It keeps both rectangles
					// always assigned.
					default:			// Ha ocurrido algún error
										rectanguloAlto = new Rectangle();
										rectanguloAncho = new Rectangle();
				}
				
				// Establecer el rectángulo de ajuste
				rectanguloAjuste = nuevo;

				// Pintar los rectángulos
				paintImmediately(rectanguloAlto);
				// The field already holds the new rectangle, so these synchronous paints draw the
				// new state over both strips. This covers growing as well as shrinking.
				paintImmediately(rectanguloAncho);
				
				// Salir del método
				return;
			}
		}
		
		// En caso de no existir coincidencia de puntos, repintar los rectángulos individualmente
		rectanguloAjuste = nuevo;
		// With no shared corner, both full rectangles are queued after the field is updated.
		repaint(antiguo);
		repaint(nuevo);
	}
	
	/** Obtiene las 4 esquinas de un rectángulo */
	private Point[] getEsquinasRectangulo(Rectangle r) {
		Point[] esquinas = new Point[4];
		// Corners are inclusive: a rectangle at x 10 with width 5 has its right corner at x 14.
		esquinas[0] = new Point(r.x, r.y); 								// Esquina superior izquierda
		esquinas[1] = new Point(r.x+r.width-1, r.y); 					// Esquina superior derecha
		esquinas[2] = new Point(r.x+r.width-1, r.y+r.height-1); 	// Esquina inferior derecha
		esquinas[3] = new Point(r.x, r.y+r.height-1);	 				// Esquina inferior izquierda

		return esquinas;
	}
	
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------ Sobreescritura de métodos de la superclase -------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Dimension getPreferredSize() {
		// Adds the source's minX and minY to the size from super, so an image whose origin is not
		// at 0,0 is not cut off at the right or bottom.
		Dimension dim = super.getPreferredSize();
		dim.width += getSource().getMinX();
		dim.height += getSource().getMinY();
		return dim;
	}

	@Override
	public void set(RenderedImage img) {
		super.set(img);
	}
}
