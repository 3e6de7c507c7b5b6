package com.bravatia.coolimaging.controlador.operador.operadores;

import static com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS.*;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorEscalado;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;

import javax.media.jai.BorderExtender;
import javax.media.jai.Interpolation;

import org.eclipse.swt.widgets.Composite;

/**
 * Operador de tratamiento que escala la imagen con OperadorEscalado.
 * Parámetros: 100 imagen, 10 y 11 factores (Float), 12 tipo de interpolación (Integer,
 * constantes INTERP_ de Interpolation). El borde se extiende copiando el de la imagen.
 */
public class OperadorAplicacionEscalado extends OperadorAplicacionAbstracto {

	public OperadorAplicacionEscalado() {
		info = infoImagenFuente(OperadorAplicacionEscalado_name, OperadorAplicacionEscalado_description);
	}

	@Override
	public PanelInfoOperador getPanelInfoOperador(Composite padre) {
		return new PanelInfoOperadorEscalado(padre);
	}

	@Override
	public TipoIOperadorAplicacion getTipoOperacion() {
		return TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN;
	}

	@Override
	public Object operar() {
		// La interpolación y el borde se construyen aquí: en los parámetros sólo viaja su tipo
		ConjuntoParametroOperador parametrosLibreria = new ConjuntoParametroOperador();
		parametrosLibreria.sumarConjuntos(parametros);
		int interpolacion = (Integer) parametros.getValorParametro(OperadorEscalado.PARAMETRO_METODO_INTERPOLACION);
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_METODO_INTERPOLACION,
				Interpolation.getInstance(interpolacion)));
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorEscalado.PARAMETRO_METODO_BORDE,
				BorderExtender.createInstance(BorderExtender.BORDER_COPY)));
		return new OperadorEscalado(parametrosLibreria).operar();
	}
}
