/*
 * Exports a characterization report as a table to XLS, XLSX, ODS, delimited text or ARFF files.
 * Each public save method first calls convertirATabla. It keeps only the images whose VCs (or
 * independent MCs) match every requested entry by name and compatibility, builds the header on the
 * first kept row, and appends one row per kept image. getNombresMC and getValoresMC flatten a
 * possibly nested MC into leaf names and leaf values in the same depth-first, left-to-right order,
 * which is how header names pair with row values. The writers then treat the first
 * getNumCeldasAntesValores columns as text labels and the rest as numbers.
 */
package com.bravatia.coolimaging.modelo.io;

import static com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.sonCompatibles;

import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.ImagenCaracterizadaInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.MCInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.PaqueteImagenesInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion.VCInforme;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MC;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCArray;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;
import java.util.Stack;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jopendocument.dom.spreadsheet.SpreadSheet;

/**
 * All members are static and no instance state is kept, so each export call stands alone and
 * recomputes its table from the report.
 */
public class InformeCaracterizacionExportacion {

//	ETIQUETAS USADAS EN LOS INFORMES
	private static String ETQ_PAQUETE =  ComBravatiaCoolimagingModeloIoNLS.InformeCaracterizacionIO_labelPackage;
	/**
	 * Title of the image-name column, which every non-empty table has.
	 */
	private static String ETQ_IMAGEN = ComBravatiaCoolimagingModeloIoNLS.InformeCaracterizacionIO_labelImage;
	/**
	 * Repeated once per requested VC, titling the columns that hold the matched VC IDs.
	 */
	private static String ETQ_VC = ComBravatiaCoolimagingModeloIoNLS.InformeCaracterizacionIO_labelCharacterizingVector;
	/**
	 * Repeated once per requested MC, titling the columns that hold the matched MC names.
	 */
	private static String ETQ_MC = ComBravatiaCoolimagingModeloIoNLS.InformeCaracterizacionIO_labelCharacterizingMeasurement;


	/**
	 * Flattens an MC into the names of its leaves, depth first and left to right. A leaf without a
	 * name inherits the name of its nearest named MCArray ancestor, and nombrePorDefecto stands in
	 * for an unnamed root. Example, taking each array's getElementoAsArray() length as its child
	 * count: root "A" holding leaf "x" and an unnamed array of two unnamed leaves yields [x, A,
	 * A]. A root MCArray whose getElementoAsArray() is empty yields an empty vector.
	 */
	protected static Vector<String> getNombresMC(MC mc, String nombrePorDefecto){
		Vector<String> mcString = new Vector<String>();
		// Exact class comparison: only MCArray itself is expanded, and a subclass of it would be
		// handled as a leaf.
		if(mc.getClass() == MCArray.class){
			Stack<String> nombresMedida = new Stack<String>();//genera un vector con los nombres en preorden (Raíz - hoja)
			Stack<Integer> contador = new Stack<Integer>(); //tope con el número de casillas que ocupan los MC del nivel actual que se estudia
			// Pending MCs; popping them gives the depth-first visiting order.
			Stack<MC> medidasPorInspeccionar = new Stack<MC>();
			if(mc.getElementoAsArray().length != 0){ //Si dentro del mc mayor hay al menos una casilla ocupada
				//Tratamos el mc mayor
				MCArray mcArray;
				mcArray = (MCArray) mc;
				// Children are pushed last to first so that pops visit them first to last.
				for(int i = mcArray.getNumMC()-1; i >=0; i--){
					medidasPorInspeccionar.push(mcArray.getElemento(i));
				}
				// The root's count opens the first level; nombresMedida and contador are always
				// pushed and popped together, one pair per open level.
				contador.push(mc.getElementoAsArray().length);
				if(mc.getNombre() == null){
					nombresMedida.push(nombrePorDefecto);
				} else {
					nombresMedida.push(mc.getNombre());
				}
			}

			while(!medidasPorInspeccionar.isEmpty()){
				MC medida = medidasPorInspeccionar.pop();
				// Each popped MC uses up one slot of the innermost open level, even an empty array
				// that opens no level of its own.
				int n = contador.pop().intValue();
				n--;
				contador.push(n);
				if(medida.getClass() == MCArray.class){
					// An unnamed array inherits the name currently on top, so its unnamed leaves
					// get the ancestor's name.
					String nombreTemporal = nombresMedida.peek();

					if(medida.getElementoAsArray().length != 0){//Si ocupa al menos una celda
						if(medida.getNombre() == null) {
							nombresMedida.push(nombreTemporal);
						} else {
							nombresMedida.push(medida.getNombre());
						}
						MCArray mcArray = (MCArray) medida;
						for(int i = mcArray.getNumMC()-1; i >=0; i--){
							medidasPorInspeccionar.push(mcArray.getElemento(i));
						}
						// Opens a level for this array's children, paired with the name just
						// pushed.
						contador.push(medida.getElementoAsArray().length);
					}
				} else {
					if(medida.getNombre() == null){
						// An unnamed leaf takes the name of the innermost open level.
						mcString.add(nombresMedida.peek());
					} else {
						mcString.add(medida.getNombre());
					}
				}

				// Closing every finished level here, several at once after the last leaf of nested
				// arrays, keeps the top of nombresMedida equal to the name owning the next popped
				// MC. Example: after the only leaf of A holding B holding x, B's count and then
				// A's count reach zero and both levels are popped.
				while(!contador.isEmpty() && contador.peek().intValue() == 0){
					nombresMedida.pop();
					contador.pop();
				}
			}
			return mcString;
		} else{ //Si no es mce mayor
			// A single non-array MC yields exactly one name, its own or the default.
			if(mc.getNombre() != null){
				mcString.add(mc.getNombre());
			} else {
				mcString.add(nombrePorDefecto);
			}
			return mcString;
		}

	}

	/**
	 * Flattens an MC into its leaf values using the same reverse-push, depth-first walk as
	 * getNombresMC, so values come out in the order the header names were produced. No name or
	 * counter stacks are needed because values inherit nothing. An array without children simply
	 * contributes nothing, and a non-array MC yields one value.
	 */
	protected static Vector<Double> getValoresMC (MC mc){
		Vector<Double> mcValoresDouble = new Vector<Double>();
		if(mc.getClass() == MCArray.class){
			Stack<MC> medidasPorInspeccionar = new Stack<MC>();
			MCArray mcArray = (MCArray) mc;
			MC medida;
			for(int i = mcArray.getNumMC()-1; i >=0; i--){
				medidasPorInspeccionar.push(mcArray.getElemento(i));
			}

			while(!medidasPorInspeccionar.isEmpty()){
				medida = medidasPorInspeccionar.pop();
				if(medida.getClass() == MCArray.class){
					mcArray = (MCArray) medida;
					for(int i = mcArray.getNumMC()-1; i >=0; i--){
						medidasPorInspeccionar.push(mcArray.getElemento(i));
					}
				} else {
					// Leaf values end up in the table as Doubles; the spreadsheet writers cast
					// every non-label cell back to Double.
					mcValoresDouble.add(medida.getElementoAsDouble());
				}
			}
			return mcValoresDouble;
		} else{ //Si no es mce mayor
			mcValoresDouble.add(mc.getElementoAsDouble());
			return mcValoresDouble;
		}

	}

	/**
	 * Adds the VC-mode header: optional package column, image column, one ETQ_VC column per
	 * requested VC, then the leaf names of every MC of every VC in order, with unnamed leaves
	 * falling back to the VC's ID. Example: two VCs with three and two leaves give 1 + 2 + 5
	 * columns, plus 1 with the package column. Names are collected first so all label columns
	 * precede all value columns.
	 */
	protected static void crearCabeceraVC(Vector<VCInforme> vectorVCInforme, DefaultTableModel tablaDatos, boolean introducirPaquete){

		Vector<String> cabeceraVCtabla = new Vector<String>();

		if(introducirPaquete){
			tablaDatos.addColumn(ETQ_PAQUETE);
		}
		tablaDatos.addColumn(ETQ_IMAGEN);
		//Incluimos columnas para los nombres de los VC y de los MC
		for (int i = 0; i < vectorVCInforme.size(); i++){
			tablaDatos.addColumn(ETQ_VC);
		}
		for (int i = 0; i < vectorVCInforme.size(); i++){
			Vector<MCInforme> mCInforme = vectorVCInforme.get(i).getMCInforme();
			for (int t = 0; t < mCInforme.size(); t++){
				cabeceraVCtabla.addAll(getNombresMC(mCInforme.get(t).getMC(),vectorVCInforme.get(i).getID()));
			}
		}
		for (int t = 0; t < cabeceraVCtabla.size(); t++){
			tablaDatos.addColumn(cabeceraVCtabla.get(t));
		}
	}


	/**
	 * Same layout for independent MCs, where each MC's own name is the fallback for its unnamed
	 * leaves.
	 */
	protected static void crearCabeceraMC(Vector<MCInforme> vectorMCInforme, DefaultTableModel tablaDatos, boolean introducirPaquete){

		Vector<String> cabeceraTabla = new Vector<String>();

		if(introducirPaquete){
			tablaDatos.addColumn(ETQ_PAQUETE);
		}
		tablaDatos.addColumn(ETQ_IMAGEN);
		//Incluimos columnas para los nombres de los MC
		for (int i = 0; i < vectorMCInforme.size(); i++){
			tablaDatos.addColumn(ETQ_MC);
		}

		for (int i = 0; i < vectorMCInforme.size(); i++){
			cabeceraTabla.addAll(getNombresMC(vectorMCInforme.get(i).getMC(), vectorMCInforme.get(i).getNombre()));
		}
		for (int t = 0; t < cabeceraTabla.size(); t++){
			tablaDatos.addColumn(cabeceraTabla.get(t));
		}
	}


	/**
	 * Packaged images are processed before loose ones. For each image the VC branch is tried
	 * first, requiring a non-null vectorVCtabla and at least one and at least as many VCs as
	 * requested; otherwise the MC branch is tried under the same rules. An image becomes a row
	 * only when every requested entry finds its own match. If nothing matches, the table has no
	 * columns and no rows.
	 */
	protected static DefaultTableModel convertirATabla(InformeCaracterizacion informe,Vector<VCInforme> vectorVCtabla, Vector<MCInforme> vectorMCtabla){

		// Set only when the header is built for a packaged image's row; loose images then pad the
		// package column with an empty string.
		boolean existePaquete = false;
		//Creo el objeto
		DefaultTableModel tablaDatos = new DefaultTableModel();

		Vector<PaqueteImagenesInforme> paquetes = informe.getPaquetesImagenesInforme();

		for(int i = 0; i< paquetes.size(); i++){
			Vector<ImagenCaracterizadaInforme> imagenes = paquetes.get(i).getImagenesCaracterizadas();
			for(int j=0; j<imagenes.size(); j++){
				ImagenCaracterizadaInforme imagen = imagenes.get(j);
				// Example: requesting 2 VCs from an image with 3 passes this check; an image with
				// 1 VC falls through to the MC branch, which needs vectorMCtabla.
				if (vectorVCtabla != null && imagen.getNumVCInforme() > 0 && imagen.getNumVCInforme() >= vectorVCtabla.size()){

					Vector<VCInforme> vectorVCimagen = imagen.getVCInforme();
					Vector<VCInforme> vcEncontradoImagen = new Vector<VCInforme>();
					boolean encontrado = true;

					// Greedy matching in request order; the loop stops at the first requested VC
					// with no match, leaving vcEncontradoImagen short so the image is dropped.
					for(int indexVCinforme = 0; indexVCinforme < vectorVCtabla.size() && encontrado; indexVCinforme++){
						encontrado = false;
						for(int k=0; k<vectorVCimagen.size() && !encontrado; k++){
							if(Objects.equals(vectorVCimagen.get(k).getID(), vectorVCtabla.get(indexVCinforme).getID()) //Si tienen el mismo nombre y son compatibles
									&& sonCompatibles(vectorVCimagen.get(k), vectorVCtabla.get(indexVCinforme))){
								encontrado = true;
								vcEncontradoImagen.add(vectorVCimagen.get(k));
								// Removing the matched entry keeps one image VC from satisfying
								// two requested VCs with the same ID; the inner loop ends right
								// after because encontrado is true, so the shifted index is not
								// reused.
								vectorVCimagen.remove(k);
							}
						}
					}
					if(vcEncontradoImagen.size() == vectorVCtabla.size()) //La imagen contiene la cabecera de VC requerida
					{
						if(tablaDatos.getColumnCount() == 0){  //Primera vez que ejecutamos
							// This row starts with a package ID, so the header must include the
							// package column.
							existePaquete = true;
							crearCabeceraVC(vectorVCtabla,tablaDatos,existePaquete);
						}
						Vector<Object> filaTabla = new Vector<Object>();
						filaTabla.add(paquetes.get(i).getID());
						filaTabla.add(imagen.getNombre());
						// Matched VCs are in request order, which is the order crearCabeceraVC
						// used for the labels and value names.
						for(int h=0 ; h< vcEncontradoImagen.size(); h++)
						{
							filaTabla.add(vcEncontradoImagen.get(h).getID());
						}
						// Values follow all the IDs, mirroring the header's labels-then-values
						// layout.
						for(int l = 0; l < vcEncontradoImagen.size(); l++){
							Vector<MCInforme> mCInforme = vcEncontradoImagen.get(l).getMCInforme();
							for (int t = 0; t < mCInforme.size(); t++){
								filaTabla.addAll(getValoresMC(mCInforme.get(t).getMC()));
							}
						}

						tablaDatos.addRow(filaTabla);
					}
				} else if(vectorMCtabla != null && imagen.getNumMCIndependientes() > 0 && imagen.getNumMCIndependientes() >= vectorMCtabla.size()){
					Vector<MCInforme> vectorMCimagen = imagen.getMCInforme();
					Vector<MCInforme> mcEncontradoImagen = new Vector<MCInforme>();
					boolean encontrado = true;

					// Same greedy, removal-based matching as for VCs, keyed on the MC name instead
					// of the VC ID.
					for(int indexMCinforme = 0; indexMCinforme < vectorMCtabla.size() && encontrado; indexMCinforme++){
						encontrado = false;
						for(int k=0; k<vectorMCimagen.size() && !encontrado; k++){
							if(Objects.equals(vectorMCimagen.get(k).getNombre(), vectorMCtabla.get(indexMCinforme).getNombre()) //Si tienen el mismo nombre y son compatibles
									&& sonCompatibles(vectorMCimagen.get(k), vectorMCtabla.get(indexMCinforme))){
								encontrado = true;
								mcEncontradoImagen.add(vectorMCimagen.get(k));
								vectorMCimagen.remove(k);
							}
						}
					}
					if(mcEncontradoImagen.size() == vectorMCtabla.size()) //La imagen contiene la cabecera de MC requerida
					{
						if(tablaDatos.getColumnCount() == 0){  //Primera vez que ejecutamos
							existePaquete = true;
							crearCabeceraMC(vectorMCtabla,tablaDatos,existePaquete);
						}
						Vector<Object> filaTabla = new Vector<Object>();
						filaTabla.add(paquetes.get(i).getID());
						filaTabla.add(imagen.getNombre());
						for(int h=0 ; h< mcEncontradoImagen.size(); h++)
						{
							filaTabla.add(mcEncontradoImagen.get(h).getNombre());
						}
						for(int t = 0; t < mcEncontradoImagen.size(); t++){
							filaTabla.addAll(getValoresMC(mcEncontradoImagen.get(t).getMC()));
						}
						tablaDatos.addRow(filaTabla);
					}
				}
			}
		}


		// Loose images have no package; if none of the packaged images produced a row, the header
		// is built from the first matching loose image without a package column.
		Vector<ImagenCaracterizadaInforme> imagenesSueltas = informe.getImagenesCaracterizadasIndependientes();
		for(int j=0; j<imagenesSueltas.size(); j++){
			ImagenCaracterizadaInforme imagen = imagenesSueltas.get(j);
			if (vectorVCtabla != null && imagen.getNumVCInforme() > 0 && imagen.getNumVCInforme() >= vectorVCtabla.size()){

				Vector<VCInforme> vectorVCimagen = imagen.getVCInforme();
				Vector<VCInforme> vcEncontradoImagen = new Vector<VCInforme>();
				boolean encontrado = true;

				for(int indexVCinforme = 0; indexVCinforme < vectorVCtabla.size() && encontrado; indexVCinforme++){
					encontrado = false;
					for(int k=0; k<vectorVCimagen.size() && !encontrado; k++){
						if(Objects.equals(vectorVCimagen.get(k).getID(), vectorVCtabla.get(indexVCinforme).getID()) //Si tienen el mismo nombre y son compatibles
								&& sonCompatibles(vectorVCimagen.get(k), vectorVCtabla.get(indexVCinforme))){
							encontrado = true;
							vcEncontradoImagen.add(vectorVCimagen.get(k));
							vectorVCimagen.remove(k);
						}
					}
				}
				if(vcEncontradoImagen.size() == vectorVCtabla.size()) //La imagen contiene la cabecera de VC requerida
				{
					if(tablaDatos.getColumnCount() == 0){  //Primera vez que ejecutamos
						// existePaquete is still false whenever the table is empty here, so this
						// header never has a package column.
						crearCabeceraVC(vectorVCtabla,tablaDatos,existePaquete);
					}
					Vector<Object> filaTabla = new Vector<Object>();
					// Padding keeps the image name under the image column when the header starts
					// with the package column.
					if(existePaquete){
						filaTabla.add("");
					}
					filaTabla.add(imagen.getNombre());
					for(int h=0 ; h< vcEncontradoImagen.size(); h++)
					{
						filaTabla.add(vcEncontradoImagen.get(h).getID());
					}
					for(int l = 0; l < vcEncontradoImagen.size(); l++){
						Vector<MCInforme> mCInforme = vcEncontradoImagen.get(l).getMCInforme();
						for (int t = 0; t < mCInforme.size(); t++){
							filaTabla.addAll(getValoresMC(mCInforme.get(t).getMC()));
						}
					}

					tablaDatos.addRow(filaTabla);
				}
			} else if(vectorMCtabla != null && imagen.getNumMCIndependientes() > 0 && imagen.getNumMCIndependientes() >= vectorMCtabla.size()){
				Vector<MCInforme> vectorMCimagen = imagen.getMCInforme();
				Vector<MCInforme> mcEncontradoImagen = new Vector<MCInforme>();
				boolean encontrado = true;

				for(int indexMCinforme = 0; indexMCinforme < vectorMCtabla.size() && encontrado; indexMCinforme++){
					encontrado = false;
					for(int k=0; k<vectorMCimagen.size() && !encontrado; k++){
						if(Objects.equals(vectorMCimagen.get(k).getNombre(), vectorMCtabla.get(indexMCinforme).getNombre()) //Si tienen el mismo nombre y son compatibles
								&& sonCompatibles(vectorMCimagen.get(k), vectorMCtabla.get(indexMCinforme))){
							encontrado = true;
							mcEncontradoImagen.add(vectorMCimagen.get(k));
							vectorMCimagen.remove(k);
						}
					}
				}
				if(mcEncontradoImagen.size() == vectorMCtabla.size()) //La imagen contiene la cabecera de MC requerida
				{
					if(tablaDatos.getColumnCount() == 0){  //Primera vez que ejecutamos
						crearCabeceraMC(vectorMCtabla,tablaDatos,existePaquete);
					}
					Vector<Object> filaTabla = new Vector<Object>();
					if(existePaquete){
						filaTabla.add("");
					}
					filaTabla.add(imagen.getNombre());
					for(int h=0 ; h< mcEncontradoImagen.size(); h++)
					{
						filaTabla.add(mcEncontradoImagen.get(h).getNombre());
					}
					for(int t = 0; t < mcEncontradoImagen.size(); t++){
						filaTabla.addAll(getValoresMC(mcEncontradoImagen.get(t).getMC()));
					}
					tablaDatos.addRow(filaTabla);
				}
			}
		}

		return tablaDatos;
	}


	/**
	 * Number of leading text cells in each row: the image, one label per requested VC or MC, and
	 * the package when it leads. Example: package, image and 2 VCs gives 4.
	 */
	private static int getNumCeldasAntesValores(DefaultTableModel tablaDatos,
			Vector<VCInforme> vectorVCInforme, Vector<MCInforme> vectorMCInforme){
		int numCeldasAntesValores = 1;
		// Detects the package column by comparing with ETQ_PAQUETE, which the header builders
		// place first only for tables started by a packaged image.
		if(tablaDatos.getColumnName(0) == ETQ_PAQUETE){
			numCeldasAntesValores = 2;
		}
		// When VCs are requested their count is used, matching the precedence of the sheet name
		// and ARFF relation; the MC vector is read only otherwise.
		if(vectorVCInforme != null){
			numCeldasAntesValores += vectorVCInforme.size();
		} else {
			numCeldasAntesValores += vectorMCInforme.size();
		}
		return numCeldasAntesValores;
	}

	/**
	 * Writes the table to a legacy .xls workbook with one sheet named after the first requested VC
	 * ID or MC name, so the chosen vector must be non-empty. Sheet row 0 holds the column names
	 * and table row n goes to sheet row n + 1. The stream is closed in finally even when writing
	 * fails.
	 */
	public static void guardarComoXLS(InformeCaracterizacion informe, String nombreArchivo,
			Vector<VCInforme> vectorVCInforme, Vector<MCInforme> vectorMCInforme) throws IOException{
		DefaultTableModel tablaDatos = convertirATabla(informe, vectorVCInforme, vectorMCInforme);

		Workbook wb = new HSSFWorkbook();
		Sheet s = wb.createSheet();
		if(vectorVCInforme != null){
			wb.setSheetName(0, vectorVCInforme.get(0).getID());
		} else {
			wb.setSheetName(0, vectorMCInforme.get(0).getNombre());
		}

		// Leading cells are written as text and the rest as numbers.
		int numCeldasAntesNumeros = getNumCeldasAntesValores(tablaDatos, vectorVCInforme, vectorMCInforme);

		Row cabecera = s.createRow(0);
		for(int columna=0; columna<tablaDatos.getColumnCount(); columna++){
			Cell c = cabecera.createCell(columna);
			c.setCellValue(tablaDatos.getColumnName(columna));
		}

		for(int numFila=0; numFila<tablaDatos.getRowCount(); numFila++){
			Row fila = s.createRow(numFila+1);
			for(int numCelda=0; numCelda<tablaDatos.getColumnCount(); numCelda++){
				Cell c = fila.createCell(numCelda);
				if(numCelda < numCeldasAntesNumeros){
					c.setCellValue((String)tablaDatos.getValueAt(numFila, numCelda));
				} else {
					// Value cells are cast to Double, the type of the values the rows carry after
					// the leading labels.
					c.setCellValue(((Double)tablaDatos.getValueAt(numFila, numCelda)).doubleValue());
				}

			}
		}
		FileOutputStream out = new FileOutputStream(nombreArchivo);
		try {
			wb.write(out);
		} finally {
			out.close();
		}
	}

	/**
	 * Same layout and steps as guardarComoXLS, but XSSFWorkbook writes the OOXML .xlsx format.
	 */
	public static void guardarComoXLSX(InformeCaracterizacion informe, String nombreArchivo,
			Vector<VCInforme> vectorVCInforme, Vector<MCInforme> vectorMCInforme) throws IOException{
		DefaultTableModel tablaDatos = convertirATabla(informe, vectorVCInforme, vectorMCInforme);

		Workbook wb = new XSSFWorkbook();
		Sheet s = wb.createSheet();
		if(vectorVCInforme != null){
			wb.setSheetName(0, vectorVCInforme.get(0).getID());
		} else {
			wb.setSheetName(0, vectorMCInforme.get(0).getNombre());
		}
		int numCeldasAntesNumeros = getNumCeldasAntesValores(tablaDatos, vectorVCInforme, vectorMCInforme);

		Row cabecera = s.createRow(0);
		for(int columna=0; columna<tablaDatos.getColumnCount(); columna++){
			Cell c = cabecera.createCell(columna);
			c.setCellValue(tablaDatos.getColumnName(columna));
		}

		for(int numFila=0; numFila<tablaDatos.getRowCount(); numFila++){
			Row fila = s.createRow(numFila+1);
			for(int numCelda=0; numCelda<tablaDatos.getColumnCount(); numCelda++){
				Cell c = fila.createCell(numCelda);
				if(numCelda < numCeldasAntesNumeros){
					c.setCellValue((String)tablaDatos.getValueAt(numFila, numCelda));
				} else {
					c.setCellValue(((Double)tablaDatos.getValueAt(numFila, numCelda)).doubleValue());
				}

			}
		}
		FileOutputStream out = new FileOutputStream(nombreArchivo);
		try {
			wb.write(out);
		} finally {
			out.close();
		}
	}

	/**
	 * Hands the table model directly to jOpenDocument, which creates a spreadsheet from it and
	 * saves it to nombreArchivo; there is no sheet naming or text and number split here.
	 */
	public static void guardarComoODS(InformeCaracterizacion informe, String nombreArchivo,
			Vector<VCInforme> vectorVCInforme, Vector<MCInforme> vectorMCInforme) throws FileNotFoundException,IOException{
		DefaultTableModel tablaDatos = convertirATabla(informe, vectorVCInforme, vectorMCInforme);
		File file = new File (nombreArchivo);
		SpreadSheet.createEmpty(tablaDatos).saveAs(file);
	}

	/**
	 * Writes the column names and then each row, joining cells with separador and ending each line
	 * with "\n". The last column is written apart so no line ends with a separator. Cells are
	 * rendered by string concatenation, so the package padding becomes an empty field.
	 */
	public static void guardarComoDat(InformeCaracterizacion informe, String nombreArchivo,
			Vector<VCInforme> vectorVCInforme, Vector<MCInforme> vectorMCInforme, String separador)throws IOException{

		DefaultTableModel tablaDatos = convertirATabla(informe, vectorVCInforme, vectorMCInforme);

		FileWriter file = new FileWriter(nombreArchivo);
		try {

		for (int columna = 0; columna < tablaDatos.getColumnCount()-1; columna++){
			file.write(tablaDatos.getColumnName(columna)+separador);
		}
		file.write(tablaDatos.getColumnName(tablaDatos.getColumnCount()-1) + "\n");

		for (int i = 0; i < tablaDatos.getRowCount(); i++){
			for (int j = 0; j < tablaDatos.getColumnCount()-1; j++){
				file.write(tablaDatos.getValueAt(i,j) + separador);
			}
			file.write(tablaDatos.getValueAt(i, (tablaDatos.getColumnCount()-1)) + "\n");
		}

		} finally {
			file.close();
		}
	}

	/**
	 * Only the numeric columns become ARFF attributes. The image column and one label column per
	 * requested VC or MC are skipped, plus the package column when it leads. Spaces become
	 * underscores because ARFF names are delimited by
	 * whitespace.
	 */
	public static void guardarComoARFF(InformeCaracterizacion informe, String nombreArchivo,
			Vector<VCInforme> vectorVCInforme, Vector<MCInforme> vectorMCInforme)throws IOException{
		DefaultTableModel tablaDatos = convertirATabla(informe, vectorVCInforme, vectorMCInforme);

		FileWriter file = new FileWriter(nombreArchivo);
		try {

		// Same label count as the spreadsheet writers; columns before it are left out of both the
		// attributes and the data.
		int numCeldasAntesValores = getNumCeldasAntesValores(tablaDatos, vectorVCInforme, vectorMCInforme);
		// Estructura de cabecera

		file.write("%-------------------------------------------\n");
		if(vectorVCInforme != null){
			file.write("%\t" + vectorVCInforme.get(0).getID().replace(" ", "_") + "\n");
		} else {
			file.write("%\t" + vectorMCInforme.get(0).getNombre().replace(" ", "_") + "\n");
		}
		file.write("%\tFile generated with Cool Imaging\n");
		file.write("%-------------------------------------------\n");

		if(vectorVCInforme != null){
			file.write("@relation " + vectorVCInforme.get(0).getID().replace(" ", "_") + "\n");
		} else {
			file.write("@relation " + vectorMCInforme.get(0).getNombre().replace(" ", "_") + "\n");
		}

		// The last attribute is written outside the loop, mirroring the data loop, whose final
		// cell ends the line instead of adding a comma.
		for (int columna = numCeldasAntesValores; columna < (tablaDatos.getColumnCount()-1); columna++){
			file.write("@ATTRIBUTE " + tablaDatos.getColumnName(columna).replace(" ", "_") + " real\n");
		}
		file.write("@ATTRIBUTE " + tablaDatos.getColumnName(tablaDatos.getColumnCount()-1).replace(" ", "_") + " real\n");

		file.write("@DATA\n");

		//Escribimos los datos
		for (int i = 0; i < tablaDatos.getRowCount(); i++){
			// Each data line lists only the numeric cells, comma separated, over the same column
			// range as the attributes so values follow the @ATTRIBUTE order.
			for(int j = numCeldasAntesValores; j < (tablaDatos.getColumnCount()-1); j++){
				file.write(tablaDatos.getValueAt(i,j) + ",");
			}
			file.write(tablaDatos.getValueAt(i, (tablaDatos.getColumnCount()-1)) + "\n");
		}

		} finally {
			file.close();
		}
	}
}
