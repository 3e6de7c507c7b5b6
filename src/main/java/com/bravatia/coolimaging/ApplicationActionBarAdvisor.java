package com.bravatia.coolimaging;

import com.bravatia.coolimaging.acciones.AccionAbrirImagenConROIModoDialogo;
import com.bravatia.coolimaging.acciones.AccionAbrirImagenModoDialogo;
import com.bravatia.coolimaging.acciones.AccionAbrirInformeCaracterizacionModoDialogo;
import com.bravatia.coolimaging.acciones.ControladorInfoBarraEstado;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.vista.arbolOperaciones.MenuBarArbol;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * An action bar advisor is responsible for creating, adding, and disposing of
 * the actions added to a workbench window. Each window will be populated with
 * new actions.
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	// Actions - important to allocate these only in makeActions, and then use
	// them
	// in the fill methods. This ensures that the actions aren't recreated
	// when fillActionBars is called with FILL_PROXY.
	private IWorkbenchAction accionAbrirImagen;
	private IWorkbenchAction accionAbrirImagenConROI;
	private IWorkbenchAction accionAbrirInformeCaracterizacion;
	private IWorkbenchAction accionGuardarComo;
	private IWorkbenchAction accionGuardar;
	private IWorkbenchAction accionSalir;
	private IWorkbenchAction accionPreferencias;
	private IContributionItem vistasDisponibles;
	private IContributionItem mostrarPerspectivas;

	private IWorkbenchAction accionMostrarAyuda;
	private IWorkbenchAction accionBuscarAyuda;
	private IWorkbenchAction accionAcercaDe;
	
	private IWorkbenchWindow window;

	/**
	 * The status line manager is handed to the shared ControladorInfoBarraEstado when the advisor
	 * is built, before makeActions runs. A later advisor for another window replaces it with that
	 * window's manager.
	 */
	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
		// Se establece el componente de la barra de estado para la aplicación
		ControladorInfoBarraEstado.getInstancia().setIStatusLineManager(configurer.getStatusLineManager());
	}

	/**
	 * Every action is created here once and only reused by the fill methods. The window is kept so
	 * that the custom open actions and the factory actions all belong to the same window.
	 */
	protected void makeActions(final IWorkbenchWindow window) {
		// Creates the actions and registers them.
		// Registering is needed to ensure that key bindings work.
		// Registering also provides automatic disposal of the actions when
		// the window is closed.
		this.window = window;
		
		// The three open actions are this application's own classes. They get the same window as
		// the factory actions below.
		accionAbrirImagen = new AccionAbrirImagenModoDialogo(this.window);
		accionAbrirImagenConROI = new AccionAbrirImagenConROIModoDialogo(window);
		accionAbrirInformeCaracterizacion = new AccionAbrirInformeCaracterizacionModoDialogo(window);
		
		// Con esta acción guardamos la imagen actual seleccionada a una ruta
		// especificada
		accionGuardarComo = ActionFactory.SAVE_AS.create(window);
		accionGuardarComo.setText(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_actionSaveAsName);
		accionGuardarComo.setToolTipText(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_actionSaveAsDescription);
		accionGuardarComo.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.guardarComo));
		// Passing null clears any disabled icon, so Save As looks the same when disabled. Save,
		// below, gets a separate disabled icon instead.
		accionGuardarComo.setDisabledImageDescriptor(null);

		// Con esta acción guardamos la imagen actual seleccionada que ha sido
		// editada
		// por alguna operación.
		accionGuardar = ActionFactory.SAVE.create(window);
		accionGuardar.setText(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_actionSaveName);
		accionGuardar.setToolTipText(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_actionSaveDescription);
		accionGuardar.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.guardar));
		// This disabled icon is what the toolbar and menu show while there is nothing edited to
		// save.
		accionGuardar.setDisabledImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.guardarDesactivado));
		
		// Con esta acción salimos de la aplicación.
		accionSalir = ActionFactory.QUIT.create(window);
		// Con esta acción obtenemos los datos sobre la aplicación
		accionAcercaDe = ActionFactory.ABOUT.create(window);
		// Con esta acción se editan las preferencias de la aplicación
		accionPreferencias = ActionFactory.PREFERENCES.create(window);
		
		accionAcercaDe.setText(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_actionAbout);
		accionSalir.setText(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_actionExit);
		accionPreferencias.setText(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_actionPreferences);
		
		accionAcercaDe.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.acercaDe));
		accionSalir.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.cerrarAplicacion));
		accionPreferencias.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.preferenciasAplicacion));
		
		accionMostrarAyuda = ActionFactory.HELP_CONTENTS.create(window);
		accionMostrarAyuda.setText(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_actionHelpContent);
		
		accionBuscarAyuda = ActionFactory.HELP_SEARCH.create(window);
		accionBuscarAyuda.setText(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_actionHelpSearch);
		
		// Registramos las acciones.
		register(accionAbrirImagen);
		// Any new action placed in a menu or toolbar must also be registered here. Without
		// registering, its key binding does not work and it is not disposed with the window.
		register(accionAbrirImagenConROI);
		register(accionAbrirInformeCaracterizacion);
		register(accionGuardarComo);
		register(accionGuardar);
		register(accionSalir);
		register(accionAcercaDe);
		register(accionPreferencias);
		
		register(accionMostrarAyuda);
		register(accionBuscarAyuda);

		// Listas de vistas y perspectivas disponibles para el menú ver
		vistasDisponibles = ContributionItemFactory.VIEWS_SHORTLIST.create(window);
		mostrarPerspectivas = ContributionItemFactory.PERSPECTIVES_SHORTLIST.create(window);
	}

	protected void fillMenuBar(IMenuManager menuBar) {
		// Se definen los menús que posteriormente vamos a utilizar
		MenuManager archivo = new MenuManager(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuFile, IWorkbenchActionConstants.M_FILE);
		// The second argument is the menu id that contributions use to find this menu. Renaming it
		// leaves those contributions without a target.
		MenuManager operacionesTratamiento = new MenuManager(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuImageProcessing, "imageProcessingOperations");
		MenuManager operacionesCaracterizacion = new MenuManager(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuImageCharacterizing, "imageCharacterizingOperations");
		MenuManager herramientas = new MenuManager(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuTools, "tools");
		MenuManager ayuda = new MenuManager(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuHelp, IWorkbenchActionConstants.M_HELP);
		// Menú ver
		MenuManager verMenu = new MenuManager(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuView, "view");
		// Submenú vistas dentro del menú ver
		MenuManager vistasDisponiblesMenu = new MenuManager(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuShowViews, "showViews");
		// Submenú perspectivas dentro del menú ver
		MenuManager perspectivasDisponiblesMenu = new MenuManager(ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuPerspective, "perspective");

		// Se añaden las opciones que se incluirán en el menú archivo
		archivo.add(accionAbrirImagen);
		archivo.add(accionAbrirImagenConROI);
		archivo.add(accionAbrirInformeCaracterizacion);
		
		archivo.add(new Separator());
		archivo.add(accionGuardar);
		archivo.add(accionGuardarComo);
		
		archivo.add(new Separator());
		archivo.add(accionSalir);

		// Se añaden las operaciones de tratamiento de imagen y las operaciones
		// de caracterización de imagen
		// de los archivos de menús
		MenuBarArbol.crearMenuBarArbolOperaciones(Configurador.getArbolOperacionesTratamientoImagenes(), operacionesTratamiento);
		MenuBarArbol.crearMenuBarArbolOperaciones(Configurador.getArbolOperacionesCaracterizacionImagenes(), operacionesCaracterizacion);
		
		// Herramientas
		herramientas.add(accionPreferencias);
		
		// Ayuda
		ayuda.add(accionMostrarAyuda);
		ayuda.add(accionBuscarAyuda);
		ayuda.add(accionAcercaDe);

		// Se añaden las vistas disponibles del menú vistas
		vistasDisponiblesMenu.add(vistasDisponibles);
		// Se añaden las perspectivas disponibles del menú vistas
		perspectivasDisponiblesMenu.add(mostrarPerspectivas);		
		
		verMenu.add(new Separator());
		// The additions marker lets plugins add View entries above the Show Views and Perspective
		// submenus.
		verMenu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		verMenu.add(vistasDisponiblesMenu);
		verMenu.add(perspectivasDisponiblesMenu);

		// Se crea el menú añadiendo cada uno definido previamente.
		menuBar.add(archivo);
		// Menus contributed by plugins through MB_ADDITIONS are placed between File and the
		// operation menus. The order of the add calls is the left-to-right order of the menu bar.
		menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		menuBar.add(operacionesTratamiento);
		menuBar.add(operacionesCaracterizacion);
		menuBar.add(herramientas);
		menuBar.add(verMenu);
		menuBar.add(ayuda);		
	}

	protected void fillCoolBar(ICoolBarManager coolBar) {
		// The toolbar takes the cool bar's style so that it matches the bar it sits in.
		IToolBarManager toolbarPrimera = new ToolBarManager(coolBar.getStyle());

		coolBar.add(toolbarPrimera);
		toolbarPrimera.add(accionAbrirImagen);
		toolbarPrimera.add(accionAbrirImagenConROI);
		toolbarPrimera.add(accionGuardar);
		// This marker after the first toolbar is where plugin toolbars are added.
		coolBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
	}

}
