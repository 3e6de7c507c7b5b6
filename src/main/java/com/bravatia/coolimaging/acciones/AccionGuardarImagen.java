package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import javax.media.jai.ROI;
import javax.media.jai.ROIShape;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Saves the image to the path held in its ID, or hands over to AccionGuardarComoImagen when it was
 * never stored.
 */
public class AccionGuardarImagen extends Action{
	
	/// IDENTIFICADOR DE LA ACCIN ///
	
	/**
	 * Identificador de la acci贸n
	 */
	public static final String ID = "com.bravatia.coolimaging.acciones.AccionGuardarImagen";
	
	/// ATRIBUTOS ///
	
	/**
	 * Imagen a guardar
	 */
	protected ModeloImagen imagen;
	
	/**
	 * Si la imagen se guard贸 correctamente en la llamada anterior al m茅todo run
	 */
	protected boolean imagenGuardadaCorrectamente;
	
	/// CONSTRUCTOR ///
	
	/**
	 * Crea una acci贸n para guardar la imagen, asoci谩ndole el icono 
	 * de guardar imagen, indicado en la clase {@link
	 * RutasIconos}.
	 * @param imagen imagen a guardar
	 */
	public AccionGuardarImagen(ModeloImagen imagen){
		setText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarImagen_actionName);
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
			"com.bravatia.coolimaging", RutasIconos.guardar));
		setId(ID);
		setActionDefinitionId(ID);
		setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarImagen_actionDescription);
		
		this.imagen = imagen;	
	}
	
	/// PUBLICOS ///
	
	public void run(){
		// When the image is not dirty nothing is written, and the success flag keeps the value
		// from the previous call.
		if(imagen.getImagenSucia()){
			// Guarda los cambios de la imagen en su ruta
			String rutaImagen = imagen.getID();
			// An image never stored has no target path, so the "save as" action chooses one and
			// its result is copied.
			if (!imagen.getImagenAlmacenada()){
				AccionGuardarComoImagen accion = new AccionGuardarComoImagen(imagen);
				accion.run();
				imagenGuardadaCorrectamente = accion.imagenGuardadaCorrectamente();
			}else{
				try{
					// The image is written before the ROI, in the format given by the path's
					// extension. If the ROI write fails, the image file is already written but the
					// dirty mark stays set.
					imagen.getImagen().guardarImagen(rutaImagen, Extensiones.getExtension(rutaImagen));
					// Guardar el ROI, si lo hubiera
					ROI roi = imagen.getROI();
					if(roi != null){
						// The ROI file sits beside the image with the extension replaced, e.g.
						// "a/b.tif" becomes "a/b.roi".
						String ruta = Utilidades.eliminarExtension(rutaImagen)+".roi";
						// A ROI that is not a ROIShape fails this cast and is reported like any
						// other save error.
						Utilidades.guardarROI((ROIShape)roi, ruta);
					}
					// Ahora se elimina la marca de imagen sucia
					imagen.setImagenSucia(false);
					imagenGuardadaCorrectamente = true;
				}catch(Exception e){
					DialogosPredefinidos.dialogoExcepcion(ComBravatiaCoolimagingAccionesNLS.AccionGuardarImagen_dialogErrorSaveImageTitle,
							ComBravatiaCoolimagingAccionesNLS.AccionGuardarImagen_dialogErrorSaveImageMessage, e);
					imagenGuardadaCorrectamente = false;
				}
			}
		}
	}

	/**
	 * Devuelve si la imagen se guard贸 correctamente en la llamada anterior al m茅todo run
	 * @return si la imagen se guard贸 correctamente en la llamada anterior al m茅todo run
	 */
	public boolean imagenGuardadaCorrectamente(){
		return imagenGuardadaCorrectamente;
	}

}
