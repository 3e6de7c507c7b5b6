/*
 * Binary treatment operator that blends two images. The constructor declares the two image slots
 * that the caller must fill. getPanelInfoOperador supplies the panel that collects the alpha
 * factor. operar passes the parameter set last given to insertarParametros, unchanged, to the
 * library operator OperadorComposicion.
 */
package com.bravatia.coolimaging.controlador.operador.operadores;

import static com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS.*;

import com.bravatia.coolimaging.controlador.operador.publico.ConjuntoInformacionImagenOperador;
import com.bravatia.coolimaging.controlador.operador.publico.InfoOperadorAplicacion;
import com.bravatia.coolimaging.controlador.operador.publico.InformacionImagenOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorBinario;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorComposicion;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;

import org.eclipse.swt.widgets.Composite;

/**
 * Operador de tratamiento que compone dos imágenes con OperadorComposicion.
 * Parámetros: 100 y 101 imágenes, 11 factor alfa (Float entre 0 y 1) de la primera imagen.
 */
public class OperadorAplicacionComposicion extends OperadorAplicacionAbstracto {

	/**
	 * Registers the two images under the binary operator's parameter ids, so the caller knows
	 * which images to supply before calling operar.
	 */
	public OperadorAplicacionComposicion() {
		ConjuntoInformacionImagenOperador imagenes = new ConjuntoInformacionImagenOperador();
		imagenes.insertarInformacionImagen(new InformacionImagenOperador(OperadorBinario.PARAMETRO_IMAGEN_FUENTE_1, OperadorAplicacionComposicion_firstImage));
		imagenes.insertarInformacionImagen(new InformacionImagenOperador(OperadorBinario.PARAMETRO_IMAGEN_FUENTE_2, OperadorAplicacionComposicion_secondImage));
		info = new InfoOperadorAplicacion(OperadorAplicacionComposicion_name, OperadorAplicacionComposicion_description, imagenes);
	}

	@Override
	public PanelInfoOperador getPanelInfoOperador(Composite padre) {
		return new PanelInfoOperadorComposicion(padre);
	}

	@Override
	public TipoIOperadorAplicacion getTipoOperacion() {
		return TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN;
	}

	/**
	 * No conversion is needed here, because the panel already stores the alpha as a Float. The set
	 * therefore goes straight to the library.
	 */
	@Override
	public Object operar() {
		return new OperadorComposicion(parametros).operar();
	}
}
