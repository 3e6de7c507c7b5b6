/*
 * Builds an SWT composite split vertically into an image-listing region on top and a
 * package-management region below. The listing keeps two image packages, one shown as thumbnails
 * and one as a text list, and only the package matching modoVisualizacion is shown and edited.
 * Switching the mode first copies or reconciles IDs from the outgoing package into the incoming
 * one. The public insert, remove, clear and select methods all branch on the mode. The lower
 * panels read the current IDs or selection through getIDsImagenes and getIDsImagenesSeleccionadas,
 * and push them into the shared package set from GestorPaquetesImagenes.getInstancia().
 */
package com.bravatia.coolimaging.vista.paqueteImagenes;

import com.bravatia.coolimaging.acciones.AccionCrearPaqueteImagenesNoVacio;
import com.bravatia.coolimaging.acciones.AccionCrearPaqueteImagenesVacio;
import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.imagen.ConjuntoModeloImagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.modelo.paqueteImagenes.GestorPaquetesImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class GestorVisualPaquetesImagenesAplicacion extends Composite {

	/**
	 * Top child of the sash. Its content is swapped between scrolledPanelThumbnails and
	 * vistaPaqueteImagenesListado, and its top-left slot holds panelControlThumbnails only in
	 * thumbnail mode. It is also the control that maximizarRegionListadoImagenes maximizes.
	 */
	protected ViewForm viewForm;

	protected PanelThumbnailsPaqueteImagenes panelThumbnails;
	protected ScrolledComposite scrolledPanelThumbnails;

	/**
	 * Package handed to PanelThumbnailsPaqueteImagenes at construction; the thumbnail-mode methods
	 * edit only this one, and it is brought in line with paqueteImagenesListado when the mode
	 * switches to thumbnails.
	 */
	protected PaqueteImagenes paquetePanelThubmnails;
	/**
	 * Package shown by vistaPaqueteImagenesListado; the text-mode methods edit only this one, and
	 * it is overwritten from the thumbnail package when the mode switches to text.
	 */
	protected PaqueteImagenes paqueteImagenesListado;

	protected VistaPaqueteImagenes vistaPaqueteImagenesListado;

	protected Composite panelControlThumbnails;
	protected Composite panelFuncionesGenerales;

	protected SashForm global;

	protected ScrolledComposite scrolledPanelGestorPaquetes;
	protected Composite panelGestorPaquetes;

	protected ConjuntoModeloImagen modelo;

	protected String directorioTrabajo;

	/**
	 * Holds MODO_THUMBNAIL or MODO_TEXTO; both the constructor and setModoVisualizacion reject any
	 * other value. Some methods test for one mode and send everything else to the other, which is
	 * equivalent only while these two values are the full range.
	 */
	protected int modoVisualizacion;

	/**
	 * The range checks use these two constants as bounds, so any value from MODO_THUMBNAIL to
	 * MODO_TEXTO inclusive passes; adding a mode outside that span means widening every check.
	 */
	public static final int MODO_THUMBNAIL = 0;
	public static final int MODO_TEXTO = 1;

	/**
	 * Rejects a non-positive column count, height or height limit, or an out-of-range mode, with
	 * an IllegalArgumentException. It then builds both views of the listing and the lower panel,
	 * whatever the starting mode, so a later mode switch only changes which view viewForm shows.
	 */
	public GestorVisualPaquetesImagenesAplicacion(int numColumnas, int alto, int altoLimite, int modoVisualizacion, String directorioTrabajo,
			Composite parent, int style) {
		super(parent, style);

		if (numColumnas <= 0) {
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_1);
		}
		if (alto <= 0) {
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_2);
		}
		if (altoLimite <= 0) {
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_3);
		}
		if (modoVisualizacion < MODO_THUMBNAIL || modoVisualizacion > MODO_TEXTO) {
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_4 + modoVisualizacion);
		}

		this.directorioTrabajo = directorioTrabajo;
		this.modoVisualizacion = modoVisualizacion;

		// No shown code reassigns these two packages after this point, so the widgets built on
		// them below stay bound to the same instances; later code only changes their contents.
		paqueteImagenesListado = new PaqueteImagenes("");
		paquetePanelThubmnails = new PaqueteImagenes("");

		setLayout(new FillLayout());

		// The sash children are viewForm and scrolledPanelGestorPaquetes in that creation order,
		// which is the order the weights array at the end applies to.
		global = new SashForm(this, SWT.VERTICAL);

		viewForm = new ViewForm(global, SWT.NONE);
		// The thumbnail scroller and the list view are both children of viewForm, so either one
		// can be set as its content without recreating widgets.
		scrolledPanelThumbnails = new ScrolledComposite(viewForm, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		scrolledPanelThumbnails.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		panelThumbnails = new PanelThumbnailsPaqueteImagenes(paquetePanelThubmnails, alto, numColumnas, altoLimite, scrolledPanelThumbnails,
				SWT.NONE);
		panelThumbnails.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// With both expand flags set, the scroller stretches the panel to fill the viewport and
		// shows scrollbars only when the viewport is smaller than the minimum size taken from the
		// panel's preferred size; refrescarPanelThumbnails repeats this after the thumbnails
		// change.
		scrolledPanelThumbnails.setExpandHorizontal(true);
		scrolledPanelThumbnails.setExpandVertical(true);
		scrolledPanelThumbnails.setMinSize(panelThumbnails.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrolledPanelThumbnails.setContent(panelThumbnails);

		vistaPaqueteImagenesListado = new VistaPaqueteImagenes(paqueteImagenesListado, true, true, viewForm, SWT.BORDER);

		if (modoVisualizacion == MODO_THUMBNAIL) {
			viewForm.setContent(scrolledPanelThumbnails);
		} else if (modoVisualizacion == MODO_TEXTO) {
			viewForm.setContent(vistaPaqueteImagenesListado);
		}

		// Created in every mode, but attached to viewForm's top-left slot only in thumbnail mode;
		// setModoVisualizacion attaches or detaches it later.
		panelControlThumbnails = new PanelControlThumbnails(panelThumbnails, numColumnas, alto, viewForm, SWT.NONE);
		if (modoVisualizacion == MODO_THUMBNAIL) {
			viewForm.setTopLeft(panelControlThumbnails);
		}

		// Lower region: PanelGestorPaquetes holds the transfer, creation and deletion controls
		// plus the coordinated view of the shared package set.
		scrolledPanelGestorPaquetes = new ScrolledComposite(global, SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledPanelGestorPaquetes.setExpandHorizontal(true);
		scrolledPanelGestorPaquetes.setExpandVertical(true);
		panelGestorPaquetes = new PanelGestorPaquetes(scrolledPanelGestorPaquetes, SWT.BORDER);
		scrolledPanelGestorPaquetes.setMinSize(panelGestorPaquetes.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrolledPanelGestorPaquetes.setContent(panelGestorPaquetes);

		// Splits the height 40 to 60 between the listing and the package region, for example 400
		// and 600 pixels of a 1000-pixel-tall sash.
		global.setWeights(new int[] { 40, 60 });

	}

	/**
	 * Selects every entry in the view that is currently shown; the hidden view keeps its own
	 * selection.
	 */
	public void seleccionarTodas() {
		if (modoVisualizacion == MODO_TEXTO) {
			vistaPaqueteImagenesListado.seleccionarTodos();
		} else {
			panelThumbnails.seleccionarTodosLosThumbnails();
		}
	}

	public void deseleccionarTodas() {
		if (modoVisualizacion == MODO_TEXTO) {
			vistaPaqueteImagenesListado.deseleccionarTodos();
		} else {
			panelThumbnails.deseleccionarTodosLosThumbnails();
		}
	}

	/**
	 * Changes the sash only when the request differs from the current state. Un-maximizing happens
	 * only if viewForm is the maximized control, so maximizarRegionListadoImagenes(false) leaves
	 * the package region maximized if it was. Passing true while the package region is maximized
	 * replaces it, since the sash keeps a single maximized control.
	 */
	public void maximizarRegionListadoImagenes(boolean maximizado) {
		if (viewForm != global.getMaximizedControl() && maximizado) {
			global.setMaximizedControl(viewForm);

		} else if (!maximizado && viewForm == global.getMaximizedControl()) {
			global.setMaximizedControl(null);
		}
	}

	/**
	 * Mirror of maximizarRegionListadoImagenes for the package region: true replaces whatever is
	 * maximized, and false restores the normal split only when this region is the maximized one.
	 */
	public void maximizarRegionFuncionesPaquetes(boolean maximizado) {
		if (scrolledPanelGestorPaquetes != global.getMaximizedControl() && maximizado) {
			global.setMaximizedControl(scrolledPanelGestorPaquetes);

		} else if (!maximizado && scrolledPanelGestorPaquetes == global.getMaximizedControl()) {
			global.setMaximizedControl(null);
		}
	}

	/**
	 * True only while the package region is the sash's maximized control; false when nothing or
	 * the listing is maximized.
	 */
	public boolean isRegionFuncionesPaquetesMaximizada() {
		if (global.getMaximizedControl() == scrolledPanelGestorPaquetes) {
			return true;
		}
		return false;
	}

	public boolean isRegionListadoImagenesMaximizada() {
		if (global.getMaximizedControl() == viewForm) {
			return true;
		}
		return false;
	}

	/**
	 * The order matters: validate, return early if the mode is unchanged, store the new mode, fill
	 * the incoming package from the outgoing one, and only then swap the shown view. For example,
	 * going from text mode with list IDs {a, b} to thumbnails loads thumbnails for a and b and
	 * drops any other ID from the thumbnail package before the thumbnail view appears.
	 */
	public void setModoVisualizacion(int modoVisualizacion) {
		if (modoVisualizacion < MODO_THUMBNAIL || modoVisualizacion > MODO_TEXTO) {
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_4 + modoVisualizacion);
		}
		if (modoVisualizacion == this.modoVisualizacion) {
			return;
		}
		this.modoVisualizacion = modoVisualizacion;
		sincronizarPaquetes(this.modoVisualizacion);
		refrescarPanelThumbnails();

		if (this.modoVisualizacion == MODO_THUMBNAIL) {
			viewForm.setContent(scrolledPanelThumbnails);
			viewForm.setTopLeft(panelControlThumbnails);
		} else if (this.modoVisualizacion == MODO_TEXTO) {
			viewForm.setContent(vistaPaqueteImagenesListado);
			// Clearing the top-left slot hides the column and height controls, which apply only to
			// thumbnails.
			viewForm.setTopLeft(null);
		}

	}

	/**
	 * Clears only the active package. The hidden package keeps its IDs until the next mode switch
	 * overwrites or reconciles it.
	 */
	public void limpiarListadoGlobal() {
		if (modoVisualizacion == MODO_THUMBNAIL) {
			paquetePanelThubmnails.limpiar();

		} else {
			paqueteImagenesListado.limpiar();
		}
	}

	/**
	 * Takes the selected IDs from the view that is shown and removes them from the package behind
	 * that same view.
	 */
	public void eliminarImagenesSeleccionadas() {
		if (modoVisualizacion == MODO_THUMBNAIL) {
			paquetePanelThubmnails.eliminarIDs(panelThumbnails.getIDThumbnailsSeleccionados());

		} else {
			paqueteImagenesListado.eliminarIDs(vistaPaqueteImagenesListado.getIDsSeleccionados());
		}
	}

	public void insertarImagenes(Vector<String> imagenes) {
		insertarImagenesAuxiliar(imagenes);
	}

	/**
	 * Inserts every image ID known to ControladorImagenes, through the same mode-dependent path as
	 * insertarImagenes.
	 */
	public void insertarImagenesAplicacion() {
		Vector<String> nombresImagenes = ControladorImagenes.getInstancia().getIDImagenes();
		insertarImagenesAuxiliar(nombresImagenes);
	}

	/**
	 * Inserts the image files found directly inside directorioTrabajo, without descending into
	 * subdirectories, using each file's absolute path as its ID.
	 */
	public void insertarImagenesDirectorioTrabajo() {
		File directorio = new File(directorioTrabajo);
		FilenameFilter filtro = new FilenameFilter() {
			// The readable extensions are read once, when the filter is created for this call.
			private final String[] extensiones = Extensiones.getExtensionesLecturaImagenes();

			@Override
			public boolean accept(File dir, String name) {
				for (int i = 0; i < extensiones.length; i++) {
					String nombreMinuscula = name.toLowerCase();
					if (nombreMinuscula.endsWith(extensiones[i])) {
						return true;
					}
				}
				return false;
			}
		};

		// listFiles returns null when the path is not a directory or cannot be read; the null
		// check turns that into an empty insertion instead of an exception.
		File[] archivosImagenes = directorio.listFiles(filtro);
		Vector<String> nombresImagenes = new Vector<String>();

		if (archivosImagenes != null) {
			for (int i = 0; i < archivosImagenes.length; i++) {
				nombresImagenes.add(archivosImagenes[i].getAbsolutePath());
			}
		}

		insertarImagenesAuxiliar(nombresImagenes);
	}

	/**
	 * Returns the package behind the shown view, so the result is a different object after a mode
	 * switch; callers should fetch it again rather than keep it across switches.
	 */
	public PaqueteImagenes getPaqueteImagenesPrincipal() {
		if (modoVisualizacion == MODO_THUMBNAIL) {
			return paquetePanelThubmnails;
		}

		return paqueteImagenesListado;
	}

	public int getModoVisualizacion() {
		return modoVisualizacion;
	}

	/**
	 * Reads the height from the panel, so it reflects any value applied with the refresh button,
	 * not only the constructor argument.
	 */
	public int getAltoThumbnails() {
		return panelThumbnails.getAlto();
	}

	public int getNumColumnasPanelThumbnails() {
		return panelThumbnails.getNumColumnas();
	}

	/**
	 * Rejects null; the new directory is used only by the next call to
	 * insertarImagenesDirectorioTrabajo and nothing is reloaded here.
	 */
	public void setDirectorioTrabajo(String directorioTrabajo) {
		if (directorioTrabajo == null) {
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_illegalArgumentException_5);
		}
		this.directorioTrabajo = directorioTrabajo;
	}

	@Override
	public boolean setFocus() {
		if (modoVisualizacion == MODO_THUMBNAIL) {
			return scrolledPanelThumbnails.setFocus();
		}

		return true;
	}

	private void insertarImagenesAuxiliar(Vector<String> IDs) {
		if (modoVisualizacion == MODO_THUMBNAIL) {
			insertarImagenesModoThumbnail(IDs);
		} else {
			insertarImagenesModoTexto(IDs);
		}
	}

	/**
	 * For each ID with no thumbnail in the panel yet, it takes the image from the application
	 * model or, when the model has none, builds an Imagen from the ID, and hands it to the panel
	 * cache. Only IDs that got this far are inserted into the package. An exception for one ID
	 * skips just that ID and the loop goes on with the rest.
	 */
	private void insertarImagenesModoThumbnail(Vector<String> IDs) {
		Vector<String> aInsertar = new Vector<String>();

		for (int i = 0; i < IDs.size(); i++) {
			String IDActual = IDs.get(i);
			try {
				if (panelThumbnails.getThumbnail(IDActual) == null) {
					ModeloImagen imagen = ControladorImagenes.getInstancia().getModeloImagen(IDActual);
					
					Imagen imagenAInsertar; 
					if (imagen == null) {
						imagenAInsertar =  new Imagen(IDActual);
					} else {
						imagenAInsertar = imagen.getImagen();
					}
					
					// The dispose must stay after insertarEnCache, and it applies only to the
					// Imagen built here; an image taken from the model is left to the model.
					panelThumbnails.insertarEnCache(IDActual, imagenAInsertar);
					
					if (imagen == null) {
						imagenAInsertar.dispose();
					}
				
					aInsertar.add(IDActual);
				}
			} catch (Exception e) {
			}
		}

		// Only the accepted IDs are added, so an ID whose thumbnail already existed, or whose
		// loading threw, is not inserted into the package by this call.
		paquetePanelThubmnails.insertarIDs(aInsertar);

		// Recomputes the scroller's minimum size so the scrollbars cover the new thumbnails, then
		// makes sure viewForm shows the thumbnail scroller.
		refrescarPanelThumbnails();

		viewForm.setContent(scrolledPanelThumbnails);

	}

	/**
	 * Passes the IDs to the list package unchanged; no image is loaded in text mode.
	 */
	private void insertarImagenesModoTexto(Vector<String> IDs) {
		paqueteImagenesListado.insertarIDs(IDs);
	}

	/**
	 * Called after modoVisualizacion has already been set, so the argument is the new mode and the
	 * package behind it is the one that receives IDs.
	 */
	private void sincronizarPaquetes(int nuevoModoVisualizacion) {

		if (nuevoModoVisualizacion == MODO_THUMBNAIL) {
			sincronizarPaquetesModoThumbnail();
			refrescarPanelThumbnails();

		} else {
			sincronizarPaquetesModoTexto();
		}

	}

	/**
	 * Reconciles the thumbnail package with the list package in two passes. First, list IDs with
	 * no thumbnail in the panel are loaded into the cache and queued for insertion, with the same
	 * load and dispose steps as insertarImagenesModoThumbnail. Then thumbnail-package IDs missing
	 * from the list are queued for removal. For example, list {a, b} and thumbnail package {b, c}
	 * with b already in the panel give aInsertar {a} and aEliminar {c}.
	 */
	private void sincronizarPaquetesModoThumbnail() {
		Vector<String> aInsertar = new Vector<String>();
		Vector<String> aEliminar = new Vector<String>();

		Vector<String> IDs = paqueteImagenesListado.getIDs();

		for (int i = 0; i < IDs.size(); i++) {
			String IDActual = IDs.get(i);
			try {

				if (panelThumbnails.getThumbnail(IDActual) == null) {
					ModeloImagen imagen = ControladorImagenes.getInstancia().getModeloImagen(IDActual);

					Imagen imagenAInsertar;
					if (imagen == null) {
						imagenAInsertar = new Imagen(IDActual);
					} else {
						imagenAInsertar = imagen.getImagen();
					}

					panelThumbnails.insertarEnCache(IDActual, imagenAInsertar);

					if (imagen == null) {
						imagenAInsertar.dispose();
					}

					System.gc();
					aInsertar.add(IDActual);

				}
			} catch (Exception e) {
			}
		}

		// Each thumbnail-package ID is checked with contains against the list, so this pass costs
		// one list scan per thumbnail ID.
		Vector<String> IDsPaqueteThumbnail = paquetePanelThubmnails.getIDs();
		for (int i = 0; i < IDsPaqueteThumbnail.size(); i++) {
			if (!IDs.contains(IDsPaqueteThumbnail.get(i))) {
				aEliminar.add(IDsPaqueteThumbnail.get(i));
			}
		}

		// aInsertar holds only list IDs and aEliminar only IDs absent from the list, so the two
		// never overlap and the order of these calls does not change the result.
		paquetePanelThubmnails.insertarIDs(aInsertar);
		paquetePanelThubmnails.eliminarIDs(aEliminar);
	}

	/**
	 * Replaces the list package's IDs wholesale with the thumbnail package's IDs; going to text
	 * mode needs no image loading.
	 */
	private void sincronizarPaquetesModoTexto() {
		paqueteImagenesListado.setIDs(paquetePanelThubmnails.getIDs());
	}

	/**
	 * Must run after thumbnails are added or the layout parameters change, so the minimum size,
	 * and with it the scrollbars, follows the panel's new preferred size.
	 */
	private void refrescarPanelThumbnails() {
		scrolledPanelThumbnails.setMinSize(panelThumbnails.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrolledPanelThumbnails.setContent(panelThumbnails);
	}

	/**
	 * Selected IDs from whichever view is shown; the transfer and creation panels use this as
	 * their "selection" source.
	 */
	private Vector<String> getIDsImagenesSeleccionadas() {
		if (modoVisualizacion == MODO_TEXTO) {
			return vistaPaqueteImagenesListado.getIDsSeleccionados();
		}

		return panelThumbnails.getIDThumbnailsSeleccionados();
	}

	/**
	 * All IDs of the active package; the transfer and creation panels use this as their "all
	 * images" source.
	 */
	private Vector<String> getIDsImagenes() {
		if (modoVisualizacion == MODO_TEXTO) {
			return paqueteImagenesListado.getIDs();
		}

		return paquetePanelThubmnails.getIDs();
	}

	/**
	 * Toolbar row in a five-column grid, in creation order: column label, column field, height
	 * label, height field and refresh button.
	 */
	private class PanelControlThumbnails extends Composite {

		protected Label etiquetaDimensionesYThumbnail;
		protected Label etiquetaNumColumnas;

		protected Text textoDimensionesYThumbnail;
		protected Text textoNumColumnas;

		protected Button botonActualizarThumbnails;

		/**
		 * Shadows the outer field of the same name and holds the panel passed in, which is why the
		 * listener below reaches it through PanelControlThumbnails.this.
		 */
		protected PanelThumbnailsPaqueteImagenes panelThumbnails;

		public PanelControlThumbnails(PanelThumbnailsPaqueteImagenes panel, int numColumnas, int alto, Composite parent, int style) {
			super(parent, style);

			panelThumbnails = panel;

			setLayout(new GridLayout(5, false));

			etiquetaNumColumnas = new Label(this, SWT.NONE);
			etiquetaNumColumnas.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_labelColumnName);
			etiquetaNumColumnas.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_labelColumnDescription);

			textoNumColumnas = new Text(this, SWT.BORDER);
			textoNumColumnas.setText(new Integer(numColumnas).toString());
			textoNumColumnas.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_textColumnDescription);
			GridData data = new GridData(SWT.CENTER, SWT.CENTER, false, false);
			// Width hint of twice the field's natural width with its initial text; the height
			// field below reuses textoNumColumnas for its hint, so both fields get the same width.
			data.widthHint = textoNumColumnas.computeSize(SWT.DEFAULT, SWT.DEFAULT).x * 2;
			textoNumColumnas.setLayoutData(data);

			etiquetaDimensionesYThumbnail = new Label(this, SWT.NONE);
			etiquetaDimensionesYThumbnail.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_labelHeightDimensionName);
			etiquetaDimensionesYThumbnail.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_labelHeightDimensionDescription);

			textoDimensionesYThumbnail = new Text(this, SWT.BORDER);
			textoDimensionesYThumbnail.setText(new Integer(alto).toString());
			textoDimensionesYThumbnail.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_textHeightDimensionDescription);
			data = new GridData(SWT.CENTER, SWT.CENTER, false, false);
			data.widthHint = textoNumColumnas.computeSize(SWT.DEFAULT, SWT.DEFAULT).x * 2;
			textoDimensionesYThumbnail.setLayoutData(data);

			botonActualizarThumbnails = new Button(this, SWT.PUSH);
			botonActualizarThumbnails.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonRefreshName);
			botonActualizarThumbnails.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));

			botonActualizarThumbnails.addSelectionListener(new SelectionAdapter() {
				// Parses the height first and then the column count. If either text is not an
				// integer, parseInt throws, the catch swallows it, and neither value is applied.
				// On success the panel gets the new column count and height, and the scroller's
				// minimum size is recomputed.
				public void widgetSelected(SelectionEvent e) {
					try {
						int nuevoAlto = Integer.parseInt(textoDimensionesYThumbnail.getText());
						int nuevoNumColumnas = Integer.parseInt(textoNumColumnas.getText());

						PanelControlThumbnails.this.panelThumbnails.setParametrosVisualizacion(nuevoNumColumnas, nuevoAlto);

						refrescarPanelThumbnails();

					} catch (Exception ex) {
					}

				}
			});

		}
	}

	/**
	 * Two-column grid filled in creation order: the transfer panel across both columns, the
	 * creation and deletion panels side by side, a separator across both columns, and then the
	 * coordinated package view across both columns, taking the remaining space.
	 */
	private class PanelGestorPaquetes extends Composite {

		protected VistaCoordinadaPaqueteImagenes vistaCoordinadaPaquete;

		public PanelGestorPaquetes(Composite parent, int style) {
			super(parent, style);

			setLayout(new GridLayout(2, false));

			crearPanelFunciones();

			// Built after the function panels, but their listeners read vistaCoordinadaPaquete
			// only when clicked, by which time it is set.
			vistaCoordinadaPaquete = new VistaCoordinadaPaqueteImagenes(GestorPaquetesImagenes.getInstancia().getConjuntoPaqueteImagenes(),
					ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_viewCoordinateImagesPackageName, this,
					SWT.NONE);

			GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
			data.horizontalSpan = 2;
			vistaCoordinadaPaquete.setLayoutData(data);
		}

		private void crearPanelFunciones() {
			crearPanelTransferenciaImagenes();
			crearPanelCreacionPaquetes();
			crearPanelEliminacionPaquetes();
			crearSeparador();

		}

		private void crearPanelTransferenciaImagenes() {
			Composite panel = new PanelTransferenciaImagenes(this, SWT.NONE);
			GridData data = new GridData(SWT.FILL, SWT.FILL, false, false);
			data.horizontalSpan = 2;
			panel.setLayoutData(data);

		}

		/**
		 * Three-column grid: transfer button, origin radio group and destination radio group.
		 */
		private class PanelTransferenciaImagenes extends Composite {
			private Button botonTransferir;
			private Button botonDestinoSeleccion, botonDestinoTodos;
			private Button botonOrigenSeleccion, botonOrigenTodos;

			public PanelTransferenciaImagenes(Composite parent, int style) {
				super(parent, style);
				setLayout(new FillLayout());

				Group grupoGlobal = new Group(this, SWT.NONE);
				grupoGlobal.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_globalGroupTransferImageName);
				grupoGlobal.setLayout(new GridLayout(3, false));

				botonTransferir = new Button(grupoGlobal, SWT.PUSH);
				botonTransferir.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonTransferName);
				botonTransferir.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonTransferDescription);
				botonTransferir.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
				botonTransferir.addSelectionListener(new SelectionAdapter() {
					// Source IDs are all images or only the selected ones from the active view,
					// and targets are every package in the coordinated view or only its selected
					// ones. The same ID vector goes into each target, so 2 selected thumbnails
					// sent to 3 packages make 3 insertarIDs calls of 2 IDs each. With no package
					// selected the loop does nothing.
					public void widgetSelected(SelectionEvent e) {
						Vector<String> IDsImagenesOrigen;
						if (botonOrigenTodos.getSelection()) {
							IDsImagenesOrigen = getIDsImagenes();
						} else {
							IDsImagenesOrigen = getIDsImagenesSeleccionadas();
						}

						Vector<PaqueteImagenes> paquetesDestino;
						if (botonDestinoTodos.getSelection()) {
							paquetesDestino = vistaCoordinadaPaquete.getPaquetesImagenes();
						} else {
							paquetesDestino = vistaCoordinadaPaquete.getPaquetesImagenesSeleccionados();
						}

						for (int i = 0; i < paquetesDestino.size(); i++) {
							paquetesDestino.get(i).insertarIDs(IDsImagenesOrigen);
						}

					}
				});

				Group grupoOrigen = new Group(grupoGlobal, SWT.NONE);
				grupoOrigen.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_originGroupName);
				grupoOrigen.setLayout(new GridLayout(1, false));
				grupoOrigen.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));

				// The radios share one group, so they exclude each other; "all" starts selected.
				botonOrigenTodos = new Button(grupoOrigen, SWT.RADIO);
				botonOrigenTodos.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonAllOriginName);
				botonOrigenTodos.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonAllOriginDescription);
				botonOrigenTodos.setSelection(true);

				botonOrigenSeleccion = new Button(grupoOrigen, SWT.RADIO);
				botonOrigenSeleccion.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonOriginSelectedName);
				botonOrigenSeleccion.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonOriginSelectedDescription);

				Group grupoDestino = new Group(grupoGlobal, SWT.NONE);
				grupoDestino.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_destinationGroupName);
				grupoDestino.setLayout(new GridLayout(1, false));
				grupoDestino.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));

				botonDestinoTodos = new Button(grupoDestino, SWT.RADIO);
				botonDestinoTodos.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonAllDestinationName);
				botonDestinoTodos.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonAllDestinationDescription);
				botonDestinoTodos.setSelection(true);

				botonDestinoSeleccion = new Button(grupoDestino, SWT.RADIO);
				botonDestinoSeleccion.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonSelectedDestinationName);
				botonDestinoSeleccion.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonSelectedDestinationDescription);

			}
		}

		/**
		 * Separator row spanning both grid columns, placed above the coordinated view.
		 */
		private void crearSeparador() {
			Label separador = new Label(this, SWT.HORIZONTAL | SWT.SEPARATOR);
			GridData data = new GridData(SWT.FILL, SWT.FILL, false, false);
			data.horizontalSpan = 2;
			separador.setLayoutData(data);
		}

		private void crearPanelCreacionPaquetes() {
			Composite panel = new PanelCreacionPaquetes(this, SWT.NONE);
			panel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));

		}

		/**
		 * Two-column group: the create button and a radio group with empty, all images and
		 * selected images, where empty starts selected.
		 */
		private class PanelCreacionPaquetes extends Composite {
			private Button botonCrear;
			private Button botonVacio;
			private Button botonCompleto;
			private Button botonSeleccion;

			public PanelCreacionPaquetes(Composite parent, int style) {
				super(parent, style);
				setLayout(new FillLayout());

				Group grupoGlobal = new Group(this, SWT.NONE);
				grupoGlobal.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_globalGroupCreateImagePackageName);
				grupoGlobal.setLayout(new GridLayout(2, false));

				botonCrear = new Button(grupoGlobal, SWT.PUSH);
				botonCrear.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonCreateName);
				botonCrear.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonCreateDescription);
				botonCrear.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
				botonCrear.addSelectionListener(new SelectionAdapter() {
					// An empty package needs no IDs; the other two options pass the active view's
					// selection or its whole package to AccionCrearPaqueteImagenesNoVacio, with
					// the shared package set as the destination.
					public void widgetSelected(SelectionEvent e) {
						if (botonVacio.getSelection()) {
							new AccionCrearPaqueteImagenesVacio(GestorPaquetesImagenes.getInstancia().getConjuntoPaqueteImagenes()).run();

						} else if (botonSeleccion.getSelection()) {
							new AccionCrearPaqueteImagenesNoVacio(getIDsImagenesSeleccionadas(), GestorPaquetesImagenes.getInstancia()
									.getConjuntoPaqueteImagenes()).run();

						} else if (botonCompleto.getSelection()) {
							new AccionCrearPaqueteImagenesNoVacio(getIDsImagenes(), GestorPaquetesImagenes.getInstancia().getConjuntoPaqueteImagenes())
									.run();

						}
					}
				});

				Group grupoOpciones = new Group(grupoGlobal, SWT.NONE);
				grupoOpciones.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_groupOptionsImagePackageName);
				grupoOpciones.setLayout(new GridLayout(1, false));
				grupoOpciones.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));

				botonVacio = new Button(grupoOpciones, SWT.RADIO);
				botonVacio.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonEmptyName);
				botonVacio.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonEmptyDescription);
				botonVacio.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
				botonVacio.setSelection(true);

				botonCompleto = new Button(grupoOpciones, SWT.RADIO);
				botonCompleto.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonCompleteName);
				botonCompleto.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonCompleteDescription);
				botonCompleto.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));

				botonSeleccion = new Button(grupoOpciones, SWT.RADIO);
				botonSeleccion.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonSelectName);
				botonSeleccion.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonSelectDescription);
				botonSeleccion.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));

			}
		}

		private void crearPanelEliminacionPaquetes() {
			Composite panel = new PanelEliminacionPaquetes(this, SWT.NONE);
			panel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));

		}

		/**
		 * Two-column group: the delete button and a radio group with all packages and selected
		 * packages, where all starts selected.
		 */
		private class PanelEliminacionPaquetes extends Composite {
			protected Button botonEliminar;
			protected Button botonCompleto;
			protected Button botonSeleccion;

			public PanelEliminacionPaquetes(Composite parent, int style) {
				super(parent, style);

				setLayout(new FillLayout());

				Group grupoGlobal = new Group(this, SWT.NONE);
				grupoGlobal.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_globalGroupDeleteImagePackageName);
				grupoGlobal.setLayout(new GridLayout(2, false));

				botonEliminar = new Button(grupoGlobal, SWT.PUSH);
				botonEliminar.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonDeleteName);
				botonEliminar.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonDeleteDescription);
				botonEliminar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
				botonEliminar.addSelectionListener(new SelectionAdapter() {
					// Each option asks for confirmation first, and a declined dialog changes
					// nothing. "Selected" removes the packages selected in the coordinated view
					// from the shared set, and "all" calls limpiar on the whole set.
					public void widgetSelected(SelectionEvent e) {
						if (botonSeleccion.getSelection()) {
							if (DialogosPredefinidos.dialogoConfirmacion(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_dialogConfirmationDeletePackagesTitle,
									ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_dialogConfirmationDeleteSelectedPackagesMessage)) {

								GestorPaquetesImagenes.getInstancia().getConjuntoPaqueteImagenes().eliminarElementos(
										vistaCoordinadaPaquete.getPaquetesImagenesSeleccionados());
							}

						} else if (botonCompleto.getSelection()) {
							if (DialogosPredefinidos.dialogoConfirmacion(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_dialogConfirmationDeletePackagesTitle,
									ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_dialogConfirmationDeleteAllPackagesMessage)) {

								GestorPaquetesImagenes.getInstancia().getConjuntoPaqueteImagenes().limpiar();
							}
						}

					}
				});

				Group grupoOpciones = new Group(grupoGlobal, SWT.NONE);
				grupoOpciones.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_optionsGroupDeletePackageName);
				grupoOpciones.setLayout(new GridLayout(1, false));
				grupoOpciones.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));

				botonCompleto = new Button(grupoOpciones, SWT.RADIO);
				botonCompleto.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonCompleteAllName);
				botonCompleto.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonCompleteAllDescription);
				botonCompleto.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
				botonCompleto.setSelection(true);

				botonSeleccion = new Button(grupoOpciones, SWT.RADIO);
				botonSeleccion.setText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonSelectName);
				botonSeleccion.setToolTipText(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.GestorVisualPaquetesImagenesAplicacion_buttonSelectPackageDescription);
				botonSeleccion.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
			}
		}

	}

}
