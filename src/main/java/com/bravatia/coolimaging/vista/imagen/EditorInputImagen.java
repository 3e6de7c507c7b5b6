package com.bravatia.coolimaging.vista.imagen;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;

import java.io.File;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Clase implemetación de IEditorInput que guarda el identificador del modelo
 * cuya imagen se muestra en el editor.
 */
public class EditorInputImagen implements IEditorInput {
	
	/** Identificador del modelo de la imagen desplegada en el editor. */
	protected String IDModeloImagen;
	
	/**
	 * Constructor.
	 *
	 * @param IDModeloImagen Identificador del modelo asociado con este editor input.
	 */
	public EditorInputImagen(String IDModeloImagen) {
		// A null id is rejected, so equals, getName and getToolTipText never see null.
		if (IDModeloImagen == null) {
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaImagenNLS.EditorInputImagen_illegalArgumentException);
		}
		this.IDModeloImagen = IDModeloImagen;
	}
	
	/**
	 * Obtiene el modelo de la imagen de este editor input.<br>
	 * Si no existe el controlador, devuelve null.
	 * 
	 * @return	The modelo de la imagen asociado con este editor input o null.
	 */
	public ModeloImagen getModeloImagen() {
		// The model is looked up on every call, so this returns null once the controller has
		// removed it.
		return ControladorImagenes.getInstancia().getModeloImagen(this.IDModeloImagen);
	}
	
	/**
	 * Obtiene el identificador del modelo de la imagen.
	 *
	 * @return Identificador del modelo de la imagen.
	 */
	public String getIDModeloImagen(){
		return this.IDModeloImagen;
	}
	
	/**
	 * @see org.eclipse.ui.IEditorInput#exists()
	 */
	public boolean exists() {
		// Returning false keeps this input out of the workbench's recently opened list.
		return false;
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	/**
	 * Determina si dos objetos son iguales cuya implementación depende del objeto
	 * que se compara.<br>
	 * Si el objeto a comparar no es una EditorInputImagen, devuelve false.<br>
	 * Si los dos son objetos EditorImagen, devuelve true cuando el atributo IDModeloImagen
	 * es el mismo.
	 *
	 * @param obj El objeto para comparar con este objeto.
	 * @return Es <code>true</code> si el objeto dado es idéntico a este objeto; <code>false</code>  
	 *  en caso contrario.
	 */
	public boolean equals(Object obj){
		// Equality depends only on the id, so two inputs for the same model count as the same
		// editor input.
		if (obj instanceof EditorInputImagen){
			return this.IDModeloImagen.equals(((EditorInputImagen)obj).getIDModeloImagen());
		}
		return false;
	}
		
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return this.IDModeloImagen.hashCode();
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getName()
	 */
	public String getName() {
		// Only the last path segment is kept. For example "/imgs/a.png" gives "a.png".
		return (new File(this.IDModeloImagen)).getName();
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getPersistable()
	 */
	public IPersistableElement getPersistable() {
		// A null persistable means this editor is not restored when the workbench restarts.
		return null;
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getToolTipText()
	 */
	public String getToolTipText() {
		return this.IDModeloImagen;
	}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		return null;
	}

}
