package com.bravatia.coolimaging.libreriaimagenes.interfaz;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.NumberFormat;

import javax.media.jai.Histogram;
import javax.swing.JPanel;

/**
 * Panel que dibuja el histograma de una banda: una barra por contenedor, con alto proporcional a su
 * recuento, el título encima y el rango de valores y el recuento máximo en los ejes.
 */
public class DisplayHistogramBand extends JPanel {

	// ---------------------------------------------------------------------------------------------------------------------------------
	// --------------------------------------------------- Parámetros privados ---------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------

	private static final long serialVersionUID = 1L;

	/** Margen alrededor del gráfico, en píxeles */
	private static final int MARGEN = 40;

	/** Alto de la zona de barras, en píxeles */
	private static final int ALTO_GRAFICO = 200;

	/** Ancho mínimo de la zona de barras, en píxeles */
	private static final int ANCHO_MINIMO = 256;

	/** Recuentos de la banda, uno por contenedor */
	protected int[] recuentos;

	/** Valor inferior del primer contenedor */
	protected double valorMinimo;

	/** Valor superior (excluido) del último contenedor */
	protected double valorMaximo;

	/** Título que se muestra encima del histograma */
	protected String titulo;

	/** Ancho de cada barra, en píxeles */
	protected int anchoBarra;

	// ---------------------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------------- Constructor ---------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Crea el panel con el histograma de la banda indicada.
	 * @param histogram histograma del que se dibuja la banda
	 * @param title título que se muestra encima
	 * @param band banda que se dibuja (desde 0)
	 */
	public DisplayHistogramBand(Histogram histogram, String title, int band) {
		this.recuentos = histogram.getBins(band);
		this.valorMinimo = histogram.getLowValue(band);
		this.valorMaximo = histogram.getHighValue(band);
		this.titulo = title;
		// Las barras se ensanchan hasta ocupar al menos ANCHO_MINIMO píxeles; con muchos
		// contenedores cada uno ocupa un píxel y el panel crece (el JScrollPane lo desplaza)
		this.anchoBarra = Math.max(1, ANCHO_MINIMO / Math.max(1, histogram.getNumBins(band)));
		this.setBackground(Color.WHITE);
		this.setPreferredSize(new Dimension(recuentos.length * anchoBarra + 2 * MARGEN, ALTO_GRAFICO + 2 * MARGEN));
	}

	// ---------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------------------- Métodos públicos --------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		FontMetrics fm = g.getFontMetrics();
		int base = MARGEN + ALTO_GRAFICO;
		int ancho = recuentos.length * anchoBarra;

		int maximo = 0;
		for (int recuento : recuentos)
			maximo = Math.max(maximo, recuento);

		// Título centrado sobre el gráfico
		g.setColor(Color.BLACK);
		if (titulo != null)
			g.drawString(titulo, MARGEN + (ancho - fm.stringWidth(titulo)) / 2, MARGEN / 2 + fm.getAscent() / 2);

		// Barras: la más alta ocupa todo el alto del gráfico
		g.setColor(Color.DARK_GRAY);
		if (maximo > 0) {
			for (int i = 0; i < recuentos.length; i++) {
				int alto = (int) Math.round((double) recuentos[i] * ALTO_GRAFICO / maximo);
				g.fillRect(MARGEN + i * anchoBarra, base - alto, anchoBarra, alto);
			}
		}

		// Ejes con el rango de valores y el recuento máximo
		g.setColor(Color.BLACK);
		g.drawLine(MARGEN - 1, base, MARGEN + ancho, base);
		g.drawLine(MARGEN - 1, MARGEN, MARGEN - 1, base);
		NumberFormat formato = NumberFormat.getInstance();
		String minimo = formato.format(valorMinimo);
		String maximoValor = formato.format(valorMaximo);
		g.drawString(minimo, MARGEN - fm.stringWidth(minimo) / 2, base + fm.getHeight());
		g.drawString(maximoValor, MARGEN + ancho - fm.stringWidth(maximoValor) / 2, base + fm.getHeight());
		String maximoRecuento = String.valueOf(maximo);
		g.drawString(maximoRecuento, Math.max(0, MARGEN - 4 - fm.stringWidth(maximoRecuento)), MARGEN + fm.getAscent() / 2);
	}
}
