package com.bravatia.coolimaging.controlador.caracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.ConjuntoInformeCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.caracterizacion.EditorCaracterizacion;
import com.bravatia.coolimaging.vista.caracterizacion.VistaConjuntoInformeCaracterizacion;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;

/** Controlador cuya función es servir de enlace entre los modelos de informe de caracterización
 * y el conjunto contenedor de informes de caracterización. 
 * <p>
 * Filtra todas las peticiones de los clientes de las clases modelo
 */
public class ControladorInformesCaracterizacion 
{
	// Patrón singleton
	private static ControladorInformesCaracterizacion instancia = null;
	
	// Conjunto con los informes IC
	protected ConjuntoInformeCaracterizacion informes;
	/**
	 * Vista principal de los informes con los que trabaja el controlador.
	 * @see VistaConjuntoInformeCaracterizacion
	 */
	protected VistaConjuntoInformeCaracterizacion vista;
	
	/** Getter del controlador. */
	public static ControladorInformesCaracterizacion getInstancia() {
		// Created on the first call; every later call returns this same instance, so all callers
		// share one report set and one view.
		if (instancia == null) {
			instancia = new ControladorInformesCaracterizacion();
		}
		return instancia;
	}	
	
	/** Constructor del controlador. */
	private ControladorInformesCaracterizacion() 
	{
		informes = new ConjuntoInformeCaracterizacion();
		// The view is built over the report set, so the set has to be assigned first.
		vista = new VistaConjuntoInformeCaracterizacion(informes);
	}
	
	/** Getter del conjunto de informes de caracterización. */
	public ConjuntoInformeCaracterizacion getConjuntoInformeCaracterizacion() {
		return informes;
	}
	
	/**
	 * Método que determina si el conjunto contenedor de informes de caracterización tiene
	 * registrada una informe de caracterización con el ID proporcionado por parámetro.
	 * @param ID Identificador del informe del que obtener información.
	 * @return True si el conjunto tiene registrada el informe.
	 */
	public synchronized boolean existeInformeCaracterizacion(String ID) {
		return informes.existeElemento(ID);
	}

	
	/**
	 * Método para la insercion de un informe de caracterización en el conjunto contenedor de informe
	 * de caracterización.
	 * @param informe Informe que se inserta.
	 * 
	 */
	public synchronized void insertarInformeCaracterizacion(InformeCaracterizacion informe) {
		informes.insertarElemento(informe);
	}
	
	/**
	 * Método para la activación de un informe de caracterización determinado por el 
	 * identificador (ID)  proporcionado por parámetro.
	 * @param ID Identificador del informe que se desea activar.
	 * 
	 */
	public synchronized void activarInforme (String ID) 
	{
		// Obtenemos la página activa de la ventana principal
		IWorkbenchPage pagina=UtilidadesGlobales.getPaginaActivaVentanaPrincipal();
		
		// Localizamos el editor del informe seleccionado y lo forzamos la activacion
		IEditorReference[] editores= pagina.getEditorReferences();
		// getEditor(false) returns null for editors that have not been restored, so those are
		// skipped. Every editor whose ID matches is activated. If several match, the last one
		// stays active; if none matches, nothing changes.
		for (int i=0;i<editores.length;i++) {
			IEditorPart editor= editores[i].getEditor(false);
			if (editor instanceof EditorCaracterizacion) {
				if (((EditorCaracterizacion)editor).getID().equals(ID)) {	
					pagina.activate(editor);
				}
			}
		}
	}


	/**
	 * Método que devuelve el informe de caracterización activo en la aplicación 
	 * COOLimaging.
	 * @return InformeCaracterizacion ICActivo
	 * 
	 */
	
	public synchronized InformeCaracterizacion getInformeCaracterizacionActivo() 
	{
		// Obtenemos la página activa de la venta principal de la aplicación
		IWorkbenchPage pagina=UtilidadesGlobales.getPaginaActivaVentanaPrincipal();
		// Obtenemos el editor activo (si lo hubiera) 
		IEditorPart editor=pagina.getActiveEditor();
		
		// With no editor open on the active page, there is no active report.
		if (editor==null) {
			return null;	
		}
		
		// Editor de informe de caracterización activado
		if (editor instanceof EditorCaracterizacion) {
			// The report is looked up in the set by the editor's ID, not taken from the editor
			// itself.
			String ID=((EditorCaracterizacion)pagina.getActiveEditor()).getID();		
			return informes.getElemento(ID);
		}
		else {
			// An active editor of any other kind also counts as no active report.
			return null;	
		}
	}

}
