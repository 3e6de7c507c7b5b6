package com.bravatia.coolimaging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Arranca el programa con iniciar.sh, como indica el README, y comprueba que
 * se abre la ventana principal sin errores en el registro.
 */
public class ArranqueProgramaIT {

	@Test
	public void elProgramaArrancaYAbreLaVentanaPrincipal() throws Exception {
		File salida = File.createTempFile("arranque", ".log");
		Process programa = new ProcessBuilder("./iniciar.sh").redirectErrorStream(true).redirectOutput(salida).start();
		boolean ventana = false;
		try {
			for (int i = 0; i < 120 && !ventana && programa.isAlive(); i++) {
				Thread.sleep(1000);
				Process busqueda = new ProcessBuilder("xdotool", "search", "--name", "CoolImaging").start();
				busqueda.waitFor(10, TimeUnit.SECONDS);
				ventana = busqueda.exitValue() == 0;
			}
			// Tiempo para que las vistas de la perspectiva inicial se creen.
			Thread.sleep(3000);
		} finally {
			programa.descendants().forEach(ProcessHandle::destroy);
			programa.destroy();
			programa.waitFor(20, TimeUnit.SECONDS);
		}
		String registro = new String(Files.readAllBytes(salida.toPath()));
		assertTrue("No se abrió la ventana principal:\n" + registro, ventana);
		assertFalse("Error en el registro:\n" + registro, registro.matches("(?s).*!ENTRY \\S+ 4 .*"));
		assertFalse("Excepción en el registro:\n" + registro, registro.contains("Exception"));
	}
}
