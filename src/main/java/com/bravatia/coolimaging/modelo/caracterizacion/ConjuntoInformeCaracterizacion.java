package com.bravatia.coolimaging.modelo.caracterizacion;

import com.bravatia.coolimaging.modelo.identificable.ConjuntoIdentificables;

/**
 * Esta clase implementa una colección de objetos InformeCaracterizacion.
 */
public class ConjuntoInformeCaracterizacion extends ConjuntoIdentificables <InformeCaracterizacion>
{
}
