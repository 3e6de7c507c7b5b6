package com.bravatia.coolimaging.modelo.paqueteImagenes;

import com.bravatia.coolimaging.modelo.identificable.ConjuntoIdentificables;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Clase que representa a un conjunto de {@link PaqueteImagenes} y provee a la
 * clase del uso de todos sus metodos
 * 
 */
public class ConjuntoPaqueteImagenes extends ConjuntoIdentificables<PaqueteImagenes> {
	/**
	 * Calcula el numero total de imagenes a partir de la suma de todos los paquetes
	 * 
	 * @return numero total de imagenes
	 */
	public int getNumImagenes() {
		int numImagenes = 0;
		for (int i = 0; i < getNumElementos(); i++) {
			// Counts distinct IDs per package; an ID present in two packages is counted twice.
			numImagenes += ((PaqueteImagenes) getElemento(i)).getNumIDs();
		}

		return numImagenes;
	}

	/**
	 * Crea una copia del conjunto introducido guardando cada paquete con
	 * PaqueteImagenes.guardar en un stream en memoria y leyendolos de nuevo.
	 * 
	 * @param paquetes
	 *            paquetes de los que se quiere crear la copia
	 * @return copia del conjuntos de paquetes, o un conjunto vacio si hubo algun error
	 */
	public static ConjuntoPaqueteImagenes crearCopia(ConjuntoPaqueteImagenes paquetes) {
		ConjuntoPaqueteImagenes resultado = null;
		ByteArrayOutputStream bos;
		ByteArrayInputStream bis;

		try {
			// A null argument throws inside the try and yields an empty set.
			resultado = new ConjuntoPaqueteImagenes();
			// creamos el stream de salida
			bos = new ByteArrayOutputStream();

			// guardamos el conjunto de paquetes
			for (int i = 0; i < paquetes.getNumElementos(); i++) {
				// Each package is written with its own object stream and read back by one leer
				// call in the same order. Closing that object stream also closes bos, which has no
				// effect on a ByteArrayOutputStream, so later writes still land.
				PaqueteImagenes.guardar(paquetes.getElemento(i), bos);
			}

			// hacemos que se escriban todos los cambios en el array de bytes
			bos.flush();
			// creamos el stream de entrada
			bis = new ByteArrayInputStream(bos.toByteArray());

			// leemos el conjunto de paquetes a un nuevo conjunto de paquetes
			for (int i = 0; i < paquetes.getNumElementos(); i++) {
				resultado.insertarElemento(PaqueteImagenes.leer(bis));
			}

			// cerramos los streams
			bis.close();
			bos.close();
		}
		catch (Exception e) {
			// Any failure returns an empty set rather than null, so callers cannot tell it apart
			// from copying an empty set.
			e.printStackTrace();
			return new ConjuntoPaqueteImagenes();
		}

		return resultado;
	}
}
