/*
 * Parameter panel of the composition operator, with one text field for the alpha factor that
 * starts at 0.5. validar must succeed before getParametros is called, because getParametros
 * unboxes the parsed number without a null check.
 */
package com.bravatia.coolimaging.controlador.operador.operadores;

import static com.bravatia.coolimaging.controlador.operador.operadores.ComBravatiaCoolimagingControladorOperadorOperadoresNLS.*;

import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorComposicion;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Panel de la composición: factor alfa de la primera imagen, entre 0 y 1.
 */
public class PanelInfoOperadorComposicion extends PanelInfoOperadorCampos {

	protected Text alfa;

	public PanelInfoOperadorComposicion(Composite padre) {
		super(padre);
		alfa = crearCampo(PanelInfoOperadorComposicion_labelAlpha, "0.5");
	}

	@Override
	public void getParametros(ConjuntoParametroOperador parametros) {
		// The value is stored as a Float; a blank or non-numeric field makes leerNumero return
		// null, and this line then throws.
		parametros.insertarParametro(new ParametroOperador(OperadorComposicion.PARAMETRO_ALFA, leerNumero(alfa).floatValue()));
	}

	@Override
	public void setParametros(ConjuntoParametroOperador parametros) throws IllegalArgumentException {
		// Shows the stored value as text; for example, a Float of 0.25 is displayed as "0.25".
		alfa.setText(String.valueOf(parametros.getValorParametro(OperadorComposicion.PARAMETRO_ALFA)));
	}

	@Override
	public boolean validar(StringBuffer mensajesError) {
		Double valor = leerNumero(alfa);
		// Both bounds are inclusive, so 0 and 1 pass, while 1.5 or "abc" append the error line and
		// return false.
		if (valor == null || valor < 0 || valor > 1) {
			mensajesError.append(PanelInfoOperadorComposicion_errorAlpha).append('\n');
			return false;
		}
		return true;
	}
}
