/*
 * Checks how characterization-vector generators are stored and loaded. A .gvc written with guardar
 * reads back with its name and its single operator. A hand-serialized
 * ConjuntoOperadorInternoUnarioIO that names an unknown operator class loads with that entry
 * dropped and one exception recorded. A plain text file is rejected with
 * ExcepcionCargaConjuntoOperadorInternoUnario.
 */
package com.bravatia.coolimaging.modelo.caracterizacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravatia.coolimaging.controlador.operador.operadores.OperadorAplicacionExtremos;
import com.bravatia.coolimaging.excepcion.ExcepcionCargaConjuntoOperadorInternoUnario;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.io.ConjuntoOperadorInternoUnarioIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Guardado (.gvc) y lectura de generadores de vectores de caracterización.
 */
public class GeneradorVCPrueba {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/** Un generador guardado en .gvc se lee con su nombre y sus medidas. */
	@Test
	public void guardarYLeerGvc() throws Exception {
		GeneradorVC generador = new GeneradorVC("extremos");
		// One measure generator with an empty parameter set, so the copy read back should have one
		// element of the same operator class.
		generador.insertarElemento(new GeneradorMC(new OperadorAplicacionExtremos(), new ConjuntoParametroOperador()));
		String fichero = carpeta.newFile("extremos.gvc").getPath();
		GeneradorVC.guardar(generador, fichero);

		Vector<Exception> excepciones = new Vector<Exception>();
		// leer records recoverable problems in the vector; after a clean round trip the vector
		// must stay empty.
		GeneradorVC leido = GeneradorVC.leer(fichero, excepciones);

		assertEquals("extremos", leido.getID());
		assertEquals(1, leido.getNumElementos());
		assertEquals(OperadorAplicacionExtremos.class, leido.getElemento(0).getIOperadorAplicacion().getClass());
		assertTrue(excepciones.isEmpty());
	}

	/** Una medida de un operador que el programa no tiene se omite y se avisa en la lista. */
	@Test
	public void medidaDeOperadorDesconocidoSeOmite() throws Exception {
		// The stored form is built by hand with Java serialization, so leer can be given a class
		// name the program cannot load, with no file on disk.
		ConjuntoOperadorInternoUnarioIO archivo = new ConjuntoOperadorInternoUnarioIO("g");
		archivo.insertarElemento("no.existe.Operador", new ConjuntoParametroOperador());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream salida = new ObjectOutputStream(bytes);
		salida.writeObject(archivo);
		salida.close();

		Vector<Exception> excepciones = new Vector<Exception>();
		// The stream overload of leer reads the serialized bytes directly.
		GeneradorVC leido = GeneradorVC.leer(new ByteArrayInputStream(bytes.toByteArray()), excepciones);

		assertEquals(0, leido.getNumElementos());
		assertEquals(1, excepciones.size());
	}

	/** Un fichero que no es un generador no se carga. */
	@Test(expected = ExcepcionCargaConjuntoOperadorInternoUnario.class)
	public void ficheroQueNoEsGeneradorNoSeCarga() throws Exception {
		File fichero = carpeta.newFile("texto.gvc");
		// Text bytes are not a serialized object, so leer throws instead of only recording a
		// problem in the vector.
		Files.write(fichero.toPath(), "no es un generador".getBytes());
		GeneradorVC.leer(fichero.getPath(), new Vector<Exception>());
	}
}
