package com.bravatia.coolimaging.utilidades;

import com.bravatia.coolimaging.vista.imagen.EditorImagen;
import com.bravatia.coolimaging.vista.imagen.VistaInfoImagen;
import com.bravatia.coolimaging.vista.operador.VistaOperadorCaracterizacionImagenes;
import com.bravatia.coolimaging.vista.operador.VistaOperadorTratamientoImagenes;

import java.awt.Shape;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.text.NumberFormat;
import java.util.Vector;

import javax.media.jai.ROIShape;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * título
 * Utilidades
 *<p>
 * descripción
 * Esta clase define propiedades y métodos cuya consideración no es
 * de las entidades que forman la capa lógica de la aplicación, sino
 * de entidades que se consideran accesorias y que se usan a lo largo de
 * la aplicación.
 */
public class Utilidades {

	/* Variables que se usan para poder usar los métodos
	 * getNombreSiguienteImagenResultado y getNombreSiguienteInformeCaracterizacion
	 * definidos a continuación.
	 * De cara a obtener un marcador que permita identificar las imágenes y los informes
	 * devueltos después de una operación de tratamiento y caracterización realizadas
	 * sobre una o varias imágenes abiertas en la aplicación se puede usar el valor
	 * actual de las variables CONTADOR_IMAGENES_RESULTADO y CONTADOR_INFORMES_CARACTERIZACION
	 * que, a continuación, posteriormente a la obtención de dicho nombre, se incrementará
	 * en 1 su valor. Ahora bien, para que nunca se obtengan marcadores repetidos,
	 * se usan las variables cerrojoNombreSiguienteImagenResultado y cerrojoNombreSiguienteInformeCaracterizacion
	 * vistas a continuación que garantizan que por mucha concurrencia que haya nunca se
	 * van a obtener marcadores repetidos. */
	private static long CONTADOR_IMAGENES_RESULTADO = 1;
	/**
	 * Both counters start at 1 and hold the suffix for the next name. Each getter advances only
	 * its own counter under its own lock, so the image and report sequences are independent.
	 */
	private static long CONTADOR_INFORMES_CARACTERIZACION = 1;
	
	private static Object cerrojoNombreSiguienteImagenResultado = new Object();
	private static Object cerrojoNombreSiguienteInformeCaracterizacion = new Object();
	
	
	/**
	 * Esta función es el constructor de la clase.
	 */
	private Utilidades() { }
	
	
	/**
	 * Esta función obtiene el nombre por defecto de la siguiente imagen fruto de la ejecución
	 * de una operación de tratamiento de caracterización.
	 * @return El nombre por defecto de la siguiente imagen resultado.
	 */
	public static String getNombreSiguienteImagenResultado() {
		// The increment and the read of the previous value must happen under the same lock, or two
		// threads could get the same suffix. Starting from 1, the first call returns the NLS
		// prefix followed by 1 and leaves the counter at 2; the second call returns suffix 2.
		synchronized (cerrojoNombreSiguienteImagenResultado) {
			CONTADOR_IMAGENES_RESULTADO = (CONTADOR_IMAGENES_RESULTADO+1) % Long.MAX_VALUE;
			return 
				ComBravatiaCoolimagingUtilidadesNLS.Utilidades_imageResult+
				(long)(CONTADOR_IMAGENES_RESULTADO-1);
		}
	}
	
	
	/**
	 * Esta función obtiene el nombre por defecto del siguiente informe fruto de la ejecución
	 * de una caracterización.
	 * @return El nombre por defecto del siguiente informe fruto de la ejecución
	 * de una operación de caracterización.
	 */
	public synchronized static String getNombreSiguienteInformeCaracterizacion() {
		// Same scheme as the image counter, guarded by its own lock. The method is also
		// synchronized on the class, which the image getter is not, so report and image names
		// never wait on each other.
		synchronized (cerrojoNombreSiguienteInformeCaracterizacion) {
			CONTADOR_INFORMES_CARACTERIZACION = (CONTADOR_INFORMES_CARACTERIZACION+1) % Long.MAX_VALUE;
			return 
				ComBravatiaCoolimagingUtilidadesNLS.Utilidades_characterizingReport+
				(long)(CONTADOR_INFORMES_CARACTERIZACION-1);
		}
	}

	
	/**
	 * Esta función se utiliza para obtener la ventana principal de la aplicación.
	 * @return La ventana principal de la aplicación.
	 */
	public static IWorkbenchWindow getVentanaPrincipal() {
		/*Nota: Actualmente como la aplicación solo dispone de una ventana únicamente debe
		 * existir una.*/
		return PlatformUI.getWorkbench().getWorkbenchWindows()[0];
	}
	
	
	/**
	 * Esta función se utiliza para obtener la página de trabajo activa sobre la ventana
	 * principal de la aplicación.
	 * @return La página activa.
	 */
	public static IWorkbenchPage getPaginaActivaVentanaPrincipal() {
		// getActivePage can return null when the window has no active page. Every lookup below
		// dereferences the page, so they need an open page.
		return getVentanaPrincipal().getActivePage();
	}
	
	
	/**
	 * Esta función se utiliza para obtener la entidad que controla la salida
	 * del interfaz gráfico de usuario de la aplicación.
	 * @return El Display utilizado para la salida del GUI de la aplicación.
	 */
	public static Display getDisplay() {
        return PlatformUI.getWorkbench().getDisplay();
    }
	
	
	/**
	 * Esta función permite obtener el editor de imagen activo sobre la página de trabajo de la ventana
	 * principal.
	 * @return El editor de imagen sobre la página activa.
	 */
	public static EditorImagen getEditorImagenActivo() {
		IWorkbenchPage pagina = getPaginaActivaVentanaPrincipal();
		// Returns null when no editor is active or when the active one is not an image editor.
		IEditorPart editor = pagina.getActiveEditor();
		if(editor instanceof EditorImagen)
			return (EditorImagen)editor;
		else
			return null;
	}
	
	
	/**
	 * Esta función permite obtener los editores imagen activos sobre la página de trabajo de la ventana
	 * principal.
	 * @return Los editores imagen sobre la página activa.
	 */
	public static EditorImagen[] getEditoresImagen() {
		IWorkbenchPage pagina = getPaginaActivaVentanaPrincipal();
		IEditorReference[] editores = pagina.getEditorReferences();
		// With no editors at all this returns null. With editors but none of them image editors it
		// returns an empty array, so callers must handle both.
		if(editores.length==0) return null;
		
		Vector<EditorImagen> editoresDevueltos = new Vector<EditorImagen>();
		for (int i=0;i<editores.length;i++) {
			// getEditor(false) does not restore editors that have not been instantiated yet, so
			// those editors are left out of the result.
			if(editores[i].getEditor(false) instanceof EditorImagen) editoresDevueltos.add((EditorImagen)editores[i].getEditor(false));
		}
		return editoresDevueltos.toArray(new EditorImagen[editoresDevueltos.size()]);
		
	}
	
	
	/**
	 * Esta función permite obtener la vista asociada al tratamiento de imágenes sobre la página activa
	 * de la ventada principal de la aplicación.
	 * @return La vista asociada al tratamiento de imágenes sobre la página de trabajo activa
	 * o null en caso de que no se haya definido esta vista.
	 */
	public static VistaOperadorTratamientoImagenes getVistaOperadorTratamientoImagenes() {
		IWorkbenchPage pagina = getPaginaActivaVentanaPrincipal();
		IViewReference[] vistas = pagina.getViewReferences();
		for (int i=0;i<vistas.length;i++) {
			// getView(false) finds only views that have already been created; a view that has not
			// been restored is skipped and the result can be null.
			if(vistas[i].getView(false) instanceof VistaOperadorTratamientoImagenes) 
				return (VistaOperadorTratamientoImagenes)vistas[i].getView(false);
		}
		return null;
	}
	
	
	/**
	 * Esta función permite obtener la vista asociada a la caracterización de imágenes sobre la página activa
	 * de la ventada principal de la aplicación.
	 * @return La vista asociada a la caracterización de imágenes sobre la página de trabajo activa
	 * o null en caso de que no se haya definido esta vista.
	 */
	public static VistaOperadorCaracterizacionImagenes getVistaOperadorCaracterizacionImagenes() {
		IWorkbenchPage pagina = getPaginaActivaVentanaPrincipal();
		IViewReference[] vistas = pagina.getViewReferences();
		for (int i=0;i<vistas.length;i++) {
			if(vistas[i].getView(false) instanceof VistaOperadorCaracterizacionImagenes) 
				return (VistaOperadorCaracterizacionImagenes)vistas[i].getView(false);
		}
		return null;
	}
	
	
	/**
	 * Esta función permite obtener la vista para la información asociada a las imágenes
	 * activas sobre la aplicación.
	 * @return La vista para la información de las imágenes o
	 * null en caso de que no se haya definido esta vista.
	 */
	public static VistaInfoImagen getVistaInfoImagen () {
		IWorkbenchPage pagina = getPaginaActivaVentanaPrincipal();
		IViewReference[] vistas = pagina.getViewReferences();
		for (int i=0;i<vistas.length;i++) {
			// Unlike the two lookups above, getView(true) restores the view when needed, so this
			// call may instantiate it.
			if(vistas[i].getView(true) instanceof VistaInfoImagen) 
				return (VistaInfoImagen)vistas[i].getView(true);
		}
		return null;
	}
	

	/**
	 * Esta función se utiliza para obtener un nombre de fichero
	 * como entrada y devolver el nombre de fichero con la extensión
	 * del mismo eliminada.
	 * @param nombreArchivo nombre del fichero.
	 * 
	 * @return Cadena con el nombre del fichero sin extensión.
	 */
	public static String eliminarExtension(String nombreArchivo) {
		int i;
		// Scans backwards to the last dot; i ends at -1 when there is no dot.
		for(i=nombreArchivo.length()-1;i>=0 && nombreArchivo.charAt(i)!='.';i--);
		// A dot at index 0 keeps the whole name. For example, "foto.png" gives "foto", "a.b.tif"
		// gives "a.b", ".roi" and "datos" stay unchanged, and "" gives "".
		return nombreArchivo.substring(0, (i>=1) ? i : nombreArchivo.length());
	}

	
	/**
	 * Esta función se utiliza para guardar la ROI de una imagen.
	 * @param roi ROI a guardar.
	 * @param nombreArchivo nombre del fichero donde guardar la ROI.
	 * @throws IOException Si no se puede acceder al fichero solicitado.
	 */
    public static void guardarROI(ROIShape roi, String nombreArchivo) throws IOException {
        
    	java.awt.Shape shape = roi.getAsShape();
        FileOutputStream os = new FileOutputStream (nombreArchivo);
        try {
        ObjectOutputStream oos = new ObjectOutputStream (os);
        // The Shape is stored with Java serialization. leerROI accepts only Shape classes,
        // primitives and their arrays, so the file must contain nothing else.
        oos.writeObject(shape);
        oos.close();
        } finally {
            os.close();
        }
       
    }
	
    
    /**
     * Esta función se utiliza para leer la ROI de una imagen.
     * @param nombreArchivo nombre del fichero de donde leer la ROI.
     * @return ROI leída.
     * @throws IOException Si no se puede acceder al fichero solicitado.
     * @throws ClassNotFoundException Si no se encuentra la clase o librería
     * que define el tipo ROI o actualmente se utiliza el mismo para definir
     * otro elemento (excepción no gestionable).
     */
    public static ROIShape leerROI(String nombreArchivo) throws IOException, ClassNotFoundException {
        
    	FileInputStream is = new FileInputStream (nombreArchivo);
        try {
        // resolveClass is called for every class descriptor in the stream before any object of
        // that class is built. A file that names any other class therefore fails with
        // InvalidClassException instead of being instantiated.
        ObjectInputStream ois = new ObjectInputStream (is) {
        	@Override
        	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        		Class<?> clase = super.resolveClass(desc);
        		if (!esClaseROI(clase))
        			throw new InvalidClassException(desc.getName(), "Clase no admitida en un fichero ROI");
        		return clase;
        	}
        };
        // A file whose top object is an allowed array passes the filter but fails this cast with
        // ClassCastException.
        ROIShape roi = new ROIShape((java.awt.Shape) ois.readObject());
        ois.close();
        return roi;
        } finally {
            is.close();
        }
            
    }
    
    private static boolean esClaseROI(Class<?> clase) {
        Class<?> base = clase;
        // Array types are unwrapped to their element type, so float[][] is checked as float and
        // accepted.
        while (base.isArray())
            base = base.getComponentType();
        return base.isPrimitive() || Shape.class.isAssignableFrom(base);
    }
    
    private static final int megabyte = 1024*1024;

    private static Runtime runtime = Runtime.getRuntime();

    private static NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Esta función se utiliza para mostrar información de la memoria 
     * disponible, libre, máxima, etc. (para depuración).
     * El contenido del mensaje contendrá memoria:---/... 
     */
    public static void printMemoria() {
        	
    	// Values are whole megabytes from integer division, printed as free/total/max; 1.9 MB free
    	// prints as 1.
    	System.out.println(ComBravatiaCoolimagingUtilidadesNLS.Utilidades_memory+
    		numberFormat.format(runtime.freeMemory() / megabyte)+"/"+
            numberFormat.format(runtime.totalMemory() / megabyte)+"/"+
            numberFormat.format(runtime.maxMemory() / megabyte)
        );
        
    }
    

    /**
     * Esta función permite obtener el ancho máximo para un array de controles.
     * @param controles Array de controles con información sobre el ancho.
     * @return  Ancho máximo sobre el array de controles.
     */
	public static int getMayorAncho(Control[] controles) {
		// The array must not be empty. computeSize(-1,-1) passes SWT.DEFAULT for both sizes, which
		// gives the preferred size.
		Point mayorAnchoActual=controles[0].computeSize(-1,-1);
		for(int i=1;i<controles.length;i++) {
			Point dimensionActual=controles[i].computeSize(-1,-1);
			if(dimensionActual.x>mayorAnchoActual.x) 
				mayorAnchoActual=dimensionActual;
		}
		return mayorAnchoActual.x;
	}
	
	
	/**
     * Esta función permite obtener el ancho óptimo para un array de botones.
     * @param botones Array de botones con información sobre el ancho.
     * @return  Ancho óptimo sobre un array de botones.
     */
	public static int getAnchoOptimoBotones(Button[] botones) {
		Point mayorAnchoActual=botones[0].computeSize(-1,-1);
		for(int i=1;i<botones.length;i++) {
			Point dimensionActual=botones[i].computeSize(-1,-1);
			if(dimensionActual.x>mayorAnchoActual.x) 
				mayorAnchoActual=dimensionActual;
		}
		// The GC is needed only to read the font metrics and holds a native resource, so it is
		// disposed as soon as they are taken.
		GC gc=new GC(botones[0]);
		gc.setFont(botones[0].getFont());
		FontMetrics fontMetrics=gc.getFontMetrics();
		gc.dispose();
		// The result is never narrower than the standard dialog button width, converted from
		// dialog units with the first button's font.
		return Math.max(mayorAnchoActual.x, Dialog.convertHorizontalDLUsToPixels(fontMetrics, IDialogConstants.BUTTON_WIDTH));
	}

	
	/**
     * Esta función permite obtener el alto máximo para un array de controles.
     * @param controles Array de controles con información sobre el alto.
     * @return  Alto máximo sobre el array de controles.
     */
	public static int getMayorAlto(Control[] controles) {
		// The array must not be empty.
		Point mayorAltoActual=controles[0].computeSize(-1,-1);
		for(int i=1;i<controles.length;i++) {
			Point dimensionActual=controles[i].computeSize(-1,-1);
			if(dimensionActual.y>mayorAltoActual.y) 
				mayorAltoActual=dimensionActual;
		}
		return mayorAltoActual.y;
	}
	
	
	/**
	 * adapt and adaptAllChildren call each other, so the whole tree under container is adapted. A
	 * nested Composite is adapted twice: once as a child with focus and keyboard tracking, and
	 * again as a container.
	 */
	public static void adapt(Composite container, FormToolkit toolkit) {
		toolkit.adapt(container);
		adaptAllChildren(container, toolkit);
	}

	private static void adaptAllChildren(Composite container, FormToolkit toolkit) {
	  Control[] children = container.getChildren();
	  for (Control aChild : children) {
	    toolkit.adapt(aChild, true, true);
	    if (aChild instanceof Composite) {
	      adapt((Composite) aChild, toolkit);
	    }
	  }
	}
	
	
}
