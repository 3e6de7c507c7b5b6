/*
 * Sustituto mínimo de JAI (javax.media.jai) para este proyecto: Histogram.
 * Recuentos por banda y contenedor; lo rellena JAI.create("histogram").
 */
package javax.media.jai;

/** Histograma por bandas. */
public class Histogram {

	/** Recuentos [banda][contenedor]. */
	private final int[][] bins;
	private final double[] lowValue;
	private final double[] highValue;

	/** Histograma vacío; el contenedor b de la banda i cubre [low[i] + b*ancho, low[i] + (b+1)*ancho). */
	Histogram(int[] numBins, double[] low, double[] high) {
		bins = new int[numBins.length][];
		for (int i = 0; i < numBins.length; i++)
			bins[i] = new int[numBins[i]];
		lowValue = low.clone();
		highValue = high.clone();
	}

	/** Cuenta el valor v en la banda dada si cae en [low, high). */
	void contar(int banda, double v) {
		double low = lowValue[banda], high = highValue[banda];
		if (v < low || v >= high)
			return;
		int b = (int) ((v - low) * bins[banda].length / (high - low));
		bins[banda][Math.min(b, bins[banda].length - 1)]++;
	}

	public int getNumBands() {
		return bins.length;
	}

	/** Recuentos de la banda (la propia tabla, no una copia). */
	public int[] getBins(int banda) {
		return bins[banda];
	}

	public int getNumBins(int banda) {
		return bins[banda].length;
	}

	public double getLowValue(int banda) {
		return lowValue[banda];
	}

	public double getHighValue(int banda) {
		return highValue[banda];
	}
}
