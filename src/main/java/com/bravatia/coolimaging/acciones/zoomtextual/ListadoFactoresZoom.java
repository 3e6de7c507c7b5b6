package com.bravatia.coolimaging.acciones.zoomtextual;

/**
 * Clase <code>ListadoFactoresZoom</code>
 */
public class ListadoFactoresZoom {

    /**
     * Listado de factores de zoom disponibles (hasta el 6400% ampliación).
     */
    private static final float[] factoresZoom = { 1, 6.25f, 12.5f, 25, 33.3f, 44.4f, 50, 66.7f, 75, 100, 125, 150,
            200, 400, 800, 1600, 2400, 3200, 6400 };

    /**
     * Constructor privado para la clase <code>ListadoFactoresZoom</code>
     */
    private ListadoFactoresZoom() {
    }

    /**
     * Método que devuelve la lista de factores de zoom disponibles
     * 
     * @return un array con los factores de zoom disponibles
     */
    public static float[] getListaFactoresZoom() {
        // This is the internal array itself, not a copy. Changing its elements changes the steps,
        // maximum and minimum used by every method here.
        return factoresZoom;
    }

    /**
     * Método que devuelve el siguiente factor de zoom respecto a uno dado
     * 
     * @param factorZoomActual
     *            factor de zoom del que se quiere saber cuál es su posterior
     * @return el factor de zoom posterior. Si el siguiente es mayor que
     *         <code>factorZoomActual</code>. En caso de que el último factor
     *         de zoom sea menor que el que se ha pasado como parámetro,
     *         devolverá este último.
     */
    public static float getSiguienteFactorZoom(float factorZoomActual) {

        // Buscamos el primer factor mayor que el factor que se pasa como
        // parámetro
        for (int i = 0; i < factoresZoom.length; i++) {
            // This relies on the array being in ascending order. The comparison is strict, so a
            // value already in the list moves on: 100 gives 125, 110 gives 125, and 6400 or more
            // falls through to 6400.
            if (factorZoomActual < factoresZoom[i]) {
                return factoresZoom[i];
            }
        }

        // Si no lo encontramos, devolvemos el último
        return factoresZoom[factoresZoom.length - 1];
    }

    /**
     * Método que devuelve el anterior factor de zoom respecto a uno dado
     * 
     * @param factorZoomActual
     *            factor de zoom del que se quiere saber cuál es su anterior
     * @return el factor de zoom anterior. Si el anterior es menor que
     *         <code>factorZoomActual</code>. En caso de que el primer factor
     *         de zoom sea mayor que el que se ha pasado como parámetro,
     *         devolverá este último.
     */
    public static float getAnteriorFactorZoom(float factorZoomActual) {

        // Buscamos el primer factor menor que el factor que se pasa como
        // parámetro
        for (int i = factoresZoom.length - 1; i >= 0; i--) {
            // The search runs from the end to find the largest strictly smaller step: 100 gives 75
            // and 30 gives 25. For 1 or less nothing matches, and the fixed fallback 1 equals the
            // first element.
            if (factorZoomActual > factoresZoom[i]) {
                return factoresZoom[i];
            }
        }

        // Si no lo encontramos, devolvemos el primero
        return 1;
    }

    /**
     * Método que devuelve el máximo factor de zoom disponible
     * 
     * @return el máximo factor de zoom disponible
     */
    public static float getMaximoFactorZoom() {
        // The last element is the largest only while the array stays ascending. Here it is 6400.
        return factoresZoom[factoresZoom.length - 1];
    }

    /**
     * Método que devuelve el mínimo factor de zoom disponible
     * 
     * @return el mínimo factor de zoom disponible
     */
    public static float getMinimoFactorZoom() {
        // The first element is the smallest only while the array stays ascending. Here it is 1.
        return factoresZoom[0];
    }

}
