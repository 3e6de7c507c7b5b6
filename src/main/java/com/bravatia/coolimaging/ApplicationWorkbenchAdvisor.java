package com.bravatia.coolimaging;

import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Configura el workbench: perspectiva inicial y confirmación al cerrar, que
 * guarda la configuración general para la siguiente sesión.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	/** Perspectiva que se muestra al arrancar. */
	private static final String PERSPECTIVE_ID = "com.bravatia.coolimaging.Perspective"; //$NON-NLS-1$

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	public String getInitialWindowPerspectiveId() {
		return PERSPECTIVE_ID;
	}

	/**
	 * Pregunta antes de cerrar y, si se acepta, guarda las preferencias generales.
	 */
	public boolean preShutdown() {
		if (!DialogosPredefinidos.dialogoConfirmacion(ComBravatiaCoolimagingNLS.ApplicationWorkbenchAdvisor_closeApplicationTitle,
				ComBravatiaCoolimagingNLS.ApplicationWorkbenchAdvisor_closeApplicationMessage))
			return false;
		Configurador.guardar();
		return true;
	}
}
