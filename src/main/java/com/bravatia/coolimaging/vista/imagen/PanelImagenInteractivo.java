/*
 * Shows a ModeloImagen's image in an inner PanelImagenConGraficos and turns mouse input into
 * panning, zoom-to-rectangle, polygon region selection and status-bar pixel readouts. The model
 * keeps polygons, ROIs and points in image coordinates, while the inner panel draws in zoomed view
 * coordinates. So each method that pushes geometry to the panel multiplies by the zoom percentage
 * over 100, and each mouse point sent back to the model adds the viewport offset and divides by
 * that factor. The IGestorInteractividad decides which mode an event serves:
 * MouseAdapterInteractividad acts on it, and MouseAdapterInfoImagen reports the pixel under the
 * cursor. Model changes and status-bar updates are posted through
 * Utilidades.getDisplay().asyncExec.
 */
package com.bravatia.coolimaging.vista.imagen;

import com.bravatia.coolimaging.acciones.ControladorInfoBarraEstado;
import com.bravatia.coolimaging.acciones.GestorInteractividadImagenes;
import com.bravatia.coolimaging.acciones.ListadoFactoresZoom;
import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.interfaz.PanelImagenConGraficos;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorRegionInteres;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.Utilidades;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.color.ColorSpace;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.util.Vector;

import javax.media.jai.ROI;
import javax.media.jai.ROIShape;
import javax.swing.JComponent;

public class PanelImagenInteractivo extends JComponent{
	private static final long serialVersionUID = -1355682433392315713L;
	protected ModeloImagen modeloImagen;	
	protected PanelImagenConGraficos panelImagen;
	protected IGestorInteractividad gestorInteractividad;
	/**
	 * Last drag position relative to the viewport; set on press in drag mode and advanced on each
	 * drag event so scroll deltas are incremental.
	 */
	protected Point puntoActualArrastrado;
	/**
	 * Start of the zoom rectangle in panel coordinates (viewport offset added, zoom not removed);
	 * null when the press fell right of or below the image or was cancelled, which stops drags
	 * from drawing a rectangle.
	 */
	protected Point puntoInicioAjusteImagen;
	/**
	 * True only while the zoom-to-rectangle runnable is inside modeloImagen.setFactorZoom, and
	 * false before and after it.
	 */
	protected boolean ajustarImagenFinalizado;
	/**
	 * Zoom rectangle converted to image coordinates on release; actualizarDimensionesAjusteImagen
	 * reads it, and it is cleared right after the zoom is applied.
	 */
	protected Rectangle rectanguloAjustadoImagen;
	public PanelImagenInteractivo(ModeloImagen modelo, IGestorInteractividad gestorInteractividad) {
		setLayout(new GridLayout(1,1));
		this.modeloImagen = modelo;
		this.gestorInteractividad = gestorInteractividad;
		panelImagen = new PanelImagenConGraficos(modelo.getImagen());
		// A single adapter is both the motion and the button listener, so the press, drag and
		// release handlers share its button flags and last-point fields.
		MouseAdapterInteractividad adapter = new MouseAdapterInteractividad(panelImagen, this.gestorInteractividad);
		panelImagen.addMouseMotionListener(adapter);
		panelImagen.addMouseListener(adapter);
		// A separate adapter reports pixel information on motion and wheel events; its arrays
		// depend on the current image.
		MouseAdapterInfoImagen adapterInfo = new MouseAdapterInfoImagen(modeloImagen);
		panelImagen.addMouseMotionListener(adapterInfo);
		panelImagen.addMouseWheelListener(adapterInfo);
		add(panelImagen);
		
		
		// Selections already stored in the model are drawn at once, scaled to the current zoom.
		if (modelo.getROI() != null)
			setROI(modelo.getROI());
		
		if (modelo.getPoligonoArbitrario().npoints > 0)
			setPoligonoArbitrario(modelo.getPoligonoArbitrario());
		
		// A zoom of 100 is a scale of 1, so geometry only needs rescaling for other values.
		if(modelo.getFactorZoom() != 100)
			actualizarDimensionesImagen();
		

	}
	
	public void setModeloImagen(ModeloImagen modelo)
	{
		// A null model is rejected before any state changes.
		if (modelo == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaImagenNLS.PanelImagenInteractivo_illegalArgumentException_1);
		
		this.modeloImagen = modelo;		
		panelImagen.setImagen(modelo.getImagen());
		// Drops the old info adapter from both motion and wheel lists, because its arrays and
		// names were sized from the previous image's color model. The interaction adapter stays:
		// it reads the outer modeloImagen field and so follows the new model without being
		// replaced.
		for (MouseMotionListener listener : panelImagen.getMouseMotionListeners())
			if (listener instanceof MouseAdapterInfoImagen) {
				panelImagen.removeMouseMotionListener(listener);
				panelImagen.removeMouseWheelListener((MouseAdapterInfoImagen) listener);
			}
		MouseAdapterInfoImagen adapterInfo = new MouseAdapterInfoImagen(modelo);
		panelImagen.addMouseMotionListener(adapterInfo);
		panelImagen.addMouseWheelListener(adapterInfo);
		
		if(modelo.getFactorZoom() != 100)
			actualizarDimensionesImagen();
		
	}
	
	/**
	 * Replaces only the displayed image; the model keeps its own image, and a null image throws.
	 */
	public void setImagen(Imagen imagen)
	{
		if(imagen == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaImagenNLS.PanelImagenInteractivo_illegalArgumentException_2);
		
		panelImagen.setImagen(imagen);
		if(modeloImagen.getFactorZoom() != 100)
			actualizarDimensionesImagen();
	}
	
	public void actualizarDimensionesImagen()
	{
		// Applies the model's zoom percentage to the panel as a scale factor, then re-pushes the
		// polygon and ROI, which the panel holds in view coordinates.
		panelImagen.setFactorZoom(modeloImagen.getFactorZoom()/100.0f, 	true);
		
		if (modeloImagen.getPoligonoArbitrario().npoints > 0)
		{
			Polygon perimetroRegion = modeloImagen.getPoligonoArbitrario();
			
			Vector<Point> puntos = new Vector<Point>();
			// Vertices are truncated toward zero after scaling, e.g. at zoom 150 the vertex (10,7)
			// becomes (15,10).
			float factor = modeloImagen.getFactorZoom() / 100.0f;	
			for(int i = 0; i < perimetroRegion.npoints; i++)
			{
				double nuevaX = perimetroRegion.xpoints[i] * factor;
				double nuevaY = perimetroRegion.ypoints[i] * factor;
				puntos.add(new Point((int)nuevaX, (int)nuevaY));
			}
			panelImagen.setPuntos(puntos);
		}
		
		if (modeloImagen.getROI() != null)
			setROI(modeloImagen.getROI());
	}
	
	/**
	 * Applies a new zoom so the rectangle saved on release fills the viewport. It requires
	 * rectanguloAjustadoImagen to be set, so it is only usable while the zoom-to-rectangle
	 * runnable is running.
	 */
	public void actualizarDimensionesAjusteImagen()
	{
		// The view position starts at the rectangle's top-left corner scaled to the new zoom.
		Point posicionVistaAjustadoImagen = new Point(rectanguloAjustadoImagen.getLocation());
		posicionVistaAjustadoImagen.x =(int) ( posicionVistaAjustadoImagen.x*modeloImagen.getFactorZoom() / 100.0f);
		posicionVistaAjustadoImagen.y = (int) (posicionVistaAjustadoImagen.y*modeloImagen.getFactorZoom() / 100.0f);
		
		// The axis with the larger viewport-to-rectangle ratio has room to spare, so the rectangle
		// is centred along it. Example: rectangle (40,20) of 100x50 image pixels, zoom 200,
		// viewport 400x300. The ratios are 6 and 4, so y becomes 40 - 150 + 50 = -60, which is
		// clamped to 0.
		if ((float) panelImagen.getViewport().getHeight() / (float) rectanguloAjustadoImagen.height > (float) panelImagen.getViewport().getWidth() / (float) rectanguloAjustadoImagen.width) {
			// The 200 divisor is the percentage 100 times 2 and takes half the rectangle's zoomed
			// height.
			posicionVistaAjustadoImagen.y = posicionVistaAjustadoImagen.y - 
					panelImagen.getViewport().getHeight() / 2 + (int) (rectanguloAjustadoImagen.height*modeloImagen.getFactorZoom() / 200.0f);
			if(posicionVistaAjustadoImagen.y < 0)
			{
				posicionVistaAjustadoImagen.y = 0;
			}
		}
		else
		{
			posicionVistaAjustadoImagen.x = posicionVistaAjustadoImagen.x - 
					panelImagen.getViewport().getWidth() / 2 + (int) (rectanguloAjustadoImagen.width*modeloImagen.getFactorZoom() / 200.0f);
			if(posicionVistaAjustadoImagen.x < 0)
			{
				posicionVistaAjustadoImagen.x = 0;
			}
		}
		// Sets the zoom together with the computed view position instead of using the plain
		// setFactorZoom path.
		panelImagen.setFactorZoom(modeloImagen.getFactorZoom() / 100.0f, posicionVistaAjustadoImagen);
		
		// Rescales the polygon and ROI the same way actualizarDimensionesImagen does.
		if (modeloImagen.getPoligonoArbitrario().npoints > 0)
		{
			Polygon perimetroRegion = modeloImagen.getPoligonoArbitrario();
			
			Vector<Point> puntos = new Vector<Point>();
			float factor = modeloImagen.getFactorZoom() / 100.0f;	
			for(int i = 0; i < perimetroRegion.npoints; i++)
			{
				double nuevaX = perimetroRegion.xpoints[i] * factor;
				double nuevaY = perimetroRegion.ypoints[i] * factor;
				puntos.add(new Point((int)nuevaX, (int)nuevaY));
			}
			panelImagen.setPuntos(puntos);
		}
		
		if (modeloImagen.getROI() != null)
			setROI(modeloImagen.getROI());
	}
	
	/**
	 * Lets code reacting to the zoom change tell whether that change comes from a finished
	 * zoom-to-rectangle, while rectanguloAjustadoImagen is still set.
	 */
	public boolean ajustarImagenFinalizado()
	{
		return ajustarImagenFinalizado;
	}
	
	/**
	 * Takes an image-coordinate point, scales it to view coordinates and adds it only to the
	 * panel's drawing; the model is not changed.
	 */
	public void insertarPuntoPerimetroRegionImagen(Point punto)
	{
		Point puntoSobreImagen = new Point(punto);
		float factor = modeloImagen.getFactorZoom() / 100.0f;	
		puntoSobreImagen.x = (int) (puntoSobreImagen.x * factor);
		puntoSobreImagen.y = (int) (puntoSobreImagen.y * factor);
		panelImagen.insertarPunto(puntoSobreImagen);	
	}
	
	/**
	 * Draws the given image-coordinate polygon scaled to the current zoom, leaving the model
	 * untouched; an empty polygon clears the drawn points.
	 */
	public void setPoligonoArbitrario(Polygon region)
	{
		if (region.npoints == 0)
		{
			panelImagen.eliminarPuntos();
			return;
		}
		
		Vector<Point> puntos = new Vector<Point>();
		float factor = modeloImagen.getFactorZoom() / 100.0f;
		
		for (int i = 0; i < region.npoints; i++)
			puntos.add(new Point((int) (region.xpoints[i] * factor), (int) (region.ypoints[i] * factor)));
		panelImagen.setPuntos(puntos);
	}
	
	
	/**
	 * A null ROI throws. JAI's transform returns a new scaled ROI for the panel, so the model's
	 * ROI stays in image coordinates.
	 */
	public void setROI(ROI roi)
	{
		if (roi == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaImagenNLS.PanelImagenInteractivo_illegalArgumentException_3);
		
		panelImagen.setROI(roi.transform(AffineTransform.getScaleInstance(modeloImagen.getFactorZoom() / 100.0, 
				modeloImagen.getFactorZoom() / 100.0f)));
	}
	
	/**
	 * Clears only the drawn ROI; the model's ROI is kept.
	 */
	public void eliminarROI() {
		panelImagen.eliminarROI();
	}
	
	
	
	/**
	 * Modes are tested in a fixed order (drag, then fit, then area selection), so only the first
	 * active mode handles an event.
	 */
	private class MouseAdapterInteractividad extends MouseAdapter {

		protected IGestorInteractividad gestorInteractividad;
		protected PanelImagenConGraficos panelImagenConROI;
		/**
		 * Button state is kept from press and release so drag handling can tell whether the right
		 * button is held.
		 */
		protected boolean botonIzquierdoPulsado;
		protected boolean botonDerechoPulsado;
		/**
		 * Last image point offered as a polygon vertex; the -1 start lets the first point be
		 * taken.
		 */
		protected int xAnterior = -1;
		protected int yAnterior = -1;
		

		public MouseAdapterInteractividad(PanelImagenConGraficos panel, IGestorInteractividad gestorInteractividad) {
			this.panelImagenConROI = panel;
			this.gestorInteractividad = gestorInteractividad;
		}

		public void mouseEntered(MouseEvent e) {
			if (gestorInteractividad.arrastrarActivo()) {
				panelImagenConROI.setCursor(new Cursor(Cursor.MOVE_CURSOR));
			} else if (gestorInteractividad.seleccionarAreaActivo()) {
				panelImagenConROI.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
			} else if (gestorInteractividad.ajustarImagenActivo()) {
				Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
				panelImagenConROI.setCursor(cursor);
			} else if (panelImagenConROI.getCursor().getType() != Cursor.DEFAULT_CURSOR) {
				panelImagenConROI.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
		public void mousePressed(MouseEvent e) {
			// Buttons 1 and 3 are MouseEvent.BUTTON1 and BUTTON3, the left and right buttons.
			switch(e.getButton()) {
				case 1: {					
					this.botonIzquierdoPulsado = true;
					break;
				}
				case 3: {
					this.botonDerechoPulsado = true;
					break;
				}
			}
			
			if (gestorInteractividad.arrastrarActivo()) {
				puntoActualArrastrado = e.getPoint();
			}
			else if (gestorInteractividad.ajustarImagenActivo())
			{
				if (e.getButton() == 1)
				{
					// The start point keeps panel coordinates so it can be compared directly with
					// later drag points.
					puntoInicioAjusteImagen = getCoordenadasGlobalesSobrePanel(e.getPoint());
					
					Point puntoAbsolutoSobreImagen = getCoordenadasAbsolutasSobreImagen(e.getPoint());
					
					// A press right of or below the image's extent (minX + width, minY + height)
					// leaves no start point.
					if(puntoAbsolutoSobreImagen.x >= (modeloImagen.getImagen().getWidth() + modeloImagen.getImagen().getMinX()) ||
							  puntoAbsolutoSobreImagen.y >= (modeloImagen.getImagen().getHeight() + modeloImagen.getImagen().getMinY()))
						puntoInicioAjusteImagen = null;
					
				}
				else if (e.getButton() == 3)
				{
					// The right button cancels a rectangle in progress.
					puntoInicioAjusteImagen = null;
					panelImagenConROI.eliminarRectanguloAjuste();
				}
					
			}
			else if (gestorInteractividad.seleccionarAreaActivo())
			{

				
				// A left press closes the polygon built from right-button points and applies it
				// according to the selection type.
				if (e.getButton() == 1)
				{
					
					if (modeloImagen.getPoligonoArbitrario().npoints > 0)
					{
						// Copies the vertex arrays, so the polygon handed to the operator or ROI
						// stays intact after the model's polygon is cleared.
						Polygon perimetro = modeloImagen.getPoligonoArbitrario();
						int []posXs = new int[perimetro.npoints];
						int []posYs = new int[perimetro.npoints];
						
						
						for (int i = 0; i < perimetro.npoints; i++)
						{
							posXs[i] = perimetro.xpoints[i];
							posYs[i] = perimetro.ypoints[i];
						}
						
						Polygon poligonoRegionInteres = new Polygon(posXs, posYs, perimetro.npoints);
						
						// An invalid polygon is left in the model so more vertices can be added.
						if(!poligonoROIValido(poligonoRegionInteres))
						{
							return;
						}
						
						// Type 0 runs OperadorRegionInteres on the source image and reads its
						// "ROI" property as an ROIShape. It then opens the result as a new model
						// at zoom 100 and turns the area action off. The cast requires the manager
						// to be a GestorInteractividadImagenes.
						if(gestorInteractividad.tipoSeleccionAreaActivo() == 0)
						{
							ConjuntoParametroOperador cjtoParametros = new ConjuntoParametroOperador();			
							
							// Parametro imagen origen
							cjtoParametros.insertarParametro(new ParametroOperador(OperadorRegionInteres.PARAMETRO_IMAGEN_FUENTE, modeloImagen.getImagen()));
							
							// Parametro de polígono arbitrario
							cjtoParametros.insertarParametro(new ParametroOperador(OperadorRegionInteres.PARAMETRO_POLIGONO_ROI, poligonoRegionInteres));
							
							OperadorRegionInteres opRegionInteres = new  OperadorRegionInteres(cjtoParametros);
							
							final Imagen imagenConROI = (Imagen) opRegionInteres.operar();
							
							modeloImagen.eliminarPoligonoArbitrario();
							final ROIShape roiImagen = (ROIShape) imagenConROI.getProperty("ROI");
							
							Utilidades.getDisplay().asyncExec(new Runnable()  {
								 public void run() {
									 ModeloImagen modeloImagenResultado =  new ModeloImagen(imagenConROI, 100,  Utilidades.getNombreSiguienteImagenResultado(), true, false);
										modeloImagenResultado.setROI(roiImagen);
										ControladorImagenes.getInstancia().insertarModeloImagen(modeloImagenResultado);
								 }
							});
							
							
							
							((GestorInteractividadImagenes)gestorInteractividad).deseleccionarAccionAreaImagen();		
						} else if(gestorInteractividad.tipoSeleccionAreaActivo() == 1)
						{						
							// Type 1 joins the polygon to the existing ROI with JAI's add, or
							// makes it the ROI when none exists.
							ROI ROIAntigua = modeloImagen.getROI();
							ROI ROINueva;
							if (ROIAntigua  == null)
								ROINueva = new ROIShape(poligonoRegionInteres);
							else
								ROINueva = ROIAntigua.add(new ROIShape(poligonoRegionInteres));
							
							modeloImagen.setROI(ROINueva);
							modeloImagen.eliminarPoligonoArbitrario();	
							
							Utilidades.getDisplay().asyncExec(new Runnable()  {
								 public void run() {
									 // Marking the image dirty runs later on the display thread,
									 // after the model ROI has already been changed here.
									 modeloImagen.setImagenSucia(true);
								 }
							});
							
						} else if(gestorInteractividad.tipoSeleccionAreaActivo() == 2)
						{						
							// Type 2 subtracts the polygon from the existing ROI. The polygon is
							// cleared even when there is no ROI, but the image is only marked
							// dirty when the ROI changed.
							ROI ROIAntigua = modeloImagen.getROI();
							ROI ROINueva;
							if (ROIAntigua  != null)	
							{
								ROINueva = ROIAntigua.subtract(new ROIShape(poligonoRegionInteres));
								modeloImagen.setROI(ROINueva);
							}							
							modeloImagen.eliminarPoligonoArbitrario();	
							
							if (ROIAntigua  != null) {
								Utilidades.getDisplay().asyncExec(new Runnable()  {
									 public void run() {
										 modeloImagen.setImagenSucia(true);
									 }
								});
								
							}
							
						}
						
					}
					
					
				}
				else if (e.getButton() == 3)
				{
					// Each right press adds a polygon vertex in image coordinates.
					insertarPuntoPerimetroRegion(e.getPoint());
				}
				
			}
		}
		
		public void mouseReleased(MouseEvent e) {
			switch(e.getButton()) {
				case 1: {					
					this.botonIzquierdoPulsado = false;
					break;
				}
				case 3: {
					this.botonDerechoPulsado = false;
					break;
				}
			}
			
			// Releasing the left button in fit mode turns the drawn rectangle into a zoom level.
			if (gestorInteractividad.ajustarImagenActivo() && e.getButton() == 1)
			{
				 Rectangle rectanguloAjuste = panelImagenConROI.getRectanguloAjuste();
				 if (rectanguloAjuste != null) {
					 // The smaller ratio makes the whole rectangle fit. Example: viewport 400x300
					 // and a 100x50 rectangle at zoom 100 give min(6,4) = 4, so zoom 400 before
					 // clamping. A zero-height side gives an infinite ratio in float, so the other
					 // axis decides.
					 float factorEscalado = Math.min((float) panelImagenConROI.getViewport().getHeight() / (float) rectanguloAjuste.height, 
							 (float) panelImagenConROI.getViewport().getWidth() / (float) rectanguloAjuste.width); 
					 
					 float factorZoom = modeloImagen.getFactorZoom() * factorEscalado;
					 
					 // The result is limited to the range ListadoFactoresZoom allows.
					 if(factorZoom > ListadoFactoresZoom.getMaximoFactorZoom())
						 factorZoom =  ListadoFactoresZoom.getMaximoFactorZoom();
					 if(factorZoom < ListadoFactoresZoom.getMinimoFactorZoom())
						 factorZoom =  ListadoFactoresZoom.getMinimoFactorZoom();
					 
					 // Pasar las coordenadas globales sobre el panel a coordenadas sobre la imagen
					Point posicionAjustadoImagen = new Point(rectanguloAjuste.getLocation());
					// Converts with the current zoom, before it changes. Example: a view rectangle
					// at (200,100) of size 100x50 at zoom 200 becomes (100,50) of size 50x25 in
					// image pixels.
					float factor = modeloImagen.getFactorZoom() / 100.0f;
					posicionAjustadoImagen.x = (int)(posicionAjustadoImagen.x/factor);
					posicionAjustadoImagen.y = (int)(posicionAjustadoImagen.y/factor);	
					
					Dimension dimensionesAjustadoImagen = new Dimension((int) (rectanguloAjuste.width / factor), (int) (rectanguloAjuste.height / factor));
					rectanguloAjustadoImagen =  new Rectangle (posicionAjustadoImagen, dimensionesAjustadoImagen);
					 
					 panelImagenConROI.eliminarRectanguloAjuste();
					 final float factorZoomFinal = factorZoom;
					 // The flag is raised only around setFactorZoom, and the shared rectangle and
					 // start point are cleared right after the call returns.
					 Utilidades.getDisplay().asyncExec(new Runnable()  {
						 public void run() {
							 ajustarImagenFinalizado = true;
							 modeloImagen.setFactorZoom(factorZoomFinal);
							 ajustarImagenFinalizado = false;
							 puntoInicioAjusteImagen = null;
							 rectanguloAjustadoImagen = null;
						 }
					});	
					 
					
				 }
				 else
				 {
					 // A release with no drawn rectangle just drops the start point.
					 puntoInicioAjusteImagen = null;
				 }
			}
			
		}
		
		public void mouseClicked(MouseEvent e) {
		}
		
		public void mouseDragged(MouseEvent e) {
			// Scrollbars move opposite to the mouse. Dragging 10 px right lowers the horizontal
			// value by 10, and updating the stored point keeps the next delta relative.
			if (gestorInteractividad.arrastrarActivo()) {
				int diferenciaX = (e.getX() - (int)puntoActualArrastrado.getX());
				int diferenciaY = (e.getY() - (int)puntoActualArrastrado.getY());
				
				panelImagenConROI.getHorizontalScrollBar().setValue(panelImagenConROI.getHorizontalScrollBar().getValue() - diferenciaX);
				panelImagenConROI.getVerticalScrollBar().setValue(panelImagenConROI.getVerticalScrollBar().getValue() - diferenciaY);
				
				puntoActualArrastrado = e.getPoint();
			}
			else if (gestorInteractividad.ajustarImagenActivo())
			{
				if(puntoInicioAjusteImagen != null)
				{
					
					int xMax, xMin, yMax, yMin;
					
					// The current point is taken in panel coordinates, the same space as
					// puntoInicioAjusteImagen.
					Point puntoActual = new Point(e.getPoint().x +panelImagenConROI.getViewport().getViewPosition().x, e.getPoint().y + panelImagenConROI.getViewport().getViewPosition().y);
					
					// Pasar las coordenadas globales sobre el panel a coordenadas sobre la imagen
					Point puntoAbsolutoSobreImagen = getCoordenadasAbsolutasSobreImagen(e.getPoint());
					
					// Past the image's right edge, xMax stops at that edge converted to view
					// coordinates; otherwise it is the larger of the start and current x.
					if(puntoAbsolutoSobreImagen.x >= (modeloImagen.getImagen().getWidth() + modeloImagen.getImagen().getMinX()))
						xMax = (int)((modeloImagen.getImagen().getWidth() + modeloImagen.getImagen().getMinX())*modeloImagen.getFactorZoom() / 100.0f);
					else
						xMax = puntoInicioAjusteImagen.x < puntoActual.x ? puntoActual.x : puntoInicioAjusteImagen.x;
					
					// A pointer left of the panel origin pins xMin at 0; otherwise it is the
					// smaller of the start and current x.
					if(puntoActual.x < 0)
						xMin = 0;
					else
						xMin = puntoInicioAjusteImagen.x < puntoActual.x ? puntoInicioAjusteImagen.x:  puntoActual.x;
					
					if(puntoAbsolutoSobreImagen.y >= (modeloImagen.getImagen().getHeight() + modeloImagen.getImagen().getMinY()))
						yMax = (int)((modeloImagen.getImagen().getHeight() + modeloImagen.getImagen().getMinY())*modeloImagen.getFactorZoom() / 100.0f);
					else
						yMax = puntoInicioAjusteImagen.y < puntoActual.y ? puntoActual.y : puntoInicioAjusteImagen.y;
					
					if(puntoActual.y < 0)
						yMin = 0;
					else
						yMin = puntoInicioAjusteImagen.y < puntoActual.y ? puntoInicioAjusteImagen.y:  puntoActual.y;
					
					// Min and max are ordered, so the rectangle is right for drags in any
					// direction.
					Rectangle rectanguloAjuste = new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin);
					
					panelImagenConROI.setRectanguloAjuste(rectanguloAjuste);
					
					
				}
			}
			else if (gestorInteractividad.seleccionarAreaActivo())
			{
				// Holding the right button while dragging adds vertices continuously.
				if(botonDerechoPulsado)
				{
					insertarPuntoPerimetroRegion(e.getPoint());					
				}
			}
		}
		
		/**
		 * Adds a vertex in image coordinates when it differs from the last one offered and lies
		 * within [minX, minX+width) by [minY, minY+height). The last point is updated before the
		 * bounds check, so an out-of-image point also counts as the last.
		 */
		private void insertarPuntoPerimetroRegion(Point p)
		{
			Point puntoAbsolutoSobreImagen = getCoordenadasAbsolutasSobreImagen(p);
			
			if(xAnterior != puntoAbsolutoSobreImagen.x || yAnterior != puntoAbsolutoSobreImagen.y)
			{
				xAnterior = puntoAbsolutoSobreImagen.x;
				yAnterior = puntoAbsolutoSobreImagen.y;
				
				if(!(puntoAbsolutoSobreImagen.getX() < (modeloImagen.getImagen().getWidth() + modeloImagen.getImagen().getMinX()) &&
						  puntoAbsolutoSobreImagen.getY() < (modeloImagen.getImagen().getHeight() + modeloImagen.getImagen().getMinY()) &&
						  puntoAbsolutoSobreImagen.getX() >= (modeloImagen.getImagen().getMinX()) &&
						  puntoAbsolutoSobreImagen.getY() >= (modeloImagen.getImagen().getMinY()) ))
					return;
				
				modeloImagen.insertarPuntoPoligonoArbitrario(puntoAbsolutoSobreImagen);					
			}
			
		}
		
		
	}
	
	// El polígono es válido si tiene tres puntos consecutivos distintos y no alineados
	private boolean poligonoROIValido(Polygon poligono)
	{
		
		// Fewer than three vertices can never enclose an area.
		if (poligono.npoints < 3)
			return false;
		
		Point p0 = new Point();
		Point p1 = new Point();
		Point p2 = new Point();
		// Scans consecutive triples and accepts at the first one whose two segments have different
		// slopes. Triples with a repeated point are skipped, and triples wrapping from the last
		// vertex to the first are not examined. Example: (0,0),(1,1),(2,0) gives slopes 1 and -1,
		// so it is valid.
		for (int i = 0; i < poligono.npoints - 2; i++)
		{
			p0.x = poligono.xpoints[i];
			p1.x = poligono.xpoints[i + 1];
			p2.x = poligono.xpoints[i + 2];
			
			p0.y = poligono.ypoints[i];
			p1.y = poligono.ypoints[i + 1];
			p2.y = poligono.ypoints[i + 2];
			
			if (p0.equals(p1) || p0.equals(p2) || p1.equals(p2))
				continue;
			
			// Float division makes a vertical segment an infinite slope rather than throwing.
			float pendiente1 = (float)(p1.y - p0.y) / (float)(p1.x -p0.x);
			float pendiente2 = (float)(p2.y - p1.y) / (float)(p2.x -p1.x);
			
			if (pendiente1 != pendiente2)
				return true;	
		}
		
		return false;
	}
	
	/**
	 * Panel coordinates add the viewport's view position to the event point, without removing the
	 * zoom.
	 */
	private Point getCoordenadasGlobalesSobrePanel(Point p)
	{
		return new Point(p.x + panelImagen.getViewport().getViewPosition().x, 
				p.y + panelImagen.getViewport().getViewPosition().y);
	}

	/**
	 * Example: mouse (30,20), view position (100,50), zoom 200 gives (130,70)/2 = (65,35); the int
	 * cast truncates.
	 */
	private Point getCoordenadasAbsolutasSobreImagen(Point p)
	{
		int x = p.x + panelImagen.getViewport().getViewPosition().x;
		int y = p.y + panelImagen.getViewport().getViewPosition().y;			
		
		float factor = modeloImagen.getFactorZoom() / 100.0f;
		x = (int) (x/factor);
		y = (int) (y/factor);
		
		return new Point(x, y);
	}
	
	/**
	 * Reports the pixel under the cursor to the status-bar controller; its arrays are sized from
	 * the image's color and sample models when it is built.
	 */
	private class MouseAdapterInfoImagen extends MouseAdapter
	{
		protected ModeloImagen modelo;
		protected int [] componentesColorPixelInt;
		protected float [] componentesColorPixelFloat;
		protected String [] nombresComponentesColor;
		protected float [] componentesPixel;
		int xAnterior = -1;
		int yAnterior = -1;
		protected Object pixelTransfer;
		
		public MouseAdapterInfoImagen(ModeloImagen modelo) {
			this.modelo = modelo;
			this.componentesColorPixelInt = new int[modelo.getImagen().getColorModel().getNumComponents()];
			this.componentesColorPixelFloat = new float[modelo.getImagen().getColorModel().getNumComponents()];
			this.componentesPixel = new float[modelo.getImagen().getNumBands()];
			
			// Names come from the color space per color component; with alpha, the last slot,
			// beyond the color-space components, is named Alpha.
			this.nombresComponentesColor = new String[componentesColorPixelInt.length];
			ColorSpace colorSpace = modelo.getImagen().getColorModel().getColorSpace();
			
			for (int i = 0; i < colorSpace.getNumComponents(); i++)
				this.nombresComponentesColor[i] = colorSpace.getName(i);
						
			if (modelo.getImagen().getColorModel().hasAlpha())
				nombresComponentesColor[nombresComponentesColor.length - 1] = "Alpha"; //$NON-NLS-1$
			
			// Names are published at once so the status bar matches this image before any
			// movement.
			ControladorInfoBarraEstado.getInstancia().setNombresComponentesColor(nombresComponentesColor);
			
			SampleModel sampleModel = this.modelo.getImagen().getSampleModel();
			// The transfer array type must match the sample model's transfer type for
			// getDataElements to reuse it.
			pixelTransfer = this.getVectorTransferType(sampleModel.getTransferType(), sampleModel.getNumDataElements());
		}

		/**
		 * Motion, drag and wheel events all refresh the readout, because each can change which
		 * image pixel is under the cursor.
		 */
		public void mouseMoved(MouseEvent e) {
			actualizarInformacionPixelImagen(e.getPoint());
		}	

		public void mouseDragged(MouseEvent e) {
			actualizarInformacionPixelImagen(e.getPoint());			
		}
		
		public void mouseWheelMoved(MouseWheelEvent e) {
			actualizarInformacionPixelImagen(e.getPoint());			
		}
		
		private void actualizarInformacionPixelImagen(Point p)
		{
			// Pasar las coordenadas globales sobre el panel a coordenadas sobre la imagen
			Point puntoSobreImagen = getCoordenadasAbsolutasSobreImagen(p);
			int x = puntoSobreImagen.x;
			int y = puntoSobreImagen.y;
			// Work is skipped while the cursor stays on the same image pixel.
			if(xAnterior != x || yAnterior != y)
			{
				xAnterior = x;
				yAnterior = y;
				
				if (x < modelo.getImagen().getWidth() + modelo.getImagen().getMinX()&& y < modelo.getImagen().getHeight() + modelo.getImagen().getMinY()&& 
						x >= modelo.getImagen().getMinX() && y >= modelo.getImagen().getMinY())
				{
					// The 1x1 raster keeps image coordinates, so it is read at (x,y) and not at
					// (0,0).
					Raster pixelActual = modelo.getImagen().getData(new Rectangle(x,y,1,1));
					// The transfer array is reused across calls, and its type was chosen from the
					// sample model at construction. Float and double data yield normalized
					// components; other types yield integer components.
					pixelTransfer = pixelActual.getDataElements(x, y, pixelTransfer);
					if (pixelTransfer instanceof float[] || pixelTransfer instanceof double[])
						modelo.getImagen().getColorModel().getNormalizedComponents(pixelTransfer, componentesColorPixelFloat, 0);
					else 
						modelo.getImagen().getColorModel().getComponents(pixelTransfer,  componentesColorPixelInt, 0);		
					// Raw band samples are read as floats, apart from the color-model components.
					pixelActual.getPixel(x,  y, componentesPixel);
					
					
					final int xF = x;
					final int yF = y;				
					// Copies are made because the arrays are reused on the next move, while the
					// runnable runs later on the GUI thread.
					final Object componentesColorPixelF = (pixelTransfer instanceof float[] || pixelTransfer instanceof double[]) ? componentesColorPixelFloat.clone() : componentesColorPixelInt.clone();
					final float[] componentesPixelF = componentesPixel.clone();
					
					ROI roi = modeloImagen.getROI();
					
					boolean estaEnROI = false;
						
					// The ROI test uses image coordinates, matching the model's ROI.
					if(roi != null)
						estaEnROI = roi.contains(puntoSobreImagen);
					
					final boolean estaEnROIF = estaEnROI;
					
					// Hay que actualizarlo en el GUI thread
					Utilidades.getDisplay().asyncExec(new Runnable()  {
						 public void run() {
							String[] nombresComponetesColorL = ControladorInfoBarraEstado.getInstancia().getNombresComponentesColor();
							 
							if (nombresComponetesColorL != null) {
								// Reference comparison: the names are re-sent only when the
								// controller holds a different array object.
								if (nombresComponetesColorL != nombresComponentesColor)
									ControladorInfoBarraEstado.getInstancia().setNombresComponentesColor(nombresComponentesColor);
							} else {
								ControladorInfoBarraEstado.getInstancia().setNombresComponentesColor(nombresComponentesColor);
							}							
							
							ControladorInfoBarraEstado.getInstancia().setPixelEnROI(estaEnROIF);
							ControladorInfoBarraEstado.getInstancia().setComponentesPixel(componentesPixelF);
							ControladorInfoBarraEstado.getInstancia().setPosicionPixel(xF, yF);
							ControladorInfoBarraEstado.getInstancia().setComponentesColorPixel(componentesColorPixelF);
							ControladorInfoBarraEstado.getInstancia().mostrarInformacion();
						 }
					});
				}
			}
			
		}
		
		/**
		 * Maps the DataBuffer type to a matching primitive array; SHORT and USHORT share short[],
		 * and any other type throws.
		 */
		private Object getVectorTransferType(int transferType, int numComponentes) {
			switch(transferType) {
				case DataBuffer.TYPE_BYTE:{
					return new byte[numComponentes];
				}
				case DataBuffer.TYPE_SHORT:
				case DataBuffer.TYPE_USHORT:{
					return new short[numComponentes];
				}
				case DataBuffer.TYPE_INT:{
					return new int[numComponentes];
				}
				case DataBuffer.TYPE_FLOAT:{
					return new float[numComponentes];
				}
				case DataBuffer.TYPE_DOUBLE:{
					return new double[numComponentes];
				}
			}
			
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaImagenNLS.PanelImagenInteractivo_illegalArgumentException_4);
		}
		
	}
}
