package com.bravatia.coolimaging.controlador.operador;

import com.bravatia.coolimaging.controlador.caracterizacion.ControladorInformesCaracterizacion;
import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorMC;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MC;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.vista.operador.PanelOperadorCaracterizacionImagenes;
import com.bravatia.coolimaging.vista.operador.VistaOperadorCaracterizacionImagenes;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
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
 * Controlador de un operador de caracterización de imágenes. El panel del operador se muestra
 * en la vista de operadores de caracterización o bien en un diálogo propio.
 *
 */
public class ControladorOperadorCaracterizacionImagenes 
{
	/**
	 * Panel del operador, situado en la vista de operadores de caracterización o en el diálogo.
	 * @see PanelOperadorCaracterizacionImagenes
	 */
	protected PanelOperadorCaracterizacionImagenes panelOperadorControlador;
	/**
	 * This is a template only and is never run itself. operar and insertar create a new instance
	 * of its class each time.
	 */
	protected IOperadorAplicacion operadorBase;
	
	/**
	 * Constructor del controlador.
	 * @param operador
	 * @param modoDialogo
	 */
	public ControladorOperadorCaracterizacionImagenes(
			IOperadorAplicacion operador, boolean modoDialogo)
	{
		// Comprobaciones de argumentos no vàlidos.
		if (operador==null) {
			// A null operator is rejected before anything else uses it.
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_illegalArgumentException_1); 
		}
		// Only characterization operators are accepted. getTipoOperacion() must not return null,
		// since equals is called on its result.
		if (!operador.getTipoOperacion().equals(
				IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN)) {
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_illegalArgumentException_2);
		}
		
		// Referencia al operador base
		this.operadorBase = operador;
		
		// Según el caso (ver descripción anterior)
		if (!modoDialogo)   
		{
			// If the view is not available, no panel is built or registered, and
			// panelOperadorControlador stays null.
			VistaOperadorCaracterizacionImagenes vistaOperadorCaracterizacionImagenes = 
				Utilidades.getVistaOperadorCaracterizacionImagenes();
			
			if (vistaOperadorCaracterizacionImagenes != null) {
				// Obtenemos el contenedor
				ScrolledComposite parent = vistaOperadorCaracterizacionImagenes.getPanelContenido();
				
				// Panel de operador
				this.panelOperadorControlador = 
					new PanelOperadorCaracterizacionImagenes(this, parent, SWT.NONE);
				
				// Se configura el scroll
				parent.setExpandHorizontal(true);
				parent.setContent(panelOperadorControlador);        

				// Obtenemos el tamaño mínimo del contenido del panel
				int  minWidth = panelOperadorControlador.computeSize (SWT.DEFAULT, SWT.DEFAULT).x;
				// The minimum width takes effect because horizontal expansion is on. Below that
				// width the composite scrolls instead of squeezing the panel.
				parent.setMinWidth(minWidth);		

				// Empaquetamos
				panelOperadorControlador.pack();
				
				// Se registra el operador y su panel en el gestor de operadores
				GestorOperadores.getInstancia().registrarOperadorCaracterizacionImagenes(operadorBase,
					panelOperadorControlador);				
			}
		}
		else {
			// Dialogo y propiedades
			DialogoPanelOperador dialogo = new DialogoPanelOperador(
				Utilidades.getVentanaPrincipal().getShell(), this);
			// open() returns at once because the dialog disables blocking. The shell and
			// createDialogArea are still built inside open(), so the panel field is set by the
			// time the constructor ends.
			dialogo.open();
		}
	}
	
	/**
	 * @return el IOperadorAplicacion que controla el controlador de operador.
	 */
	public IOperadorAplicacion getIOperadorAplicacion() {
		return operadorBase;
	}
	
	/**
	 * Método que aplica el operador a la imagen seleccionada.
	 */
	public void operar()
	{
		// Validamos parámetros
		StringBuffer mensajesError = new StringBuffer(); 
		// On a validation failure the messages are shown and nothing is run.
		if (!panelOperadorControlador.validar(mensajesError)) {
			DialogosPredefinidos.dialogoError(
					"Error de validaci\u00f3n de datos",
					mensajesError.toString());
			return;
		}
		
		// Definimos parâmetros del operador base
		ConjuntoParametroOperador parametros = new ConjuntoParametroOperador();

		// Parámetros específicos del panel
		panelOperadorControlador.getParametros(parametros);
		
		// Parámetros con la ROI correspondiente (parametrosROI)
		ParametroROIs parametroROIs = new ParametroROIs();
		// The first element is both the key of the ROI and, later, the parameter dropped from the
		// fundamental set. The second is the alias of the image, which must be registered in
		// ControladorImagenes.
		Pair<Integer,String> imagenSeleccionada = panelOperadorControlador.getNombresImagenSeleccionada();
		parametroROIs.insertarROI(imagenSeleccionada.getFirst().intValue(), 
				ControladorImagenes.getInstancia().getModeloImagen(imagenSeleccionada.getSecond()).getROI());
		
		// The ROIs are inserted under parameter index 0.
		parametros.insertarParametro(new ParametroOperador(IOperadorAplicacion.ID_PARAMETRO_ROI, parametroROIs));
		
		// Operamos
		try {      
            
			// Se clona el operador elegido
			final IOperadorAplicacion clonOperador = 
					(IOperadorAplicacion)operadorBase.getClass().newInstance(); 
			// Insertamos parámetros
			clonOperador.insertarParametros(parametros);
			
			// Se ejecuta en un thread independiente
			Job job= new Job( clonOperador.getInfoOperador().getNombre()) 
			{  
				// Runs on a worker thread, so every UI action below goes through asyncExec.
				protected IStatus run ( IProgressMonitor monitor) 
				{
					// -1 is IProgressMonitor.UNKNOWN, which gives an indeterminate progress bar.
					monitor.beginTask( clonOperador.getInfoOperador().getNombre(), -1);
					
					// Failures are reported through a dialog and the job still returns OK_STATUS,
					// so the Jobs framework reports no error of its own.
					try {	
						// Caracterización
						final MC medidaResultado = (MC)clonOperador.operar();
						// The result must be an MC; any other type raises ClassCastException,
						// which lands in the catch below. An unnamed measure takes the operator's
						// name.
						if (medidaResultado.getNombre() == null) {
							medidaResultado.setNombre(clonOperador.getInfoOperador().getNombre());
						}

						// Si no ha cancelado
						if (! monitor.isCanceled()) 
						{
							// Cancellation is checked only after operar() returns. A cancelled run
							// still does all the work and just produces no report.
							final InformeCaracterizacion informe =
								new InformeCaracterizacion(Utilidades.getNombreSiguienteInformeCaracterizacion());

							// Se especifica que no es informe resumible
							informe.setInformeResumible(false);

							// Se eliminan parâmetros no fundamentales
							ConjuntoParametroOperador parametrosFundamentales = new ConjuntoParametroOperador();
							// The fundamental set starts from every parameter, then drops the one
							// keyed by the selected image's index.
							parametrosFundamentales.sumarConjuntos(parametros);
							parametrosFundamentales.eliminarParametro((Integer)imagenSeleccionada.getFirst()); 

							// Se registra la medida en el informe
							informe.registrarMC(medidaResultado, imagenSeleccionada.getSecond(),
									ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_vectorName,
									operadorBase.getClass().getCanonicalName(),
									parametrosFundamentales);
							
							// Bajo hilo grâfico
							Utilidades.getDisplay().asyncExec(new Runnable() {
								public void run() {
									// The report is inserted on the UI thread, possibly after this
									// job has finished.
									ControladorInformesCaracterizacion.getInstancia().insertarInformeCaracterizacion(informe);
								}
							});
						}
					}

					catch (final Exception e) {
						// The dialog is opened on the UI thread, since this code runs on the job
						// thread.
						Utilidades.getDisplay().asyncExec(new Runnable() {
							public void run() {
								DialogosPredefinidos.dialogoExcepcion(
										ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_dialogErrorCharacterizingTitle,
										ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_dialogErrorCharacterizingMessage,
										e);
							}
						});
					}
					// Reached both after success and after a caught exception.
					monitor.done();
					return Status.OK_STATUS;
				}
			};

			// Marks the job as user-initiated, so the platform may show its progress to the user.
			job.setUser(true);
			job.schedule();

		}
		catch(Exception e) {
			// Reached when the operator class cannot be instantiated through a no-argument
			// constructor, or when preparing the job fails. Errors inside the job go to its own
			// catch.
			DialogosPredefinidos.dialogoExcepcion(
					ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_dialogErrorOperationApplyTitle,
					ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_dialogErrorOperationApplyMessage,
					e);
		}
	}
	

	/**
	 * Método que inserta un generador MC del operador en cada generador VC destino seleccionado. 
	 */
	public void insertar() 
	{
		// Validar
		StringBuffer mensajesError = new StringBuffer(); 
		// Only the fundamental parameters are validated here; no image selection is involved.
		if (!panelOperadorControlador.validarParametrosFundamentales(mensajesError)) {
			DialogosPredefinidos.dialogoError(
					ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_dialogErrorDataValidationTitle, 
					mensajesError.toString());
			return;
		}
		
		// Se obtienen los generadores destino sobre los que aplicar el operador
		Vector<GeneradorVC> generadoresDestino = panelOperadorControlador.getGeneradoresVCDestino();

		// Each destination gets its own operator instance and its own parameter set, so the
		// generators share no state. An empty selection inserts nothing.
		for (int i=0; i<generadoresDestino.size(); i++)
		{
			// A failure for one destination does not stop the loop; the remaining destinations are
			// still processed.
			try {
				// Se clona el operador base
				IOperadorAplicacion clon = 
					(IOperadorAplicacion) operadorBase.getClass().newInstance();
				// Definimos parámetros
				ConjuntoParametroOperador parametrosFundamentales = new ConjuntoParametroOperador();
				panelOperadorControlador.getParametrosFundamentales(parametrosFundamentales);
				
				// Generador de medida de calidad del operador
				GeneradorMC generadorMC = new GeneradorMC(clon, parametrosFundamentales);
				
				// Se registra el generador de medida de calidad en el generador destino
				generadoresDestino.get(i).insertarElemento(generadorMC);
			}
			catch(Exception e) {
				DialogosPredefinidos.dialogoExcepcion(
						ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_dialogErrorOperationApplyTitle,
						ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_dialogErrorOperationApplyMessage,
						e);

			} 
		} 		
	}
	
	/**
	 * Diálogo que contiene el panel de operador de caracterización de imágenes.
	 *
	 */
	private class DialogoPanelOperador extends TitleAreaDialog 
	{
		/**
		 * Set in createDialogArea; it is null until the dialog contents have been created.
		 */
		protected PanelOperadorCaracterizacionImagenes panelOperador;
		protected ControladorOperadorCaracterizacionImagenes controladorOperador;
		
		/**
		 * @param shell
		 */
		public DialogoPanelOperador(Shell shell, ControladorOperadorCaracterizacionImagenes controladorPanelOperador) {
			super(shell);
			
			// open() no espera a que se cierre el diálogo
	        setBlockOnOpen(false);
	        
			this.controladorOperador = controladorPanelOperador;
			
			// Pueden redimensionarse el diálogo
			setShellStyle(
					SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.RESIZE);
		}
		
		public PanelOperadorCaracterizacionImagenes getPanelOperador() {
			return panelOperador;
		}
		
        /* (non-Javadoc)
         * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
         */
        protected Control createContents(Composite parent) 
        {
            // Construir los controles del diàlogo
            Control contents = super.createContents(parent);

            // Título y mensaje
            setTitle(ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_createContentsTitle);
            // Title and message are set after super.createContents because the title-area controls
            // are built there.
            setMessage(ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_createContentsMessage,
                    IMessageProvider.NONE);

            // Imagen
            final ImageDescriptor descriptor = getImagen();
            // This image belongs to the dialog. It is destroyed when the parent is disposed, so
            // each opening creates and frees one image.
            final Image imagen = (Image) descriptor
                    .createResource(Utilidades.getDisplay());
            setTitleImage(imagen);
            
            // Liberación del icono una vez cerrado el shell
            parent.addDisposeListener(new DisposeListener() {
                public void widgetDisposed(DisposeEvent e) {
                    descriptor.destroyResource(imagen);
                }
            });

            return contents;
        }


        /*      
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
		 * .Composite)

                 
		 */	
		protected Control createDialogArea(Composite parent) 
		{
			// JFace gives the dialog area a GridLayout, which is why GridData is used below.
			Composite composite = (Composite)super.createDialogArea(parent);
			
			// Composite global con el Scroll
			ScrolledComposite global = new ScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL);
			// Filling and grabbing in both directions lets the scroll area grow with the resizable
			// shell.
			global.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			
			// Panel de operador
			panelOperador = new PanelOperadorCaracterizacionImagenes(this.controladorOperador, global, SWT.NONE);
			global.setExpandHorizontal(true);
			global.setExpandVertical(true);
			global.setContent(panelOperador);        
			// With both expansions on and the minimum set to the panel's preferred size,
			// scrollbars appear only when the shell is smaller than the panel.
			global.setMinSize(panelOperador.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			
			// Guardar referencia al panel operador
			panelOperadorControlador = panelOperador;
			
			// The outer controller's panel field already points to this panel, so operar and
			// insertar work in dialog mode.
			return composite;
		}
		
        /** 
         * Propiedades del diálogo.
         * @param shell
         */
	
		protected void configureShell(Shell shell) 
		{
			// The default shell setup runs first; the title and icon below then override it.
			super.configureShell(shell);
			
			// Título
			shell.setText(operadorBase.getInfoOperador().getNombre());
			
			// Imagen de la ventana de diálogo
			String rutaImagenShell = RutasIconos.operacionCaracterizacion;
			// The icon path is resolved inside the bundle with this plugin ID.
			final ImageDescriptor descriptor = AbstractUIPlugin
			.imageDescriptorFromPlugin("com.bravatia.coolimaging", rutaImagenShell);
			Image icono = (Image) descriptor.createResource(Utilidades.getDisplay());
			shell.setImage(icono);
			
            // Se borra el icono una vez cerrado el shell
            shell.addDisposeListener(new DisposeListener() {
                public void widgetDisposed(DisposeEvent e) {
                    // The shell icon is freed together with the shell, so it is not held after the
                    // dialog closes.
                    descriptor.destroyResource(icono);
                }
            });		       	
		}
		
		
		/* (non-Javadoc)
         * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
         */
        protected void createButtonsForButtonBar(Composite parent) 
        {	   
			// add buttons
			createButton(parent, IDialogConstants.CLOSE_ID, 
					ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorCaracterizacionImagenes_buttonCloseName, false);
		}
        
        /**
         * Every button, including the only one (Close), just records its ID and closes the dialog;
         * nothing else is done on close.
         */
        protected void buttonPressed(int buttonId) 
        {	   
			setReturnCode(buttonId);
			close();
		}
        
        /**
         * This is the title-area image, which uses a different icon path from the shell icon.
         */
        private ImageDescriptor getImagen() {
            return AbstractUIPlugin.imageDescriptorFromPlugin(
            		"com.bravatia.coolimaging", RutasIconos.operacionCaracterizacionDialogo);
        }

	}	
}
