/*
 * Shows a JAI histogram in a resizable dialog that does not block. The dialog area holds one
 * PanelHistograma that fills it, the shell title is the given title, and the button bar is left
 * empty.
 */
package com.bravatia.coolimaging.vista.histograma;

import javax.media.jai.Histogram;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class DialogoHistograma extends Dialog {

    protected Histogram histograma;
    protected String titulo;

    public DialogoHistograma(Histogram h,String titulo,Shell parentShell){
        super(parentShell);

        // This replaces the default shell style, so the dialog is not modal and can be minimized,
        // maximized and resized.
        setShellStyle(SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.RESIZE);

        // open() returns at once instead of running until the dialog closes.
        setBlockOnOpen(false);

        this.histograma = h;
        this.titulo = titulo;
    }
    protected Control createDialogArea(Composite parent){

        Composite composite = (Composite)super.createDialogArea(parent);
        PanelHistograma panel = new PanelHistograma(histograma,titulo,composite,SWT.NONE);
        panel.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));

        composite.pack();

        return composite;

    }
    /**
     * No OK or Cancel buttons are created, so the shell's close box is the way out.
     */
    protected void createButtonsForButtonBar(Composite parent){

    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(this.titulo);
    }
}
