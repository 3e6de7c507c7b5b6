package com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.OperadorBinario;

import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.operator.CompositeDescriptor;

/**
 * Operador <code>OperadorComposicion</code>
 * <p>
 * Operador JAI que realiza la composición entre dos imágenes dadas.
 * <p>
 * Parámetros del operador:
 * <ul>
 * <li><code>PARAMETRO_IMAGEN_1 (ID() = 100):</code> <code>Imagen</code>
 * <li><code>PARAMETRO_IMAGEN_2 (ID() = 101):</code> <code>Imagen</code>
 * <li><code>PARAMETRO_ALFA (ID() = 11):</code> <code>Float</code>
 * </ul>
 * 
 * Este operador funciona con todos los espacios de colores, pero las imágenes
 * deben ser del mismo espacio de colores.
 * <p>
 * No afecta en las conversiones de color ni al canal alfa.
 * <p>
 * Si las imágenes tienen diferente resolución, sus tamaños se ajustan a la
 * menor de las resoluciones.
 */
public class OperadorComposicion extends OperadorBinario {

    /**
     * Objeto ParameterBlock necesario para conectar con la librería JAI
     */
    protected ParameterBlock parametrosJAI = new ParameterBlock();

    /**
     * Nombre del operador correspondiente a la clase Java
     */
    protected String nombreOperador = "composite";

    /**
     * Identificador del parámetro correspondiente al factor alfa con el que se
     * ponderan las dos imágenes.
     */
    public static final int PARAMETRO_ALFA = 11;

    /**
     * Constructor para la clase <code>OperadorComposicion</code>
     * 
     * @param parametros
     *            conjunto de parámetros del operador
     * 
     * @throws NullPointerException
     *             si el conjunto de parámetros empleado es null o si la imagen
     *             almacenada en el parámetro de ID() = 100 ó 101 es null.
     * @throws ParametroInexistenteException
     *             si el conjunto de parámetros no contiene el parámetro al que
     *             se está intentando acceder
     * @throws TipoIncompatibleException
     *             si la imagen almacenada en el parámetro de ID() = 100 ó 101
     *             es de un tipo incompatible con el operador (no es
     *             <code>Imagen</code>)
     */
    public OperadorComposicion(ConjuntoParametroOperador parametros) {

        // Llamamos al constructor de la clase padre
        super(parametros);

        // Introducimos las fuentes en el parámetro JAI del operador (las
        // imágenes)
        parametrosJAI.addSource(parametros.getParametro(100).getValorParametro());
        // Source order matters. Source 0 is the first image, and it also sets the size of the
        // constant alpha image built below.
        parametrosJAI.addSource(parametros.getParametro(101).getValorParametro());

        // Ahora calculamos la imagen que se tomará como constante para el
        // alpha. Esta imagen tendrá como valor constante el alfa y la misma
        // resolución que la primera imagen.

        // Primero creamos un block con los parámetros de la operación constant
        ParameterBlock parametrosAlfa = new ParameterBlock();

        // Cargamos el ancho y el alto de la imagen
        parametrosAlfa.add(new Float(((Imagen) parametrosJAI.getSource(0)).getWidth()));
        // JAI "constant" takes a Float width, a Float height and an array of band values. Alfa is
        // then scaled from 0..1 to 0..255: 0.5 gives 127, and 1.0 gives 255, which a Java byte
        // holds as -1.
        parametrosAlfa.add(new Float(((Imagen) parametrosJAI.getSource(0)).getHeight()));

        // Obtenemos el alfa
        Float alfa = (Float) parametros.getParametro(OperadorComposicion.PARAMETRO_ALFA).getValorParametro();

        // Obtenemos el alfa en byte
        Byte alfaByte = (byte) (int) (alfa * 255f);

        // Agregamos el color constante a los parámetros que se pasará al
        // operador
        parametrosAlfa.add(new Byte[] { alfaByte });

        // Construimos la imagen constante con el operador constant
        RenderedOp op = JAI.create("constant", parametrosAlfa);

        // Introducimos la imagen como tercer parámetro
        parametrosJAI.add(op);

        // Parametro 1 (roi) = null
        parametrosJAI.add(null);

        // Parametro 2 = false
        parametrosJAI.add(Boolean.valueOf(false));

        // Parametro 3 (alpha_destinacion) = valor
        // CompositeDescriptor.NO_DESTINATION_ALPHA
        parametrosJAI.add(CompositeDescriptor.NO_DESTINATION_ALPHA);
    }

    /**
     * @see Operador#operar()
     */
    @Override
    public Object operar() {
        // The composite parameters are read by position: source1Alpha (the constant image),
        // source2Alpha (null), alphaPremultiplied and destAlpha. Each call builds a new JAI node
        // from the same block that the constructor filled.
        return new Imagen(JAI.create(nombreOperador, parametrosJAI));
    }

}
