/*
 * Holds a pattern, an extension, an output folder and a ROI choice, all set once in a constructor
 * and exposed through getters only; which constructor is used fixes the ROI mode.
 */
package com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento;

public class ConfiguracionProcesadorPaquetesTratamiento {
	
	protected String patron;	
	protected String extension;    
	protected String directorioSalida;
	protected String ficheroROI;
	protected boolean ROIporDefecto;
	protected boolean existeROI;
	
	/**
	 * ROI taken from the given file: usarROI is true and ROIporDefecto is false.
	 */
	public ConfiguracionProcesadorPaquetesTratamiento(String patron, String extension, String directorioSalida, String ficheroROI){
		this.patron = patron;
		this.extension = extension;
		this.directorioSalida = directorioSalida;
		this.ficheroROI = ficheroROI;
		this.existeROI = true;
		ROIporDefecto = false;
	}
	
	/**
	 * No ROI file; the flag turns on both usarROI and ROIporDefecto, or neither.
	 */
	public ConfiguracionProcesadorPaquetesTratamiento(String patron, String extension, String directorioSalida, boolean usarROIporDefecto){
		this.patron = patron;
		this.extension = extension;
		this.directorioSalida = directorioSalida;
		this.ficheroROI = null;
		this.existeROI = usarROIporDefecto;
		ROIporDefecto = existeROI;		
	}
	
	/**
	 * No ROI at all: both flags are false and the file is null.
	 */
	public ConfiguracionProcesadorPaquetesTratamiento(String patron, String extension, String directorioSalida){
		this.patron = patron;
		this.extension = extension;
		this.directorioSalida = directorioSalida;
		this.ficheroROI = null;
		this.existeROI = false;
		ROIporDefecto = false;		
	}
	
	
	public String getPatron(){
		return patron;
	}
	
	public String getExtension(){
		return extension;
	}
	
	public String getDirectorioSalida(){
		return directorioSalida;
	}
	
	public boolean usarROI(){
		return this.existeROI;
	}
	
	public boolean ROIporDefecto(){
		return this.ROIporDefecto;
	}
	
	public String getFicheroROIespecificada(){
		return this.ficheroROI;
	}
	
}
