package com.bravatia.coolimaging.excepcion;

/**
 * La clase @code{ExcepcionCoolImaging} es el tipo de excepción genérico del que extienden muchos tipos de la aplicación.
 * 
 */
public class ExcepcionCoolImaging extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Crea una instancia de la clase.
	 * 
	 * @param mensaje es el mensaje de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionCoolImaging(String mensaje) {
	   	// Because this class extends RuntimeException, it and its subclasses are unchecked, so
	   	// methods that throw them need not declare them.
	   	super(mensaje);
	}
	
	/**
	 * Crea una instancia de la clase.
	 * 
	 * @param mensaje es el mensaje de la excepción que se ha producido.
	 * @param detalles es el detalle de la excepción que se ha producido.
	 * 
	 */
	public ExcepcionCoolImaging(String mensaje,String detalles) {
		// The layout is mensaje, a blank line, the localized details label, then detalles. For
		// example, "A" and "B" give "A\n\n" + label + "B".
		super(mensaje+"\n\n"+ ComBravatiaCoolimagingExcepcionNLS.ExcepcionCoolImaging_details + detalles);
	}
}
