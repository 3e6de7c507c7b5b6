/*
 * Tests characterization reports through their summary and their .ica storage. The informe helper
 * registers each measure for its own image, imagen0, imagen1 and so on, all in one package and
 * under one generator vector. resumir then builds summary vectors per package. The indexes checked
 * here put the mean of each group before its standard deviation, with one pair per group of
 * compatible measures.
 */
package com.bravatia.coolimaging.modelo.caracterizacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravatia.coolimaging.controlador.operador.operadores.OperadorAplicacionExtremos;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.PaqueteImagenesInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.ResumenVC;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MC;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCDouble;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCInteger;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Resumen (media y desviación típica) y guardado (.ica) de informes de caracterización.
 */
public class InformeCaracterizacionPrueba {

	private static final String OPERADOR = OperadorAplicacionExtremos.class.getCanonicalName();

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/** Informe con un paquete y una imagen por medida, todas del vector "generador". */
	private static InformeCaracterizacion informe(MC... medidas) {
		// Every measure gets the same name and the same parameter set, so only its type and value
		// differ.
		InformeCaracterizacion informe = new InformeCaracterizacion("informe");
		ConjuntoParametroOperador parametros = new ConjuntoParametroOperador();
		for (int i = 0; i < medidas.length; i++) {
			medidas[i].setNombre("medida");
			informe.registrarMC(medidas[i], "paquete", "imagen" + i, "generador", OPERADOR, parametros);
		}
		return informe;
	}

	private static double valor(ResumenVC resumen) {
		// Reads the first measure of a summary vector as a double.
		return resumen.getMCInforme().get(0).getMC().getElementoAsDouble();
	}

	/** El resumen del paquete tiene la media y la desviación típica de las imágenes. */
	@Test
	public void resumenMediaYDesviacionTipica() {
		// The mean is 40 / 8 = 5. The squared deviations sum to 32, and 32 / 8 = 4, so the
		// population standard deviation is 2.
		double[] valores = {2, 4, 4, 4, 5, 5, 7, 9};
		MC[] medidas = new MC[valores.length];
		for (int i = 0; i < valores.length; i++)
			medidas[i] = new MCDouble(valores[i]);
		InformeCaracterizacion informe = informe(medidas);

		informe.resumir();

		Vector<ResumenVC> resumen = informe.getPaqueteImagenesInforme(0).getVCResumenImagenes();
		assertEquals(2, resumen.size());
		assertEquals(5.0, valor(resumen.get(0)), 1e-9);
		assertEquals(2.0, valor(resumen.get(1)), 1e-9);
		// The mean's summary lists all eight images it was built from.
		assertEquals(8, resumen.get(0).getIdentificadoresImagenesResumidas().size());
		assertTrue(informe.getInformeResumido());
	}

	/** Medidas de tipos distintos no se resumen juntas: cada grupo tiene su media. */
	@Test
	public void medidasIncompatiblesSeResumenAparte() {
		// The doubles 1 and 5 give a mean of 3. The integer 3 on its own also gives 3, from a
		// single image. That makes four summary vectors, two per group.
		InformeCaracterizacion informe = informe(new MCDouble(1), new MCInteger(3), new MCDouble(5));

		informe.resumir();

		Vector<ResumenVC> resumen = informe.getPaqueteImagenesInforme(0).getVCResumenImagenes();
		assertEquals(4, resumen.size());
		assertEquals(3.0, valor(resumen.get(0)), 1e-9);
		assertEquals(3.0, valor(resumen.get(2)), 1e-9);
		assertEquals(1, resumen.get(2).getIdentificadoresImagenesResumidas().size());
	}

	/** Un informe resumido guardado en .ica se lee con sus medidas, su resumen y su fichero como ID. */
	@Test
	public void guardarYLeerIca() throws Exception {
		InformeCaracterizacion informe = informe(new MCDouble(2), new MCDouble(4));
		informe.resumir();
		String fichero = carpeta.newFile("informe.ica").getPath();

		InformeCaracterizacion.guardar(informe, fichero);
		// The report read back takes the file path as its ID, is not dirty and is marked as
		// stored. Warnings go to the StringBuffer.
		InformeCaracterizacion leido = InformeCaracterizacion.leer(fichero, new StringBuffer());

		assertEquals(fichero, leido.getID());
		assertFalse(leido.getInformeSucio());
		assertTrue(leido.getInformeAlmacenado());
		PaqueteImagenesInforme paquete = leido.getPaqueteImagenesInforme(0);
		assertEquals("paquete", paquete.getID());
		// Image 1 holds 4, and the stored summary mean of 2 and 4 is 3.
		assertEquals(4.0, paquete.getImagenCaracterizada(1).getVCInforme("generador").getMCInforme(0).getMC().getElementoAsDouble(), 0);
		assertEquals(3.0, valor(paquete.getVCResumenImagenes().get(0)), 1e-9);
		// The first entry of the measure's extra info is the operator's canonical class name.
		assertEquals(OPERADOR, paquete.getImagenCaracterizada(0).getVCInforme(0).getMCInforme(0).getInfoAdicional().getFirst());
	}

	/** Un informe con una operación que no está en la configuración se lee, y la lectura avisa de ella. */
	@Test
	public void leerAvisaDeUnaOperacionQueNoEsta() throws Exception {
		InformeCaracterizacion informe = informe(new MCDouble(2));
		MC medida = new MCDouble(4);
		medida.setNombre("medida");
		// A second image is registered with an operator class name that the configuration does not
		// have.
		informe.registrarMC(medida, "paquete", "otra", "generador", "operaciones.NoExiste", new ConjuntoParametroOperador());
		String fichero = carpeta.newFile("aviso.ica").getPath();
		InformeCaracterizacion.guardar(informe, fichero);

		StringBuffer avisos = new StringBuffer();
		// Reading still returns a report. The warning text must equal the localized
		// class-not-found message bound to that name, with nothing else added.
		InformeCaracterizacion.leer(fichero, avisos);

		assertEquals(ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(
				ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_errorClassNotFound_1, "operaciones.NoExiste"),
				avisos.toString());
	}
}
