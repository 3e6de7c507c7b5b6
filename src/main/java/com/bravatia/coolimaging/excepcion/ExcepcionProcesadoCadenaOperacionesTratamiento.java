package com.bravatia.coolimaging.excepcion;

/**
 * La clase @code{ExcepcionProcesadoCadenaOperacionesTratamiento} es un tipo de excepción usado para indicar que ha aparecido un
 * problema al procesar una cadena de operaciones de tratamiento.
 * 
 */
public class ExcepcionProcesadoCadenaOperacionesTratamiento extends ExcepcionCoolImaging {
	private static final long serialVersionUID = 1L;

	/**
	 * Crea una instancia de la clase. El parámetro @code{mensaje} especifica el mensaje de la excepción y el parámetro
	 * @code{detalles} especifica los detalles del motivo de la excepción.
	 * 
	 * @param mensaje es el mensaje de la excepción que se ha producido.
	 * @param detalles es el detalle de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionProcesadoCadenaOperacionesTratamiento(String mensaje, String detalles) {
		// No localized prefix is added here: mensaje is used as given, and detalles follows a
		// blank line and the details label.
		super(mensaje,detalles);
	}
}
