/*
 * Builds an SWT workspace for picking volumetric-characteristic generators and the image packages
 * or single images they are applied to. A StackLayout holds two panels, both created up front, and
 * the operating mode decides which one is on top. Each panel shows the global generator set (and,
 * in package mode, the global package set) on the left. Buttons there edit the global set or copy
 * the current selection into containers the panel owns on the right, which have their own delete
 * buttons. The outer getters hand those containers to callers, and only the generator getter
 * depends on the current mode.
 */
package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.acciones.AccionCrearGeneradorVCVacio;
import com.bravatia.coolimaging.modelo.caracterizacion.ConjuntoGeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GestorGeneradoresVC;
import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.GestorPaquetesImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.vista.paqueteImagenes.VistaConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.vista.paqueteImagenes.VistaCoordinadaPaqueteImagenes;
import com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaqueteImagenes;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Because both panels are kept alive in the stack, switching modes hides a panel without
 * discarding what the user already placed in its containers.
 */
public class GestorVisualCaracterizacion extends Composite
{
	// Modos de trabajo
	public static final int MODO_CARACTERIZACION_PAQUETES = 0;
	/**
	 * These two values are the only ones the constructor and setModoOperacion accept; any other
	 * int raises IllegalArgumentException.
	 */
	public static final int MODO_CARACTERIZACION_IMAGENES = 1;

	/**
	 * Created in the constructor before the mode is applied, so it is never null once construction
	 * ends.
	 */
	protected PanelPrincipalModoCaracterizacionPaquetes panelCaracterizacionPaquetes;
	protected PanelPrincipalModoCaracterizacionImagenes panelCaracterizacionImagenes;
	
	/**
	 * Read by getGeneradoresVCSeleccionados to pick which panel's generator container to return;
	 * assigned only after a mode passes validation.
	 */
	int modoOperacion;

	
	/**
	 * Constructor por defecto, que establece el 
	 * modo de trabajo a modo paquetes de imagenes
	 */
	public GestorVisualCaracterizacion(Composite parent, int style) 
	{
		// The literal 0 equals MODO_CARACTERIZACION_PAQUETES, so this delegates to the main
		// constructor in package mode.
		this(0,parent,style);
	}
	
	public GestorVisualCaracterizacion(int modoOperacion, Composite parent, int style) 
	{
		super( parent , style );
		
		//Se crea el StackLayout
		setLayout( new StackLayout() );
		
		//Se crea el panel de caracterizacion para imagenes individuales
		panelCaracterizacionImagenes = new PanelPrincipalModoCaracterizacionImagenes(this,SWT.NONE);
		
		//Se crea el panel de caracterizacion para paquetes de imagenes
		panelCaracterizacionPaquetes = new PanelPrincipalModoCaracterizacionPaquetes(this,SWT.NONE);
		
		//Se establece el modo de operacion actual
		switch( modoOperacion )
		{
		// StackLayout paints only topControl, so choosing it here decides which of the two
		// already-built panels is visible.
		case MODO_CARACTERIZACION_PAQUETES:
			( ( StackLayout )getLayout() ).topControl = panelCaracterizacionPaquetes;
			break;
			
		case MODO_CARACTERIZACION_IMAGENES:
			( ( StackLayout )getLayout() ).topControl = panelCaracterizacionImagenes;
			break;
			
		default:
			// The message text is concatenated with the rejected value, e.g. passing 5 appends "5"
			// to the localized message.
			throw new IllegalArgumentException( ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_illegalArgumentException + modoOperacion );
		};
		// Stored only after the switch, so a rejected mode never reaches this field.
		this.modoOperacion = modoOperacion;
		
		// Needed so the StackLayout positions the chosen top control immediately.
		layout();
	}
	
	/**
	 * Establece el modo de operacion en uso
	 * 
	 * @param modoOperacion Modo de operacion elegido
	 */
	public void setModoOperacion( int modoOperacion )
	{
		//Se establece el modo de operacion elegido
		switch( modoOperacion )
		{
		// Both panels stay alive while switching, so their selected generators, packages and
		// images are kept when the user changes mode.
		case MODO_CARACTERIZACION_PAQUETES:
			( ( StackLayout )getLayout() ).topControl = panelCaracterizacionPaquetes;
			break;
			
		case MODO_CARACTERIZACION_IMAGENES:
			( ( StackLayout )getLayout() ).topControl = panelCaracterizacionImagenes;
			break;
			
		default:
			// The exception is thrown before topControl or modoOperacion change, so an invalid
			// call leaves the current mode fully in place.
			throw new IllegalArgumentException( ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_illegalArgumentException + modoOperacion );
		};
		this.modoOperacion = modoOperacion;
		
		// Without this re-layout the newly chosen topControl would not be shown until the next
		// layout pass.
		layout();
	}
	
	/**
	 * Package-mode panel: left side lists the global generator and package sets, right side holds
	 * the generators and packages chosen for characterization.
	 */
	private class PanelPrincipalModoCaracterizacionPaquetes extends Composite
	{
		protected VistaCoordinadaPaqueteImagenes vistaPaquetes;
		protected VistaCoordinadaGeneradorVC vistaGeneradores;

		protected Button botonCrearGeneradorVC;
		protected Button botonEliminarGeneradorVC;
		protected Button botonTransferirGeneradorVC;
		protected Button botonTransferirPaquetes;
		
		protected VistaConjuntoPaqueteImagenes panelPaquetes;
		protected VistaConjuntoGeneradorVC panelGeneradores;
		
		protected Button botonEliminarGeneradores;
		protected Button botonEliminarPaquetes;
		
		/**
		 * Owned by this panel; the transfer button fills it and the delete-packages button removes
		 * from it, while the global package set is untouched by both.
		 */
		protected ConjuntoPaqueteImagenes paquetesSeleccionados;
		protected ConjuntoGeneradorVC generadoresSeleccionados;
		
		public PanelPrincipalModoCaracterizacionPaquetes( Composite parent, int style )
		{
			// Listeners registered below read fields such as generadoresSeleccionados and
			// vistaPaquetes only when clicked, so it is fine that those fields are assigned later
			// in this constructor.
			super(parent,style);
			
			setLayout(new FillLayout());
			
			//Se crea el panel general, dividido en dos partes verticales
			SashForm global = new SashForm(this,SWT.HORIZONTAL);

			// Panel izquierdo con las vistas de generadores globales y paquetes
			Composite izquierdo = new Composite(global, SWT.BORDER);
			// Two columns: the views go in column one and the button panel in column two, spanning
			// both view rows.
			izquierdo.setLayout(new GridLayout(2, false));

			// Creo la vista para los generadores globales
			vistaGeneradores = new VistaCoordinadaGeneradorVC(
					GestorGeneradoresVC.getInstancia().getConjuntoGeneradorVC(),
					ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_generatorName, izquierdo,
					SWT.NONE);
			vistaGeneradores.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
					true, true));

			// Creo el panel de botones junto a las vistas de la izquierda
			Composite panelBotones = new Composite(izquierdo, SWT.NONE);
			// One column, so the four buttons stack vertically and, with horizontal grab and FILL,
			// share the column width.
			panelBotones.setLayout(new GridLayout(1, false));
			GridData data = new GridData(SWT.FILL,SWT.FILL,false,false);
			// Spanning two rows keeps the button column beside both the generator view above and
			// the package view below.
			data.verticalSpan = 2;
			panelBotones.setLayoutData(data);

			botonCrearGeneradorVC = new Button(panelBotones, SWT.PUSH);
			botonCrearGeneradorVC.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonCreateVCGeneratorName);
			botonCrearGeneradorVC.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
			botonCrearGeneradorVC.addSelectionListener( new SelectionAdapter(){
				public void widgetSelected( SelectionEvent e )
				{
					// The action receives the global generator set, so new generators appear in
					// the left view rather than in the panel's own selection.
					new AccionCrearGeneradorVCVacio(
							GestorGeneradoresVC.getInstancia().getConjuntoGeneradorVC()).run();
				}
			});

			botonEliminarGeneradorVC = new Button(panelBotones, SWT.PUSH);
			botonEliminarGeneradorVC.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonDeleteVCGeneratorName);
			botonEliminarGeneradorVC.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
			botonEliminarGeneradorVC.addSelectionListener( new SelectionAdapter(){
				public void widgetSelected( SelectionEvent e )
				{
					ConjuntoGeneradorVC generadoresGlobales = 
						GestorGeneradoresVC.getInstancia().getConjuntoGeneradorVC();
					// Removes the left view's highlighted generators from the global singleton
					// set; the panel's own generator container is not touched here.
					generadoresGlobales.eliminarElementos(vistaGeneradores.getGeneradoresVCSeleccionados());
				}
			});
						
			botonTransferirGeneradorVC = new Button(panelBotones, SWT.PUSH);
			botonTransferirGeneradorVC.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonTransferVCGeneratorName);
			botonTransferirGeneradorVC.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
			botonTransferirGeneradorVC.addSelectionListener( new SelectionAdapter(){
				public void widgetSelected( SelectionEvent e )
				{
					// Copies the left view's selection into the panel's own container, which the
					// right-hand generator list displays.
					generadoresSeleccionados.insertarElementos(vistaGeneradores.getGeneradoresVCSeleccionados());
				}
			});
			
			botonTransferirPaquetes = new Button(panelBotones, SWT.PUSH);
			botonTransferirPaquetes.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonTransferPackageName);
			botonTransferirPaquetes.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
			botonTransferirPaquetes.addSelectionListener( new SelectionAdapter(){
				public void widgetSelected( SelectionEvent e )
				{
					// Same pattern for packages: the current selection in the global package view
					// is inserted into paquetesSeleccionados.
					paquetesSeleccionados.insertarElementos(vistaPaquetes.getPaquetesImagenesSeleccionados());
				}
			});
			
			// Creo la vista para los paquetes
			vistaPaquetes = new VistaCoordinadaPaqueteImagenes(
					GestorPaquetesImagenes.getInstancia().getConjuntoPaqueteImagenes(),
					ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_packageName, izquierdo,
					SWT.NONE);
			// Created after the button panel so GridLayout places it in row two, column one, the
			// cell left free beside the spanning buttons.
			vistaPaquetes
					.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			 
			
			//Panel derecha: contiene las listas de generadores y paquetes de imagenes seleccionados
			//con sus propios menus
			Composite derecho = new Composite(global, SWT.BORDER);
			// SashForm requires one weight per child, so this call must come after both izquierdo
			// and derecho exist; the split is 60 to 40.
			global.setWeights(new int[]{60,40});	
			derecho.setLayout(new GridLayout(1,false));
			
			//Creo los contenedores de datos 
			paquetesSeleccionados = new ConjuntoPaqueteImagenes();
			// These containers must exist before the right-hand views that display them are
			// constructed below.
			generadoresSeleccionados = new ConjuntoGeneradorVC();
			
			Composite panelVistas = new Composite(derecho,SWT.NONE);
			panelVistas.setLayoutData( new GridData(SWT.FILL,SWT.FILL,true,true));
			// Two equal-width columns so the generator and package groups share the right side
			// evenly.
			panelVistas.setLayout(new GridLayout(2,true));
			
			Group grupoPanelGeneradores = new Group(panelVistas,SWT.NONE);
			grupoPanelGeneradores.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_groupVCGenerator);
			grupoPanelGeneradores.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			grupoPanelGeneradores.setLayout(new GridLayout(1, false));
			
			// The same value is passed to both right-hand views as their menu-actions argument.
			int accionesMenuConjuntoGeneradorVC = 60;
			
			int accionesMenuConjuntoPaqueteImagenes = 60;
			
			// Shows generadoresSeleccionados, so anything the transfer button inserts appears
			// here.
			panelGeneradores = new VistaConjuntoGeneradorVC(generadoresSeleccionados,accionesMenuConjuntoGeneradorVC,false,true,grupoPanelGeneradores,SWT.BORDER);
			panelGeneradores.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			
			Group grupoPanelPaquetes = new Group(panelVistas,SWT.NONE);
			grupoPanelPaquetes.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_groupImagePackage);
			grupoPanelPaquetes.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			grupoPanelPaquetes.setLayout(new GridLayout(1, false));			
			
			panelPaquetes = new VistaConjuntoPaqueteImagenes(paquetesSeleccionados,
					accionesMenuConjuntoPaqueteImagenes,false,true,grupoPanelPaquetes,SWT.BORDER);
			panelPaquetes
					.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			
			// Horizontal separator between the two lists and the delete buttons below them.
			Label separador = new Label(derecho,SWT.SEPARATOR | SWT.HORIZONTAL);
			separador.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));		
			
			Composite panelBotones1 = new Composite(derecho,SWT.NONE);
			panelBotones1.setLayoutData(new GridData(SWT.FILL,SWT.FILL,false,false));
			// Two columns so both delete buttons sit on one row.
			panelBotones1.setLayout(new GridLayout(2,false));
			
			botonEliminarGeneradores = new Button(panelBotones1,SWT.PUSH);
			botonEliminarGeneradores.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonDeleteGeneratorsName);
			botonEliminarGeneradores.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) 
				{
					// The view returns its selection as a Vector; passing it through a raw Vector
					// lets it be typed as a Vector of GeneradorVC for eliminarElementos.
					generadoresSeleccionados.eliminarElementos((Vector<GeneradorVC>) (Vector) panelGeneradores.getElementosSeleccionados());
				}
			});
			
			botonEliminarPaquetes = new Button(panelBotones1,SWT.PUSH);
			botonEliminarPaquetes.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonDeletePackagesName);
			botonEliminarPaquetes.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) 
				{
					// Removes only from this panel's own package container; the global package set
					// stays as it was.
					paquetesSeleccionados.eliminarElementos(
							(Vector<PaqueteImagenes>) (Vector) panelPaquetes.getElementosSeleccionados());
				}
			});
			
			Button[] botones = new Button[]{botonEliminarGeneradores,botonEliminarPaquetes};
			
			data = new GridData(SWT.RIGHT,SWT.CENTER,true,false);
			// One shared width for both buttons, computed from the two buttons together, so they
			// render the same size.
			int ancho = Utilidades.getAnchoOptimoBotones(botones);
			data.widthHint = ancho;
			// This first cell grabs the spare row width and aligns right, pushing both buttons to
			// the right edge of the panel.
			botonEliminarGeneradores.setLayoutData(data);	
			
			// A new GridData is needed because SWT layout data cannot be shared between controls;
			// this one does not grab, so it sits right after the first button.
			data = new GridData(SWT.RIGHT,SWT.CENTER,false,false);
			data.widthHint = ancho;
			botonEliminarPaquetes.setLayoutData(data);	
		}
		
		/**
		 * 
		 * @return Conjunto de generadores de características volumétricas de la vista
		 */
		public ConjuntoGeneradorVC getGeneradoresVCSeleccionados()
		{
			// Returns the live container, so later edits through the panel's buttons are visible
			// to whoever holds it.
			return generadoresSeleccionados;	
		}
		
		/**
		 * 
		 * @return Conjunto de paquetes de imagenes para caracterizar
		 */
		public ConjuntoPaqueteImagenes getPaquetesSeleccionados()
		{
			// Returns the live container itself, not a snapshot.
			return paquetesSeleccionados;	
		}
	}
	
    /**
     * Image mode: same generator workflow as package mode, but the right side lists individual
     * images held in one PaqueteImagenes instead of a set of packages.
     */
    private class PanelPrincipalModoCaracterizacionImagenes extends Composite
    {
		protected VistaCoordinadaGeneradorVC vistaGeneradores;
		
		protected Button botonCrearGeneradorVC;
		protected Button botonEliminarGeneradorVC;
		protected Button botonTransferirGeneradorVC;
		
		protected VistaPaqueteImagenes panelImagenes;
		protected VistaConjuntoGeneradorVC panelGeneradores;
		
		protected Button botonEliminarGeneradores;
		protected Button botonEliminarImagenes;
		
		/**
		 * A package owned by this panel; the delete-images button removes entries from it by ID.
		 */
		protected PaqueteImagenes imagenesSeleccionadas;
		protected ConjuntoGeneradorVC generadoresSeleccionados;
		
    	public PanelPrincipalModoCaracterizacionImagenes( Composite parent, int style )
    	{
    		super(parent,style);
        	
			setLayout(new FillLayout());
						
			//Se crea el panel general, dividido en dos partes verticales
			SashForm global = new SashForm(this,SWT.HORIZONTAL);
			
			// Panel izquierdo con las vistas de generadores globales
			Composite izquierdo = new Composite(global,SWT.BORDER);
			// Same two-column grid as in package mode, but only the generator view occupies column
			// one here.
			izquierdo.setLayout(new GridLayout(2,false));
			
			// Creo la vista para los generadores globales
			vistaGeneradores = new VistaCoordinadaGeneradorVC(
					GestorGeneradoresVC.getInstancia().getConjuntoGeneradorVC(),ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_generatorName,izquierdo,SWT.NONE);
			vistaGeneradores.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			
			// Creo el panel de botones junto a la vista de generadores de la izquierda
			Composite panelBotones = new Composite(izquierdo,SWT.NONE);
			panelBotones.setLayout(new GridLayout(1,false));
			GridData data = new GridData(SWT.FILL,SWT.FILL,false,false);
			// Kept at two rows like the package-mode layout even though only one view sits beside
			// it.
			data.verticalSpan = 2;
			panelBotones.setLayoutData(data);
			
			botonCrearGeneradorVC = new Button(panelBotones,SWT.PUSH);
			botonCrearGeneradorVC.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonCreateVCGeneratorName);
			botonCrearGeneradorVC.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
			botonCrearGeneradorVC.addSelectionListener( new SelectionAdapter(){
				public void widgetSelected( SelectionEvent e )
				{
					// Creates the empty generator in the global set, shared with the package-mode
					// panel's left view.
					new AccionCrearGeneradorVCVacio( 
						GestorGeneradoresVC.getInstancia().getConjuntoGeneradorVC()).run();
				}
			});
			
			botonEliminarGeneradorVC = new Button(panelBotones,SWT.PUSH);
			botonEliminarGeneradorVC.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonDeleteVCGeneratorName);
			botonEliminarGeneradorVC.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
			botonEliminarGeneradorVC.addSelectionListener( new SelectionAdapter(){
				public void widgetSelected( SelectionEvent e )
				{
					ConjuntoGeneradorVC generadoresGlobales = 
						GestorGeneradoresVC.getInstancia().getConjuntoGeneradorVC();
					// Deletes from the global singleton set, so the removal also affects the
					// package-mode panel's left view.
					generadoresGlobales.eliminarElementos(vistaGeneradores.getGeneradoresVCSeleccionados());
				}
			});
			
			botonTransferirGeneradorVC = new Button(panelBotones,SWT.PUSH);
			botonTransferirGeneradorVC.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonTransferVCGeneratorName);
			botonTransferirGeneradorVC.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
			botonTransferirGeneradorVC.addSelectionListener( new SelectionAdapter(){
				public void widgetSelected( SelectionEvent e )
				{
					// Inserts into this panel's own generator container, separate from the
					// package-mode panel's container.
					generadoresSeleccionados.insertarElementos(vistaGeneradores.getGeneradoresVCSeleccionados());
				}
			});
			
			//Panel derecha: contiene las listas de generadores e imagenes seleccionados
			//con sus propios menus
			Composite derecho = new Composite(global,SWT.BORDER);
			// Set after derecho is created so the weight count matches the two sash children.
			global.setWeights(new int[]{60,40});	
			derecho.setLayout(new GridLayout(1,false));
			
			//Creo los contenedores de datos 
			imagenesSeleccionadas = new PaqueteImagenes("");
			// Created before the views below that receive these containers.
			generadoresSeleccionados = new ConjuntoGeneradorVC();
			
			Composite panelVistas = new Composite(derecho,SWT.NONE);
			panelVistas.setLayoutData( new GridData(SWT.FILL,SWT.FILL,true,true));
			// Two equal columns for the generator list and the image list.
			panelVistas.setLayout(new GridLayout(2,true));
			
			Group grupoPanelGeneradores = new Group(panelVistas,SWT.NONE);
			grupoPanelGeneradores.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_groupVCGenerators);
			grupoPanelGeneradores.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			grupoPanelGeneradores.setLayout(new GridLayout(1, false));
			
			int accionesMenuConjuntoGeneradorVC = 60;
			
			// CREAR VISTA GENERADORES
			panelGeneradores = new VistaConjuntoGeneradorVC(generadoresSeleccionados,accionesMenuConjuntoGeneradorVC,false,true,grupoPanelGeneradores,SWT.BORDER);
			// Displays generadoresSeleccionados, mirroring the package-mode arrangement.
			panelGeneradores.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			
			Group grupoPanelImagenes = new Group(panelVistas,SWT.NONE);
			grupoPanelImagenes.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_groupImages);
			grupoPanelImagenes.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			grupoPanelImagenes.setLayout(new GridLayout(1, false));	
			
			// Unlike the package-mode view, no menu-actions value is passed to this image view.
			panelImagenes = new VistaPaqueteImagenes(imagenesSeleccionadas,false,true,grupoPanelImagenes,SWT.BORDER);
			panelImagenes.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			
			Label separador = new Label(derecho,SWT.SEPARATOR | SWT.HORIZONTAL);
			separador.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));		
			
			// Holds the two delete buttons on a single row below the separator.
			Composite panelBotones1 = new Composite(derecho,SWT.NONE);
			panelBotones1.setLayoutData(new GridData(SWT.FILL,SWT.FILL,false,false));
			panelBotones1.setLayout(new GridLayout(2,false));
			
			botonEliminarGeneradores = new Button(panelBotones1,SWT.PUSH);
			botonEliminarGeneradores.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonDeleteGeneratorsName);
			botonEliminarGeneradores.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) 
				{
					// Same raw-Vector conversion as in package mode, removing the highlighted
					// generators from this panel's container.
					generadoresSeleccionados.eliminarElementos((Vector<GeneradorVC>) (Vector) panelGeneradores.getElementosSeleccionados());
				}
			});
			
			botonEliminarImagenes = new Button(panelBotones1,SWT.PUSH);
			botonEliminarImagenes.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.GestorVisualCaracterizacion_buttonDeleteImagesName);
			botonEliminarImagenes.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) 
				{
					// Images are removed by the IDs the view reports as selected, not by passing
					// image objects.
					imagenesSeleccionadas.eliminarIDs(panelImagenes.getIDsSeleccionados());
				}
			});
			
			Button[] botones = new Button[]{botonEliminarGeneradores,botonEliminarImagenes};
			
			data = new GridData(SWT.RIGHT,SWT.CENTER,true,false);
			// Width shared by both buttons, computed from the pair together.
			int ancho = Utilidades.getAnchoOptimoBotones(botones);
			data.widthHint = ancho;
			// Grabbing plus right alignment on this cell pushes the pair to the right edge.
			botonEliminarGeneradores.setLayoutData(data);	
			
			// Separate GridData instance for the second button, since layout data cannot be shared
			// between controls.
			data = new GridData(SWT.RIGHT,SWT.CENTER,false,false);
			data.widthHint = ancho;
			botonEliminarImagenes.setLayoutData(data);	
    		
    		
    	}
    	
    	/**
    	 * 
    	 * @return Conjunto de generadores de características volumétricas de la vista
    	 */
    	public ConjuntoGeneradorVC getGeneradoresVCSeleccionados()
    	{
    		// Live container for image mode, independent of the package-mode panel's generator
    		// container.
    		return generadoresSeleccionados;
    	}
    	
    	/**
    	 * 
    	 * @return Paquete de imagenes para caracterizar
    	 */
    	public PaqueteImagenes getImagenesSeleccionadas()
    	{
    		// Returns the panel's PaqueteImagenes itself, so removals made through the view's
    		// button show up here.
    		return imagenesSeleccionadas;
    	}
	}
    
   /**
 * @return Conjunto de generadores de características volumétricas de la vista
 */
   public ConjuntoGeneradorVC getGeneradoresVCSeleccionados()
   {
	   // Any value other than image mode falls through to the package panel; the constructor and
	   // setter only ever store the two valid values.
	   if( modoOperacion == MODO_CARACTERIZACION_IMAGENES )
		   return panelCaracterizacionImagenes.getGeneradoresVCSeleccionados();
	   
	   return panelCaracterizacionPaquetes.getGeneradoresVCSeleccionados();
   }
        
   /**
 * 
 * @return Conjunto de paquetes de imagenes para caracterizar
 */
   public ConjuntoPaqueteImagenes getPaquetesSeleccionados()
   {
   	// Does not consult modoOperacion; the package panel always exists, so this returns its
   	// container even while image mode is shown.
   	return panelCaracterizacionPaquetes.getPaquetesSeleccionados();
   }
        
   /**
 * 
 * @return Paquete de imagenes seleccionadas para caracterizar
 */
   public PaqueteImagenes getImagenesSeleccionadas()
   {
   	// Likewise ignores the current mode and always returns the image panel's package.
   	return panelCaracterizacionImagenes.getImagenesSeleccionadas();
   }
        
   /**
 * 
 * @return Modo de funcionamiento de la herramienta de caracterizacion
 */
   public int getModoOperacion()
   {
   	// Always one of the two mode constants, since invalid values throw before being stored.
   	return modoOperacion;
   }


}
