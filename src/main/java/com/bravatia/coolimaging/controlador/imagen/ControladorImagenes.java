package com.bravatia.coolimaging.controlador.imagen;

import com.bravatia.coolimaging.modelo.imagen.ConjuntoModeloImagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.imagen.EditorImagen;
import com.bravatia.coolimaging.vista.imagen.VistaConjuntoModeloImagen;

import java.util.Vector;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;

/** Controlador para la manipulación del conjunto de modelo de imágenes. Funciones similares al
 * controlador de los informes de caracterización.
 * 
 * @see ControladorInformesCaracterizacion
 */
public class ControladorImagenes 
{
	// Patrón singleton
	private static ControladorImagenes instancia = null;
	
	/** Conjunto contenedor de modelo de imágenes. */
	protected ConjuntoModeloImagen modelo;
	
	/**
	 * Vista principal de las imágenes con las que trabaja el controlador.
	 * @see VistaConjuntoModeloImagen
	 */
	protected VistaConjuntoModeloImagen vista;
	
	/** Método de acceso al controlador. */
	public static ControladorImagenes getInstancia() {
		// Created on the first call; every later call returns this same instance, so all callers
		// share one image set and one view.
		if (instancia == null) {
			instancia = new ControladorImagenes();
		}
		return instancia;
	}	
	
	/** Constructor del controlador. */
	private ControladorImagenes() 
	{
		modelo = new ConjuntoModeloImagen();
		// The view is built over the image set, so the set has to be assigned first.
		vista = new VistaConjuntoModeloImagen(modelo);
	}
	
	/** Método de acceso al conjunto de ModeloImagen. */
	public ConjuntoModeloImagen getConjuntoModeloImagen() {
		return modelo;
	}
	
	/** Método que inserta un ModeloImagen en el conjunto. */
	public synchronized void insertarModeloImagen(ModeloImagen modelo) {
		// The parameter shadows the field, so this.modelo is needed to reach the set rather than
		// the ModeloImagen argument.
		this.modelo.insertarModeloImagen(modelo);
	}
	
	/** Método que elimina un ModeloImagen en el conjunto dado su identificador (o alias). */
	public synchronized void eliminarModeloImagen(String ID) {
		modelo.eliminarModeloImagen(ID);
	}
	
	/** Método de acceso de un ModeloImagen según su alias en el conjunto. */
	public synchronized ModeloImagen getModeloImagen(String ID) {
		return modelo.getModeloImagen(ID);
	}
	
	/** Método que devuelve un Vector de String con los identificadores o alias del contenido en el conjunto. */
	public synchronized Vector<String> getIDImagenes() {
		return modelo.getIDImagenes();
	}
	
	/** Método que comprueba si existe o no un ModeloImagen dado un alias (o identificador). */
	public synchronized boolean existeModeloImagen(String ID) {
		return modelo.existeModeloImagen(ID);
	}
	
	/** Método que activa un ModeloImagen concreto dado su alias. */
	public synchronized void activarImagen(String ID) 
	{
		// Obtenemos la página activa de la ventana principal
		IWorkbenchPage pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal();
		
		// Localizamos el editor del Modelo Imagen correspondiente e imponemos la activación
		IEditorReference[] editores= pagina.getEditorReferences();
		// getEditor(false) returns null for editors not yet restored, so those are skipped. Every
		// matching editor is activated, and the last match ends up active.
		for (int i = 0; i < editores.length; i++) {
			IEditorPart editor = editores[i].getEditor(false);
			if (editor instanceof EditorImagen) {
				if (((EditorImagen)editor).getID().equals(ID)) {	
					pagina.activate(editor);
				}
			}
		}
	}

	/** Método que obtiene el ModeloImagen del editor de imagen activo, o null si no lo hay. */
	public synchronized ModeloImagen getModeloImagenActivo() 
	{
		// Obtenemos la página activa de la venta principal de la aplicación
		IWorkbenchPage pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal();
		
		// Obtenemos el editor activo (si lo hubiera) 
		IEditorPart editor = pagina.getActiveEditor();
		// With no editor open on the active page, there is no active image.
		if (editor == null) {
			return null;	
		}
		
		// Editor de imagen activo
		if (editor instanceof EditorImagen) {
			String ID = ((EditorImagen)pagina.getActiveEditor()).getID();		
			return modelo.getModeloImagen(ID);
		}
		else {
			// An active editor that is not an EditorImagen, such as a report editor, also gives
			// null.
			return null;	
		}
	}

}
