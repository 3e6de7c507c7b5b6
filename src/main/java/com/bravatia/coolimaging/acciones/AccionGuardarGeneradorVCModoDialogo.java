package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Asks the user where to save the VC generator. The generator's ID is used only to prefill the
 * dialog title and file name.
 */
public class AccionGuardarGeneradorVCModoDialogo extends Action{
	/**
	 * El generador que se quiere guardar
	 */
	protected GeneradorVC generador;
	
	/**
	 * Identificador de la acci贸n
	 */
	public static final String ID = "com.bravatia.coolimaging.acciones.AccionGuardarGeneradorVCModoDialogo";
	
	/**
	 * Crea una nueva acci贸n que guardar谩 el generador cuyo identificador 
	 * es el especificado, pidiendo al usuario donde se guardar谩
	 * @param generador el generador a guardar
	 */
	public AccionGuardarGeneradorVCModoDialogo(GeneradorVC generador){
		// A null generator is rejected here, so run() can call getID() without checking.
		if(generador == null){
			throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesNLS.AccionGuardarGeneradorVCModoDialogo_illegalArgumentExceptionNullVector);
		}
		
		this.generador = generador;
		setId(ID);
		setActionDefinitionId(ID);
		
		setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarGeneradorVCModoDialogo_actionDescription);
		
	}
	
	public void run(){		
		
		// Se pide al usuario donde se guardar谩 el generador
		FileDialog dialogo = new FileDialog(
				UtilidadesGlobales.getVentanaPrincipal().getShell(),
				SWT.SAVE);
		
		// With overwrite on, the dialog asks for confirmation when the chosen file already exists.
		dialogo.setOverwrite(true);
		dialogo.setFilterExtensions(Extensiones.getFiltrosDesdeExtensiones(Extensiones.getExtensionGeneradorVC()));
		dialogo.setFilterNames(Extensiones.getDescripcionGeneradorVC());
		dialogo.setText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarGeneradorVCModoDialogo_dialogText+generador.getID());
		// The suggested name is the ID without its extension plus the first VC generator
		// extension, so that array must not be empty.
		dialogo.setFileName(Extensiones.eliminarExtension(generador.getID())+"."+Extensiones.getExtensionGeneradorVC()[0]);
		
		String rutaFichero = dialogo.open();		
		
		// open() returns null when the user cancels, and then nothing is saved.
		if(rutaFichero != null){
			// Ahora se guarda el generador
			try{
				// A failure is shown in a dialog and not rethrown, so run() returns normally
				// either way.
				GeneradorVC.guardar(generador, rutaFichero);
			}catch(Exception e){
				DialogosPredefinidos.dialogoExcepcion(ComBravatiaCoolimagingAccionesNLS.AccionGuardarGeneradorVCModoDialogo_dialogErrorSaveVCGeneratorTitle, ComBravatiaCoolimagingAccionesNLS.AccionGuardarGeneradorVCModoDialogo_dialogErrorSaveVCGeneratorMessage, e);
			}
		}
	}
}
