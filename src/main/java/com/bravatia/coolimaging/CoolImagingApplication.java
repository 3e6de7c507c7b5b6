package com.bravatia.coolimaging;

import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.util.Vector;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Aplicación que controla la ejecución del programa: lee la configuración
 * (preferencias, operadores e índices de menús) antes de construir ninguna
 * ventana y arranca el workbench.
 */
public class CoolImagingApplication implements IApplication {

	/**
	 * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
	 */
	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		try {
			// La barra de menús y los árboles de operaciones leen los árboles que
			// construye el configurador, así que se inicia antes que el workbench.
			Vector<Exception> excepciones = Configurador.iniciar();
			if (!excepciones.isEmpty()) {
				DialogosPredefinidos.dialogoExcepcion(ComBravatiaCoolimagingNLS.CoolImagingApplication_DialogErrorConfigurationTitle,
						ComBravatiaCoolimagingNLS.CoolImagingApplication_DialogErrorConfigurationMessage, excepciones);
			}
			int codigo = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
			if (codigo == PlatformUI.RETURN_RESTART) {
				return IApplication.EXIT_RESTART;
			}
			return IApplication.EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	/**
	 * @see org.eclipse.equinox.app.IApplication#stop()
	 */
	public void stop() {
		if (!PlatformUI.isWorkbenchRunning())
			return;
		final IWorkbench workbench = PlatformUI.getWorkbench();
		final Display display = workbench.getDisplay();
		display.syncExec(new Runnable() {
			public void run() {
				if (!display.isDisposed())
					workbench.close();
			}
		});
	}
}
