package com.bravatia.coolimaging.vista.imagen;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Clase que implememta un cuadro diálogo que visualiza una imagen en una vista.
 */
public class DialogoModeloImagen extends Dialog {

	/** Vista que muestra la imagen. */
  	protected VistaImagen vista;
  	
  	/** Controlador asociado con una imagen. */
  	protected ModeloImagen modelo;  	
  	
  	/**
  	 * Constructor.
  	 * 
  	 * @param modelo 	Controlador asociado con la imagen que se va a visualizar. 
  	 *                  No debe ser null.    
  	 * @param parent	Ventana asociado con este cuadro diálogo.
  	 */
  	public DialogoModeloImagen(ModeloImagen modelo,  Shell parent) {
		super(parent);
	    // This replaces the default style and leaves out any modal flag, so the dialog is modeless
	    // and the user can keep using the main window.
	    setShellStyle(SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.RESIZE);
	    // open() returns at once instead of running its own event loop, so callers must not expect
	    // a return code from it.
	    setBlockOnOpen(false);
	    this.modelo = modelo;
	}
  	/**
  	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
  	 */
  	protected Control createDialogArea(Composite parent) {    
  		Composite contenedor = (Composite)super.createDialogArea(parent);
	    contenedor.setLayout(new FillLayout());
	    // The view exists only after the dialog area is built; the focus listener reads it, so it
	    // must not be cleared while the shell is open.
	    this.vista = new VistaImagen(contenedor, SWT.NONE, this.modelo);      	    
	    return contenedor;
	}
  	
  	/**
  	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
  	 */
  	protected void createButtonsForButtonBar(Composite parent) {
		// This is the only button, so buttonPressed only receives the close id.
		createButton(parent, IDialogConstants.CLOSE_ID, 
	    		ComBravatiaCoolimagingVistaImagenNLS.DialogoModeloImagen_buttonCloseName, false);    
	}

  	/**
  	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
  	 */
  	protected void buttonPressed(int buttonId) {
		// Any other id is ignored.
		if (buttonId == IDialogConstants.CLOSE_ID) {	  
			// Cerrar esta vista cuando se presione el botón close.
		    setReturnCode(buttonId);		    
		    close();		    
	    }
	}
  	
  	protected void configureShell(Shell shell) {
    	super.configureShell(shell);
    	shell.addFocusListener(new FocusAdapter() {
    		public void focusGained(FocusEvent e) {
    			vista.setFocus();
    		}
    	});
    	// The window title is the model id, so the model must be non-null before the shell is
    	// created.
    	shell.setText(this.modelo.getID());
  	}
}
