/*
 * Tests the coordinated view that pairs a list of vector generators with a table of the selected
 * generator's measures. The first test builds the view in a throwaway shell over a local generator
 * set, selects everything, and checks that the group title and the table follow the selection and
 * later insertions. The second test opens the characterization operator panel through its
 * controller and finds the coordinated view in the new shell. It then selects the global
 * generators and presses the insert button. Its generator is added to the shared global set, so a
 * finally block removes it again.
 */
package com.bravatia.coolimaging.vista.caracterizacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravatia.coolimaging.controlador.operador.ControladorOperadorCaracterizacionImagenes;
import com.bravatia.coolimaging.controlador.operador.operadores.OperadorAplicacionExtremos;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.ConjuntoGeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorMC;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GestorGeneradoresVC;
import com.bravatia.coolimaging.vista.operador.ComBravatiaCoolimagingVistaOperadorNLS;

import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

/**
 * Lista de generadores de VC junto a las medidas del generador seleccionado.
 */
public class VistaCoordinadaGeneradorVCPrueba {

	private static GeneradorMC medidaExtremos() {
		return new GeneradorMC(new OperadorAplicacionExtremos(), new ConjuntoParametroOperador());
	}

	/**
	 * Depth-first over the children only, not the starting control; with a text the match is cast
	 * to Button, so text search works only for buttons, while a null text returns the first
	 * control of the class.
	 */
	private static Control buscar(Composite padre, Class<?> clase, String texto) {
		for (Control hijo : padre.getChildren()) {
			if (clase.isInstance(hijo) && (texto == null || texto.equals(((Button) hijo).getText())))
				return hijo;
			if (hijo instanceof Composite) {
				Control encontrado = buscar((Composite) hijo, clase, texto);
				if (encontrado != null)
					return encontrado;
			}
		}
		return null;
	}

	/** Al seleccionar un generador se muestran sus medidas, y las que se le añaden después. */
	@Test
	public void seleccionarGeneradorMuestraSusMedidas() {
		// Disposing this shell in finally also disposes the view built inside it.
		Shell shell = new Shell();
		try {
			ConjuntoGeneradorVC generadores = new ConjuntoGeneradorVC();
			GeneradorVC generador = new GeneradorVC("g");
			generador.insertarElemento(medidaExtremos());
			generadores.insertarElemento(generador);
			VistaCoordinadaGeneradorVC vista = new VistaCoordinadaGeneradorVC(generadores, "Generadores", shell, SWT.NONE);

			// The set holds only one generator, so selecting all selects exactly g.
			vista.vistaConjuntoGeneradorVC.seleccionarTodos();

			assertEquals(Arrays.asList(generador), vista.getGeneradoresVCSeleccionados());
			// The group title ends with the selected generator's name after a space.
			assertTrue(vista.grupoVistaGeneradorVC.getText().endsWith(" g"));
			Composite medidas = vista.vistaGeneradorVC;
			// The measure table is the first child of the generator's composite.
			Table tabla = (Table) medidas.getChildren()[0];
			assertEquals(1, tabla.getItemCount());
			generador.insertarElemento(medidaExtremos());
			// The table grows without a new selection, so the view follows changes to the selected
			// generator.
			assertEquals(2, tabla.getItemCount());
		} finally {
			shell.dispose();
		}
	}

	/** Desde la segunda pestaña del panel del operador, la medida se inserta en el generador seleccionado. */
	@Test
	public void insertarMedidaDesdeElPanelDelOperador() {
		Display display = Display.getCurrent();
		// A shared set; the generator is removed in finally so other tests never see it.
		ConjuntoGeneradorVC globales = GestorGeneradoresVC.getInstancia().getConjuntoGeneradorVC();
		GeneradorVC generador = new GeneradorVC("generador del panel");
		globales.insertarElemento(generador);
		List<Shell> antes = Arrays.asList(display.getShells());
		try {
			// Building the controller with true is what opens the panel here; the instance itself
			// is not kept.
			new ControladorOperadorCaracterizacionImagenes(new OperadorAplicacionExtremos(), true);
			Shell dialogo = null;
			VistaCoordinadaGeneradorVC vista = null;
			// Only shells opened by the constructor and holding a coordinated view count; if
			// several do, the last one wins.
			for (Shell shell : display.getShells())
				if (!antes.contains(shell) && buscar(shell, VistaCoordinadaGeneradorVC.class, null) != null) {
					dialogo = shell;
					vista = (VistaCoordinadaGeneradorVC) buscar(shell, VistaCoordinadaGeneradorVC.class, null);
				}
			assertNotNull(vista);
			// Selects every global generator, including any that other code added, but the checks
			// look only at this one.
			vista.vistaConjuntoGeneradorVC.seleccionarTodos();

			buscar(dialogo, Button.class, ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorCaracterizacionImagenes_buttonInsertMCGeneratorName)
					.notifyListeners(SWT.Selection, new Event());

			assertEquals(1, generador.getNumElementos());
			// The inserted measure uses the same operator class as the panel.
			assertEquals(OperadorAplicacionExtremos.class, generador.getElemento(0).getIOperadorAplicacion().getClass());
			dialogo.close();
		} finally {
			globales.eliminarElemento(generador);
		}
	}
}
