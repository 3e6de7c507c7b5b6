/*
 * Sustituto mínimo de JAI (javax.media.jai) para este proyecto: RenderedOp.
 * Resultado de JAI.create; la operación se ejecuta al crearlo.
 */
package javax.media.jai;

import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

/** Imagen resultado de una operación. */
public class RenderedOp extends PlanarImage {

	RenderedOp(WritableRaster raster, ColorModel colorModel) {
		super(raster, colorModel);
	}
}
