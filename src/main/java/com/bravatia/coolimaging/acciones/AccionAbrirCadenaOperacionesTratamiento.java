/*
 * Loads processing chains from a list of files into the application-wide chain set held by the
 * GestorCadenasOperacionesTratamiento singleton. A loaded chain replaces any chain with the same
 * ID. run reads each file in turn and gathers both reader warnings and outright failures into one
 * report formatted with CreadorInformes. A details dialog shows that report only if something went
 * wrong. A failing file never stops the remaining ones.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ConjuntoCadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.GestorCadenasOperacionesTratamiento;
import com.bravatia.coolimaging.utilidades.CreadorInformes;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogoDetalles;

import java.util.Vector;

/**
 * Acción para cargar una cadena de procesamiento
 */
public class AccionAbrirCadenaOperacionesTratamiento {
	protected Vector<String> nombresArchivos;

	public AccionAbrirCadenaOperacionesTratamiento(Vector<String> nombresArchivos) {
		// A null list is rejected here so run can iterate without checks. An empty list makes run
		// do nothing and show no dialog.
		if (nombresArchivos == null) {
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingAccionesNLS.AccionAbrirCadenaOperacionesTratamiento_IllegalArgumentExceptionNullVector);
		}

		this.nombresArchivos = nombresArchivos;
	}

	public void run() {
		ConjuntoCadenaOperacionesTratamiento cadenasAplicacion = GestorCadenasOperacionesTratamiento.getInstancia()
				.getConjuntoCadenaOperacionesTratamiento();

		CadenaOperacionesTratamiento cadena;
		Vector<Exception> excepciones;
		StringBuffer informeErrores = new StringBuffer();

		for (int i = 0; i < nombresArchivos.size(); i++) {
			try {
				// A fresh vector per file keeps each file's warnings under that file's own title.
				excepciones = new Vector<Exception>();
				cadena = CadenaOperacionesTratamiento.leer(nombresArchivos.get(i), excepciones);
				// Removing by ID before inserting makes reloading a file replace the old chain
				// instead of adding a second one. If leer throws, the set is left untouched for
				// that file.
				cadenasAplicacion.eliminarElemento(cadena.getID());
				cadenasAplicacion.insertarElemento(cadena);

				if (excepciones.size() > 0) {
					informeErrores.append(CreadorInformes.getTitulo(0, nombresArchivos.get(i)));
					informeErrores.append(CreadorInformes.getSiguienteParrafo());

					for (int j = 0; j < excepciones.size(); j++) {
						informeErrores.append(CreadorInformes.getElementoLista(excepciones.get(j).getMessage()));
						informeErrores.append(CreadorInformes.getSiguienteParrafo());
					}

					informeErrores.append(CreadorInformes.getSiguienteParrafo());
				}
			} catch (Exception e) {
				informeErrores.append(CreadorInformes.getTitulo(0, nombresArchivos.get(i)));
				informeErrores.append(CreadorInformes.getSiguienteParrafo());
				informeErrores.append(CreadorInformes.getElementoLista(e.getMessage()));
				informeErrores.append(CreadorInformes.getSiguienteParrafo());
			}
		}

		if (informeErrores.length() > 0) {
			new DialogoDetalles(
					ComBravatiaCoolimagingAccionesNLS.AccionAbrirCadenaOperacionesTratamiento_DialogErrorLoadOperationChainTitle,
					ComBravatiaCoolimagingAccionesNLS.AccionAbrirCadenaOperacionesTratamiento_DialogErrorLoadOperationChainMessage,
					informeErrores.toString(), 0, null, 1232).open();
		}
	}
}
