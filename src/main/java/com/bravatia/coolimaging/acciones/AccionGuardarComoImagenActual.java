package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.MessagesNLS;
import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 ** Acción para guardar la imagen actual de CoolImaging en un archivo del disco duro.
 ** 
 **/

public class AccionGuardarComoImagenActual extends Action implements ActionFactory.IWorkbenchAction
{
	
//Atributos
	
	/**
	 **	Identificador de la acción de guardar imagen actual en un archivo del disco duro.
	 **/
	
	public static final String ID = "com.bravatia.coolimaging.acciones.AccionGuardarComoImagenActual";
	
//Atributos
	
	/**
	 **	Ventana del workbench desde la que se hará la invocación a la acción.
	 **/
	
	protected IWorkbenchWindow window;
	
//Métodos
	
	/**
	 **	Constructor de la clase. Este acción será usada desde la ventana del workbench suministrada
	 ** realizando las llamadas al framework SWT pertinentes con los parámetros apropiados.
	 **/
	
	public AccionGuardarComoImagenActual(IWorkbenchWindow window)
	{
		setText("Guardar como...");
		setId(ID);
		// The definition id equals the action id, so a command or key binding declared with this
		// id reaches this action.
		setActionDefinitionId(ID);
		setToolTipText("Guarda la imagen actual en un archivo");
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.guardarComo));
		this.window = window;
	}
	
	/**
	 ** Método run() a ser utilizado para ejecutar esta acción de guardar la imagen actual en un
	 ** archivo del disco duro.
	 **/
	
	public void run()
	{
		// The active image is taken at run time from the controller singleton, not at
		// construction. It is null when no image is active.
		ModeloImagen modeloImagenAGuardar = ControladorImagenes.getInstancia().getModeloImagenActivo();  
		
		if (modeloImagenAGuardar != null)
		{
			// Delegates to a new AccionGuardarComoImagen for the active image on every run,
			// so this action keeps no state between saves.
			new AccionGuardarComoImagen(modeloImagenAGuardar).run();
		}
		
		else
		{
			// These messages use keys from the AccionGuardarImagenActual group of MessagesNLS,
			// which this action shares.
			DialogosPredefinidos.dialogoError(MessagesNLS.AccionGuardarImagenActual_saveCurrentImageNoImageSelectedTitle, MessagesNLS.AccionGuardarImagenActual_saveCurrentImageNoImageSelectedErrorMessage);
		}
	}
	
	/**
	 **	Se implementa la parte no implementada de la interface ActionFactory.IWorkbenchAction
	 **/
	
	public void dispose() {}
}
