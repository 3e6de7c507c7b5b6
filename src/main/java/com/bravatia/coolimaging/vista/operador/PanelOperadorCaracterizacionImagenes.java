package com.bravatia.coolimaging.vista.operador;

import static com.bravatia.coolimaging.vista.operador.ComBravatiaCoolimagingVistaOperadorNLS.*;

import com.bravatia.coolimaging.controlador.operador.ControladorOperadorCaracterizacionImagenes;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GestorGeneradoresVC;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.vista.caracterizacion.VistaCoordinadaGeneradorVC;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Contiene la vista que define las operaciones que se realizan sobre una
 * imagen destino (seleccionadas en la vista incluida).
 */
public class PanelOperadorCaracterizacionImagenes extends PanelInfoOperador
{

    /**
     * Controlador de esta vista.
     */
    protected ControladorOperadorCaracterizacionImagenes controladorOperador;

    /**
     * Panel incluído que muestra la información genérica del operador.
     */
    protected PanelInfoOperador panelInfoOperador;

    /**
     * Panel incluído que muestra las imágenes que se van a utilizar.
     */
    protected PanelSeleccionImagenes panelSeleccionImagenes;

    /**
     * Vista incluída que muestra los Generadores VC.
     */
    protected VistaCoordinadaGeneradorVC vistaCoordinadaGeneradorVC;

    /**
     * Pulsador para realizar aplicar la operación directamente sobre una
     * imagen.
     */
    protected Button botonAplicarOperacion;

    /**
     * Pulsador para insertar una operación en una cadena de operaciones.
     */
    protected Button botonInsertarGeneradorMC;

    /**
     * Pulsador para definir que la operación se aplique a todos los
     * generadores destino.
     */
    protected Button botonDestinoTodos;

    /**
     * Pulsador para definir que la operación se aplique a los generadores
     * seleccionados.
     */
    protected Button botonDestinoSeleccion;

    /**
     * Crea el panel y sus vistas incluidas.
     * 
     * @param controlador
     *            Controlador de esta vista.
     * @param parent
     *            Panel padre de esta vista.
     * @param style
     *            Estilo con el que se crea el panel.
     */
    public PanelOperadorCaracterizacionImagenes(
            final ControladorOperadorCaracterizacionImagenes controlador,
            final Composite parent, final int style)
    {
        // The base composite is already created under parent when a null controlador is rejected
        // below.
        super(parent, style);
        if (controlador == null)
        {
            throw new IllegalArgumentException(
                    PanelOperadorCaracterizacionImagenes_illegalArgumentExcepition);
        }
        // Must be set before the destination composite is built, because the tab builders and
        // their listeners read controladorOperador.
        this.controladorOperador = controlador;
        // Single column: the info panel on top, the tab folder below. The GridData given to both
        // children requires this parent to use GridLayout.
        setLayout(new GridLayout());
        // Creación del panel para definir los parámetros fundamentales.
        panelInfoOperador = controlador.getIOperadorAplicacion()
                .getPanelInfoOperador(this);
        // Grabs horizontal space only, so the destination tabs take all remaining height.
        panelInfoOperador.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
                false));
        Composite destinoOperador = crearCompositeDestinoOperador(this, 0);
        destinoOperador
                .setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }

    /**
     * Método para obtener los generadores destino para el operador: Si está
     * seleccionado el botón de selección obtiene los generadores
     * seleccionados, en otro caso, todos los generadores.
     * 
     * @return Vector con los generadores destino.
     */
    public Vector<GeneradorVC> getGeneradoresVCDestino()
    {
        // botonDestinoSeleccion is created during construction and starts selected, so by default
        // only the selected generators are returned.
        if (botonDestinoSeleccion.getSelection())
        {
            return getGeneradoresVCSeleccionados();
        }
        else
        {
            return getGeneradoresVC();
        }
    }

    /**
     * Obtiene los generadores seleccionados en la vista coordinada.
     * 
     * @return Vector con los generadores seleccionados en la vista
     *         coordinada.
     */
    public Vector<GeneradorVC> getGeneradoresVCSeleccionados()
    {
        return vistaCoordinadaGeneradorVC.getGeneradoresVCSeleccionados();
    }

    /**
     * El método obtiene todos los generadores insertados en la vista
     * coordinada.
     * 
     * @return Devuelve un vector con todos los generadores insertados en la
     *         vista coordinada.
     */
    public Vector<GeneradorVC> getGeneradoresVC()
    {
        // All generators in the coordinated view, regardless of selection.
        return vistaCoordinadaGeneradorVC.getConjuntoGeneradorVC().getElementos();
    }

    /**
     * Método para obtener los parámetros fundamentales del operador.
     * 
     * @param parametros
     *            Contedor que almacena los parámetros.
     */
    public void getParametrosFundamentales(
            final ConjuntoParametroOperador parametros)
    {
        panelInfoOperador.getParametros(parametros);
    }

    /**
     * Método para validar los parámetros fundamentales.
     * 
     * @param mensajesError
     *            Error devuelto en caso de encontrar fallos.
     * @return True si son válidos todos los parámetros fundamentales del
     *         operador.
     */
    public boolean validarParametrosFundamentales(
            final StringBuffer mensajesError)
    {
        return panelInfoOperador.validar(mensajesError);
    }

    /**
     * Obtiene los parámetros fundamentales y los parámetros dependientes de
     * la imagen destino.
     * 
     * @param parametros
     *            Conjunto de parámetros en donde se guardan .
     */
    @Override
    public void getParametros(final ConjuntoParametroOperador parametros)
    {
        panelInfoOperador.getParametros(parametros);
        // Info panel parameters are gathered first, then those tied to the chosen image.
        if (panelSeleccionImagenes != null)
        {
            panelSeleccionImagenes.getParametros(parametros);
        }
    }

    /**
     * Valida los objetos y los datos insertados por el usuario.
     * 
     * @param mensajesError
     *            Mensajes de error producidos durante la validación.
     * @return Devuelve true si está correctamente definido.
     */
    @Override
    public boolean validar(final StringBuffer mensajesError)
    {
        // Short-circuit: if the info panel fails, the image panel is not validated and adds no
        // messages to mensajesError.
        if (panelInfoOperador.validar(mensajesError)
                && (panelSeleccionImagenes == null || panelSeleccionImagenes.validar(mensajesError)))
        {
            return true;
        }
        return false;
    }

    /**
     * Obtiene la primera de las imágenes seleccionadas.
     * 
     * @return Nombre de la imagen de la posición 0 de las imágenes
     *         seleccionadas.
     */
    public Pair<Integer, String> getNombresImagenSeleccionada()
    {
        // The caller must ensure at least one image is selected, since only index 0 is read.
        return (Pair<Integer, String>) panelSeleccionImagenes.getNombresImagenesSeleccionadas().get(
                0);
    }

    /**
     * Crea el elemento composite para almacenar el operador correspondiente
     * de la imagen.
     * 
     * @param padre
     *            Elemento padre donde se incluye este panel.
     * @param estilo
     *            Estilo de este elemento.
     * @return Devuelve el panel donde se incluye el operador especializado.
     */
    private Composite crearCompositeDestinoOperador(final Composite padre,
            final int estilo)
    {
        // Panel que se compone de dos pestañas opcionales.
        Composite global = new Composite(padre, estilo);
        // FillLayout makes the TabFolder occupy the whole composite.
        global.setLayout(new FillLayout());
        // Tabs appear in the order their TabItems are created: apply directly first, insert into a
        // generator second.
        TabFolder tabFolder = new TabFolder(global, SWT.NONE);

        // Definición de la primera TabItem: Aplicar directamente el operador
        TabItem itemAplicarDirectamente = new TabItem(tabFolder, SWT.NONE);
        itemAplicarDirectamente.setText(PanelOperadorCaracterizacionImagenes_appliedDirectyName);
        itemAplicarDirectamente
                .setToolTipText(PanelOperadorCaracterizacionImagenes_appliedDirectyDescription);
        // Definición de la segunda TabItem: Insertar el operador en el
        // generador especializado
        TabItem itemInsertarEnGeneradorVC = new TabItem(tabFolder, SWT.NONE);
        itemInsertarEnGeneradorVC.setText(PanelOperadorCaracterizacionImagenes_insertInVCGeneratorName);
        itemInsertarEnGeneradorVC
                .setToolTipText(PanelOperadorCaracterizacionImagenes_insertInVCGeneratorDescription);
        // Añadir los tabitem
        crearTabItemAplicarDirectamente(tabFolder, itemAplicarDirectamente);
        // Both buttons exist only after these two builders run, so the width equalization below
        // must follow them.
        crearTabItemInsertarEnCadenaOperaciones(tabFolder,
                itemInsertarEnGeneradorVC);

        // Forzar la misma anchura de los dos botones
        GridData data = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        // Uses the optimal width of the wider of the two buttons for both. This replaces the
        // single-button width set while building the insert tab.
        int ancho = Utilidades.getAnchoOptimoBotones(new Button[] {
                botonInsertarGeneradorMC, botonAplicarOperacion });
        data.widthHint = ancho;
        botonInsertarGeneradorMC.setLayoutData(data);
        // A fresh GridData is used for the second button because SWT layout data must not be
        // shared between controls.
        data = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        data.widthHint = ancho;
        botonAplicarOperacion.setLayoutData(data);
        return global;
    }

    /**
     * Crea el panel para aplicar la operación directamente sobre una imagen.
     * 
     * @param folder
     *            Elemento gráfico que contienen las pestañas.
     * @param item
     *            Pestaña a definir.
     */
    private void crearTabItemAplicarDirectamente(TabFolder folder, TabItem item)
    {
        Composite global = new Composite(folder, SWT.NONE);
        global.setLayout(new GridLayout(1, false));
        // An operator without image info gets no image selection panel. panelSeleccionImagenes
        // then stays null, which setParametros checks for.
        if (controladorOperador.getIOperadorAplicacion().getInfoOperador()
                .getInfoImagenes() == null)
        {
            panelSeleccionImagenes = null;
        }
        else
        {
            Group grupo = new Group(global, SWT.NONE);
            grupo.setLayout(new GridLayout(1, false));
            grupo.setText(PanelOperadorCaracterizacionImagenes_groupSelectedImageName);
            grupo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
            // The image panel is built from the image info of the operator currently held by the
            // controller.
            panelSeleccionImagenes = new PanelSeleccionImagenes(grupo,
                    SWT.BORDER, controladorOperador.getIOperadorAplicacion().getInfoOperador()
                            .getInfoImagenes());
            panelSeleccionImagenes.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        }
        // Botón para aplicar la transformación
        botonAplicarOperacion = new Button(global, SWT.PUSH);
        botonAplicarOperacion.setText(PanelOperadorCaracterizacionImagenes_buttonApplyOperation);
        botonAplicarOperacion.addSelectionListener(new SelectionAdapter()
        {
 
            @Override
            public void widgetSelected(SelectionEvent event)
            {
                // The actual work is delegated to the controller, which reads back parameters and
                // destinations from this panel.
                controladorOperador.operar();
            }
        });
        item.setControl(global);
    }

    /**
     * Crea el panel para insertar la operación en una cadena de operaciones.
     * 
     * @param folder
     *            Elemento gráfico que contienen las pestañas.
     * @param item
     *            Pestaña a definir.
     */
    private void crearTabItemInsertarEnCadenaOperaciones(final TabFolder folder,
            final TabItem item)
    {
        // Panel global
        Composite global = new Composite(folder, SWT.NONE);
        global.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        global.setLayout(new GridLayout(1, false));
        // Vista coordinada de generadores especializados
        vistaCoordinadaGeneradorVC = new VistaCoordinadaGeneradorVC(
                GestorGeneradoresVC.getInstancia().getConjuntoGeneradorVC(),
                PanelOperadorCaracterizacionImagenes_viewCoordinatedVCGeneratorName,
                global, SWT.NONE);
        vistaCoordinadaGeneradorVC.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        // Crear el grupo que contiene la selección de los generadores
        // destino
        Group grupoSeleccionGeneradoresDestino = new Group(global, SWT.NONE);
        grupoSeleccionGeneradoresDestino.setText(PanelOperadorCaracterizacionImagenes_groupGeneratorsSelection);
        grupoSeleccionGeneradoresDestino.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        grupoSeleccionGeneradoresDestino.setLayout(new GridLayout(1, false));
        // Botón para seleccionar todos los generadores
        botonDestinoTodos = new Button(grupoSeleccionGeneradoresDestino,
                SWT.RADIO);
        botonDestinoTodos.setText(PanelOperadorCaracterizacionImagenes_buttonAllDestinationName);
        botonDestinoTodos
                .setToolTipText(PanelOperadorCaracterizacionImagenes_buttonAllDestinationDescription);
        // Botón para seleccionar los generadores seleccionados
        botonDestinoSeleccion = new Button(grupoSeleccionGeneradoresDestino,
                SWT.RADIO);
        botonDestinoSeleccion.setText(PanelOperadorCaracterizacionImagenes_buttonSelectedDestinationName);
        botonDestinoSeleccion.setToolTipText(PanelOperadorCaracterizacionImagenes_buttonSelectedDestinationDescription);
        // Default destination is the selected generators. getGeneradoresVCDestino relies on this
        // state.
        botonDestinoSeleccion.setSelection(true);

        // Botón para insertar el operador en la cadena de operaciones del
        // generador VC.
        botonInsertarGeneradorMC = new Button(global, SWT.PUSH);
        botonInsertarGeneradorMC.setText(PanelOperadorCaracterizacionImagenes_buttonInsertMCGeneratorName);
        // Anchura óptima del botón
        GridData data = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        // Provisional width for this button alone. crearCompositeDestinoOperador later overrides
        // it with the width shared with botonAplicarOperacion.
        data.widthHint = Utilidades
                .getAnchoOptimoBotones(new Button[] { botonInsertarGeneradorMC });
        botonInsertarGeneradorMC.setLayoutData(data);
        // Definir las acciones
        botonInsertarGeneradorMC.addSelectionListener(new SelectionAdapter()
        {
 
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                // Insertion is delegated to the controller, which obtains the target generators
                // through getGeneradoresVCDestino.
                controladorOperador.insertar();
            }
        });
        item.setControl(global);
    }

    /**
     * Método para insertar los parámetros fundamentales y los parámetros
     * dependiente de la imagen destino.
     * 
     * @param parametros
     *            Conjunto de parámetros a insertar.
     */
    @Override
    public void setParametros(final ConjuntoParametroOperador parametros)
            throws IllegalArgumentException
    {
        // Vista principal
        panelInfoOperador.setParametros(parametros);
        // Vista de selección de la imagen
        if (panelSeleccionImagenes != null)
        {
            // Skipped when the operator has no image info and so no image selection panel was
            // created.
            panelSeleccionImagenes.setParametros(parametros);
        }
    }
}
