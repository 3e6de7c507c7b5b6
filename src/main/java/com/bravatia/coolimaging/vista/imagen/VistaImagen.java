package com.bravatia.coolimaging.vista.imagen;

import com.bravatia.coolimaging.acciones.GestorInteractividadImagenes;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Observable;
import java.util.Observer;

import javax.media.jai.ROIShape;
import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Vista que permite presentar una imagen con cierto <i>zoom</i>, permitiendo además moverse dentro de ella.
 */
public class VistaImagen extends Composite implements Observer {
	/**
	 * Panel que contiene la imagen.
	 */
	protected PanelImagenInteractivo panelImagen;

	/**
	 * Modelo de la imagen presentada por esta vista.
	 */
	protected ModeloImagen modeloImagen;

	/**
	 * Construye una vista padre, con un estilo y un modelo de imagen dados.
	 * 
	 * @param padre
	 *             Vista padre de esta vista; debe ser la vista embebida del editor de imagenes.
	 * @param style
	 *             Estilo SWT de la presente vista.
	 * @param modelo
	 *             Modelo que contiene la imagen a presentar.
	 */
	public VistaImagen(Composite padre, int style, ModeloImagen modelo) {
		// SWT_AWT.new_Frame requires the EMBEDDED style. NO_BACKGROUND keeps SWT from painting its
		// background over the AWT content.
		super(padre, style | SWT.EMBEDDED | SWT.NO_BACKGROUND);
		panelImagen = new PanelImagenInteractivo(modelo, GestorInteractividadImagenes.getInstancia());
		setLayout(new GridLayout(1,false));
		Frame frameGlobal = SWT_AWT.new_Frame(this);
		// The Swing panel is placed in a JApplet, which provides a root pane inside the AWT frame.
		JApplet applet = new JApplet();
		frameGlobal.add(applet);
		applet.add(panelImagen);
		// Removed again in dispose(), so the model does not keep notifying a closed view.
		modelo.addObserver(this);
		modeloImagen = modelo;
		// Disposing the parent does not call dispose() on this widget; this listener runs the
		// cleanup in that case too.
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				dispose();
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	public void update(Observable o, Object arg) {
		// The argument type selects the action. Integer values other than 6 are ignored.
		if (arg instanceof Imagen)
			panelImagen.setImagen((Imagen)arg);
		else if (arg instanceof Float) {
			if (panelImagen.ajustarImagenFinalizado())
				panelImagen.actualizarDimensionesAjusteImagen();
			else panelImagen.actualizarDimensionesImagen();
		} else if(arg instanceof Point) {
			panelImagen.insertarPuntoPerimetroRegionImagen((Point)arg);
		} else if(arg instanceof Polygon) {
			panelImagen.setPoligonoArbitrario((Polygon)arg);
		} else if(arg instanceof ROIShape) {
			panelImagen.setROI((ROIShape)arg);
		} else if(arg instanceof Integer) {
			switch((Integer)arg) {
				case 6: // eliminar la región de interés
					panelImagen.eliminarROI();
					break;
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setFocus() {
		panelImagen.requestFocus();
		return super.setFocus();
	}

	/**
	 * {@inheritDoc}
	 */
	public void dispose() {
		if(!isDisposed()) {
			modeloImagen.deleteObserver(this);
			// The frame is fetched before the panel reference is dropped.
			final Frame frame = SWT_AWT.getFrame(this);
			panelImagen = null;
			// The AWT frame is disposed later on the AWT event thread, not on the SWT thread
			// running this method.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					frame.dispose();
					System.gc();
				}
			});
			super.dispose();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public org.eclipse.swt.graphics.Point computeSize(int wHint, int hHint, boolean changed) {
		// The size hints are ignored; the size is always the panel's preferred size.
		Dimension dim = panelImagen.getPreferredSize();
		return new org.eclipse.swt.graphics.Point(dim.width,dim.height);
	}
}
