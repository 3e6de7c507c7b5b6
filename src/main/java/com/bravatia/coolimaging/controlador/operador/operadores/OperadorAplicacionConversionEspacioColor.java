package com.bravatia.coolimaging.controlador.operador.operadores;

import static com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS.*;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorConversionEspacioColor;
import com.bravatia.coolimaging.vista.operador.panelesOperadores.publico.PanelInfoOperador;

import java.awt.color.ColorSpace;

import org.eclipse.swt.widgets.Composite;

/**
 * Operador de tratamiento que convierte la imagen a otro espacio de color con
 * OperadorConversionEspacioColor.
 * Parámetros: 100 imagen, 10 espacio de color destino (Integer, constantes CS_ de ColorSpace).
 */
public class OperadorAplicacionConversionEspacioColor extends OperadorAplicacionAbstracto {

	public OperadorAplicacionConversionEspacioColor() {
		info = infoImagenFuente(OperadorAplicacionConversionEspacioColor_name, OperadorAplicacionConversionEspacioColor_description);
	}

	@Override
	public PanelInfoOperador getPanelInfoOperador(Composite padre) {
		return new PanelInfoOperadorConversionEspacioColor(padre);
	}

	@Override
	public TipoIOperadorAplicacion getTipoOperacion() {
		return TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN;
	}

	@Override
	public Object operar() {
		// En los parámetros sólo viaja la constante del espacio de color; aquí se obtiene el espacio
		ConjuntoParametroOperador parametrosLibreria = new ConjuntoParametroOperador();
		parametrosLibreria.sumarConjuntos(parametros);
		int espacio = (Integer) parametros.getValorParametro(OperadorConversionEspacioColor.PARAMETRO_ESPACIO_COLOR_DESTINO);
		parametrosLibreria.insertarParametro(new ParametroOperador(OperadorConversionEspacioColor.PARAMETRO_ESPACIO_COLOR_DESTINO,
				ColorSpace.getInstance(espacio)));
		return new OperadorConversionEspacioColor(parametrosLibreria).operar();
	}
}
