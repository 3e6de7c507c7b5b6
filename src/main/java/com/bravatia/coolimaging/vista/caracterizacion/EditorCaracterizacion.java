package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.acciones.AccionGuardarComoInformeCaracterizacion;
import com.bravatia.coolimaging.acciones.AccionGuardarInformeCaracterizacion;
import com.bravatia.coolimaging.controlador.caracterizacion.ControladorInformesCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISaveablePart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.contexts.IContextActivation;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.part.EditorPart;

/**
 * Editor for one characterization report; it observes the report model so that dirty-state and
 * report-ID changes reach the workbench.
 */
public class EditorCaracterizacion extends EditorPart implements Observer {
	/**
	 * Identificador del editor de caracterización.
	 */
	public static final String ID = "com.bravatia.coolimaging.vista.caracterizacion.EditorCaracterizacion"; //$NON-NLS-1$
	
	/**
	 * Vista del informe de caracterización contenida en el editor de caracterización.
	 */
	protected VistaInformeCaracterizacion vistaInforme; 
	 
	/**
	 * Contexto de las acciones del editor de caracterizacion
	 */
	protected IContextActivation contextoAcciones;

	/** 
	 * Inicializa el editor con los datos y el nombre del editor.
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		// Every later cast of getEditorInput() to EditorInputCaracterizacion relies on this check;
		// any other input fails here with IllegalArgumentException.
		if ( !(input instanceof EditorInputCaracterizacion) )
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaCaracterizacionNLS.EditorCaracterizacion_illegalArgumentException);
		setSite(site);
		setInputWithNotify(input);
		setPartName(((EditorInputCaracterizacion)input).getName());
		((EditorInputCaracterizacion)input).getInformeCaracterizacion().addObserver(this);
	}
	
	/**
	 * Devuelve el identificador del informe de caracterización de este editor.
	 */
	public String getID() {
		return ((EditorInputCaracterizacion)getEditorInput()).getIDInformeCaracterizacion();
	}
	
	/**
	 * Devuelve el informe de caracterización asociado al editor
	 */
	public InformeCaracterizacion getInformeCaracterizacion() {
		return ((EditorInputCaracterizacion)getEditorInput()).getInformeCaracterizacion();
	}
	
	/**
	 * Añadir un decimal a los campos numéricos mostrados
	 */
	public void aumentarNumerodDecimales() {
		// vistaInforme is only created in createPartControl, so these delegating methods throw
		// NullPointerException if called before the part control exists.
		vistaInforme.aumentarNumeroDecimales();
	}
	
	/**
	 * Quitar un decimal a los campos numéricos mostrados
	 */
	public void disminuirNumeroDecimales() {
		vistaInforme.disminuirNumeroDecimales();
	}
	
	/**
	 * Muestra el área para los detalles de la vista en el informe de caracterización.
	 */
	public void mostrarAreaDetalles(boolean mostrar) {
		vistaInforme.mostarAreaDetalles(mostrar);
	}
	
	/**
	 * Ordena o no los elementos de la vista de muestras de caracterización del informe alfabéticamente.
	 */
	public void ordenarAlfabeticamente(boolean ordenar) {
		vistaInforme.ordenarAlfabeticamente(ordenar);
	}
	
	/**
	 * Indica si la ordenación automática está activa o no.
	 */
	 public boolean ordenarAlfabeticamenteActivo()	{
		 return vistaInforme.ordenarAlfabeticamenteActivo();
	 }
	
    /**
	 * Refresca la vista del informe para que refleje el contenido del modelo.
	 */
	public void refrescar() {
		vistaInforme.refrescar();
	}
	
	/**
	 * Filtra la vista del informe de caracterización del editor según el tipo de filtrado indicado.
	 */
	public void filtrarVista(int tipoFiltrado) {
		vistaInforme.filtrarVista(tipoFiltrado);
	}
	
	/**
	 * Devuelve el tipo de filtrado aplicado a la vista del informe de caracterización.
	 */
	public int getTipoFiltradoVista() {
		return vistaInforme.getTipoFiltradoVista();
	}

	/**
	 * Indica si el informe ha cambiado desde salvarlo por última vez o desde que se abrió.
	 */
	public boolean isDirty() {
		// The model is read on every call; the workbench only asks again when update fires
		// PROP_DIRTY. Once dispose has taken the report out of the set there is nothing to save.
		InformeCaracterizacion informe = ((EditorInputCaracterizacion)getEditorInput()).getInformeCaracterizacion();
		return informe != null && informe.getInformeSucio();
	}
	
	/**
	 * Indica si los metodos saveAs y doSaveAs están disponibles en este editor.
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}
	
	/**
	 * Crea la vista del editor asociado a los datos del input establecido al initEditor.
	 * En este caso es una VistaInformeCaracterizacion.
	 */
	public void createPartControl(Composite parent) {
		vistaInforme = new VistaInformeCaracterizacion(((EditorInputCaracterizacion)getEditorInput()).getInformeCaracterizacion(), parent,SWT.NONE);
		// Activa un contexto para las acciones del editor
		IContextService contextService = (IContextService) getSite().getService(IContextService.class);
		// This activation is kept so that dispose can deactivate exactly this one and not a
		// context activated by another editor.
		contextoAcciones = contextService.activateContext("com.bravatia.coolimaging.contextEditorCaracterizacion");
	}
	
	public void setFocus() {
	}


	/**
	 * Salva los datos del informe mediante la acción de guardar.
	 */
	public void doSave(IProgressMonitor monitor) {
		(new AccionGuardarInformeCaracterizacion(getInformeCaracterizacion())).run();
	}

	/**
	 * Salva los datos del informe mediante la acción de guardar como.
	 */
	public void doSaveAs() {
		(new AccionGuardarComoInformeCaracterizacion(getInformeCaracterizacion())).run();
	}
	
	/**
	 * Al cerrar el editor saca el informe del conjunto de informes de caracterización
	 * y desactiva el contexto de las acciones.
	 */
	@Override
	public void dispose() {
		// The ID comes from the current input, which update may have replaced, so the report is
		// removed under its latest ID; the existence check skips IDs already removed from the set.
		if (ControladorInformesCaracterizacion.getInstancia().getConjuntoInformeCaracterizacion().existeElemento(((EditorInputCaracterizacion)getEditorInput()).getIDInformeCaracterizacion())) {
			ControladorInformesCaracterizacion.getInstancia().getConjuntoInformeCaracterizacion().eliminarElemento(((EditorInputCaracterizacion)getEditorInput()).getIDInformeCaracterizacion());
		}
		// Elimina el contexto
		IContextService contextService = (IContextService) getSite().getService(IContextService.class);
		// Deactivates the activation from createPartControl before the part itself is disposed.
		contextService.deactivateContext(contextoAcciones);
		super.dispose();
	}

	/**
	 * Cuando suceda un cambio en el informe se actualiza el editor: un Boolean notifica el cambio
	 * del indicador de modificación (isDirty) y un Pair con el código 1 indica el nuevo
	 * identificador del informe, con el que se renueva el input del editor.
	 */
	@Override
	public void update(Observable observable, Object argumento) {
		// The Boolean's value is ignored; any Boolean only means isDirty must be re-read.
		if (argumento instanceof Boolean) {
			firePropertyChange(ISaveablePart.PROP_DIRTY);
		}
		else if (argumento instanceof Pair) {
			Object primero = ((Pair<?,?>)argumento).getFirst();
    		Object segundo = ((Pair<?,?>)argumento).getSecond();
    		if (primero instanceof Integer) {
    			// Only code 1 is handled; the second element must then be the new report ID as a
    			// String, or the cast throws ClassCastException. Other codes and non-Integer first
    			// elements are ignored.
    			if ((Integer)primero == 1) {
    				EditorInputCaracterizacion nuevoInput = new EditorInputCaracterizacion((String)segundo);
    				// Unlike setInputWithNotify in init, setInput sends no input-change
    				// notification, so the name and tooltip are refreshed here by hand.
    				this.setInput(nuevoInput);
    				this.setPartName(nuevoInput.getName());
    				this.setTitleToolTip(nuevoInput.getToolTipText());
    		}}
		}
	}
}
