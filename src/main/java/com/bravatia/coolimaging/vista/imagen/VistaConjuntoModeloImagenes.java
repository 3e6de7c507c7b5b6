/*
 * Keeps the workbench's image editors in step with an observable image set. The constructor
 * registers as an observer and opens one editor for each model already in the set. Afterwards,
 * update opens an editor when notified with a ModeloImagen and closes the matching editor when
 * notified with a String ID. Editors open on the main window's active page under a fixed editor
 * ID. Open failures are reported in an exception dialog and not rethrown.
 */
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
 * Obtiene las notificaciones del modelo y crea una vista por elemento sobre
 * las imágenes asociadas a los modelos.
 * 
 */
public class VistaConjuntoModeloImagenes implements Observer
{

	public VistaConjuntoModeloImagenes (ConjuntoModeloImagen modelo)
	{
		modelo.addObserver (this);
		
		if (modelo.getNumModelosImagen () > 0)
		{
			for (int i = 0; i < modelo.getNumModelosImagen (); i++)
			{
				IWorkbenchPage pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal ();
				ModeloImagen modeloImagen = modelo.getModeloImagen( i );
				// The editor input carries only the model ID; update later matches editors to
				// close by comparing this ID.
				EditorInputImagen editor = new EditorInputImagen (modeloImagen.getID ());
				
				try
				{
					pagina.openEditor (editor,
							"com.bravatia.coolimaging.vista.imagen.EditorImagen");
				}
				catch (PartInitException e)
				{
					DialogosPredefinidos.dialogoExcepcion (
							"Error interno de la aplicación",
							"No se pudo abrir el editor con ID: "
									+ "com.bravatia.coolimaging.vista.imagen.EditorImagen", e);
				}
				
			}
		}
	}

	/**
	 * A String argument is taken as the ID of the removed image; any other argument type is
	 * ignored.
	 */
	@Override
	public void update (Observable observable, Object arg)
	{
		// Notificado cuando se añade una imagen
		if (arg instanceof ModeloImagen)
		{
			IWorkbenchPage pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal ();
			ModeloImagen modelo = (ModeloImagen) arg;
			
			EditorInputImagen editorInput = new EditorInputImagen (modelo.getID ());
			
			try
			{
				pagina.openEditor (editorInput,
						"com.bravatia.coolimaging.vista.imagen.EditorImagen");
			}
			catch (PartInitException e)
			{
				DialogosPredefinidos.dialogoExcepcion (
						"Error interno de la aplicación",
						"No se pudo abrir el editor con ID: "
								+ "com.bravatia.coolimaging.vista.imagen.EditorImagen", e);
			}
		}
		// Notificado cuando se borra una imagen
		else if (arg instanceof String)
		{
			IWorkbenchPage pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal ();
			
			// Without an active page there are no editors to search, so removal is skipped.
			if (pagina != null)
			{
				IEditorReference[] editores = pagina.getEditorReferences ();
				
				/*
				 * Busco todos los editores y elimino el que tiene el ID
				 * concreto con el que está asociada la imágen.
				 */
				for (int i = 0; i < editores.length; i++)
				{
					// With false, editors that were never instantiated return null, fail the
					// instanceof test and stay open.
					IEditorPart editor = editores[i].getEditor (false);
					if (editor instanceof EditorImagen)
					{
						if ( ((EditorImagen) editor).getID ().equals (( (String) arg )))
						{
							pagina.activate (editor);
							// Passing false closes without prompting and discards any unsaved
							// changes.
							pagina.closeEditor (editor, false);
						}
					}
				}
			}

		}
	}

}
