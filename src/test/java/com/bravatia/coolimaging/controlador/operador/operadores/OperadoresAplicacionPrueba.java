/*
 * Runs application operators directly, without the UI, on a known 4x1 grayscale image and checks
 * the image or measure each one returns. Parameters are built from alternating id/value pairs.
 * parametros always adds the image under id 100 and the ROI set under the interface's ROI id.
 * Other tests open the dialog of every operation in both configured trees, check that the
 * histogram panel rejects an empty range, and save a treatment chain to a file, read it back and
 * run it.
 */
package com.bravatia.coolimaging.controlador.operador.operadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bravatia.coolimaging.Configurador;
import com.bravatia.coolimaging.controlador.operador.ParametroROIs;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.modelo.arbolOperaciones.ArbolOperaciones;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoArbolOperaciones;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoCategoria;
import com.bravatia.coolimaging.modelo.arbolOperaciones.NodoOperacion;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ElementoCadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MC;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.media.jai.ROIShape;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * Operadores de aplicación: su resultado sobre una imagen conocida, sus diálogos y las cadenas
 * guardadas con ellos.
 */
public class OperadoresAplicacionPrueba {

	/** Imagen gris de 4x1 con los valores 0, 10, 20 y 250. */
	private static Imagen imagen() {
		// setPixels over a 4x1 area takes four samples, one per pixel of the single gray band.
		BufferedImage gris = new BufferedImage(4, 1, BufferedImage.TYPE_BYTE_GRAY);
		gris.getRaster().setPixels(0, 0, 4, 1, new int[] { 0, 10, 20, 250 });
		return new Imagen(gris);
	}

	/** Conjunto con los valores id, valor, id, valor... */
	private static ConjuntoParametroOperador conjunto(Object... valores) {
		ConjuntoParametroOperador parametros = new ConjuntoParametroOperador();
		// Consumes one pair per loop, so it expects an even number of arguments, with Integer ids
		// and Serializable values.
		for (int i = 0; i < valores.length; i += 2)
			parametros.insertarParametro(new ParametroOperador((Integer) valores[i], (java.io.Serializable) valores[i + 1]));
		return parametros;
	}

	/** Parámetros con la imagen (100), sus ROI (0) y los valores id, valor, id, valor... */
	private static ConjuntoParametroOperador parametros(ParametroROIs rois, Object... valores) {
		ConjuntoParametroOperador parametros = conjunto(valores);
		// Each call builds a new copy of the test image, so operators never share one instance.
		parametros.insertarParametro(new ParametroOperador(100, imagen()));
		parametros.insertarParametro(new ParametroOperador(IOperadorAplicacion.ID_PARAMETRO_ROI, rois));
		return parametros;
	}

	@Test
	public void elEscaladoDevuelveUnaImagenConLosFactores() {
		IOperadorAplicacion escalado = new OperadorAplicacionEscalado();
		// Factors 2 and 3 on the 4x1 image give 8x3. Id 12 is passed as 0.
		escalado.insertarParametros(parametros(new ParametroROIs(), 10, 2.0f, 11, 3.0f, 12, 0));

		Imagen resultado = (Imagen) escalado.operar();

		assertEquals(8, resultado.getWidth());
		assertEquals(3, resultado.getHeight());
	}

	@Test
	public void histogramaYExtremosDanLosValoresDeLaImagen() {
		IOperadorAplicacion histograma = new OperadorAplicacionHistograma();
		// Two bins over [0, 256) split at 128. Pixels 0, 10 and 20 fall in the first bin and 250
		// in the second, giving {{3,1}}. The extremes operator gives a minimum of 0 and a maximum
		// of 250.
		histograma.insertarParametros(parametros(new ParametroROIs(), 13, 2, 14, 0.0, 15, 256.0));
		IOperadorAplicacion extremos = new OperadorAplicacionExtremos();
		extremos.insertarParametros(parametros(new ParametroROIs()));

		assertEquals("{{3,1}}", ((MC) histograma.operar()).toString());
		assertEquals("{{0.0},{250.0}}", ((MC) extremos.operar()).toString());
	}

	@Test
	public void elHistogramaSoloCuentaLaROIDeLaImagen() {
		ParametroROIs rois = new ParametroROIs();
		// The ROI spans x 2 to 3, which covers pixels 20 and 250, so each bin counts one: {{1,1}}.
		rois.insertarROI(100, new ROIShape(new Rectangle(2, 0, 2, 1)));
		IOperadorAplicacion histograma = new OperadorAplicacionHistograma();
		histograma.insertarParametros(parametros(rois, 13, 2, 14, 0.0, 15, 256.0));

		assertEquals("{{1,1}}", ((MC) histograma.operar()).toString());
	}

	@Test
	public void laRegionDeInteresRecortaYSinROIFalla() {
		IOperadorAplicacion region = new OperadorAplicacionRegionInteres();
		region.insertarParametros(parametros(new ParametroROIs()));
		try {
			// With an empty ROI set, operar throws IllegalStateException carrying the localized
			// no-ROI message.
			region.operar();
			fail("sin ROI no hay nada que recortar");
		} catch (IllegalStateException e) {
			assertEquals(ComBravatiaCoolimagingControladorOperadorOperadoresNLS.OperadorAplicacionRegionInteres_errorNoROI, e.getMessage());
		}
		ParametroROIs rois = new ParametroROIs();
		// The ROI at x 1 with width 2 crops pixels 10 and 20, so the result is 2 wide and starts
		// with 10.
		rois.insertarROI(100, new ROIShape(new Rectangle(1, 0, 2, 1)));
		region.insertarParametros(parametros(rois));

		Imagen recorte = (Imagen) region.operar();

		assertEquals(2, recorte.getWidth());
		assertEquals(10, recorte.getData().getSample(0, 0, 0));

		// Una ROI que sale de la imagen sólo toma los píxeles que caen dentro.
		rois.insertarROI(100, new ROIShape(new Rectangle(2, 0, 4, 1)));
		region.insertarParametros(parametros(rois));
		recorte = (Imagen) region.operar();
		// The ROI starts at x 2 with width 4. Sample 1 is therefore 250, and sample 3 lies past
		// the source image and reads 0.
		assertEquals(250, recorte.getData().getSample(1, 0, 0));
		assertEquals(0, recorte.getData().getSample(3, 0, 0));
	}

	@Test
	public void elPanelDelHistogramaRechazaUnRangoVacio() {
		Shell shell = new Shell(Display.getCurrent());
		try {
			PanelInfoOperadorHistograma panel = new PanelInfoOperadorHistograma(shell);
			// Lower and upper limits of 5.0 form an empty range. validar returns false and appends
			// the message followed by a newline.
			panel.setParametros(conjunto(13, 8, 14, 5.0, 15, 5.0));
			StringBuffer errores = new StringBuffer();

			assertTrue(!panel.validar(errores));
			assertEquals(ComBravatiaCoolimagingControladorOperadorOperadoresNLS.PanelInfoOperadorHistograma_errorRange + "\n", errores.toString());
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void cadaOperacionDeLosArbolesAbreSuDialogo() {
		// The casts treat every root as a category and every child as an operation. Each one is
		// activated with true, must show a visible shell titled with the node's name, and that
		// shell is closed before the next node.
		for (ArbolOperaciones arbol : new ArbolOperaciones[] { Configurador.getArbolOperacionesTratamientoImagenes(),
				Configurador.getArbolOperacionesCaracterizacionImagenes() }) {
			for (NodoArbolOperaciones categoria : arbol.getRaices()) {
				for (NodoArbolOperaciones nodo : ((NodoCategoria) categoria).getHijos()) {
					((NodoOperacion) nodo).activarOperadorAplicacion(true);
					Shell dialogo = null;
					// When several visible shells share the title, the last one in getShells order
					// is the one kept.
					for (Shell shell : Display.getCurrent().getShells())
						if (nodo.getNombre().equals(shell.getText()) && shell.isVisible())
							dialogo = shell;
					assertNotNull(nodo.getNombre(), dialogo);
					dialogo.close();
				}
			}
		}
	}

	@Test
	public void unaCadenaGuardadaSeLeeYSeEjecuta() throws Exception {
		CadenaOperacionesTratamiento cadena = new CadenaOperacionesTratamiento("cadena");
		// A chain of scaling by 2 and 2, then conversion to sRGB. On the gray 4x1 input it ends 8
		// pixels wide with three bands.
		cadena.insertarElemento(new ElementoCadenaOperacionesTratamiento(new OperadorAplicacionEscalado(), conjunto(10, 2.0f, 11, 2.0f, 12, 1)));
		cadena.insertarElemento(new ElementoCadenaOperacionesTratamiento(new OperadorAplicacionConversionEspacioColor(),
				conjunto(10, java.awt.color.ColorSpace.CS_sRGB)));
		File fichero = File.createTempFile("cadena", ".cot");
		// The temporary file is removed when the JVM exits.
		fichero.deleteOnExit();

		CadenaOperacionesTratamiento.guardar(cadena, fichero.getPath());
		Vector<Exception> excepciones = new Vector<Exception>();
		// Read problems are gathered in excepciones instead of being thrown. Its contents become
		// the failure message if the element count is not 2.
		CadenaOperacionesTratamiento leida = CadenaOperacionesTratamiento.leer(fichero.getPath(), excepciones);
		leida.registrarImagenEntrada(imagen());
		Imagen resultado = (Imagen) leida.operar();

		assertEquals(excepciones.toString(), 2, leida.getNumElementos());
		assertEquals(8, resultado.getWidth());
		assertEquals(3, resultado.getSampleModel().getNumBands());
	}
}
