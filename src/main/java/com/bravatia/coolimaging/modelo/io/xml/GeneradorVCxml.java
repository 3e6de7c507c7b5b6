package com.bravatia.coolimaging.modelo.io.xml;

import com.bravatia.coolimaging.utilidades.publico.Pair;
import org.apache.xerces.dom.DOMImplementationImpl;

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

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Clase <code>GeneradorVCxml</code>
 */


public class GeneradorVCxml {
	/**
	 * Documento de tipo xml
	 */
	private Document doc;
	
	/**
	 * Elemento raíz del documento xml
	 */
	private Element raiz;
	
	/**
	 * Constructor de generadorVCxml
	 */
	
	
	public GeneradorVCxml(){
		// Both fields stay null until createDoc or read. Before that, the methods that check raiz
		// either throw NullPointerException or return null.
		this.doc = null;
		this.raiz = null;
		
	}
	
	/**
	 * Método que crea un nuevo documento xml 
	 * 
	 * @param nombre
	 * 			String con el nombre del id_name
	 * 	
	 */
	
	public void createDoc(String nombre){
		// set up a DOMImplementation
		DOMImplementation impl = DOMImplementationImpl.getDOMImplementation();
		//creamos el documento
		doc = impl.createDocument(null, "G_VC", null);
		// The root element is G_VC, which is the same name that read() requires.
		raiz = doc.getDocumentElement();
		
		Element nodoName = doc.createElement("id_name");
		
		Text id_name = doc.createTextNode(nombre);
		
		raiz.appendChild(nodoName);
		
		// getNombre and setNombre use the first child of id_name. That child must be this text
		// node.
		nodoName.appendChild(id_name);
		
	}
	
	/**
	 * Método que devuelve el nombre del id_name
	 * 
	 * @return cadena con el id_name
	 */	
	
	public String getNombre(){
		
		if (raiz != null ){
		
			NodeList lista_nombre = raiz.getElementsByTagName("id_name");
			
			if ( lista_nombre.getLength() >= 1){
				// getElementsByTagName searches all descendants in document order, so the first
				// id_name anywhere wins. It must have a child node.
				return lista_nombre.item(0).getFirstChild().getTextContent();
			}
		}
		
		// Returns null both before initialisation and when no id_name exists.
		return null;
		
	}
	
	/**
	 * Método que establece el nombre del id_name
	 * 
	 * @param nombre
	 * 			cadena con el nuevo id_name
	 */	
	
	public void setNombre(String nombre){
		
		if (raiz != null ){
			
			if (nombre != null){
		
			NodeList lista_nombre = raiz.getElementsByTagName("id_name");
			
			if ( lista_nombre.getLength() >= 1){
				 // If no id_name element exists, the new name is silently dropped.
				 lista_nombre.item(0).getFirstChild().setTextContent(nombre);
			}
			}else{
				throw new NullPointerException("The name cannot be null"); 
			}
			
		}else{
			
			throw new NullPointerException("The object must be initialized"); 
		}
	}
	
	
	

	/**
	 * Método que inserta una nueva medida al xml para una imagen
	 * 
	 * @param id
	 * 			String con el id de la medida que se va a insertar
	 * @param ruta_parametros
	 * 			String con la ruta del archivo de parametros asociado a la medida
	 * 
	 * 
	 * 
	 */	
	
	public void insertarMedida(String id, String ruta_parametros){
		
		
		
		if (raiz != null ){
		
		   Element node_measurement = doc.createElement("measurement");
		   Element node_id = doc.createElement("id");
		   Element node_parameter = doc.createElement("path_parameter");
		   
		   node_id.appendChild(doc.createTextNode(id));
		   node_parameter.appendChild(doc.createTextNode(ruta_parametros));
		
		   // The child order is fixed. getMedida reads id as the first child and path_parameter as
		   // the last child, and removeMedida compares the first child.
		   node_measurement.appendChild(node_id);
		   node_measurement.appendChild(node_parameter);
		   raiz.appendChild(node_measurement);
		
		}else{
			
			throw new NullPointerException("The object must be initialized"); 
		    
		}
			
	
	}
	
	/**
	 * Método que inserta una nueva medida al xml para una imagen
	 * 
	 * @param par_medida
	 * 			Pair<ID,Ruta_medida> con los datos de la medida a insertar
	 * 
	 * 
	 * 
	 */	
	
	public void setMedida(Pair<String, String> par_medida){
		
		String Id = par_medida.getFirst();
		String ruta_medida = par_medida.getSecond();
		 insertarMedida(Id, ruta_medida);
		
	}
	
	
	

	/**
	 * Método que obtiene un par Id,Path parameter de una medida
	 * 
	 * @param num_medida 
	 * 			int con el numero de la medida a obtener
	 * 
	 * 
	 * 
	 * @return el par Id Medida-Ruta_parameter
	 */	
	
	public Pair<String,String> getMedida(int num_medida){
		
		String id = null;
		String ruta = null;
		
		if (raiz != null ){
			
			NodeList lista_medidas = raiz.getElementsByTagName("measurement");
			
			// The index is zero-based and must be below getNumeroMedidas(). Without a document
			// this returns null, whereas getNumeroMedidas throws instead.
			if((lista_medidas.getLength() > num_medida) && (num_medida >=0)) {
				
				Node med = lista_medidas.item(num_medida);
				// This assumes the measurement has only the two elements as children, with no
				// whitespace text nodes between them, which is the layout insertarMedida writes.
				id = med.getFirstChild().getFirstChild().getTextContent();
				ruta = med.getLastChild().getFirstChild().getTextContent();
				
				return new Pair<String, String>(id, ruta);
				
				
			}else{
				throw new IndexOutOfBoundsException(); 
			}
		}
		
		return null;
	}
	
	/**
	 * Método que obtiene el numero de medidas asociados a una imagen
	 * 
	 * 
	 * 
	 * 
	 * @return numero de medidas asociadas a una imagen
	 */	
	
	public int getNumeroMedidas(){
		
		if (raiz != null ){
		
			NodeList lista_medidas = raiz.getElementsByTagName("measurement");
			return lista_medidas.getLength();
			
		} else{
			
			throw new NullPointerException("The object must be initialized"); 
		}
			
	}
	
	 
	
	
	/**
	 * Método que elimina la medida especificada
	 * 
	 * @param Id
	 * 			String con el id de la medida a eliminar
	 */	
	
	public void removeMedida(String Id){
		
		if (raiz != null ){
			
			NodeList lista_medidas = raiz.getElementsByTagName("measurement");
			 
			for(int i = 0; i < lista_medidas.getLength(); i++){
				
				Node elemento_a_eliminar = lista_medidas.item(i);
				
					// getTextContent of the id element is its whole text. Only the first
					// measurement with a matching id is removed, and any duplicates stay.
					if ( elemento_a_eliminar.getFirstChild().getTextContent().equals(Id)){
						
						raiz.removeChild(elemento_a_eliminar);
						// The NodeList is live, so removing a node shifts the later indexes.
						// Stopping here avoids iterating over the changed list.
						break;
						
					}
			}
			
		}else{
			
			throw new NullPointerException("The object must be initialized"); 
		}
	}
	
	/**
	 * Método que elimina el documento asociado al generador
	 *  
	 */	
	
	public void clear(){
		
		this.doc = null;
		this.raiz = null;
		
	}
	
	/**
	 * Método que escribe el contenido de doc en el archivo especificado por filename
	 * 
	 * 
	 * @param filename
	 * 			String con la ruta del archivo donde se quiere situar el xml
	 */	
	
	public void write(String filename) throws TransformerException, IOException{
		
		if(doc != null){
		if(filename != null){
		//Imprimimos el xml en un archivo
		FileOutputStream archivo = new FileOutputStream(filename);
		// The stream has already created or truncated the file. If the transform fails, the
		// file is left empty or partial, but it is still closed.
		try {
		Transformer idTransform;
		TransformerFactory xformFactory = TransformerFactory.newInstance();
	    Source input;
	    Result output;

		//Transformer for the identity transform.
		idTransform = xformFactory.newTransformer();

		//Input and output must be set in all transform cases.
		input = new DOMSource(doc);
		output = new StreamResult(archivo); 
		// The identity transform writes the DOM unchanged. No output properties are set, so the
		// default indentation and declaration are used.
		idTransform.transform(input, output);
		} finally {
			archivo.close();
		}
		
		}else{
			throw new NullPointerException(); 
		}
			
		}else{
			throw new NullPointerException("The object must be initialized"); 
			
		}

		
	}
	
	/**
	 * Método que lee un fichero xml
	 * 
	 * 
	 * @param filename
	 * 			String con la ruta del archivo xml que se quiere leer
	 */	
	
	public void read(String filename) throws TransformerException, SAXException, IOException, ParserConfigurationException, DataFormatException{
		
		
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		// No se admiten declaraciones DOCTYPE (evita entidades externas)
		docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		docBuilderFactory.setExpandEntityReferences(false);
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		// doc and raiz are replaced only after the root check. A file rejected below is not
		// loaded.
		Document nuevoDoc = docBuilder.parse (new File(filename));
		
		// Get the root element
		Element nuevaRaiz = nuevoDoc.getDocumentElement();
		
		// Comprobamos que el fichero es del tipo G_VC
		String tipo_fich = (nuevaRaiz.getNodeName());	
		
		
		// The name compared is that of the document's root element. Anything other than G_VC
		// raises DataFormatException.
		if (!"G_VC".equals(tipo_fich)){
		    
			throw new DataFormatException();
			
		}
		doc = nuevoDoc;
		raiz = nuevaRaiz;
	}
	
}
