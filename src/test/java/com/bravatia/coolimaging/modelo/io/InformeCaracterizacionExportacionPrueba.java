/*
 * Builds a characterization report in memory, exports it with InformeCaracterizacionExportacion to
 * XLS, XLSX, ODS and ARFF files in a temporary folder, and reads each file back to check where the
 * cells land and what they hold. The @Before method registers two images of one package under one
 * vector generator and picks one vector model from the export structure. The XLS, XLSX and ODS
 * tests pass that vector list unchanged, always with null as the last argument. The ARFF test
 * replaces both the report and the vector list with its own two-generator version before
 * exporting.
 */
package com.bravatia.coolimaging.modelo.io;

import static org.junit.Assert.assertEquals;

import com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion.EstructuraInformeCaracterizacion;
import com.bravatia.coolimaging.controlador.operador.operadores.OperadorAplicacionExtremos;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.VCInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCArray;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.jopendocument.dom.spreadsheet.SpreadSheet;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exportación de un informe de caracterización a hojas de cálculo, leídas después con POI y
 * jOpenDocument.
 */
public class InformeCaracterizacionExportacionPrueba {

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards, so the fixed file
	 * names never clash between tests.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Rebuilt before each test; exportarArffConDosVectores overwrites it with its own report.
	 */
	private InformeCaracterizacion informe;

	/** El vector a exportar, elegido como lo elige el asistente de exportación. */
	private Vector<VCInforme> vectores;

	/** Un paquete con dos imágenes; cada una tiene un vector "generador" con dos valores. */
	@Before
	public void crearInforme() {
		informe = new InformeCaracterizacion("informe");
		ConjuntoParametroOperador parametros = new ConjuntoParametroOperador();
		// Row i holds the two values of image i, so image 0 gets 1.5 and 2.5 and image 1 gets 3.5
		// and 4.5, the numbers the sheet checks expect.
		double[][] valores = {{1.5, 2.5}, {3.5, 4.5}};
		for (int i = 0; i < valores.length; i++) {
			MCArray medida = new MCArray(valores[i]);
			medida.setNombre("valores");
			// Every measure goes to package "paquete" and generator "generador", and the sheet
			// checks expect only the file name, such as imagen0.png, not the full path.
			informe.registrarMC(medida, "paquete", "/datos/imagen" + i + ".png", "generador",
					OperadorAplicacionExtremos.class.getCanonicalName(), parametros);
		}
		vectores = new Vector<VCInforme>();
		// Takes model 0 of the first entry in the export structure; the export methods receive
		// only the vectors in this list.
		vectores.add(new EstructuraInformeCaracterizacion(informe).getEstructuraVCInforme().get(0).getModeloVCInforme(0).getVCInformeModelo());
	}

	/** Fila 0 cabecera; cada imagen en su fila: paquete, imagen, vector y sus valores. */
	private static void comprobarHoja(Sheet hoja) {
		assertEquals("generador", hoja.getSheetName());
		// getLastRowNum is zero-based, so 2 means three rows: the header plus one row per image.
		assertEquals(2, hoja.getLastRowNum());
		// Columns 0 to 2 hold package, image and vector, so the measure name heads column 3 and
		// values start there.
		assertEquals("valores", hoja.getRow(0).getCell(3).getStringCellValue());
		assertEquals("paquete", hoja.getRow(1).getCell(0).getStringCellValue());
		assertEquals("imagen0.png", hoja.getRow(1).getCell(1).getStringCellValue());
		assertEquals(1.5, hoja.getRow(1).getCell(3).getNumericCellValue(), 0);
		// Row 2 is image 1 and column 4 its second value, 4.5.
		assertEquals(4.5, hoja.getRow(2).getCell(4).getNumericCellValue(), 0);
	}

	@Test
	public void exportarXlsYXlsx() throws Exception {
		File xls = new File(carpeta.getRoot(), "informe.xls");
		File xlsx = new File(carpeta.getRoot(), "informe.xlsx");

		InformeCaracterizacionExportacion.guardarComoXLS(informe, xls.getPath(), vectores, null);
		InformeCaracterizacionExportacion.guardarComoXLSX(informe, xlsx.getPath(), vectores, null);

		// WorkbookFactory detects the format from the file contents, so one loop checks both the
		// binary and the XML workbook with the same assertions.
		for (File fichero : new File[] {xls, xlsx}) {
			Workbook libro = WorkbookFactory.create(fichero);
			comprobarHoja(libro.getSheetAt(0));
			libro.close();
		}
	}

	@Test
	public void exportarOds() throws Exception {
		File ods = new File(carpeta.getRoot(), "informe.ods");

		InformeCaracterizacionExportacion.guardarComoODS(informe, ods.getPath(), vectores, null);

		// jOpenDocument's getValueAt takes the column first and the row second, the reverse of the
		// POI calls above.
		org.jopendocument.dom.spreadsheet.Sheet hoja = SpreadSheet.createFromFile(ods).getSheet(0);
		assertEquals("valores", hoja.getValueAt(3, 0));
		// Column 1, row 2 is the image name of the second image.
		assertEquals("imagen1.png", hoja.getValueAt(1, 2));
		// Numeric cells come back as a Number rather than a double, hence the cast; column 4, row
		// 1 is image 0's second value, 2.5.
		assertEquals(2.5, ((Number) hoja.getValueAt(4, 1)).doubleValue(), 0);
		assertEquals(3.5, ((Number) hoja.getValueAt(3, 2)).doubleValue(), 0);
	}

	/**
	 * Dos vectores por imagen, con identificadores que son cadenas distintas de igual texto: cada
	 * imagen tiene su fila y ARFF declara sólo los valores, no las etiquetas de los vectores.
	 */
	@Test
	public void exportarArffConDosVectores() throws Exception {
		informe = new InformeCaracterizacion("informe");
		for (int i = 0; i < 2; i++) {
			for (String letra : new String[] {"A", "B"}) {
				// Image i gets the values i and i + 0.5 in both vectors, so image 0 gives 0.0, 0.5
				// and image 1 gives 1.0, 1.5.
				MCArray medida = new MCArray(new double[] {i, i + 0.5});
				medida.setNombre("valores");
				// The image path is concatenated anew on each inner pass, so the A and B
				// registrations of one image use different String objects with equal text.
				informe.registrarMC(medida, "paquete", "/datos/imagen" + i + ".png", "generador" + letra,
						OperadorAplicacionExtremos.class.getCanonicalName(), new ConjuntoParametroOperador());
			}
		}
		vectores = new Vector<VCInforme>();
		for (int i = 0; i < 2; i++)
			vectores.add(new EstructuraInformeCaracterizacion(informe).getEstructuraVCInforme().get(i).getModeloVCInforme(0).getVCInformeModelo());
		File arff = new File(carpeta.getRoot(), "informe.arff");

		InformeCaracterizacionExportacion.guardarComoARFF(informe, arff.getPath(), vectores, null);

		List<String> lineas = Files.readAllLines(arff.toPath());
		int datos = lineas.indexOf("@DATA");
		// Counts the lines between the relation line and @DATA: two values in each of two vectors
		// give four attribute lines, with none added for the vector labels.
		assertEquals(4, datos - lineas.indexOf("@relation generadorA") - 1);
		// List.toString joins the data lines with ", ", so this expects exactly one line per image
		// with both vectors' values side by side.
		assertEquals("[0.0,0.5,0.0,0.5, 1.0,1.5,1.0,1.5]", lineas.subList(datos + 1, lineas.size()).toString());
	}
}
