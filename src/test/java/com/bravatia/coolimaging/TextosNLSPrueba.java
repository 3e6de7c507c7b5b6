/*
 * Loads every listed NLS text class through reflection and fails on the first public static String
 * field whose value is null or begins with the marker that NLS leaves for missing text. Each class
 * fills its fields when it is first initialized, which happens when the first field is read. The
 * list in CLASES_TEXTOS is written by hand, so a new text class is only checked once it is added
 * there.
 */
package com.bravatia.coolimaging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

import com.bravatia.coolimaging.acciones.ComBravatiaCoolimagingAccionesNLS;
import com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion.ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS;
import com.bravatia.coolimaging.controlador.operador.ComBravatiaCoolimagingControladorOperadorNLS;
import com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS;
import com.bravatia.coolimaging.controlador.operador.publico.ComBravatiaCoolimagingControladorOperadorPublicoNLS;
import com.bravatia.coolimaging.excepcion.ComBravatiaCoolimagingExcepcionNLS;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.ComBravatiaCoolimagingLibreriaimagenesImagenPublicoNLS;
import com.bravatia.coolimaging.libreriaimagenes.interfaz.ComBravatiaCoolimagingLibreriaimagenesInterfazNLS;
import com.bravatia.coolimaging.modelo.arbolOperaciones.ComBravatiaCoolimagingModeloArbolOperacionesNLS;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS;
import com.bravatia.coolimaging.modelo.caracterizacion.ComBravatiaCoolimagingModeloCaracterizacionNLS;
import com.bravatia.coolimaging.modelo.imagen.ComBravatiaCoolimagingModeloImagenNLS;
import com.bravatia.coolimaging.modelo.io.ComBravatiaCoolimagingModeloIoNLS;
import com.bravatia.coolimaging.modelo.io.xml.ComBravatiaCoolimagingModeloIoXmlNLS;
import com.bravatia.coolimaging.modelo.operadorInternoUnario.ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS;
import com.bravatia.coolimaging.modelo.paqueteImagenes.ComBravatiaCoolimagingModeloPaqueteImagenesNLS;
import com.bravatia.coolimaging.utilidades.ComBravatiaCoolimagingUtilidadesNLS;
import com.bravatia.coolimaging.vista.arbolDirectorios.ComBravatiaCoolimagingVistaArbolDirectoriosNLS;
import com.bravatia.coolimaging.vista.arbolOperaciones.ComBravatiaCoolimagingVistaArbolOperacionesNLS;
import com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento.ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS;
import com.bravatia.coolimaging.vista.caracterizacion.ComBravatiaCoolimagingVistaCaracterizacionNLS;
import com.bravatia.coolimaging.vista.imagen.ComBravatiaCoolimagingVistaImagenNLS;
import com.bravatia.coolimaging.vista.operador.ComBravatiaCoolimagingVistaOperadorNLS;
import com.bravatia.coolimaging.vista.operadorInternoUnario.ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS;
import com.bravatia.coolimaging.vista.paqueteImagenes.ComBravatiaCoolimagingVistaPaqueteImagenesNLS;
import com.bravatia.coolimaging.vista.utilidades.publico.ComBravatiaCoolimagingVistaUtilidadesPublicoNLS;

/**
 * Comprueba que cada clase de textos NLS encuentra su fichero de propiedades en el bundle y que
 * ninguno de sus textos queda sin valor. MessagesNLS no se incluye: sólo la usan clases que el
 * programa no crea y no tiene fichero.
 */
public class TextosNLSPrueba {

	/**
	 * Kept by hand. The order of the classes does not matter; a class that is left out is simply
	 * never checked.
	 */
	private static final Class<?>[] CLASES_TEXTOS = {
		ComBravatiaCoolimagingNLS.class,
		ComBravatiaCoolimagingAccionesNLS.class,
		ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.class,
		ComBravatiaCoolimagingControladorOperadorNLS.class,
		ComBravatiaCoolimagingControladorOperadorOperadoresNLS.class,
		ComBravatiaCoolimagingControladorOperadorPublicoNLS.class,
		ComBravatiaCoolimagingExcepcionNLS.class,
		ComBravatiaCoolimagingLibreriaimagenesImagenPublicoNLS.class,
		ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.class,
		ComBravatiaCoolimagingModeloArbolOperacionesNLS.class,
		ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.class,
		ComBravatiaCoolimagingModeloCaracterizacionNLS.class,
		ComBravatiaCoolimagingModeloImagenNLS.class,
		ComBravatiaCoolimagingModeloIoNLS.class,
		ComBravatiaCoolimagingModeloIoXmlNLS.class,
		ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS.class,
		ComBravatiaCoolimagingModeloPaqueteImagenesNLS.class,
		ComBravatiaCoolimagingUtilidadesNLS.class,
		ComBravatiaCoolimagingVistaArbolDirectoriosNLS.class,
		ComBravatiaCoolimagingVistaArbolOperacionesNLS.class,
		ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.class,
		ComBravatiaCoolimagingVistaCaracterizacionNLS.class,
		ComBravatiaCoolimagingVistaImagenNLS.class,
		ComBravatiaCoolimagingVistaOperadorNLS.class,
		ComBravatiaCoolimagingVistaOperadorInternoUnarioNLS.class,
		ComBravatiaCoolimagingVistaPaqueteImagenesNLS.class,
		ComBravatiaCoolimagingVistaUtilidadesPublicoNLS.class,
	};

	@Test
	public void todosLosTextosTienenValor() throws Exception {
		// An assertion throws at the first bad text, so a run reports only one missing text, even
		// when several classes have gaps.
		for (Class<?> clase : CLASES_TEXTOS) {
			// getFields returns only public fields, including inherited ones. The check below also
			// drops instance fields and fields that are not Strings, which leaves only the static
			// String texts that NLS fills.
			for (Field campo : clase.getFields()) {
				if (campo.getType() != String.class || !Modifier.isStatic(campo.getModifiers()))
					continue;
				// Leer el campo inicializa la clase, que es cuando NLS carga el fichero.
				String texto = (String) campo.get(null);
				// Gives the failure message the form Class.field, for example
				// ComBravatiaCoolimagingNLS.ApplicationActionBarAdvisor_menuFile, so the broken
				// key can be found in its properties file.
				String nombre = clase.getSimpleName() + "." + campo.getName();
				assertNotNull(nombre, texto);
				// NLS pone este marcador cuando falta el fichero o la clave.
				assertFalse(nombre + ": " + texto, texto.startsWith("NLS missing message"));
			}
		}
	}
}
