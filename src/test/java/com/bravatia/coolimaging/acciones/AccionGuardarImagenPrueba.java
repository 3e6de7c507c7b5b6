/*
 * Tests the image saving actions against the running program. Each test opens a generated PNG
 * through abrir, which registers a ModeloImagen with ControladorImagenes and gives it a fixed ROI.
 * The round-trip test saves in every writable format, closes everything and reopens the written
 * files to compare their sizes, ROIs and pixels. The other tests check that saving from the editor
 * happens only when there are changes, and that a format that cannot be written shows an error.
 * The cleanup after each test closes whatever a test left open, so the next test starts with no
 * models.
 */
package com.bravatia.coolimaging.acciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.imagen.EditorImagen;
import com.bravatia.coolimaging.vista.imagen.EditorImagenPrueba;

import java.awt.Rectangle;
import java.awt.image.Raster;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.media.jai.ROIShape;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Guardar y guardar como (con la ROI al lado) en cada formato escribible, abrir de nuevo el
 * resultado, y aviso de un formato que no se puede escribir.
 */
public class AccionGuardarImagenPrueba {

	/**
	 * JUnit creates a new folder for each test and deletes it afterwards, so the written images
	 * and ROI files do not outlast the test.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@After
	public void cerrar() {
		new EditorImagenPrueba().cerrar();
	}

	/** Abre en el programa (con editor) un PNG con una ROI. */
	private ModeloImagen abrir(String nombre, boolean color, int ancho, int alto) throws Exception {
		String ruta = EditorImagenPrueba.png(carpeta, nombre, color, ancho, alto);
		ModeloImagen m = new ModeloImagen(new Imagen(ruta), 100, ruta, false, true);
		ControladorImagenes.getInstancia().insertarModeloImagen(m);
		// The rectangle x=2, y=1, 5×4 is checked again after the reopen, which shows that the ROI
		// went through the .roi file.
		m.setROI(new ROIShape(new Rectangle(2, 1, 5, 4)));
		return m;
	}

	@Test
	public void guardarComoEnCadaFormatoYAbrirDeNuevo() throws Exception {
		Vector<String> rutas = new Vector<String>();
		Vector<Raster> datos = new Vector<Raster>();
		for (ModeloImagen m : new ModeloImagen[] { abrir("c.png", true, 24, 16), abrir("g.png", false, 20, 10) }) {
			Raster original = m.getImagen().getData();
			for (String ext : Extensiones.getExtensionesEscrituraImagenes()) {
				// The band count in the name keeps the outputs of the two images apart. For
				// example, an image with 3 bands saved as png gives 3_png.png.
				String ruta = new File(carpeta.getRoot(), m.getImagen().getNumBands() + "_" + ext + "." + ext).getAbsolutePath();
				// Guardar como: la ruta nueva pasa a ser la del modelo y se guarda en ella
				m.setID(ruta);
				// Marks the model as changed, so the save has something to write; the next
				// assertions check that a successful save clears the flag.
				m.setImagenSucia(true);
				AccionGuardarImagen accion = new AccionGuardarImagen(m);
				accion.run();
				assertTrue(ruta, accion.imagenGuardadaCorrectamente());
				assertFalse(m.getImagenSucia());
				assertTrue(new File(Utilidades.eliminarExtension(ruta) + ".roi").isFile());
				rutas.add(ruta);
				// datos stays parallel to rutas, index for index, so after the reopen each file is
				// compared with the raster it was saved from.
				datos.add(original);
			}
			// El editor sigue al modelo con su nueva ruta
			assertTrue(Arrays.stream(Utilidades.getEditoresImagen())
					.anyMatch(e -> e.getID().equals(m.getID()) && e.getPartName().equals(new File(m.getID()).getName())));
		}
		UtilidadesGlobales.getPaginaActivaVentanaPrincipal().closeAllEditors(false);
		// Closing without saving must also remove the models from the controller. Without that,
		// the reopen could reuse the models in memory instead of reading the files from disk.
		assertEquals(0, ControladorImagenes.getInstancia().getIDImagenes().size());

		new AccionAbrirImagenConROI(rutas).run();
		// The opening completes later, so the test waits until one model exists for each written
		// path.
		EditorImagenPrueba.esperar(() -> ControladorImagenes.getInstancia().getIDImagenes().size() == rutas.size());
		for (int i = 0; i < rutas.size(); i++) {
			String ruta = rutas.get(i);
			ModeloImagen m = ControladorImagenes.getInstancia().getModeloImagen(ruta);
			Raster r = m.getImagen().getData(), o = datos.get(i);
			assertEquals(ruta, o.getBounds(), r.getBounds());
			assertEquals(ruta, new Rectangle(2, 1, 5, 4), m.getROI().getBounds());
			// JPEG is lossy, so the pixel values are compared only for the other formats; the
			// bounds and the ROI are still compared for every format.
			if (!ruta.endsWith(".jpg") && !ruta.endsWith(".jpeg"))
				for (int b = 0; b < o.getNumBands(); b++)
					assertEquals(ruta, o.getSample(13, 7, b), r.getSample(13, 7, Math.min(b, r.getNumBands() - 1)));
		}
	}

	@Test
	public void guardarDesdeElEditorSoloEscribeSiHayCambios() throws Exception {
		ModeloImagen m = abrir("e.png", true, 12, 8);
		File fichero = new File(m.getID());
		// With the file removed and the model unchanged, a file that appears after doSave would
		// show that a save was done with no changes.
		fichero.delete();
		EditorImagen editor = Utilidades.getEditorImagenActivo();
		editor.doSave(null);
		assertFalse(fichero.exists());
		m.setImagenSucia(true);
		assertTrue(editor.isDirty());
		editor.doSave(null);
		assertTrue(fichero.isFile());
		assertFalse(editor.isDirty());
		// Guardar la imagen actual informa de que se guardó
		m.setImagenSucia(true);
		AccionGuardarImagenActual actual = new AccionGuardarImagenActual(UtilidadesGlobales.getVentanaPrincipal());
		actual.run();
		assertTrue(actual.imagenGuardadaCorrectamente());
		assertFalse(editor.isDirty());
	}

	@Test
	public void guardarEnUnFormatoNoEscribibleSeAvisa() throws Exception {
		ModeloImagen m = abrir("n.png", false, 10, 10);
		// The test expects .gif to be refused, so the model stays changed and no file is created.
		String ruta = new File(carpeta.getRoot(), "n.gif").getAbsolutePath();
		m.setID(ruta);
		m.setImagenSucia(true);
		AccionGuardarImagen accion = new AccionGuardarImagen(m);
		accion.run();
		assertFalse(accion.imagenGuardadaCorrectamente());
		assertTrue(m.getImagenSucia());
		assertFalse(new File(ruta).exists());
		// The failure must also be shown to the user, as a dialog with the error title of the save
		// action.
		assertNotNull(EditorImagenPrueba.dialogo(ComBravatiaCoolimagingAccionesNLS.AccionGuardarImagen_dialogErrorSaveImageTitle));
	}
}
