/*
 * Drives the image editor from JUnit on the SWT UI thread. Tests write small PNGs into a temporary
 * folder and open them through the open actions. They then work the editor by running its actions
 * through herramienta and by sending synthetic AWT mouse events to the Swing image panel. Opening,
 * status-bar updates and viewport layout finish later, so every check that depends on them goes
 * through esperar, which pumps the SWT queue until a condition holds. State lives in shared
 * singletons (image controller, interactivity manager, main window), which is why cerrar resets
 * them after each test.
 */
package com.bravatia.coolimaging.vista.imagen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bravatia.coolimaging.acciones.AccionAbrirImagen;
import com.bravatia.coolimaging.acciones.AccionAbrirImagenConROI;
import com.bravatia.coolimaging.acciones.AccionAjustarImagen;
import com.bravatia.coolimaging.acciones.AccionAmpliarImagen;
import com.bravatia.coolimaging.acciones.AccionArrastrarImagen;
import com.bravatia.coolimaging.acciones.AccionDefinirROI;
import com.bravatia.coolimaging.acciones.AccionEditorDelegate;
import com.bravatia.coolimaging.acciones.AccionEliminarUltimoPuntoPoligono;
import com.bravatia.coolimaging.acciones.AccionExtraerROI;
import com.bravatia.coolimaging.acciones.AccionLimpiarPoligono;
import com.bravatia.coolimaging.acciones.AccionMostrarImagenEnDialogo;
import com.bravatia.coolimaging.acciones.AccionReducirImagen;
import com.bravatia.coolimaging.acciones.AccionReestablecerDimensionesImagen;
import com.bravatia.coolimaging.acciones.AccionSubstraerROI;
import com.bravatia.coolimaging.acciones.ComBravatiaCoolimagingAccionesNLS;
import com.bravatia.coolimaging.acciones.GestorInteractividadImagenes;
import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.libreriaimagenes.interfaz.PanelImagenConGraficos;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.media.jai.ROIShape;
import javax.swing.SwingUtilities;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Trabajos del editor de imagen: abrir (con y sin ROI), información de la imagen y barra de
 * estado, zoom, ajuste y arrastre, ROI poligonal, extracción y ventana aparte.
 */
public class EditorImagenPrueba {

	/**
	 * Each test gets a fresh folder, and the .roi files saved next to its PNGs land there too.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/** Cierra los editores y los diálogos que quedan abiertos (también para otras pruebas). */
	@After
	public void cerrar() {
		// Tools are deselected first so that an active interactive option does not carry over into
		// the next test.
		GestorInteractividadImagenes.getInstancia().deseleccionarTodasLasOpcionesInteractivas();
		UtilidadesGlobales.getPaginaActivaVentanaPrincipal().closeAllEditors(false);
		// Only shells whose data is a JFace Window are closed, and the main window's shell is
		// skipped because every test opens its editors in it.
		for (Shell s : Display.getCurrent().getShells())
			if (s.getData() instanceof Window && s != UtilidadesGlobales.getVentanaPrincipal().getShell())
				((Window) s.getData()).close();
	}

	/**
	 * Must run on the SWT UI thread, since Display.getCurrent() is null on any other thread. The
	 * condition is checked before each dispatch, the loop sleeps 10 ms when the queue is empty,
	 * and fail throws an AssertionError after 20000 ms.
	 */
	public static void esperar(BooleanSupplier condicion) {
		Display d = Display.getCurrent();
		long fin = System.currentTimeMillis() + 20000;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin)
				fail("Tiempo agotado");
			if (!d.readAndDispatch())
				try {
					// An interrupt is ignored and the loop goes on polling.
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
		}
	}

	/** Espera a que el hilo de Swing termine lo pendiente (p.e. colocar la vista tras un zoom). */
	private static void esperarSwing() {
		// Each round queues a marker behind all pending Swing work and waits for it. Three rounds
		// cover tasks that post further invokeLater work while they run.
		for (int i = 0; i < 3; i++) {
			AtomicBoolean hecho = new AtomicBoolean();
			SwingUtilities.invokeLater(() -> hecho.set(true));
			esperar(hecho::get);
		}
	}

	/** PNG de ancho x alto (gris o RGB) con valores (7x + 13y + 50 banda) mod 256. */
	public static String png(TemporaryFolder carpeta, String nombre, boolean color, int ancho, int alto) throws Exception {
		// For example, pixel (3,2) of a grey image gets 7*3 + 13*2 = 47, the value the status bar
		// is expected to show in abrirConROIMuestraInformacionYPixel.
		BufferedImage im = new BufferedImage(ancho, alto, color ? BufferedImage.TYPE_3BYTE_BGR : BufferedImage.TYPE_BYTE_GRAY);
		for (int y = 0; y < alto; y++)
			for (int x = 0; x < ancho; x++)
				for (int b = 0; b < im.getRaster().getNumBands(); b++)
					im.getRaster().setSample(x, y, b, (7 * x + 13 * y + 50 * b) % 256);
		File f = new File(carpeta.getRoot(), nombre);
		ImageIO.write(im, "png", f);
		// The absolute path is also the image ID that the controller and the editors use.
		return f.getAbsolutePath();
	}

	private static EditorImagen abrir(boolean conROI, String... rutas) {
		Vector<String> v = new Vector<String>(Arrays.asList(rutas));
		if (conROI)
			new AccionAbrirImagenConROI(v).run();
		else
			new AccionAbrirImagen(v).run();
		// The action returns before loading ends, so this waits until every path has a model in
		// the controller.
		esperar(() -> Arrays.stream(rutas).allMatch(ControladorImagenes.getInstancia()::existeModeloImagen));
		// Returns the editor of the last path, already activated.
		return editor(rutas[rutas.length - 1]);
	}

	/** Activa y devuelve el editor de la imagen. */
	private static EditorImagen editor(String id) {
		for (EditorImagen e : Utilidades.getEditoresImagen())
			if (e.getID().equals(id)) {
				UtilidadesGlobales.getPaginaActivaVentanaPrincipal().activate(e);
				return e;
			}
		// fail throws, so the null return is never reached.
		fail("Sin editor para " + id);
		return null;
	}

	private static void herramienta(AccionEditorDelegate accion, EditorImagen e) {
		// An empty anonymous Action is the handle that setActiveEditor needs, and run(null) then
		// acts on editor e.
		accion.setActiveEditor(new Action() {
		}, e);
		accion.run(null);
	}

	private static PanelImagenConGraficos panel(EditorImagen e) {
		return e.vista.panelImagen.panelImagen;
	}

	/** Suceso de ratón sobre el panel de la imagen, en coordenadas de la vista. */
	private static void raton(EditorImagen e, int tipo, int boton, int x, int y) {
		// Arguments are: time 0, modifiers 0, click count 1, no popup trigger, and the given
		// button. dispatchEvent delivers the event at once on the calling thread, so its effects
		// can be checked on the next line.
		panel(e).dispatchEvent(new MouseEvent(panel(e), tipo, 0, 0, x, y, 1, false, boton));
	}

	/** Puntos con el botón derecho y cierre con el izquierdo. */
	private static void poligono(EditorImagen e, int... xy) {
		// Each x,y pair adds a vertex with a right-button press and release. An odd-length array
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < xy.length; i += 2) {
			raton(e, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, xy[i], xy[i + 1]);
			raton(e, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3, xy[i], xy[i + 1]);
		}
		// A left click one pixel off the first vertex closes the polygon, so at least one pair is
		// required.
		raton(e, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, xy[0] + 1, xy[1] + 1);
		raton(e, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, xy[0] + 1, xy[1] + 1);
	}

	private static boolean barraEstadoContiene(Control c, String texto) {
		// Depth-first search of the control tree for any CLabel whose text contains the given
		// string.
		if (c instanceof CLabel && ((CLabel) c).getText() != null && ((CLabel) c).getText().contains(texto))
			return true;
		if (c instanceof Composite)
			for (Control h : ((Composite) c).getChildren())
				if (barraEstadoContiene(h, texto))
					return true;
		return false;
	}

	private static void esperarBarraEstado(String texto) {
		esperar(() -> barraEstadoContiene(UtilidadesGlobales.getVentanaPrincipal().getShell(), texto));
	}

	@Test
	public void abrirConROIMuestraInformacionYPixel() throws Exception {
		String color = png(carpeta, "color.png", true, 64, 48), gris = png(carpeta, "gris.png", false, 40, 30);
		// The .roi file shares the colour image's base name. The grey image gets none.
		Utilidades.guardarROI(new ROIShape(new Rectangle(8, 6, 20, 10)), Utilidades.eliminarExtension(color) + ".roi");
		abrir(true, color, gris);
		ModeloImagen mColor = ControladorImagenes.getInstancia().getModeloImagen(color);
		assertEquals(new Rectangle(8, 6, 20, 10), mColor.getROI().getBounds());
		// Sin fichero .roi la imagen se abre sin ROI
		assertNull(ControladorImagenes.getInstancia().getModeloImagen(gris).getROI());

		EditorImagen e = editor(color);
		PanelInfoImagen info = Utilidades.getVistaInfoImagen().panelInfoImagen;
		assertEquals("64", info.infoAncho.getText());
		assertEquals("48", info.infoAlto.getText());
		assertEquals("3", info.infoNumBandas.getText());
		assertEquals("byte", info.infoTipoDato.getText());
		// 64*48*3 = 9216 bytes, divided by 1048576 and formatted with the same pattern the panel
		// is expected to use.
		assertEquals(new DecimalFormat("###.##").format(64 * 48 * 3 / 1048576.0) + " MB", info.infoTamanoImagen.getText());
		// Point (10,8) lies inside the ROI rectangle, which spans x 8..27 and y 6..15, so the
		// in-ROI message must appear.
		raton(e, MouseEvent.MOUSE_MOVED, 0, 10, 8);
		esperarBarraEstado(ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_zoomMessage + "100%, (x=10,y=8)");
		esperarBarraEstado(ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_inROI);

		EditorImagen eGris = editor(gris);
		assertEquals("1", info.infoNumBandas.getText());
		raton(eGris, MouseEvent.MOUSE_MOVED, 0, 3, 2);
		// Grey sample 7*3 + 13*2 = 47.
		esperarBarraEstado("(x=3,y=2)= {Gray:47} {47.0}");
	}

	@Test
	public void reabrirUnaImagenAbiertaLaActivaYQuitaSuROI() throws Exception {
		String color = png(carpeta, "c.png", true, 20, 10);
		Utilidades.guardarROI(new ROIShape(new Rectangle(1, 1, 5, 5)), Utilidades.eliminarExtension(color) + ".roi");
		abrir(true, color);
		ModeloImagen m = ControladorImagenes.getInstancia().getModeloImagen(color);
		abrir(false, color);
		// ROI removal happens after the open action returns, so it is awaited.
		esperar(() -> m.getROI() == null);
		assertSame(m, ControladorImagenes.getInstancia().getModeloImagen(color));
		assertEquals(1, Utilidades.getEditoresImagen().length);
	}

	@Test
	public void abrirUnFicheroQueNoEsImagenSeAvisa() throws Exception {
		// An empty file with a .png name cannot be read as an image, so an error dialog is
		// expected.
		String malo = carpeta.newFile("malo.png").getAbsolutePath();
		new AccionAbrirImagen(new Vector<String>(Arrays.asList(malo))).run();
		esperar(() -> dialogo(ComBravatiaCoolimagingAccionesNLS.AccionAbrirImagen_DialogErrorOpenImagesTitle) != null);
		assertFalse(ControladorImagenes.getInstancia().existeModeloImagen(malo));
		assertNull(Utilidades.getEditoresImagen());
	}

	/** Diálogo visible cuyo título empieza por el texto dado, o null. */
	public static Shell dialogo(String titulo) {
		// Uses a prefix match, which also lets it find the separate window whose title begins with
		// the image path.
		for (Shell s : Display.getCurrent().getShells())
			if (s.isVisible() && s.getText().startsWith(titulo))
				return s;
		return null;
	}

	@Test
	public void zoomAjusteArrastreYVentanaAparte() throws Exception {
		String ruta = png(carpeta, "z.png", true, 64, 48);
		EditorImagen e = abrir(false, ruta);
		ModeloImagen m = e.getModeloImagen();
		herramienta(new AccionAmpliarImagen(), e);
		// One zoom-in takes 64 px to 80, i.e. 125%, and a second one reaches 150%. Reduce, reset
		// and reduce again leave 75%, so 64*0.75 = 48.
		assertEquals(80, panel(e).getPreferredSize().width);
		herramienta(new AccionAmpliarImagen(), e);
		assertEquals(150f, m.getFactorZoom(), 0);
		herramienta(new AccionReducirImagen(), e);
		herramienta(new AccionReestablecerDimensionesImagen(), e);
		herramienta(new AccionReducirImagen(), e);
		assertEquals(75f, m.getFactorZoom(), 0);
		assertEquals(48, panel(e).getPreferredSize().width);
		esperarBarraEstado(ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_zoomMessage + "75%");
		herramienta(new AccionReestablecerDimensionesImagen(), e);

		// Ajustar: el rectángulo arrastrado pasa a llenar la ventana
		herramienta(new AccionAjustarImagen(), e);
		assertTrue(GestorInteractividadImagenes.getInstancia().ajustarImagenActivo());
		esperar(() -> panel(e).getViewport().getWidth() > 0);
		// The drag spans 32x24 pixels, so the zoom is 100 times the smaller viewport-to-selection
		// ratio, capped at 6400. For example, a 640x480 viewport gives min(20, 20)*100 = 2000.
		float esperado = Math.min(6400, 100 * Math.min(panel(e).getViewport().getHeight() / 24f, panel(e).getViewport().getWidth() / 32f));
		raton(e, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 0, 0);
		raton(e, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 32, 24);
		raton(e, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 32, 24);
		// The new zoom is applied after the release event, so it is awaited.
		esperar(() -> m.getFactorZoom() != 100);
		assertEquals(esperado, m.getFactorZoom(), 0.01);

		// Arrastrar: la vista se desplaza lo que se mueve el ratón
		herramienta(new AccionArrastrarImagen(), e);
		assertFalse(GestorInteractividadImagenes.getInstancia().ajustarImagenActivo());
		// At 3200% the 48-row image is 1536 pixels tall, which gives the scroll bars room. The
		// next line waits until the vertical maximum reflects that.
		m.setFactorZoom(3200);
		esperar(() -> panel(e).getVerticalScrollBar().getMaximum() >= 48 * 32);
		// Lets the view positioning queued by the zoom run first, so it cannot overwrite the zero
		// scroll values set next.
		esperarSwing();
		panel(e).getHorizontalScrollBar().setValue(0);
		panel(e).getVerticalScrollBar().setValue(0);
		esperarSwing();
		// The mouse moves by (-50,-30), so the view must scroll by (+50,+30).
		raton(e, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 200, 200);
		raton(e, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 150, 170);
		assertEquals(50, panel(e).getHorizontalScrollBar().getValue());
		assertEquals(30, panel(e).getVerticalScrollBar().getValue());

		herramienta(new AccionMostrarImagenEnDialogo(), e);
		Shell s = dialogo(ruta);
		assertNotNull(s);
		assertTrue(s.getChildren().length > 0);
	}

	@Test
	public void roiDefinirAnadirRestarPuntosYExtraer() throws Exception {
		String ruta = png(carpeta, "roi.png", false, 40, 30);
		EditorImagen e = abrir(false, ruta);
		ModeloImagen m = e.getModeloImagen();
		herramienta(new AccionDefinirROI(), e);
		// A square from 2 to 12 gives bounds (2,2,10,10).
		poligono(e, 2, 2, 12, 2, 12, 12, 2, 12);
		assertEquals(new Rectangle(2, 2, 10, 10), m.getROI().getBounds());
		// Defining a ROI marks the editor dirty, and this happens after the event.
		esperar(e::isDirty);
		// The overlapping square is added to the ROI, so the union's bounds reach 20.
		poligono(e, 10, 10, 20, 10, 20, 20, 10, 20);
		assertEquals(new Rectangle(2, 2, 18, 18), m.getROI().getBounds());
		assertTrue(m.getROI().contains(15, 15));

		herramienta(new AccionSubstraerROI(), e);
		// The square 4..8 is cut out, so (5,5) leaves the ROI while (3,3) stays.
		poligono(e, 4, 4, 8, 4, 8, 8, 4, 8);
		assertFalse(m.getROI().contains(5, 5));
		assertTrue(m.getROI().contains(3, 3));

		// Un polígono de puntos alineados no cambia la ROI y sigue abierto
		poligono(e, 0, 0, 1, 1, 2, 2);
		assertEquals(3, m.getPoligonoArbitrario().npoints);
		herramienta(new AccionEliminarUltimoPuntoPoligono(), e);
		assertEquals(2, m.getPoligonoArbitrario().npoints);
		herramienta(new AccionLimpiarPoligono(), e);
		assertEquals(0, m.getPoligonoArbitrario().npoints);
		assertFalse(m.getROI().contains(5, 5));

		// Extraer: imagen nueva con la parte del polígono dentro de la ROI
		herramienta(new AccionExtraerROI(), e);
		// The polygon 0..16 meets the ROI from 2 to 16, which gives a 14x14 image with origin
		// (2,2). Its (0,0) is source (2,2), inside the ROI, and its (3,3) is source (5,5), inside
		// the hole.
		poligono(e, 0, 0, 16, 0, 16, 16, 0, 16);
		// The extracted image is created after the event; the controller then holds two IDs.
		esperar(() -> ControladorImagenes.getInstancia().getIDImagenes().size() == 2);
		assertFalse(GestorInteractividadImagenes.getInstancia().seleccionarAreaActivo());
		ModeloImagen r = ControladorImagenes.getInstancia().getModeloImagenActivo();
		// The new image must be a different model, marked dirty and not yet stored.
		assertTrue(r != m && r.getImagenSucia() && !r.getImagenAlmacenada());
		assertEquals(14, r.getImagen().getWidth());
		assertEquals(14, r.getImagen().getHeight());
		assertFalse(r.getROI().contains(3, 3));
		assertTrue(r.getROI().contains(0, 0));

		// Eliminar ROI (la acción sólo añade la confirmación)
		m.eliminarROI();
		assertNull(m.getROI());
	}
}
