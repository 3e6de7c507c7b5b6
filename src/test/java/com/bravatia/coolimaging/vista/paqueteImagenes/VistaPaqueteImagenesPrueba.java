package com.bravatia.coolimaging.vista.paqueteImagenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bravatia.coolimaging.acciones.AccionAbrirPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.GestorPaquetesImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Pruebas de VistaPaqueteImagenes y de los trabajos con paquetes de imágenes
 * (listado, miniaturas, selección, borrado, guardar y abrir un .paq).
 */
public class VistaPaqueteImagenesPrueba {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private Shell shell;

	@Before
	public void crearShell() {
		shell = new Shell(Display.getCurrent());
	}

	@After
	public void cerrarShell() {
		shell.dispose();
	}

	private static Vector<String> v(String... IDs) {
		return new Vector<String>(Arrays.asList(IDs));
	}

	private static int filas(VistaPaqueteImagenes vista) {
		return vista.viewer.getTable().getItemCount();
	}

	/** La tabla sigue cada notificación del paquete. */
	@Test
	public void laVistaSigueLosCambiosDelPaquete() {
		PaqueteImagenes paquete = new PaqueteImagenes("p");
		VistaPaqueteImagenes vista = new VistaPaqueteImagenes(paquete, true, true, shell, SWT.NONE);

		paquete.insertarID("/img/a.png");
		paquete.insertarIDs(v("/img/b.png", "/img/c.png"));
		assertEquals(3, filas(vista));
		paquete.eliminarID("/img/a.png");
		assertEquals(2, filas(vista));
		paquete.eliminarIDs(v("/img/b.png"));
		assertEquals(1, filas(vista));
		paquete.setIDs(v("/img/x.png", "/img/y.png"));
		assertEquals(2, filas(vista));
		paquete.limpiar();
		assertEquals(0, filas(vista));
	}

	/** Al vaciar el conjunto de paquetes, la lista deja de observar los que salen y
	 * sigue mostrando los que entran después. */
	@Test
	public void vaciarElConjuntoDePaquetes() {
		PaqueteImagenes uno = new PaqueteImagenes("uno");
		ConjuntoPaqueteImagenes conjunto = new ConjuntoPaqueteImagenes();
		conjunto.insertarElemento(uno);
		int observadores = uno.countObservers();
		VistaConjuntoPaqueteImagenes vista = new VistaConjuntoPaqueteImagenes(conjunto, false, false, shell, SWT.NONE);
		assertEquals(observadores + 1, uno.countObservers());

		conjunto.limpiar();
		assertEquals(observadores, uno.countObservers());
		conjunto.insertarElemento(new PaqueteImagenes("dos"));
		assertEquals(1, ((Table)vista.getChildren()[0]).getItemCount());
	}

	/** Seleccionar todo y borrar con el menú contextual; la acción de borrar
	 * sólo está activa con selección. */
	@Test
	public void seleccionarTodosYEliminarDesdeElMenu() {
		PaqueteImagenes paquete = new PaqueteImagenes("p");
		paquete.insertarIDs(v("/img/a.png", "/img/b.png"));
		VistaPaqueteImagenes vista = new VistaPaqueteImagenes(paquete, false, false, shell, SWT.NONE);

		Menu menu = vista.viewer.getTable().getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		MenuItem eliminar = menu.getItems()[2];
		assertFalse(eliminar.getEnabled());

		vista.seleccionarTodos();
		assertEquals(2, vista.getIDsSeleccionados().size());
		assertTrue(eliminar.getEnabled());
		eliminar.notifyListeners(SWT.Selection, new Event());

		assertEquals(0, paquete.getNumIDs());
		assertEquals(0, filas(vista));
		vista.deseleccionarTodos();
		assertTrue(vista.getIDsSeleccionados().isEmpty());
	}

	/** Soltar ficheros arrastrados desde el árbol de directorios (rutas por
	 * FileTransfer): sólo entran en el paquete los de imagen. El evento se
	 * construye por reflexión porque DNDEvent no es público. */
	@Test
	public void soltarFicherosInsertaSoloLasImagenes() throws Exception {
		PaqueteImagenes paquete = new PaqueteImagenes("p");
		VistaPaqueteImagenes vista = new VistaPaqueteImagenes(paquete, false, true, shell, SWT.NONE);
		DropTarget destino = (DropTarget)vista.viewer.getTable().getData(DND.DROP_TARGET_KEY);

		Class<?> claseDNDEvent = DropTarget.class.getClassLoader().loadClass("org.eclipse.swt.dnd.DNDEvent");
		Constructor<?> constructor = claseDNDEvent.getDeclaredConstructor();
		constructor.setAccessible(true);
		Event dnd = (Event)constructor.newInstance();
		dnd.widget = destino;
		dnd.data = new String[] {"/img/a.png", "/img/carpeta", "/img/notas.txt"};
		DropTargetEvent evento = DropTargetEvent.class.getConstructor(claseDNDEvent).newInstance(dnd);
		for(DropTargetListener oyente : destino.getDropListeners())
			oyente.drop(evento);

		assertEquals(v("/img/a.png"), paquete.getIDs());
		assertEquals(1, filas(vista));
	}

	/** Sin acciones no hay menú; al cambiar de paquete o destruir la vista, el
	 * paquete anterior deja de observarse. */
	@Test
	public void sinAccionesNoHayMenuYSeDejaDeObservar() {
		PaqueteImagenes primero = new PaqueteImagenes("1");
		primero.insertarID("/img/a.png");
		VistaPaqueteImagenes vista = new VistaPaqueteImagenes(primero, 0, false, false, shell, SWT.NONE);
		assertNull(vista.viewer.getTable().getMenu());
		assertEquals(1, filas(vista));

		PaqueteImagenes segundo = new PaqueteImagenes("2");
		vista.setPaqueteImagenes(segundo);
		assertEquals(0, primero.countObservers());
		primero.insertarID("/img/b.png");
		assertEquals(0, filas(vista));

		vista.setPaqueteImagenes(null);
		assertEquals(0, segundo.countObservers());
		vista.setPaqueteImagenes(segundo);
		vista.dispose();
		assertEquals(0, segundo.countObservers());
	}

	/** Trabajo de listado y miniaturas: del directorio de trabajo sólo entran
	 * las imágenes; se ven como lista y como miniaturas, y se borran las
	 * seleccionadas. */
	@Test
	public void listadoYMiniaturasDelDirectorioDeTrabajo() throws Exception {
		File imagen = carpeta.newFile("a.png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", imagen);
		carpeta.newFile("notas.txt");

		GestorVisualPaquetesImagenesAplicacion gestor = new GestorVisualPaquetesImagenesAplicacion(
				3, 100, 150, GestorVisualPaquetesImagenesAplicacion.MODO_TEXTO,
				carpeta.getRoot().getAbsolutePath(), shell, SWT.NONE);
		gestor.insertarImagenesDirectorioTrabajo();
		assertEquals(v(imagen.getAbsolutePath()), gestor.getPaqueteImagenesPrincipal().getIDs());
		assertEquals(1, filas(gestor.vistaPaqueteImagenesListado));

		gestor.setModoVisualizacion(GestorVisualPaquetesImagenesAplicacion.MODO_THUMBNAIL);
		assertEquals(1, gestor.panelThumbnails.getNumThumbnails());

		gestor.seleccionarTodas();
		gestor.eliminarImagenesSeleccionadas();
		assertEquals(0, gestor.panelThumbnails.getNumThumbnails());
		gestor.setModoVisualizacion(GestorVisualPaquetesImagenesAplicacion.MODO_TEXTO);
		assertEquals(0, filas(gestor.vistaPaqueteImagenesListado));
	}

	/** Guardar un .paq, abrirlo con la acción del programa y verlo con sus
	 * imágenes al seleccionarlo en la vista coordinada. */
	@Test
	public void guardarYAbrirPaqueteConSusImagenes() throws Exception {
		PaqueteImagenes paquete = new PaqueteImagenes("pruebaPaquete");
		paquete.insertarIDs(v("/img/a.png", "/img/b.png"));
		String fichero = new File(carpeta.getRoot(), "prueba.paq").getAbsolutePath();
		PaqueteImagenes.guardar(paquete, fichero);

		ConjuntoPaqueteImagenes global = GestorPaquetesImagenes.getInstancia().getConjuntoPaqueteImagenes();
		try {
			new AccionAbrirPaqueteImagenes(v(fichero)).run();
			PaqueteImagenes leido = global.getElemento("pruebaPaquete");
			assertEquals(2, leido.getNumIDs());
			assertTrue(leido.existeID("/img/a.png") && leido.existeID("/img/b.png"));

			VistaCoordinadaPaqueteImagenes coordinada = new VistaCoordinadaPaqueteImagenes(global, "", shell, SWT.NONE);
			ConjuntoPaqueteImagenes soloLeido = new ConjuntoPaqueteImagenes();
			soloLeido.insertarElemento(leido);
			coordinada.setConjuntoPaqueteImagenes(soloLeido);
			coordinada.vistaConjuntoPaqueteImagenes.seleccionarTodos();
			assertEquals(2, filas(coordinada.vistaPaqueteImagenes));
		} finally {
			global.eliminarElemento("pruebaPaquete");
		}
	}
}
