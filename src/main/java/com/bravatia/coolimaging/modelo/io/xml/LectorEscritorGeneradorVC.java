package com.bravatia.coolimaging.modelo.io.xml;

import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;

import java.io.IOException;
import java.util.zip.DataFormatException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Clase <code>LectorEscritorGeneradorVC</code>
 */
public class LectorEscritorGeneradorVC {

	private GeneradorVCxml generadorVCxml;
	private GeneradorVC generadorVC;
	
	
	/**
	 * Each instance owns a new GeneradorVCxml, which holds whatever document leer last read.
	 */
	public LectorEscritorGeneradorVC(GeneradorVC generador){
		
		this.generadorVCxml = new GeneradorVCxml();
		this.generadorVC = generador;
		
		
	}
	
	/**
	 * Método que lee utilizando la clase GeneradorVCxml un fichero donde se
	 * almacena un generador de vecindades XML
	 * 
	 * @param fichero
	 *            String con la ruta del fichero
	 */
	public void leer(String fichero) throws TransformerException, SAXException, IOException, ParserConfigurationException, DataFormatException {

		//Leemos el fichero
		generadorVCxml.read(fichero);
		
		
	}
	
	public void escribir(String fichero){
		
		
		
	}
	
	
}
