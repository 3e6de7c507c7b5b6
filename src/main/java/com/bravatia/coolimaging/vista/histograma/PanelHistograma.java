/*
 * Embeds a Swing histogram display in an SWT composite through the SWT/AWT bridge. It reports the
 * display's preferred size as the composite's size, so SWT layouts size the panel to the
 * histogram.
 */
package com.bravatia.coolimaging.vista.histograma;

import com.bravatia.coolimaging.libreriaimagenes.interfaz.DisplayHistogram;

import java.awt.Dimension;
import java.awt.Frame;

import javax.media.jai.Histogram;
import javax.swing.JApplet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class PanelHistograma extends Composite {
    protected Histogram histograma;
    protected DisplayHistogram display;

    public PanelHistograma(Histogram h,String titulo,Composite parent,int style){
        // SWT_AWT.new_Frame needs EMBEDDED. NO_BACKGROUND keeps SWT from painting over the AWT
        // content.
        super(parent,style | SWT.EMBEDDED | SWT.NO_BACKGROUND);
        this.histograma = h;
        display = new DisplayHistogram(h,titulo);
        setLayout(new GridLayout(1,false));

        Frame frameGlobal = SWT_AWT.new_Frame(this);

        JApplet applet = new JApplet();
        frameGlobal.add(applet);

        applet.add(display);
        pack();
    }
    /**
     * The hints are ignored: a 400x300 preferred display size gives (400, 300), whatever is asked.
     */
    public Point computeSize(int wHint, int hHint, boolean changed) {
        Dimension dim = display.getPreferredSize();

        return new Point(dim.width, dim.height);
    }


}
