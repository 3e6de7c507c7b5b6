package com.bravatia.coolimaging.utilidades.publico;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Esta clase proporcionará métodos y propiedades 
 * públicos que se usarán en diferentes partes
 * de la aplicación..
 * 
 * @see com.bravatia.coolimaging.utilidades.Utilidades
 */
public class UtilidadesGlobales {
	
	/**
	 * Index 0 throws ArrayIndexOutOfBoundsException when no workbench window is open. Otherwise
	 * the first window the workbench returns is used.
	 */
	public static IWorkbenchWindow getVentanaPrincipal() {
		return PlatformUI.getWorkbench().getWorkbenchWindows()[0];
	}
	
	public static IWorkbenchPage getPaginaActivaVentanaPrincipal() {
		return getVentanaPrincipal().getActivePage();
	}
	
	public static Display getDisplay() {
        return PlatformUI.getWorkbench().getDisplay();
    }
}
