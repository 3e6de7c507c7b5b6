package com.bravatia.coolimaging.modelo.io.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Paquete de imágenes almacenado como XML y manejado mediante DOM.
 * El documento debe ser creado antes de poder ser utilizado (método crearDoc
 * o método leer)
 */
public class PaqueteImagenesXml {
	/**
	 * Both stay null until crearDoc or leer and again after limpiar; then getters return null and
	 * the other methods throw NullPointerException.
	 */
	private Document doc = null;
	private Element raiz = null;
	
	/**
	 * Inicializa la estructura de datos con un Document vacío
	 * que servirá para contener el Package de Imágenes especificado por el nombre
	 * Se usará tal y como se especifica en XMLTAG.PaqueteImagenes
	 * @param nombre identificador del PaqueteImágenes
	 * @throws ParserConfigurationException
	 */
	public void crearDoc(String nombre) throws ParserConfigurationException{
		// newInstance is a static method inherited from DocumentBuilderFactory, so the usual JAXP
		// lookup picks the implementation, not necessarily this class.
		DocumentBuilderFactory dbFactory = DocumentBuilderFactoryImpl.newInstance();
		DocumentBuilder docBuilder;

		// Crear raiz:
		docBuilder = dbFactory.newDocumentBuilder();
		doc = docBuilder.newDocument();		
		raiz = doc.createElement(XMLTAG.PaqueteImagenes.RAIZ_PAQUETE_IMAGENES);
		doc.appendChild(raiz);

		// id_name
		Element nodoName = doc.createElement(XMLTAG.PaqueteImagenes.ID_NAME);
		Text id_name = doc.createTextNode(nombre); /* Cuidado si el nombre está mal formado*/
		raiz.appendChild(nodoName);
		nodoName.appendChild(id_name);
	}

	/**
	 * Lee el id_name de los paquetes de imágenes
	 * @return el nombre del paquete de imágenes
	 */
	public String getNombre() {
		if (raiz != null) {			
			NodeList listaNombre = raiz.getElementsByTagName(XMLTAG.PaqueteImagenes.ID_NAME);
			// getElementsByTagName searches all descendants in document order; only the first
			// id_name is used.
			if (listaNombre.getLength() >= 1) {
				Node nombre = listaNombre.item(0);
				// An empty id_name element has no child, so this throws NullPointerException.
				return nombre.getFirstChild().getTextContent();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * metodo que establece un título o nombre al paquete de imágenes
	 * @param nombre del paquete a seleccionar
	 * @throws NullPointerException si no se ha creado crearDoc
	 */
	public void setNombre(String nombre) {		
		if (raiz == null) {
			throw new NullPointerException(ComBravatiaCoolimagingModeloIoXmlNLS.PaqueteImagenesXml_nullPointerException_1);
		}
		if (nombre == null) {
			throw new NullPointerException(ComBravatiaCoolimagingModeloIoXmlNLS.PaqueteImagenesXml_nullPointerException_2);
		}
		
		NodeList listaNombre = raiz.getElementsByTagName(XMLTAG.PaqueteImagenes.ID_NAME);
		if (listaNombre.getLength() >= 1) {
			Node nombreNode = listaNombre.item(0);
			// Without an id_name element the call does nothing.
			nombreNode.getFirstChild().setTextContent(nombre);
		}
	}

	/**
	 * insertar ruta de imagen (no se comprueba si ya existe).  
	 * @param ruta
	 * @throws NullPointerException si no se ha creado crearDoc
	 * TODO: error si ruta ya existe
	 */
	public void insertarRutaImagen(String ruta) {
		if (raiz == null) {
			throw new NullPointerException(ComBravatiaCoolimagingModeloIoXmlNLS.PaqueteImagenesXml_nullPointerException_1);
		}
		// Paths are appended at the end, so index order is insertion order and duplicates are
		// kept.
		Element nodoPath = doc.createElement(XMLTAG.PaqueteImagenes.RUTA_IMAGENES);
		nodoPath.appendChild(doc.createTextNode(ruta));
		raiz.appendChild(nodoPath);
	}
	
	/**
	 * permite la lectura de las rutas de imágenes por su posición
	 * @param index elemento de la lista elegido
	 * @return String ruta de la imagen. Si no hay documento devuelve null.
	 * @throws IndexOutOfBoundsException si el index no es correcto o >= numero de elementos
	 */
	public String getRutaImagen(int index) {
		if (raiz != null) {			
			NodeList listaRutaImagenes = raiz.getElementsByTagName(XMLTAG.PaqueteImagenes.RUTA_IMAGENES);
			// Valid indexes run from 0 to getNumeroRutaImagenes() - 1; with 3 paths, index 3
			// throws.
			if ((listaRutaImagenes.getLength() > index) && (index >= 0)) {
				Node rutaImagen = listaRutaImagenes.item(index);
				return rutaImagen.getFirstChild().getTextContent();
			} else {
				throw new IndexOutOfBoundsException();
			}
		} else {
			return null;
		}
	}
	
	/**
	 * determina el número de RutaImagenes en el documento.
	 * @throws NullPointerException si no se ha creado crearDoc o leer
	 */
	public int getNumeroRutaImagenes()
	{
		if (raiz == null) {
			throw new NullPointerException(ComBravatiaCoolimagingModeloIoXmlNLS.PaqueteImagenesXml_nullPointerException_1);
		}		
		NodeList listaRutaImagenes = raiz.getElementsByTagName(XMLTAG.PaqueteImagenes.RUTA_IMAGENES);
		return listaRutaImagenes.getLength();
	}
	
	/**
	 * eliminar una ruta de imagen. debe llamarse al metodo para cada imagen
	 * @param path ruta de la imagen a eliminar
	 * @throws NullPointerException si no se ha creado crearDoc o leer
	 */
	public void eliminarRutaImagen(String path) {
		if (raiz == null) {
			throw new NullPointerException(ComBravatiaCoolimagingModeloIoXmlNLS.PaqueteImagenesXml_nullPointerException_1);
		}
		NodeList listaRutaImagenes = raiz.getElementsByTagName(XMLTAG.PaqueteImagenes.RUTA_IMAGENES);
		for (int i = 0; i < listaRutaImagenes.getLength(); i++) {
			Node elementoEliminar = listaRutaImagenes.item(i);
			// Exact string comparison; only the first matching path is removed.
			if (elementoEliminar.getFirstChild().getTextContent().equals(path)) {
				raiz.removeChild(elementoEliminar);
				// The NodeList is live and shrinks on removal, so continuing the loop would skip
				// the next element.
				break;
			}
		}
	}
	
	/**
	 * vaciar toda la estructura de datos objeto de los metodos de lectura, ya que esta destinada a ser sobrescrita
	 */
	public void limpiar()
	{
		doc = null;
		raiz = null;
	}
	
	/**
	 * El parametro de entrada de la función es la ruta al archivo XML completa
	 */
	public void escribir(String filename) throws TransformerException, IOException {
		if (doc == null) {
			 throw new NullPointerException(ComBravatiaCoolimagingModeloIoXmlNLS.PaqueteImagenesXml_nullPointerException_1);
		}
		if (filename == null) {
			throw new NullPointerException();
		}
		//Preparar flujo de escritura
		FileOutputStream archivo = new FileOutputStream( filename ); //flujo de salida
		try {
		//Escribir XML en el flujo de salida
		TransformerFactory xformFactory = TransformerFactory.newInstance(); 
		// A transformer with no stylesheet copies the DOM unchanged to the output.
		Transformer idTransform = xformFactory.newTransformer();
		Source input = new DOMSource(doc);
		Result output = new StreamResult(archivo); // salida: archivo
		idTransform.transform(input, output);	
		} finally {
			archivo.close();
		}
	}
	
	/**
	 * El parametro de entrada de la función es la ruta al archivo XML completa
	 * @param filename ruta del archivo a leer
	 * TODO: Incluir el log errores en el XML
	 */
	public void leer(String filename) throws TransformerException, SAXException, IOException, ParserConfigurationException, DataFormatException{
		
		// External entities and external DTDs are not loaded, and no validation is done here.
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();  
		// No se resuelven entidades ni DTDs externos
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		this.doc = docBuilder.parse (new File(filename));
		
		// doc and raiz are replaced before the root check, so after a DataFormatException the
		// object holds the rejected document.
		this.raiz = doc.getDocumentElement();
		// Must match XMLTAG.PaqueteImagenes.RAIZ_PAQUETE_IMAGENES. The document element is
		// checked, so a leading comment, doctype or processing instruction does not matter.
		if (!"image_package".equals(raiz.getNodeName())) {
			throw new DataFormatException();
		}
	}
}
