package com.bravatia.coolimaging;

import com.bravatia.coolimaging.controlador.jai.IOperationRegisterJAI;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.modelo.arbolOperaciones.ArbolOperaciones;
import com.bravatia.coolimaging.modelo.io.xml.LectorCarpetaMenu;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.UIManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;
import org.xml.sax.SAXException;

/**
 * Clase que define las opciones generales del programa. Interacción entre los
 * datos guardados previamente en preferencias y los nuevos recién modificados.
 * Ventajas obtenidas: Se mantienen las preferencias de una forma sencilla.
 * Lectura de la configuración inicial de la aplicación modificada por
 * preferencias. La carpeta indicada de IO al inicio de la aplicación y en el
 * diálogo de IO se aplica por defecto.
 */
public class Configurador {

	/**
	 * Nodo donde se guardan las preferencias generales para la lectura desde
	 * ConfigurationScope de Preferences
	 */
	private static final String NODO_PREFERENCIAS = "GENERAL_SAVED"; 
	/** Nodo que guarda la ruta del workspace. */
	private static final String NODO_WORKSPACE = "WORKSPACE";
	/** Nodo que guarda los thumbnails. */
	private static final String NODO_THUMBNAILS = "THUMBNAILS"; //$NON-NLS-1$
	/** Nodo que guarda el alto de los thumbnails. */
	private static final String NODO_ALTO_THUMBNAIL = "ALTO_THUMBNAIL"; //$NON-NLS-1$
	/** Nodo que guarda el número de columnas de thumbnails. */
	private static final String NODO_NUM_COLUMNAS_THUMBNAIL = "COLUMNAS_THUMBNAIL"; //$NON-NLS-1$

	/** Carpeta con el XML con el índice de operaciones de tratamiento de imagen. */
	public final static String CARPETA_MENU_PROCESAMIENTO_IMAGENES = "index/imageProcessing";
	/** Carpeta con el XML con el índice de operaciones de caracterización de imagen */
	public final static String CARPETA_MENU_CARACTERIZACION_IMAGENES = "index/imageCharacterizing";

	/** Árbol de operaciones de procesamiento de imagenes. */
	protected static ArbolOperaciones arbol_tratamiento_imagenes = null;

	/** Árbol de operaciones de caracterización de imagenes. */
	protected static ArbolOperaciones arbol_caracterizacion_imagenes = null;

	/** Carpeta de trabajo actual. */
	protected static String CARPETA_WORKSPACE;

	/** Carpeta preestablecida. */
	protected static final String CARPETA_WORKSPACE_DEFECTO = File.listRoots()[0].toString();

	/** Número de columnas preestablecido para los thumbnails. */
	protected static int NUM_COLUMNAS_THUMBNAIL = 3;

	/** Altura por defecto para los thumbnails. */
	protected static int ALTO_THUMBNAIL = 150;

	/** Guarda todas las instancias de clases que implementen IOperadorAplicacion, por nombre canónico. */
	private static Hashtable<String, IOperadorAplicacion> clasesCargadasDeLosPlugins = new Hashtable<String, IOperadorAplicacion>();
	
	/**
	 * Punto de extensión para nuevas implementaciones de IOperadorAplicacion.
	 */
	private static String pointOperadorAplicacion = "com.bravatia.coolimaging.operationApplication";
	
	/**
	 * Punto de extensión para nuevas implementaciones de IOperationRegisterJAI.
	 */
	private static String pointRegisterJAI = "com.bravatia.coolimaging.operationRegisterJAI";
	
	/**
	 * Función necesaria para cargar los índices de menú antes de mostrar el
	 * GUI. También llama a la carga de las variables de preferencias. Lee índices
	 * de menús.
	 * Establece el look and feel de la aplicación por defecto para el sistema operativo,
	 * salvo en Linux.
	 * @return Vector con las excepciones. Si todo está OK devuelve un Vector de
	 * longitud 0.
	 */
	public static Vector<Exception> iniciar() {
		
		/** Conjunto de excepciones para guardar las devueltas en el proceso de
		 * inicialización del Configurador general. */		
		Vector<Exception> excepciones = new Vector<Exception>();
		
		// Carga las variables de preferencias
		Configurador.cargarVariablesPreferencias();
		// Establecer el look and feel de la aplicación por defecto para el
		// sistema operativo.
		Configurador.establecerLoonAndFeelAwtSwing();

		// Comprobar la existencia de la librería JAI
		excepciones.addAll(Configurador.comprobarExistenciaJAIyMediaLib());

		// Se cargan las clases implementadas por los plugins los cuales implementen
		// IOperadorAplicacion.
		Configurador.cargarClasesIOperadorAplicacion();
			
		// Se construyen los árboles de operaciones con los XMLs.
		excepciones.addAll(Configurador.construirArbolesOperaciones());
				
		//se ordenan por categoría para que aparecen agrupadas todas las categorías concernientes al mismo tipo
		arbol_tratamiento_imagenes.ordenarPorCategoria();
		// Both trees are always non-null here, because construirArbolesOperaciones assigns new
		// trees before reading and still returns normally after an IOException or SAXException.
		// Sorting groups operations of the same category together in the menus.
		arbol_caracterizacion_imagenes.ordenarPorCategoria();
		
		// Registra las nuevas operaciones JAI 
		Configurador.cargarNuevosOperadoresJAI();
			
		// A non-empty result does not always mean the application cannot start. A missing MediaLib
		// alone adds one entry to it.
		return excepciones;
	}	

	/**
	 * Devuelve la carpeta en la que estamos trabajando.
	 * @return Devuelve la ruta del workspace actual.
	 */
	public static String getWorkspace() {
		return CARPETA_WORKSPACE;
	}

	/**
	 * Función establece el workspace.
	 * @param workspace Ruta del workspace.
	 */
	public static void setWorkspace(final String workspace) {
		CARPETA_WORKSPACE = workspace;
	}

	/**
	 * Devuelve las operaciones de tratamiento de imágenes disponibles en la
	 * aplicación.
	 * @return Devuelve el árbol de las operaciones de tratamiento de imagen  
	 * (Imagen ejecutada de acuerdo a parámetros).
	 */
	public static ArbolOperaciones getArbolOperacionesTratamientoImagenes() {
		return arbol_tratamiento_imagenes;
	}

	/**
	 * Devuelve las operaciones de caracterización de imágenes disponibles en la
	 * aplicación.
	 * @return Devuelve el árbol con las operaciones de caracterización de imagen 
	 * (Informe ejecutado de acuerdo a parámetros).
	 */
	public static ArbolOperaciones getArbolOperacionesCaracterizacionImagenes() {
		return arbol_caracterizacion_imagenes;
	}

	/**
	 * Devuelve el número de columnas para los thumbnails.
	 * @return Devuelve el número de columnas de la vista de miniaturas.
	 */
	public static int getNumColumnasThumbnail() {
		return Configurador.NUM_COLUMNAS_THUMBNAIL;
	}

	/**
	 * Función establece el número de columnas por miniatura.
	 * @param numColumnas Número de columnas.
	 */
	public static void setNumColumnasThumbnail(final int numColumnas) {
		// The value is not checked, so zero or negative values are stored and later saved as they
		// are.
		Configurador.NUM_COLUMNAS_THUMBNAIL = numColumnas;
	}

	/**
	 * Función devuelve la altura de las miniaturas.
	 * @return Devuelve el alto de los thumbnails en la vista de resultados.
	 */
	public static int getAltoColumnasThumbnail() {
		return Configurador.ALTO_THUMBNAIL;
	}

	/**
	 * Función establece el alto que deseamos para los thumbnails.
	 * @param altoThumbnail Valor en pixels de alto.
	 */
	public static void setAltoColumnasThumbnail(final int altoThumbnail) {
		Configurador.ALTO_THUMBNAIL = altoThumbnail;
	}

	/*
	 * Comprueba si tenemos los jars JAI y MediaLib instalados.
	 */
	private static Vector<Exception> comprobarExistenciaJAIyMediaLib() {
		// Each library that cannot be loaded adds one exception, so the result holds 0, 1 or 2
		// entries. Class.forName only shows that the class can be loaded. Errors such as
		// NoClassDefFoundError are not caught by this catch.
		Vector<Exception> excepciones = new Vector<Exception>();
		try {
			Class.forName("javax.media.jai.JAI");
		} catch (final Exception e) {
			final Exception nueva = new Exception(ComBravatiaCoolimagingNLS.Configurador_exceptionNoJAIMessage + e);
			excepciones.add(nueva);
		}
		// La siguiente alerta nos avisa si nos faltan aceleradores
		// nativos para JAI
		try {
			Class.forName("com.sun.medialib.mlib.Image");
		} catch (final Exception e) {
			final Exception nueva = new Exception("No se encontró la librería MediaLib instalada en el sistema. La aceleración nativa de JAI estará desactivada. Detalles: " + e);
			excepciones.add(nueva);
		}
		return excepciones;
	}

	/**
	 * Both trees are replaced by empty ones on every call, so nothing read earlier is kept. If the
	 * processing folder fails with an IOException, the characterizing folder is not read and its
	 * tree stays empty.
	 */
	private static Vector<Exception> construirArbolesOperaciones() {
		Configurador.arbol_tratamiento_imagenes = new ArbolOperaciones();
		Configurador.arbol_caracterizacion_imagenes = new ArbolOperaciones();
		// Leer índices de menús que aparecerán en la aplicación

		Vector<Exception> exc = new Vector<Exception>();
		String carpeta = CARPETA_MENU_PROCESAMIENTO_IMAGENES;
		try {
			// Se leen todos los xml de la carpeta index/imageProcessing (aceptados todos)
			// y se completa el arbol de los operadores para tratamiento de imágenes.
			
			exc.addAll(LectorCarpetaMenu.LeerCarpetaMenu(CARPETA_MENU_PROCESAMIENTO_IMAGENES, arbol_tratamiento_imagenes, Locale.getDefault(), IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN));
			
			carpeta = CARPETA_MENU_CARACTERIZACION_IMAGENES;
			//Se leen todos los xml de la carpeta index/imageCharacterizing (aceptados todos)
			// y se completa el arbol de los operadores para caracterización de imágenes.
			exc.addAll(LectorCarpetaMenu.LeerCarpetaMenu(CARPETA_MENU_CARACTERIZACION_IMAGENES, arbol_caracterizacion_imagenes, Locale.getDefault(), IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN));
		} catch (final IOException e) {
			DialogosPredefinidos.dialogoError(ComBravatiaCoolimagingNLS.Configurador_DialogErrorLoadIndexTitle, ComBravatiaCoolimagingNLS.Configurador_DialogErrorLoadIndexMessage + carpeta + "\"");
		} catch (final SAXException e) {
			DialogosPredefinidos.dialogoError(ComBravatiaCoolimagingNLS.Configurador_DialogErrorLoadClassTitle, e.toString());
		}
		return exc;
	}
	
	/**
	 * Protección interna de las clases cargadas.
	 * @param nombreCanonico nombre de la clase a cargar
	 * @return La instancia o null si no se pudo cargar correctamente
	 */
	public static IOperadorAplicacion existeOperador(String nombreCanonico){
		// The stored instance is only a prototype, and every call returns a fresh one made through
		// the no-argument constructor. The result is null when the name was never loaded or the
		// new instance cannot be created.
		IOperadorAplicacion operador = clasesCargadasDeLosPlugins.get(nombreCanonico);
		if (operador != null) {
			try {
				//se devuelve una nueva instancia del operador para no enredar entre usos.
				return ((IOperadorAplicacion)(operador.getClass().newInstance()));
			} catch (Exception e){
				//se devuelve null dando por perdida la utilidad de la clase, que también sería
				//rara porque ya se cargó anteriormente
				return null;
			}
		}
		return null; //no se ha cargado la clase
	}
	
	/**
	 * Extensions without a class attribute are skipped. Ones whose class cannot be created are
	 * reported in an error dialog and skipped. Entries are keyed by canonical name, so two extensions of the same class
	 * leave only the last instance.
	 */
	private static void cargarClasesIOperadorAplicacion() {
	    final IExtensionRegistry reg = Platform.getExtensionRegistry();
	    IConfigurationElement[] extensiones = reg.getConfigurationElementsFor(pointOperadorAplicacion);

	    for (int i=0; i< extensiones.length; i++) {
	      IConfigurationElement element = extensiones[i];

	      if (element.getAttribute("class") != null) {
	        try {
	        	//cargada correctamente en tiempo de ejecución la clase extendida
	        	IOperadorAplicacion operacion = (IOperadorAplicacion)(element.createExecutableExtension("class"));
	        	//guardamos la instancia de operación de tipo IOperadorAplicacion para su ejecución en la aplicación
	        	clasesCargadasDeLosPlugins.put(operacion.getClass().getCanonicalName(), operacion);
	        } catch (CoreException e) {
	        	DialogosPredefinidos.dialogoError(ComBravatiaCoolimagingNLS.Configurador_DialogErrorLoadClassTitle, e.toString());
	        }
	      }
	    }
	}
	
	/**
	 * This runs after the trees are built. register() is called once per contributed extension,
	 * and a failing extension is reported in an error dialog and skipped.
	 */
	private static void cargarNuevosOperadoresJAI() {
	    final IExtensionRegistry reg = Platform.getExtensionRegistry();
	    IConfigurationElement[] extensiones = reg.getConfigurationElementsFor(pointRegisterJAI);

	    for (int i=0; i< extensiones.length; i++) {
	      IConfigurationElement element = extensiones[i];

	      if (element.getAttribute("class") != null) {
	        try {
	          IOperationRegisterJAI operacion = (IOperationRegisterJAI)(element.createExecutableExtension("class"));
	          operacion.register();
	        } catch (CoreException e) {
	          DialogosPredefinidos.dialogoError(ComBravatiaCoolimagingNLS.Configurador_DialogErrorLoadClassTitle, e.toString());
	        }
	      }
	    }
	}
	
	/**
	 * Linux keeps the Swing default look and feel. The check is a case-sensitive prefix match on
	 * os.name.
	 */
	private static Vector<Exception> establecerLoonAndFeelAwtSwing() {
		// El look and feel con swing se pone por defecto al del sistema operativo.
		
		/** Vector de excepciones. */
		Vector<Exception> excepciones = new Vector<Exception>();
	    if (!System.getProperty("os.name").startsWith("Linux")) {
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (Exception e) {			
				excepciones.add(e);
			}
	    }
	    return excepciones;
	}

	/**
	 * Carga las variables guardadas en el preferences los datos generales
	 * de la aplicación guardados en la última sesión del programa.
	 */
	private static void cargarVariablesPreferencias() {
		/* Lectura de la configuración guardada al finalizar 
		 * la sesión anterior del programa.
		 */
		final Preferences preferencias = new ConfigurationScope().getNode("com.bravatia.coolimaging");
		final Preferences preferenciasGenerales = preferencias
        .node(NODO_PREFERENCIAS);
		// On first run the workspace is the first file system root, for example "C:\" on Windows
		// or "/" on Unix.
		setWorkspace(preferenciasGenerales.get(NODO_WORKSPACE, CARPETA_WORKSPACE_DEFECTO));

		/* Obtenemos lo datos capturados en la anterior sesión. */
		final Preferences thumbnail = preferenciasGenerales
        .node(NODO_THUMBNAILS);
		// The current field values act as the defaults, so with nothing saved the result is 3
		// columns and 150 pixels. Stored values are read back without any range check.
		setNumColumnasThumbnail(thumbnail.getInt(
				NODO_NUM_COLUMNAS_THUMBNAIL, Configurador
				.getNumColumnasThumbnail()));
		
		setAltoColumnasThumbnail(thumbnail.getInt(
				NODO_ALTO_THUMBNAIL, Configurador
				.getAltoColumnasThumbnail()));			
	}
	
	/**
	 * Guardar las configuraciones que se almacenaran para futuras
	 * sesiones del programa.
	 */
	public static void guardar() {
		/*
		 * Capturamos datos generales para ser cargados al iniciar la aplicación
		 * siguiente y que se mantengan los cambios.
		 */
		final Preferences preferencias = new ConfigurationScope().getNode("com.bravatia.coolimaging");

		// This must use the same node path as cargarVariablesPreferencias, or the next session
		// will not find the values.
		final Preferences preferenciasGenerales = preferencias
        .node(NODO_PREFERENCIAS);
		preferenciasGenerales.put(NODO_WORKSPACE, getWorkspace());	

		final Preferences thumbnail = preferenciasGenerales
				.node(NODO_THUMBNAILS);

		thumbnail.putInt(NODO_NUM_COLUMNAS_THUMBNAIL, Configurador
				.getNumColumnasThumbnail());
		
		thumbnail.putInt(NODO_ALTO_THUMBNAIL, Configurador.getAltoColumnasThumbnail());
		
		// Forzamos el guardado de los datos
		try {
			// Flushing writes the values to the configuration area. If it fails, a dialog is shown
			// and the changes exist only in memory for this session.
			preferenciasGenerales.flush();
			preferencias.flush();
		} catch (final BackingStoreException e) {
			DialogosPredefinidos.dialogoExcepcion(ComBravatiaCoolimagingNLS.Configurador_DialogErrorSavePreferencesTitle, ComBravatiaCoolimagingNLS.Configurador_DialogErrorSavePreferencesMessage, e);
		}

	}
}
