package com.bravatia.coolimaging.modelo.caracterizacion;

/**
 * Esta clase encapsula la información registrada por defecto en el configurador que está relacionada con la caracterización de imágenes.
 */
public class ConfiguracionProcesadorPaquetesCaracterizacion {

	/** Referencia al fichero de ROI especificado*/
	protected String ficheroROI;
	
	/** Flag que indica si se ha especificado un fichero de ROI estándar.*/
	protected boolean existeROI;
	
	/** Flag que indica el valor por defecto de los flags del diálogo que determina el uso o no de la ROI*/
	protected boolean ROIporDefecto;
	
	/** Flag que indica si se requiere crear un informe de caracterización de paquete en el que se muestre únicamente la caracterización media del mismo.*/
	protected boolean resumir;
	
	
	/**
	 * Constructor de la clase
	 * 
	 * @param filename Ruta completa del fichero que contiene la ROI.
	 * @param resumir <b>true</b> indicando que se debe crear un informe de caracterización de paquete de imagen en el que se muestre sólo la caracterización media; <b>false</b> en otro caso.  
	 */
	public ConfiguracionProcesadorPaquetesCaracterizacion (String filename, boolean resumir){
		this.ficheroROI=filename;
		this.existeROI=true;
		this.ROIporDefecto=false;
		this.resumir=resumir;
	}

	/**
	 * Constructor de la clase
	 * 
	 * @param usar <b>true</b> indicando que se debe usar por defecto la ROI completa (de hecho no se debe rellenar el nombre de la ROI); <b>false</b> en otro caso.
	 * @param resumir <b>true</b> indicando que se debe crear un informe de caracterización de paquete de imagen en el que se muestre sólo la caracterización media; <b>false</b> en otro caso.  
	 */
	public ConfiguracionProcesadorPaquetesCaracterizacion (boolean usar, boolean resumir){
		this.ficheroROI=null;
		this.existeROI=usar;
		this.ROIporDefecto=existeROI;
		this.resumir=resumir;
	}

	/**
	 * Constructor de la clase
	 * 
	 */
	public ConfiguracionProcesadorPaquetesCaracterizacion (){
		this.ficheroROI=null;
		this.existeROI=false;
		this.ROIporDefecto=false;
		this.resumir=false;
	}

	/**
	 * Proporciona información sobre si la ROI debe ser usada.
	 * 
	 * @return <b>true</b> si se debe usar la ROI; <b>false</b> en otro caso.
	 */
	public boolean usarROI (){
		return this.existeROI;
	}

	/**
	 * Proporciona información sobre si, en caso de que se deba usar la ROI, la ROI que se usará por defecto será la que englobe el total de la imagen. 
	 * 
	 * @return <b>true</b> si la ROI a usar por defecto debe ser aquella englobe toda la imagen; <b>false</b> en otro caso.
	 */
	public boolean ROIporDefecto() {
		return this.ROIporDefecto;
	}
	
	/**
	 * Nombre de la ROI empleada.
	 * 
	 * Disponible en caso de que la ROI usada sea diferente de la ROI por defecto y además haya seleccionado una ROI desde el fichero. 
	 * 
	 * @return El nombre de la ROI empleada; null en caso contrario.
	 */
	public String getFicheroROIespecificada (){
		return ficheroROI;
	}
	
	/**
	 * Proporciona el valor de flag que indica si se debe crear un informe de caracterización de paquete de imagen en el que se muestre sólo la caracterización media.
	 * 
	 * @return <b>true</b> si se debe crear un informe de caracterización de paquete de imagen en el que se muestre sólo la caracterización media; <b>false</b> en otro caso. 
	 */
	public boolean getResumirInforme () {
		return this.resumir;
	}
}
