/*
 * Shows a JAI histogram with one tab per band. The constructor builds a DisplayHistogramBand for
 * each band index, keeps it in displays and adds it to the tabbed pane inside a scroll pane. Each
 * tab title joins the localized band label with a 1-based band number.
 */
package com.bravatia.coolimaging.libreriaimagenes.interfaz;

import java.util.Vector;

import javax.media.jai.Histogram;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/** Contenedor de objetos {@link DisplayHistogramBand}, con una pestaña por cada banda del histograma */
public class DisplayHistogram extends JTabbedPane {

	// ---------------------------------------------------------------------------------------------------------------------------------
	// --------------------------------------------------- Parámetros privados ---------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	private static final long serialVersionUID = 1L;
	
	/** Histogramas que se muestran actualmente */
	protected Vector<DisplayHistogramBand> displays = new Vector<DisplayHistogramBand>();
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------------- Constructor ---------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	public DisplayHistogram(Histogram histogram, String title) {
		// For a three-band histogram this creates tabs numbered 1, 2 and 3 for band indices 0, 1
		// and 2.
		for (int i = 0; i < histogram.getNumBands(); i++) {
			this.displays.add(new DisplayHistogramBand(histogram, title, i));
			// displays.get(i) is the band just added, because the vector starts empty and each
			// index is appended in loop order.
			this.add(ComBravatiaCoolimagingLibreriaimagenesInterfazNLS.DisplayHistogram_bandHistogram + (i + 1),
					 new JScrollPane(this.displays.get(i)));
		}
	}
}
