package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.ConjuntoGeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.vista.operadorInternoUnario.VistaConjuntoOperadorInternoUnario;

import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Muestra un conjunto de generadores de VC junto a las medidas (GeneradorMC) del generador
 * seleccionado.
 */
public class VistaCoordinadaGeneradorVC extends Composite
{
	// Conjunto de generadores de VC a partir del cual se configura la vista
	protected ConjuntoGeneradorVC generadores;

	// Vista del conjunto de generadores de VC
	protected VistaConjuntoGeneradorVC vistaConjuntoGeneradorVC;

	// Vista de las medidas del generador seleccionado en vistaConjuntoGeneradorVC
	protected VistaGeneradorVC vistaGeneradorVC;

	// Grupo que contiene vistaGeneradorVC y muestra su cabecera
	protected Group grupoVistaGeneradorVC;

	// Texto que se antepone al nombre del generador seleccionado para formar la cabecera de
	//  grupoVistaGeneradorVC
	protected static final String CABECERA = new String(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCoordinadaGeneradorVC_Header);

	// Obtener los generadores de VC seleccionados en vistaConjuntoGeneradorVC
	public Vector<GeneradorVC> getGeneradoresVCSeleccionados()
	{
		// The list view holds only generators, so its selection is cast through the raw Vector.
		return (Vector<GeneradorVC>) (Vector) vistaConjuntoGeneradorVC.getElementosSeleccionados();
	}

	/** Constructor que asigna el campo generadores y crea las dos vistas coordinadas */
	public VistaCoordinadaGeneradorVC(ConjuntoGeneradorVC generadores, String tituloListadoGeneradores, Composite parent, int style)
	{
		super(parent, style);

		setLayout(new FillLayout());
		this.generadores = generadores;

		//SashForm que divide la ventana en dos partes
		SashForm panelGeneradores = new SashForm(this, SWT.HORIZONTAL);

		Group grupoVistaConjuntoGeneradorVC = new Group(panelGeneradores, 0);
		grupoVistaConjuntoGeneradorVC.setText(tituloListadoGeneradores);
		grupoVistaConjuntoGeneradorVC.setLayout(new GridLayout(1, false));
		// The list accepts both dragging and dropping of generators.
		vistaConjuntoGeneradorVC = new VistaConjuntoGeneradorVC(generadores, true, true, grupoVistaConjuntoGeneradorVC, SWT.BORDER);
		vistaConjuntoGeneradorVC.setLayoutData(new GridData(GridData.FILL_BOTH));

		grupoVistaGeneradorVC = new Group(panelGeneradores, 0);
		grupoVistaGeneradorVC.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaCoordinadaGeneradorVC_groupViewVCGeneratorName);
		grupoVistaGeneradorVC.setLayout(new GridLayout(1, false));
		// Starts with no generator; the listener below fills it in when the selection changes.
		vistaGeneradorVC = new VistaGeneradorVC(null, grupoVistaGeneradorVC, SWT.BORDER);
		vistaGeneradorVC.setLayoutData(new GridData(GridData.FILL_BOTH));
		panelGeneradores.setWeights(new int[]{30, 70});

		// Listener que actualiza vistaGeneradorVC cuando cambia la selección en el conjunto
		vistaConjuntoGeneradorVC.addSelectionChangedListener(new ISelectionChangedListener()
			{
				public void selectionChanged(SelectionChangedEvent event)
				{
					// Only the first selected generator is shown.
					ISelection seleccion = event.getSelection();
					if (!seleccion.isEmpty())
					{
						Object obj = ((IStructuredSelection) seleccion).getFirstElement();
						if (obj instanceof GeneradorVC)
						{
							vistaGeneradorVC.setConjuntoOperadorInternoUnario((GeneradorVC) obj);
							grupoVistaGeneradorVC.setText(CABECERA + " " + ((GeneradorVC) obj).getID());
						}
					}
					else
					{
						vistaGeneradorVC.setConjuntoOperadorInternoUnario(null);
						grupoVistaGeneradorVC.setText(CABECERA);
					}
				}
			}
		);
	}

	/** Permite obtener el conjunto de generadores de VC que se representa actualmente */
	public ConjuntoGeneradorVC getConjuntoGeneradorVC()
	{
		return generadores;
	}

	/**
	 * Vista de las medidas (GeneradorMC) de un generador de VC. Solo aporta su icono; el resto
	 * viene de VistaConjuntoOperadorInternoUnario.
	 */
	private static class VistaGeneradorVC extends VistaConjuntoOperadorInternoUnario<GeneradorVC>
	{
		public VistaGeneradorVC(GeneradorVC generador, Composite parent, int style)
		{
			super(generador, parent, style);
		}

		@Override
		protected ImageDescriptor getIcono()
		{
			return AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging", RutasIconos.generadorMC); //$NON-NLS-1$
		}
	}
}
