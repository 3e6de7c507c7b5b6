package com.bravatia.coolimaging.vista.paqueteImagenes;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorEscalado;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.awt.event.MouseListener;
import java.awt.image.RenderedImage;
import java.io.File;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.media.jai.BorderExtender;
import javax.media.jai.Interpolation;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Esta clase es un composite que incluye un panel de thumbnais (PanelThumbnails)
 * y trabaja en paralelo con un paquete. Mantiene una cache de imagenes escaladas
 * para poder transportar esa misma imagen a través de diferentes PaquetesImagenes. 
 * Registra eventos y actualiza el panel de thumbnails haciendo que este se redibuje 
 * cuando es necesario
 */
public class PanelThumbnailsPaqueteImagenes extends Composite implements Observer {

	/**
	 * Panel de thumbnails encapsulado en el composite
	 */
	protected PanelThumbnails panelThumbnails;
	
	/**
	 * Paquete al que se enlaza para registrar sus eventos y actualizarse
	 */
	protected PaqueteImagenes paquete;
	
	/**
	 * Cache de imagenes escaladas para ser mostradas 
	 */
	protected Hashtable<String, RenderedImage> cacheImagenes;
	
	/**
	 * Alto limite del escalado de las thumbnails
	 */
	protected int altoLimite;
	
	
	/**
	 * Registers as observer of the package before altoLimite is assigned, so altoLimite is still 0
	 * until the constructor finishes.
	 */
	public PanelThumbnailsPaqueteImagenes(PaqueteImagenes paquete, int alto, int numColumnas, int altoLimite, Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		this.panelThumbnails = new PanelThumbnails(alto, numColumnas, altoLimite, this, SWT.NONE);
		this.panelThumbnails.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		
		this.paquete = paquete;
		this.cacheImagenes = new Hashtable<String, RenderedImage>();
		if(this.paquete != null)
			this.paquete.addObserver(this);
		this.altoLimite = altoLimite;
		this.crearMenuContextual();
	}

	
	public void addMouseListenerAWT(MouseListener l) {
		this.panelThumbnails.addMouseListenerAWT(l);
	}
	
	/**
	 * Enlaza un nuevo paquete con el panel
	 */
	public void setPaqueteImagenes(PaqueteImagenes paquete) {
		// Detaches from the previous package so its notifications stop reaching this panel; the
		// cache is kept, so scaled images carry over to the new package.
		if(this.paquete != null)
			this.paquete.deleteObserver(this);
		this.paquete = paquete;
		if(this.paquete != null)
			this.paquete.addObserver(this);
	}
	
	public void deseleccionarThumbnail(int i) {
		this.panelThumbnails.deseleccionarThumbnail(i);
	}
	
	public void deseleccionarTodosLosThumbnails() {
		this.panelThumbnails.deseleccionarTodosLosThumbnails();
	}
	
	public int getAlto() {
		return this.panelThumbnails.getAlto();
	}
	
	public Vector<String> getIDThumbnailsSeleccionados() {
		return this.panelThumbnails.getIDThumbnailsSeleccionados();
	}
	
	public int getNumColumnas() {
		return this.panelThumbnails.getNumColumnas();
	}
	
	public int getNumThumbnails(){
		return this.panelThumbnails.getNumThumbnails();
	}
	
	public void seleccionarThumbnail(int i) {
		this.panelThumbnails.seleccionarThumbnail(i);
	}
	
	public void seleccionarTodosLosThumbnails() {	
		this.panelThumbnails.seleccionarTodosLosThumbnails();
	}
	
	public void setAlto(int alto) {
		this.panelThumbnails.setAlto(alto);
		this.layout();
	}
	
	public void setNumColumnas(int numColumnas) {
		this.panelThumbnails.setNumColumnas(numColumnas);
		this.layout();
	}
	
	public void setParametrosVisualizacion(int numColumnas, int alto) {
		this.panelThumbnails.setParametrosVisualizacion(numColumnas, alto);
		this.layout();
	}

	/**
	 * Actualiza el panel de thumbnails en consonancia con los cambios
	 * que se producen en el paquete de imagenes registrado como observable. 
	 * Las notificaciones desconocidas se ignoran.
	 * 
	 * @param argumento: objeto Pair o Integer notificado por el paquete de imagenes
	 */
	@Override
	public void update(Observable observable, Object argumento) {	
		// Only a Pair whose first element is an Integer is acted on; any other argument or unknown
		// code is ignored.
		if (argumento instanceof Pair){
			Object primero = ((Pair)argumento).getFirst();
			Object segundo = ((Pair)argumento).getSecond();
			if (primero instanceof Integer && segundo instanceof String){
				String ID = (String) segundo;
				switch ((Integer) primero) {
					// On a cache miss the image is loaded, its scaled copy is cached and the
					// loaded image itself goes to the panel; an image that fails to load is
					// skipped with no thumbnail.
					case 2: 	
						if(cacheImagenes.containsKey(ID))
							this.panelThumbnails.insertarThumbnail(cacheImagenes.get(ID), new File(ID).getName(), ID);			
						else
							try{
								Imagen imagen = new Imagen(ID);
								this.insertarEnCache(ID, imagen);
								this.panelThumbnails.insertarThumbnail(imagen, new File(ID).getName(), ID);
							}catch(Exception e){}
						break;
					// Removes the thumbnail only; the cached image stays so a later insertion of
					// the same ID reuses it.
					case 4: 
						this.panelThumbnails.eliminarThumbnail(ID);
						break;
				}
			}
			else if (primero instanceof Integer && segundo instanceof Vector<?>){
				switch ((Integer) primero) {
				case 3:
					Vector<String> IDs = (Vector<String>)segundo;
					for (int i = 0; i < IDs.size(); i++) {
						String IDActual = IDs.get(i);
						if(cacheImagenes.containsKey(IDActual))
							this.panelThumbnails.insertarThumbnail(cacheImagenes.get(IDActual), new File(IDActual).getName(), IDActual);			
						else
							try{
								Imagen imagen = new Imagen(IDActual);
								this.insertarEnCache(IDActual, imagen);
								this.panelThumbnails.insertarThumbnail(imagen, new File(IDActual).getName(), IDActual);
							}catch(Exception e){}
					}
					break;
				case 5:
					// Unlike the single-ID removal, these IDs are also dropped from the cache.
					Vector<String> IDsE = (Vector<String>)segundo;
					for (int i = 0; i < IDsE.size(); i++) {
						this.panelThumbnails.eliminarThumbnail(IDsE.get(i));
						this.eliminarDeCache(IDsE.get(i));
					}
					break;
				case 6:
					// Clears the panel first so the list fully replaces the current thumbnails;
					// images loaded here are not added to the cache.
					this.panelThumbnails.eliminarThumbnails();
					Vector<String> IDsN = (Vector<String>)segundo;
					for (int i = 0; i < IDsN.size(); i++) {
						String IDActual = IDsN.get(i);
						if(cacheImagenes.containsKey(IDActual))
							this.panelThumbnails.insertarThumbnail(cacheImagenes.get(IDActual), new File(IDActual).getName(), IDActual);			
						else
							try{
								this.panelThumbnails.insertarThumbnail(new Imagen(IDActual), new File(IDActual).getName(), IDActual);
							}catch(Exception e){}
					}
					break;
				}
			}		
			// Relayout runs after any Pair, even one with an unknown code.
			this.layout();
		}
		else if (argumento instanceof Integer) {
			switch ((Integer) argumento) {
			// Clears both panel and cache, with no relayout.
			case 7:
				this.panelThumbnails.eliminarThumbnails();
				this.limpiarCache();
				break;
			}
		}
	}
	
	/**
	 * Inserta en la cache una imagen asociada a un ID, escalándola
	 * previamente en función del alto limite. Si el ID ya estaba en la 
	 * cache no la inserta y devuelve false, en otro caso true
	 * 
	 * @param ID: Identificador asociado
	 * @param imagen: Imagen a ser insertada en la cache
	 * @return true si la imagen se ha insertado
	 */
	public boolean insertarEnCache(String ID, Imagen imagen) {
		// The first image stored for an ID wins; later images for that ID are not scaled or
		// stored.
		if(!cacheImagenes.containsKey(ID)) {
			RenderedImage imagenEscalada = this.escalarImagen(imagen, altoLimite);
			cacheImagenes.put(ID, imagenEscalada);
			return true;		
		}
		return false;	
	}
	
	/**
	 * Elimina de la cache el objeto asociado a un ID
	 */
	public void eliminarDeCache(String ID) {
		this.cacheImagenes.remove(ID);
	}
	
	/**
	 * Limpia la cache de imagenes
	 */
	public void limpiarCache() {
		this.cacheImagenes.clear();
	}
	
	/**
	 * Devuelve el objeto thumbnail asociado a un ID
	 */
	public Thumbnail getThumbnail(String ID) {
		return this.panelThumbnails.getThumbnail(ID);
	}
	
	/**
	 * Crea el menu contextual asociado al panel
	 */
	private void crearMenuContextual(){
		MenuManager menu = new MenuManager();
		menu.add(new AccionSeleccionarTodos());
		menu.add(new AccionDeseleccionarTodos());
		menu.add(new AccionEliminarThumnailsSeleccionados());
		Menu menuM = menu.createContextMenu(panelThumbnails);
		this.panelThumbnails.setMenu(menuM);
	}
	
	/**
	 * Escala la imagen pasada como parametro para que su altura sea 
	 * el alto pasado. 
	 * 
	 * @param imagen: imagen a escalar
	 * @param alto: alto limite del escalado
	 */
	private RenderedImage escalarImagen(RenderedImage imagen, int alto){	
		// Both axes use the same factor, so aspect ratio is kept and only height is fitted: an
		// 800x600 image with alto 150 gives factor 4 and scale 0.25, ending at 200x150.
		int altoOriginal = imagen.getHeight();
		// alto must be positive; with 0 the float division yields Infinity and the scale becomes
		// 0.
		float factorEscaladoY = (float)altoOriginal/alto;
		float factorEscaladoX = factorEscaladoY;
		
		float factorEscalado = Math.max(factorEscaladoX, factorEscaladoY);
		
		ConjuntoParametroOperador parametros = new ConjuntoParametroOperador();
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_IMAGEN_FUENTE, new Imagen(imagen, true)));
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_FACTOR_ESCALADO_X, 1/factorEscalado));
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_FACTOR_ESCALADO_Y, 1/factorEscalado));
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_METODO_BORDE, BorderExtender.createInstance(BorderExtender.BORDER_ZERO)));
		parametros.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_METODO_INTERPOLACION, Interpolation.getInstance(Interpolation.INTERP_BICUBIC_2)));
		
		OperadorEscalado operador=new OperadorEscalado(parametros);
	
		return (RenderedImage)operador.operar();
	}
	
	/**
	 * Acción para seleccionar todos los thumbnails
	 */
	private class AccionSeleccionarTodos extends Action implements ActionFactory.IWorkbenchAction{
		public AccionSeleccionarTodos() {
			this.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnailsPaqueteImagenes_actionSelectAllName);
			this.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnailsPaqueteImagenes_actionSelectAllDescription);
		}
		public void run(){
			seleccionarTodosLosThumbnails();
		}  
		public void dispose(){
			
		}
	}
	
	/**
	 * Acción para deseleccionar todos los thumbnails
	 */
	private class AccionDeseleccionarTodos extends Action implements ActionFactory.IWorkbenchAction{
		public AccionDeseleccionarTodos() {
			this.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnailsPaqueteImagenes_actionDeselectAllName);
			this.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnailsPaqueteImagenes_actionDeselectAllDescription);
		}
		public void run(){
			deseleccionarTodosLosThumbnails();
		}  
		public void dispose(){
			
		}
	}
	
	/**
	 * Acción para eliminar del paquete las imagenes de los thumbnails seleccionados
	 */
	private class AccionEliminarThumnailsSeleccionados extends Action implements ActionFactory.IWorkbenchAction{
		public AccionEliminarThumnailsSeleccionados() {
			this.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnailsPaqueteImagenes_actionDeleteThumbnailsSelectedName);
			this.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnailsPaqueteImagenes_actionDeleteThumbnailsSelectedDescription);
		}
		public void run(){
			if(paquete == null)
				return;
			// The package is updated before the cache entries are removed; relayout only happens
			// when something was selected.
			Vector<String> IDsSeleccionados = getIDThumbnailsSeleccionados();
			paquete.eliminarIDs(IDsSeleccionados);
			for (int i = 0; i < IDsSeleccionados.size(); i++) 
				eliminarDeCache(IDsSeleccionados.get(i));
			if(IDsSeleccionados.size() > 0)
				layout();
		}  
		public void dispose(){
			
		}
	}

}
