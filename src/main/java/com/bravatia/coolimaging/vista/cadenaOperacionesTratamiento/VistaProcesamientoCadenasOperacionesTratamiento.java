/*
 * Builds an Eclipse view that lets the user load processing chains from disk and run them over
 * selected image packages. createPartControl first creates the visual manager widget, then the two
 * actions, and then places both actions in the view's toolbar and pull-down menu, so the actions
 * exist before they are registered. The open action gathers full paths from a multi-select file
 * dialog and passes them to AccionAbrirCadenaOperacionesTratamiento. The process action reads the
 * current chain and package selections from the shared gestorCadenas field and hands them to a
 * configuration dialog.
 */
package com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.acciones.AccionAbrirCadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ProcesadorPaquetesTratamiento;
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

public class VistaProcesamientoCadenasOperacionesTratamiento extends ViewPart
{
	/**
	 * Identifier under which the workbench knows this view; it equals the fully qualified class
	 * name.
	 */
	public static final String ID = "com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento.VistaProcesamientoCadenasOperacionesTratamiento";
	/**
	 * Shared with AccionProcesar, which reads its selections when it runs, so it must be assigned
	 * in createPartControl before any action can run.
	 */
	protected GestorVisualCadenasOperacionesTratamiento gestorCadenas;
	protected AccionProcesar accionProcesar;
	protected AccionAbrirCadenas accionAbrirCadenas;
	
	public VistaProcesamientoCadenasOperacionesTratamiento()
	{
	}

	@Override
	public void createPartControl(Composite parent)
	{
		// The manager is built before the actions so that AccionProcesar never finds gestorCadenas
		// unset.
		gestorCadenas = new GestorVisualCadenasOperacionesTratamiento(parent, SWT.NONE);
		crearAcciones();
		crearCoolBar();
		crearMenuDesplegable();
	}

	@Override
	public void setFocus()
	{
		// No hacemos nada porque después no sabemos de que
		// objeto ceder el foco.
	}

	private void crearAcciones()
	{
		accionProcesar = new AccionProcesar();
		accionAbrirCadenas = new AccionAbrirCadenas();
	}

	/**
	 * Toolbar order is open, separator, process; crearMenuDesplegable repeats that order in the
	 * view menu with the same action instances, so both entries run the same object.
	 */
	private void crearCoolBar()
	{
		this.getViewSite().getActionBars().getToolBarManager().add(
				accionAbrirCadenas);
		this.getViewSite().getActionBars().getToolBarManager().add(
				new Separator());
		this.getViewSite().getActionBars().getToolBarManager().add(
				accionProcesar);
	}

	private void crearMenuDesplegable()
	{
		this.getViewSite().getActionBars().getMenuManager().add(
				accionAbrirCadenas);
		this.getViewSite().getActionBars().getMenuManager().add(
				new Separator());
		this.getViewSite().getActionBars().getMenuManager().add(
				accionProcesar);
	}
	
	private class AccionProcesar extends Action
	{
		public static final String ID = 
			"com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento." + //$NON-NLS-1$
			"VistaProcesamientoCadenasOperacionesTratamiento" + //$NON-NLS-1$ 
			"#AccionProcesar"; //$NON-NLS-1$
		
		public AccionProcesar()
		{
			setId(ID);
			setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaProcesamientoCadenasOperacionesTratamiento_actionProcessName);
			setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaProcesamientoCadenasOperacionesTratamiento_actionProcessDescription);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
					"com.bravatia.coolimaging", //$NON-NLS-1$
					RutasIconos.ejecutar));
		}
		
		public void run()
		{
			// Selections are read at the moment of the click, not when the view is built, so the
			// processor works on whatever is selected then.
			ProcesadorPaquetesTratamiento procesador = 
				new ProcesadorPaquetesTratamiento(
						gestorCadenas.getCadenasOperacionesTratamientoSeleccionadas(), 
						gestorCadenas.getPaquetesImagenesSeleccionados());
			// The dialog is opened with a null parent shell.
			new DialogoConfiguracionProcesadorPaquetesTratamiento(null, procesador).open();
		}
	}
	
	private class AccionAbrirCadenas extends Action
	{
		public static final String ID = 
			"com.bravatia." + //$NON-NLS-1$
			"coolimaging.vista.caracterizacion." + //$NON-NLS-1$
			"VistaProcesamientoCadenasOperacionesTratamiento" + //$NON-NLS-1$
			"#AccionAbrirCadenas"; //$NON-NLS-1$
		
		public AccionAbrirCadenas()
		{
			super(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaProcesamientoCadenasOperacionesTratamiento_actionOpenChainName);
			setId(ID);
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
					"com.bravatia.coolimaging", //$NON-NLS-1$
					RutasIconos.abrirCadenaOperacionesTratamiento));
			setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaProcesamientoCadenasOperacionesTratamiento_actionOpenChainDescription);
		}
		
		public void run()
		{
			// SWT.MULTI lets the user pick several chain files at once, and only the chain-file
			// extension is offered as a filter.
			FileDialog dialogo = new FileDialog(UtilidadesGlobales.getVentanaPrincipal().getShell(), SWT.MULTI);
			dialogo.setFilterExtensions(
					Extensiones.getFiltrosDesdeExtensiones(
							Extensiones.getExtensionCadenaOperacionesTratamiento()));
			dialogo.setFilterNames(Extensiones.getDescripcionCadenaOperacionesTratamiento());
			dialogo.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaProcesamientoCadenasOperacionesTratamiento_dialogChooseChainText);
			
			// open returns null when the user cancels, in which case nothing is loaded.
			if (dialogo.open() != null)
			{
				// getFileNames gives bare names without their folder, so each one is rebuilt into
				// a full path by prefixing getFilterPath, the directory the files were picked
				// from.
				String[] nombresSimples = dialogo.getFileNames();
				Vector<String> nombresCompletos = new Vector<String> ();			
				for (int i = 0, n = nombresSimples.length; i < n; i++)
				{
					StringBuffer buffer = 
						new StringBuffer(dialogo.getFilterPath());
					// The separator is added only when the folder does not already end in one:
					// folder /data/chains and name a.x give /data/chains/a.x, while /data/ gives
					// /data/a.x without a doubled slash.
					if (buffer.charAt(buffer.length() - 1) != File.separatorChar)
						buffer.append(File.separatorChar);
					buffer.append(nombresSimples[i]);					
					nombresCompletos.add(buffer.toString());
				}
				// All chosen paths are opened in one call, in the order the dialog returned them.
				new AccionAbrirCadenaOperacionesTratamiento(
						nombresCompletos).run();
			}
		}
	}
}
