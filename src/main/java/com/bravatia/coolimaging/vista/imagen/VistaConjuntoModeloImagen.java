package com.bravatia.coolimaging.vista.imagen;

import com.bravatia.coolimaging.modelo.imagen.ConjuntoModeloImagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Vista que se encarga de la creación de los editores de imágenes.
 */
public class VistaConjuntoModeloImagen implements Observer {
	/**
	 * Contruye una nueva vista correspondiente al modelo dado por
	 * <code>modelo</code>.
	 * 
	 * @param modelo
	 *            modelo de esta vista.
	 */
	public VistaConjuntoModeloImagen(final ConjuntoModeloImagen modelo) {
		// Registered before opening the existing editors, so models added later arrive through
		// update.
		modelo.addObserver(this);
		if (modelo.getNumModelosImagen() > 0) {
			// Se recorre para cada imagen (modelo) y se crea un editor
			for (int i = 0; i < modelo.getNumModelosImagen(); i++) {
				IWorkbenchPage pagina = UtilidadesGlobales
						.getPaginaActivaVentanaPrincipal();
				ModeloImagen modeloImagen = modelo.getModeloImagen(i);
				// The editor input carries only the model's ID, not the model itself.
				EditorInputImagen editor = new EditorInputImagen(modeloImagen
						.getID());
				// A failure to open one editor shows a dialog, and the loop goes on with the next
				// model.
				try {
					pagina
							.openEditor(editor,
									"com.bravatia.coolimaging.vista.imagen.EditorImagen"); //$NON-NLS-1$
				} catch (PartInitException e) {
					DialogosPredefinidos
							.dialogoExcepcion(
									ComBravatiaCoolimagingVistaImagenNLS.VistaConjuntoModeloImagenes_dialogErrorInternName,
									ComBravatiaCoolimagingVistaImagenNLS.bind(ComBravatiaCoolimagingVistaImagenNLS.VistaConjuntoModeloImagenes_dialogErrorInternDescription,
											"com.bravatia.coolimaging.vista.imagen.EditorImagen"),//$NON-NLS-1$
											e);
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void update(Observable o, Object arg) {
		// A ModeloImagen argument means an image was added; a String is the ID of a closed image.
		// Other arguments are ignored.
		if (arg instanceof ModeloImagen) {
			IWorkbenchPage pagina = UtilidadesGlobales
					.getPaginaActivaVentanaPrincipal();
			// Se hace la conversión de tipos para obtener un modelo para
			// imágenes
			ModeloImagen modelo = (ModeloImagen) arg;
			EditorInputImagen editorInput = new EditorInputImagen(modelo
					.getID());
			try {
				pagina.openEditor(editorInput, "com.bravatia.coolimaging.vista.imagen.EditorImagen"); //$NON-NLS-1$
			} catch (PartInitException e) {
				DialogosPredefinidos
						.dialogoExcepcion(
								ComBravatiaCoolimagingVistaImagenNLS.VistaConjuntoModeloImagenes_dialogErrorInternName,
								ComBravatiaCoolimagingVistaImagenNLS.bind(ComBravatiaCoolimagingVistaImagenNLS.VistaConjuntoModeloImagenes_dialogErrorInternDescription,
										"com.bravatia.coolimaging.vista.imagen.EditorImagen"),//$NON-NLS-1$
										e);
			}
		} else if (arg instanceof String) {
			// El String viene si se cierra una imagen
			IWorkbenchPage pagina = UtilidadesGlobales
					.getPaginaActivaVentanaPrincipal();
			// No active page means no editors to close.
			if (pagina != null) {
				IEditorReference[] editores = pagina.getEditorReferences();
				for (int i = 0; i < editores.length; i++) {
					// Passing false does not restore editors that were never instantiated. Those
					// return null and fail the instanceof test.
					IEditorPart editor = editores[i].getEditor(false);
					if (editor instanceof EditorImagen) {
						EditorImagen editorImagen = (EditorImagen) editor;
						// The loop does not stop at the first match, so every editor with this ID
						// is closed.
						if (editorImagen.getID().equals(arg)) {
							// Se cierra la sub-ventana correspondiente a la
							// imagen cerrada.
							pagina.activate(editor);
							// false closes the editor without asking to save.
							pagina.closeEditor(editor, false);
						}
					}
				}
			}
		}
	}
}
