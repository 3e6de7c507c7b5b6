package com.bravatia.coolimaging.modelo.io.xml;

import com.bravatia.coolimaging.Configurador;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.modelo.arbolOperaciones.ArbolOperaciones;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoOperacion;

import java.util.Locale;
import java.util.Vector;

import org.eclipse.osgi.util.NLS;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Clase ArbolOperacionesHandler:
 * 		Manejador SAX (de contenido y de errores) que vuelca en un ArbolOperaciones las operaciones
 * 		de un índice XML. Cada categoría toma el nombre que mejor se ajusta al Locale actual y cada
 * 		operación se inserta bajo la ruta de sus categorías (separadas por ArbolOperaciones.SEPARADOR_CATEGORIA).
 */
public class ArbolOperacionesHandler extends DefaultHandler {
	// Árbol en el que se insertan las operaciones leídas
	private ArbolOperaciones arbol;
	// Locale con el que se eligen los nombres de las categorías
	private Locale localeActual;
	// Tipo de operador que admite el árbol
	private IOperadorAplicacion.TipoIOperadorAplicacion tipoOperador;
	// Clases del último fichero leído que no se han podido cargar
	private Vector<Exception> clasesNoCargadas = new Vector<Exception>();

	// Nombres de las categorías abiertas, de la más externa a la más interna
	private Vector<String> nombresCategorias = new Vector<String>();
	// Grado de acierto del nombre elegido para cada categoría abierta
	private Vector<GradoLocale> gradosCategorias = new Vector<GradoLocale>();
	// Grado de acierto del nombre que se está leyendo
	private GradoLocale gradoNombreActual;
	// Lugar del documento en el que se encuentra el lector
	private TipoNodoXML_AO tipoNodo = TipoNodoXML_AO.TIPO_DESCONOCIDO;
	// Texto acumulado del nombre o de la ubicación de clase en curso
	private StringBuffer texto = new StringBuffer();

	/**
	 * @param arbol árbol en el que se vuelcan las operaciones
	 * @param currentLocale Locale con el que se eligen los nombres de las categorías
	 * @param tipoOperador tipo de las operaciones que admite el árbol
	 */
	public ArbolOperacionesHandler(ArbolOperaciones arbol, Locale currentLocale,
			IOperadorAplicacion.TipoIOperadorAplicacion tipoOperador) {
		super();
		this.arbol = arbol;
		this.localeActual = currentLocale;
		this.tipoOperador = tipoOperador;
	}

	/**
	 * @return las excepciones de las clases del último fichero leído que no se han podido cargar
	 */
	public Vector<Exception> getClasesNoCargadas() {
		return clasesNoCargadas;
	}

	@Override
	public void startDocument() {
		// El mismo manejador lee todos los ficheros de una carpeta: se parte de cero en cada uno
		clasesNoCargadas = new Vector<Exception>();
		nombresCategorias.removeAllElements();
		gradosCategorias.removeAllElements();
		tipoNodo = TipoNodoXML_AO.TIPO_DESCONOCIDO;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atributos) {
		if (qName.equals(XMLTAG.ArbolOperaciones.CATEGORIA)) {
			tipoNodo = TipoNodoXML_AO.TIPO_CATEGORIA;
			nombresCategorias.add("");
			gradosCategorias.add(GradoLocale.LOCALE_NO_COMPROBADO);
		} else if (qName.equals(XMLTAG.ArbolOperaciones.NOMBRE) && tipoNodo == TipoNodoXML_AO.TIPO_CATEGORIA) {
			tipoNodo = TipoNodoXML_AO.TIPO_CATEGORIA_NOMBRE;
			gradoNombreActual = gradoLocale(atributos.getValue(XMLTAG.ArbolOperaciones.LENGUAJE),
					atributos.getValue(XMLTAG.ArbolOperaciones.PAIS),
					atributos.getValue(XMLTAG.ArbolOperaciones.VARIANTE));
			texto.setLength(0);
		} else if (qName.equals(XMLTAG.ArbolOperaciones.OPERACION)) {
			tipoNodo = TipoNodoXML_AO.TIPO_OPERACION;
		} else if (qName.equals(XMLTAG.ArbolOperaciones.UBICACION_CLASE) && tipoNodo == TipoNodoXML_AO.TIPO_OPERACION) {
			tipoNodo = TipoNodoXML_AO.TIPO_OPERACION_UBICACION;
			texto.setLength(0);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (tipoNodo == TipoNodoXML_AO.TIPO_CATEGORIA_NOMBRE || tipoNodo == TipoNodoXML_AO.TIPO_OPERACION_UBICACION) {
			texto.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals(XMLTAG.ArbolOperaciones.NOMBRE) && tipoNodo == TipoNodoXML_AO.TIPO_CATEGORIA_NOMBRE) {
			// Se queda con el nombre si se ajusta al Locale mejor que el elegido hasta ahora
			int ultima = nombresCategorias.size() - 1;
			if (gradoNombreActual.compareTo(gradosCategorias.get(ultima)) > 0) {
				nombresCategorias.set(ultima, texto.toString().trim());
				gradosCategorias.set(ultima, gradoNombreActual);
			}
			tipoNodo = TipoNodoXML_AO.TIPO_CATEGORIA;
		} else if (qName.equals(XMLTAG.ArbolOperaciones.UBICACION_CLASE) && tipoNodo == TipoNodoXML_AO.TIPO_OPERACION_UBICACION) {
			insertarOperacion(texto.toString().trim());
			tipoNodo = TipoNodoXML_AO.TIPO_OPERACION;
		} else if (qName.equals(XMLTAG.ArbolOperaciones.OPERACION)) {
			tipoNodo = tipoNodoContenedor();
		} else if (qName.equals(XMLTAG.ArbolOperaciones.CATEGORIA)) {
			nombresCategorias.remove(nombresCategorias.size() - 1);
			gradosCategorias.remove(gradosCategorias.size() - 1);
			tipoNodo = tipoNodoContenedor();
		}
	}

	/**
	 * @return el tipo del nodo que contiene al que acaba de cerrarse: una categoría o la raíz
	 */
	private TipoNodoXML_AO tipoNodoContenedor() {
		return nombresCategorias.isEmpty() ? TipoNodoXML_AO.TIPO_DESCONOCIDO : TipoNodoXML_AO.TIPO_CATEGORIA;
	}

	/**
	 * Inserta en el árbol, bajo las categorías abiertas, la operación implementada por la clase
	 * indicada. Si la clase no está cargada o no es del tipo del árbol se anota la excepción.
	 */
	private void insertarOperacion(String nombreClase) {
		IOperadorAplicacion operador = Configurador.existeOperador(nombreClase);
		if (operador == null) {
			clasesNoCargadas.add(new Exception(ComBravatiaCoolimagingModeloIoXmlNLS.ArbolOperacionesHandler_exceptionLoadOperation_1
					+ nombreClase + ComBravatiaCoolimagingModeloIoXmlNLS.ArbolOperacionesHandler_exceptionLoadOperation_2));
			return;
		}
		if (operador.getTipoOperacion() != tipoOperador) {
			clasesNoCargadas.add(new Exception(NLS.bind(
					ComBravatiaCoolimagingModeloIoXmlNLS.ArbolOperacionesHandler_exceptionNotSameClassOperation, nombreClase)));
			return;
		}
		try {
			arbol.insertarNodo(getRutaCategoria(), new NodoOperacion(operador.getClass()));
		} catch (Exception e) {
			clasesNoCargadas.add(new Exception(ComBravatiaCoolimagingModeloIoXmlNLS.ArbolOperacionesHandler_exceptionLoadOperation_1
					+ nombreClase + ComBravatiaCoolimagingModeloIoXmlNLS.ArbolOperacionesHandler_exceptionLoadOperation_2, e));
		}
	}

	/**
	 * @return la ruta de las categorías abiertas, o null si la operación está en la raíz
	 */
	private String getRutaCategoria() {
		if (nombresCategorias.isEmpty()) {
			return null;
		}
		StringBuffer ruta = new StringBuffer(nombresCategorias.get(0));
		for (int i = 1; i < nombresCategorias.size(); i++) {
			ruta.append(ArbolOperaciones.SEPARADOR_CATEGORIA).append(nombresCategorias.get(i));
		}
		return ruta.toString();
	}

	/**
	 * Grado con el que un nombre de lenguaje, país y variante dados se ajusta al Locale actual.
	 * Un nombre sin lenguaje es el nombre por defecto.
	 */
	private GradoLocale gradoLocale(String lenguaje, String pais, String variante) {
		if (lenguaje == null || lenguaje.length() == 0) {
			return GradoLocale.LOCALE_DEFAULT;
		}
		if (!lenguaje.equalsIgnoreCase(localeActual.getLanguage())) {
			return GradoLocale.LOCALE_NO_ENCONTRADO;
		}
		if (pais == null || !pais.equalsIgnoreCase(localeActual.getCountry())) {
			return GradoLocale.LOCALE_CUMPLE_LENGUAJE;
		}
		if (variante == null || !variante.equals(localeActual.getVariant())) {
			return GradoLocale.LOCALE_CUMPLE_LENGUAJE_PAIS;
		}
		return GradoLocale.LOCALE_CUMPLE_LENGUAJE_PAIS_VARIANTE;
	}
}
