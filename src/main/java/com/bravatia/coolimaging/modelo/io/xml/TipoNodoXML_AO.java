package com.bravatia.coolimaging.modelo.io.xml;

/**
 * El tipo de nodo del ArbolDeOperaciones es importante para determinar el tipo de subárbol
 */
enum TipoNodoXML_AO{
	//nodo con categoria
	TIPO_CATEGORIA,
	//nodo con el nombre a mostrar de categoria
	TIPO_CATEGORIA_NOMBRE,
	//nodo operación hijo
	TIPO_OPERACION,
	//nodo ubicacion de la operación
	TIPO_OPERACION_UBICACION,
	//El tipo es desconocido
	TIPO_DESCONOCIDO
}
