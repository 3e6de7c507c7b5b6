package com.bravatia.coolimaging.vista.paqueteImagenes;

import com.bravatia.coolimaging.Configurador;
import com.bravatia.coolimaging.acciones.AccionAbrirPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Vista donde se cargaran los ficheros de paquetes y se almacenaran las imagenes del directorio de trabajo
 */

public class VistaPaquetesImagenes extends ViewPart
{
	
	/*
	 *-----------------------------------------------------------------------------------
	 *************************           ATRIBUTOS                     ********************
	 *-----------------------------------------------------------------------------------
	 */
	
	public static final String ID =
		"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes";
	
	//ELEMENTO ENCARGADO DE MANEJAR LA VISTA GRAFICA DE LOS LISTADOS DE IMAGENES
	protected GestorVisualPaquetesImagenesAplicacion gestorVisualPaquetes;
	
	
	//PROPIEDADES PANEL THUMBNAIL
	//ALTO MAXIMO DEL PANEL DE THUMBNAILS EN PIXELES
	protected static final int ALTO_LIMITE=150;
	//NÚMERO DE IMÁGENES A PARTIR DEL CUAL SE ACTIVA LA ADVERTENCIA DE VISUALIZACIÓN
	protected static final int NUM_IMAGENES_LIMITE_ADVERTENCIA=10;
	
	//ACCIONES SOBRE EL PANEL DE IMAGENES
	//ACCION PARA ACTIVAR EL MODO DE VISUALIZACION THUMBNAIL
	protected Action accionActivarModoThumbnail;
	//ACCION PARA ACTIVAR EL MODO DE VISUALIZACION TEXTO
	protected Action accionActivarModoText;
	//ACCION PARA INSERTAR IMAGENES DE LA APLICACION
	protected Action accionInsertarImagenesAplicacion;
	//ACCION PARA INSERTAR IMAGENES DEL DIRECTORIO DE TRABAJO
	protected Action accionInsertarImagenesDirectorioTrabajo;
	//ACCION PARA INSERTAR IMAGENES DE UN DIRECTORIO DETERMINADO
	protected Action accionInsertarImagenesDesdeDirectorio;
	//ACCION PARA SELECCIONAR TODAS LAS IMAGENES
	protected Action accionSeleccionarTodas;
	//ACCION PARA DESELECCIONAR TODAS LAS IMAGENES
	protected Action accionDeseleccionarTodas;
	//ACCION PARA MAXIMIZAR O MINIMIZAR LA REGION DEL LISTADO DE IMAGENES
	protected Action accionMaximizarMinimizarRegionListadoImagenes;
	//ACCION PARA LA MAXIMIZAR O MINIMIZAR LA REGION DE LAS FUNCIONES DE LOS PAQUETES
	protected Action accionMaximizarMinimizarRegionFuncionesPaquetes;
	//ACCION QUE LIMPIA EL PAQUETE GLOBAL DE IMAGENES
	protected Action accionLimpiarPaqueteGlobal;
	//ACCION QUE ELIMINA LAS IMAGENES SELECCIONADAS
	protected Action accionEliminarImagenesSeleccionadas;
	//ACCION PARA ABRIR UN PAQUETE DE IMAGENES
	protected Action accionAbrirPaquetesImagenes;
	
	
	
	
	
	
	
	
	
	
	
	/*
	 *-----------------------------------------------------------------------------------
	 *************************           METODOS                        ******************
	 *-----------------------------------------------------------------------------------
	 */
	@Override
	public void createPartControl(Composite parent){
		
		//SE CREA EL ELEMENTO ENCARGADO DE MANEJAR LA VISTA GRAFICA DE LOS LISTADOS DE IMAGENES
		gestorVisualPaquetes=new GestorVisualPaquetesImagenesAplicacion(
				Configurador.getNumColumnasThumbnail(),Configurador.getAltoColumnasThumbnail(),
				ALTO_LIMITE,1,Configurador.getWorkspace(),parent,SWT.NONE);
		
		//SE CREAN LAS ACCIONES
		this.crearAcciones();
		
		//SE CREA EL MENU DESPLEGABLE DE LA VISTA
		this.crearMenuPullDown();
		
		//SE CREAN LAS FUNCIONES DE LA BARRA DE HERRAMIENTAS
		this.crearCoolBar();
	}
	
	/**
	 * Requires createPartControl to have run, since the manager that takes the focus is only
	 * created there.
	 */
	public void setFocus(){
		gestorVisualPaquetes.setFocus();
	}
	
	/**
	 * Saves the thumbnail layout the user ended with, because createPartControl reads the column
	 * count and column height back from Configurador. For example, if the panel was left at 5
	 * columns, the next instance of the view opens with 5.
	 */
	@Override
	public void dispose(){
		super.dispose();
		Configurador.setAltoColumnasThumbnail(gestorVisualPaquetes.getAltoThumbnails());
		Configurador.setNumColumnasThumbnail(gestorVisualPaquetes.getNumColumnasPanelThumbnails());
	}
	
	/**
	 * Must run before crearMenuPullDown and crearCoolBar, because both add these fields; an action
	 * not yet created would be added as null.
	 */
	private void crearAcciones(){
		
		//ACCION PARA ACTIVAR EL MODO DE VISUALIZACIÓN
		accionActivarModoThumbnail=new AccionActivarModoThumbnail();
		// Both mode actions are radio-style. The run() of each sets the manager's mode code: 0 for
		// thumbnail, 1 for text.
		accionActivarModoText=new AccionActivarModoTexto();
		
		//SE MARCA COMO SELECCIONADO LA ACCIÓN DE MODO TEXTO, YA QUE EL VISUALIZADOR ESTA INICIADO EN ESE
		//MODO PARA AGILIZAR LA VISUALIZACIÓN DE LAS IMÁGENES
		accionActivarModoText.setChecked(true);
		
		//ACCIÓN PARA INSERTAR IMÁGENES DEL DIRECTORIO DE TRABAJO
		accionInsertarImagenesDirectorioTrabajo=new AccionInsertarImagenesDirectorioTrabajo();
		
		//ACCIÓN PARA INSERTAR IMÁGENES DE LA APLICACIÓN
		accionInsertarImagenesAplicacion=new AccionInsertarImagenesAplicacion();
		
		//ACCIÓN PARA SELECCIONAR TODAS LAS IMÁGENES
		accionSeleccionarTodas=new AccionSeleccionarTodas();
		
		//ACCIÓN PARA DESELECCIONAR TODAS LAS IMÁGENES
		accionDeseleccionarTodas=new AccionDeseleccionarTodas();
		
		//ACCIÓN PARA MAXIMIZAR O MINIMIZAR LA REGION DE LAS FUNCIONES DE COMPROBACION DE PAQUETES
		accionMaximizarMinimizarRegionFuncionesPaquetes=new AccionMaximizarMinimizarRegionFuncionesPaquetes();
		
		//ACCIÓN PARA MAXIMIZAR O MINIMIZAR LA REGION DEL LISTADO DE IMAGENES
		accionMaximizarMinimizarRegionListadoImagenes=new AccionMaximizarMinimizarRegionListadoImagenes();
		
		//ACCION PARA LIMPIAR EL PAQUETE GLOBAL
		accionLimpiarPaqueteGlobal=new AccionLimpiarPaqueteGlobal();
		
		//ACCIÓN PARA INSERTAR IMÁGENES DESDE UN DIRECTORIO DETERMINADO
		accionInsertarImagenesDesdeDirectorio=new AccionInsertarImagenesDeDirectorio();
		
		//ACCIÓN PARA ELIMINAR LAS IMÁGENES SELECCIONADAS
		accionEliminarImagenesSeleccionadas=new AccionEliminarImagenesSeleccionadas();
		
		//ACCIÓN PARA ABRIR PAQUETES DE IMÁGENES
		accionAbrirPaquetesImagenes=new AccionAbrirPaquetes();
	}
	
	/**
	 * Adds the same action instances that crearMenuPullDown puts in the pull-down menu, in the
	 * same order and with the same separators. A new action has to be added in both places.
	 * Because each instance is shared, its checked and enabled state stay the same in the toolbar
	 * and the menu.
	 */
	private void crearCoolBar(){
		
		//SECCIÓN DE MODOS DE VISUALIZACIÓN
		getViewSite().getActionBars().getToolBarManager().add(accionActivarModoThumbnail);
		// The two radio actions are adjacent and closed by the separator, so SWT treats them as
		// one group where checking one unchecks the other.
		getViewSite().getActionBars().getToolBarManager().add(accionActivarModoText);
		getViewSite().getActionBars().getToolBarManager().add(new Separator());
		
		//SECCIÓN PARA INTRODUCIR IMÁGENES AL LISTADO DE IMÁGENES DE LA APLICACIÓN
		getViewSite().getActionBars().getToolBarManager().add(accionInsertarImagenesDirectorioTrabajo);
		getViewSite().getActionBars().getToolBarManager().add(accionInsertarImagenesAplicacion);
		getViewSite().getActionBars().getToolBarManager().add(accionInsertarImagenesDesdeDirectorio);
		
		getViewSite().getActionBars().getToolBarManager().add(new Separator());
		
		//SECCIÓN PARA SELECCIONAR O DESELECCIONAR TODAS LAS IMÁGENES
		getViewSite().getActionBars().getToolBarManager().add(accionSeleccionarTodas);
		getViewSite().getActionBars().getToolBarManager().add(accionDeseleccionarTodas);
		
		getViewSite().getActionBars().getToolBarManager().add(new Separator());
		
		//SECCIÓN PARA MAXIMIZAR O MINIMIZAR LAS VISTAS
		getViewSite().getActionBars().getToolBarManager().add(accionMaximizarMinimizarRegionListadoImagenes);
		getViewSite().getActionBars().getToolBarManager().add(accionMaximizarMinimizarRegionFuncionesPaquetes);
		
		getViewSite().getActionBars().getToolBarManager().add(new Separator());
		
		//SECCIÓN DE LIMPIEZA DE LAS IMÁGENES DE TRABAJO
		getViewSite().getActionBars().getToolBarManager().add(accionLimpiarPaqueteGlobal);
		getViewSite().getActionBars().getToolBarManager().add(accionEliminarImagenesSeleccionadas);
		
		
		getViewSite().getActionBars().getToolBarManager().add(new Separator());
		
		//SECCIÓN DE ABRIR PAQUETES DE IMÁGENES
		getViewSite().getActionBars().getToolBarManager().add(accionAbrirPaquetesImagenes);
	}
	
	/**
	 * Mirrors crearCoolBar entry by entry; keep the two lists in the same order.
	 */
	private void crearMenuPullDown(){
		//SECCIÓN DE MODOS DE VISUALIZACIÓN
		getViewSite().getActionBars().getMenuManager().add(accionActivarModoThumbnail);
		// As in the toolbar, keeping the two mode actions adjacent and followed by a separator is
		// what makes them one radio group.
		getViewSite().getActionBars().getMenuManager().add(accionActivarModoText);
		getViewSite().getActionBars().getMenuManager().add(new Separator());
		
		//SECCIÓN PARA INTRODUCIR IMÁGENES AL LISTADO DE IMÁGENES DE LA APLICACIÓN
		getViewSite().getActionBars().getMenuManager().add(accionInsertarImagenesDirectorioTrabajo);
		getViewSite().getActionBars().getMenuManager().add(accionInsertarImagenesAplicacion);
		getViewSite().getActionBars().getMenuManager().add(accionInsertarImagenesDesdeDirectorio);
		
		getViewSite().getActionBars().getMenuManager().add(new Separator());
		
		//SECCIÓN PARA SELECCIONAR O DESELECCIONAR TODAS LAS IMÁGENES
		getViewSite().getActionBars().getMenuManager().add(accionSeleccionarTodas);
		getViewSite().getActionBars().getMenuManager().add(accionDeseleccionarTodas);
		
		getViewSite().getActionBars().getMenuManager().add(new Separator());
		
		//SECCIÓN PARA MAXIMIZAR O MINIMIZAR LAS VISTAS
		getViewSite().getActionBars().getMenuManager().add(accionMaximizarMinimizarRegionListadoImagenes);
		getViewSite().getActionBars().getMenuManager().add(accionMaximizarMinimizarRegionFuncionesPaquetes);
		
		getViewSite().getActionBars().getMenuManager().add(new Separator());
		
		//SECCIÓN DE LIMPIEZA DE LAS IMÁGENES DE TRABAJO
		getViewSite().getActionBars().getMenuManager().add(accionLimpiarPaqueteGlobal);
		getViewSite().getActionBars().getMenuManager().add(accionEliminarImagenesSeleccionadas);
		
		getViewSite().getActionBars().getMenuManager().add(new Separator());
		
		//SECCIÓN DE ABRIR PAQUETES DE IMÁGENES
		getViewSite().getActionBars().getMenuManager().add(accionAbrirPaquetesImagenes);
	}
	
	
	/*
	 *-----------------------------------------------------------------------------------
	 *************************           ACCIONES                       ******************
	 *-----------------------------------------------------------------------------------
	 */
	
	
	/**
	 * Clase que define la acción para activar el modo thumbnail de imágenes
	 */
	private class AccionActivarModoThumbnail extends Action{
		
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionActivarModoThumbnail";

		public AccionActivarModoThumbnail(){
			//SE CREA LA ACCION Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionActiveThumbnailsModeName,Action.AS_RADIO_BUTTON);
			// Each action ID is the view ID followed by "#" and the inner class name, which keeps
			// it distinct from the other actions of this view.
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",RutasIconos.modoThumbnail));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionActiveThumbnailsModeDescription);
			
		}
		
		/**
		 * Asks for confirmation only when the main package holds more than
		 * NUM_IMAGENES_LIMITE_ADVERTENCIA ids. If the dialog is declined, the manager's mode is
		 * left unchanged.
		 */
		public void run(){
			
			//SE OBTIENE LA CANTIDAD DE IMAGENES A GESTIONAR
			PaqueteImagenes paquete=gestorVisualPaquetes.getPaqueteImagenesPrincipal();
			
			// The comparison is strictly greater: with exactly 10 ids the mode changes without
			// asking, with 11 the dialog appears first.
			if(paquete.getNumIDs()>NUM_IMAGENES_LIMITE_ADVERTENCIA){
			
				//SE MUESTRA EL DIALOGO DE ADVERTENCIA PARA EL CAMBIO DE MODO DE IMAGENES
				if(DialogosPredefinidos.dialogoConfirmacion(
					ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_dialogConfirmationWarningThumbnailsTitle,
					ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_dialogConfirmationWarningThumbnailsDescription
				)){
					//MODO THUMBNAIL
					gestorVisualPaquetes.setModoVisualizacion(0);
					
				}
				else{
					setChecked(false);
					accionActivarModoText.setChecked(true);
				}
			}
			else{
				//MODO THUMBNAIL
				gestorVisualPaquetes.setModoVisualizacion(0);
			}
					
		}
		
	}
	
	
	/**
	 * Clase que define la acción para activar el modo texto de imágenes
	 */
	private class AccionActivarModoTexto extends Action{
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionActivarModoTexto";
		
		public AccionActivarModoTexto(){
			//SE CREA LA ACCION Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionActiveTextModeName,Action.AS_RADIO_BUTTON);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",RutasIconos.modoTexto));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionActiveTextModeDescription);
		}
		
		/**
		 * Switching to text never asks for confirmation, whatever the number of images.
		 */
		public void run(){
			//MODO TEXTO
			gestorVisualPaquetes.setModoVisualizacion(1);
		}
	}
	
	
	/**
	 * Clase que define la acción para insertar imágenes del directorio de trabajo
	 */
	private class AccionInsertarImagenesDirectorioTrabajo extends Action{
		
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionInsertarImagenesDirectorioTrabajo";
		
		public AccionInsertarImagenesDirectorioTrabajo(){
			//SE CREA LA ACCION Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionInsertWorkspaceImagesName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",RutasIconos.sincronizarConDirectorioTrabajo));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionInsertWorkspaceImagesDescription);
		}
		
		/**
		 * Confirmation is asked only in thumbnail mode (0); in any other mode the insert runs
		 * directly. Declining the dialog inserts nothing.
		 */
		public void run(){
			
			//SE COMPRUEBA QUE SI EL MODO DE VISUALIZACION ES EL DE THUMBNAIL, SE MUESTRA EL DIALOGO
			//DE ADVERTENCIA
			if(gestorVisualPaquetes.getModoVisualizacion()==0){
				//SE COMPRUEBA SI EL USUARIO INTENTA SINCRONIZAR LAS IMAGENES CON EL DIRECTORIO DE TRABAJO
				if(DialogosPredefinidos.dialogoConfirmacion(
					ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_dialogConfirmationWarningTextName,
					ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_dialogConfirmationWarningTextDescription)){
					// The working directory is read again from Configurador on every run, so a
					// workspace changed after the view was created is the one used. It is set
					// before the insert, which takes no directory argument.
					gestorVisualPaquetes.setDirectorioTrabajo(Configurador.getWorkspace());
					gestorVisualPaquetes.insertarImagenesDirectorioTrabajo();
				}
			}
			else{
				// Same two steps, in the same order, as the confirmed branch above; keep both
				// branches in step when changing either.
				gestorVisualPaquetes.setDirectorioTrabajo(Configurador.getWorkspace());
				gestorVisualPaquetes.insertarImagenesDirectorioTrabajo();
			}
			
		}
	}
	
	
	
	/**
	 * Clase que define la acción para insertar imágenes de la aplicación
	 */
	private class AccionInsertarImagenesAplicacion extends Action{
		
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionInsertarImagenesAplicacion";
		
		public AccionInsertarImagenesAplicacion(){
			//SE CREA LA ACCION Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionInsertImagesName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",
					RutasIconos.sincronizarConImagenesAplicacion));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionInsertImagesDescription);
		}
		
		public void run(){
			gestorVisualPaquetes.insertarImagenesAplicacion();
		}
		
	}
	
	
	/**
	 * Clase que define la acción de selección de todas las imágenes del listado
	 */
	private class AccionSeleccionarTodas extends Action{
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionSeleccionarTodas";
	
		public AccionSeleccionarTodas(){
			//SE CREA LA ACCIÓN Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionSelectAllName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",
					RutasIconos.seleccionarTodasLasImagenes));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionSelectAllDescription);
		}
		
		public void run(){
			gestorVisualPaquetes.seleccionarTodas();
		}
	}
	
	
	/**
	 * Clase que define la acción de deselección de todas las imágenes del listado
	 */
	private class AccionDeseleccionarTodas extends Action{
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionDeseleccionarTodas";
		
		public AccionDeseleccionarTodas(){
			//SE CREA LA ACCIÓN Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionDeselectAllName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",
					RutasIconos.deseleccionarTodasLasImagenes));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionDeselectAllDescription);
		}
		
		public void run(){
			gestorVisualPaquetes.deseleccionarTodas();
		}
		
	}
	
	
	/**
	 * Clase que define la acción para maximizar o minimizar la región del listado de imágenes
	 */
	private class AccionMaximizarMinimizarRegionListadoImagenes extends Action{
		
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionMaximizarMinimizarRegionListadoImagenes";
			
		public AccionMaximizarMinimizarRegionListadoImagenes(){
			//SE CREA LA ACCIÓN Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionMaximizeMinimizeRegionImageName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",
					RutasIconos.maximizarMinimizarRegionListadoImagenes));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionMaximizeMinimizeRegionImageDescription);
		}
		
		/**
		 * Toggles the region: a maximized list region is restored, otherwise it is maximized. The
		 * state lives in the manager, not in this action.
		 */
		public void run(){
			
			//SE COMPRUEBA SI LA MAXIMIZACION DE LA REGION ESTA ACTIVADA
			if(gestorVisualPaquetes.isRegionListadoImagenesMaximizada())
				gestorVisualPaquetes.maximizarRegionListadoImagenes(false);
			else
				gestorVisualPaquetes.maximizarRegionListadoImagenes(true);
		}
	}
	
	
	/**
	 * Clase que define la acción para maximizar o minimizar la región de funciones de los paquetes
	 */
	private class AccionMaximizarMinimizarRegionFuncionesPaquetes extends Action{
		
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionMaximizarMinimizarRegionFuncionesPaquetes";
			
		public AccionMaximizarMinimizarRegionFuncionesPaquetes(){
			//SE CREA LA ACCIÓN Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionMaximizeMinimizePackageName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",
					RutasIconos.maximizarMinimizarRegionFuncionesPaquetes));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionMaximizeMinimizePackageDescription);

		}
		
		/**
		 * Same toggle as for the image list region, applied to the package functions region.
		 */
		public void run(){
			//SE COMPRUEBA SI LA MAXIMIZACION DE LA REGION ESTA ACTIVADA
			if(gestorVisualPaquetes.isRegionFuncionesPaquetesMaximizada())
				gestorVisualPaquetes.maximizarRegionFuncionesPaquetes(false);
			else
				gestorVisualPaquetes.maximizarRegionFuncionesPaquetes(true);
		}
	}
	
	
	/**
	 * Clase que define la acción para limpiar el paquete global de imágenes
	 */
	private class AccionLimpiarPaqueteGlobal extends Action{
		
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionLimpiarPaqueteGlobal";
		
		public AccionLimpiarPaqueteGlobal(){
			//SE CREA LA ACCION Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionCleanPackageName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",
					RutasIconos.limpiarPaquete));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionCleanPackageDescription);
		}
		
		/**
		 * Empties the global list straight away; no confirmation dialog is shown here.
		 */
		public void run(){
			gestorVisualPaquetes.limpiarListadoGlobal();
		}
	}
	
	
	
	/**
	 * Clase que define la acción para insertar imágenes de un directorio especificado
	 */
	private class AccionInsertarImagenesDeDirectorio extends Action{
		
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionInsertarImagenesDeDirectorio";

		
		public AccionInsertarImagenesDeDirectorio(){
			//SE CREA LA ACCION Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionInsertImageDirectoryName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",
					RutasIconos.insertarImagenesDesdeDirectorio));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionInsertImageDirectoryDescription);
		}
		
		/**
		 * Lets the user pick several images at once (SWT.MULTI). A name typed in by hand, or
		 * picked under one of the filters, may still lack a readable extension, so the full paths
		 * are filtered again by extension before inserting. The result of that filtering can be
		 * empty.
		 */
		public void run(){
			
			//SE CREA EL DIALOGO PARA SELECCIONAR UNA ALGUNA IMAGEN DEL DIRECTORIO
			FileDialog dialogo=new FileDialog(UtilidadesGlobales.getVentanaPrincipal().getShell(),SWT.MULTI);
			//SE OBTIENEN LOS FILTROS DE LECTURA DE IMAGENES
			String[] filtrosIndividuales=Extensiones.getFiltrosDesdeExtensiones(Extensiones.getExtensionesLecturaImagenes());
			
			//SE OBTIENE UN FILTRO GLOBAL DE LAS EXTENSIONES DE IMAGENES
			String[] filtroGlobal={Extensiones.getFiltroUnicoDesdeExtensiones(Extensiones.getExtensionesLecturaImagenes())};

			//SE UNEN LOS ARRAYS
			String[] filtros=Extensiones.unirArrays(filtroGlobal, filtrosIndividuales);
			
			// The combined filter comes first so the dialog opens showing every readable image
			// type; the single-extension filters follow it.
			dialogo.setFilterExtensions(filtros);
			dialogo.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_selectImage);
			
			//SE MUESTRA EL DIALOGO
			
			if(dialogo.open()!=null){

				//SE OBTIENEN LOS FICHEROS
				String[] nombresSimples=dialogo.getFileNames();
				// open() returned a path, so the user confirmed the dialog; on cancel it returns
				// null and nothing is inserted.
				Vector<String> nombresCompletos=new Vector<String>();
				int n=nombresSimples.length;
				
				//SE GENERAN LOS NOMBRES COMPLETOS DE LOS FICHEROS
				for(int i=0;i<n;i++){
					
					// getFileNames gives bare names relative to getFilterPath, so the full path is
					// rebuilt for each one. A fresh buffer per file keeps one name from being
					// appended to the previous one.
					StringBuffer buffer=new StringBuffer(dialogo.getFilterPath());
					
					// The separator is appended only when missing, because a root path may already
					// end in one. For example, "/imagenes" plus "a.png" gives "/imagenes/a.png",
					// while "/" plus "a.png" gives "/a.png" rather than "//a.png".
					if(buffer.charAt(buffer.length()-1)!=File.separatorChar){
						
						buffer.append(File.separatorChar);
						
					}
					
					buffer.append(nombresSimples[i]);
					
					nombresCompletos.add(buffer.toString());
				}
				

				//SE FILTRAN LAS IMAGENES PERMITIDAS
				String[] imagenesAInsertar=Extensiones.filtrarPorExtensiones(
						nombresCompletos.toArray(new String[nombresCompletos.size()]),
						Extensiones.getExtensionesLecturaImagenes());
				
				//SE INSERTAN LAS IMAGENES EN EL GESTOR VISUAL DE LAS IMAGENES
				gestorVisualPaquetes.insertarImagenes(new Vector<String>(Arrays.asList(imagenesAInsertar)));
					
			}
		}
	}
	
	
	
	/**
	 * Clase que define la acción para eliminar las imágenes seleccionadas
	 */
	private class AccionEliminarImagenesSeleccionadas extends Action{
		
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionEliminarImagenesSeleccionadas";

		
		public AccionEliminarImagenesSeleccionadas(){
			//SE CREA LA ACCION Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionDeleteSelectedImagesName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",
					RutasIconos.eliminarImagenesSeleccionadas));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionDeleteSelectedImagesDescription);
		}
		
		public void run(){
			gestorVisualPaquetes.eliminarImagenesSeleccionadas();
		}
		
	}
	
	
	/**
	 * Clase que define la acción para abrir un paquete de imágenes
	 */
	private class AccionAbrirPaquetes extends Action{
		
		//IDENTIFICADOR DE LA ACCION
		public static final String ID=
			"com.bravatia.coolimaging.vista.paqueteImagenes.VistaPaquetesImagenes#AccionAbrirPaquetes";

		
		public AccionAbrirPaquetes(){
			//SE CREA LA ACCION Y SE DEFINEN SUS PROPIEDADES
			super(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionOpenPackageName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",
					RutasIconos.abrirPaqueteImagenes));
			setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_actionOpenPackageDescription);
		}
		
		/**
		 * Every selected package file is handed to a single AccionAbrirPaqueteImagenes run. Unlike
		 * the image dialog, the chosen names are not filtered by extension after selection.
		 */
		public void run(){
			
			//SE CREA EL DIALOGO PARA SELECCIONAR EL PAQUETE DE IMAGENES A AÑADIR
			FileDialog dialogo=new FileDialog(UtilidadesGlobales.getVentanaPrincipal().getShell(),SWT.MULTI);
			//SE OBTIENEN LOS FILTROS DE LECTURA DE PAQUETES DE IMAGENES
			dialogo.setFilterExtensions(Extensiones.getFiltrosDesdeExtensiones(Extensiones.getExtensionPaqueteImagenes()));
			// SWT pairs filter names with filter extensions by index, so
			// getDescripcionPaqueteImagenes must give one description per filter, in the same
			// order.
			dialogo.setFilterNames(Extensiones.getDescripcionPaqueteImagenes());
			dialogo.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaPaquetesImagenes_dialogSelectPackageName);
			
			//SE MUESTRA EL DIALOGO
			
			if(dialogo.open()!=null){

				
				//SE ALMACENA EL NOMBRE DE LOS FICHEROS SELECCIONADOS
				String[] nombresSimples=dialogo.getFileNames();
				// open() returned a path, so the user confirmed; on cancel it returns null and no
				// package is opened.
				Vector<String> nombresCompletos=new Vector<String>();
				int n=nombresSimples.length;
				
				//SE GENERAN LOS NOMBRES COMPLETOS DE LOS FICHEROS
				for(int i=0;i<n;i++){
					
					// Same full-path rebuild as when inserting images from a directory. The
					// separator is added only when the filter path does not already end with one.
					StringBuffer buffer=new StringBuffer(dialogo.getFilterPath());
					
					if(buffer.charAt(buffer.length()-1)!=File.separatorChar){
						
						buffer.append(File.separatorChar);
						
					}
					
					buffer.append(nombresSimples[i]);
					
					nombresCompletos.add(buffer.toString());
				}
				
				//SE CREA EL ELEMENTO PARA ABRIR UN PAQUETE DE IMAGENES Y SE EJECUTA
				(new AccionAbrirPaqueteImagenes(nombresCompletos)).run();


				}
	
		}


		
		
	}
	

}
