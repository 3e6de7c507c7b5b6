/*
 * Holds a fixed ascending ladder of zoom percentages and steps a current zoom to the next larger
 * or smaller entry, stopping at either end.
 */
package com.bravatia.coolimaging.acciones;

public class ListadoFactoresZoom {
	//factores de zoom para la imagen definidos como porcentajes de su tamaño inicial
	private static final float[] factoresZoom = new float[]{1, 6.25f, 12.5f, 
		25, 33.3f, 44.4f, 50, 66.7f, 75, 100, 125, 150, 200,
		400, 800, 1600, 2400, 3200, 6400};

	private ListadoFactoresZoom(){}
	
	public static float[] getListaFactoresZoom(){
		return factoresZoom;
	}
	
	/**
	 * Returns the first entry strictly above the given value, e.g. 110 gives 125; at 6400 or above
	 * it returns 6400.
	 */
	public static float getSiguienteFactorZoom(float factorZoomActual){
		for (int i=0; i<factoresZoom.length; i++)
			if (factorZoomActual<factoresZoom[i])
				return factoresZoom[i];
		
		return factoresZoom[factoresZoom.length-1];
	}
	
	/**
	 * Scans downward for the first entry strictly below, e.g. 110 gives 100; at 1 or less it
	 * returns 1.
	 */
	public static float getAnteriorFactorZoom(float factorZoomActual){
		for (int i=(factoresZoom.length-1); i>=0; i--)
			if (factorZoomActual>factoresZoom[i])
				return factoresZoom[i];
		
		return 1;
	}
	
	public static float getMaximoFactorZoom(){
		return factoresZoom[factoresZoom.length-1];
	}
	
	public static float getMinimoFactorZoom(){
		return factoresZoom[0];
	}
}
