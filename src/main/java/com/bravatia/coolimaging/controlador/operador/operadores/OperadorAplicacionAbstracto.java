package com.bravatia.coolimaging.controlador.operador.operadores;

import com.bravatia.coolimaging.controlador.operador.publico.ConjuntoInformacionImagenOperador;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.controlador.operador.publico.IParametroROIs;
import com.bravatia.coolimaging.controlador.operador.publico.InfoOperadorAplicacion;
import com.bravatia.coolimaging.controlador.operador.publico.InformacionImagenOperador;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorUnario;

import javax.media.jai.ROI;

/**
 * Base de los operadores de aplicación de este paquete: guarda la información del operador y los
 * parámetros insertados, y da acceso a la imagen origen (parámetro 100 de la librería) y a su ROI.
 */
public abstract class OperadorAplicacionAbstracto implements IOperadorAplicacion {

	/**
	 * Información del operador: nombre, descripción e imágenes que recibe.
	 */
	protected InfoOperadorAplicacion info;

	/**
	 * Parámetros con los que opera el operador; cada inserción sustituye a los anteriores.
	 */
	protected ConjuntoParametroOperador parametros = new ConjuntoParametroOperador();

	@Override
	public InfoOperadorAplicacion getInfoOperador() {
		return info;
	}

	@Override
	public void insertarParametros(ConjuntoParametroOperador parametros) {
		this.parametros = parametros;
	}

	/**
	 * @return la información de un operador que sólo recibe la imagen origen (parámetro 100)
	 */
	protected static InfoOperadorAplicacion infoImagenFuente(String nombre, String descripcion) {
		ConjuntoInformacionImagenOperador imagenes = new ConjuntoInformacionImagenOperador();
		imagenes.insertarInformacionImagen(new InformacionImagenOperador(OperadorUnario.PARAMETRO_IMAGEN_FUENTE,
				ComBravatiaCoolimagingControladorOperadorOperadoresNLS.OperadorAplicacion_sourceImage));
		return new InfoOperadorAplicacion(nombre, descripcion, imagenes);
	}

	/**
	 * @return la imagen origen (parámetro 100)
	 */
	protected Imagen getImagenFuente() {
		return (Imagen) parametros.getValorParametro(OperadorUnario.PARAMETRO_IMAGEN_FUENTE);
	}

	/**
	 * @return la región de interés de la imagen origen, o null si no tiene
	 */
	protected ROI getROIImagenFuente() {
		IParametroROIs rois = (IParametroROIs) parametros.getValorParametro(ID_PARAMETRO_ROI);
		return (rois == null) ? null : rois.getROI(OperadorUnario.PARAMETRO_IMAGEN_FUENTE);
	}
}
