/*
 * Drives the Characterization view inside the running workbench. Each test fills the view's visual
 * manager with a generator and an image or a package. It then runs the view's Caracterizar action,
 * presses the accept button of the configuration dialog that opens, and pumps the event loop until
 * a characterization editor shows the report. Setup records the shells that already exist, so
 * teardown closes only the ones the test left behind; editors are closed before and after each
 * test. Test images are tiny grey PNGs with known extremes, so minimum, maximum, mean and standard
 * deviation can be checked exactly.
 */
package com.bravatia.coolimaging.vista.caracterizacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bravatia.coolimaging.controlador.operador.operadores.OperadorAplicacionExtremos;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorMC;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.PaqueteImagenesInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.ResumenVC;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MC;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCArray;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Caracterización desde la vista Caracterización: se pulsa su acción Caracterizar, se acepta el
 * diálogo de configuración y el informe se abre en su editor.
 */
public class VistaCaracterizacionPrueba {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private Display display;
	private IWorkbenchPage pagina;
	private VistaCaracterizacion vista;
	private List<Shell> shellsIniciales;

	@Before
	public void abrirVista() throws Exception {
		// Display.getCurrent is null off the UI thread, so these tests must run on the workbench's
		// UI thread.
		display = Display.getCurrent();
		shellsIniciales = Arrays.asList(display.getShells());
		pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal();
		// Closing leftover editors without saving means the first characterization editor found
		// later can only be this test's report.
		pagina.closeAllEditors(false);
		vista = (VistaCaracterizacion) pagina.showView(VistaCaracterizacion.ID);
	}

	@After
	public void cerrar() {
		pagina.closeAllEditors(false);
		pagina.hideView(vista);
		// Closes dialogs that a failing test left open, so they cannot be taken for the next
		// test's configuration dialog.
		for (Shell shell : display.getShells())
			if (!shellsIniciales.contains(shell))
				shell.close();
	}

	/** Una imagen de grises con mínimo y máximo dados. */
	private String imagen(String nombre, int minimo, int maximo) throws Exception {
		// One 8-bit band, so minimo and maximo must lie within 0..255.
		BufferedImage imagen = new BufferedImage(2, 2, BufferedImage.TYPE_BYTE_GRAY);
		imagen.getRaster().setSample(0, 0, 0, minimo);
		// Integer midpoint, for example (10 + 200) / 2 = 105, which lies between the extremes and
		// never changes them.
		imagen.getRaster().setSample(1, 0, 0, (minimo + maximo) / 2);
		imagen.getRaster().setSample(0, 1, 0, maximo);
		imagen.getRaster().setSample(1, 1, 0, maximo);
		File fichero = new File(carpeta.getRoot(), nombre);
		// PNG is lossless, so the grey values read back are exactly the ones set.
		ImageIO.write(imagen, "png", fichero);
		return fichero.getPath();
	}

	private static GeneradorVC generadorExtremos() {
		// The name "extremos" is the key the tests later pass to getVCInforme.
		GeneradorVC generador = new GeneradorVC("extremos");
		generador.insertarElemento(new GeneradorMC(new OperadorAplicacionExtremos(), new ConjuntoParametroOperador()));
		return generador;
	}

	/** Valor de la banda 0 del elemento i (0 mínimos, 1 máximos) de una medida de extremos. */
	private static double extremo(MC medida, int i) {
		// The measure is an array with element 0 for minima and 1 for maxima, each an array
		// indexed by band; any other shape fails on the casts.
		return ((MCArray) ((MCArray) medida).getElemento(i)).getElemento(0).getElementoAsDouble();
	}

	/**
	 * Depth-first search for a button with exactly this text; it returns null when none matches
	 * and callers use the result directly, so a renamed label surfaces as a NullPointerException.
	 */
	private static Button boton(Composite padre, String texto) {
		for (Control hijo : padre.getChildren()) {
			if (hijo instanceof Button && texto.equals(((Button) hijo).getText()))
				return (Button) hijo;
			if (hijo instanceof Composite) {
				Button encontrado = boton((Composite) hijo, texto);
				if (encontrado != null)
					return encontrado;
			}
		}
		return null;
	}

	/** Ejecuta la acción Caracterizar de la vista y pulsa el botón de su diálogo. */
	private void caracterizar(boolean resumir) {
		// Snapshot used to tell the new dialog apart from shells that were already open.
		List<Shell> antes = Arrays.asList(display.getShells());
		Action accion = vista.accionCaracterizar;
		// The loop below relies on run returning with the dialog still open, so the dialog appears
		// in display.getShells.
		accion.run();
		for (Shell dialogo : display.getShells()) {
			if (!antes.contains(dialogo)) {
				if (resumir)
					boton(dialogo, ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonSummarizeReportName).setSelection(true);
				// A synthetic selection event stands in for a click; only the first new shell is
				// handled.
				boton(dialogo, ComBravatiaCoolimagingVistaCaracterizacionNLS.DialogoConfiguracionProcesadorPaquetesCaracterizacion_buttonName)
						.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		fail("no se abrió el diálogo de configuración");
	}

	/** Atiende la interfaz hasta que se abre el editor del informe. */
	private InformeCaracterizacion esperarInforme() throws InterruptedException {
		// Waits at most 60 seconds by wall-clock time, then fails.
		long fin = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < fin) {
			for (IEditorReference referencia : pagina.getEditorReferences()) {
				// Passing false does not create editors that are not instantiated yet; for those
				// it returns null, which the instanceof check skips.
				IEditorPart editor = referencia.getEditor(false);
				if (editor instanceof EditorCaracterizacion)
					return ((EditorCaracterizacion) editor).getInformeCaracterizacion();
			}
			// Characterization and opening the editor proceed through UI events, so pending ones
			// are dispatched; when none are waiting, a short sleep avoids a busy spin.
			if (!display.readAndDispatch())
				Thread.sleep(10);
		}
		fail("no se abrió el editor del informe");
		// Unreachable because fail throws, but the method still needs a return.
		return null;
	}

	/** Una imagen caracterizada abre un informe con sus extremos, que se guarda y se lee en .ica. */
	@Test
	public void caracterizarImagen() throws Exception {
		GestorVisualCaracterizacion gestor = vista.gestorVisual;
		gestor.setModoOperacion(GestorVisualCaracterizacion.MODO_CARACTERIZACION_IMAGENES);
		gestor.getGeneradoresVCSeleccionados().insertarElemento(generadorExtremos());
		gestor.getImagenesSeleccionadas().insertarID(imagen("gris.png", 10, 200));

		caracterizar(false);
		InformeCaracterizacion informe = esperarInforme();

		MC medida = informe.getImagenCaracterizadaIndependiente(0).getVCInforme("extremos").getMCInforme(0).getMC();
		// Pixels 10, 105, 200 and 200 give minimum 10 and maximum 200 in band 0.
		assertEquals(10.0, extremo(medida, 0), 0);
		assertEquals(200.0, extremo(medida, 1), 0);

		// newFile creates an empty file that guardar then writes; reading it back checks the
		// maximum survives the .ica round trip.
		String fichero = carpeta.newFile("informe.ica").getPath();
		InformeCaracterizacion.guardar(informe, fichero);
		InformeCaracterizacion leido = InformeCaracterizacion.leer(fichero, new StringBuffer());
		assertEquals(200.0, extremo(leido.getImagenCaracterizadaIndependiente(0).getVCInforme("extremos").getMCInforme(0).getMC(), 1), 0);
	}

	/** Un paquete caracterizado con resumen da la media y la desviación típica de sus imágenes. */
	@Test
	public void caracterizarPaqueteConResumen() throws Exception {
		PaqueteImagenes paquete = new PaqueteImagenes("paquete");
		// Image a has extremes 10 and 200, image b 20 and 100.
		paquete.insertarID(imagen("a.png", 10, 200));
		paquete.insertarID(imagen("b.png", 20, 100));
		GestorVisualCaracterizacion gestor = vista.gestorVisual;
		gestor.setModoOperacion(GestorVisualCaracterizacion.MODO_CARACTERIZACION_PAQUETES);
		gestor.getGeneradoresVCSeleccionados().insertarElemento(generadorExtremos());
		gestor.getPaquetesSeleccionados().insertarElemento(paquete);

		caracterizar(true);
		PaqueteImagenesInforme informePaquete = esperarInforme().getPaqueteImagenesInforme(0);

		assertEquals("paquete", informePaquete.getID());
		assertEquals(2, informePaquete.getNumImagenesCaracterizadas());
		ResumenVC media = informePaquete.getVCResumenImagenes().get(0);
		ResumenVC desviacion = informePaquete.getVCResumenImagenes().get(1);
		// Means: (10 + 20) / 2 = 15 for minima and (200 + 100) / 2 = 150 for maxima.
		assertEquals(15.0, extremo(media.getMCInforme().get(0).getMC(), 0), 1e-9);
		assertEquals(150.0, extremo(media.getMCInforme().get(0).getMC(), 1), 1e-9);
		// Minima 10 and 20 are 5 from their mean of 15, so 5.0 is the deviation divided by n;
		// dividing by n - 1 would give about 7.07.
		assertEquals(5.0, extremo(desviacion.getMCInforme().get(0).getMC(), 0), 1e-9);
	}
}
