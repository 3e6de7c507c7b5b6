package com.bravatia.coolimaging.controlador.operador.operadores;

import static com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS.*;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorUnario;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorExtremos;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCArray;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperadorVacio;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Operador de caracterización que obtiene los valores mínimo y máximo de cada banda de la imagen
 * completa con OperadorExtremos. No tiene parámetros propios.
 * Resultado: un MCArray con dos MCArray, los mínimos y los máximos por banda.
 */
public class OperadorAplicacionExtremos extends OperadorAplicacionAbstracto {

	public OperadorAplicacionExtremos() {
		info = infoImagenFuente(OperadorAplicacionExtremos_name, OperadorAplicacionExtremos_description);
	}

	@Override
	public PanelInfoOperador getPanelInfoOperador(Composite padre) {
		return new PanelInfoOperadorVacio(PanelInfoOperador_groupParameters, PanelInfoOperador_noParameters, padre, SWT.NONE);
	}

	@Override
	public TipoIOperadorAplicacion getTipoOperacion() {
		return TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN;
	}

	@Override
	public Object operar() {
		ConjuntoParametroOperador parametrosLibreria = new ConjuntoParametroOperador();
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorUnario.PARAMETRO_IMAGEN_FUENTE, getImagenFuente()));
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorExtremos.PARAMETRO_FACTOR_MUESTREO_X, 1));
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorExtremos.PARAMETRO_FACTOR_MUESTREO_Y, 1));
		// La propiedad "extrema" tiene los mínimos por banda en la fila 0 y los máximos en la 1
		double[][] extremos = (double[][]) new OperadorExtremos(parametrosLibreria).operar();

		MCArray minimos = new MCArray(extremos[0]);
		minimos.setNombre(OperadorAplicacionExtremos_minimum);
		MCArray maximos = new MCArray(extremos[1]);
		maximos.setNombre(OperadorAplicacionExtremos_maximum);
		MCArray resultado = new MCArray(2);
		resultado.setElemento(0, minimos);
		resultado.setElemento(1, maximos);
		return resultado;
	}
}
