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
 * Esta clase es la acción encargada de abrir un informe de caracterización
 * mediante un cuadro de diálogo. Se basa en la acción
 * AccionAbrirInformeCaracterizacion.
 *
 */
public class AccionAbrirInformeCaracterizacionModoDialogo extends Action
implements ActionFactory.IWorkbenchAction {

	/** Identificador de clase del elemento que gestiona la acción */
	public static final String ID = "com.bravatia.coolimaging." +  //$NON-NLS-1$
	"acciones.AccionAbrirInformeCaracterizacionModoDialogo"; //$NON-NLS-1$

	/** Ventana padre */
	protected IWorkbenchWindow window;

	/**
	 * Constructor de la clase.
	 * Recibe como argumento la ventana padre.
	 * @param window La ventana padre
	 */
	public AccionAbrirInformeCaracterizacionModoDialogo(IWorkbenchWindow window) {
		super();
		this.setText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirInformeCaracterizacionModoDialogo_actionName);
		this.window = window;
		this.setId(ID);
		this.setActionDefinitionId(ID);
		this.setToolTipText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirInformeCaracterizacionModoDialogo_actionDescription);
		this.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.bravatia.coolimaging", //$NON-NLS-1$
				RutasIconos.abrirInformeCaracterizacion));
	}

	/**
	 * Método que ejecuta la acción.
	 * Abre un cuadro de diálogo para la selección de informes de
	 * caracterización mediante la clase FileDialog.
	 */
	@Override
	public void run() {
		// Several reports can be chosen at once. All of them go to a single
		// AccionAbrirInformeCaracterizacion.
		FileDialog dialogo = new FileDialog(this.window.getShell(),SWT.MULTI);
		// Only the characterization report extension is offered. setFilterNames supplies the label
		// paired, by position, with that filter.
		dialogo.setFilterExtensions(Extensiones.getFiltrosDesdeExtensiones(
				Extensiones.getExtensionInformeCaracterizacion()));
		dialogo.setFilterNames(Extensiones.getDescripcionInformeCaracterizacion());
		dialogo.setText(ComBravatiaCoolimagingAccionesNLS.
				AccionAbrirInformeCaracterizacionModoDialogo_dialogText);

		// Hay que abrir la ventana ahora
		String nombreGeneral = dialogo.open();
		// Si el usuario eligió nombre correctamente, operar acordemente.
		// Si, por el contrario, eligió Cancelar, no se verá
		// afectado.
		if (nombreGeneral != null) {
			// Extraer el Vector que contiene los nombres
			String[] nombresSimples = dialogo.getFileNames();
			// Bare names from the dialog are prefixed with getFilterPath. "/inf" and "r1" give
			// "/inf/r1" with "/" as the separator.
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
				// AccionAbrirInformeCaracterizacion.run only schedules a job, so this method
				// returns before the reports are read.
				nombresCompletos.add(buffer.toString());
			}
			// Abrir los archivos seleccionados
			new AccionAbrirInformeCaracterizacion(nombresCompletos).run();
		}
	}

	/**
	 * Método que libera los recursos
	 */
	@Override
	public void dispose() {}

}
