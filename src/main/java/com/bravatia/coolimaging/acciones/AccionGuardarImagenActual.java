package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 ** Acción para guardar la imagen actual de CoolImaging en su definición actual.
 ** 
 **/

public class AccionGuardarImagenActual extends Action implements ActionFactory.IWorkbenchAction
{
	
//Atributos
	
	/**
	 **	Identificador de la acción de guardar imagen actual.
	 **/
	
	public static final String ID = "com.bravatia.coolimaging.acciones.AccionGuardarImagenActual";
	
	/**
	 ** Ventana del workbench desde la que se hará la invocación a la acción.
	 **/
	
	protected IWorkbenchWindow window;
	
	/**
	 ** Para saber si se ha guardado correctamente la imagen o no.
	 **/
	
	protected boolean imagenGuardadaCorrectamente;
	
//Métodos
	
	/**
	 ** Constructor de la clase. Este acción será usada desde la ventana del workbench suministrada
	 ** realizando las llamadas al framework SWT pertinentes con los parámetros apropiados.
	 **/
	
	public AccionGuardarImagenActual(IWorkbenchWindow window)
	{
		setText("Guardar imagen actual");
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.guardar));
		setId(ID);
		// The definition id equals the action id, so a command or key binding declared with this
		// id reaches this action.
		setActionDefinitionId(ID);
		setToolTipText("Guarda la imagen actual");
		this.window = window;
	}
	
	/**
	 ** Método run() a ser utilizado para ejecutar esta acción de guardar la imagen actual en un
	 ** archivo del disco duro.
	 **/
	
	public void run()
	{
		// The image is looked up when the action runs, so whichever image is active at that moment
		// is the one saved. It is null when no image is active.
		ModeloImagen modeloImagenAGuardar = ControladorImagenes.getInstancia().getModeloImagenActivo();  
		
		if (modeloImagenAGuardar != null)
		{
			// A new AccionGuardarImagen is created for each run with the active image. The
			// actual saving is done by that action, and its result is kept here.
			AccionGuardarImagen accion = new AccionGuardarImagen(modeloImagenAGuardar);
			accion.run();
			imagenGuardadaCorrectamente = accion.imagenGuardadaCorrectamente();
		}
		
		else
		{
			// The no-image case only shows an error dialog. No save is attempted, so none is reported.
			imagenGuardadaCorrectamente = false;
			DialogosPredefinidos.dialogoError("Error guardando imagen", "Debe seleccionar una imagen a guardar");
		}
	}
	
	/**
	 ** Proporciona información que permite determinar si se ha guardado correctamente la
	 ** la imagen o no.
	 **/
	
	public boolean imagenGuardadaCorrectamente()
	{
		return this.imagenGuardadaCorrectamente;
	}
	
	/**
	 ** Se implementa la parte no implementada de la interface ActionFactory.IWorkbenchAction.
	 **/
	
	public void dispose() {}
}
