/*
 * Set of treatment chains that can be deep-copied by passing every chain through serialization and
 * back.
 */
package com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.modelo.identificable.ConjuntoIdentificables;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class ConjuntoCadenaOperacionesTratamiento extends ConjuntoIdentificables<CadenaOperacionesTratamiento>{
	
	/** Creates deep copy of cadenas by serializing and reading back each chain. */
	public static ConjuntoCadenaOperacionesTratamiento crearCopia(ConjuntoCadenaOperacionesTratamiento cadenas){
		 try{	 
		  ConjuntoCadenaOperacionesTratamiento resultado = new ConjuntoCadenaOperacionesTratamiento();
		  ByteArrayOutputStream bos = new ByteArrayOutputStream();
		  
		  // All chains are written one after another into a single buffer, then read back in the
		  // same order, one leer call each.
		  for (int i=0; i<cadenas.getNumElementos(); i++){
			 CadenaOperacionesTratamiento.guardar(cadenas.getElemento(i), bos);
		  }
		  bos.flush();
		  ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray()); 
		  
		  Vector<Exception> excepcionesLectura = new Vector<Exception>(); 
		  for (int i=0; i<cadenas.getNumElementos(); i++){			
		    // Operators that fail to resolve on reading are recorded in excepcionesLectura, which
		    // is then discarded, so a copied chain may have fewer elements than its source.
		    resultado.insertarElemento(CadenaOperacionesTratamiento.leer(bis, excepcionesLectura));
		  }
		  bis.close();
		  bos.close();
		  return resultado;
		  	
		 }catch(Exception e){
			e.printStackTrace();
			return new ConjuntoCadenaOperacionesTratamiento();
		 }	
	}	

}
