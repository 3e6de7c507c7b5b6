/*
 * Shows a resizable, application-modal dialog where the user configures a characterization run and
 * launches it with a single button. The caller supplies the processor at construction.
 * createDialogArea builds the configuration panel inside a scrolled area, and pressing the button
 * reads the panel's configuration, passes it to the processor's procesar method and closes the
 * dialog. The title image is created in createContents and released when the parent composite is
 * disposed.
 */
package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.ProcesadorPaquetesCaracterizacion;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DialogoConfiguracionProcesadorPaquetesCaracterizacion
		extends TitleAreaDialog
{
	protected PanelConfiguracionProcesadorPaquetesCaracterizacion panelConfiguracion;
	protected ProcesadorPaquetesCaracterizacion procesador;
	/**
	 * The only id handled in buttonPressed, matching the single button that
	 * createButtonsForButtonBar places in the button bar.
	 */
	private static final int ID_BOTON_CARACTERIZAR = 0;
	private static final String LABEL_BOTON_CARACTERIZAR = 
		ComBravatiaCoolimagingVistaCaracterizacionNLS.DialogoConfiguracionProcesadorPaquetesCaracterizacion_buttonName;

	protected DialogoConfiguracionProcesadorPaquetesCaracterizacion(Shell parentShell, ProcesadorPaquetesCaracterizacion procesador)
	{
		super(parentShell);
		// With blocking off, open returns right away instead of waiting for the dialog to close,
		// so callers get no result from open.
		this.setBlockOnOpen(false);
		this.setShellStyle(
                SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.APPLICATION_MODAL | SWT.RESIZE);
		this.procesador = procesador;
	}

	protected Control createContents(Composite parent)
	{
		Control contents = super.createContents(parent);
		this.setTitle(ComBravatiaCoolimagingVistaCaracterizacionNLS.DialogoConfiguracionProcesadorPaquetesCaracterizacion_createContentsName); 
		this.setMessage(ComBravatiaCoolimagingVistaCaracterizacionNLS.DialogoConfiguracionProcesadorPaquetesCaracterizacion_createContentsMessage);
		// The image is created from this descriptor and later destroyed through the same
		// descriptor when the parent is disposed, which ties its lifetime to the dialog's widgets.
		final ImageDescriptor descriptor = getImagen();
		final Image imagen = 
			(Image) descriptor.createResource(Utilidades.getDisplay());
		this.setTitleImage(imagen);
		parent.addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				descriptor.destroyResource(imagen);				
			}			
		});
		return contents;
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		ScrolledComposite global = new ScrolledComposite(composite, 
				SWT.V_SCROLL | SWT.H_SCROLL);
		global.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		panelConfiguracion = new PanelConfiguracionProcesadorPaquetesCaracterizacion(global, SWT.NONE);
		// Expanding both ways with a minimum size equal to the panel's preferred size lets the
		// panel fill the dialog when there is room, and shows scrollbars once the dialog is shrunk
		// below that size.
		global.setExpandHorizontal(true);
		global.setExpandVertical(true);
		global.setContent(panelConfiguracion);
		global.setMinSize(panelConfiguracion.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent)
	{
		// The final false means this button is not the dialog's default button.
		this.createButton(parent, ID_BOTON_CARACTERIZAR, 
				LABEL_BOTON_CARACTERIZAR, false);
	}

	protected void buttonPressed(int buttonId)
	{
		switch (buttonId)
		{
		case ID_BOTON_CARACTERIZAR:
			// The configuration is read before close, because closing disposes the panel it comes
			// from.
			procesador.procesar(panelConfiguracion.getConfiguracion());
			this.close();
			break;		
		}
	}

	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		shell.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.DialogoConfiguracionProcesadorPaquetesCaracterizacion_dialogTitle);
	}

	private ImageDescriptor getImagen()
	{
		return AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.bravatia.coolimaging", //$NON-NLS-1$
				RutasIconos.caracterizacionImagenesDialogo);
	}



}
