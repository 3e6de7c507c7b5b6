package com.bravatia.coolimaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Arranca el programa con iniciar.sh, como indica el README, comprueba que se
 * abre la ventana principal sin errores en el registro y lo cierra como un
 * usuario (Archivo > Salir y aceptar la confirmación): el proceso debe terminar
 * solo, con código 0.
 */
public class ArranqueProgramaIT {

	@Test
	public void elProgramaArrancaYTerminaAlSalir() throws Exception {
		File salida = File.createTempFile("arranque", ".log");
		Process programa = new ProcessBuilder("./iniciar.sh").redirectErrorStream(true).redirectOutput(salida).start();
		boolean ventana = false;
		boolean terminado = false;
		try {
			for (int i = 0; i < 120 && !ventana && programa.isAlive(); i++) {
				Thread.sleep(1000);
				ventana = xdotool("search", "--name", "^CoolImaging");
			}
			// Tiempo para que las vistas de la perspectiva inicial se creen.
			Thread.sleep(3000);
			if (ventana) {
				// Archivo es el primer menú; Salir, su última entrada.
				xdotool("search", "--name", "^CoolImaging", "mousemove", "--window", "%1", "30", "12", "click", "1");
				Thread.sleep(1000);
				xdotool("key", "Up", "Return");
				for (int i = 0; i < 10 && !xdotool("search", "--name", "Cerrar CoolImaging"); i++)
					Thread.sleep(500);
				xdotool("key", "Return");
				terminado = programa.waitFor(20, TimeUnit.SECONDS);
			}
		} finally {
			programa.descendants().forEach(ProcessHandle::destroy);
			programa.destroy();
			programa.waitFor(20, TimeUnit.SECONDS);
		}
		String registro = new String(Files.readAllBytes(salida.toPath()));
		assertTrue("No se abrió la ventana principal:\n" + registro, ventana);
		assertTrue("El programa no terminó tras Archivo > Salir:\n" + registro, terminado);
		assertEquals("Código de salida:\n" + registro, 0, programa.exitValue());
		assertFalse("Error en el registro:\n" + registro, registro.matches("(?s).*!ENTRY \\S+ 4 .*"));
		assertFalse("Excepción en el registro:\n" + registro, registro.contains("Exception"));
	}

	/** Ejecuta xdotool con esos argumentos y dice si terminó bien. */
	private static boolean xdotool(String... argumentos) throws Exception {
		String[] orden = new String[argumentos.length + 1];
		orden[0] = "xdotool";
		System.arraycopy(argumentos, 0, orden, 1, argumentos.length);
		Process proceso = new ProcessBuilder(orden).start();
		return proceso.waitFor(10, TimeUnit.SECONDS) && proceso.exitValue() == 0;
	}
}
