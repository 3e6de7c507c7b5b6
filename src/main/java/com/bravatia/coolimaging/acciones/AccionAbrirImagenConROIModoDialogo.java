package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.RutasIconos;

import java.io.File;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Esta clase es la acción encargada de abrir una imagen mediante un cuadro
 * de diálogo y abrir ROIs de una imagen mediante un cuadro de diálogo.
 * Para esto, llama al {@link AccionAbrirImagenConROI}.
 *
 */
public class AccionAbrirImagenConROIModoDialogo extends Action
implements ActionFactory.IWorkbenchAction {

	/** Identificador de clase del elemento que gestiona la acción */
	public static final String ID = "com.bravatia.coolimaging.acciones." + //$NON-NLS-1$
	"AccionAbrirImagenConROIModoDialogo"; //$NON-NLS-1$

	/** Ventana padre */
	protected IWorkbenchWindow window;

	/**
	 * Constructor de la clase.
	 * Recibe como argumento la ventana padre.
	 * @param window La ventana padre
	 */
	public AccionAbrirImagenConROIModoDialogo(IWorkbenchWindow window) {
		// The ID is set both as the action id and as the command definition id, so key bindings
		// for that command reach this action.
		super();
		this.setText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirImagenConROIModoDialogo_actionName);
		this.window = window;
		this.setId(ID);
		this.setActionDefinitionId(ID);
		this.setToolTipText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirImagenConROIModoDialogo_actionDescription);
		this.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.bravatia.coolimaging", //$NON-NLS-1$
				RutasIconos.abrirImagenConROI));
	}

	/**
	 * Método que ejecuta la acción.
	 * Abre un cuadro de diálogo para la selección de imágenes y ROIs
	 * mediante la clase FileDialog.
	 */
	@Override
	public void run() {
		// SWT.MULTI lets the user pick several files at once. Each chosen name is later turned
		// into a full path.
		FileDialog dialogo = new FileDialog(this.window.getShell(),SWT.MULTI);

		// Determinamos qué extensiones están disponibles
		String[] filtrosIndividuales=Extensiones.getFiltrosDesdeExtensiones(
				Extensiones.getExtensionesLecturaImagenes());

		// Filtro que engloba a todas las extensiones
		String[] filtroGlobal={Extensiones.getFiltroUnicoDesdeExtensiones(
				Extensiones.getExtensionesLecturaImagenes())};

		// Finalmente, se concatenan ambos filtros
		String[] filtros=Extensiones.unirArrays(filtroGlobal,filtrosIndividuales);

		// The combined filter comes first, so the dialog opens listing every readable image
		// extension together. Each single extension follows as an alternative.
		dialogo.setFilterExtensions(filtros); // mostrar estas extensiones por defecto
		dialogo.setText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirImagenConROIModoDialogo_dialogText);

		// Hay que abrir la ventana ahora
		String nombreGeneral = dialogo.open();
		// Si el usuario eligió nombres correctamente, operar acordemente.
		// Si, por el contrario, eligió Cancelar, no se verá
		// afectado.
		if (nombreGeneral != null) {
			// Extraer el Vector que contiene los nombres
			String[] nombresSimples = dialogo.getFileNames();
			// getFileNames returns only bare names relative to getFilterPath, so each one is
			// joined to that directory. With "/" as the separator, "/datos" and "a.tif" give
			// "/datos/a.tif". A directory already ending in the separator gets none added.
			Vector<String> nombresCompletos = new Vector<String>();
			int n = nombresSimples.length;
			for(int i=0;i<n;i++) {
				StringBuffer buffer = new StringBuffer(dialogo.getFilterPath());
				if (buffer.charAt(buffer.length()-1) != File.separatorChar) {
					// Añadir el separador de rutas
					buffer.append(File.separatorChar);
				}
				// Ya está preparado el nombre para usar
				buffer.append(nombresSimples[i]);
				// The names keep the order given by the dialog, and AccionAbrirImagenConROI
				// receives them in that order.
				nombresCompletos.add(buffer.toString());
			}
			// Abrir los archivos seleccionados
			new AccionAbrirImagenConROI(nombresCompletos).run();
		}
	}

	/**
	 * Método que libera los recursos
	 */
	@Override
	public void dispose() {}

}
