/*
 * Exercises operator panels and the package processor through the live workbench. Tests open
 * generated PNGs and show operator views, activate an operator, fill the panel's text fields by
 * position and press buttons found by their localized labels. Results arrive asynchronously, so
 * each step waits with esperar until the expected editor, model, report or dialog appears. hijos
 * returns controls in creation order, which is what keeps index-based access such as the first
 * Text, Table or CCombo stable. Cleanup after each test is left to EditorImagenPrueba.cerrar.
 */
package com.bravatia.coolimaging.controlador.operador;

import static com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento.ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.*;
import static com.bravatia.coolimaging.vista.imagen.EditorImagenPrueba.*;
import static com.bravatia.coolimaging.vista.operador.ComBravatiaCoolimagingVistaOperadorNLS.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravatia.coolimaging.acciones.AccionAbrirImagen;
import com.bravatia.coolimaging.controlador.caracterizacion.ControladorInformesCaracterizacion;
import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.controlador.operador.operadores.*;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.*;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.*;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento.*;
import com.bravatia.coolimaging.vista.imagen.EditorImagen;
import com.bravatia.coolimaging.vista.imagen.EditorImagenPrueba;
import com.bravatia.coolimaging.vista.operador.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/**
 * Aplicar operaciones desde los paneles de operador (tratamiento: imagen nueva o sobrescrita;
 * caracterización: informe) y procesar un paquete de imágenes con una cadena de operaciones.
 */
public class AplicarOperacionesPrueba {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Resolved once per test instance, when JUnit creates the class, from the main window's active
	 * page.
	 */
	private final IWorkbenchPage pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal();

	@After
	public void cerrar() {
		// Runs after every test, whether it passed or failed.
		new EditorImagenPrueba().cerrar();
	}

	/** Controles de la clase dada bajo c, en orden de creación. */
	@SuppressWarnings("unchecked")
	private static <T> List<T> hijos(Control c, Class<T> clase) {
		// Pre-order walk: c first, then each child's subtree in getChildren order. Because c
		// itself is included when it matches, calling this on a Button returns that button.
		List<T> lista = new ArrayList<T>();
		if (clase.isInstance(c))
			lista.add((T) c);
		if (c instanceof Composite)
			for (Control h : ((Composite) c).getChildren())
				lista.addAll(hijos(h, clase));
		return lista;
	}

	/** Pulsa el botón con ese texto; si es de opción, queda elegido solo él en su grupo. */
	private static void pulsar(Control c, String texto) {
		for (Button b : hijos(c, Button.class))
			if (texto.equals(b.getText())) {
				// SWT does not clear sibling radio buttons when one is selected programmatically.
				// Every button under the same parent is therefore set explicitly, leaving only b
				// selected.
				if ((b.getStyle() & SWT.RADIO) != 0)
					for (Button h : hijos(b.getParent(), Button.class))
						h.setSelection(h == b);
				// The listeners run as if b were clicked. When no label matches, the
				// AssertionError names the missing label.
				b.notifyListeners(SWT.Selection, new Event());
				return;
			}
		throw new AssertionError("Sin botón " + texto);
	}

	/** Abre un PNG gris de 20x10 y devuelve su modelo. */
	private ModeloImagen abrir(String nombre) throws Exception {
		// The png helper writes a 20x10 image into the temporary folder and returns its path. That
		// path is also the key used below to check and fetch the model.
		String ruta = png(carpeta, nombre, false, 20, 10);
		new AccionAbrirImagen(new Vector<String>(List.of(ruta))).run();
		// Opening is asynchronous, so this waits until some model is active and this path is
		// registered before the model is fetched.
		esperar(() -> ControladorImagenes.getInstancia().getModeloImagenActivo() != null
				&& ControladorImagenes.getInstancia().existeModeloImagen(ruta));
		return ControladorImagenes.getInstancia().getModeloImagen(ruta);
	}

	@Test
	public void tratarDaImagenNuevaOSobrescribeLaActiva() throws Exception {
		ModeloImagen m = abrir("t.png");
		var vista = (VistaOperadorTratamientoImagenes) pagina.showView(VistaOperadorTratamientoImagenes.ID);
		// Activating scaling puts its fields into the panel. The first two Text fields are filled
		// with factors 2 and 3, so the 20x10 image becomes 40x30.
		GestorOperadores.getInstancia().activarOperador(OperadorAplicacionEscalado.class, false);
		Control panel = vista.getPanelContenido().getContent();
		hijos(panel, Text.class).get(0).setText("2");
		hijos(panel, Text.class).get(1).setText("3");
		pulsar(panel, PanelOperadorTratamientoImagenes_buttonApplyOperationName);
		// Applying in the default mode opens the result in a second editor. Its model becomes the
		// active one and is expected to be dirty.
		esperar(() -> Utilidades.getEditoresImagen().length == 2);
		ModeloImagen nueva = ControladorImagenes.getInstancia().getModeloImagenActivo();
		assertTrue(nueva != m && nueva.getImagenSucia());
		assertEquals(40, nueva.getImagen().getWidth());
		assertEquals(30, nueva.getImagen().getHeight());

		for (EditorImagen e : Utilidades.getEditoresImagen())
			if (e.getModeloImagen() == m)
				pagina.activate(e);
		// Choosing the overwrite option first makes the next Apply replace the active image m
		// instead of opening a third editor.
		pulsar(panel, PanelOperadorTratamientoImagenes_buttonOverwriteImageName);
		pulsar(panel, PanelOperadorTratamientoImagenes_buttonApplyOperationName);
		// Se sobrescribe la imagen activa al aplicar, aunque otra se active antes del resultado.
		for (EditorImagen e : Utilidades.getEditoresImagen())
			if (e.getModeloImagen() == nueva)
				pagina.activate(e);
		// Waiting on m's width rather than on editors: once it reads 40, m holds the 40x30 result,
		// nueva keeps its own, and the editor count is still two.
		esperar(() -> m.getImagen().getWidth() == 40);
		assertEquals(40, nueva.getImagen().getWidth());
		assertEquals(30, m.getImagen().getHeight());
		assertTrue(m.getImagenSucia());
		assertEquals(2, Utilidades.getEditoresImagen().length);
	}

	/** Abre el editor de la celda de imagen de entrada, elige id (o ninguna si es null) y acepta. */
	private static void elegirImagen(Table tabla, CCombo combo, String id) {
		// Selects row 0 and clicks one pixel inside its column-1 cell to open the cell's combo
		// editor. DefaultSelection then commits the combo; when id is null, the combo's current
		// selection is left as it is.
		tabla.setSelection(0);
		Rectangle celda = tabla.getItem(0).getBounds(1);
		Event clic = new Event();
		clic.x = celda.x + 1;
		clic.y = celda.y + 1;
		clic.button = 1;
		tabla.notifyListeners(SWT.MouseDown, clic);
		if (id != null)
			combo.select(combo.indexOf(id));
		combo.notifyListeners(SWT.DefaultSelection, new Event());
	}

	@Test
	public void laImagenDeEntradaSeEligeDeLaListaAunqueSeCierre() throws Exception {
		abrir("e.png");
		ModeloImagen otra = abrir("f.png");
		var vista = (VistaOperadorTratamientoImagenes) pagina.showView(VistaOperadorTratamientoImagenes.ID);
		GestorOperadores.getInstancia().activarOperador(OperadorAplicacionEscalado.class, false);
		Control panel = vista.getPanelContenido().getContent();
		Table tabla = hijos(panel, Table.class).get(0);
		CCombo combo = hijos(panel, CCombo.class).get(0);
		// No se puede escribir un nombre que no esté en la lista
		assertFalse(combo.getEditable());
		// Every status written to the platform log is collected, so an error that the UI catches
		// and only logs still fails the test.
		List<IStatus> errores = new ArrayList<IStatus>();
		ILogListener registro = (estado, plugin) -> errores.add(estado);
		Platform.addLogListener(registro);
		try {
			elegirImagen(tabla, combo, otra.getID());
			assertEquals("f.png", tabla.getItem(0).getText(1));
			// Cerrada la imagen elegida, dejar la celda sin elegir otra no da error
			for (EditorImagen e : Utilidades.getEditoresImagen())
				if (e.getModeloImagen() == otra)
					pagina.closeEditor(e, false);
			// The image picked earlier is now closed. Committing without a new pick must keep
			// f.png in the cell and log nothing.
			elegirImagen(tabla, combo, null);
			assertEquals("f.png", tabla.getItem(0).getText(1));
			assertTrue(errores.toString(), errores.isEmpty());
		} finally {
			// Removed in finally so the listener never outlives this test.
			Platform.removeLogListener(registro);
		}
	}

	@Test
	public void caracterizarAbreUnInforme() throws Exception {
		ModeloImagen m = abrir("c.png");
		var vista = (VistaOperadorCaracterizacionImagenes) pagina.showView(VistaOperadorCaracterizacionImagenes.ID);
		// With the histogram's first field set to 1, a single count covers all 20x10 = 200 pixels,
		// which is the {{200}} checked below.
		GestorOperadores.getInstancia().activarOperador(OperadorAplicacionHistograma.class, false);
		Control panel = vista.getPanelContenido().getContent();
		hijos(panel, Text.class).get(0).setText("1");
		pulsar(panel, PanelOperadorCaracterizacionImagenes_buttonApplyOperation);
		var informes = ControladorInformesCaracterizacion.getInstancia();
		esperar(() -> informes.getInformeCaracterizacionActivo() != null);
		// The report's first independent image must carry the ID of the model that was active when
		// Apply was pressed.
		var imagen = informes.getInformeCaracterizacionActivo().getImagenCaracterizadaIndependiente(0);
		assertEquals(m.getID(), imagen.getID());
		assertEquals("{{200}}", imagen.getVCInforme(0).getMCInforme(0).getMC().toString());
		pagina.hideView(vista);
	}

	@Test
	public void procesarUnPaqueteGuardaLasImagenesTratadas() throws Exception {
		// The view is opened by ID. Its GestorVisualCadenasOperacionesTratamiento is found under
		// the window shell so the chain and the package can be put straight into its selected
		// lists.
		String id = "com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento.VistaProcesamientoCadenasOperacionesTratamiento";
		var vista = pagina.showView(id);
		var gestor = hijos(pagina.getWorkbenchWindow().getShell(), GestorVisualCadenasOperacionesTratamiento.class).get(0);
		CadenaOperacionesTratamiento cadena = new CadenaOperacionesTratamiento("doble");
		ConjuntoParametroOperador escala = new ConjuntoParametroOperador();
		// Parameters 10 and 11 are both factors of 2.0, so a.png at 20x10 gives 40x20 and b.png at
		// 8x6 gives 16x12.
		escala.insertarParametro(new ParametroOperador(10, 2.0f));
		escala.insertarParametro(new ParametroOperador(11, 2.0f));
		escala.insertarParametro(new ParametroOperador(12, 0));
		cadena.insertarElemento(new ElementoCadenaOperacionesTratamiento(new OperadorAplicacionEscalado(), escala));
		PaqueteImagenes paquete = new PaqueteImagenes("lote");
		paquete.insertarID(png(carpeta, "a.png", false, 20, 10));
		paquete.insertarID(png(carpeta, "b.png", true, 8, 6));
		gestor.getCadenasOperacionesTratamientoSeleccionadas().insertarElemento(cadena);
		gestor.getPaquetesImagenesSeleccionados().insertarElemento(paquete);

		((ActionContributionItem) vista.getViewSite().getActionBars().getToolBarManager()
				.find(id + "#AccionProcesar")).getAction().run();
		// Running the toolbar action registered as the view ID plus #AccionProcesar opens the
		// configuration dialog, which is found here by its title.
		var dialogo = dialogo(DialogoConfiguracionProcesadorPaquetesTratamiento_configureShellText);
		// The first Text takes the output-name prefix and the second the output folder. Results
		// are read from salida/lote/doble/ with the r_ prefix added to each name.
		var campos = hijos(hijos(dialogo, PanelConfiguracionProcesadorPaquetesTratamiento.class).get(0), Text.class);
		File salida = carpeta.newFolder("salida");
		campos.get(0).setText("r_");
		campos.get(1).setText(salida.getPath());
		pulsar(dialogo, DialogoConfiguracionProcesadorPaquetesTratamiento_buttonName);
		// Processing counts as finished once the one-package report dialog is open; only then are
		// the output files read.
		esperar(() -> dialogo(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_reportTitle_1package) != null);
		var a = ImageIO.read(new File(salida, "lote/doble/r_a.png"));
		var b = ImageIO.read(new File(salida, "lote/doble/r_b.png"));
		// Both sizes are checked as one string, so a failure shows them side by side.
		assertEquals("40x20 16x12", a.getWidth() + "x" + a.getHeight() + " " + b.getWidth() + "x" + b.getHeight());
		pagina.hideView(vista);
	}
}
