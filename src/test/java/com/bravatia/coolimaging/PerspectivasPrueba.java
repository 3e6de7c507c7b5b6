/*
 * Checks the running workbench from its UI thread: the order of the main menus, the product
 * definition shown in Help > About, and that each of three perspectives creates all of its views.
 * The tests read the main window and its active page through UtilidadesGlobales, so the workbench
 * must already be open when they run, as AplicacionPruebas arranges before it calls JUnit.
 */
package com.bravatia.coolimaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;

import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * La ventana principal tiene sus menús, el producto da a Ayuda > Acerca de su
 * nombre y su texto, y las tres perspectivas se abren con todas sus vistas
 * creadas sin error.
 */
public class PerspectivasPrueba {

	@Test
	public void laVentanaPrincipalTieneSusMenus() {
		MenuItem[] menus = UtilidadesGlobales.getVentanaPrincipal().getShell().getMenuBar().getItems();
		String[] esperados = { ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuFile,
				ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuImageProcessing,
				ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuImageCharacterizing,
				ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuTools,
				ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuView,
				ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuHelp };
		// The loop matches the expected titles as an ordered subsequence: extra menus between them
		// are skipped, but a missing or out-of-order title leaves i short. For example, the bar
		// File, Edit, Image processing keeps i at 2 after those three items.
		int i = 0;
		for (MenuItem menu : menus)
			if (i < esperados.length && menu.getText().equals(esperados[i]))
				i++;
		assertEquals("menús de la ventana principal", esperados.length, i);
	}

	@Test
	public void acercaDeMuestraElProducto() {
		IProduct producto = Platform.getProduct();
		assertNotNull("el programa arranca sin producto", producto);
		assertEquals("CoolImaging", producto.getName());
		assertEquals("com.bravatia.coolimaging.application", producto.getApplication());
		assertTrue(producto.getProperty("aboutText").contains("caracterización de imágenes"));
	}

	@Test
	public void lasTresPerspectivasAbrenSusVistas() {
		IWorkbenchPage pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal();
		String[] perspectivas = { "com.bravatia.coolimaging.PerspectiveTratamientoImagenes",
				"com.bravatia.coolimaging.PerspectiveCaracterizacionImagenes", "com.bravatia.coolimaging.Perspective" };
		for (String id : perspectivas) {
			pagina.setPerspective(PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(id));
			// Pumps the pending UI events so that work queued by the perspective switch finishes
			// before its views are checked.
			while (Display.getCurrent().readAndDispatch()) {
			}
			assertEquals(id, pagina.getPerspective().getId());
			for (IViewReference referencia : pagina.getViewReferences()) {
				// Passing true makes the workbench create a view that so far was only a reference,
				// so every view of the perspective is really built here.
				IViewPart vista = referencia.getView(true);
				assertNotNull(referencia.getId(), vista);
				// The workbench puts an ErrorViewPart in place of a view whose creation failed, so
				// the class name is the only sign of that failure.
				assertFalse("la vista " + referencia.getId() + " falló al crearse",
						vista.getClass().getName().contains("ErrorViewPart"));
			}
		}
	}
}
