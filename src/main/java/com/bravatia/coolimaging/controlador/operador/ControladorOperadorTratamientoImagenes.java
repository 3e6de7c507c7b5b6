package com.bravatia.coolimaging.controlador.operador;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ElementoCadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.vista.operador.PanelOperadorTratamientoImagenes;
import com.bravatia.coolimaging.vista.operador.VistaOperadorTratamientoImagenes;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.util.Vector;

import javax.media.jai.ROI;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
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

/**
 * Controlador del operador que se encarga de validar los datos de entrada, ejecutar el PipeLine correspondiente y mostrar los resultados.
 * Se inicializa con un operador de aplicación del que tiene todos los datos imprescindibles para el funcionamiento.
 */
public class ControladorOperadorTratamientoImagenes 
{
	/**
	 * La vista de muestra los mensajes de error.
	 * Contiene los componentes visuales mediante los cuales se pueden establecen los valores d entrada.
	 */
	protected PanelOperadorTratamientoImagenes panelOperadorControlador;
	
	/**
	 * El operador de aplicación. Contiene todos los parámetros necesarios para el funcionamiento del operador.
	 */
	protected IOperadorAplicacion operadorBase;
	
	/**
	 * Crea el interfaz del operador o lo muestra en un diálogo.
	 * 
	 * @param operador el operador de aplicación
	 * @param modoDialogo indicador para mostrar el operador en un diálogo
	 * 
	 * @exception IllegalArgumentException si el operador de aplicación es null o si no es un operador de tratamiento de imágenes
	 */
	public ControladorOperadorTratamientoImagenes(IOperadorAplicacion operador, boolean modoDialogo)
	{
		super();
		
		if (operador==null)
		{
			throw new IllegalArgumentException(ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_illegalArgumentException_1);
		}
		
		if (!operador.getTipoOperacion().equals(IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN))
		{
			throw new IllegalArgumentException(ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_illegalArgumentException_2);  
		}
		
		this.operadorBase=operador;
		
		// If the view that hosts the operator panels is not open, no panel is built and nothing is
		// registered with GestorOperadores.
		if (!modoDialogo)
		{
			// comprobar que se ha abierto la vista que aloja el panel de las operaciones
			
			// obtener el puntero a la vista
			VistaOperadorTratamientoImagenes vistaOperadorTratamientoImagenes=Utilidades.getVistaOperadorTratamientoImagenes();
			if (vistaOperadorTratamientoImagenes!=null)
			{
				// obtener el scrolledComposite de la vista
				ScrolledComposite parent=vistaOperadorTratamientoImagenes.getPanelContenido();
				
				// crear un panel con este componente como padre
				panelOperadorControlador = new PanelOperadorTratamientoImagenes(this,parent,SWT.NONE);
				
				// asignar el panel al ScrolledComposite
				parent.setExpandHorizontal(true);
				parent.setContent(panelOperadorControlador);
				// The panel stretches to the view's width but never shrinks below its preferred
				// width. Below that width the view scrolls horizontally.
				parent.setMinWidth(panelOperadorControlador.computeSize(SWT.DEFAULT,SWT.DEFAULT).x);
				// Registering the sized panel lets GestorOperadores show this same panel again the
				// next time this operator class is activated, instead of building a new one.
				panelOperadorControlador.pack();
				
				// registrar el operador en el gestor
				GestorOperadores.getInstancia().registrarOperadorTratamientoImagenes(this.operadorBase,panelOperadorControlador);
				
			}
		}
		else
		{
			// The dialog does not block on open, so the constructor returns at once. In this mode
			// panelOperadorControlador is set by the dialog's createDialogArea.
			new DialogoPanelOperador(Utilidades.getVentanaPrincipal().getShell(),this).open();
		}
	}
	
	/**
	 * Devuelve el operador asociado al controlador.
	 * @return el operador de aplicación
	 */
	public IOperadorAplicacion getIOperadorAplicacion()
	{
		return this.operadorBase;
	}
	
	/**
	 * Ejecuta la operación si la validación de datos de entrada ha sido satisfactoria.
	 */
	public void operar()
	{
		StringBuffer mensajesError=new StringBuffer();// acumular todos los errores de validación
				
		// validar datos de entrada
		if (!panelOperadorControlador.validar(mensajesError))
		{
			DialogosPredefinidos.dialogoError(
				ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_dialogErrorInputDataValidation,
				mensajesError.toString());
			
			return;
		}
		
		// obtener el objeto que acumulará todos los parámetros (los específicos, los tipo IParametroImagen y los tipo IParametroROIs en su caso)
		ConjuntoParametroOperador parametros=new ConjuntoParametroOperador();
		panelOperadorControlador.getParametros(parametros);
		
		// crear el IparametroROIs
		ParametroROIs parametroROIs=new ParametroROIs();
		// Each pair holds a parameter id (first) and an image name (second). The ROI of that image
		// model is stored under the parameter id, and a null ROI leaves no entry. The whole set is
		// then added as a ParametroOperador with id 0.
		Vector<Pair<Integer,String>> imagenesSeleccionadas=panelOperadorControlador.getNombresImagenesSeleccionadas();
		for (int i=0; i<imagenesSeleccionadas.size(); i++)
		{
			parametroROIs.insertarROI(
				imagenesSeleccionadas.get(i).getFirst(),
				ControladorImagenes.getInstancia().getModeloImagen(imagenesSeleccionadas.get(i).getSecond()).getROI());
		}
		
		// añadirlo al conjunto de parametros
		parametros.insertarParametro(new ParametroOperador(IOperadorAplicacion.ID_PARAMETRO_ROI,parametroROIs));
		
		// ejecutar la operación en modo asíncrono 
		try
		{
			// clonar el operador en el que se ejecutará la operación
			final IOperadorAplicacion clonOperador=(IOperadorAplicacion)operadorBase.getClass().newInstance(); 
			
			// añadir los parámetros al clon
			clonOperador.insertarParametros(parametros);
			
			// guardar el estado de crear una nueva imagen
			final boolean crearNuevaImagenF=panelOperadorControlador.crearNuevaImagenActivo();
			
			// modelo de imagen activo al iniciar la operación
			final ModeloImagen imagenActiva=ControladorImagenes.getInstancia().getModeloImagenActivo();
			
			// ejecutar la operación en modo asíncrono
			Job job = new Job(clonOperador.getInfoOperador().getNombre())
			{
				// This runs on a job worker thread. The job works on a fresh instance of the
				// operator class, so operadorBase never holds run parameters and each run has its
				// own. The checkbox state was read into crearNuevaImagenF before scheduling, and
				// image models are only touched through asyncExec on the UI thread.
				@Override
				protected IStatus run(IProgressMonitor monitor) 
				{
					// The amount of work is not known, so progress is indeterminate.
					monitor.beginTask(clonOperador.getInfoOperador().getNombre(), IProgressMonitor.UNKNOWN);
					
					try
					{
						// crear el PipeLine (todo los procesos son Imagen en memoria)
						final Imagen imagenResultado=(Imagen)clonOperador.operar();
						// The result is loaded here, inside the job, before cancellation is
						// checked and before it is handed to the UI thread.
						imagenResultado.forzarCarga();
						
						// si no se ha cancelado asignar al modelo de imagen resultante
						if (!monitor.isCanceled())
						{
							// A cancelled job discards the result. With crearNuevaImagenF set, the
							// result becomes a new image model; otherwise it replaces the image of
							// the model that was active when the operation was started.
							if (crearNuevaImagenF)
							{
								// crear el modelo de imagen
								final ModeloImagen modeloImagenResultado;
								
								// el nombre instancia se obtiene con la utilidad
								modeloImagenResultado=new ModeloImagen(imagenResultado,
																	   100,
																	   Utilidades.getNombreSiguienteImagenResultado(),
																	   true,
																	   false);
								// si la operación sólo tiene una imagen de salida comprobar por si tiene una roi asociada
								if (clonOperador.getInfoOperador().getInfoImagenes().getNumElementos()==1)
								{
									// The input ROI is carried over only when getInfoImagenes has
									// exactly one entry and the ROI's bounds lie inside the result
									// image. The ROI is looked up by that entry's parameter id;
									// otherwise the result gets no ROI.
									ROI roiImagenResultado=parametroROIs.getROI(clonOperador.getInfoOperador().getInfoImagenes().getInformacionImagen(0).getIdParametro());
									if (roiImagenResultado!=null)
									{
										if (modeloImagenResultado.getImagen().getBounds().contains(roiImagenResultado.getBounds2D()))
										{
											modeloImagenResultado.setROI(roiImagenResultado);
										}
									}
									
								}
								 
								
								// crear en el panel de imágenes un nuevo panel con la nueva imagen resultado
								Utilidades.getDisplay().asyncExec(new Runnable() 
								{
									public void run()
									{
										// Runs later on the UI thread, possibly after the job has
										// already finished.
										ControladorImagenes.getInstancia().insertarModeloImagen(modeloImagenResultado);
									}
								});
							}
							else
							{
								// obtener el panel de imagen activo y referescar su contenido con la imagen resultado
								Utilidades.getDisplay().asyncExec(new Runnable() 
								{
									public void run()
									{
										// The target is the model that was active when the
										// operation was started.
										if (imagenActiva==null)
										{
											return;
										}
										imagenActiva.setImagen(imagenResultado);
										
										// si la operación sólo tiene una imagen de salida comprobar por si tiene una roi asociada
										if (clonOperador.getInfoOperador().getInfoImagenes().getNumElementos()==1)
										{
											ROI roiImagenResultado=parametroROIs.getROI(clonOperador.getInfoOperador().getInfoImagenes().getInformacionImagen(0).getIdParametro());
											if (roiImagenResultado!=null)
											{
												if (imagenActiva.getImagen().getBounds().contains(roiImagenResultado.getBounds2D()))
												{
													imagenActiva.setROI(roiImagenResultado);
												}
											}
										}
										// marcar el modelo de imagen activo como modificado
										imagenActiva.setImagenSucia(true);
										
									}
								});
								
							}
						}
					}
					catch(final Exception e)
					{
						// Errors are shown in a dialog on the UI thread. The job still returns
						// OK_STATUS, so the job framework records no failure.
						Utilidades.getDisplay().asyncExec(new Runnable() 
						{
							public void run()
							{
								DialogosPredefinidos.dialogoExcepcion(
									ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_dialogErrorOperationTitle,
									ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_dialogErrorOperationMessage,
									e);
							}
						});
					}
					// Reached on both the success and the error path.
					monitor.done();
					
					return Status.OK_STATUS;
				}
			};
			// A user job, so the platform shows its progress to the user.
			job.setUser(true);
			job.schedule();
		}
		catch(Exception e)
		{
			// Reached when the operator class cannot be instantiated or the parameters cannot be
			// inserted. In that case no job is scheduled.
			DialogosPredefinidos.dialogoExcepcion(
					ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_dialogErrorOperationApplyTitle,
					ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_dialogErrorOperationApplyMessage,
					e); 
		}
	}
	
	/**
	 * Inserta la operación en las cadena de operaciones destino seleccionadas.
	 */
	public void insertar()
	{
		StringBuffer mensajesError=new StringBuffer();// acumular todos los errores de validación
			
		// validar datos de entrada
		if (!panelOperadorControlador.validarParametrosFundamentales(mensajesError))
		{
			DialogosPredefinidos.dialogoError(
				ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_dialogErrorDataValidationTitle,
				mensajesError.toString());
			
			return;
		}

		// obtener la referencia a las cadenas de operaciones
		Vector<CadenaOperacionesTratamiento> cadenasDestino=panelOperadorControlador.getCadenasOperacionesDestino();
		
		// por cada cadena destino crear un nuevo operador
		for (int i=0; i<cadenasDestino.size(); i++)
		{
			// obtener un conjunto de parámetros
			ConjuntoParametroOperador parametrosFundamentales=new ConjuntoParametroOperador();
			// A new parameter set for each chain, so no two chain elements share one.
			panelOperadorControlador.getParametrosFundamentales(parametrosFundamentales);
			
			IOperadorAplicacion clon;
			try
			{
				// clonar el operador en el que se ejecutará la operación
				clon=(IOperadorAplicacion)operadorBase.getClass().newInstance();
				// añadir los elementos al pipeline de la cadena 		
				try
				{
					ElementoCadenaOperacionesTratamiento elementoCadena=new ElementoCadenaOperacionesTratamiento(clon,parametrosFundamentales);
					cadenasDestino.get(i).insertarElemento(elementoCadena);
					
				}
				catch(IllegalArgumentException e)
				{
					// An element rejected by a chain ends the loop: chains after it get nothing,
					// and chains before it keep the element already inserted.
					DialogosPredefinidos.dialogoError(
							ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_dialogErrorOperationInsertTitle_1,
							ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_dialogErrorOperationInsertMessage_1); 
					return;
				}
				
			}
			catch(Exception e)
			{
				// Any other failure is reported, and the loop goes on with the next chain.
				DialogosPredefinidos.dialogoExcepcion(
					ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_dialogErrorOperationInsertTitle_2,
					ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_dialogErrorOperationInsertMessage_2,
					e); 
			}
		}
	}
	
	
	/**
	 * Dialogo que muestra los parámetros del operador de aplicación antes de comenzar la operación.
	 *
	 */
	private class DialogoPanelOperador extends TitleAreaDialog
	{
		/**
		 * Parámetros que recibe el usuario para ejecutar la operación.
		 */
		protected PanelOperadorTratamientoImagenes panelOperador;
		
		/**
		 * Refencia al controlador del operador.
		 */
		protected ControladorOperadorTratamientoImagenes controladorOperador;
		
		/**
		 * Crea el panel de la operación no modal.
		 * 
		 * @param shell <i>shell</i> del diálogo
		 * @param controlador controlador del dialo
		 */
		public DialogoPanelOperador(Shell shell, ControladorOperadorTratamientoImagenes controlador) 
		{
		    super(shell);
		    // open() returns at once, and the modeless style keeps the main window usable while
		    // the dialog is open.
		    this.setBlockOnOpen(false);
		    controladorOperador=controlador;
		    this.setShellStyle(SWT.MODELESS|SWT.MAX|SWT.MIN|SWT.CLOSE|SWT.RESIZE);
		}

		
		public PanelOperadorTratamientoImagenes getPanelOperador()
		{
			return panelOperador;
		}

		@Override
		protected Control createContents(Composite parent) 
		{
		    Control contents = super.createContents(parent);		 
		    setTitle(ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_createControlTitle);		    
		    setMessage(ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_createControlMessage);
		    
		    // obtener el descriptor de la imagen
		    final ImageDescriptor descriptor = getImagen();
		    
		    // obtener la imagen
		    final Image imagen = (Image)descriptor.createResource(Utilidades.getDisplay());
		 
		    // ponerla como título del dialogo
		    setTitleImage(imagen);
		    
		    // insertar el dispose listener
		    parent.addDisposeListener(new DisposeListener(){
		        public void widgetDisposed(DisposeEvent e) {
		            // The title image is an SWT resource created from the descriptor. It is
		            // released when the dialog contents are disposed.
		            descriptor.destroyResource(imagen);
		        }
		    });
		    return contents;
		}
		
		@Override
		protected Control createDialogArea(Composite parent) 
		{
			Composite composite = (Composite)super.createDialogArea(parent);
			
			// crear el scrolledComposite global
			ScrolledComposite global = new ScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL);
			GridData gridData = new GridData(SWT.FILL,SWT.FILL,true,true);
			global.setLayoutData(gridData);
			
			// insertar el panel operador en el scrolledComposite
			panelOperador=new PanelOperadorTratamientoImagenes(controladorOperador, global, SWT.NULL);
			
			// hacer que el panel de operador se quede en un tamaño reducido y vaya incremetándose con el shell
			global.setExpandHorizontal(true);
			global.setExpandVertical(true);

			// asignar el panel al scrolledComposite
			global.setContent(panelOperador);
		    // The panel fills the dialog, and scroll bars appear only when the dialog is smaller
		    // than the panel's preferred size.
		    global.setMinSize(panelOperador.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		    

			// asignarlo al proveedor de contenido 
			controladorOperador.panelOperadorControlador=panelOperador;

			// From here on, operar and insertar use the dialog's panel.
			return composite;
		}
		
		@Override
		protected void configureShell(Shell shell)
		{
			super.configureShell(shell);
			shell.setText(operadorBase.getInfoOperador().getNombre());
			
			final ImageDescriptor descriptor = org.eclipse.ui.plugin.AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.operacionTratamiento);
		    Image icono = (Image)descriptor.createResource(Utilidades.getDisplay());
		    shell.setImage(icono); 
			shell.addDisposeListener(new DisposeListener()
			{
				public void widgetDisposed(DisposeEvent e)
				{
					// The shell icon is released together with the shell.
					descriptor.destroyResource(icono);
				}
			});
		}
		
		/**
		 * Only a Close button is created, replacing the default OK and Cancel buttons.
		 */
		@Override
		protected void createButtonsForButtonBar(Composite parent)
		{
			// crear el boton de cerrar el diálogo
			createButton(parent,
						 IDialogConstants.CLOSE_ID,
						 ComBravatiaCoolimagingControladorOperadorNLS.ControladorOperadorTratamientoImagenes_buttonCloseName, 
						 false);
		}
		
		/*
		 *  (non-Javadoc)
		 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
		 */
		protected void buttonPressed(int buttonId) 
		{
			// Every button closes the dialog, with its own id as the return code.
			setReturnCode(buttonId);
			close();
		}
		
		private ImageDescriptor getImagen()
		{
		    return org.eclipse.ui.plugin.AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.operacionTratamientoDialogo);
		}
	}
}
