/*
 * Lays out the image treatment workbench with the same folder ratios and the same right, bottom,
 * left creation order as the characterization layout. The right folder holds image packages and
 * image information, the bottom folder holds the operation chain processing view, and the left
 * folder holds the treatment operation tree and the directory tree.
 */
package com.bravatia.coolimaging;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Perspectiva para tratar imágenes
 * 
 */
public class PerspectiveTratamientoImagenes implements IPerspectiveFactory {
	
	protected static final String ID_RIGHT_FOLDER = "RightFolder";  //$NON-NLS-1$
	protected static final String ID_LEFT_FOLDER = "LeftFolder";  //$NON-NLS-1$
	protected static final String ID_BOTTOM_FOLDER = "BottomFolder";  //$NON-NLS-1$
	
	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(true);
		IFolderLayout folderLayoutDerecha = layout.createFolder(PerspectiveTratamientoImagenes.ID_RIGHT_FOLDER,
				IPageLayout.RIGHT, (float) 0.65, layout.getEditorArea());
		folderLayoutDerecha
				.addView("com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes"); //$NON-NLS-1$
		folderLayoutDerecha.addView("com.bravatia.coolimaging.vista.imagen.VistaInfoImagen"); //$NON-NLS-1$
		// This folder is created after the right one, so it spans only the width left of the right
		// folder and takes 45% of its height.
		IFolderLayout folderLayoutAbajo = layout.createFolder(PerspectiveTratamientoImagenes.ID_BOTTOM_FOLDER,
				IPageLayout.BOTTOM, (float) 0.55, layout.getEditorArea());
		folderLayoutAbajo
				.addView("com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento.VistaProcesamientoCadenasOperacionesTratamiento"); //$NON-NLS-1$
		// The left folder is created last, so it splits only the editor space above the bottom
		// folder and takes 20% of its width.
		IFolderLayout folderLayoutIzquierda = layout.createFolder(PerspectiveTratamientoImagenes.ID_LEFT_FOLDER,
				IPageLayout.LEFT, (float) 0.20, layout.getEditorArea());
		folderLayoutIzquierda
				.addView("com.bravatia.coolimaging.vista.arbolOperaciones.MenuArbolOperacionesTratamientoImagenes"); //$NON-NLS-1$
		folderLayoutIzquierda
				.addView("com.bravatia.coolimaging.vista.arbolDirectorios.VistaArbolDirectorios"); //$NON-NLS-1$
	}
}
