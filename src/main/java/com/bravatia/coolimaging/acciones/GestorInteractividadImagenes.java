package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.vista.imagen.IGestorInteractividad;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Esta es una clase singleton, es decir, solo puede existir una instancia a la vez de este objeto.<br>
 * Esta clase permite definir y consultar el estado de las opciones de interactividad, a la imagen, manejadas
 * por la aplicación.
 * <p>
 * Cuando una opción interactiva, es activada, todas las otras opciones serán desactivadas.<br>
 */
public class GestorInteractividadImagenes  implements IGestorInteractividad{ 
	
	private static GestorInteractividadImagenes instancia = null;
	
	protected boolean arrastrarActivo;
	
	protected boolean ajustarImagenActivo;
	
	protected boolean extraerAreaImagenActivo;
	
	protected boolean definirAreaImagenActivo;
	
	protected boolean substraerAreaImagenActivo;
	
	/**
	 * Ésta lista debe estar sincronizada.
	 * 
	 * @see Vector
	 */
	protected List<IPropertyChangeListener> listadoListeners;
	
	/**
	 * Identificado de la propiedad "Estado de la opciones interactivas"
	 * 
	 */
	public static final String PROP_ESTADO_MODOS_INTERACITIVIDAD = "PropEstadoModosInteractividad"; //$NON-NLS-1$
	
	public static final int VAL_PROP_ARRASTRAR_ACTIVO = 0x00000002;
	
	public static final int VAL_PROP_AJUSTAR_IMAGEN_ACTIVO = 0x00000004;
	
	public static final int VAL_PROP_EXTRAER_ROI_ACTIVO = 0x00000008;
	
	public static final int VAL_PROP_DEFINIR_ROI_ACTIVO = 0x00000010;
	
	public static final int VAL_PROP_SUBSTRAER_ROI_ACTIVO = 0x00000020;
	
	/**
	 * These mode codes are returned by tipoSeleccionAreaActivo. They are not the bit values used
	 * in the event mask.
	 */
	public static final int EXTRAER_ROI_ACTIVO = 0;
	
	public static final int DEFINIR_ROI_ACTIVO = 1;
	
	public static final int SUBSTRAER_ROI_ACTIVO = 2;
		
	/**
	 * Obtiene la instancia de la clase, si existe o la crea sino existe. 
	 * 
	 * @return instancia de la clase <code>GestorInteractividadImagenes</code>.
	 */
	public static GestorInteractividadImagenes getInstancia(){
		// Created on the first call, so all callers share one set of mode flags and listeners.
		if ( instancia==null )
			instancia = new GestorInteractividadImagenes();
		return instancia;
	}
	
	/**
	 * Activa o desactiva la interactividad de arrastre.
	 * <p>
	 * Si la interactividad de arrastre es activada todas las demás
	 * opciones de interactivas, como:extraer área, definir área,
	 * ajustar imagen, serán desactivadas.
	 * 
	 * @param activar <code>true</code> para activar el arrastre
	 */
	public void activarArrastrarImagen(boolean activar){
		// Turning a mode on switches all the others off, while turning it off leaves the rest as
		// they were. The event is fired even when nothing changed, with equal old and new masks.
		int estadoAnterior, estadoActual;
		estadoAnterior = getValorModosInteractividad();
		
		arrastrarActivo = activar;
		if (arrastrarActivo){
			ajustarImagenActivo=false;
			extraerAreaImagenActivo=false;
			definirAreaImagenActivo=false;
			substraerAreaImagenActivo=false;
		}
			
		estadoActual = getValorModosInteractividad();		
		PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_ESTADO_MODOS_INTERACITIVIDAD, 	estadoAnterior, estadoActual);
		firePropertyChangeEvent(e);
	}
	
	/**
	 * Activa o desactiva la interactividad de selección de un área de la imagen.
	 * <p>
	 * Si la interactividad de seleccionar el área es activada todas las demás
	 * opciones de interactivas, como:extraer área, definir área,
	 * ajustar imagen, serán desactivadas.
	 * 
	 * @param activar <code>true</code> para activar la interactividad
	 */
	public void activarExtraerAreaImagen(boolean activar){
		int estadoAnterior, estadoActual;		
		estadoAnterior = getValorModosInteractividad();		
		
		this.extraerAreaImagenActivo = activar;
		if (extraerAreaImagenActivo){
			ajustarImagenActivo=false;
			arrastrarActivo=false;
			definirAreaImagenActivo=false;
			substraerAreaImagenActivo=false;				
		}		
		
		estadoActual = getValorModosInteractividad();		
		PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_ESTADO_MODOS_INTERACITIVIDAD, 	estadoAnterior, estadoActual);
		firePropertyChangeEvent(e);
	}
	
	/**
	 * Activa o desactiva la interactividad de selección de un área de la imagen.
	 * <p>
	 * Si la interactividad de seleccionar el área es activada todas las demás
	 * opciones de interactivas, como:extraer área, definir área,
	 * ajustar imagen, serán desactivadas.
	 * 
	 * @param activar <code>true</code> para activar la interactividad
	 */
	public void activarDefinirAreaImagen(boolean activar){
		int estadoAnterior, estadoActual;		
		estadoAnterior = getValorModosInteractividad();			
		
		definirAreaImagenActivo = activar;
		if (definirAreaImagenActivo){
			ajustarImagenActivo=false;
			arrastrarActivo=false;
			extraerAreaImagenActivo=false;	
			substraerAreaImagenActivo=false;		
		}
		
		estadoActual = getValorModosInteractividad();		
		PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_ESTADO_MODOS_INTERACITIVIDAD, 	estadoAnterior, estadoActual);
		firePropertyChangeEvent(e);
	}
	
	

	
	
	/**
	 * Activa o desactiva la interactividad de ajuste de la imagen.
	 * <p>
	 * Si la interactividad de ajustar la imagen es activada todas las demás
	 * opciones de interactivas, como:extraer área, definir área,
	 * arrastrar, serán desactivadas.
	 * 
	 * @param activar <code>true</code> para activar la interactividad
	 */
	public void activarAjustarImagen(boolean activar){
		int estadoAnterior, estadoActual;
		estadoAnterior = getValorModosInteractividad();		
		
		this.ajustarImagenActivo = activar;		
		if (ajustarImagenActivo){
			definirAreaImagenActivo=false;
			arrastrarActivo=false;
			extraerAreaImagenActivo=false;	
			substraerAreaImagenActivo=false;
		}
		
		estadoActual = getValorModosInteractividad();		
		PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_ESTADO_MODOS_INTERACITIVIDAD, 	estadoAnterior, estadoActual);
		firePropertyChangeEvent(e);
	}
	
	/**
	 * Activa o desactiva la interactividad de substracción de un área de la imagen.
	 * <p>
	 * Si la interactividad de substraer el área es activada todas las demás
	 * opciones de interactivas, como:extraer área, definir área,
	 * ajustar imagen, serán desactivadas.
	 * 
	 * @param activar <code>true</code> para activar la interactividad
	 */
	public void activarSubstraerAreaImagen(boolean activar){
		int estadoAnterior, estadoActual;
		estadoAnterior = getValorModosInteractividad();
		
		substraerAreaImagenActivo = activar;		
		if (substraerAreaImagenActivo){
			definirAreaImagenActivo=false;
			arrastrarActivo=false;
			extraerAreaImagenActivo=false;
			ajustarImagenActivo=false;
		}
		
		estadoActual = getValorModosInteractividad();		
		PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_ESTADO_MODOS_INTERACITIVIDAD, 	estadoAnterior, estadoActual);
		firePropertyChangeEvent(e);
	}
	
	/**
	 * Consulta si la opción de arrastrar la imagen está activa.
	 * 
	 * @return <code>true</code> si está activa
	 */
	@Override
	public boolean arrastrarActivo(){
		return arrastrarActivo;
	}
	
	
	/**
	 * Consulta si alguna de las opciones relacionadas a la selección de 
	 * un área de la imagen (extraer área, definir área, substraer área) está activa.
	 * 
	 * @return <code>true</code> si alguna de estas opciones está activa
	 */
	@Override
	public boolean seleccionarAreaActivo(){
		if ((definirAreaImagenActivo==true)||(extraerAreaImagenActivo==true)||(substraerAreaImagenActivo==true))
			return true;
		return false;
	}
	
	
	/**
	 * Consulta si la opción de ajustar la imagen a la dimensión del visualizador
	 * está activa.
	 * 
	 * @return <code>true</code> si la opción está activa
	 */
	@Override
	public boolean ajustarImagenActivo(){
		return ajustarImagenActivo;
	}
	
	
	/**
	 * Desactiva todas las opciones relacionadas con la acción de selección del área en
	 * la imagen.
	 * <p> 
	 * Esta acción será necesaria cuando termina de realizarse una operación
	 * con el contenido del área seleccionada, para evitar accidentes durante el trabajo
	 * realizado con la imagen. Para poder reactivarse la opción de selección del área
	 * se debe activar mediante el método: 
	 * {@link #activarDefinirAreaImagen(boolean)}, {@link #activarExtraerAreaImagen(boolean)}
	 * o {@link #activarSubstraerAreaImagen(boolean)}.
	 */
	public void deseleccionarAccionAreaImagen(){
		// Only the three area modes are cleared. Drag and adjust keep their state.
		int estadoAnterior, estadoActual;	
		estadoAnterior = getValorModosInteractividad();	
		definirAreaImagenActivo=false;
		extraerAreaImagenActivo=false;
		substraerAreaImagenActivo=false;

		estadoActual = getValorModosInteractividad();		
		PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_ESTADO_MODOS_INTERACITIVIDAD, 	estadoAnterior, estadoActual);
		firePropertyChangeEvent(e);
	}
	
	/**
	 * Desactiva todas las opciones interactivas de la aplicación.
	 *
	 */
	public void deseleccionarTodasLasOpcionesInteractivas(){
		int estadoAnterior, estadoActual;
		estadoAnterior = getValorModosInteractividad();
		
		ajustarImagenActivo=false;
		arrastrarActivo=false;
		definirAreaImagenActivo=false;
		extraerAreaImagenActivo=false;
		substraerAreaImagenActivo=false;
		
		estadoActual = getValorModosInteractividad();		
		PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_ESTADO_MODOS_INTERACITIVIDAD, 	estadoAnterior, estadoActual);
		firePropertyChangeEvent(e);
	}
	
	/**
	 * Consulta el modo de selección activo en la aplicación.
	 * <p>
	 * Las opciones a escoger, una a la vez, son: <br>
	 * + Extraer Area <br>
	 * + Definir Area <br>
	 * + Substraer Area
	 * 
	 * @return el modo de selección área activo
	 */
	@Override
	public int tipoSeleccionAreaActivo(){
		// Precondition: an area mode must be active, as seleccionarAreaActivo() reports, otherwise
		// this throws. The activators keep at most one area flag set, so the check order does not
		// change the result.
		if (extraerAreaImagenActivo)
			return EXTRAER_ROI_ACTIVO;
		if (definirAreaImagenActivo)
			return DEFINIR_ROI_ACTIVO;
		if (substraerAreaImagenActivo)
			return SUBSTRAER_ROI_ACTIVO;
		throw new RuntimeException(ComBravatiaCoolimagingAccionesNLS.GestorInteractividadImagenes_runtimeException);
	}
	
	/**
	 * Agrega un controlador de eventos PropertyChange al sistema.
	 * 
	 * @param listener controlador a agregar.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener){
		// A listener already in the list, by equals, is not added again, so it receives each event
		// once.
		if (listadoListeners.indexOf(listener)==-1)
			listadoListeners.add(listener);
	}
	
	/**
	 * Elimina un controlador de eventos PropetyChange.
	 * 
	 * @param listener controlador a eliminar.
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener){
		listadoListeners.remove(listener);
	}
	
	private GestorInteractividadImagenes(){
		// Vector gives the synchronized add, remove and get that the field's note asks for.
		listadoListeners = new Vector<IPropertyChangeListener>();
	}
	
	/**
	 * Packs the five flags into one int for the event. With drag on the result is 0x02, with
	 * define area on it is 0x10, and with no mode active it is 0.
	 */
	private int getValorModosInteractividad(){
		int resultado = 0x00000000;
		if (ajustarImagenActivo)
			resultado |= VAL_PROP_AJUSTAR_IMAGEN_ACTIVO;
		if (arrastrarActivo)
			resultado |= VAL_PROP_ARRASTRAR_ACTIVO;
		if (definirAreaImagenActivo)
			resultado |= VAL_PROP_DEFINIR_ROI_ACTIVO;
		if (extraerAreaImagenActivo)
			resultado |= VAL_PROP_EXTRAER_ROI_ACTIVO;
		if (substraerAreaImagenActivo)
			resultado |= VAL_PROP_SUBSTRAER_ROI_ACTIVO;
		
		return resultado;
	}
	
	private void firePropertyChangeEvent(PropertyChangeEvent e){
		// Listeners run on the caller's thread, in the order they were added.
		for ( int i=0; i< listadoListeners.size(); i++ ){
			IPropertyChangeListener listener = listadoListeners.get(i);
			 listener.propertyChange(e);
		}
	}
}
