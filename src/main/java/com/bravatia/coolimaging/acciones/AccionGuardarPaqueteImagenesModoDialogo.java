package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Asks the user where to save the image package. The package ID is used only to prefill the dialog
 * title and file name.
 */
public class AccionGuardarPaqueteImagenesModoDialogo extends Action{
	/**
	 * El paquete que se quiere guardar
	 */
	protected PaqueteImagenes paquete;
	
	/**
	 * Identificador de la acci贸n
	 */
	public static final String ID = "com.bravatia.coolimaging.acciones.AccionGuardarPaqueteImagenesModoDialogo";
	
	/**
	 * Crea una nueva acci贸n que guardar谩 el paquete cuyo identificador es el especificado, pidiendo al usuario donde se guardar谩
	 * @param paquete el paquete a guardar
	 */
	public AccionGuardarPaqueteImagenesModoDialogo(PaqueteImagenes paquete){
		// A null package is rejected here, so run() can call getID() without checking.
		if(paquete == null){
			throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesNLS.AccionGuardarPaqueteImagenesModoDialogo_illegalArgumentExceptionNullPackage);
		}
		
		this.paquete = paquete;
		setId(ID);
		setActionDefinitionId(ID);
		
		setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarPaqueteImagenesModoDialogo_actionDescription);
		
	}
	
	public void run(){		
		
		// Se pide al usuario donde se guardar谩 el paquete
		FileDialog dialogo = new FileDialog(
				UtilidadesGlobales.getVentanaPrincipal().getShell(),
				SWT.SAVE);
		
		// With overwrite on, the dialog asks for confirmation when the chosen file already exists.
		dialogo.setOverwrite(true);
		dialogo.setFilterExtensions(Extensiones.getFiltrosDesdeExtensiones(Extensiones.getExtensionPaqueteImagenes()));
		dialogo.setFilterNames(Extensiones.getDescripcionPaqueteImagenes());
		dialogo.setText(ComBravatiaCoolimagingAccionesNLS.AccionGuardarPaqueteImagenesModoDialogo_dialogText+paquete.getID());
		// The suggested name is the ID without its extension plus the first package extension, so
		// that array must not be empty.
		dialogo.setFileName(Extensiones.eliminarExtension(paquete.getID())+"."+Extensiones.getExtensionPaqueteImagenes()[0]);
		
		String rutaFichero = dialogo.open();		
		
		// A null path means the user cancelled, and nothing is saved.
		if(rutaFichero != null){
			// Ahora se guarda el paquete
			try{
				// A failure is shown in a dialog and not rethrown.
				PaqueteImagenes.guardar(paquete, rutaFichero);
			}catch(Exception e){
				DialogosPredefinidos.dialogoExcepcion(ComBravatiaCoolimagingAccionesNLS.AccionGuardarPaqueteImagenesModoDialogo_dialogErrorSavePackageTitle, ComBravatiaCoolimagingAccionesNLS.AccionGuardarPaqueteImagenesModoDialogo_dialogErrorSavePackageMessage, e);
			}
		}
	}
}
