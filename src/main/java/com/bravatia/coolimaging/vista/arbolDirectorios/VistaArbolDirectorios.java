package com.bravatia.coolimaging.vista.arbolDirectorios;

import com.bravatia.coolimaging.Configurador;
import com.bravatia.coolimaging.acciones.AccionAbrirImagenConROI;
import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.RutasIconos;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;

import java.io.File;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Esta clase proporciona un conjunto de todos los elementos necesarios
 * para mostrarlos por la vista en forma de árbol de directorios.
 * 
 * @see org.eclipse.ui.part.ViewPart
 */
public class VistaArbolDirectorios extends ViewPart {
	/**
	 * Identificador único utilizado para referenciar a esta clase.
	 */
	public static final String ID =
		"com.bravatia.coolimaging.vista.arbolDirectorios.VistaArbolDirectorios";
	
	private Label etiquetaWorkspace;
	private Text textoPathWorkspace;
	protected TreeViewer treeViewer;
	private Button botonExaminar;
	
	/**
	 * Esta función se utiliza para personalizar la vista de la clase,
	 * añadiendo el árbol de ficheros.
	 * @param parent clase Composite (contenedor).
	 */
	public void createPartControl(Composite parent) {
		//Contruimos el contenedor.
		parent.setLayout(new FormLayout());
		// FormLayout stretches the path row across the top edge. The tree is attached below that
		// row and fills the remaining space.
		Composite compositeWorkspace = new Composite(parent, SWT.NONE);
		FormData data = new FormData();
		data.top = new FormAttachment(0);
		data.left = new FormAttachment(0);
		data.right = new FormAttachment(100);
		compositeWorkspace.setLayoutData(data);
		
		//Establecemos el gridLayout para el woskspace.
		compositeWorkspace.setLayout(new GridLayout(3, false));
		//Generamos la etiqueta 
		etiqueta: {
			etiquetaWorkspace = new Label(compositeWorkspace, SWT.NONE);
			etiquetaWorkspace.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
			etiquetaWorkspace.setText(ComBravatiaCoolimagingVistaArbolDirectoriosNLS.VistaArbolDirectorios_workspace);
		}
		//Colocamos el area de texto.
		areaTexto: {
			textoPathWorkspace = new Text(compositeWorkspace,SWT.BORDER);
			textoPathWorkspace.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
			textoPathWorkspace.setText(Configurador.getWorkspace());
			textoPathWorkspace.setToolTipText(Configurador.getWorkspace());
			textoPathWorkspace.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter applies the typed path only if it is an existing directory. Otherwise
					// nothing changes and the text keeps the value as typed.
					if (e.character == '\r')
						if ((new File(textoPathWorkspace.getText())
								.isDirectory())) {
							treeViewer.setInput(textoPathWorkspace.getText());
							Configurador.setWorkspace(textoPathWorkspace
									.getText());
							textoPathWorkspace.setToolTipText(textoPathWorkspace
									.getText());
						}
				}
			});
		}
		//Ponemos el botón de examinar directorios.
		botonExaminar: {
			botonExaminar = new Button(compositeWorkspace,SWT.PUSH);
			botonExaminar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
			botonExaminar.setText(ComBravatiaCoolimagingVistaArbolDirectoriosNLS.VistaArbolDirectorios_buttonName);
			botonExaminar.addSelectionListener(new ListenerBotonExaminar());
			botonExaminar.setToolTipText(ComBravatiaCoolimagingVistaArbolDirectoriosNLS.VistaArbolDirectorios_buttonDescription);
		}
		//Añadimos el treeViewer que mostrará todos los ficheros en el directorio
		//seleccionado por el usuario.
		treeViewer = new TreeViewer(parent, SWT.MULTI | SWT.BORDER);
		//Ponemos formato al TreeViewer.
		data = new FormData();
		data.top = new FormAttachment(compositeWorkspace);
		data.left = new FormAttachment(0);
		data.right = new FormAttachment(100);
		data.bottom = new FormAttachment(100);
		treeViewer.getTree().setLayoutData(data);
		//Establecemos el contexto del treeViewer para los directorios.
		treeViewer.setContentProvider(new ArbolDirectoriosContentProvider());
		//Establecemos el label del treeViewer.
		treeViewer.setLabelProvider(new ArbolDirectoriosLabelProvider());
		//Establecemos el input para él.
		treeViewer.setInput(textoPathWorkspace.getText());
		//Le añadimos un listener al treeViewer para que se despliegue cuando
		//realicemos un doble click sobre algún directorio.
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				/*when a Directory is double-clicked then expand or collapse it*/
				ISelection selection = treeViewer.getSelection();
				// With several items selected, a double-click acts only on the first one.
				Object obj = ((IStructuredSelection) selection).getFirstElement();
				if(obj instanceof File) {
					if(!((File)obj).isDirectory()) {
						//Obtener extensiones y comprobar si se corresponden con la del archivo.
						String[] extensionesLectura=Extensiones.getExtensionesLecturaImagenes();
						for(int i=0;i<extensionesLectura.length;i++) {
							// The name is lowercased before comparing, so only lowercase entries
							// in the extension list can match.
							if(((File)obj).getName().toLowerCase().endsWith(extensionesLectura[i])) {
								String nombreCompleto=((File)obj).getAbsolutePath();
								//Comprobar si la imagen ya está abierta.
								if(ControladorImagenes.getInstancia().existeModeloImagen(nombreCompleto)) {
									ControladorImagenes.getInstancia().activarImagen(nombreCompleto);
								}
								else {
									Vector<String> nombresArchivos=new Vector<String>();
									nombresArchivos.add(nombreCompleto);
									new AccionAbrirImagenConROI(nombresArchivos).run();
								}
								// Stops at the first matching extension so the file is opened only
								// once.
								break;
							}
						}
					}
					else {
						// Toggles one level only; deeper levels keep their own expanded state.
						if(treeViewer.getExpandedState(obj)) {
							treeViewer.collapseToLevel(obj,1);
						}
						else {
							treeViewer.expandToLevel(obj,1);
						}
					}
				
				}
			}
		});
		
		// Only copy is offered, and files are dragged as absolute paths through FileTransfer.
		int operacionesPermitidas=DND.DROP_COPY | DND.DROP_DEFAULT;
	    Transfer[] tiposPermitidos=new Transfer[] {FileTransfer.getInstance()};
	    treeViewer.addDragSupport(operacionesPermitidas, tiposPermitidos, new DragSourceListenerVistaArbolDirectorios());
	}

	public void setFocus() {}
	
	
	/**
	 * Every selected element is cast to File, which holds because the content provider supplies
	 * only File objects.
	 */
	private Vector<String> getElementosSeleccionados() {
		Vector<String> resultado=new Vector<String>();
		IStructuredSelection seleccion=(IStructuredSelection)(treeViewer.getSelection());
		Object[] seleccionados=seleccion.toArray();
		for(int i=0;i<seleccionados.length;i++)
			resultado.add(((File)seleccionados[i]).getAbsolutePath());
		return resultado;
	}

	
	class ListenerBotonExaminar extends SelectionAdapter {
		protected DirectoryDialog dialogoDirectorio;
		
		public ListenerBotonExaminar() {
			// The dialog is created once and reused on every click. Its starting folder is reset
			// each time from the path text.
			dialogoDirectorio= new DirectoryDialog( UtilidadesGlobales.getVentanaPrincipal().getShell(), SWT.MULTI);
			dialogoDirectorio.setText(ComBravatiaCoolimagingVistaArbolDirectoriosNLS.VistaArbolDirectorios_dialogDirectory);
			dialogoDirectorio.setMessage(ComBravatiaCoolimagingVistaArbolDirectoriosNLS.VistaArbolDirectorios_dialogDirectoryDescription);
		}
		
		public void widgetSelected(SelectionEvent e) {
			dialogoDirectorio.setFilterPath(textoPathWorkspace.getText());
			String directorioElegido=dialogoDirectorio.open();
			// open() returns null when the dialog is cancelled, which leaves the tree and the
			// workspace unchanged.
			if(directorioElegido!=null) {
				textoPathWorkspace.setText(directorioElegido);
				treeViewer.setInput(directorioElegido);
				Configurador.setWorkspace(directorioElegido);
				textoPathWorkspace.setToolTipText(directorioElegido);
			}
		}
	}
	
	
	private class DragSourceListenerVistaArbolDirectorios implements DragSourceListener {
		/* Esta función se utiliza para realizar acciones cuando se finaliza el
		 * arrastre de algún componente.*/
		public void dragFinished(DragSourceEvent event) {}
		
		
		/* Esta función se utiliza para enviar el contenido (actualmente directorios
		 * e imágenes) a los controles.*/
		public void dragSetData(DragSourceEvent event) {
			if(FileTransfer.getInstance().isSupportedType(event.dataType)) {
				Vector<String> ficherosSeleccionados=getElementosSeleccionados();
				
				//Vector a array de strings.
				event.data=ficherosSeleccionados.toArray(new String[ficherosSeleccionados.size()]); 
			}
		}
		
		
		/* Esta función se utiliza para contemplar qué situaciones hacen que se finalice la acción de 
		 * arrastre.*/
		public void dragStart(DragSourceEvent event) {
			Vector<String> ficherosSeleccionados=getElementosSeleccionados();
		    // A drag with nothing selected is cancelled.
		    if(ficherosSeleccionados.size()<=0) {
		      event.doit=false;
		    }
		  }
	}
	
	private class ArbolDirectoriosContentProvider implements
			ITreeContentProvider {

		private File directorio = null;

		/**
		 * Esta función se utiliza para obtener todos los hijos de un padre.
		 * 
		 * @param parent el objeto origen que queremos consultar.
		 * @return un array de objetos con los hijos de parent.
		 */
		public Object[] getChildren(Object parent) {
			// listFiles returns null for a plain file or when the folder cannot be read.
			return ((File) parent).listFiles();
		}

		/**
		 * Esta función obtiene el padre de un hijo.
		 * @param child el hijo del padre.
		 * @return el padre del hijo seleccionado.
		 */
		public Object getParent(Object child) {
			return ((File) child).getParentFile();
		}

		/**
		 * Esta función indica si un objeto tiene hijos o no.
		 * @param parent el padre de los objetos origen hijos.
		 * @return true caso de que tenga hijos o false en caso contrario.
		 */
		public boolean hasChildren(Object parent) {
			// Answering this lists the directory, so each visible folder is listed once here. Both
			// null and an empty array mean no children.
			Object[] obj = getChildren(parent);
			return obj == null ? false : obj.length > 0;
		}

		/**
		 * Esta función se utiliza para obtener los elementos que corresponden 
		 * a nivel raíz.
		 * @param el objeto origen de los elementos de raiz.
		 * @return un array de elementos de tipo Objeto.
		 */
		public Object[] getElements(Object entrada) {
			// Falls back to the filesystem roots when no directory is set or when it cannot be
			// listed, for example because it is not a directory.
			if (directorio != null && directorio.listFiles() != null)
				return directorio.listFiles();
			return File.listRoots();
		}

		public void dispose() {
		}

		/**
		 * Esta función se encarga de cambiar el tipo de dato al gestionar el contenido
		 * de entrada.
		 * @param la vista especificada.
		 * @param la entrada dada.
		 * @param la entrada que tenemos.
		 */
		public void inputChanged(Viewer vista, Object entradaAnterior,
				Object entradaNueva) {
			// Only String inputs change the directory; any other input, including null, keeps the
			// previous one.
			if (entradaNueva instanceof String)
				try {
					directorio = new File((String) entradaNueva);
				} catch (NullPointerException e) {
					directorio = null;
				}
		}
	}
	
	/**
	 * Esta clase proporciona las etiquetas, imágenes, etc que se necesitan
	 * para que el árbol de ficheros pueda ser mostrado sin errores.
	 *
	 */
	private class ArbolDirectoriosLabelProvider implements ILabelProvider {
		
		protected Image file;
		protected ImageDescriptor descriptorFile;
		protected Image image;
		protected ImageDescriptor descriptorImage;
		protected Image dir;
		protected ImageDescriptor descriptorDir;
		
		public ArbolDirectoriosLabelProvider() {
			this.file = null;
			this.descriptorFile=AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",RutasIconos.file);
			this.image = null;
			this.descriptorImage=AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",RutasIconos.image);
			this.dir = null;
			this.descriptorDir=AbstractUIPlugin.imageDescriptorFromPlugin("com.bravatia.coolimaging",RutasIconos.dir);
			
			// The three icons are created once per provider and must be released through the same
			// descriptors in dispose.
			file=(Image)this.descriptorFile.createResource(Utilidades.getDisplay());
			dir=(Image)this.descriptorDir.createResource(Utilidades.getDisplay());
			image=(Image)this.descriptorImage.createResource(Utilidades.getDisplay());
		}
		/*devuelve el icono según el tipo de fichero*/
		public Image getImage(Object elemento) {
			if (((File) elemento).isDirectory()) // si es un directorio, se
													// establece un icono para
													// esta carpeta y su
													// despliegue
				return dir;
			else
				for(int i=0;i<Extensiones.getExtensionesLecturaImagenes().length;i++) {
					// Uses the same lowercase match as the double-click handler, so files with a
					// readable image extension get the image icon.
					if (((File) elemento).getName().toLowerCase().endsWith(Extensiones.getExtensionesLecturaImagenes()[i])) 
						return image;
				}
				return file;
		}

		/*devuelve el nombre del fichero o su ruta si no tiene nombre.*/
		public String getText(Object elemento) {
			String text = ((File) elemento).getName();
			// Filesystem roots have an empty name, so their path is shown instead.
			if (text.length() == 0) {
				text = ((File) elemento).getPath();
			}
			return text;
		}

		@Override
		/* libera lo reservado caso de no usarlo.*/
		public void dispose() {
			descriptorFile.destroyResource(file);
			descriptorDir.destroyResource(dir);
			descriptorImage.destroyResource(image);
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			// Returning false means no label is refreshed when an element property changes.
			return false; //Indica que no va a ser usado.
		}

		@Override
		public void addListener(ILabelProviderListener listener) {}

		@Override
		public void removeListener(ILabelProviderListener listener) {}

	}
}
