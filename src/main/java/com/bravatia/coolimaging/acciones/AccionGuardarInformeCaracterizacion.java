package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Saves a characterization report to the file named by its ID, or through "save as" when it was
 * never stored.
 */
public class AccionGuardarInformeCaracterizacion extends Action{

	/// IDENTIFICADOR DE LA ACCIN ///
	
	/**
	 * Identificador de la acci贸n
	 */
	public static final String ID = "com.bravatia.coolimaging.acciones.AccionGuardarInformeCaracterizacion";
	
	/**
	 * El informe de caracterizaci贸n que se guardar谩
	 */
	protected InformeCaracterizacion informe;
	
	/**
	 * Indica si el informe de caracterizaci贸n se guard贸 correctamente en la llamada anterior al m茅todo run
	 */
	protected boolean informeGuardadoCorrectamente;
	
	/**
	 * Crea una acci贸n para guardar el informe de caracterizaci贸n
	 * especificado, asoci谩ndole el icono 
	 * de guardar informe de caracterizaci贸n, indicado en la clase {@link
	 * RutasIconos}.
	 * @param informe informe de caracterizaci贸n a guardar
	 */
	public AccionGuardarInformeCaracterizacion(InformeCaracterizacion informe){
		setText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarInformeCaracterizacion_actionName);
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
			"com.bravatia.coolimaging", RutasIconos.guardar));
		setId(ID);
		setActionDefinitionId(ID);
		setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarInformeCaracterizacion_actionDescription);
		
		this.informe = informe;
	}
	
	public void run(){
		// A report that is not dirty is not written, and the flag keeps its previous value.
		if(informe.getInformeSucio()){
			// Guarda los cambios del informe en el fichero correspondiente
			String informeID = informe.getID();
			// A report never stored has no file yet, so AccionGuardarComoInformeCaracterizacion
			// picks one and its result becomes this action's result.
			if (!informe.getInformeAlmacenado()){
				AccionGuardarComoInformeCaracterizacion accion = new AccionGuardarComoInformeCaracterizacion(informe);
				accion.run();
				informeGuardadoCorrectamente = accion.informeGuardadoCorrectamente();
			}else{
				try{
					// The report ID is used directly as the destination path.
					InformeCaracterizacion.guardar(informe, informeID);
					// The dirty mark is cleared only after guardar returns without throwing, so a
					// failed save leaves the report dirty.
					if (informe.getInformeSucio()){
						informe.setInformeSucio(false);
					}
					informeGuardadoCorrectamente = true;
				}catch(Exception e){
					// Errors are shown to the user and turned into a false result instead of being
					// propagated.
					DialogosPredefinidos.dialogoExcepcion(ComBravatiaCoolimagingAccionesNLS.AccionGuardarInformeCaracterizacion_dialogErrorSaveReportTitle,
							ComBravatiaCoolimagingAccionesNLS.AccionGuardarInformeCaracterizacion_dialogErrorSaveReportMessage, e);
					informeGuardadoCorrectamente = false;
				}
			}
		}
	}

	/**
	 * Devuelve si el informe de caracterizaci贸n se guard贸 correctamente en la llamada anterior al m茅todo run
	 * @return si el informe de caracterizaci贸n se guard贸 correctamente en la llamada anterior al m茅todo run
	 */
	public boolean informeGuardadoCorrectamente() {
		return informeGuardadoCorrectamente;
	}
	
}
