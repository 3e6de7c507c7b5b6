package com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;

import java.util.Vector;

/**
 * <p>
 * Clase que modeliza la estructura de vectores de caracter&iacute;sticas de un informe de caracterizaci&oacute;n,
 * agrupando los modelos de vector de caracter&iacute;sticas por su identificador.
 * </p>
 */
public class EstructuraInformeCaracterizacion {
    protected InformeCaracterizacion informe;
    /**
     * Holds one entry per distinct VC identifier, in first-seen order. It never holds two entries
     * with the same ID, because procesarImagen looks the ID up before adding.
     */
    protected Vector<EstructuraVCInforme> estructuras;

    /**
     * <p>
     * Constructor de la clase.
     * </p>
     * 
     * @param informe Informe cuya estructura se pretende analizar
     * @exception IllegalArgumentException Si {@code informe} es {@code null}
     */
    public EstructuraInformeCaracterizacion(InformeCaracterizacion informe) {
        if (informe == null) {
            throw new IllegalArgumentException(
                    ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.EstructuraInformeCaracterizacion_illegalArgumentExceptionNullVector);
        }

        this.informe = informe;
        estructuras = new Vector<EstructuraVCInforme>();
        // Images inside packages are processed before independent images, which decides the order
        // in which new IDs are appended.
        for (int i = 0; i < this.informe.getNumPaquetesImagenesInforme(); i++) {
            InformeCaracterizacion.PaqueteImagenesInforme paqueteActual = this.informe.getPaqueteImagenesInforme(i);

            for (int j = 0; j < paqueteActual.getNumImagenesCaracterizadas(); j++) {
                procesarImagen(paqueteActual.getImagenCaracterizada(j));
            }
        }

        for (int i = 0; i < this.informe.getNumImagenesCaracterizadasIndependientes(); i++) {
            procesarImagen(this.informe.getImagenCaracterizadaIndependiente(i));
        }
    }

    /**
     * <p>
     * Obtiene el informe cuya estructura est&aacute; siendo modelizada.
     * </p>
     * 
     * @return Informe cuya estructura est&aacute; siendo modelizada
     */
    public InformeCaracterizacion getInformeCaracterizacion() {
        return informe;
    }

    /**
     * <p>
     * Obtiene la estructura de vectores de caracter&iacute;sticas del informe que est&aacute; siendo modelizada.
     * </p>
     * 
     * @return Estructura de vectores de caracter&iacute;sticas del informe que est&aacute; siendo modelizada
     */
    public Vector<EstructuraVCInforme> getEstructuraVCInforme() {
        // Returns a copy of the list, so callers cannot add or remove entries; the
        // EstructuraVCInforme objects themselves are shared.
        return new Vector<EstructuraVCInforme>(estructuras);
    }

    /**
     * <p>
     * M&eacute;todo privado que analiza y almacena los modelos de vectores de caracter&iacute;sticas contenidos en una
     * imagen caracterizada.
     * </p>
     * 
     * @param imagen Imagen caracterizada cuyos modelos de vectores de caracter&iacute;sticas se pretenden analizar
     */
    private void procesarImagen(InformeCaracterizacion.ImagenCaracterizadaInforme imagen) {
        for (int k = 0; k < imagen.getNumVCInforme(); k++) {
            InformeCaracterizacion.VCInforme vcActual = imagen.getVCInforme(k);
            // Each lookup is a linear search, so building the structure costs time proportional to
            // the number of vectors times the number of distinct IDs.
            int indice = existeEstructuraVCInforme(vcActual.getID());
            if (indice != -1) {
                estructuras.get(indice).asociarImagenAModeloVector(vcActual, imagen.getID());
            } else {
                EstructuraVCInforme estructuraNueva = new EstructuraVCInforme(vcActual.getID());
                estructuraNueva.asociarImagenAModeloVector(vcActual, imagen.getID());
                estructuras.add(estructuraNueva);
            }
        }
    }

    /**
     * <p>
     * M&eacute;todo privado que permite averiguar si existe una estructura con el identificador especificado en el
     * vector de almacenamiento de las estructuras.
     * </p>
     * 
     * @param ID Identificador cuya existencia en el vector de almacenamiento de las estructuras se pretende
     *        contrastar
     * @return {@code -1} en caso de que no haya ninguna estructura con el identificador {@code ID}, o la
     *         posici&oacute;n de la estructura en el vector de almacenamiento de las mismas
     */
    private int existeEstructuraVCInforme(String ID) {
        // IDs are compared with equals, so a match must be exact and case-sensitive.
        for (int i = 0; i < estructuras.size(); i++) {
            if (estructuras.get(i).getID().equals(ID)) {
                return i;
            }
        }
        return -1;
    }
}
