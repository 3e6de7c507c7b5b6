/*
 * Treatment operator that crops the source image to its region of interest. It has no parameters
 * of its own, so it shows the empty panel. operar reads the ROI that the caller placed in the
 * parameter set under ID_PARAMETRO_ROI for the source image, then passes the image and that ROI to
 * OperadorRegionInteres.
 */
package com.bravatia.coolimaging.controlador.operador.operadores;

import static com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS.*;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorUnario;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorRegionInteres;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperadorVacio;

import javax.media.jai.ROI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Operador de tratamiento que recorta la imagen a su región de interés con OperadorRegionInteres.
 * No tiene parámetros propios: la región es la ROI de la imagen (parámetro 0).
 */
public class OperadorAplicacionRegionInteres extends OperadorAplicacionAbstracto {

	public OperadorAplicacionRegionInteres() {
		info = infoImagenFuente(OperadorAplicacionRegionInteres_name, OperadorAplicacionRegionInteres_description);
	}

	@Override
	public PanelInfoOperador getPanelInfoOperador(Composite padre) {
		return new PanelInfoOperadorVacio(PanelInfoOperador_groupParameters, PanelInfoOperador_noParameters, padre, SWT.NONE);
	}

	@Override
	public TipoIOperadorAplicacion getTipoOperacion() {
		return TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN;
	}

	/**
	 * @throws IllegalStateException si la imagen no tiene región de interés
	 */
	@Override
	public Object operar() {
		// getROIImagenFuente returns null in two cases: when the set has no ROI parameter, and
		// when that parameter holds no ROI for the source image.
		ROI roi = getROIImagenFuente();
		// The check runs before the library parameters are built, so a null ROI never reaches
		// OperadorRegionInteres. The exception carries the localized errorNoROI text.
		if (roi == null) {
			throw new IllegalStateException(OperadorAplicacionRegionInteres_errorNoROI);
		}
		ConjuntoParametroOperador parametrosLibreria = new ConjuntoParametroOperador();
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorUnario.PARAMETRO_IMAGEN_FUENTE, getImagenFuente()));
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorRegionInteres.PARAMETRO_ROI_ROI, roi));
		return new OperadorRegionInteres(parametrosLibreria).operar();
	}
}
