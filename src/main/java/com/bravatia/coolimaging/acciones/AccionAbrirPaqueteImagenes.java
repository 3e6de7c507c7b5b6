package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.GestorPaquetesImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.util.Vector;

import org.eclipse.jface.action.Action;

/**
 * Esta acción recibe como argumento una serie de nombres de paquete de imágenes,
 * de los cuales se obtienen las instancias de modelo utilizando la clase
 * {@link PaqueteImagenes}, para añadirlo posteriormente a la lista de paquetes
 * de imágenes que contiene el {@link GestorPaquetesImagenes}, a través del
 * {@link ConjuntoPaqueteImagenes}.
 *
 */
public class AccionAbrirPaqueteImagenes extends Action {

	/** Nombres de los ficheros de paquetes de imágenes a abrir */
	protected Vector<String> nombresArchivos;

	/**
	 * Constructor de la clase.
	 * Recibe como argumento los nombres completos de los ficheros que se quieren
	 * abrir.
	 * @param nombresArchivos Array de nombres de paquetes a abrir
	 */
	public AccionAbrirPaqueteImagenes(Vector<String> nombresArchivos) {
		// El constructor de superclase no recibe parámetros
		super();
		// A null vector is refused here so run() can loop without checks. An empty vector opens
		// nothing.
		if (nombresArchivos == null)
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingAccionesNLS.
					AccionAbrirPaqueteImagenes_illegalArgumentExceptionNullVector);
		this.nombresArchivos=nombresArchivos;
	}

	/**
	 * Método que ejecuta la acción.
	 * Obtiene el acceso a cada {@link PaqueteImagenes} a partir de su nombre
	 * utilizando el método estático, siempre que se pueda, para usarlo
	 * en el {@link ConjuntoPaqueteImagenes}.
	 */
	@Override
	public void run() {
		ConjuntoPaqueteImagenes paquetesAplicacion =
			GestorPaquetesImagenes.getInstancia().getConjuntoPaqueteImagenes();
		// A failing file is recorded and the loop goes on, so one bad package does not stop the
		// others.
		Vector<Exception> excepcionesLectura = new Vector<Exception>();
		for(int i=0;i<nombresArchivos.size();i++) {
			try {
				PaqueteImagenes paquete = PaqueteImagenes.leer(nombresArchivos.get(i));
				// Si ya existía, se sustituye por el recién leído
				if (!paquetesAplicacion.insertarElemento(paquete)) {
					// A false result from insertarElemento is taken to mean a package with that ID
					// is already present. Removing it by ID clears the way for the second insert.
					paquetesAplicacion.eliminarElemento(paquete.getID());
					paquetesAplicacion.insertarElemento(paquete);
				}
			} catch (Exception e) {
				excepcionesLectura.add(e);
			}
		}
		// The dialog is shown only if at least one read failed. Packages read successfully stay
		// inserted.
		if (excepcionesLectura.size()>0)
			DialogosPredefinidos.dialogoExcepcion(
					ComBravatiaCoolimagingAccionesNLS.
					AccionAbrirPaqueteImagenes_dialogErrorOpenImagePackageTitle,
					ComBravatiaCoolimagingAccionesNLS.
					AccionAbrirPaqueteImagenes_dialogErrorOpenImagePackageMessage,
					excepcionesLectura);
	}

}
