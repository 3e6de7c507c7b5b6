/*
 * Checks how XML operation indices become operation trees: the two trees the program ships through
 * Configurador, and trees read by LectorCarpetaMenu from temporary folders. indice writes an index
 * with an inline DTD and one category that has a default name and an English name. operaciones
 * flattens a two-level tree into sorted "category/class" strings, and clases keeps only the class
 * part. That way the assertions compare text and do not depend on reading order.
 */
package com.bravatia.coolimaging.modelo.io.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravatia.coolimaging.Configurador;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion.TipoIOperadorAplicacion;
import com.bravatia.coolimaging.modelo.arbolOperaciones.ArbolOperaciones;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoArbolOperaciones;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoCategoria;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoOperacion;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.Test;

/**
 * Lectura de los índices de operaciones en los árboles.
 */
public class ArbolOperacionesHandlerPrueba {

	/**
	 * class_location needs fully qualified names, so each test prefixes the simple class names
	 * with this package.
	 */
	private static final String PAQUETE = "com.bravatia.coolimaging.controlador.operador.operadores.";

	/**
	 * The grammar is declared inline so each generated file carries its own DOCTYPE; name may
	 * carry lang, country and variant attributes, which the locale test relies on.
	 */
	private static final String DTD = "<?xml version=\"1.0\"?>\n<!DOCTYPE image_processing_index [\n"
			+ "<!ELEMENT image_processing_index ((category | operation)*)>\n"
			+ "<!ELEMENT category (name+, (category | operation)*)>\n"
			+ "<!ELEMENT name (#PCDATA)>\n"
			+ "<!ATTLIST name lang CDATA #IMPLIED country CDATA #IMPLIED variant CDATA #IMPLIED>\n"
			+ "<!ELEMENT operation (class_location)>\n<!ELEMENT class_location (#PCDATA)>\n]>\n";

	/** Índice de una categoría con nombre por defecto y en inglés y las clases dadas. */
	private static String indice(String... clases) {
		StringBuilder xml = new StringBuilder(DTD).append("<image_processing_index><category>"
				+ "<name>Geometr&#237;a</name><name lang=\"en\">Geometry</name>");
		for (String clase : clases)
			xml.append("<operation><class_location>").append(clase).append("</class_location></operation>");
		return xml.append("</category></image_processing_index>\n").toString();
	}

	/** Operaciones del árbol como "categoría/ClaseOperador". */
	private static TreeSet<String> operaciones(ArbolOperaciones arbol) {
		// A TreeSet sorts and drops duplicates, so equal pairs from different files count once and
		// file order does not matter.
		TreeSet<String> resultado = new TreeSet<String>();
		for (NodoArbolOperaciones raiz : arbol.getRaices()) {
			// Every root must be a category; the root name is the failure message.
			assertTrue(raiz.getNombre(), raiz instanceof NodoCategoria);
			// The cast fails for any child that is not an operation, so this also asserts that
			// categories hold no nested categories.
			for (NodoArbolOperaciones hijo : ((NodoCategoria) raiz).getHijos())
				resultado.add(raiz.getNombre() + "/" + ((NodoOperacion) hijo).getNombreClaseOperador());
		}
		return resultado;
	}

	/** Clases de las operaciones, sin su categoría. */
	private static String clases(TreeSet<String> operaciones) {
		TreeSet<String> resultado = new TreeSet<String>();
		for (String operacion : operaciones)
			resultado.add(operacion.substring(operacion.indexOf('/') + 1));
		return resultado.toString();
	}

	@Test
	public void losIndicesDelProgramaDanLasOperacionesPorCategoria() {
		TreeSet<String> tratamiento = operaciones(Configurador.getArbolOperacionesTratamientoImagenes());
		TreeSet<String> caracterizacion = operaciones(Configurador.getArbolOperacionesCaracterizacionImagenes());

		assertEquals("[OperadorAplicacionComposicion, OperadorAplicacionConversionEspacioColor, "
				+ "OperadorAplicacionEscalado, OperadorAplicacionRegionInteres]", clases(tratamiento));
		assertEquals("[OperadorAplicacionExtremos, OperadorAplicacionHistograma]", clases(caracterizacion));
		// las dos de caracterización comparten categoría
		assertEquals(1, Configurador.getArbolOperacionesCaracterizacionImagenes().getRaices().size());
	}

	@Test
	public void claseInexistenteYTipoErroneoSeNotificanSinPerderLasDemas() throws Exception {
		File carpeta = Files.createTempDirectory("indice").toFile();
		// a.xml mixes an unknown class with a valid one; b.xml holds only Histograma, which the
		// first test shows is a characterization operation, while this read asks for treatment
		// operations.
		Files.writeString(new File(carpeta, "a.xml").toPath(), indice(PAQUETE + "NoExiste", PAQUETE + "OperadorAplicacionEscalado"));
		Files.writeString(new File(carpeta, "b.xml").toPath(), indice(PAQUETE + "OperadorAplicacionHistograma"));
		ArbolOperaciones arbol = new ArbolOperaciones();

		// No name has lang "es", so the default name is used.
		Vector<Exception> excepciones = LectorCarpetaMenu.LeerCarpetaMenu(carpeta.getPath(), arbol, new Locale("es"),
				TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN);

		// una por fichero: el manejador empieza de cero en cada uno
		assertEquals(excepciones.toString(), 2, excepciones.size());
		// Both rejected entries leave no operation, while Escalado from the same file as the
		// unknown class is still read.
		assertEquals("[Geometr\u00eda/OperadorAplicacionEscalado]", operaciones(arbol).toString());
	}

	@Test
	public void elNombreDeCategoriaSigueAlLocale() throws Exception {
		File carpeta = Files.createTempDirectory("indice").toFile();
		Files.writeString(new File(carpeta, "a.xml").toPath(), indice(PAQUETE + "OperadorAplicacionEscalado"));
		ArbolOperaciones ingles = new ArbolOperaciones();
		ArbolOperaciones frances = new ArbolOperaciones();

		// "en" with country "GB" still picks the name marked only lang="en"; "fr" has no match and
		// falls back to the default name.
		LectorCarpetaMenu.LeerCarpetaMenu(carpeta.getPath(), ingles, new Locale("en", "GB"), TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN);
		LectorCarpetaMenu.LeerCarpetaMenu(carpeta.getPath(), frances, new Locale("fr"), TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN);

		assertEquals("Geometry", ingles.getRaices().get(0).getNombre());
		assertEquals("Geometr\u00eda", frances.getRaices().get(0).getNombre());
	}
}
