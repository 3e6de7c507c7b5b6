package com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.modelo.identificable.Identificable;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * Clase para la modelizaci&oacute;n de un modelo de vector de caracter&iacute;sticas y su asociaci&oacute;n con
 * im&aacute;genes
 * caracterizadas.
 * </p>
 */
public class EstructuraVCInforme extends Identificable {
    private static final long serialVersionUID = 1L;
    /**
     * Each compatible model is kept at most once: insertarModeloVector replaces a compatible
     * entry, and asociarImagenAModeloVector merges into it. Entries stay in insertion order,
     * except that a replaced model moves to the end.
     */
    protected Vector<ModeloVCInforme> modelosVector = new Vector<EstructuraVCInforme.ModeloVCInforme>();

    /**
     * <p>
     * Constructor de la clase para la modelizaci&oacute;n de un modelo de vector de caracter&iacute;sticas y su
     * asociaci&oacute;n con im&aacute;genes caracterizadas.
     * </p>
     * 
     * @param ID Identificador de la clase de modelo de vector de caracter&iacute;sticas
     */
    public EstructuraVCInforme(String ID) {
        super(ID);
    }

    /**
     * <p>
     * M&eacute;todo para averiguar si existe un modelo de vector de caracter&iacute;sticas compatible en el vector de
     * almacenamiento de los modelos de vector de caracter&iacute;sticas bas&aacute;ndonos en el identificador
     * de su clase y su modelo. En caso de existir alg&uacute;n modelo compatible, este m&eacute;todo
     * devolver&aacute; la posici&oacute;n de este modelo en el vector de almacenamiento de los modelos.
     * </p>
     * 
     * @param modelo Modelo de vector de caracter&iacute;sticas que se pretende buscar
     * @return {@code -1} si el identificador de {@code modelo} es distinto al de esta clase, o no existe ning&uacute;n
     *         modelo compatible en el vector de almacenamiento de los modelos de vector de caracter&iacute;sticas, o la
     *         posici&oacute;n del modelo compatible en el vector de almacenamiento de los modelos
     */
    public int existeModeloVector(InformeCaracterizacion.VCInforme modelo) {
        // Models with another VC identifier are never searched for. The first compatible entry
        // wins, so only the lowest matching index is ever reported.
        if (modelo.getID().equals(getID())) {
            for (int i = 0; i < modelosVector.size(); i++) {
                if (InformeCaracterizacion.sonCompatibles(modelosVector.get(i).getVCInformeModelo(), modelo)) {
                    return i;
                }
            }
        } else {
            return -1;
        }

        return -1;
    }

    /**
     * <p>
     * M&eacute;todo para la inserci&oacute;n de un modelo de vector de caracter&iacute;sticas al vector de
     * almacenamiento de los modelos de vector de caracter&iacute;sticas de la clase. En caso de existir entre los
     * almacenados un modelo de vector de caracter&iacute;sticas compatible con el pasado como
     * argumento, se sustituir&aacute; por el insertado en &uacute;ltimo lugar.
     * </p>
     * 
     * @param modelo Modelo de vector de caracter&iacute;sticas que se pretende insertar
     * @return Posici&oacute;n del modelo compatible que ha sido sustituido, o {@code -1} si no exist&iacute;a un
     *         modelo compatible previo o si {@code modelo} no est&aacute; asociado con esta clase
     * @exception IllegalArgumentException Si {@code modelo} es {@code null}
     */
    public int insertarModeloVector(ModeloVCInforme modelo) {
        if (modelo == null) {
            throw new IllegalArgumentException(
                    ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.EstructuraVCInforme_illegalArgumentExceptionNullValue);
        }
        // Models with another identifier are rejected with -1 and nothing is stored.
        if (modelo.getID().equals(getID())) {
            int i = existeModeloVector(modelo.getVCInformeModelo());
            if (i != -1) {
                // The compatible entry is removed and the new one appended, so the replacement
                // changes position. With [A, B, C] and B2 compatible with B, the result is [A, C,
                // B2] and the return is 1, the old position of B, not 2, the new one. The image
                // IDs of B are not carried over to B2.
                modelosVector.remove(i);
            }
            modelosVector.add(modelo);
            return i;
        } else {
            return -1;
        }
    }

    /**
     * <p>
     * M&eacute;todo para asociar un nuevo identificador de imagen al modelo de vector de caracter&iacute;sticas
     * almacenado que sea compatible con el pasado como argumento. En caso de no existir en el vector de almacenamiento
     * de los modelos de vector de caracter&iacute;sticas
     * uno compatible, se generar&aacute; una
     * nueva representaci&oacute;n del modelo a insertar, asociando el identificador de la imagen a su almacenamiento.
     * </p>
     * 
     * @param modelo Modelo de vector de caracter&iacute;sticas al que se pretende asociar
     * @param identificadorImagen Identificador de la imagen con la que se pretende asociar {@code modelo}
     * @return {@code -1} si el identificador de {@code modelo} es distinto al de esta clase o no exist&iacute;a un
     *         modelo compatible, o la posici&oacute;n del modelo compatible al que se ha asociado el identificador
     *         de la imagen
     * @exception IllegalArgumentException Si {@code modelo} o {@code identificadorImagen} es {@code null}
     */
    public int asociarImagenAModeloVector(InformeCaracterizacion.VCInforme modelo, String identificadorImagen) {
        if ((modelo == null) || (identificadorImagen == null)) {
            throw new IllegalArgumentException(
                    ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.EstructuraVCInforme_illegalArgumentExceptionNullValue);
        }
        // -1 is returned both for a foreign identifier and for a newly created model, so the
        // return value alone cannot tell these cases apart.
        if (modelo.getID().equals(getID())) {
            int i = existeModeloVector(modelo);
            if (i != -1) {
                // insertarIdentificadorImagen ignores an image ID that is already present.
                modelosVector.get(i).insertarIdentificadorImagen(identificadorImagen);
            } else {
                // With no compatible model yet, a new one is created with this image as its only
                // associated ID.
                Vector<String> imagenes = new Vector<String>();
                imagenes.add(identificadorImagen);
                modelosVector.add(new ModeloVCInforme(modelo, imagenes));
            }
            return i;
        } else {
            return -1;
        }
    }

    /**
     * <p>
     * M&eacute;todo que devuelve el n&uacute;mero de modelos de vector de caracter&iacute;sticas diferentes
     * asociados con su informe.
     * </p>
     * 
     * @return N&uacute;mero de modelos de vector de caracter&iacute;sticas diferentes asociados con su informe
     */
    public int getNumModelosVCInforme() {
        return modelosVector.size();
    }

    /**
     * <p>
     * M&eacute;todo para obtener un modelo de vector de caracter&iacute;sticas de la posici&oacute;n pedida.
     * </p>
     * 
     * @param i Posici&oacute;n del modelo de vector de caracter&iacute;sticas
     * @return Modelo de vector de caracter&iacute;sticas correspondiente a la posici&oacute;n pedida
     */
    public ModeloVCInforme getModeloVCInforme(int i) {
        // Throws ArrayIndexOutOfBoundsException for i outside 0 to getNumModelosVCInforme() - 1.
        return modelosVector.get(i);
    }

    /**
     * <p>
     * M&eacute;todo para obtener los modelos de vector de caracter&iacute;sticas diferentes asociados con su informe.
     * </p>
     * 
     * @return Modelos de vector de caracter&iacute;sticas diferentes asociados con su informe
     */
    public Vector<ModeloVCInforme> getModeloVCInforme() {
        // Returns a copy of the list, but the ModeloVCInforme objects are shared, so changes made
        // through them reach this structure.
        return new Vector<ModeloVCInforme>(modelosVector);
    }

    /**
     * <p>
     * Clase para la modelizaci&oacute;n de un modelo de un vector de caracter&iacute;sticas de un informe y su
     * asociaci&oacute;n con distintas im&aacute;genes caracterizadas.
     * </p>
     */
    public static class ModeloVCInforme {
        protected InformeCaracterizacion.VCInforme vcModelo;
        /**
         * Used as a set, with each image ID stored as both key and value. Hashtable rejects null
         * keys, so a null entry in the constructor's vector throws NullPointerException.
         */
        protected Hashtable<String, String> identificadoresImagenes;
        protected String ID;

        /**
         * <p>
         * Constructor de la clase para la modelizaci&oacute;n de un modelo de un vector de caracter&iacute;sticas de un
         * informe y su
         * asociaci&oacute;n con distintas im&aacute;genes caracterizadas.
         * </p>
         * 
         * @param modelo Modelo de vector de caracter&iacute;sticas
         * @param identificadoresImagenes Vector de identificadores de im&aacute;genes asociadas al modelo de vector de
         *        caracter&iacute;sticas {@code modelo}
         * @exception IllegalArgumentException Si {@code modelo} o {@code identificadoresImagenes} es {@code null}
         */
        public ModeloVCInforme(InformeCaracterizacion.VCInforme modelo, Vector<String> identificadoresImagenes) {
            if ((modelo == null) || (identificadoresImagenes == null)) {
                throw new IllegalArgumentException(
                        ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.EstructuraVCInforme_illegalArgumentExceptionNullValue);
            }
            vcModelo = modelo;
            // The ID is read from the model once, at construction.
            this.ID = vcModelo.getID();
            this.identificadoresImagenes = new Hashtable<String, String>();
            // Duplicates in the given vector collapse to one entry. The vector itself is not kept,
            // so later changes to it have no effect here.
            for (int i = 0; i < identificadoresImagenes.size(); i++) {
                String identificadorActual = identificadoresImagenes.get(i);
                if (this.identificadoresImagenes.get(identificadorActual) == null) {
                    this.identificadoresImagenes.put(identificadorActual, identificadorActual);
                }
            }
        }

        /**
         * <p>
         * Constructor de la clase para la modelizaci&oacute;n de un modelo de un vector de caracter&iacute;sticas de
         * un informe sin im&aacute;genes caracterizadas asociadas.
         * </p>
         * 
         * @param modelo Modelo de vector de caracter&iacute;sticas
         * @exception IllegalArgumentException Si {@code modelo} es {@code null}
         */
        public ModeloVCInforme(InformeCaracterizacion.VCInforme modelo) {
            if (modelo == null) {
                throw new IllegalArgumentException(
                        ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.EstructuraVCInforme_illegalArgumentExceptionNullValue);
            }
            vcModelo = modelo;
            this.ID = vcModelo.getID();
            identificadoresImagenes = new Hashtable<String, String>();
        }

        /**
         * <p>
         * M&eacute;todo para obtener el modelo de vector de caracter&iacute;sticas asociado con su ID de vector de caracter&iacute;sticas.
         * </p>
         * 
         * @return Modelo de vector de caracter&iacute;sticas asociado con su ID de vector de caracter&iacute;sticas
         */
        public InformeCaracterizacion.VCInforme getVCInformeModelo() {
            return vcModelo;
        }

        /**
         * <p>
         * M&eacute;todo para obtener los identificadores de imagenes asociados al modelo.
         * </p>
         * 
         * @return Identificadores de imagenes asociados al modelo
         */
        public Vector<String> getIdentificadoresImagenes() {
            // Hashtable has no defined iteration order, so the returned IDs need not follow
            // insertion order.
            return new Vector<String>(identificadoresImagenes.values());
        }

        /**
         * <p>
         * M&eacute;todo para la inserci&oacute;n de un nuevo identificador de imagen al vector de almacenamiento de los
         * identificadores de im&aacute;genes de la clase.
         * </p>
         * 
         * @param identificadorImagen Identificador de imagen que se pretende insertar
         * @exception IllegalArgumentException Si {@code identificadorImagen} es {@code null}
         */
        public void insertarIdentificadorImagen(String identificadorImagen) {
            if (identificadorImagen == null) {
                throw new IllegalArgumentException(
                        ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.EstructuraVCInforme_illegalArgumentExceptionNullValue);
            }
            // Inserting an ID that is already present leaves the table unchanged.
            if (identificadoresImagenes.get(identificadorImagen) == null) {
                identificadoresImagenes.put(identificadorImagen, identificadorImagen);
            }
        }

        /**
         * <p>
         * M&eacute;todo para obtener el identificador de la clase de modelo de vector de caracter&iacute;sticas.
         * </p>
         * 
         * @return Identificador de la clase de modelo de vector de caracter&iacute;sticas
         */
        public String getID() {
            return ID;
        }
    }
}
