package com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ProcesadorPaquetesTratamiento;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;

import org.eclipse.jface.dialogs.IMessageProvider;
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

/**
 * Es un dialogo con un panel para configurar un procesador de paquetes para tratamiento.
 * 
 * 
 */
public class DialogoConfiguracionProcesadorPaquetesTratamiento extends
		TitleAreaDialog {

	protected PanelConfiguracionProcesadorPaquetesTratamiento panelConfiguracion;
	protected ProcesadorPaquetesTratamiento procesador;

	// - ayudantes mensajes de texto
	private static final int ID_BOTON_PROCESAR = 0;
	/**
	 * Read once when this class loads; loading the NLS class first fills the field, so the label
	 * is the translated text.
	 */
	private static final String LABEL_BOTON_PROCESAR = ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.DialogoConfiguracionProcesadorPaquetesTratamiento_buttonName;

	/**
     * Constructor de DialogoConfiguracionProcesadorPaquetesTratamiento. 
     * 
     * @param parentShell Shell padre del dialogo.
     * @param procesador  Procesador de paquetes para tratamiento que se esta configurando.
     */
	protected DialogoConfiguracionProcesadorPaquetesTratamiento (
			Shell parentShell, ProcesadorPaquetesTratamiento procesador) {
		super(parentShell);
		// A null processor is rejected here, so buttonPressed can use it without checking.
		if (procesador == null)
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.DialogoConfiguracionProcesadorPaquetesTratamiento_illegalArgumentException);
		// open() returns at once instead of waiting for the dialog to close. No result is read
		// from open(); the work is started from buttonPressed.
		this.setBlockOnOpen(false);
		// - el dialogo se hace redimensionable
		this.setShellStyle(SWT.PRIMARY_MODAL | SWT.MAX | SWT.MIN | SWT.CLOSE | SWT.RESIZE);
		this.procesador = procesador;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(final Composite parent) {
		Control contents = super.createContents(parent);
		// - titulos especificos
		this.setTitle(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.DialogoConfiguracionProcesadorPaquetesTratamiento_createContentsTitle);
		this.setMessage(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.DialogoConfiguracionProcesadorPaquetesTratamiento_createContentsMessage,
				IMessageProvider.NONE);

		// - ayudantes icono
		final ImageDescriptor descriptor = this.getImagen();
		// An Image holds native resources that garbage collection does not free. It must be
		// released through the same descriptor that created it, which the dispose listener below
		// does.
		final Image imagen = (Image)descriptor.createResource(Utilidades.getDisplay());
		// - coloco el icono del titulo
		this.setTitleImage(imagen);
		// - lo elimino cuando se destruye
		parent.addDisposeListener(new DisposeListener() {
            
			/**
			 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
			 */
            public void widgetDisposed(DisposeEvent e) {
            	descriptor.destroyResource(imagen);
            }
        });

		return contents;
	}

	/**
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// - formo el compuesto principal scrollado para que se puedan evitar problemas de diseño
		// cuando la ventana se redimensiona
		ScrolledComposite composicionPrincipal = new ScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL);
		composicionPrincipal.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		//- formo el panel de configuracion del procesador de paquetes para el tratamiento
		this.panelConfiguracion = new PanelConfiguracionProcesadorPaquetesTratamiento(composicionPrincipal, SWT.NONE);
		// - hago que se pueda scrollar tambien horizontalmente para saber donde puedo expandir todo con el panel scrollado
		composicionPrincipal.setExpandHorizontal(true);
		composicionPrincipal.setExpandVertical(true);
		// - le pongo lo anterior dentro
		composicionPrincipal.setContent(this.panelConfiguracion);
		// Scroll bars appear only when the window is smaller than the panel's preferred size.
		// Without this minimum the panel would be squeezed instead of scrolled.
		composicionPrincipal.setMinSize(this.panelConfiguracion.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		return composite;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Only this button exists, with no OK or Cancel. Id 0 has the same value JFace uses for
		// OK, but buttonPressed is overridden without calling super, so okPressed never runs.
		this.createButton(parent, ID_BOTON_PROCESAR, LABEL_BOTON_PROCESAR,
				false);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// - debo o no mantener el dialogo creado mientras se va haciendo el tratamiento
		if (buttonId == ID_BOTON_PROCESAR) {
			// The configuration must be read before close(), because closing disposes the panel's
			// widgets. Processing runs before the dialog closes.
			this.procesador.procesar(this.panelConfiguracion
					.getConfiguracion());
			this.close();
		}
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.DialogoConfiguracionProcesadorPaquetesTratamiento_configureShellText);
	}

	/**
	 * Devuelve el descriptor de imagen del icono a usar para este dialogo.
	 * 
	 * @return El descriptor del icono para el dialogo.
	 */
	private ImageDescriptor getImagen() {
		ImageDescriptor imagenDescriptor = AbstractUIPlugin
				.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.cadenaOperacionesDialogo);
		return imagenDescriptor;
	}

}
