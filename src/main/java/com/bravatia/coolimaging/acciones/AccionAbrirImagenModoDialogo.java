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
 * de diálogo. Para esto, llama al {@link AccionAbrirImagen}.
 *
 */
public class AccionAbrirImagenModoDialogo extends Action
implements ActionFactory.IWorkbenchAction {

	/** Identificador de clase del elemento que gestiona la acción */
	public static final String ID = "com.bravatia.coolimaging.acciones." + //$NON-NLS-1$
	"AccionAbrirImagenModoDialogo"; //$NON-NLS-1$

	/** Ventana padre */
	protected IWorkbenchWindow window;

	/**
	 * Constructor de la clase.
	 * Recibe como argumento la ventana padre.
	 * @param window La ventana padre
	 */
	public AccionAbrirImagenModoDialogo(IWorkbenchWindow window) {
		// The same ID serves as action id and command definition id, so key bindings for that
		// command run this action.
		super();
		this.setText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirImagenModoDialogo_actionName);
		this.window = window;
		this.setId(ID);
		this.setActionDefinitionId(ID);
		this.setToolTipText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirImagenModoDialogo_actionDescription);
		this.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.bravatia.coolimaging", //$NON-NLS-1$
				RutasIconos.abrirImagen));
	}

	/**
	 * Método que ejecuta la acción.
	 * Abre un cuadro de diálogo para la selección de imágenes mediante la
	 * clase FileDialog.
	 */
	@Override
	public void run() {
		// SWT.MULTI allows several images to be chosen in one go. Every chosen file is passed on
		// to AccionAbrirImagen.
		FileDialog dialogo = new FileDialog(this.window.getShell(),SWT.MULTI);

		// Determinamos qué extensiones están disponibles
		String[] filtrosIndividuales=Extensiones.getFiltrosDesdeExtensiones(
				Extensiones.getExtensionesLecturaImagenes());

		// Filtro que engloba a todas las extensiones
		String[] filtroGlobal={Extensiones.getFiltroUnicoDesdeExtensiones(
				Extensiones.getExtensionesLecturaImagenes())};

		// Finalmente, se concatenan ambos filtros
		String[] filtros=Extensiones.unirArrays(filtroGlobal,filtrosIndividuales);

		// The all-extensions filter goes first and is therefore the one selected when the dialog
		// opens. The individual extensions come after it.
		dialogo.setFilterExtensions(filtros); // mostrar estas extensiones por defecto
		dialogo.setText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirImagenModoDialogo_dialogMessage);

		// Hay que abrir la ventana ahora
		String nombreGeneral = dialogo.open();
		// Si el usuario eligió nombres correctamente, operar acordemente.
		// Si, por el contrario, eligió Cancelar, no se verá
		// afectado.
		if (nombreGeneral != null) {
			// Extraer el Vector que contiene los nombres
			String[] nombresSimples = dialogo.getFileNames();
			// The dialog gives names without their directory, and getFilterPath holds that
			// directory. For example, "/img" and "b.png" become "/img/b.png". No extra separator
			// is added if the path already ends in one.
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
				// Paths are collected in selection order before AccionAbrirImagen is built with
				// all of them.
				nombresCompletos.add(buffer.toString());
			}
			// Abrir los archivos seleccionados
			new AccionAbrirImagen(nombresCompletos).run();
		}
	}

	/**
	 * Método que libera los recursos
	 */
	@Override
	public void dispose() {}

}
