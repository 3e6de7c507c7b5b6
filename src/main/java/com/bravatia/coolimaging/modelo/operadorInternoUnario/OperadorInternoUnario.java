package com.bravatia.coolimaging.modelo.operadorInternoUnario;

import com.bravatia.coolimaging.controlador.operador.ParametroROIs;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;

import javax.media.jai.ROI;

/**
 * Clase con la informacion necesaria para ejecutar un operador interno unario.
 * Los operadores internos contienen la imagen de entrada, la region de interes y
 * los parametros necesarios para procesar
 */
public abstract class OperadorInternoUnario {
	/**
	 * Contiene toda la informacion del operador interno
	 */
	protected IOperadorAplicacion operador;
	/**
	 * Parametros fundamentales que usa el operador. Cada vez que se opera, se
	 * cargan los parametros fundamentales en el operador.
	 */
	protected ConjuntoParametroOperador parametrosFundamentales;
	/**
	 * Imagen que se va a procesar. Este atributo sera null hasta que se registre
	 * la imagen de entrada
	 */
	protected Imagen imagenEntrada;
	/**
	 * Region de interes
	 */
	protected ROI roi;

	/**
	 * Constructor
	 * 
	 * @param operador
	 *            elemento base a partir del flujo
	 * @param parametrosFundamentales
	 *            parametros que se introducen
	 */
	public OperadorInternoUnario(IOperadorAplicacion operador,
		ConjuntoParametroOperador parametrosFundamentales) {
		if (operador == null) {
			throw new IllegalArgumentException(
				ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS.OperadorInternoUnario_illegalArgumentException_1);
		}

		if (parametrosFundamentales == null) {
			throw new IllegalArgumentException(
				ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS.OperadorInternoUnario_illegalArgumentException_2);
		}

		// Exactly one image input is required because operar always binds the input image to the
		// image info at index 0.
		if (operador.getInfoOperador().getInfoImagenes().getNumElementos() != 1) {
			throw new IllegalArgumentException(
				ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS.OperadorInternoUnario_illegalArgumentException_3);
		}

		this.operador = operador;
		this.parametrosFundamentales = parametrosFundamentales;

		// Both start unset: operar refuses to run until an image is registered, while a null ROI
		// is passed through as is.
		this.imagenEntrada = null;
		this.roi = null;
	}

	/**
	 * Devuelve el nombre del operador
	 * 
	 * @return El nombre del operador
	 */
	public String getNombre() {
		return operador.getInfoOperador().getNombre();
	}

	/**
	 * Retorna la descripcion del operador
	 * 
	 * @return La descripcion del operador
	 */
	public String getDescripcion() {
		return operador.getInfoOperador().getDescripcion();
	}

	/**
	 * Retorna el operador interfaz que contiene la informacion del operador
	 * 
	 * @return el operador
	 */
	public IOperadorAplicacion getIOperadorAplicacion() {
		return operador;
	}

	/**
	 * Retorna los parametros del operador
	 * 
	 * @return parametros del operador
	 */
	public ConjuntoParametroOperador getParametrosFundamentales() {
		return parametrosFundamentales;
	}

	/**
	 * Anade la imagen de entrada al operador interno. Las imagenes se registran
	 * justo antes de realizar la operacion.
	 * 
	 * @param imagen
	 *            imagen de entrada en el momento justo de la ejecucion para ser
	 *            procesada
	 */
	public void registrarImagenEntrada(Imagen imagen) {
		// No null check here; registering null makes the next operar throw.
		imagenEntrada = imagen;
	}

	/**
	 * Reemplaza la region de interes por la introducida: util si el operador se
	 * reutiliza para diferentes imagenes y regiones de interes distintas
	 * 
	 * @param roi
	 *            region de interes a registrar
	 */
	public void registrarROI(ROI roi) {
		// Passing null removes the ROI for later operations.
		this.roi = roi;
	}

	/**
	 * Aplica el operador
	 * 
	 * @return objeto con el resultado del procesado, por lo general una imagen
	 *         PlanarImage, o null si no ha habido problemas
	 */
	public Object operar() {
		// Checked before any parameter is built, so the wrapped operator's parameters stay
		// untouched when no image has been registered.
		if (imagenEntrada == null) {
			throw new IllegalStateException(
				ComBravatiaCoolimagingModeloOperadorInternoUnarioNLS.OperadorInternoUnario_illegalArgumentException_4);
		}

		// A fresh parameter set is built on every call so image and ROI changes take effect. The
		// image goes under its own parameter id, the ROI set under id 0 keyed by that image id,
		// and the fundamental parameters are merged last.
		int IDParametroImagen;

		// obtenemos el id del parametro imagen
		IDParametroImagen = operador.getInfoOperador().getInfoImagenes()
			.getInformacionImagen(0).getIdParametro();

		// creamos el conjunto de parametros que debe procesar el aplicador
		ConjuntoParametroOperador parametros = new ConjuntoParametroOperador();

		// ponemos la imagen de entrada
		parametros.insertarParametro(new ParametroOperador(IDParametroImagen,
			imagenEntrada));

		// creamos el conjunto de rois
		ParametroROIs parametroROI = new ParametroROIs();

		// ponemos la roi de la imagen de entrada
		parametroROI.insertarROI(IDParametroImagen, roi);

		// ponemos el conjunto de rois
		parametros.insertarParametro(new ParametroOperador(
			IOperadorAplicacion.ID_PARAMETRO_ROI, parametroROI));

		// sumamos los parametros fundamentales
		parametros.sumarConjuntos(parametrosFundamentales);
		// ponemos los parametros en el aplicador
		operador.insertarParametros(parametros);

		// operamos
		return operador.operar();
	}
}
