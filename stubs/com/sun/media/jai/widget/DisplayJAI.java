/*
 * Sustituto mínimo de JAI (com.sun.media.jai.widget) para este proyecto:
 * DisplayJAI, panel Swing que dibuja una RenderedImage en un origen.
 */
package com.sun.media.jai.widget;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;

import javax.swing.JPanel;

/** Panel que muestra una imagen con su esquina en el origen indicado. */
public class DisplayJAI extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Imagen mostrada. */
	protected RenderedImage source;

	/** Posición de la esquina superior izquierda de la imagen. */
	protected int originX, originY;

	public DisplayJAI() {
	}

	public DisplayJAI(RenderedImage imagen) {
		set(imagen);
	}

	/** Muestra otra imagen, en el origen actual. */
	public void set(RenderedImage imagen) {
		source = imagen;
		setPreferredSize(new Dimension(imagen.getWidth(), imagen.getHeight()));
		revalidate();
		repaint();
	}

	/** Devuelve la misma imagen que se dio. */
	public RenderedImage getSource() {
		return source;
	}

	public void setOrigin(int x, int y) {
		originX = x;
		originY = y;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (source != null)
			((Graphics2D) g).drawRenderedImage(source, AffineTransform.getTranslateInstance(originX, originY));
	}
}
