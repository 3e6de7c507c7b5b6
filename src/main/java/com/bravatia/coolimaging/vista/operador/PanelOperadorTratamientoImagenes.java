package com.bravatia.coolimaging.vista.operador;

import com.bravatia.coolimaging.controlador.operador.ControladorOperadorTratamientoImagenes;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.GestorCadenasOperacionesTratamiento;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento.VistaCoordinadaCadenaOperacionesTratamiento;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.IValidadorDatos;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Operator editing panel that adds a destination area with two tabs to the operator-specific
 * panel. One tab applies the operation directly to images, the other inserts it into treatment
 * operation chains. Button actions go to the controller, which reads the choices back through the
 * getters here.
 */
public class PanelOperadorTratamientoImagenes extends PanelInfoOperador implements IValidadorDatos {
	//Controlador del operador
	protected ControladorOperadorTratamientoImagenes controladorOperador;

	//Panel específico para el tipo de operador
	protected PanelInfoOperador panelInfoOperador;

	//Panel de selección de las imagenes destino para aplicar la operación
	protected PanelSeleccionImagenes panelSeleccionImagenes;

	//Botones
	protected Button botonAplicarOperacion;
	protected Button botonSobreescribirImagen;
	protected Button botonCrearNuevaImagen;

	protected VistaCoordinadaCadenaOperacionesTratamiento cadenas;
	protected Button botonDestinoTodos;
	protected Button botonDestinoSeleccion;
	protected Button botonInsertarOperacion;

	public PanelOperadorTratamientoImagenes(ControladorOperadorTratamientoImagenes controlador, Composite parent, int style) {
		super(parent, style);
		
		//Restricciones del constructor.
		if(controlador == null) {
			// Rejected before anything else, because the rest of the constructor reads the
			// operator through the controller.
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_illegalArgumentException);
		}
		
		this.setLayout(new GridLayout(1, false));
		
		controladorOperador = controlador;

		//Obtenemos el panel específico de edición de los datos de este operador.
		panelInfoOperador = controlador.getIOperadorAplicacion().getPanelInfoOperador(this);
		// The operator panel takes only its natural height. The destination area below grabs the
		// remaining vertical space.
		panelInfoOperador.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));

		//Creamos el panel donde seleccionar el destino de la operación.
		Composite destinoOperador = crearCompositeDestinoOperador(this, SWT.NONE);
		destinoOperador.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
	}

	/**
	 * Indica si el botón para crear una nueva imagen está activo o no.
 	 *
	 * @return true  <code>crear una nueva imagen está activo</code>
	 * <br/>false  <code>crear una nueva imagen NO está activo (por tanto se sobreescribe la imagen original)</code>     
	 */
	public boolean crearNuevaImagenActivo(){
		// The two result radios are exclusive, so false means the overwrite option is chosen. The
		// default is true, set when the tab is built.
		return this.botonCrearNuevaImagen.getSelection();
	}

	/**
	 * @return Devuelve un vector con las cadenas seleccionados como destino de la operación a insertar.
	 */
	public Vector<CadenaOperacionesTratamiento> getCadenasOperacionesDestino(){
		//Si se ha pulsado el botón de "todos destino", obtenemos todas las cadenas de operaciones
		if(this.botonDestinoTodos.getSelection()) return this.getCadenasOperaciones();
		else //En caso contrario devolvemos las cadenas de operaciones seleccionadas
			return this.getCadenasOperacionesSeleccionadas();
	}

	/**
	 * @return Devuelve un vector con las cadenas seleccionadas.
	 */
	public Vector<CadenaOperacionesTratamiento> getCadenasOperacionesSeleccionadas(){
		return this.cadenas.getCadenasOperacionesTratamientoSeleccionadas();
	}

	/**
	 * @return Devuelve un vector con todas las cadenas de operaciones.
	 */
	public Vector<CadenaOperacionesTratamiento> getCadenasOperaciones(){
		// Reads the elements of the shared chain set that the view was built over, which is the
		// one held by the GestorCadenasOperacionesTratamiento singleton.
		return this.cadenas.getConjuntoCadenaOperacionesTratamiento().getElementos();
	}

	/**
	 * @return Devuelve un vector con los nombres de las imagenes seleccionadas donde aplicar la operación.
	 */
	public Vector<Pair<Integer,String>> getNombresImagenesSeleccionadas(){
		return panelSeleccionImagenes.getNombresImagenesSeleccionadas();
	}

	/**
	 * @see PanelInfoOperador#getParametros(ConjuntoParametroOperador)
	 */
	@Override
	public void getParametros(ConjuntoParametroOperador parametros) {
		panelInfoOperador.getParametros(parametros);
		// The selection panel appends its parameters after the operator panel's, and only when it
		// exists.
		if(panelSeleccionImagenes != null) panelSeleccionImagenes.getParametros(parametros);
	}

	/**
	 * Obtiene los parametros fundamentales para la ejecución del operador (solo los del panel específico del operador). 
	 */
	public void getParametrosFundamentales(ConjuntoParametroOperador parametros) {
		// Unlike getParametros, leaves out the image selection parameters.
		panelInfoOperador.getParametros(parametros);
	}

	/**
	 * @see PanelInfoOperador#validar(StringBuffer)
	 */
	@Override
	public boolean validar(StringBuffer mensajesError) {
		// The && short-circuits, so when the operator panel fails, the image selection is not
		// validated and adds no messages of its own to mensajesError. A null selection panel
		// counts as valid.
		if(panelInfoOperador.validar(mensajesError)
				&& (panelSeleccionImagenes == null || panelSeleccionImagenes.validar(mensajesError))) return true;
		else return false;
	}

	/**
	 * Valida únicamente los parámetros fundamentales para la ejecución del operador (solo los del panel específico del operador). 
	 */
	public boolean validarParametrosFundamentales(StringBuffer mensajesError) {
		// Checks only the operator-specific panel and skips the image selection, so it can pass
		// while validar fails.
		return panelInfoOperador.validar(mensajesError);
	}

	/**
	 * Crea el componente con los dos formas de aplicar las operaciones:
	 * -Adición a cadenas de operaciones.
	 * -Aplicándola directamente.
	 */
	private Composite crearCompositeDestinoOperador(Composite padre, int estilo){
		Composite global = new Composite(padre, estilo);
		// FillLayout lets the single TabFolder child take the whole composite.
		global.setLayout(new FillLayout());
		TabFolder tabFolder = new TabFolder(global, SWT.NONE);
		
		TabItem itemAplicarDirectamente = new TabItem(tabFolder, SWT.NONE);
		itemAplicarDirectamente.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_appliedDirectyName);
		itemAplicarDirectamente.setToolTipText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_appliedDirectyDescription);
	
		TabItem itemInsertarEnCadenaOperaciones = new TabItem(tabFolder, SWT.NONE);
		itemInsertarEnCadenaOperaciones.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_insertInChainName);
		itemInsertarEnCadenaOperaciones.setToolTipText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_insertInChainDescription);
		
		// Both tab builders must run before the width step below, because they create
		// botonInsertarOperacion and botonAplicarOperacion; reordering would hand null buttons to
		// getAnchoOptimoBotones.
		crearTabItemAplicarDirectamente(tabFolder, itemAplicarDirectamente);
		crearTabItemInsertarEnCadenaOperaciones(tabFolder, itemInsertarEnCadenaOperaciones);
		
		//Establecemos un ancho óptimo a ambos botones de inserción de operaciones
		GridData data = new GridData(SWT.END, SWT.CENTER, false, false);
		// Both push buttons get one common width so they line up across the two tabs. Each button
		// gets its own GridData instance, since SWT layout data is not meant to be shared between
		// controls.
		int ancho = Utilidades.getAnchoOptimoBotones(new Button[]{botonInsertarOperacion, botonAplicarOperacion});
		data.widthHint = ancho;
		botonInsertarOperacion.setLayoutData(data);
		
		//El botón de aplicar la operación recibe el mismo ancho
		data = new GridData(SWT.END, SWT.CENTER, false, false);
		data.widthHint = ancho;
		botonAplicarOperacion.setLayoutData(data);
		
		return global;
	}

	/**
	 * Crea el item de la pestaña que permite aplicar directamente la operación, sin insertarla en la cadena de operaciones.
	 */
	private void crearTabItemAplicarDirectamente(TabFolder folder, TabItem item){
		Composite global = new Composite(folder, SWT.NONE);
		global.setLayout(new GridLayout(1, false));

		// When the operator declares no image info, no image selection panel is built and the
		// field stays null. getParametros, validar and setParametros guard against that, but
		// getNombresImagenesSeleccionadas does not, so it may only be called for operators that
		// have image info.
		if(controladorOperador.getIOperadorAplicacion().getInfoOperador().getInfoImagenes() == null) {
			panelSeleccionImagenes = null;
		}
		else{
			Group grupo = new Group(global, SWT.NONE);
			grupo.setLayout(new GridLayout(1,false));
			grupo.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_groupSelectedImageName);
			grupo.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
	
			panelSeleccionImagenes = new PanelSeleccionImagenes(grupo, SWT.BORDER, controladorOperador.getIOperadorAplicacion().getInfoOperador().getInfoImagenes());
			panelSeleccionImagenes.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		}


		Group grupoDestinoImagenResultado = new Group(global, SWT.NONE);
		grupoDestinoImagenResultado.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_groupImageResultDestination);
		grupoDestinoImagenResultado.setLayoutData(new GridData(GridData.FILL, GridData.FILL, false, false));
		grupoDestinoImagenResultado.setLayout(new GridLayout(1, false));

		//Botón crear nueva imagen
		this.botonCrearNuevaImagen = new Button(grupoDestinoImagenResultado, SWT.RADIO);
		this.botonCrearNuevaImagen.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_buttonCreateNewImageName);
		this.botonCrearNuevaImagen.setToolTipText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_buttonCreateNewImageDescription);

		//Botón sobreescribir imagen seleccionada.
		this.botonSobreescribirImagen= new Button(grupoDestinoImagenResultado, SWT.RADIO);
		this.botonSobreescribirImagen.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_buttonOverwriteImageName);
		this.botonSobreescribirImagen.setToolTipText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_buttonOverwriteImageDescription);

		//Seleccionamos por defecto la creación de una nueva imagen para no sobreescribir la imagen actual
		this.botonCrearNuevaImagen.setSelection(true);

		//Botón aplicar la operación
		this.botonAplicarOperacion = new Button(global, SWT.PUSH);
		this.botonAplicarOperacion.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_buttonApplyOperationName);

		//AÑADIMOS LOS LISTENERS AL BOTON APLICAR-OPERAR.
		this.botonAplicarOperacion.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// The controller reads the target images, result mode and parameters from this
				// panel when the button is pressed.
				controladorOperador.operar();
			}
		});
		
		//Establecemos la pestaña
		item.setControl(global);
	}

	/**
	 * Builds the tab that adds the operation to operation chains: a view of all chains, the
	 * all/selected destination radios and the insert button.
	 */
	private void crearTabItemInsertarEnCadenaOperaciones(TabFolder folder, TabItem item){
		//====================================================
		//PARTE PARA INSERTAR OPERACIÓN EN LA CADENA.
		Composite global = new Composite(folder, SWT.NONE);
		global.setLayout(new GridLayout(1, false));

		// The view works on the shared chain set, so its selection is what
		// getCadenasOperacionesSeleccionadas returns.
		this.cadenas = new VistaCoordinadaCadenaOperacionesTratamiento(GestorCadenasOperacionesTratamiento.getInstancia().getConjuntoCadenaOperacionesTratamiento(),
																		ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_viewCoordinateOperationsChainName,
																		global,
																		SWT.NONE);

		this.cadenas.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		Group grupoSeleccionCadenasDestino= new Group(global, SWT.NONE);
		grupoSeleccionCadenasDestino.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_groupSelectedChainDestinationName);
		grupoSeleccionCadenasDestino.setLayoutData(new GridData(GridData.FILL, GridData.FILL, false, false));
		grupoSeleccionCadenasDestino.setLayout(new GridLayout(1, false));

		//Botón aplicar la operación al conjunto total de cadenas de operaciones
		this.botonDestinoTodos = new Button(grupoSeleccionCadenasDestino, SWT.RADIO);
		this.botonDestinoTodos.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_buttonAllDestinationName);
		this.botonDestinoTodos.setToolTipText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_buttonAllDestinationDescription);

		//Botón aplicar la operación al conjunto de cadenas de operaciones seleccionadas
		this.botonDestinoSeleccion = new Button(grupoSeleccionCadenasDestino, SWT.RADIO);
		this.botonDestinoSeleccion.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_buttonSelectedDestinationName);
		this.botonDestinoSeleccion.setToolTipText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_buttonSelectedDestinationDescription);
		botonDestinoSeleccion.setSelection(true);

		//Botón insertar la operación
		this.botonInsertarOperacion= new Button(global, SWT.PUSH);
		this.botonInsertarOperacion.setText(ComBravatiaCoolimagingVistaOperadorNLS.PanelOperadorTratamientoImagenes_buttonInsertOperationName);

		//AÑADIMOS LOS LISTENERS AL BOTON INSERTAR-OPERACION.
		this.botonInsertarOperacion.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The controller decides the target chains through getCadenasOperacionesDestino.
				controladorOperador.insertar();
			}
		});

		item.setControl(global);
	}


	/**
	 * @see PanelInfoOperador#setParametros(ConjuntoParametroOperador)
	 */

	@Override
	public void setParametros(ConjuntoParametroOperador parametros)
			throws IllegalArgumentException {
		// Mirrors getParametros: the operator panel first, then the image selection only when it
		// exists.
		panelInfoOperador.setParametros(parametros);
		if(panelSeleccionImagenes != null) panelSeleccionImagenes.setParametros(parametros);
	}
}
