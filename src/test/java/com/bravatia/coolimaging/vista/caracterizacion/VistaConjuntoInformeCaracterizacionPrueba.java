/*
 * Checks that characterization editors stay in step with the shared report controller. Inserting a
 * report opens its editor, removing it from the controller's set closes that editor, and closing
 * the editor removes the report. A second test drives the editor's decimal and filter commands and
 * reads the rendered tree text. Editors are closed without saving before and after each test, and
 * editors are matched to reports by ID.
 */
package com.bravatia.coolimaging.vista.caracterizacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bravatia.coolimaging.controlador.caracterizacion.ControladorInformesCaracterizacion;
import com.bravatia.coolimaging.controlador.operador.operadores.OperadorAplicacionExtremos;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCDouble;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Los editores de informes siguen al conjunto de informes del controlador.
 */
public class VistaConjuntoInformeCaracterizacionPrueba {

	private IWorkbenchPage pagina;
	private ControladorInformesCaracterizacion controlador;

	@Before
	public void preparar() {
		pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal();
		pagina.closeAllEditors(false);
		// A single shared instance, so reports inserted here go into the same set the running
		// application uses.
		controlador = ControladorInformesCaracterizacion.getInstancia();
	}

	@After
	public void cerrar() {
		pagina.closeAllEditors(false);
	}

	/**
	 * Matches by report ID rather than by instance; returns null when no instantiated editor shows
	 * that report.
	 */
	private EditorCaracterizacion editorDe(InformeCaracterizacion informe) {
		for (IEditorReference referencia : pagina.getEditorReferences()) {
			IEditorPart editor = referencia.getEditor(false);
			if (editor instanceof EditorCaracterizacion && ((EditorCaracterizacion) editor).getID().equals(informe.getID()))
				return (EditorCaracterizacion) editor;
		}
		return null;
	}

	/** Un informe nuevo abre su editor; al sacarlo del conjunto o cerrar el editor, ambos se van. */
	@Test
	public void editorSigueAlConjunto() {
		InformeCaracterizacion informe = new InformeCaracterizacion("Informe sacado");
		controlador.insertarInformeCaracterizacion(informe);
		// The editor exists right after the insert, with no event loop run, so the controller
		// opens it during the call.
		assertNotNull(editorDe(informe));

		// Removing through the set rather than through the controller must still close the editor.
		controlador.getConjuntoInformeCaracterizacion().eliminarElemento(informe.getID());
		assertNull(editorDe(informe));

		InformeCaracterizacion otro = new InformeCaracterizacion("Informe cerrado");
		controlador.insertarInformeCaracterizacion(otro);
		pagina.closeEditor(editorDe(otro), false);
		// Closing the editor must also remove the report from the controller.
		assertFalse(controlador.existeInformeCaracterizacion(otro.getID()));
		assertNull(editorDe(otro));
	}

	/** Más y menos decimales cambian el valor mostrado; el resumen oculta las imágenes. */
	@Test
	public void decimalesYResumenEnElEditor() {
		InformeCaracterizacion informe = new InformeCaracterizacion("Informe decimales");
		MCDouble medida = new MCDouble(15.25);
		medida.setNombre("medida");
		// This overload takes no package, and the value appears three tree levels down, in column
		// 2.
		informe.registrarMC(medida, "imagen.png", "generador", OperadorAplicacionExtremos.class.getCanonicalName(), new ConjuntoParametroOperador());
		controlador.insertarInformeCaracterizacion(informe);
		EditorCaracterizacion editor = editorDe(informe);
		editor.vistaInforme.viewer.expandAll();
		TreeItem fila = editor.vistaInforme.viewer.getTree().getItem(0).getItem(0).getItem(0);
		// The value shows with two decimals at first.
		assertEquals("15.25", fila.getText(2));

		// With one decimal the exact tie 15.25 shows as 15.2, so it is not rounded up.
		editor.disminuirNumeroDecimales();
		assertEquals("15.2", editor.vistaInforme.viewer.getTree().getItem(0).getItem(0).getItem(0).getText(2));
		editor.aumentarNumerodDecimales();
		editor.aumentarNumerodDecimales();
		// After two increases the text is 15.25 again, with no trailing zero added.
		assertEquals("15.25", editor.vistaInforme.viewer.getTree().getItem(0).getItem(0).getItem(0).getText(2));

		Tree arbol = editor.vistaInforme.viewer.getTree();
		editor.filtrarVista(VistaInformeCaracterizacion.MOSTRAR_RESUMEN);
		// The report has no summary, so summary mode leaves the tree with no top-level items.
		assertEquals(0, arbol.getItemCount());
		editor.filtrarVista(VistaInformeCaracterizacion.MOSTRAR_TODO);
		// Showing everything again restores the single top-level item.
		assertEquals(1, arbol.getItemCount());
	}
}
