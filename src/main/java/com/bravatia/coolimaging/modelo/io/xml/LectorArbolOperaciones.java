package com.bravatia.coolimaging.modelo.io.xml;

import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.modelo.arbolOperaciones.ArbolOperaciones;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.DataFormatException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Clase LectorArbolOperaciones: 
 * 		Encargado de la carga de un Árbol de operaciones a partir de su definición XML
 * */
public class LectorArbolOperaciones{
	// Leer el XML como si fuera SAX
	private XMLReader xr = XMLReaderFactory.createXMLReader();
	// Determina si el XML es válido
	private boolean valido;
	//Log que almacena los errores de validación
	private Vector<String> erroresValidacion;

	
	/**
	 * Como parametros del constructor necesitamos el Arbol de operaciones (un objeto vacio)
	 * en el que se volcará la información de los archivos XML leídos.
	 * 
	 * @param arbol : es un objeto Arbol de Operaciones en el cual se va a cargar
	 * toda la lista de operaciones del fichero XML
	 * 
	 * @param currentLocale : Es el locale actualmente seleccionado
	 * con el que comparamos para cargar la operacion
	 * 
	 * @param tipoOperador : Indica el tipo de Operador para el que se debe cargar el arbol de operaciones
	 * Si es de procesamiento: XMLTAG.ArbolOperaciones.RAIZ_PROCESAMIENTO_IMAGENES = "image_processing_index";
	 * Si es de caracterización: XMLTAG.ArbolOperaciones.RAIZ_CARACTERIZACION_IMAGENES = "image_characterizing_index";
	 * 
	 *	@throws SAXException Si ha habido algún problema con SAX
	 **/
	public LectorArbolOperaciones(ArbolOperaciones arbol,
			Locale currentLocale,
			IOperadorAplicacion.TipoIOperadorAplicacion tipoOperador) throws SAXException {
		// Creo el handler de eventos sobre el ArbolOperaciones y la información
		ArbolOperacionesHandler handler = new ArbolOperacionesHandler(arbol, currentLocale, tipoOperador);
		// No se resuelven entidades externas
		xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Establezco XMLReader con el Handler
		xr.setContentHandler(handler);
		// The handler serves as both content and error handler; leer casts getContentHandler back
		// to ArbolOperacionesHandler, so a different content handler here breaks that cast.
		xr.setErrorHandler(handler);
		// Inicializo el contenedor de errores de validación
		erroresValidacion = new Vector<String>();
	}
	
	
	/**
	 * Método que lee un archivo XML y carga las dependencias externas (si las hubiera) en el ArbolOperaciones
	 * especificado en el constructor
	 * 
	 * El parseo falla si el XML no es válido según su definición
	 * 
	 * @param filename Nombre completo del XML a procesar
	 * 
	 * @throws IOException Si no se encuentra el fichero
	 * @throws SAXException Si ha habido algún problema con SAX
	 * @throws DataFormatException  Si el XML no es válido según su definición (DTD o XSD)
	 * 
	 * @return Vector<Exception> Si hubiera errores al cargar las dependencias externas de una operación
	 */
	public Vector<Exception> leer(String filename) throws IOException, SAXException, DataFormatException {
		//No lo parseo si no es válido
		if (validar(filename)) {
			// Each file is read twice: once by validar through DOM with validation on, and again
			// here through SAX without validation.
			InputStream r = new FileInputStream(filename);
			try {
				xr.parse(new InputSource(r));
			} finally {
				r.close();
			}
			return ((ArbolOperacionesHandler)xr.getContentHandler()).getClasesNoCargadas();
		} else {
			// Texts of thrown SAXExceptions and of warnings and errors passed to the error
			// handler reach this message. The list is emptied at each validation, so it
			// carries only this file's failures.
			throw new DataFormatException(" ["+filename+"] " + erroresValidacion.toString());
		}
	}
	
/**
 * Método para indicar si el XML es válido según el archivo de definición
 * @param archivoXML Nombre absoluto del archivo
 * @return True si el XML es Válido
 */
	public boolean validar(String archivoXML)throws IOException{		
		// Pongo valido a true
		valido = true;
		erroresValidacion.clear();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Validation checks the document against the DTD it declares; a file with no DOCTYPE
		// reports errors and so counts as invalid.
		factory.setValidating(true);
		try {
			 // No se resuelven entidades externas
			 factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			 //Configurar clase que lee
			 DocumentBuilder builder = factory.newDocumentBuilder();
			 //Asigno para los errores una clase anónima
			 builder.setErrorHandler(new ErrorHandler() {
				 
				 // Warnings also mark the file invalid, so any diagnostic at all rejects it.
				 @Override
				 public void warning(SAXParseException arg0) throws SAXParseException {
					 erroresValidacion.add(arg0.getMessage());
					 valido = false;
				 }
				 
				 @Override
				 public void fatalError(SAXParseException arg0) throws SAXException {
					 valido = false;
				 }
				 
				 @Override
				 public void error(SAXParseException e) throws SAXParseException {
					 erroresValidacion.add(e.getMessage());
					 valido = false;
				 }
			 });
			 InputStream is = new FileInputStream(archivoXML);
			 try {
				 builder.parse(is);
			 } finally {
				 is.close();
			 }
		} catch (ParserConfigurationException e) {
			// A parser configuration failure rejects the file without recording a message.
			valido = false;
		} catch (SAXException e) {
			// Well-formedness errors end here after fatalError, and their text is kept here.
			erroresValidacion.add(e.getMessage());
			valido = false;
		}
		return valido;
	}	
}
