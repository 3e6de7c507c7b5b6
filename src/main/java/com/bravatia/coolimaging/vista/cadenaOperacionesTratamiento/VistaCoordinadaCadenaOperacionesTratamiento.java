package com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ConjuntoCadenaOperacionesTratamiento;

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

public class VistaCoordinadaCadenaOperacionesTratamiento extends Composite
{
	// Conjunto de cadenas de operaciones de tratamiento a partir del cual se configura la vista
	protected ConjuntoCadenaOperacionesTratamiento cadenas;

	// Vista de conjunto de cadenas de operaciones de tratamiento
	protected VistaConjuntoCadenaOperacionesTratamiento vistaConjuntoCadenaOperaciones;
	
    // Vista de la cadena de operaciones de tratamiento seleccionada en vistaConjuntoCadenaOperaciones
	protected VistaCadenaOperacionesTratamiento vistaCadenaOperaciones;
	
	// Grupo que contiene vistaCadenaOperaciones y muestra su cabecera
	protected Group grupoVistaCadenaOperaciones;

	// Cadena de texto que se antepone al nombre de la cadena de operaciones de tratamiento seleccionada
	//  para formar la nueva cabecera de grupoVistaCadenaOperaciones
	protected static final String CABECERA = new String(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaCoordinadaCadenaOperacionesTratamiento_header);
	
    // Obtener las cadenas de operaciones de tratamiento seleccionadas en vistaConjuntoCadenaOperaciones
	public Vector getCadenasOperacionesTratamientoSeleccionadas()
	{
		// Delegates to the list view, so the result reflects its current selection, which may be
		// empty.
		return vistaConjuntoCadenaOperaciones.getElementosSeleccionados();
	}
	
    /** Constructor que asigna el campo cadenas y crea las dos vistas coordinadas */
	public VistaCoordinadaCadenaOperacionesTratamiento(ConjuntoCadenaOperacionesTratamiento cadenas, String tituloListadoCadenas, Composite parent, int style)
	{
		super(parent, style);
		
		// FillLayout makes the single SashForm child fill this whole composite.
		setLayout(new FillLayout());
		this.cadenas = cadenas;

		
		//SashForm que divide la ventana en dos partes
		SashForm panelPaquetes = new SashForm(this, SWT.HORIZONTAL);

		Group grupoVistaConjuntoCadenaOperacionesTratamiento = new Group(panelPaquetes, 0);
		grupoVistaConjuntoCadenaOperacionesTratamiento.setText(tituloListadoCadenas);
		grupoVistaConjuntoCadenaOperacionesTratamiento.setLayout(new GridLayout(1,false));
		// The list accepts both dragging and dropping of chains.
		vistaConjuntoCadenaOperaciones = new VistaConjuntoCadenaOperacionesTratamiento(cadenas, true, true, grupoVistaConjuntoCadenaOperacionesTratamiento, SWT.BORDER);
		vistaConjuntoCadenaOperaciones.setLayoutData(new GridData(GridData.FILL_BOTH));

		grupoVistaCadenaOperaciones = new Group(panelPaquetes, 0);
		grupoVistaCadenaOperaciones.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.VistaCoordinadaCadenaOperacionesTratamiento_groupChainName);
		grupoVistaCadenaOperaciones.setLayout(new GridLayout(1,false));
		// Starts with no chain, and the listener below fills it in when the selection changes.
		vistaCadenaOperaciones = new VistaCadenaOperacionesTratamiento(null,
				grupoVistaCadenaOperaciones, SWT.BORDER);
		vistaCadenaOperaciones.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Splits the sash 30 to 70 between the list and the chain view. For example, 1000 px wide
		// gives about 300 px and 700 px.
		panelPaquetes.setWeights(new int[]{30, 70});



        //Creamos el listener que se va a asignar a vistaConjuntoCadenaOperaciones para actualizar vistaCadenaOperaciones
        //  correctamente cuando se cambia la seleccin en el conjunto
        vistaConjuntoCadenaOperaciones.addSelectionChangedListener(new ISelectionChangedListener()
            {
                public void selectionChanged(SelectionChangedEvent event) {
                    // Only the first selected element is shown, even when several chains are
                    // selected.
                    ISelection seleccion = event.getSelection();
                    //Si la seleccion no esta vacia, se muestra la cadena seleccionada
			             if (!seleccion.isEmpty())
				            {
					             Object obj = ((IStructuredSelection) seleccion).getFirstElement();
					             // If the first element is not a chain, both the chain view and
					             // the header keep their previous content.
					             if (obj instanceof CadenaOperacionesTratamiento)
					             {
					            	 vistaCadenaOperaciones.setConjuntoOperadorInternoUnario((CadenaOperacionesTratamiento)obj);
									// The header is CABECERA, a space, then the chain ID.
									grupoVistaCadenaOperaciones.setText(CABECERA + " " + ((CadenaOperacionesTratamiento) obj).getID());
						         }
				             }
			             else
			             {
				            vistaCadenaOperaciones.setConjuntoOperadorInternoUnario(null);
				            // With an empty selection, the chain view and the header are both
				            // cleared back to the plain prefix.
				            grupoVistaCadenaOperaciones.setText(CABECERA);
			             }
                }
            }
        );
	}
	
	/** Permite configurar el conjunto de cadenas a representar por la vista a posteriori */
	public void setConjuntoCadenaOperacionesTratamiento(ConjuntoCadenaOperacionesTratamiento cadenas)
	{
		this.cadenas = cadenas;
		
		// Propagar el cambio a los widgets que corresponda
	    vistaConjuntoCadenaOperaciones.setConjuntoIdentificables(cadenas);

	    // Inicializar el widget de cadena a null para indicar que ahora no hay
	    //  ninguna cadena representada en l
	    vistaCadenaOperaciones.setConjuntoOperadorInternoUnario(null);
	}
	
	/** Permite obtener el conjunto de cadenas que se representa actualmente */
	public ConjuntoCadenaOperacionesTratamiento getConjuntoCadenaOperacionesTratamiento()
	{
		return cadenas;
	}
}
