/*
 * Shows one image with its title inside an SWT composite by embedding an AWT frame that holds a
 * JApplet, which in turn contains a DisplayThumbnail. Image, height, title and border changes are
 * forwarded to that display, and the composite is laid out again after each resize or image
 * change. The SWT layout asks the AWT display for its preferred size.
 */
package com.bravatia.coolimaging.vista.paqueteImagenes;

import com.bravatia.coolimaging.libreriaimagenes.interfaz.DisplayThumbnail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.awt.image.RenderedImage;

import javax.swing.BorderFactory;
import javax.swing.JApplet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Esta clase representa un thumbnail
 */
public class Thumbnail extends Composite{

	/**
	 * Display AWT donde se muestra la thumbnail junto a su título
	 */
	protected DisplayThumbnail display;
	
	/**
	 * Construye el thumbnail a partir de una imagen AWT y un título
	 */
	public Thumbnail(RenderedImage imagen, int altoLimite, int alto, String titulo, Composite parent, int style) {
		// SWT.EMBEDDED is required for SWT_AWT.new_Frame to build a frame on this composite, and
		// NO_BACKGROUND keeps SWT from painting over the AWT area.
		super(parent, style | SWT.EMBEDDED | SWT.NO_BACKGROUND);
		this.display = new DisplayThumbnail(imagen, altoLimite, alto, titulo);
		this.setLayout(new GridLayout(1, false));
		Frame frameGlobal = SWT_AWT.new_Frame(this);
		JApplet applet = new JApplet();
		frameGlobal.add(applet);
		applet.add(display);
		
		this.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {}
		});
	}
	
	public void setDimensiones(int alto) {
		this.display.setDimensiones(alto);
		this.layout();
	}
	
	public void setImagen(RenderedImage imagen) {
		this.display.setImagen(imagen);
		this.layout();
	}
	
	public void setParametros(RenderedImage imagen, int ancho, int alto, String titulo) {
		// The ancho argument is not passed on; only the image, height and title reach the display.
		this.display.setParametros(imagen, alto, titulo);
		this.layout();
	}
	
	public void setBordeActivo(boolean activar) {
		if(activar)
			this.display.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		else
			this.display.setBorder(null);
	}
	
	/**
	 * Any non-null border on the display counts as active, not only the black line border set
	 * above.
	 */
	public boolean getBordeActivo() {
		if(this.display.getBorder() != null)
			return true;
		else
			return false;
	}
	
	public void addMouseListenerAWT(MouseListener l) {
		this.display.addMouseListener(l);
	}
	
	/**
	 * The width and height hints are ignored, so the size always equals the AWT display's
	 * preferred size.
	 */
	public Point computeSize(int wHint, int hHint, boolean changed) {
		Dimension dim = this.display.getPreferredSize();
		return new Point(dim.width, dim.height);
	}
}
