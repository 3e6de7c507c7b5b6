package com.bravatia.coolimaging.vista.paqueteImagenes;

import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.GestorPaquetesImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;

import java.util.Vector;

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

/**Composite que agrupa un árbol y un grupo para mostrar las imágenes asociadas
 * a un ConjuntoPaqueteImagenes. Al seleccionar un paquete en el árbol se 
 * cambian en este Composite las imágenes a mostrar.*/
public class VistaCoordinadaPaqueteImagenes extends Composite
{
	/**El ConjuntoPaqueteImagenes que gestiona la vista.*/
	protected ConjuntoPaqueteImagenes paquetes;
	/**La vista de ConjuntoPaqueteImagenes.*/
	protected VistaConjuntoPaqueteImagenes vistaConjuntoPaqueteImagenes;
	/**Composite para mostrar las imágenes del paquete de imágenes seleccionado.*/
	protected VistaPaqueteImagenes vistaPaqueteImagenes;
	/**Composite que agrupa a la VistaPaqueteImagenes.*/
	protected Group grupoPaqueteImagenes;
	/**Cabecera del grupo que mostrará el paquete de imágenes seleccionado.*/
	protected static final String CABECERA = new String(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.VistaCoordinadaPaqueteImagenes_header);
	
	/**
	 * Builds a horizontal split with the package tree on the left and the images of the selected
	 * package on the right.
	 */
	public VistaCoordinadaPaqueteImagenes(ConjuntoPaqueteImagenes paquetes, String tituloListadoPaquetes, Composite parent, int style) 
	{
		super(parent, style);
		
		// FillLayout makes the split take the whole area of this composite.
		this.setLayout(new FillLayout());
		
		this.paquetes = paquetes;
		
		//El composite estará formado por un SashForm que contendrá el árbol de 
		//paquetes (VistaConjuntoPaqueteImagenes) y el grupo que contendrá la 
		//rejilla de imágenes.
		SashForm panelPaquetes = new SashForm(this, SWT.HORIZONTAL);
		
		Group grupoVistaConjuntoPaqueteImagenes = new Group(panelPaquetes, SWT.NONE);
		grupoVistaConjuntoPaqueteImagenes.setText(tituloListadoPaquetes);
		grupoVistaConjuntoPaqueteImagenes.setLayout(new GridLayout(1, false));
		
		// The tree is built on the paquetes argument, the same set returned by
		// getPaquetesImagenes. Drag and drop are both enabled.
		vistaConjuntoPaqueteImagenes = new VistaConjuntoPaqueteImagenes(
				paquetes, 
				true, true, grupoVistaConjuntoPaqueteImagenes, SWT.BORDER);
		vistaConjuntoPaqueteImagenes.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		grupoPaqueteImagenes = new Group(panelPaquetes, SWT.NONE);
		grupoPaqueteImagenes.setText(CABECERA);
		grupoPaqueteImagenes.setLayout(new GridLayout(1, false));
		
		// Starts with no package shown. The selection listener supplies one later.
		vistaPaqueteImagenes = new VistaPaqueteImagenes(null, true, true, grupoPaqueteImagenes, SWT.BORDER);
		vistaPaqueteImagenes.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	
		// Weights follow the order in which the children were added to the sash: 30% of the width
		// for the tree group and 70% for the image group.
		panelPaquetes.setWeights(new int[]{30, 70});
		
		vistaConjuntoPaqueteImagenes.addSelectionChangedListener(new ISelectionChangedListener() 
		{			
			//Este método se llama cuando se cambia la selección del árbol. Si es
			//un PaqueteImagenes lo mostramos en vistaPaqueteImagenes.
			@Override
			public void selectionChanged(SelectionChangedEvent event) 
			{
				ISelection seleccion = event.getSelection();
				// Only the first selected element is shown. If it is not a PaqueteImagenes, the
				// current view and header are left unchanged.
				if(!seleccion.isEmpty())
				{
					Object obj = ((IStructuredSelection)seleccion).getFirstElement();
					if(obj instanceof PaqueteImagenes)
					{
						vistaPaqueteImagenes.setPaqueteImagenes((PaqueteImagenes)obj);
						// The header becomes CABECERA, a space and the package ID.
						grupoPaqueteImagenes.setText(CABECERA+(" ")+((PaqueteImagenes)obj).getID());
					}
				}
				else
				{
					// An empty selection clears the image view and restores the plain header.
					vistaPaqueteImagenes.setPaqueteImagenes(null);
					grupoPaqueteImagenes.setText(CABECERA);
				}
			}
		});
	}
	
	/**Especifica un nuevo ConjuntoPaqueteImagenes para mostrar en esta vista.
	 * Internamente se limpia la vista de paquete de imágenes (al cambiar el
	 * conjunto de paquetes no tiene que quedarse mostrado ningún paquete).
	 * @param paquetes --> el nuevo ConjuntoPaqueteImagenes a mostrar.*/
	public void setConjuntoPaqueteImagenes(ConjuntoPaqueteImagenes paquetes)
	{
		this.paquetes = paquetes;
		vistaConjuntoPaqueteImagenes.setConjuntoIdentificables(paquetes);
		vistaPaqueteImagenes.setPaqueteImagenes(null);
	}
	
	/**Método que devuelve un vector con los elementos que están seleccionados
	 * en el árbol de paquetes de imágenes.
	 * @return vector de objetos seleccionados.*/
	public Vector getPaquetesImagenesSeleccionados()
	{
		return vistaConjuntoPaqueteImagenes.getElementosSeleccionados();
	}
	
	/**Método que devuelve los paquetes de imágenes gestionados por la vista.
	 * @return el vector de paquetes de imágenes con el que trabaja esta vista.*/
	public Vector<PaqueteImagenes> getPaquetesImagenes()
	{
		// Returns the set stored here, the same one the tree shows. Throws NullPointerException
		// if paquetes is null.
		return paquetes.getElementos();
	}
}
