package com.bravatia.coolimaging.acciones.zoomtextual;

import com.bravatia.coolimaging.MessagesNLS;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;

import java.text.DecimalFormat;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.jface.action.ControlContribution;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Clase <code>VistaZoom</code>
 * <p>
 * Esta vista muestra al usuario el factor de zoom correspondiente a la imagen
 * actualmente enfocada. El usuario puede variar este factor de zoom
 * introduciendo un nuevo factor en el campo de texto existente en la vista.
 */
public class VistaZoom extends ControlContribution implements Observer {

    /**
     * Objeto <code>ModeloImagen</code> con la imagen que se está mostrando.
     */
    protected ModeloImagen modelo = null;

    /**
     * Var. miembro - Texto donde se muestra el factor de zoom actual.
     */
    protected Text textoZoom;

    /**
     * Ancho preferido del campo de texto
     */
    private static final int ANCHO_TEXTO = 50;

    /**
     * Cargamos el formateador para que la salida quede bien
     */
    private DecimalFormat formateador = new DecimalFormat("###.##");

    /**
     * Constructor para la clase <code>VistaZoom</code>
     */
    public VistaZoom() {
        // The contribution is created with a null id.
        super(null);
    }

    /**
     * Método que permite establecer el modelo que muestra la vista. La vista se
     * registra como interesada en los cambios de estado que se produzcan en el
     * modelo.
     * 
     * @param modelo
     *            nuevo <code>ModeloImagen</code>
     */
    public void setModelo(ModeloImagen modelo) {

        // Si ya se había asignado un modelo a la vista, la vista deja de
        // observarlo
        if (this.modelo != null) {
            // The old model is dropped before the new one is stored. Otherwise zoom changes on the
            // previous image would still overwrite this text.
            this.modelo.deleteObserver(this);
        }

        // Guardamos el modelo que muestra la vista
        this.modelo = modelo;

        // En caso de que este modelo sea null
        if (modelo == null) {

            // Borramos el contenido del texto
            textoZoom.setText("");
        }

        // En otro caso
        else {

            // La vista se registra como interesada en los cambios de estado que
            // se produzcan en el modelo.
            modelo.addObserver(this);

            // Se muestra el factor de zoom actual del modelo
            textoZoom.setText(formateador.format(new Float(modelo.getFactorZoom())) + "%");
        }
    }

    /**
     * Método que actualiza el estado de la vista según los cambios en el estado
     * del modelo observable.
     * 
     * @param o
     *            el observable
     * @param arg
     *            objeto que identifica el cambio realizado en el modelo
     *            observable
     */
    @Override
    public void update(Observable o, Object arg) {
        // Only Float notifications carry a zoom factor, and all others are ignored. With the
        // pattern "###.##", 33.333 shows as "33.33%" and 100 shows as "100%".
        if (arg instanceof Float) {
            textoZoom.setText(formateador.format(arg) + "%");
        }
    }

    /**
     * @see ControlContribution#createControl(Composite)
     */
    protected Control createControl(Composite parent) {

        // Creamos un composite que actuará como padre
        Composite padre = new Composite(parent, SWT.NONE);

        // Utilizamos el GridLayout para colocar los elementos del diálogo
        GridLayout layout = new GridLayout(1, false);
        // With no spacing or margins, the composite adds no space around the text field.
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        padre.setLayout(layout);

        // Añadimos el campo de texto donde se mostrará el factor de zoom actual
        // de la imagen
        textoZoom = new Text(padre, SWT.BORDER);
        textoZoom.setToolTipText(MessagesNLS.VistaZoom_imageZoomFactorTooltip);
        GridData data = new GridData(SWT.CENTER, SWT.CENTER, true, true);
        // 50 pixels is only a width hint to GridData. The layout may still give the field a
        // different size.
        data.widthHint = ANCHO_TEXTO;
        textoZoom.setLayoutData(data);

        // Añadimos el KeyListener que escuche cuándo se pulsa ENTER (para
        // cambiar el factor de zoom)
        textoZoom.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {

                // Si se pulsa la tecla ENTER variamos el factor de zoom del
                // texto
                if (e.character == '\r') {

                    // Se sustituye el % por un espacio
                    String factorZoomString = textoZoom.getText().replace('%', ' ');

                    // Any exception is swallowed, including an unparsable text or a null model. In
                    // that case Enter changes nothing and the typed text stays in the field.
                    try {
                        // Intentamos parsear el texto a un float
                        float factorZoom;
                        try {
                            factorZoom = Float.parseFloat(factorZoomString);
                        } catch (NumberFormatException nfe) {
                            factorZoom = formateador.parse(factorZoomString.trim()).floatValue();
                        }

                        // Si este factor es menor que el mínimo disponible, lo
                        // sustituimos por éste
                        if (factorZoom < ListadoFactoresZoom.getMinimoFactorZoom()) {
                            // The value is clamped to the range of the list, not snapped to its
                            // steps. 0.5 becomes 1, 10000 becomes 6400, and 110 stays 110.
                            factorZoom = ListadoFactoresZoom.getMinimoFactorZoom();
                        }
                        // Si este factor es mayor que el máximo disponible, lo
                        // sustituimos por éste
                        else if (factorZoom > ListadoFactoresZoom.getMaximoFactorZoom()) {
                            factorZoom = ListadoFactoresZoom.getMaximoFactorZoom();
                        }

                        // Establecemos el valor del factor de zoom
                        modelo.setFactorZoom(factorZoom);
                    } catch (Exception ex) {
                        // Si la conversión del texto a float no se puede
                        // hacer, no hacemos nada
                    }
                }
            }
        });

        // The outer composite, not the text field, is the control given to the contribution
        // manager.
        return padre;
    }

}
