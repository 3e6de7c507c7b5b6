package com.bravatia.coolimaging;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.osgi.framework.FrameworkUtil;

/**
 * Aplicación de pruebas: arranca el programa como CoolImagingApplication
 * (configurador y workbench) y, ya abierta la ventana, ejecuta en el hilo de
 * la interfaz todas las clases *Prueba del fragmento (o las que nombre la
 * variable de entorno PRUEBAS, separadas por comas).
 */
public class AplicacionPruebas implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		final Display display = PlatformUI.createDisplay();
		final Result[] resultado = new Result[1];
		Configurador.iniciar();
		PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor() {
			public void postStartup() {
				display.asyncExec(() -> {
					try {
						resultado[0] = new JUnitCore().run(clasesPrueba());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Se cierran los editores sin guardar para que el cierre no pregunte.
					for (IWorkbenchWindow ventana : PlatformUI.getWorkbench().getWorkbenchWindows())
						for (IWorkbenchPage pagina : ventana.getPages())
							pagina.closeAllEditors(false);
					PlatformUI.getWorkbench().close();
				});
			}

			public boolean preShutdown() {
				return true;
			}
		});
		int fallos = 1;
		if (resultado[0] != null) {
			Result r = resultado[0];
			for (Failure f : r.getFailures()) {
				System.out.println("FALLO: " + f.getTestHeader());
				System.out.println(f.getTrace());
			}
			fallos = r.getFailureCount();
			System.out.println((r.getRunCount() - fallos) + " passed, " + fallos + " failed, " + r.getIgnoreCount() + " skipped");
		}
		System.out.flush();
		// El código de salida indica a quien lanza las pruebas si han fallado. Se usa halt
		// para que el cierre de AWT (incrustado en SWT) no cambie ese código.
		Runtime.getRuntime().halt(fallos == 0 ? 0 : 1);
		return IApplication.EXIT_OK;
	}

	public void stop() {
	}

	/** Clases *Prueba del fragmento, filtradas por la variable PRUEBAS. */
	private static Class<?>[] clasesPrueba() throws ClassNotFoundException {
		String filtro = System.getenv("PRUEBAS");
		List<String> nombres = new ArrayList<String>();
		Enumeration<URL> entradas = FrameworkUtil.getBundle(AplicacionPruebas.class).findEntries("com", "*Prueba.class", true);
		while (entradas != null && entradas.hasMoreElements()) {
			String ruta = entradas.nextElement().getPath();
			String nombre = ruta.substring(ruta.indexOf("com/"), ruta.length() - ".class".length()).replace('/', '.');
			String simple = nombre.substring(nombre.lastIndexOf('.') + 1);
			if (filtro == null || filtro.isEmpty() || (',' + filtro + ',').contains(',' + simple + ','))
				if (!nombres.contains(nombre))
					nombres.add(nombre);
		}
		Collections.sort(nombres);
		Class<?>[] clases = new Class<?>[nombres.size()];
		for (int i = 0; i < clases.length; i++)
			clases[i] = Class.forName(nombres.get(i));
		return clases;
	}
}
