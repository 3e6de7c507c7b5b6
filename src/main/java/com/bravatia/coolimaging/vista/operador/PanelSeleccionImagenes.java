package com.bravatia.coolimaging.vista.operador;

import static com.bravatia.coolimaging.vista.operador.ComBravatiaCoolimagingVistaOperadorNLS.*;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.controlador.operador.publico.ConjuntoInformacionImagenOperador;
import com.bravatia.coolimaging.controlador.operador.publico.InformacionImagenOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.modelo.imagen.ConjuntoModeloImagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;

import java.io.File;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Esta clase representa el panel en el que se muestra la lista de imágenes seleccionadas por el usuario de
 * entre las existentes en la aplicación.
 */
public class PanelSeleccionImagenes extends PanelInfoOperador {
	/**
	 * Constante que contiene las columnas que aparecen en esta vista.
	 */
	private interface NombresColumnas {
		/**
		 * Descripcion de los objetos.
		 */
		public static final String DESCRIPCION = new String(
				PanelSeleccionImagenes_columnDescription);

		/**
		 * Identificadores de las imagenes.
		 */
		public static final String IDENTIFICADOR = new String(
				PanelSeleccionImagenes_columnImage);

		/**
		 * Array para facilitar el trabajo con la clase viewer.
		 */
		public static final String[] COLUMNAS = { DESCRIPCION, IDENTIFICADOR };
	};

	/**
	 * Un proveedor de contenidos que hace de puente entre los modelos y la vista.
	 */
	private class ContentProviderParametroImagen implements
			IStructuredContentProvider {
		/**
		 * The input is always the InformacionImagenesTabla set by the panel, so the cast holds for
		 * every input this viewer gets.
		 */
		@Override
		public Object[] getElements(Object inputElement) {
			// getParametros returns a shallow copy, so the viewer's elements are the same row
			// objects held in infoTabla, and cell edits on them reach infoTabla directly.
			return ((InformacionImagenesTabla) inputElement).getParametros()
					.toArray();
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Un proveedor de etiquetas que hace de puente entre los modelos y la vista.
	 */
	private class LabelProviderParametroImagen implements ITableLabelProvider {
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			// Column indices follow NombresColumnas.COLUMNAS: 0 is the description and 1 is the
			// image.
			ParametroImagenTabla parametroImagen = (ParametroImagenTabla) element;

			switch (columnIndex) {
			case 0:
				return parametroImagen.getDescripcion();
			case 1:
				// Only the last path segment of the image id is shown, while the full id stays in
				// the row.
				return new File(parametroImagen.getIdImagen()).getName();
			default:
				// The table has exactly two columns, so any other index is outside the layout
				// built in the constructor.
				throw new IllegalArgumentException(
						PanelSeleccionImagenes_illegalArgumentException_1
								+ columnIndex);
			}
		}

		@Override
		public void addListener(ILabelProviderListener listener) {
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}
	}

	/**
	 * Un editor de celdas que permite seleccionar la imagen asociada a cada una de ellas.
	 */
	private class CellEditorIDImagen extends ComboBoxCellEditor implements
			Observer {
		/**
		 * Vector de identificadores de imagenes.
		 */
		protected Vector<String> IDImagenes;

		/**
		 * Modelo que contiene las imagenes.
		 */
		protected ConjuntoModeloImagen modelo;

		/**
		 * Este método es el constructor por defecto.
		 * 
		 * @param parent
		 *            Objeto que representa la tabla donde se vaya a mostrar el modificador.
		 * @param modelo
		 *            El modelo que contiene las imagenes.
		 */
		public CellEditorIDImagen(Table parent, ConjuntoModeloImagen modelo) {
			this.modelo = modelo;
			IDImagenes = new Vector<String>();

			// The reserved entry goes first, so combo index 0 always selects the image the
			// operator is applied to; model ids follow in model order.
			IDImagenes.add(IMAGEN_ACTUAL);

			for (int i = 0; i < modelo.getNumModelosImagen(); i++) {
				IDImagenes.add(modelo.getModeloImagen(i).getID());
			}

			// The control is built here, read-only, before the items are pushed into it.
			setStyle(SWT.READ_ONLY);
			create(parent);
			setItems(IDImagenes.toArray(new String[IDImagenes.size()]));

			// Registration is undone in dispose; otherwise the model would keep notifying a
			// disposed editor.
			modelo.addObserver(this);
		}

		@Override
		public void update(Observable observable, Object arg) {
			// A String argument is taken as the id of a removed image, and only its first
			// occurrence is removed. A ModeloImagen argument is a newly added image and is
			// appended at the end.
			if (arg instanceof String) {
				IDImagenes.remove((String) arg);
			}

			else if (arg instanceof ModeloImagen) {
				IDImagenes.add(((ModeloImagen) arg).getID());
			}

			// The items are rebuilt from the list so that combo indices stay aligned with
			// IDImagenes after every change.
			setItems(IDImagenes.toArray(new String[IDImagenes.size()]));
			// This refreshes the panel's table viewer so rows show the updated choices.
			viewer.refresh();
		}

		/**
		 * Este método convierte un identificador de imagen al índice correspondiente en el combo.
		 * 
		 * @param IDImagen
		 *            El identificador que se pretende convertir.
		 * @return El índice del combo con información asociada a la imagen o -1 si ésta no está en el mismo.
		 */
		public Integer convertirIDAEntero(String IDImagen) {
			// The result is -1 when the id is no longer listed, for example after its image was
			// removed from the model.
			Integer retorno = IDImagenes.indexOf(IDImagen);

			if (retorno != -1) {
				return retorno;
			} else {
				return -1;
			}
		}

		/**
		 * Este método convierte un entero a un identificador de imagen.
		 * 
		 * @param índice
		 *            El índice del combo que se pretende convertir.
		 * @return El identificador de imagen asociado al índice seleccionado en el combo.
		 */
		public String convertirEnteroAID(Integer índice) {
			// The index must lie within 0 and the list size minus one, or elementAt throws
			// ArrayIndexOutOfBoundsException.
			return IDImagenes.elementAt(índice);
		}

		@Override
		public void dispose() {
			modelo.deleteObserver(this);
			super.dispose();
		}
	}

	/**
	 * Esta clase permite modificar los valores almacenados en los objetos que contiene el viewer.
	 */
	private class CellModifierParametroImagen implements ICellModifier {
		/**
		 * Representa el viewer utilizado para es el editor.
		 */
		private Viewer viewer;

		/**
		 * Objeto utilizado para modificar la imagen.
		 */
		private CellEditorIDImagen editor;

		/**
		 * Constructor por defecto.
		 * 
		 * @param viewer
		 *            Viewer.
		 * @param editor
		 *            ComboBoxCellEditor para mostrar los nombres de las imagenes.
		 */
		public CellModifierParametroImagen(Viewer viewer,
				CellEditorIDImagen editor) {
			this.viewer = viewer;
			this.editor = editor;
		}

		@Override
		public boolean canModify(Object element, String property) {
			// Only the image column is editable, so the description's TextCellEditor is never
			// activated.
			if (property.equals(NombresColumnas.DESCRIPCION)) {
				return false;
			} else {
				return true;
			}
		}

		@Override
		public Object getValue(Object element, String property) {
			ParametroImagenTabla parametro = (ParametroImagenTabla) element;

			if (property.equals(NombresColumnas.DESCRIPCION)) {
				return parametro.getDescripcion();
			} else {
				// The combo editor works with indices, so the stored image id is turned into its
				// position.
				return editor.convertirIDAEntero(parametro.getIdImagen());
			}
		}

		@Override
		public void modify(Object element, String property, Object value) {
			// JFace may pass the table Item instead of the row, so the row object is unwrapped
			// from its data.
			if (element instanceof Item) {
				element = ((Item) element).getData();
			}

			ParametroImagenTabla parametro = (ParametroImagenTabla) element;

			if (property.equals(NombresColumnas.DESCRIPCION)) {
				parametro.setDescripcion((String) value);
			} else if ((Integer) value != -1) {
				// -1 means no entry is chosen, e.g. the stored image was closed; the row then keeps
				// its id, which validar reports.
				parametro.setIdImagen(editor.convertirEnteroAID((Integer) value));
			}

			// The refresh redraws the edited row with its new label.
			viewer.refresh();
		}
	}

	/**
	 * Esta clase representa un parámetro que tiene asociado el identificador de una imagen.
	 */
	private class ParametroImagenTabla {
		/**
		 * Identificador del parámetro.
		 */
		protected Integer idParametro;

		/**
		 * Descripción del parámetro.
		 */
		protected String descripcion;

		/**
		 * Identificador de la imagen.
		 */
		protected String idImagen;

		/**
		 * Constructor por defecto del modelo.
		 */
		public ParametroImagenTabla(String descripcion, String idImagen,
				Integer idParametro) {
			this.descripcion = descripcion;
			this.idImagen = idImagen;
			this.idParametro = idParametro;
		}

		/**
		 * Este método devuelve el valor de idParametro.
		 * 
		 * @return El valor de idParametro.
		 */
		public Integer getIdParametro() {
			return idParametro;
		}

		/**
		 * Este método modifica el valor de idParametro.
		 * 
		 * @param idParametro
		 *            Valor que se pretende asignar al atributo.
		 */
		public void setIdParametro(Integer idParametro) {
			this.idParametro = idParametro;
		}

		/**
		 * Este método devuelve el valor de descripcion.
		 * 
		 * @return El valor de descripcion.
		 */
		public String getDescripcion() {
			return descripcion;
		}

		/**
		 * Este método modifica el valor de descripcion.
		 * 
		 * @param descripcion
		 *            Valor que se pretende asignar al atributo.
		 */
		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}

		/**
		 * Este método devuelve el valor de IDImagen.
		 * 
		 * @return El valor de IDImagen.
		 */
		public String getIdImagen() {
			return idImagen;
		}

		/**
		 * Este método modifica el valor de idImagen.
		 * 
		 * @param idImagen
		 *            Valor que se pretende asignar al atributo.
		 */
		public void setIdImagen(String idImagen) {
			this.idImagen = idImagen;
		}
	}

	/**
	 * Clase que encapsula la información de la tabla.
	 */
	private class InformacionImagenesTabla {
		/**
		 * Vector que mantiene la información de la tabla.
		 */
		protected Vector<ParametroImagenTabla> parametros;

		/**
		 * Constructor por defecto del modelo.
		 */
		public InformacionImagenesTabla() {
			parametros = new Vector<ParametroImagenTabla>();
		}

		/**
		 * Constructor por defecto del modelo.
		 */
		public InformacionImagenesTabla(ConjuntoInformacionImagenOperador info) {
			parametros = new Vector<ParametroImagenTabla>();

			InformacionImagenOperador infoImagen = info
					.getInformacionImagen(0);

			// One row is created per operator entry, in the same order, and the row keeps that
			// entry's idParametro. Each row starts with an empty image id.
			for (int i = 0; i < info.getNumElementos(); i++) {
				infoImagen = info.getInformacionImagen(i);

				insertarParametro(new ParametroImagenTabla(
						infoImagen.getDescripcion(),
						"", infoImagen.getIdParametro()));
			}
		}

		/**
		 * Este metodo sirve para insertar información.
		 * 
		 * @param parametro
		 *            Parametro a insertar.
		 */
		public void insertarParametro(ParametroImagenTabla parametro) {
			parametros.add(parametro);
		}

		/**
		 * Este método elimina el parametro i-esimo.
		 * 
		 * @param i
		 *            Posición del elemento para ser eliminado.
		 */
		public void eliminarParametro(int i) {
			parametros.remove(i);
		}

		/**
		 * Este método vacia las estructuras de información.
		 */
		public void limpiar() {
			parametros.clear();
		}

		/**
		 * Este método obtiene el parametro i-esimo.
		 * 
		 * @param i
		 *            Posicion del parametro a obtener.
		 * @return El parámetro i-esimo.
		 */
		public ParametroImagenTabla getParametro(int i) {
			return parametros.elementAt(i);
		}

		/**
		 * Este método devuelve el numero de elementos de la tabla.
		 * 
		 * @return El numero de elementos de la tabla.
		 */
		public int getNumParametros() {
			return parametros.size();
		}

		/**
		 * Este método obtiene una copia del vector de parametros.
		 * 
		 * @return Una copia del vector de parametros.
		 */
		@SuppressWarnings("unchecked")
		public Vector<ParametroImagenTabla> getParametros() {
			return (Vector<ParametroImagenTabla>) parametros.clone();
		}

	}

	/**
	 * Viewer utilizado para crear el panel.
	 */
	protected TableViewer viewer;

	/**
	 * Información utilizada para manejar los datos de la tabla.
	 */
	protected InformacionImagenesTabla infoTabla;

	/**
	 * Información de las imágenes a seleccionar desde el operador.
	 */
	protected ConjuntoInformacionImagenOperador infoImagenes;

	/**
	 * Con estos valores se indican los anchos de las columnas.
	 */
	private final static int ANCHO_CAMPO_DESCRIPCION = 100;

	/**
	 * Con estos valores se indican los anchos de las columnas que tienen
	 * nombres de imagenes.
	 */
	private final static int ANCHO_CAMPO_NOMBRE_IMAGEN = 100;
	
	/**
	 * Cadena reservada que representa que se utilizará la imagen sobre la que se aplica el operador.
	 */
	private static final String IMAGEN_ACTUAL = new String("");

	/**
	 * Este método inicializa este panel de la forma adecuada.
	 * 
	 * @param parent
	 *            Composite padre.
	 * @param style
	 *            Estilo del composite.
	 * @param info
	 *            Información de las imágenes de las que se tomarán los datos.
	 */
	public PanelSeleccionImagenes(Composite parent, int style,
			ConjuntoInformacionImagenOperador info) {
		super(parent, style);

		setLayout(new FillLayout());

		infoImagenes = info;

		infoTabla = new InformacionImagenesTabla(info);

		// The anonymous subclass disposes the cell editors together with the table, which lets
		// CellEditorIDImagen stop observing the image model.
		viewer = new TableViewer(this, SWT.FULL_SELECTION | SWT.H_SCROLL
				| SWT.V_SCROLL) {
			@Override
			public void handleDispose(DisposeEvent event) {
				for (int i = 0; i < getCellEditors().length; i++) {
					getCellEditors()[i].dispose();
				}

				super.handleDispose(event);
			}
		};

		viewer.setContentProvider(new ContentProviderParametroImagen());
		viewer.setLabelProvider(new LabelProviderParametroImagen());

		// The input is set before the columns exist, and the final refresh redraws the rows once
		// the columns and editors are in place.
		viewer.setInput(infoTabla);

		Table tabla = viewer.getTable();

		TableColumn descripcion = new TableColumn(tabla, SWT.LEFT);
		descripcion.setText(NombresColumnas.DESCRIPCION);

		TableColumn identificador = new TableColumn(tabla, SWT.LEFT);
		identificador.setText(NombresColumnas.IDENTIFICADOR);

		// Index 0 is the description and index 1 is the image, matching COLUMNAS and the label
		// provider.
		tabla.getColumn(0).setWidth(ANCHO_CAMPO_DESCRIPCION);
		tabla.getColumn(1).setWidth(ANCHO_CAMPO_NOMBRE_IMAGEN);

		tabla.setHeaderVisible(true);
		tabla.setLinesVisible(true);

		// Editor positions must match column indices: 0 for the description and 1 for the image.
		CellEditor[] editores = new CellEditor[2];
		editores[0] = new TextCellEditor(tabla);

		CellEditorIDImagen editorIDImagen = new CellEditorIDImagen(tabla,
				ControladorImagenes.getInstancia().getConjuntoModeloImagen());
		editores[1] = editorIDImagen;

		// The properties are the header texts, so the cell modifier tells columns apart by
		// comparing against NombresColumnas.DESCRIPCION.
		viewer.setColumnProperties(NombresColumnas.COLUMNAS);
		viewer.setCellModifier(new CellModifierParametroImagen(viewer,
				editorIDImagen));
		viewer.setCellEditors(editores);

		viewer.refresh();
	}

	/**
	 * Este método obtiene los parámetros de este panel.
	 * 
	 * @param parametros
	 *            Objeto donde se van a guardar los parámetros.
	 */
	@Override
	public void getParametros(ConjuntoParametroOperador parametros) {
		for (int i = 0; i < infoTabla.getNumParametros(); i++) {
			ParametroImagenTabla parametro = infoTabla.getParametro(i);

			// The reserved entry resolves to whichever image is active when this runs, not when it
			// was chosen. Other ids are looked up by id, which validar checks beforehand.
			if (parametro.getIdImagen().equals(IMAGEN_ACTUAL)) {
				parametros.insertarParametro(new ParametroOperador(parametro.getIdParametro(), 
						ControladorImagenes.getInstancia().getModeloImagenActivo().getImagen()));
			} else {
				parametros.insertarParametro(new ParametroOperador(parametro.getIdParametro(), 
						ControladorImagenes.getInstancia().getModeloImagen(
								parametro.getIdImagen()).getImagen()));
			}
		}
	}

	/**
	 * Este método devuelve los nombres de las imágenes que ha seleccionado el usuario con los datos necesarios
	 * para el procesamiento del operador.
	 * 
	 * @return Un vector de parejas en el que primero se encuentra el ID de la información del operador asociada a la imagen 
	 * y después el identificador de la imagen.
	 */
	public Vector<Pair<Integer, String>> getNombresImagenesSeleccionadas() {
		// Each pair holds an operator parameter id and an image id, with the reserved entry
		// replaced by the active image's id.
		Vector<Pair<Integer, String>> resultado = new Vector<Pair<Integer,String>>();
		String IDImagen;
		
		for (int i = 0; i < infoImagenes.getNumElementos(); i++) {
			ParametroImagenTabla parametro = infoTabla.getParametro(i);
			
			if(parametro.getIdImagen().equals(IMAGEN_ACTUAL)) {
				IDImagen = ControladorImagenes.getInstancia().getModeloImagenActivo().
						getID();
			} else {
				IDImagen = parametro.getIdImagen();
			}
			
			resultado.add(new Pair<Integer, String>(infoImagenes.getInformacionImagen(i)
					.getIdParametro(), IDImagen));
		}
		
		return resultado;
	}

	@Override
	public boolean validar(StringBuffer mensajesError) {
		Boolean retorno = true;
		String id;

		// This stops at the first invalid row, so exactly one message is appended on failure.
		for (int i = 0; i < infoTabla.getNumParametros(); i++) {
			id = infoTabla.getParametro(i).getIdImagen();
			
			if(!id.equals(IMAGEN_ACTUAL)) {
				if (!ControladorImagenes.getInstancia().existeModeloImagen(id)) {
					mensajesError
							.append(ComBravatiaCoolimagingVistaOperadorNLS
									.bind(PanelSeleccionImagenes_errorNotFoundImageMessage,
											infoTabla.getParametro(i)
													.getIdImagen()));
					retorno = false;
					break;
				}
			} else if(ControladorImagenes.getInstancia().getModeloImagenActivo() == null) {
				mensajesError
						.append(PanelSeleccionImagenes_errorSelectImageMessage);
				retorno = false;
				break;
			}
		}

		return retorno;
	}

	/**
	 * Este método establece los parámetros para este panel.
	 * 
	 * @param parametros
	 *            Conjunto de parámetros que se usarán para configurar el panel. Tendrá tantas tuplas como número de
	 * imágenes se deban seleccionar. En cada una de ellas se encuentra la información de entrada y después el 
	 * identificador del modelo de imagen.
	 * 
	 * @throws IllegalArgumentException
	 *             En caso de que ocurra algún error.
	 */
	@Override
	public void setParametros(ConjuntoParametroOperador parametros)
			throws IllegalArgumentException {
		try {
			// The new table is built in a local variable and only swapped in after every row
			// succeeds, so a failure leaves the previous table and viewer input intact.
			InformacionImagenesTabla infoTabla = new InformacionImagenesTabla();
			
			for(int i=0; i<infoImagenes.getNumElementos(); i++) {
				infoTabla.insertarParametro(new ParametroImagenTabla(
						infoImagenes.getInformacionImagen(i).getDescripcion(), 
						(String) parametros.getValorParametro(infoImagenes.getInformacionImagen
								(i).getIdParametro()), infoImagenes.getInformacionImagen
								(i).getIdParametro()));
			}

			this.infoTabla = infoTabla;
			viewer.setInput(infoTabla);
		} catch (Exception e) {
			// Any failure while reading the parameters is reported as an IllegalArgumentException
			// with a fixed message.
			throw new IllegalArgumentException(
					PanelSeleccionImagenes_illegalArgumentException_2);
		}
	}
}
