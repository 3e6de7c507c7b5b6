package com.bravatia.coolimaging.modelo.io.xml;

/**
 * Grado de acierto de un Locale respecto de otro
 */
enum GradoLocale {
	// No se ha comprobado el Locale
	LOCALE_NO_COMPROBADO,
	// Se ha utilizado el Locale por defecto
	LOCALE_NO_ENCONTRADO,	
	// Se ha utilizado el Locale definido por defecto en la clase
	LOCALE_DEFAULT,
	// Solo coincide el lenguaje
	LOCALE_CUMPLE_LENGUAJE,
	// Coincide lenguaje y país
	LOCALE_CUMPLE_LENGUAJE_PAIS,
	// Coincide lenguaje, país y variante
	LOCALE_CUMPLE_LENGUAJE_PAIS_VARIANTE;
}
