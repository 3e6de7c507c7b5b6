package com.bravatia.coolimaging.vista.identificable;

import com.bravatia.coolimaging.modelo.identificable.ConjuntoIdentificables;
import com.bravatia.coolimaging.modelo.identificable.Identificable;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;

/**
 * Clase base de un widget para mostrar un conjunto de identificables. 
 * Es capaz de permitir el drop de elementos, drag de sus propios 
 * identificables o ambas posibilidades. Por defecto, muestra un menu
 * contextual básico, pero este comportamiento puede modificarse en los
 * constructores.
 */
public abstract class VistaConjuntoIdentificables<T extends ConjuntoIdentificables> extends Composite implements Observer{
    /**
     * The observed set; it may be null, and then the set-dependent actions stay disabled.
     */
    protected T identificables;
    protected CheckboxTableViewer viewer;
    /**
     * One observer per element, keyed by the ID the element had when it was added, so it can be
     * detached on removal.
     */
    protected Hashtable<String,Observer>observersIdentificables;
    
    /**
     * These fields are filled by the subclass in crearAccionesMenuContextualGlobal; the context
     * menu is built from them.
     */
    protected AccionEliminarIdentificablesSeleccionados accionEliminarElementosSeleccionados;
    protected AccionSeleccionarTodos accionSeleccionarTodos;
    protected AccionDeseleccionarTodos accionDeseleccionarTodos;
    protected AccionRenombrarIdentificable accionRenombrarElemento;
    protected AccionCrearIdentificable accionCrearElemento;
    
    /**
     * Bit mask of the constants below; it decides which common actions go into the context menu.
     */
    protected int accionesMenuContextual;
    
    /**
     * Flags are distinct powers of two and combine with |; 1 << 0 is not used. Example: CREAR |
     * ELIMINAR = 2 | 8 = 10.
     */
    public static final int SIN_ACCIONES = 0;
    public static final int CREAR = 1 << 1;
    public static final int RENOMBRAR = 1 << 2;
    public static final int ELIMINAR = 1 << 3;
    public static final int SELECCIONAR_TODOS = 1 << 4;
    public static final int DESELECCIONAR_TODOS = 1 << 5;
    
    /**
     * Constructor que muestra todas las acciones del menu contextual posibles
     * y usa el estilo de tabla por defecto.
     * @param identificables el conjunto de identificables
     * @param dragActivo a true si se desea activar el drag de todos los identificables visibles
     * @param dropActivo a true si se quiere activar el drop de otros objetos transferibles
     * @param parent El widget padre en las CLDs
     * @param style El estilo de los controles SWT
     */
    public VistaConjuntoIdentificables(T identificables,boolean dragActivo,boolean dropActivo,
            Composite parent,int style){
        super(parent,style);
        
        // All five common actions: 2 + 4 + 8 + 16 + 32 = 62.
        int accionesMenu = CREAR | RENOMBRAR | ELIMINAR | SELECCIONAR_TODOS | DESELECCIONAR_TODOS;
        // Default table style: several rows can be selected and both scroll bars are available.
        int estiloTabla = SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL;
        
        iniciar(identificables,accionesMenu,dragActivo,dropActivo,estiloTabla);
        
    }
    
    /**
     * Constructor con las acciones del menu contextual indicadas
     * y el estilo de tabla por defecto.
     * @param identificables el conjunto de identificables
     * @param accionesMenuContextual un ored de todas las acciones posibles
     * @param dragActivo a true si se desea activar el drag de todos los identificables visibles
     * @param dropActivo a true si se quiere activar el drop de otros objetos transferibles
     * @param parent El widget padre en las CLDs
     * @param style El estilo de los controles SWT
     */
    public VistaConjuntoIdentificables(T identificables, int accionesMenuContextual,
            boolean dragActivo,boolean dropActivo,
            Composite parent,
            int style){
        super(parent,style);
        
        int estiloTabla = SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL;
        
        iniciar(identificables,accionesMenuContextual,dragActivo,dropActivo,estiloTabla);
        
    }
    /**
     * Constructor con las acciones del menu contextual y el estilo
     * de la tabla indicados.
     * @param identificables el conjunto de identificables
     * @param accionesMenuContextual un ored de todas las acciones posibles
     * @param dragActivo a true si se desea activar el drag de todos los identificables visibles
     * @param dropActivo a true si se quiere activar el drop de otros objetos transferibles
     * @param parent El widget padre en las CLDs
     * @param estiloTabla El estilo de la tabla donde reside el conjunto de identificables
     * @param style El estilo de los controles SWT
     */
    public VistaConjuntoIdentificables(T identificables,int accionesMenuContextual,
            boolean dragActivo,boolean dropActivo,
            Composite parent, int estiloTabla,int style){
        super(parent,style);
        
        iniciar(identificables,accionesMenuContextual,dragActivo,dropActivo,estiloTabla);
    }
    
    /**
     * Shared set-up for every constructor. Order matters: the viewer must exist before the actions
     * are created, because their constructors read its selection, and the actions must exist
     * before they are registered as listeners and added to the menu.
     */
    private void iniciar(T identificables, int accionesMenuContextual, boolean dragActivo,
            boolean dropActivo,int estiloTabla){
        setLayout(new FillLayout());
        
        this.identificables = identificables;
        this.accionesMenuContextual = accionesMenuContextual;
        
        // Created before the set can notify, because update() writes to it.
        observersIdentificables = new Hashtable<String,Observer>(); 
        
        if(this.identificables != null){
            this.identificables.addObserver(this);
        }
        registrarObserversIdentificables();
        
        Table tabla = new Table(this,estiloTabla);
        viewer = new CheckboxTableViewer(tabla);
        
        viewer.setContentProvider(new ContentProviderConjuntoIdentificables());
        viewer.setLabelProvider(new LabelProviderConjuntoIdentificables());
        // The content provider casts this input to ConjuntoIdentificables.
        viewer.setInput(this.identificables);
        
        // Subclass hook; it must create at least accionSeleccionarTodos, accionDeseleccionarTodos
        // and accionCrearElemento, which later methods use without a null check.
        crearAccionesMenuContextualGlobal();
        registrarAccionesMenuContextual();
        crearMenuContextualGlobal();
        
        // Routes disposal started elsewhere, for example by the parent, through the overridden
        // dispose so this view stops observing the set.
        addDisposeListener(new DisposeListener(){

            public void widgetDisposed(DisposeEvent e) {
                dispose();
            }
            
        });
        
        // The default sorter orders rows by their label, which is the element's ID.
        viewer.setSorter(new ViewerSorter());
        
        // Last step, once the viewer has its input and menu.
        iniciarMecanismoDragAndDrop(dragActivo, dropActivo);
    }
    
    @Override
    public void dispose(){
        if(!isDisposed()){
            if(identificables != null){
                identificables.deleteObserver(this);
            }
            desregistrarObserversIdentificables();
            super.dispose();
        }
    }
    /**
     * Establece un conjunto de identificables nuevo. El anterior deja de observarse.
     * @param identificables
     */
    public void setConjuntoIdentificables(T identificables){
        // The old set is detached first so its notifications no longer reach this view.
        if(this.identificables != null){
            this.identificables.deleteObserver(this);
        }
        desregistrarObserversIdentificables();
        this.identificables = identificables;
        
        if(this.identificables != null){
            this.identificables.addObserver(this);
        }
        
        registrarObserversIdentificables();
        viewer.setInput(this.identificables);
        
        // Create is re-evaluated against the new set, then select and deselect all.
        actualizarEstadoActivacionAccionCrearIdentificable();
        actualizarEstadoActivacionAcciones();
    }

    /**
     * Notifications from the set. A Pair carries an Integer code and its payload: 0 one element
     * added, 1 one removed, 2 a Vector removed, 4 a Vector added. A bare Integer 3 means the whole
     * set changed. Any other code is ignored.
     */
    public void update(Observable observado, Object argumento) {
        if(argumento instanceof Pair){
            Object primero = ((Pair)argumento).getFirst();
            Object segundo = ((Pair)argumento).getSecond();
            if(primero instanceof Integer){
                switch((Integer)primero){
                    case 0:{ // se agregó un elemento
                        Identificable identificable = (Identificable)segundo;
                        
                        viewer.add(identificable);
                        
                        // Each added element gets its own observer so a rename refreshes its row;
                        // it is stored under the element's current ID.
                        observersIdentificables.put(identificable.getID(),new ObserverIdentificable(identificable));
                        
                        actualizarEstadoActivacionAcciones();
                        break;
                        
                    }
                    case 1:{ // se eliminó un elemento
                        Identificable identificable = (Identificable)segundo;
                        viewer.remove(identificable);
                        
                        // The observer is found by the element itself, as its ID may have changed.
                        eliminarObserverIdentificable(identificable);
                        
                        actualizarEstadoActivacionAcciones();
                        break;
                    }
                    case 2:{ // se eliminaron varios elementos
                        // Raw cast; the payload must be a Vector of Identificable.
                        Vector<Identificable> identificables = (Vector)segundo;
                        viewer.remove(identificables.toArray());
                        
                        for(int i = 0;i<identificables.size();i++){
                            Identificable identificable = identificables.get(i);
                            eliminarObserverIdentificable(identificable);
                        }
                        
                        actualizarEstadoActivacionAcciones();
                        break;
                    }
                    case 4:{ // se agregaron varios elementos
                        Vector<Identificable> identificables = (Vector)segundo;
                        viewer.add(identificables.toArray());
                        
                        for(int i = 0;i<identificables.size();i++){
                            observersIdentificables.put(identificables.get(i).getID(),new ObserverIdentificable(identificables.get(i)));
                        }

                        actualizarEstadoActivacionAcciones();
                        break;
                    }
                        
                    default: break;
                }
            }
        } else if(argumento instanceof Integer){
            // cambió el conjunto de elementos completo
            if((Integer)argumento == 3){
                // The set stays the input, so the refresh rebuilds the table from it, and only the
                // elements it still holds are observed.
                desregistrarObserversIdentificables();
                registrarObserversIdentificables();
                viewer.refresh();
                
                actualizarEstadoActivacionAcciones();
            }
        }
        
    }
    
    public void addSelectionChangedListener(ISelectionChangedListener listener){
        viewer.addSelectionChangedListener(listener);
    }
    
    public void addCheckStateChangedListener(ICheckStateListener listener){
        viewer.addCheckStateListener(listener);
    }
    /**
     * Selecciona todos los identificables.
     */
    public void seleccionarTodos(){
        // Selects every element of the set; does nothing when there is no set.
        if(identificables != null){
            viewer.setSelection(new StructuredSelection(identificables.getElementos().toArray()));
        }
    }
    /**
     * Deselecciona todos los identificables.
     */
    public void deseleccionarTodos(){
        viewer.setSelection(StructuredSelection.EMPTY);
    }
    /**
     * Activa el menu contextual solo si no lo estaba ya activado.
     */
    public void activarMenuContextual(){
        // A null menu means desactivarMenuContextual ran. The actions are created again, replacing
        // the fields, before the menu is built from them.
        if(viewer.getControl().getMenu() == null){
            crearAccionesMenuContextualGlobal();
            registrarAccionesMenuContextual();

            crearMenuContextualGlobal();
        }
    }
    /**
     * Desactiva el menu contextual existente.
     */
    public void desactivarMenuContextual(){
        if(viewer.getControl().getMenu() != null){
            // The selection listeners go first so the old actions stop tracking the selection.
            desregistrarAcciones();

            Menu menu = viewer.getControl().getMenu();
            viewer.getControl().setMenu(null);
            menu.dispose();
        }
    }
    /**
     * Devuelve una lista con las claves ID de los identificables seleccionados,
     * @return nunca null
     */
    public Vector<String> getIDsSeleccionados(){
        Vector<String> resultado = new Vector<String>();
        // Every selected element is cast to Identificable, as rows come from the set. Empty vector
        // when nothing is selected.
        IStructuredSelection seleccion = (IStructuredSelection)viewer.getSelection();
        Object[] seleccionados = seleccion.toArray();
        
        for(int i = 0;i<seleccionados.length;i++){
            resultado.add(((Identificable)seleccionados[i]).getID());            
        }
        return resultado;
    }
    /**
     * Devuelve los elementos seleccionados
     * @return
     */
    public Vector<Identificable> getElementosSeleccionados(){
        Vector<Identificable> resultado = new Vector<Identificable>();
        IStructuredSelection seleccion = (IStructuredSelection)viewer.getSelection();
        Object[] seleccionados = seleccion.toArray();
        
        for(int i = 0;i<seleccionados.length;i++){
            resultado.add((Identificable)seleccionados[i]);            
        }
        return resultado;
    }
    /**
     * Devuelve los elementos checkeados
     * @return 
     */
    public Vector<Identificable> getElementosChequeados() {
        Vector<Identificable> resultado = new Vector<Identificable>();
        
        // Checked state is independent of the selection.
        Object[] objetosChequeados = viewer.getCheckedElements();
        for(int i = 0;i<objetosChequeados.length;i++){
            resultado.add((Identificable)objetosChequeados[i]);
        }
        
        return resultado;
    }
    public Point computeSize(int wHint, int hHint, boolean changed) {
        // Width is the table's natural width; height fits six rows whatever hint is passed.
        // Example: rows 18 pixels high give 108.
        return new Point(viewer.getTable().computeSize(-1, -1).x,
                viewer.getTable().getItemHeight() * 6);
    }
    private void registrarObserversIdentificables(){
        if(identificables != null){
            Object[] elementos = identificables.getElementos().toArray();
            for(int i = 0;i<elementos.length;i++){
                Identificable identificable = (Identificable)elementos[i];
                observersIdentificables.put(identificable.getID(),new ObserverIdentificable(identificable));
            }
        }
    }
    private void desregistrarObserversIdentificables(){
        for(Observer observer : observersIdentificables.values()){
            ObserverIdentificable observerIdentificable = (ObserverIdentificable)observer;
            observerIdentificable.identificable.deleteObserver(observerIdentificable);
        }
        observersIdentificables.clear();
    }
    private void eliminarObserverIdentificable(Identificable identificable){
        for(Iterator<Observer> it = observersIdentificables.values().iterator();it.hasNext();){
            ObserverIdentificable observer = (ObserverIdentificable)it.next();
            if(observer.identificable == identificable){
                identificable.deleteObserver(observer);
                it.remove();
            }
        }
    }
    private void desregistrarAcciones(){
        viewer.removeSelectionChangedListener(accionEliminarElementosSeleccionados);
        viewer.removeSelectionChangedListener(accionRenombrarElemento);
    }
    /**
     * Inicia el mecanismo drag and drop, que puede estar activado
     * en el drag y en el drop o en ambos.
     * @param dragActivo
     * @param dropActivo
     */
    protected abstract void iniciarMecanismoDragAndDrop(boolean dragActivo,boolean dropActivo);
    /**
     * Crea las acciones para el menu contextual global.
     */
    protected abstract void crearAccionesMenuContextualGlobal();
    /**
     * Crea acciones específicas de las clases derivadas.
     * @param manager donde añadirlas, de modo que posteriormente
     * se las asociará a un menu contextual.
     */
    protected abstract void crearAccionesMenuContextualParticulares(MenuManager manager);
    
    private void registrarAccionesMenuContextual(){
        if(accionEliminarElementosSeleccionados!= null){
            viewer.addSelectionChangedListener(accionEliminarElementosSeleccionados);
        }
        if(accionRenombrarElemento != null){
            viewer.addSelectionChangedListener(accionRenombrarElemento);
        }
    }
    /**
     * Crea un menu contextual global
     */
    private void crearMenuContextualGlobal() {
        MenuManager menu = new MenuManager();
        
        // Common actions appear in a fixed order: create, rename, select all, deselect all,
        // delete.
        if(this.accionesMenuContextual != SIN_ACCIONES){
            if((this.accionesMenuContextual & CREAR) != 0){
                menu.add(accionCrearElemento);
            }
            if((this.accionesMenuContextual & RENOMBRAR) != 0){
                menu.add(accionRenombrarElemento);
            }
            if((this.accionesMenuContextual & SELECCIONAR_TODOS) != 0){
                menu.add(accionSeleccionarTodos);
            }
            if((this.accionesMenuContextual & DESELECCIONAR_TODOS) != 0){
                menu.add(accionDeseleccionarTodos);
            }
            if((this.accionesMenuContextual & ELIMINAR) != 0){
                menu.add(accionEliminarElementosSeleccionados);
            }
        }
        // Subclass entries follow the common ones and are added even with SIN_ACCIONES.
        crearAccionesMenuContextualParticulares(menu);
        
        // The menu is attached to the table control, not to this composite.
        Menu menuM = menu.createContextMenu(viewer.getControl());
        viewer.getControl().setMenu(menuM);
    }
    /**
     * Actualiza el estado (activada o no) de las 
     * acciones que pueden depender de la existencia de identificables
     */
    private void actualizarEstadoActivacionAcciones() {
        // Select and deselect all are enabled only with a set holding at least one element; both
        // actions must already exist.
        if(identificables != null){
            if(identificables.getNumElementos() == 0){
                if(accionSeleccionarTodos.isEnabled()){
                    accionSeleccionarTodos.setEnabled(false);
                }
                if(accionDeseleccionarTodos.isEnabled()){
                    accionDeseleccionarTodos.setEnabled(false);
                }
            } else{
                if(!accionSeleccionarTodos.isEnabled()){
                    accionSeleccionarTodos.setEnabled(true);
                }
                if(!accionDeseleccionarTodos.isEnabled()){
                    accionDeseleccionarTodos.setEnabled(true);
                }
            }
        } else{
            if(accionSeleccionarTodos.isEnabled()){
                accionSeleccionarTodos.setEnabled(false);
            }
            if(accionDeseleccionarTodos.isEnabled()){
                accionDeseleccionarTodos.setEnabled(false);
            }
        }
    }
    /**
     * Actualiza el estado (activada o no) de las acciones de creación de identificables.
     */
    private void actualizarEstadoActivacionAccionCrearIdentificable(){
        // Create is enabled whenever a set is present, even an empty one.
        if(identificables == null){
            if(accionCrearElemento.isEnabled()){
                accionCrearElemento.setEnabled(false);
            }
        } else{
            if(!accionCrearElemento.isEnabled()){
                accionCrearElemento.setEnabled(true);
            }
        }
    }
    /**
     * Must return a non-null descriptor; the label provider creates its image from it when it is
     * constructed.
     */
    protected abstract ImageDescriptor getIcono();

    /**
     * 
     * Acción para eliminar los identificables seleccionados.
     *
     */
    public abstract class AccionEliminarIdentificablesSeleccionados extends Action implements ISelectionChangedListener{

        /**
         * getTexto and getTooltip are called from this constructor, before any subclass field is
         * set. Enabled only while something is selected.
         */
        public AccionEliminarIdentificablesSeleccionados(){
            setText(getTexto());
            setToolTipText(getTooltip());
            
            if(viewer.getSelection().isEmpty()){
                setEnabled(false);
            }
        }
        
        public void run() {
            // Delegates deletion to the set; the viewer is not touched here.
            if(identificables != null){
                identificables.eliminarElementos(getElementosSeleccionados());
            }
        }
        public void selectionChanged(SelectionChangedEvent event) {
            if(viewer.getSelection().isEmpty()){
                setEnabled(false);
            } else{
                setEnabled(true);
            }
        }
        public abstract String getTexto();
        public abstract String getTooltip();
    }
    /**
     * 
     * Accion para seleccionar todos los identificables.
     *
     */
    public abstract class AccionSeleccionarTodos extends Action{

        public AccionSeleccionarTodos(){
            setText(getTexto());
            setToolTipText(getTooltip());
            
            // Starts disabled with no set or an empty one; later changes come from
            // actualizarEstadoActivacionAcciones.
            if(identificables == null){
                setEnabled(false);
            } else{
                if(identificables.getNumElementos() == 0){
                    setEnabled(false);
                }
            }
        }
        @Override
        public void run() {
            seleccionarTodos();
        }
        public abstract String getTexto();
        public abstract String getTooltip();
    }
    /**
     * 
     * Acción para deseleccionar todos los identificables.
     *
     */
    public abstract class AccionDeseleccionarTodos extends Action{
        public AccionDeseleccionarTodos(){
            setText(getTexto());
            setToolTipText(getTooltip());
            
            if(identificables == null){
                setEnabled(false);
            } else{
                if(identificables.getNumElementos() == 0){
                    setEnabled(false);
                }
            }
            
        }
        @Override
        public void run() {
            deseleccionarTodos();
        }
        public abstract String getTexto();

        public abstract String getTooltip();
    }
    /**
     * 
     * Acción para renombrar identificables.
     *
     */
    public abstract class AccionRenombrarIdentificable extends Action implements ISelectionChangedListener{
        /**
         * Enabled only when exactly one element is selected; selectionChanged keeps this in sync.
         */
        public AccionRenombrarIdentificable(){
            setText(getTexto());
            setToolTipText(getTooltip());
            
            if(((IStructuredSelection)viewer.getSelection()).size() != 1){
                setEnabled(false);
            }
            
        }
        @Override
        public void run() {
            Vector<Identificable> identificablesSeleccionados = getElementosSeleccionados();
            
            if(identificablesSeleccionados.size() > 0){
                // With one element selected this is that element; if several are, the last one is
                // renamed.
                Identificable aRenombrar = identificablesSeleccionados.lastElement();
                
                // The field starts empty; a null parent leaves the dialog without an owning shell.
                InputDialog input = new InputDialog(null,getTituloInputDialog(),getMensajeInputDialog(),"",
                        new InputValidatorRenombrarNombreIdentificable());
                
                int estado = input.open();
                // The new ID is applied only on OK, by which point the validator has accepted it.
                if(estado == Window.OK){
                    String ID = input.getValue();
                    aRenombrar.setID(ID);
                }
            }
            
        }
        private class InputValidatorRenombrarNombreIdentificable implements IInputValidator{

            /**
             * Returning null means valid. Empty text is rejected, as is any ID already in the set,
             * including the element's current one.
             */
            public String isValid(String newText) {
                if(newText.length() == 0){
                    return getMensajeDemasiadoCorto();
                }else if(identificables.existeElemento(newText)){
                    return getMensajeYaExiste();
                }
                
                return null;
            }
            
        }

        public void selectionChanged(SelectionChangedEvent event) {
            if(((IStructuredSelection)viewer.getSelection()).size() != 1){
                setEnabled(false);
            } else{
                setEnabled(true);
            }
        }
        public abstract String getTexto();
        public abstract String getTooltip();
        public abstract String getTituloInputDialog();
        public abstract String getMensajeInputDialog();
        public abstract String getMensajeDemasiadoCorto();
        public abstract String getMensajeYaExiste();
    }
    /**
     * 
     * Acción para crear identificables.
     *
     */
    public abstract class AccionCrearIdentificable extends Action{

        public AccionCrearIdentificable(){
            setText(getTexto());
            setToolTipText(getTooltip());
            
            // Disabled when there is no set; what run does is left to subclasses.
            if(identificables == null){
                setEnabled(false);
            }
        }
        public abstract void run();
        public abstract String getTexto();
        public abstract String getTooltip();
            
    }
    /**
     * Watches one element and refreshes its row when it reports a rename: a Pair with code 1 and a
     * String payload.
     */
    private class ObserverIdentificable implements Observer{
        
        protected Identificable identificable;
        public ObserverIdentificable(Identificable identificable){
           // The observer registers itself on the element right away, so null is rejected.
           if(identificable == null){
               throw new IllegalArgumentException("The input cannot be null");
           }
           this.identificable = identificable;
           this.identificable.addObserver(this);
        }
        public void update(Observable observado, Object argumento) {
            if(argumento instanceof Pair){
                Object primero = ((Pair)argumento).getFirst();
                Object segundo = ((Pair)argumento).getSecond();
                if((primero instanceof Integer) && (segundo instanceof String)){
                    // el identificable se ha renombrado
                    if((Integer)primero == 1){
                        // Null properties request a full update of the row's label and image.
                        viewer.update(identificable, null);
                    }
                }
            }
        }
    }
    private class ContentProviderConjuntoIdentificables implements IStructuredContentProvider{

        public Object[] getElements(Object inputElement) {
            // The input must be a ConjuntoIdentificables; one row per element it returns.
            return ((ConjuntoIdentificables)inputElement).getElementos().toArray();
        }

        public void dispose() {
            
           
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            
        }
        
    }
    private class LabelProviderConjuntoIdentificables implements ILabelProvider{

        protected ImageDescriptor imagenDescriptorIcono;
        protected Image icono;
        
        /**
         * One image is created here and shared by every row.
         */
        public LabelProviderConjuntoIdentificables(){
            imagenDescriptorIcono = getIcono();
            icono = (Image)imagenDescriptorIcono.createResource(Utilidades.getDisplay());
        }
        
        public Image getImage(Object element) {
            return icono;
        }

        public String getText(Object element) {
            return ((Identificable)element).getID();
        }

        public void addListener(ILabelProviderListener listener) {
          
            
        }

        public void dispose() {
            // Frees the image made in the constructor; the viewer disposes its label provider when
            // its control is disposed.
            imagenDescriptorIcono.destroyResource(icono);
        }

        public boolean isLabelProperty(Object element, String property) {
            // No property change forces a relabel; renames go through viewer.update instead.
            return false;
        }

        public void removeListener(ILabelProviderListener listener) {
            
            
        }
        
    }

}
