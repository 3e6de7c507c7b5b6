package com.bravatia.coolimaging.vista.imagen;

import com.bravatia.coolimaging.acciones.AccionGuardarComoImagen;
import com.bravatia.coolimaging.acciones.AccionGuardarImagen;
import com.bravatia.coolimaging.acciones.ControladorInfoBarraEstado;
import com.bravatia.coolimaging.acciones.ControladorInfoZoomImagen;
import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.Utilidades;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.contexts.IContextActivation;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.part.EditorPart;

/**
 * Clase editor de imágenes.<br>
 * De una posición a cada ventana de imagen en la interfaz.
 */
public class EditorImagen extends EditorPart implements Observer{

	/** Identificador del editor de imágenes. */
	public static final String ID = "com.bravatia.coolimaging.vista.imagen.EditorImagen"; //$NON-NLS-1$
	
	/** Componente gráfica asociado con este editor. */
	protected VistaImagen vista;
	
	/** Activación del contexto grafico comandos. */
	protected IContextActivation contextoAcciones; 
	
	
	/**
	 * @see org.eclipse.ui.IEditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Other input types are rejected before the site is set, so the casts to EditorInputImagen
		// below always hold.
		if (!(input instanceof EditorInputImagen)) {
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaImagenNLS.EditorImagen_illegalArgumentException);
		}
		
		setSite(site);
		setInputWithNotify(input);
		// The tab shows only the file name part of the model id. The editor then observes the
		// model so update() can react to dirty and id changes.
		this.setPartName(((EditorInputImagen)input).getName());
				
		((EditorInputImagen)input).getModeloImagen().addObserver(this);
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#isDirty()
	 */
	public boolean isDirty() {
		// The dirty state comes from the model. update() fires PROP_DIRTY so the workbench asks
		// for it again.
		return ((EditorInputImagen)getEditorInput()).getModeloImagen().getImagenSucia();
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		this.vista = new VistaImagen(parent, SWT.NONE, ((EditorInputImagen)getEditorInput()).getModeloImagen());
		IContextService contextService = (IContextService)getSite().getService(IContextService.class);
		// The activation handle is kept because dispose must pass this same object to deactivate
		// the context.
		this.contextoAcciones = contextService.activateContext("com.bravatia.coolimaging.contextEditorImagen");	//$NON-NLS-1$
	}
	
	/**
	 * Obtiene el identificador del modelo asociado la imagen en el editor.
	 *
	 * @return Identificador del modelo asociado con el editor.
	 */
	public String getID() {
		return ((EditorInputImagen)getEditorInput()).getIDModeloImagen();
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		// This works only after createPartControl has built the view.
		this.vista.setFocus();
		// Actualizar información de imagen.
		VistaInfoImagen vista = Utilidades.getVistaInfoImagen();
		// The info view may be closed, and then there is nothing to update.
		if (vista != null) {
			vista.setInfoImagen(this.getModeloImagen());
		}
		// Actualizar información de barra de estado.
		ControladorInfoBarraEstado.getInstancia().limpiarInformacion();
		// Steps run in this order: clear the status bar, point the zoom controller at this model,
		// then show the information.
		ControladorInfoZoomImagen.getInstancia().setModeloImagen(this.getModeloImagen());
		ControladorInfoBarraEstado.getInstancia().mostrarInformacion();
	}

	/**
	 * Obtiene el modelo de imagen asociado con el editor.
	 *
	 * @return Modelo de imagen asociado con este editor.
	 */
	public ModeloImagen getModeloImagen() {
		return ((EditorInputImagen)getEditorInput()).getModeloImagen();
	}
	
	/**
	 * @see org.eclipse.ui.part.EditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		AccionGuardarImagen accion = new AccionGuardarImagen(this.getModeloImagen());
		accion.run();
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	public void doSaveAs() {
		AccionGuardarComoImagen accion = new AccionGuardarComoImagen(this.getModeloImagen());
		accion.run();
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	public void dispose() {
		// Cerrar el ModeloImagen.	
		if (ControladorImagenes.getInstancia().existeModeloImagen(((EditorInputImagen)getEditorInput()).getIDModeloImagen())) { 
			((EditorInputImagen)getEditorInput()).getModeloImagen().deleteObserver(this);
			// Closing the editor removes its model from the controller. The existence check skips
			// models that are already gone.
			ControladorImagenes.getInstancia().eliminarModeloImagen(((EditorInputImagen)getEditorInput()).getIDModeloImagen());
		}
		// Desactivar el contexto gráfico comandos
		IContextService contextService = (IContextService)getSite().getService(IContextService.class);
		contextService.deactivateContext(this.contextoAcciones);	
		
		// Called last, because the steps above still use the site and the editor input.
		super.dispose();
	}

	/**
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public void update(Observable observable, Object value) {
		// A Boolean means the dirty state changed. A String is taken as the model's new id.
		if (value instanceof Boolean) {
			firePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
		} else if (value instanceof String) {
			EditorInputImagen nuevoInput = new EditorInputImagen((String)value);
			// The new input looks the model up by the new id. The observer stays registered on the
			// same model object.
			this.setInput(nuevoInput);
			this.setPartName(nuevoInput.getName());			
			this.setTitleToolTip(nuevoInput.getToolTipText());		
		}
	}	
}
