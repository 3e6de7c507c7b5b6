package com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorUnario;

import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

import javax.media.jai.ROI;
import javax.media.jai.ROIShape;
import javax.media.jai.TiledImage;

/**
 * Clase que encapsula un operador de region de interes.
 */

public class OperadorRegionInteres extends OperadorUnario{
	
	
	/*
	 * Constantes
	 */
	
	/**
	 * Parametros.
	 */
	/** Poligono de la region de interes */
	public static final int PARAMETRO_POLIGONO_ROI = 10;
	
	/** Area de la region de interes */
	public static final int PARAMETRO_AREA_ROI = 11;
	
	/** ROI de la region de interes */
	public static final int PARAMETRO_ROI_ROI = 12;
	
	/**
	 * ATRIBUTOS.
	 */
	/** Imagen fuente que vamos a recortar. */
	private Imagen imagenFuente;
	
	/** Poligono ROI */
	private Polygon poligonoRegionInteres = null;
	
	/** Area ROI */
	private Area areaRegionInteres = null;
	
	/** ROI de la region de interes */
	private ROI ROIRegionInteres = null;



	/**
	 * Constructor
	 * @param a_parametros conjunto de parámetros del operador.
	 */
	public OperadorRegionInteres(ConjuntoParametroOperador a_parametros) {
		super (a_parametros);
		
		this.imagenFuente= (Imagen)a_parametros.getParametro(OperadorUnario.PARAMETRO_IMAGEN_FUENTE).getValorParametro();
		// Only one region form is used, by priority: ROI, then area, then polygon. With none
		// present the region stays null, and operar fails with NullPointerException.
		if (a_parametros.getParametro(OperadorRegionInteres.PARAMETRO_ROI_ROI) != null){
			// Rebuilt from the ROI's image so later changes to the caller's ROI do not reach this
			// operator.
			this.ROIRegionInteres = new ROI(((ROI)a_parametros.getParametro(OperadorRegionInteres.PARAMETRO_ROI_ROI).getValorParametro()).getAsImage());
						
		}else if (a_parametros.getParametro(OperadorRegionInteres.PARAMETRO_AREA_ROI) != null){
			// Cloned so the caller can keep editing its Area.
			this.areaRegionInteres = (Area)((Area)a_parametros.getParametro(OperadorRegionInteres.PARAMETRO_AREA_ROI).getValorParametro()).clone();
		}else if (a_parametros.getParametro(OperadorRegionInteres.PARAMETRO_POLIGONO_ROI) != null){
			Polygon poligono = (Polygon)a_parametros.getParametro(OperadorRegionInteres.PARAMETRO_POLIGONO_ROI).getValorParametro();
			// Copied point by point so later edits to the caller's polygon are not seen.
			this.poligonoRegionInteres = new Polygon(poligono.xpoints, poligono.ypoints, poligono.npoints);
		} 
	}

	
	/**
	 * Implementación del método abstracto operar.
	 * @return Imagen resultado
	 */
	@Override
	public Object operar() {
		
		//pasamos el poligono y/o el área a un ROI.
		if (poligonoRegionInteres != null){
			// Polygon and area are turned into an ROI here, not in the constructor. The shape's
			// region is what decides which pixels are kept.
			this.ROIRegionInteres = new ROIShape (new Area(this.poligonoRegionInteres));
		} else if (areaRegionInteres != null){
			this.ROIRegionInteres = new ROIShape (this.areaRegionInteres);
		}
		
		
		/*
		 * La resolucion de qualquier restriccion segun ROI para la imagen fuente
		 * tiene que ser considerada aqui. Por lo tanto, la resolucion de qualquier restriccion 
		 * ROI propria puede ser realizada por una intersección con la imagen fuente.
		 */
		if (imagenFuente.getProperty("ROI")!= Image.UndefinedProperty){
			// When the source already carries an ROI, only pixels inside both regions reach the
			// result.
			ROI ROIImagenFuente = (ROI) imagenFuente.getProperty("ROI");
			ROIRegionInteres = ROIRegionInteres.intersect(ROIImagenFuente);
		}
		
		//Obtenemos la informacion de pixeles.
		Raster r = imagenFuente.getData();
		// Output size is the bounds of the region. With bounds x=10, y=20, w=30, h=40 the result
		// is 30x40, and source pixel (10,20) lands at (0,0).
		Rectangle rectangulo = ROIRegionInteres.getBounds();
		// A fresh compatible raster starts at zero, so pixels outside the region stay zero.
		WritableRaster wr = r.createCompatibleWritableRaster(0, 0, (int)rectangulo.getWidth(), (int)rectangulo.getHeight());
		// i and j are in source coordinates. Subtracting the bounds origin places them in the
		// output.
		for(int i = (int)rectangulo.getMinX(); i < (rectangulo.getWidth()+rectangulo.getMinX()); i++){
			for(int j = (int)rectangulo.getMinY(); j < (rectangulo.getHeight()+rectangulo.getMinY()); j++){
				
				if(ROIRegionInteres.contains(i,j) && r.getBounds().contains(i, j)){
					
						//Guardamos en wr solo los puntos que pertenecen a la ROI
					Object o = r.getDataElements(i, j, null);
						
					wr.setDataElements((int)(i-rectangulo.getMinX()), (int)(j-rectangulo.getMinY()), o);
				}
				
			
			}
		}
		
		//Obtenemos la imagen con sus pixeles
		TiledImage imagenROI = new TiledImage (0, 0, (int)rectangulo.getWidth(), (int)rectangulo.getHeight(), 0, 0 , imagenFuente.getSampleModel(), imagenFuente.getColorModel());
		// Result pixels come only from wr, on a tile grid starting at 0,0.
		imagenROI.setData (wr);
		
		//Creamos la imagen a partir de la fuente con sus pixeles solo ROI y la imagen fuente
		Imagen imagenResultado = new Imagen(imagenROI, true);
		
	
		// Transladamos las propiedades asociadas a la imagen.
		// * ROI.
		int trasX = - (int)ROIRegionInteres.getBounds().getX();
		int trasY = - (int)ROIRegionInteres.getBounds().getY();
		// Shifts the region by minus its bounds origin, so it lines up with the output's 0,0
		// origin. Bounds at (10,20) give a shift of (-10,-20).
		AffineTransform at = new AffineTransform();
		at.setToTranslation(trasX, trasY);
		// Stored as the "ROI" property, which a later region operator on this image intersects at
		// its own source-ROI step.
		imagenResultado.setProperty("ROI", this.ROIRegionInteres.transform(at));
		
		return imagenResultado;
	}	
}
