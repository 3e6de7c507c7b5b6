package com.bravatia.coolimaging.utilidades;

import java.util.Vector;

/**Clase de utilidades. Posee funcionalidades para la gestión de ficheros en función
 * de sus extensiones.
 */
public class Extensiones {

	/**Extensions of files that can be read into the application*/
	protected final static String extensionesLecturaImagenes[]={"bmp","fpx","gif","jpg","jpeg","png","pbm","pgm","ppm","tif","tiff"};

	/**Extensions of files that can be written into the application*/
	protected final static String extensionesEscrituraImagenes[]={"bmp","jpg","jpeg","png","pbm","pgm","ppm","tif","tiff"};
	
	/**Extension of ROI files*/
	protected static final String[] extensionROI={"roi"};
	
	/**Description of extension of ROI file*/
	protected static final String[] descripcionExtensionROI=new String[] {ComBravatiaCoolimagingUtilidadesNLS.Extensiones_fileOfROI};

	/**Extension of image package file*/
	protected static final String[] extensionPaqueteImagenes={"paq"};
	
	/**Description of extension of image package file*/
	protected static final String[] descripcionExtensionPaqueteImagenes=new String[] {ComBravatiaCoolimagingUtilidadesNLS.Extensiones_fileOfImagesPackage};
	
	/**Generador de VC extension*/
	protected static final String[] extensionGeneradorVC={"gvc"};
	
	/**Description of extension of generador de VC*/
	protected static final String[] descripcionGeneradorVC=new String[] {ComBravatiaCoolimagingUtilidadesNLS.Extensiones_fileOfVCGenerator};
	
	/**Treatment operation chain extension*/
	protected static final String[] extensionCadenaOperacionesTratamiento={"cot"};
	
	/**Description of extension of treatment operation chain*/
	protected static final String[] descripcionCadenaOperacionesTratamiento=new String[] {ComBravatiaCoolimagingUtilidadesNLS.Extensiones_fileOfOperationsChain};
	
	/**Characterization report extension*/
	protected static final String[] extensionInformeCaracterizacion={"ica"};
	
	/**Description of characterization report extension*/
	protected static final String[] descripcionInformeCaracterizacion=new String[] {ComBravatiaCoolimagingUtilidadesNLS.Extensiones_fileOfCharacterizingReport};
	
	/**Devuelve las extensiones leíbles en la aplicación.
	 * @return extensiones leíbles en la aplicación
	 */
	public static String[] getExtensionesLecturaImagenes(){
		// A copy is returned so callers cannot alter the shared static array. The same holds for
		// every getter below.
		return extensionesLecturaImagenes.clone();
	}
	
	/**Devuelve las extensiones que se puede usar para escribir.
	 * @return extensiones que se puede usar para escribir
	 */
	public static String[] getExtensionesEscrituraImagenes(){
		return extensionesEscrituraImagenes.clone();
	}

	/**Devuelve la extensión de ficheros válida para ficheros de ROI (áreas de interés).
	 * @return extensión de ficheros válida para ficheros de ROI
	 */
	public static String[] getExtensionROI(){
		return extensionROI.clone();
	}
	
	/**Devuelve la descripción de la extensión de ficheros válida para ficheros de ROI.
	 * @return descripción de la extensión de ficheros válida para ficheros de ROI
	 */	
	public static String[] getDescripcionROI(){
		// The description was read from the translation texts when this class was loaded, so it
		// reflects the locale in force at that moment.
		return descripcionExtensionROI.clone();
	}

	/**Devuelve la extensión de ficheros válida para ficheros de paquetes de imágenes.
	 * @return extensión de ficheros válida para ficheros de paquetes de imágenes
	 */
	public static String[] getExtensionPaqueteImagenes(){
		return extensionPaqueteImagenes.clone();
	}

	/**Devuelve la descripción de la extensión de ficheros válida para ficheros de paquetes de imágenes.
	 * @return descripción de la extensión de ficheros válida para ficheros de paquetes de imágenes
	 */
	public static String[] getDescripcionPaqueteImagenes(){
		return descripcionExtensionPaqueteImagenes.clone();
	}
	
	/**Devuelve la extensión de ficheros válida para ficheros de generadores de VC.
	 * @return extensión de ficheros válida para ficheros de generadores de VC
	 */
	public static String[] getExtensionGeneradorVC(){
		return extensionGeneradorVC.clone();
	}
	
	/**Devuelve la descripción de la extensión de ficheros válida para ficheros de generadores de VC.
	 * @return descripción de la extensión de ficheros válida para ficheros de generadores de VC
	 */	
	public static String[] getDescripcionGeneradorVC(){
		return descripcionGeneradorVC.clone();
	}
	
	/**Devuelve la extensión de ficheros válida para ficheros de cadenas de operaciones de tratamiento.
	 * @return extensión de ficheros válida para ficheros de cadenas de operaciones de tratamiento
	 */
	public static String[] getExtensionCadenaOperacionesTratamiento(){
		return extensionCadenaOperacionesTratamiento.clone();		
	}

	/**Devuelve la descripción de la extensión de ficheros válida para ficheros de cadenas de operaciones de tratamiento.
	 * @return descripción de la extensión de ficheros válida para ficheros de cadenas de operaciones de tratamiento
	 */	
	public static String[] getDescripcionCadenaOperacionesTratamiento(){
		return descripcionCadenaOperacionesTratamiento.clone();
	}
	
	/**Devuelve la extensión de ficheros válida para ficheros de informes de caracterización.
	 * @return extensión de ficheros válida para ficheros de informes de caracterización
	 */
	public static String[] getExtensionInformeCaracterizacion(){
		return extensionInformeCaracterizacion.clone();		
	}

	/**Devuelve la descripción de la extensión de ficheros válida para ficheros de informes de caracterización.
	 * @return descripción de la extensión de ficheros válida para ficheros de informes de caracterización
	 */	
	public static String[] getDescripcionInformeCaracterizacion(){
		return descripcionInformeCaracterizacion.clone();
	}
	
	/**Devuelve un array con los filtros asociados a las extensiones indicadas.
	 * @param extensiones extensiones para las que formar el filtro
	 * @return filtros asociados a las extensiones indicadas
	 */
	public static String[] getFiltrosDesdeExtensiones(String[] extensiones){
		// Each extension just gets "*." prepended: {"png","jpg"} gives {"*.png","*.jpg"}.
		// Extensions are expected without a leading dot.
		String[] filtros=new String[extensiones.length];
		for(int i=0;i<filtros.length;i++)filtros[i]="*."+extensiones[i];
		return filtros;
	}

	/**Devuelve un filtro único desde las extensiones indicadas.
	 * @param extensiones extensiones con las que formar el filtro
	 * @return filtro único a partir de las extensiones indicadas
	 */
	public static String getFiltroUnicoDesdeExtensiones(String[] extensiones){
		//Compone el filtro a partir de las extensiones
		String extensionesImagenFichero=new String();
		// The last extension is appended after the loop so no ';' trails it: {"png","jpg"} gives
		// "*.png;*.jpg". The array needs at least one element, otherwise indexing the last element
		// throws.
		int i=0;
		for(;i<extensiones.length-1;i++)
			extensionesImagenFichero+="*."+extensiones[i]+";";
		extensionesImagenFichero+="*."+extensiones[extensiones.length-1];
		
		return extensionesImagenFichero;
	}
	
	/**Une dos arrays de Strings.
	 * @param arrayString1 primer array de strings a unir
	 * @param arrayString2 segundo array de strings a unir
	 * @return array de strings formado por los elementos de los arrays pasados ordenados de izquierda
	 * a derecha. Primero los del primero y a continuación los del segundo
	 */
	public static String[] unirArrays(String arrayString1[], String arrayString2[]){
		// Neither input array is modified. The result keeps the first array's elements followed by
		// the second's.
		String[] arrayString=new String[arrayString1.length+arrayString2.length];
		System.arraycopy(arrayString1,0,arrayString,0,arrayString1.length);
		System.arraycopy(arrayString2,0,arrayString,arrayString1.length,arrayString2.length);
		return arrayString;
	}
	
	/**Devuelve un array con las extensiones asociadas a los filtros indicados.
	 * @param filtros filtros para los que obtener las extensiones
	 * @return extensiones asociadas a los filtros indicados
	 */
	public static String[] getExtensionesDesdeFiltros(String[] filtros){
		// Drops the first two characters, assuming the "*." prefix written by
		// getFiltrosDesdeExtensiones: "*.png" gives "png". A filter shorter than two characters
		// throws.
		String[] extensionesFiltros=new String[filtros.length];
		for(int i=0;i<extensionesFiltros.length;i++)
			extensionesFiltros[i]=filtros[i].substring(2,filtros[i].length());
		return extensionesFiltros;
	}
	
	/**Devuelve la extensión a partir del filtro.
	 * @param filtro filtro de donde obtener la extensión
	 * @return extensión del filtro indicado
	 */
	public static String getExtensionDesdeFiltro(String filtro){
		// Same rule as getExtensionesDesdeFiltros, applied to a single filter.
		return filtro.substring(2,filtro.length());
	}
	
	/**Filtra ficheros por extensión. Devuelve los nombres de los ficheros
	 * con extensión válida conforme al array de extensiones indicado.
	 * @param nombresFicheros ficheros a filtrar
	 * @param extensiones listado de extensiones válidas
	 * @return listado de nombres de ficheros que cumplen el filtro. Si ningún fichero 
	 * cumple el filtro se devuelve un array vacío.
	 * @throws IllegalArgumentException si nombresFicheros o extensiones es <b>null</b>
	 */
	public static String[] filtrarPorExtensiones(String[] nombresFicheros, String[] extensiones) throws IllegalArgumentException{
		if(nombresFicheros==null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingUtilidadesNLS.Extensiones_illegalArgumentException_1);
		if(extensiones==null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingUtilidadesNLS.Extensiones_illegalArgumentException_2);
		
		Vector<String> nombresFicherosFiltrados=new Vector<String>(); //Ficheros con extensión válida
		
		int i,j;
		// Names keep their input order in the result. Matching ignores case, and the dot is part
		// of the tested suffix, so "foto.PNG" matches "png" but "fotopng" does not.
		for(i=0;i<nombresFicheros.length;i++){
			for(j=0;j<extensiones.length;j++){
				if(nombresFicheros[i].toLowerCase().endsWith("."+extensiones[j].toLowerCase())){
					nombresFicherosFiltrados.add(nombresFicheros[i]);
					// Stops at the first matching extension so a name is never added twice, even
					// when the list repeats an extension.
					break;
				}
			}
		}
		
		//Crea array con los nombres de ficheros con extensión válida. Si no hay
		//ficheros válidos el array está vacío
		String[] ficherosFiltrados=nombresFicherosFiltrados.toArray(new String[nombresFicherosFiltrados.size()]);
		
		return ficherosFiltrados;
	}
	
	/**Comprueba si un array de String's contiene una determinada extensión.
	 * @param extensiones extensiones
	 * @param extension extensión a buscar
	 * @return posición de la extensión dentro de <code>extensiones</code> o -1 si no se
	 * ha encontrado
	 */
	public static int contieneExtension(String[] extensiones, String extension){
		// Comparison ignores case and returns the first matching index. The searched extension is
		// compared without any dot, so "PNG" finds "png" but ".png" does not.
		for(int i=0;i<extensiones.length;i++)
			if(extensiones[i].toLowerCase().equals(extension.toLowerCase()))return i;
		return -1;		
	}
	
	/**Elimina la extensión de un fichero indicado.
	 * @param nombreFichero nombre de fichero
	 * @return nombre de fichero sin extensión, o igual si el fichero no tiene exensión
	 */
	public static String eliminarExtension(String nombreFichero){
		String nombre=new String(nombreFichero);
		// Only the last dot is cut: "a.tar.gz" gives "a.tar". A name whose only dot is its first
		// character yields an empty string.
		for(int i=nombre.length()-1;i>=0;i--){
			if(nombre.charAt(i)=='.'){
				nombre=nombre.substring(0, i);
				return nombre;
			}
		}
		//No se ha encontrado extensión
		return nombre;
	}
	
	/**Obtiene la extensión de un fichero. Se considera como extensión la parte del nombre de fichero hasta encontrar,
	 * empezando por la derecha, el carácter '.'.
	 * @param nombreFichero nombre de fichero, incluyendo su extensión
	 * @return extensión de fichero indicado, <b>null</b> si el fichero no tiene extensión
	 */
	public static String getExtension(String nombreFichero){
		// Returns only what follows the last dot: "a.tar.gz" gives "gz". A name ending in '.'
		// gives an empty extension rather than null.
		for(int i=nombreFichero.length()-1;i>=0;i--){
			if(nombreFichero.charAt(i)=='.')return nombreFichero.substring(i+1,nombreFichero.length());
		}
		//No se ha encontrado extensión
		return null;
	}
	
}
