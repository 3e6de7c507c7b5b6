package com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.acciones.AccionCrearCadenaOperacionesTratamientoVacia;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ConjuntoCadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.GestorCadenasOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.GestorPaquetesImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.vista.paqueteImagenes.VistaConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.vista.paqueteImagenes.VistaCoordinadaPaqueteImagenes;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Clase para visualizar y gestionar cadenas de operaciones de tratamiento
 * existentes.
 */
public class GestorVisualCadenasOperacionesTratamiento extends Composite
{
  /**
   * Vista de las cadenas de operaciones de tratamiento existentes en la
   * plataforma.
   */
  protected VistaCoordinadaCadenaOperacionesTratamiento vistaCadenas;
  /**
   * Vista de los paquetes de imágenes existentes en la plataforma.
   */
  protected VistaCoordinadaPaqueteImagenes vistaPaquetes;
  /**
   * Cadenas de operaciones de tratamiento que almacena las cadenas que se han
   * marcado para aplicarse sobre los paquetes de imágenes pertenecientes al
   * conjunto almacenado por la clase.
   */
  protected ConjuntoCadenaOperacionesTratamiento cadenasOperacionesSeleccionadas;
  /**
   * Conjunto de paquetes de imágenes que almacena los paquetes a los que se
   * aplicarán las cadenas de operaciones de tratamiento existentes.
   */
  protected ConjuntoPaqueteImagenes paquetesSeleccionados;
  /**
   * Botón de creación de cadenas de operaciones de tratamiento.
   */
  protected Button botonCrearCadenaOperaciones;
  /**
   * Botón de borrado de cadenas de operaciones de tratamiento.
   */
  protected Button botonEliminarCadenasOperaciones;
  /**
   * Botón de transferencia de cadenas de operaciones a procesar.
   */
  protected Button botonTransferirCadenasOperaciones;
  /**
   * Botón de transferencia de paquetes de imágenes a procesar.
   */
  protected Button botonTransferirPaquetesImagenes;

  
  /**
   * Clase interna para visualizar y gestionar los paquetes y las cadenas de
   * operaciones de tratamiento que se marcan para su procesamiento.
   */
  private class PanelPrincipalCadenasOperaciones extends Composite
  {

    /**
     * Vista de las cadenas de operaciones de tratamiento que han sido marcadas
     * para procesar.
     */
    protected VistaConjuntoCadenaOperacionesTratamiento vistaCadenasSeleccionadas;
    /**
     * Vista de los paquetes de imágenes sobre los que se aplicarán las cadenas
     * de operaciones de tratamiento seleccionadas.
     */
    protected VistaConjuntoPaqueteImagenes vistaPaquetesSeleccionados;
    /**
     * Botón de borrado de cadenas de operaciones de tratamiento de las que se
     * procesarán.
     */
    protected Button botonEliminarCadenas;
    /**
     * Botón de borrado de paquetes a tratar.
     */
    protected Button botonEliminarPaquetes;

    /**
     * Constructor.
     * 
     * @param padre
     *          Control padre.
     * @param estilo
     *          Estilo del control.
     */
    public PanelPrincipalCadenasOperaciones(Composite padre, int estilo)
    {
      super(padre, estilo);

      // These assignments fill fields of the enclosing class, so both sets stay null until the
      // outer constructor builds this panel as its last step. The transfer listeners and both
      // getters depend on that having happened, and building a second panel would swap in new
      // empty sets.
      cadenasOperacionesSeleccionadas = new ConjuntoCadenaOperacionesTratamiento();
      paquetesSeleccionados = new ConjuntoPaqueteImagenes();

      setLayout(new GridLayout(1, false));

      // Creamos el panel que contendrá las dos vistas
      // de paquetes y cadenas.
      Composite panelVistas = new Composite(this, SWT.NONE);
      // Equal-width columns give the chain group and the package group the same width, whatever
      // their contents.
      panelVistas.setLayout(new GridLayout(2, true));
      panelVistas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

      // Creamos los grupos clarificados.
      Group grupoVistaCadenas = new Group(panelVistas, SWT.NONE);
      grupoVistaCadenas.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.GestorVisualCadenasOperacionesTratamiento_chainToProcess); //$NON-NLS-1$
      grupoVistaCadenas.setLayout(new GridLayout(1, false));
      grupoVistaCadenas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

      Group grupoVistaPaquetes = new Group(panelVistas, SWT.NONE);
      grupoVistaPaquetes.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.GestorVisualCadenasOperacionesTratamiento_packageToProcess); //$NON-NLS-1$
      grupoVistaPaquetes.setLayout(new GridLayout(1, false));
      grupoVistaPaquetes.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

      // Instanciamos la vista de las cadenas marcadas para procesar y su
      // botonera de acciones accionada por menú.
      int accionesMenuVistaCadenasSeleccionadas = 60;
      vistaCadenasSeleccionadas = new VistaConjuntoCadenaOperacionesTratamiento(cadenasOperacionesSeleccionadas,
        accionesMenuVistaCadenasSeleccionadas, false, true, grupoVistaCadenas, SWT.BORDER);
      vistaCadenasSeleccionadas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

      // Instanciamos la vista de los paquetes seleccionados para procesar y su
      // botonera de acciones accionada por menú.
      int accionesMenuVistaPaquetesSeleccionados = 60;
      vistaPaquetesSeleccionados = new VistaConjuntoPaqueteImagenes(paquetesSeleccionados,
        accionesMenuVistaPaquetesSeleccionados, false, true, grupoVistaPaquetes, SWT.BORDER);
      vistaPaquetesSeleccionados.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

      // Añadimos un separador para separar visualmente los botones de acción
      // del resto de controles.
      Label separador = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
      GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
      data.horizontalSpan = 2;
      separador.setLayoutData(data);

      // Creamos el panel de botones de acción.
      Composite panelBotones = new Composite(this, SWT.NONE);
      panelBotones.setLayout(new GridLayout(2, false));
      data = new GridData(SWT.FILL, SWT.FILL, false, false);
      data.horizontalSpan = 2;
      panelBotones.setLayoutData(data);

      // Botón de borrado de cadenas.
      botonEliminarCadenas = new Button(panelBotones, SWT.PUSH);
      botonEliminarCadenas.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.GestorVisualCadenasOperacionesTratamiento_buttonDeleteChain); //$NON-NLS-1$
      // Configuramos el manejador del evento asociado.
      botonEliminarCadenas.addSelectionListener(new SelectionAdapter()
      {
        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        public void widgetSelected(SelectionEvent arg0)
        {
          // The view returns a Vector of a wider element type, so the cast goes through a raw
          // Vector. Because of erasure, no element is checked here, and a wrong element type would
          // only fail later where it is read as a chain.
          cadenasOperacionesSeleccionadas.eliminarElementos((Vector<CadenaOperacionesTratamiento>) (Vector) vistaCadenasSeleccionadas.getElementosSeleccionados());
        }
      });

      // Botón de borrado de paquetes.
      botonEliminarPaquetes = new Button(panelBotones, SWT.PUSH);
      botonEliminarPaquetes.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.GestorVisualCadenasOperacionesTratamiento_buttonDeletePackage); //$NON-NLS-1$
      // Configuramos el manejador del evento asociado.
      botonEliminarPaquetes.addSelectionListener(new SelectionAdapter()
      {
        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        public void widgetSelected(SelectionEvent arg0)
        {
          // Same raw double cast as for chains, unchecked for the same reason.
          paquetesSeleccionados.eliminarElementos((Vector<PaqueteImagenes>) (Vector) vistaPaquetesSeleccionados.getElementosSeleccionados());
        }
      });

      // Homogeneizamos los botones.
      Button[] botones = new Button[] { botonEliminarCadenas, botonEliminarPaquetes };
      // The widest optimal width among the buttons, used as the common width hint for both.
      int ancho = Utilidades.getAnchoOptimoBotones(botones);

      // Only the first button grabs the extra width. Aligned to the end, it pushes both buttons to
      // the right, and both get the same width hint so they match.
      data = new GridData(SWT.END, SWT.CENTER, true, false);
      data.widthHint = ancho;
      botonEliminarCadenas.setLayoutData(data);
      data = new GridData(SWT.END, SWT.CENTER, false, false);
      data.widthHint = ancho;
      botonEliminarPaquetes.setLayoutData(data);
    }
  }

  /**
   * Constructor.
   * 
   * @param padre
   *          Control padre.
   * @param estilo
   *          Estilo del control.
   */
  public GestorVisualCadenasOperacionesTratamiento(Composite padre, int estilo)
  {
    super(padre, estilo);

    // FillLayout makes the single SashForm child take the whole area of this control.
    setLayout(new FillLayout());

    // Primero creamos el SashForm que se dividirá a la izquierda en las dos
    // vistas de las cadenas y paquetes existentes y, a la derecha, la vista
    // de los datos seleccionados para procesar.

    SashForm global = new SashForm(this, SWT.HORIZONTAL);

    // Damos un padre directo para las vistas de paquetes y cadenas para
    // gestionar mejor los botones que deben aparecer entre ellas.
    Composite izquierdo = new Composite(global, SWT.BORDER);
    // Column 0 holds the two views and column 1 the button panel.
    izquierdo.setLayout(new GridLayout(2, false));

    // Instanciamos la vista de las cadenas de operaciones de tratamiento.
    vistaCadenas = new VistaCoordinadaCadenaOperacionesTratamiento(GestorCadenasOperacionesTratamiento.getInstancia().getConjuntoCadenaOperacionesTratamiento(),
      ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.GestorVisualCadenasOperacionesTratamiento_chainName, izquierdo, SWT.NONE); //$NON-NLS-1$
    vistaCadenas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    // Creamos el composite de los botones de acción de las vistas.
    Composite panelVerticalBotones = new Composite(izquierdo, SWT.NONE);
    panelVerticalBotones.setLayout(new GridLayout(1, false));
    GridData data = new GridData(SWT.FILL, SWT.FILL, false, false);
    // The span lets the button column sit between the chain view and the package view below it on
    // the left.
    data.verticalSpan = 2;
    panelVerticalBotones.setLayoutData(data);

    // Creamos el botón de creación de cadenas de operaciones de tratamiento.
    botonCrearCadenaOperaciones = new Button(panelVerticalBotones, SWT.PUSH);
    botonCrearCadenaOperaciones.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.GestorVisualCadenasOperacionesTratamiento_buttonCreateChain); //$NON-NLS-1$
    botonCrearCadenaOperaciones.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    // Le ponemos su escuchador de evento para crear la cadena.
    botonCrearCadenaOperaciones.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent arg0)
      {
        // The empty chain is added to the global set fetched at click time, which the left-hand
        // chain view is built on.
        AccionCrearCadenaOperacionesTratamientoVacia accion = new AccionCrearCadenaOperacionesTratamientoVacia(GestorCadenasOperacionesTratamiento.getInstancia()
          .getConjuntoCadenaOperacionesTratamiento());
        accion.run();
      }
    });

    // Creamos el botón de borrado de las cadenas de operaciones de tratamiento.
    botonEliminarCadenasOperaciones = new Button(panelVerticalBotones, SWT.PUSH);
    botonEliminarCadenasOperaciones.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.GestorVisualCadenasOperacionesTratamiento_buttonDeleteChain); //$NON-NLS-1$
    botonEliminarCadenasOperaciones.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    // Le ponemos su escuchador de evento para eliminar la cadena.
    botonEliminarCadenasOperaciones.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent arg0)
      {
        // The global set is fetched from the singleton on every click rather than kept in a field.
        ConjuntoCadenaOperacionesTratamiento cadenasGlobales = GestorCadenasOperacionesTratamiento.getInstancia().getConjuntoCadenaOperacionesTratamiento();
        // Removes the marked chains from the global set only. The set of chains marked for
        // processing is a separate object, not changed here.
        cadenasGlobales.eliminarElementos(vistaCadenas.getCadenasOperacionesTratamientoSeleccionadas());

      }
    });

    // Creamos el botón de transferencia de las cadenas de operaciones de
    // tratamiento.
    botonTransferirCadenasOperaciones = new Button(panelVerticalBotones, SWT.PUSH);
    botonTransferirCadenasOperaciones.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.GestorVisualCadenasOperacionesTratamiento_buttonTransferChain); //$NON-NLS-1$
    botonTransferirCadenasOperaciones.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    // Le ponemos su escuchador de evento para mandar a la cadena a la derecha.
    botonTransferirCadenasOperaciones.addSelectionListener(new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        // Copies the chains marked in the left view into the set shown on the right. The global
        // set is left as it is.
        cadenasOperacionesSeleccionadas.insertarElementos(vistaCadenas.getCadenasOperacionesTratamientoSeleccionadas());
      }
    });

    // Creamos el botón de transferencia de los paquetes de imágenes.
    botonTransferirPaquetesImagenes = new Button(panelVerticalBotones, SWT.PUSH);
    botonTransferirPaquetesImagenes.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.GestorVisualCadenasOperacionesTratamiento_buttonTransferPackage); //$NON-NLS-1$
    botonTransferirPaquetesImagenes.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    // Le ponemos su escuchador de evento para mandar los paquetes a la derecha.
    botonTransferirPaquetesImagenes.addSelectionListener(new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        // The listener reads vistaPaquetes only when clicked. By then the constructor has assigned
        // it, even though the view is created after this button.
        paquetesSeleccionados.insertarElementos(vistaPaquetes.getPaquetesImagenesSeleccionados());
      }
    });

    // Instanciamos la vista de los paquetes de imágenes.
    vistaPaquetes = new VistaCoordinadaPaqueteImagenes(GestorPaquetesImagenes.getInstancia().getConjuntoPaqueteImagenes(),
      ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.GestorVisualCadenasOperacionesTratamiento_packageName, izquierdo, SWT.NONE); //$NON-NLS-1$
    // The two-column grid places cells in creation order. The button panel spans two rows of
    // column 1, so this view, created last, lands in column 0 under the chain view. Creating it
    // before the buttons would put it beside the chain view instead.
    vistaPaquetes.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    // Instanciamos el composite del panel principal de gestión de paquetes y
    // cadenas a la derecha del sash.
    Composite derecho = new Composite(global, SWT.BORDER);
    // The right-hand child must exist before the sash weights are set. SashForm requires one
    // weight per child, and two children are given the weights 60 and 40.
    derecho.setLayout(new FillLayout());

    // Damos un 60% al panel izquierdo y un 40% al derecho de la vista general
    // de gestión de cadenas y paquetes.
    global.setWeights(new int[] { 60, 40 });

    // Y finalmente instanciamos el panel derecho con todas sus vistas de
    // paquetes y cadenas seleccionadas así como sus controles de acción.
    new PanelPrincipalCadenasOperaciones(derecho, SWT.NONE);
  }

  /**
   * Retornar el conjunto de cadenas de operaciones de tratamiento que han sido
   * marcadas para procesar.
   * 
   * @return Conjunto de cadenas de operaciones de tratamiento marcadas en el
   *         gestor.
   */
  public ConjuntoCadenaOperacionesTratamiento getCadenasOperacionesTratamientoSeleccionadas()
  {
    // Returns the live set that the right-hand panel's buttons edit, so later clicks change what
    // the caller holds.
    return cadenasOperacionesSeleccionadas;
  }

  /**
   * Retornar el conjunto de paquetes de imágenes marcadas para aplicarles las
   * cadenas correspondientes existentes en el conjunto de cadenas de
   * operaciones de tratamiento marcadas para procesar.
   * 
   * @return Conjunto de paquetes de imágenes marcados en el gestor.
   */
  public ConjuntoPaqueteImagenes getPaquetesImagenesSeleccionados()
  {
    // Returns the live set that the transfer and delete buttons change, so later clicks change
    // what the caller holds.
    return paquetesSeleccionados;
  }
}
