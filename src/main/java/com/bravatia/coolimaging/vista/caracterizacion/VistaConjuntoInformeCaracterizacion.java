package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.ConjuntoInformeCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.modelo.identificable.ConjuntoIdentificables;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Vista que se encarga de la creación de los editores de informes de caracterización: abre un
 * EditorCaracterizacion por cada informe que entra en el conjunto y cierra el del informe que sale.
 */
public class VistaConjuntoInformeCaracterizacion implements Observer {
	/**
	 * Construye una nueva vista correspondiente al conjunto de informes dado por
	 * <code>informes</code>.
	 * 
	 * @param informes
	 *            conjunto de informes de esta vista.
	 */
	public VistaConjuntoInformeCaracterizacion(final ConjuntoInformeCaracterizacion informes) {
		// Registered before opening the existing editors, so reports added later arrive through
		// update.
		informes.addObserver(this);
		for (int i = 0; i < informes.getNumElementos(); i++) {
			abrirEditor(informes.getElemento(i));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void update(Observable o, Object arg) {
		// Only single insertions and removals are followed; they are the only changes made to the
		// report set.
		if (arg instanceof Pair) {
			Object primero = ((Pair<?, ?>) arg).getFirst();
			Object segundo = ((Pair<?, ?>) arg).getSecond();
			if (ConjuntoIdentificables.ELEMENTO_INSERTADO == (Integer) primero) {
				abrirEditor((InformeCaracterizacion) segundo);
			} else if (ConjuntoIdentificables.ELEMENTO_ELIMINADO == (Integer) primero) {
				cerrarEditor((InformeCaracterizacion) segundo);
			}
		}
	}

	/**
	 * Abre el informe en un EditorCaracterizacion de la página activa.
	 */
	private void abrirEditor(InformeCaracterizacion informe) {
		IWorkbenchPage pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal();
		// The editor input carries only the report's ID, not the report itself.
		EditorInputCaracterizacion editorInput = new EditorInputCaracterizacion(informe.getID());
		try {
			pagina.openEditor(editorInput, EditorCaracterizacion.ID);
		} catch (PartInitException e) {
			DialogosPredefinidos.dialogoExcepcion(
					ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoInformeCaracterizacion_dialogErrorInternName,
					ComBravatiaCoolimagingVistaCaracterizacionNLS.bind(ComBravatiaCoolimagingVistaCaracterizacionNLS.VistaConjuntoInformeCaracterizacion_dialogErrorInternDescription,
							EditorCaracterizacion.ID),
					e);
		}
	}

	/**
	 * Cierra, sin pedir que se guarde, el editor del informe que ha salido del conjunto.
	 */
	private void cerrarEditor(InformeCaracterizacion informe) {
		IWorkbenchPage pagina = UtilidadesGlobales.getPaginaActivaVentanaPrincipal();
		// No active page means no editors to close.
		if (pagina != null) {
			IEditorReference[] editores = pagina.getEditorReferences();
			for (int i = 0; i < editores.length; i++) {
				IEditorPart editor = editores[i].getEditor(false);
				if (editor instanceof EditorCaracterizacion
						&& ((EditorCaracterizacion) editor).getID().equals(informe.getID())) {
					pagina.closeEditor(editor, false);
				}
			}
		}
	}
}
