package com.bravatia.coolimaging.acciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.imagen.EditorImagen;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.media.jai.ROIShape;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Guardar y guardar como (con la ROI al lado) en cada formato escribible, abrir de nuevo el
 * resultado, y aviso de un formato que no se puede escribir.
 */
public class AccionGuardarImagenPrueba {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@After
	public void cerrar() {
		UtilidadesGlobales.getPaginaActivaVentanaPrincipal().closeAllEditors(false);
		for (Shell s : Display.getCurrent().getShells())
			if (s.getData() instanceof Window && s != UtilidadesGlobales.getVentanaPrincipal().getShell())
				((Window) s.getData()).close();
	}

	private static void esperar(BooleanSupplier condicion) {
		Display d = Display.getCurrent();
		long fin = System.currentTimeMillis() + 20000;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin)
				fail("Tiempo agotado");
			if (!d.readAndDispatch())
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
		}
	}

	/** Abre en el programa (con editor) un PNG gris o RGB de valores (9x + 5y) mod 256, con ROI. */
	private ModeloImagen abrir(String nombre, boolean color, int ancho, int alto) throws Exception {
		BufferedImage im = new BufferedImage(ancho, alto, color ? BufferedImage.TYPE_3BYTE_BGR : BufferedImage.TYPE_BYTE_GRAY);
		for (int y = 0; y < alto; y++)
			for (int x = 0; x < ancho; x++)
				for (int b = 0; b < im.getRaster().getNumBands(); b++)
					im.getRaster().setSample(x, y, b, (9 * x + 5 * y + 60 * b) % 256);
		File f = new File(carpeta.getRoot(), nombre);
		ImageIO.write(im, "png", f);
		ModeloImagen m = new ModeloImagen(new Imagen(f.getAbsolutePath()), 100, f.getAbsolutePath(), false, true);
		ControladorImagenes.getInstancia().insertarModeloImagen(m);
		m.setROI(new ROIShape(new Rectangle(2, 1, 5, 4)));
		return m;
	}

	private static boolean sinPerdidas(String ruta) {
		return !ruta.endsWith(".jpg") && !ruta.endsWith(".jpeg");
	}

	@Test
	public void guardarComoEnCadaFormatoYAbrirDeNuevo() throws Exception {
		Vector<String> rutas = new Vector<String>();
		Vector<Raster> datos = new Vector<Raster>();
		for (ModeloImagen m : new ModeloImagen[] { abrir("c.png", true, 24, 16), abrir("g.png", false, 20, 10) }) {
			Raster original = m.getImagen().getData();
			for (String ext : Extensiones.getExtensionesEscrituraImagenes()) {
				String ruta = new File(carpeta.getRoot(), m.getImagen().getNumBands() + "_" + ext + "." + ext).getAbsolutePath();
				// Guardar como: la ruta nueva pasa a ser la del modelo y se guarda en ella
				m.setID(ruta);
				m.setImagenSucia(true);
				AccionGuardarImagen accion = new AccionGuardarImagen(m);
				accion.run();
				assertTrue(ruta, accion.imagenGuardadaCorrectamente());
				assertFalse(m.getImagenSucia());
				assertTrue(new File(Utilidades.eliminarExtension(ruta) + ".roi").isFile());
				rutas.add(ruta);
				datos.add(original);
			}
			// El editor sigue al modelo con su nueva ruta
			assertTrue(Arrays.stream(Utilidades.getEditoresImagen())
					.anyMatch(e -> e.getID().equals(m.getID()) && e.getPartName().equals(new File(m.getID()).getName())));
		}
		UtilidadesGlobales.getPaginaActivaVentanaPrincipal().closeAllEditors(false);
		assertEquals(0, ControladorImagenes.getInstancia().getIDImagenes().size());

		new AccionAbrirImagenConROI(rutas).run();
		esperar(() -> ControladorImagenes.getInstancia().getIDImagenes().size() == rutas.size());
		for (int i = 0; i < rutas.size(); i++) {
			ModeloImagen m = ControladorImagenes.getInstancia().getModeloImagen(rutas.get(i));
			Raster r = m.getImagen().getData(), o = datos.get(i);
			assertEquals(rutas.get(i), o.getWidth(), r.getWidth());
			assertEquals(rutas.get(i), o.getHeight(), r.getHeight());
			assertEquals(rutas.get(i), new Rectangle(2, 1, 5, 4), m.getROI().getBounds());
			if (sinPerdidas(rutas.get(i)))
				for (int b = 0; b < o.getNumBands(); b++)
					assertEquals(rutas.get(i), o.getSample(13, 7, b), r.getSample(13, 7, Math.min(b, r.getNumBands() - 1)));
		}
	}

	@Test
	public void guardarDesdeElEditorSoloEscribeSiHayCambios() throws Exception {
		ModeloImagen m = abrir("e.png", true, 12, 8);
		File fichero = new File(m.getID());
		fichero.delete();
		EditorImagen editor = Utilidades.getEditorImagenActivo();
		editor.doSave(null);
		assertFalse(fichero.exists());
		m.setImagenSucia(true);
		assertTrue(editor.isDirty());
		editor.doSave(null);
		assertTrue(fichero.isFile());
		assertFalse(editor.isDirty());
	}

	@Test
	public void guardarEnUnFormatoNoEscribibleSeAvisa() throws Exception {
		ModeloImagen m = abrir("n.png", false, 10, 10);
		String ruta = new File(carpeta.getRoot(), "n.gif").getAbsolutePath();
		m.setID(ruta);
		m.setImagenSucia(true);
		AccionGuardarImagen accion = new AccionGuardarImagen(m);
		accion.run();
		assertFalse(accion.imagenGuardadaCorrectamente());
		assertTrue(m.getImagenSucia());
		assertFalse(new File(ruta).exists());
		Shell aviso = null;
		for (Shell s : Display.getCurrent().getShells())
			if (ComBravatiaCoolimagingAccionesNLS.AccionGuardarImagen_dialogErrorSaveImageTitle.equals(s.getText()))
				aviso = s;
		assertNotNull(aviso);
	}
}
