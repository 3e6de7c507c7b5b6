package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.acciones.AccionAbrirGeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.ProcesadorPaquetesCaracterizacion;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;

import java.io.File;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * View for vector characterization. The toolbar radios switch gestorVisual between package mode
 * (0) and image mode (1), and AccionCaracterizar builds the processor according to that mode.
 */
public class VistaCaracterizacion extends ViewPart {

// ATRIBUTOS _________________________________________________________
	public static final String ID = "com.bravatia.coolimaging.vista.caracterizacion.VistaCaracterizacion";

	// Gestor principal
	protected GestorVisualCaracterizacion gestorVisual;

	// Acciones
	protected AccionActivarModoCaracterizacionImagenes accionActivarCaracterizacionImagenes;
	protected AccionActivarModoCaracterizacionPaquetes accionActivarCaracterizacionPaquetes;
	protected AccionCaracterizar accionCaracterizar;
	protected AccionAbrirGeneradores accionAbrirGeneradores;


// MÉTODOS ___________________________________________________________
	@Override
	public void createPartControl(Composite parent){
		// Crear el gestor principal
		gestorVisual = new GestorVisualCaracterizacion(parent, SWT.NONE);

		// Must run after gestorVisual exists and before crearCoolBar and crearMenuDesplegable,
		// which add these fields to the action bars.
		crearAcciones();
		crearCoolBar();
		crearMenuDesplegable();
	}


	/**
	 * The view keeps no widget of its own to give focus to.
	 */
	@Override
	public void setFocus(){
		// Nada
	}


	/**
	 * Crea las acciones que se emplearán en la vista Caracterización vectorial
	 */
	private void crearAcciones(){
		accionCaracterizar = new AccionCaracterizar();
		accionAbrirGeneradores = new AccionAbrirGeneradores();
		accionActivarCaracterizacionImagenes = new AccionActivarModoCaracterizacionImagenes();
		accionActivarCaracterizacionPaquetes = new AccionActivarModoCaracterizacionPaquetes();
		// setChecked does not call run, so this only sets the displayed state; the mode held by
		// gestorVisual is not changed here.
		accionActivarCaracterizacionPaquetes.setChecked(true);  // marcado por defecto
	}



	/**
	 * Añade las acciones a la barra de herramientas superior
	 */
	private void crearCoolBar(){
		// The same action instances go into the toolbar and the menu, so a checked state changed
		// in one shows in the other.
		getViewSite().getActionBars().getToolBarManager().add(accionActivarCaracterizacionImagenes);
		getViewSite().getActionBars().getToolBarManager().add(accionActivarCaracterizacionPaquetes);
		// Separates the two adjacent radio actions from the plain actions that follow.
		getViewSite().getActionBars().getToolBarManager().add(new Separator());
		getViewSite().getActionBars().getToolBarManager().add(accionAbrirGeneradores);
		getViewSite().getActionBars().getToolBarManager().add(new Separator());
		getViewSite().getActionBars().getToolBarManager().add(accionCaracterizar);
	}



	/**
	 * Añade las acciones al menú desplegable que aparece encima
	 */
	private void crearMenuDesplegable(){
		getViewSite().getActionBars().getMenuManager().add(accionActivarCaracterizacionImagenes);
		getViewSite().getActionBars().getMenuManager().add(accionActivarCaracterizacionPaquetes);
		getViewSite().getActionBars().getMenuManager().add(new Separator());
		getViewSite().getActionBars().getMenuManager().add(accionAbrirGeneradores);
		getViewSite().getActionBars().getMenuManager().add(new Separator());
		getViewSite().getActionBars().getMenuManager().add(accionCaracterizar);
	}



// CLASES PRIVADAS DE ACCIONES ________________________________________________________
	/**
	 * Clase privada que representa a una acción que se activa cuando se hace click en abrir generadores.
	 */
	private class AccionAbrirGeneradores extends Action{
		public static final String ID = "com.bravatia.coolimaging.vista.caracterizacion.VistaCaracterizacion#AccionAbrirGeneradores";

		public AccionAbrirGeneradores(){
			super(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCaracterizacion_actionLoadGeneratorsName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.abrirGeneradorVC));
			setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCaracterizacion_actionLoadGeneratorsDescription);
		}


		@Override
		public void run(){
			// Crear el diálogo
			FileDialog dialogo = new FileDialog(UtilidadesGlobales.getVentanaPrincipal().getShell(), SWT.MULTI);
			dialogo.setFilterExtensions(Extensiones.getFiltrosDesdeExtensiones(Extensiones.getExtensionGeneradorVC()));
			dialogo.setFilterNames(Extensiones.getDescripcionGeneradorVC());
			dialogo.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCaracterizacion_dialogSelectGeneratorText);

			// Mostrarlo
			String txt = dialogo.open();  // esperar a a que se cierre el diálogo
			// open returns null on cancel. Otherwise it returns only one path, so every selected
			// file is taken from getFileNames instead.
			if(txt != null){  // si se ha elegido fichero
				// Obtener los ficheros completos seleccionados
				String[] nombresSimples = dialogo.getFileNames();
				Vector<String> nombresCompletos = new Vector<String>();
				int n = nombresSimples.length;
				for(int i=0; i<n; i++){
					// With SWT.MULTI, getFileNames returns bare names, so each is joined to the
					// directory from getFilterPath. For example, "/datos" and "a.vc" give
					// "/datos/a.vc", while "/" gives "/a.vc" with no doubled separator.
					StringBuffer buffer = new StringBuffer(dialogo.getFilterPath());
					if(buffer.charAt(buffer.length() - 1) != File.separatorChar)  // añadir separador si no está ya en la cadena
						buffer.append(File.separatorChar);
					buffer.append(nombresSimples[i]);
					nombresCompletos.add(buffer.toString());
				}

				// Ejecutar la acción de carga
				AccionAbrirGeneradorVC accion = new AccionAbrirGeneradorVC(nombresCompletos);
				accion.run();
			}
		}
	}


	/**
	 * Clase privada que representa a una acción lanza la caracterización. Según esté
	 * activado el modo vectorial de imágenes o de paquetes, se abrirá el diálogo con un tipo de calculador u otro.
	 */
	private class AccionCaracterizar extends Action{
		public static final String ID = "com.bravatia.coolimaging.vista.caracterizacion.VistaCaracterizacion#AccionCaracterizar";

		public AccionCaracterizar(){
			super();
			setId(ID);
			setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCaracterizacion_actioncharacterizingName);
			setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCaracterizacion_actionCharacterizingDescription);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",RutasIconos.ejecutar));
		}


		@Override
		public void run(){
			// Mode codes: 0 is packages and 1 is images. Any other value opens no dialog. Both
			// cases use the same processor class and differ only in the selection passed as its
			// second argument.
			switch(gestorVisual.getModoOperacion()){
				case 0:  // modo paquetes
					ProcesadorPaquetesCaracterizacion procesador = new ProcesadorPaquetesCaracterizacion(gestorVisual.getGeneradoresVCSeleccionados(), gestorVisual.getPaquetesSeleccionados());
					// A null parent shell is passed to the dialog constructor.
					DialogoConfiguracionProcesadorPaquetesCaracterizacion dialogo = new DialogoConfiguracionProcesadorPaquetesCaracterizacion(null, procesador);
					dialogo.open();
					break;

				case 1:  // modo imágenes
					procesador = new ProcesadorPaquetesCaracterizacion(gestorVisual.getGeneradoresVCSeleccionados(), gestorVisual.getImagenesSeleccionadas());
					dialogo = new DialogoConfiguracionProcesadorPaquetesCaracterizacion(null, procesador);
					dialogo.open();
					break;
			}
		}
	}


	/**
	 * Clase que representa al botón de activación de caracterización de imágenes.
	 */
	private class AccionActivarModoCaracterizacionImagenes extends Action{
		public static final String ID = "com.bravatia.coolimaging.vista.caracterizacion.VistaCaracterizacion#AccionActivarModoCaracterizacionImagenes";

		public AccionActivarModoCaracterizacionImagenes(){
			super(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCaracterizacion_actionActivateCharacterizingImagesName, Action.AS_RADIO_BUTTON);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.modoThumbnail));
			setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCaracterizacion_actionActivateCharacterizingImagesDescription);
		}

		@Override
		public void run(){
			// Must stay equal to the image-mode code tested in AccionCaracterizar.run.
			gestorVisual.setModoOperacion(1);  // modo imágenes
		}
	}


	/**
	 * Clase que representa al botón de activación de caracterización de paquetes.
	 */
	private class AccionActivarModoCaracterizacionPaquetes extends Action{
		public static final String ID = "com.bravatia.coolimaging.vista.caracterizacion.VistaCaracterizacion#AccionActivarModoCaracterizacionPaquetes";

		public AccionActivarModoCaracterizacionPaquetes(){
			super(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCaracterizacion_actionActivateCharacterizingPackageName, Action.AS_RADIO_BUTTON);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.paqueteImagenes));
			setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCaracterizacion_actionActivateCharacterizingPackageDescription);
		}

		@Override
		public void run(){
			// Must stay equal to the package-mode code tested in AccionCaracterizar.run.
			gestorVisual.setModoOperacion(0);  // modo paquetes
		}
	}
}
