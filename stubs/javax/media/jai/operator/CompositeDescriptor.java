/*
 * Sustituto mínimo de JAI (javax.media.jai.operator) para este proyecto:
 * CompositeDescriptor, sólo la constante que usa OperadorComposicion.
 */
package javax.media.jai.operator;

/** Constantes de la operación "composite". */
public class CompositeDescriptor {

	/** El resultado no lleva canal alfa. */
	public static final Object NO_DESTINATION_ALPHA = "NO_DESTINATION_ALPHA";

	private CompositeDescriptor() {
	}
}
