/*
 * Sustituto mínimo de JAI (javax.media.jai) para este proyecto: ROIShape.
 * Región de interés definida por una forma.
 */
package javax.media.jai;

import java.awt.Shape;

/** Región de interés con el contorno de una forma. */
public class ROIShape extends ROI {

	private static final long serialVersionUID = 1L;

	public ROIShape(Shape forma) {
		super(forma);
	}
}
