package com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorUnario;

import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;

/**
 * Operador <code>OperadorConversionEspacioColor</code>
 * <p>
 * Operador JAI que transforma el espacio de colores de la imagen empleada a
 * otro espacio de colores. Aquellos canales de la imagen que no implicados en
 * la conversión de un espacio de colores a otro suplementario, se emplearán de
 * forma intacta en la imagen destino. Otros canales se ajustarán para que se
 * encuentre dentro del rango de valores del espacio de colores destino.
 * <p>
 * Parámetros del operador:
 * <ul>
 * <li><code>PARAMETRO_IMAGEN_1 (ID() = 100):</code> <code>Imagen</code>
 * <li><code>PARAMETRO_ESPACIO_COLOR_DESTINO (ID() = 10):</code> las
 * constantes <code>ConstantesEspacioColor</code>
 * </ul>
 */
public class OperadorConversionEspacioColor extends OperadorUnario {

    /**
     * Objeto ParameterBlock necesario para conectar con la librería JAI
     */
    protected ParameterBlock parametrosJAI = new ParameterBlock();

    /**
     * Nombre del operador correspondiente a la clase Java
     */
    protected String nombreOperador = "colorconvert";

    /**
     * Identificador del parámetro correspondiente a la conversión de espacio de
     * colores de la imagen resultado
     */
    public static final int PARAMETRO_ESPACIO_COLOR_DESTINO = 10;

    /**
     * Constructor para la clase <code>OperadorConversionEspacioColor</code>
     * 
     * @param parametros
     *            conjunto de parámetros del operador
     * 
     * @throws NullPointerException
     *             si el conjunto de parámetros empleado es null o si la imagen
     *             almacenada en el parámetro de ID() = 100 es null.
     * @throws ParametroInexistenteException
     *             si el conjunto de parámetros no contiene el parámetro al que
     *             se está intentando acceder
     * @throws TipoIncompatibleException
     *             si la imagen almacenada en el parámetro de ID() = 100 es de
     *             un tipo imcompatible con el operador (no es
     *             <code>Imagen</code>)
     */
    public OperadorConversionEspacioColor(ConjuntoParametroOperador parametros) {

        // Llamamos al constructor de la clase padre
        super(parametros);

        // Introducimos la fuente en el parámetro JAI del operador (la imagen)
        parametrosJAI.addSource(parametros.getParametro(100).getValorParametro());

        // Parametro 1 = espacio de color destino (tipo ColorSpace)
        parametrosJAI.add(parametros.getParametro(PARAMETRO_ESPACIO_COLOR_DESTINO).getValorParametro());
    }

    /**
     * @see Operador#operar()
     */
    @Override
    public Object operar() {
        // The block was filled once in the constructor. It holds the image of parameter 100 as its
        // only source and the value of parameter 10 as its only operation parameter. Values
        // changed in the parameter set after construction are not seen here. A value that JAI
        // rejects surfaces from this JAI.create call.
        return new Imagen(JAI.create(nombreOperador, parametrosJAI));
    }

}
