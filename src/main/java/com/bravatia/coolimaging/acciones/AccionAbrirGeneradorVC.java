/*
 * Loads feature-vector generators from files into the shared set owned by the GestorGeneradoresVC
 * singleton, replacing any generator with the same ID. Problems that GeneradorVC.leer records in
 * its exception vector still let the generator load. A thrown exception skips that file. Either
 * way the report gets a titled section for that file and the loop moves on.
 */
package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.caracterizacion.ConjuntoGeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GestorGeneradoresVC;
import com.bravatia.coolimaging.utilidades.CreadorInformes;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogoDetalles;

import java.util.Vector;

import org.eclipse.jface.action.Action;

/**
 * Acción para cargar un generador de vectores de características
 * 
 */
public class AccionAbrirGeneradorVC extends Action {

	protected Vector<String> nombresArchivos;

	public AccionAbrirGeneradorVC(Vector<String> nombresArchivos) {
		if (nombresArchivos == null) {
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingAccionesNLS.AccionAbrirGeneradorVC_IllegalArgumentExceptionNullVector);
		}

		this.nombresArchivos = nombresArchivos;
	}

	@Override
	public void run() {
		ConjuntoGeneradorVC generadoresAplicacion = GestorGeneradoresVC.getInstancia().getConjuntoGeneradorVC();

		GeneradorVC generador;
		Vector<Exception> excepciones;
		StringBuffer informeErrores = new StringBuffer();

		for (int i = 0; i < nombresArchivos.size(); i++) {
			try {
				excepciones = new Vector<Exception>();
				generador = GeneradorVC.leer(nombresArchivos.get(i), excepciones);
				generadoresAplicacion.eliminarElemento(generador.getID());
				generadoresAplicacion.insertarElemento(generador);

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

		// For example, a file with two recorded warnings yields its title, a paragraph break, two
		// list items each followed by a break, and one more break. A file that throws yields a
		// title and a single item. The dialog appears only when at least one section was written.
		if (informeErrores.length() > 0) {
			new DialogoDetalles(
					ComBravatiaCoolimagingAccionesNLS.AccionAbrirGeneradorVC_dialogErrorLoadVCGeneratorTitle,
					ComBravatiaCoolimagingAccionesNLS.AccionAbrirGeneradorVC_dialogErrorLoadVCGeneratorMessage,
					informeErrores.toString(), 0, null, 1232).open();
		}
	}
}
