package com.bravatia.coolimaging.modelo.caracterizacion;

import com.bravatia.coolimaging.modelo.identificable.ConjuntoIdentificables;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Clase que actúa como una contenedor de GeneradorVC.
 */
public class ConjuntoGeneradorVC extends ConjuntoIdentificables<GeneradorVC>
{

	/**
	 * Método estático que permite crear un objeto ConjuntoGeneradorVC igual al de entrada sin que haya referencias al objeto original.
	 * 
	 * @param generadores Referencia a ConjuntoGeneradorVC que debe replicarse.
	 * @return Referencia a un objeto ConjuntoGeneradorVC igual al de entrada sin que haya referencias al objeto original.
	 */
	public static ConjuntoGeneradorVC crearCopia(ConjuntoGeneradorVC generadores)
	{
		try
		{
			ConjuntoGeneradorVC resultado=new ConjuntoGeneradorVC();
			
			/* Se crea un stream en el que se almacena la información que se quiere copiar.*/
			ByteArrayOutputStream bos=new ByteArrayOutputStream();
			
			for (int i=0;i<generadores.getNumElementos();i++)
				GeneradorVC.guardar(generadores.getElemento(i), bos);
			
			bos.flush();
			
			/* Creación de un stream desde el que es posible leer la información copiada.*/
			ByteArrayInputStream bis=new ByteArrayInputStream(bos.toByteArray());
			
			Vector<Exception> excepcionesLectura= new Vector<Exception>();
			
			for (int i=0;i<generadores.getNumElementos();i++)
				resultado.insertarElemento(GeneradorVC.leer(bis, excepcionesLectura));
			
			bis.close();
			bos.close();
			
			return resultado;
		}
		catch ( Exception e )
		{
				e.printStackTrace();
		}
		return new ConjuntoGeneradorVC();
	}
}
