/*
 * Creates a 4 x 3 three-band image, registers it as an image model, runs the histogram action, and
 * reads the JAI Histogram kept by the dialog that opens. Waiting for dialogs by title and closing
 * editors after each test are delegated to EditorImagenPrueba. The checks cover range, bin count
 * and totals for each band and the bin of known values, then repeat the run with a 2 x 2 ROI set
 * on the model.
 */
package com.bravatia.coolimaging.vista.histograma;

import static org.junit.Assert.assertEquals;

import com.bravatia.coolimaging.acciones.AccionCrearHistograma;
import com.bravatia.coolimaging.acciones.ComBravatiaCoolimagingAccionesNLS;
import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.vista.imagen.EditorImagenPrueba;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.media.jai.Histogram;
import javax.media.jai.ROIShape;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Histograma de la imagen activa desde la herramienta del editor: una pestaña por banda, con los
 * recuentos entre los extremos de cada banda, y sólo dentro de la ROI si la hay.
 */
public class DialogoHistogramaPrueba {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@After
	public void cerrar() {
		// Reuses EditorImagenPrueba's cleanup through a new instance of it.
		new EditorImagenPrueba().cerrar();
	}

	private static Shell esperarDialogo(String titulo) {
		// Blocks until a shell with this title exists, then looks it up again to return it.
		EditorImagenPrueba.esperar(() -> EditorImagenPrueba.dialogo(titulo) != null);
		return EditorImagenPrueba.dialogo(titulo);
	}

	/**
	 * Checks the control itself before its children, depth-first; with a text the match is cast to
	 * Button, so text search works only for buttons.
	 */
	private static <T> T buscar(Control c, Class<T> clase, String texto) {
		if (clase.isInstance(c) && (texto == null || texto.equals(((Button) c).getText())))
			return clase.cast(c);
		if (c instanceof Composite)
			for (Control h : ((Composite) c).getChildren()) {
				T t = buscar(h, clase, texto);
				if (t != null)
					return t;
			}
		return null;
	}

	/** Pulsa Crear en el diálogo de la herramienta y devuelve el histograma mostrado. */
	private static Histogram crearHistograma(int bandas) {
		new AccionCrearHistograma().run(null);
		Shell parametros = esperarDialogo(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_shellTitle);
		buscar(parametros, Button.class, ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_labelButton)
				.notifyListeners(SWT.Selection, null);
		Shell dialogo = esperarDialogo(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_histogramDialogTitle);
		// Expects one tab per band.
		assertEquals(bandas, buscar(dialogo, PanelHistograma.class, null).display.getTabCount());
		// The histogram is read from the DialogoHistograma kept in the shell's data, before the
		// shell is closed.
		Histogram h = ((DialogoHistograma) dialogo.getData()).histograma;
		dialogo.close();
		return h;
	}

	@Test
	public void unHistogramaPorBandaEntreSusExtremosYEnLaROI() throws Exception {
		// Banda 0: 10..40 según x; banda 1: 100 constante; banda 2: 0..2 según y (4 x 3 píxeles)
		BufferedImage im = new BufferedImage(4, 3, BufferedImage.TYPE_3BYTE_BGR);
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 4; x++)
				im.getRaster().setPixel(x, y, new int[] { 10 * (x + 1), 100, y });
		File f = new File(carpeta.getRoot(), "h.png");
		ImageIO.write(im, "png", f);
		ModeloImagen m = new ModeloImagen(new Imagen(f.getAbsolutePath()), 100, f.getAbsolutePath(), false, true);
		ControladorImagenes.getInstancia().insertarModeloImagen(m);

		Histogram h = crearHistograma(3);
		// Extremos: [mínimo, máximo + 1); una banda constante baja su mínimo en 1
		double[][] extremos = { { 10, 41 }, { 99, 101 }, { 0, 3 } };
		for (int b = 0; b < 3; b++) {
			// Band 0 runs 10..40, so its range is [10, 41); band 1 is constant at 100 and gets
			// [99, 101); band 2 gives [0, 3).
			assertEquals(extremos[b][0], h.getLowValue(b), 0);
			assertEquals(extremos[b][1], h.getHighValue(b), 0);
			assertEquals(256, h.getNumBins(b));
			// Each band's bins total all 4 x 3 = 12 pixels.
			assertEquals(12, Arrays.stream(h.getBins(b)).sum());
		}
		// 40 cae en el contenedor (40 - 10) * 256 / 31
		assertEquals(3, h.getBins(0)[30 * 256 / 31]);
		// (100 - 99) * 256 / 2 = 128, so all 12 pixels of the constant band fall in the middle
		// bin.
		assertEquals(12, h.getBins(1)[128]);

		m.setROI(new ROIShape(new Rectangle(0, 0, 2, 2)));
		h = crearHistograma(3);
		// The ROI keeps the four pixels with x and y in 0..1.
		assertEquals(4, Arrays.stream(h.getBins(1)).sum());
		// Band 0 value 10 lies at x = 0, once in each of the two ROI rows, and falls in bin 0.
		assertEquals(2, h.getBins(0)[0]);
	}
}
