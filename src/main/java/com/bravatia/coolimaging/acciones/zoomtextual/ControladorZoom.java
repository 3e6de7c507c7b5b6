package com.bravatia.coolimaging.acciones.zoomtextual;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;

/**
 * Clase <code>ControladorZoom</code>
 */
public class ControladorZoom {

    /**
     * Var. miembro - Objeto esta clase (Patrón de diseño Singleton)
     */
    private static ControladorZoom instancia = null;

    /**
     * La vista asociada a este controlador
     */
    protected VistaZoom vista = new VistaZoom();

    /**
     * Modelo controlado por este controlador
     */
    protected ModeloImagen modelo;

    /**
     * Método estático para obtener el objeto de esta clase (Patrón de diseño
     * Singleton)
     * 
     * @return el objeto de esta clase
     */
    public static ControladorZoom getInstancia() {

        // Si todavía no se ha creado el objeto estático de la clase
        if (instancia == null) {

            // Lo creamos
            instancia = new ControladorZoom();
        }

        // Devolvemos el objeto estático de la clase
        return instancia;
    }

    /**
     * Método que permite obtener la vista gestionada por este controlador
     * 
     * @return la vista gestionada por este controlador
     */
    public VistaZoom getVista() {
        // Every call returns the same VistaZoom, because it is created once with the single
        // controller instance. setModelo passes its model straight to this view, whose setModelo
        // writes to the text field. The control must therefore be created before a model is set.
        return vista;
    }

    /**
     * Método que permite establecer el modelo controlado por este controlador
     * 
     * @param modelo
     *            nuevo modelo controlado por este controlador
     */
    public void setModelo(ModeloImagen modelo) {

        // Guardamos el nuevo modelo controlado por este controlador
        this.modelo = modelo;

        // Pasamos este modelo también a la vista gestionada por este
        // controlador
        vista.setModelo(modelo);
    }

    /**
     * Constructor privado para la clase <code>ControladorZoom</code> (Patrón
     * de diseño Singleton)
     */
    private ControladorZoom() {
    }

}
