/*
 * Drives the characterization-report export wizard on the UI thread the way a user would. It
 * builds a report with two images, opens the dialog without blocking, picks XLSX and checks the
 * first vector row on the first page, then types the target path on the file page and finishes.
 * Finishing starts a background export job, so the test pumps the display until the file exists
 * and no export job is left. Only then does it read the workbook with Apache POI and check one row
 * of the sheet named after the generator.
 */
package com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravatia.coolimaging.controlador.operador.operadores.OperadorAplicacionExtremos;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCArray;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;

import java.io.File;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exportación de un informe con el asistente: formato, vector y fichero elegidos en sus páginas.
 */
public class WizardExportacionInformeCaracterizacionPrueba {

	/**
	 * A new folder for each test, so the .xlsx path never meets a file left by another run.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Depth-first in getChildren order: each composite's subtree is searched before its later
	 * siblings, and the first control of the class wins. Returns null when nothing under padre
	 * matches.
	 */
	private static Control buscar(Composite padre, Class<?> clase) {
		for (Control hijo : padre.getChildren()) {
			if (clase.isInstance(hijo))
				return hijo;
			if (hijo instanceof Composite) {
				Control encontrado = buscar((Composite) hijo, clase);
				if (encontrado != null)
					return encontrado;
			}
		}
		return null;
	}

	/** Indica si sigue en marcha el trabajo de exportación que lanza el asistente al terminar. */
	private static boolean exportando() {
		// find(null) returns every job the manager knows. The export job is recognised by a name
		// that starts with the localized export title, so extra text after that title still
		// counts.
		for (Job trabajo : Job.getJobManager().find(null))
			if (trabajo.getName().startsWith(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_jobExportReport))
				return true;
		return false;
	}

	@Test
	public void exportarXlsxConElAsistente() throws Exception {
		InformeCaracterizacion informe = new InformeCaracterizacion("informe");
		// Each row becomes one measure array for image i, so imagen1.png carries 3.5 and 4.5. Both
		// are registered under the same package and generator, and that generator later names the
		// sheet.
		double[][] valores = {{1.5, 2.5}, {3.5, 4.5}};
		for (int i = 0; i < valores.length; i++) {
			MCArray medida = new MCArray(valores[i]);
			medida.setNombre("valores");
			informe.registrarMC(medida, "paquete", "imagen" + i + ".png", "generador",
					OperadorAplicacionExtremos.class.getCanonicalName(), new ConjuntoParametroOperador());
		}
		File fichero = new File(carpeta.getRoot(), "informe.xlsx");
		WizardExportacionInformeCaracterizacion asistente = new WizardExportacionInformeCaracterizacion(new EstructuraInformeCaracterizacion(informe));
		WizardDialog dialogo = new WizardDialog(UtilidadesGlobales.getVentanaPrincipal().getShell(), asistente);
		// With blocking off, open returns at once so the test can drive the pages; the finally
		// block is what closes the dialog.
		dialogo.setBlockOnOpen(false);
		dialogo.open();
		try {
			WizardExportacionInformeCaracterizacion.WizardPageFormatoYVector primera = (WizardExportacionInformeCaracterizacion.WizardPageFormatoYVector)
					asistente.getPage(WizardExportacionInformeCaracterizacion.NOMBRE_PAGINA_FORMATO_Y_VECTOR);
			// setSelection fires no event by itself; the Selection notification is what makes the
			// page's listener record the chosen format.
			primera.botonExportarXLSX.setSelection(true);
			primera.botonExportarXLSX.notifyListeners(SWT.Selection, new Event());
			// Marca el vector como lo marca el usuario: el evento de la casilla de la fila.
			Table tabla = primera.vistaEstructuraInformeCaracterizacion.viewer.getTable();
			TableItem fila = tabla.getItem(0);
			fila.setChecked(true);
			Event casilla = new Event();
			// detail = SWT.CHECK marks the event as a checkbox toggle rather than a plain row
			// selection, and item names the row whose box changed.
			casilla.detail = SWT.CHECK;
			casilla.item = fila;
			tabla.notifyListeners(SWT.Selection, casilla);
			// The first Text found depth-first in the file page's control is the field that
			// receives the target path.
			Composite ultima = (Composite) asistente.getPage(WizardExportacionInformeCaracterizacion.NOMBRE_PAGINA_SELECCION_FICHEROS).getControl();
			((Text) buscar(ultima, Text.class)).setText(fichero.getPath());
			// Checked before finishing, so a choice that did not register fails here rather than
			// inside the export.
			assertTrue(asistente.canFinish());

			assertTrue(asistente.performFinish());
			// The loop waits at most 30 seconds. It continues while the file is missing or an
			// export job still runs, because the file can exist before writing ends.
			long fin = System.currentTimeMillis() + 30000;
			// readAndDispatch runs pending UI work, which may include work the job posts. When
			// nothing is queued, the thread sleeps 10 ms instead of spinning.
			while (System.currentTimeMillis() < fin && (!fichero.exists() || exportando()))
				if (!Display.getCurrent().readAndDispatch())
					Thread.sleep(10);
		} finally {
			dialogo.close();
		}

		Workbook libro = WorkbookFactory.create(fichero);
		// POI rows are zero-based, so getRow(2) is the third row. The test expects imagen1.png in
		// column B and its second value, 4.5, in column E.
		Sheet hoja = libro.getSheet("generador");
		assertEquals("imagen1.png", hoja.getRow(2).getCell(1).getStringCellValue());
		assertEquals(4.5, hoja.getRow(2).getCell(4).getNumericCellValue(), 0);
		libro.close();
	}
}
