/*
 * Builds the general workbench layout that joins treatment and characterization. The editor area
 * stays visible. A left folder holds both operation trees and the directory tree, and a right
 * folder holds the treatment operator view and the image information view. Each string passed to
 * addView must match the id of a view registered with the workbench.
 */
package com.bravatia.coolimaging;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Perspectiva con los menús de tratamiento y caracterización de imágenes
 * 
 */
public class Perspective implements IPerspectiveFactory {
	
	protected static final String ID_RIGHT_FOLDER = "RightFolder";  //$NON-NLS-1$
	protected static final String ID_LEFT_FOLDER = "LeftFolder";  //$NON-NLS-1$
	protected static final String ID_BOTTOM_FOLDER = "BottomFolder";  //$NON-NLS-1$
	
	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(true);
		// The left folder takes the first 20% of the editor area's width, and the editor keeps the
		// rest.
		IFolderLayout folderLayoutIzquierda = layout.createFolder(Perspective.ID_LEFT_FOLDER, IPageLayout.LEFT,
				(float) 0.2, layout.getEditorArea());
		folderLayoutIzquierda
				.addView("com.bravatia.coolimaging.vista.arbolOperaciones.MenuArbolOperacionesTratamientoImagenes"); //$NON-NLS-1$
		folderLayoutIzquierda
				.addView("com.bravatia.coolimaging.vista.arbolOperaciones.MenuArbolOperacionesCaracterizacionImagenes"); //$NON-NLS-1$
		folderLayoutIzquierda.addView("com.bravatia.coolimaging.vista.arbolDirectorios.VistaArbolDirectorios"); //$NON-NLS-1$
		// For RIGHT the ratio applies to the left part, so the editor keeps 65% of what remains
		// after the left split and this folder gets 35%.
		IFolderLayout folderLayoutDerecha = layout.createFolder(Perspective.ID_RIGHT_FOLDER, IPageLayout.RIGHT,
				(float) 0.65, layout.getEditorArea());
		folderLayoutDerecha.addView("com.bravatia.coolimaging.vista.operador.VistaOperadorTratamientoImagenes"); //$NON-NLS-1$
		folderLayoutDerecha.addView("com.bravatia.coolimaging.vista.imagen.VistaInfoImagen"); //$NON-NLS-1$
	}
}
