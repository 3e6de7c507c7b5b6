/*
 * Runs an ordered chain of image treatment operators, each fed the previous one's output, and
 * saves or loads such chains through Java serialization. operar needs an input image registered
 * first; it passes that image and the chain's ROI through every element in turn and returns the
 * last result. guardar turns each element into a pair of operator class name and parameter set
 * inside a ConjuntoOperadorInternoUnarioIO. leer rebuilds elements from those pairs, skipping and
 * reporting operators it cannot resolve or that are not treatment operators.
 */
package com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.Configurador;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.excepcion.ExcepcionCargaConjuntoOperadorInternoUnario;
import com.bravatia.coolimaging.excepcion.ExcepcionGuardadoConjuntoOperadorInternoUnario;
import com.bravatia.coolimaging.excepcion.ExcepcionProcesadoCadenaOperacionesTratamiento;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.io.ConjuntoOperadorInternoUnarioIO;
import com.bravatia.coolimaging.modelo.operadorInternoUnario.ConjuntoOperadorInternoUnario;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.media.jai.ROI;

public class CadenaOperacionesTratamiento extends ConjuntoOperadorInternoUnario<ElementoCadenaOperacionesTratamiento> {
	
	public CadenaOperacionesTratamiento(String ID){
		super(ID);
	}
	
	@Override
	public void registrarImagenEntrada(Imagen imagen){
		this.imagenEntrada = imagen;
	}
	
	@Override
	public void registrarROI(ROI roi){
		this.roi = roi;
	}
	
	@Override
	public Object operar(){
		// The image must be registered before operar; with no elements, the registered image
		// itself is returned.
		if (imagenEntrada == null)
			throw new IllegalStateException(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.CadenaOperacionesTratamiento_illegalStateException);
		
		Imagen imagenAuxiliar;
		Imagen imagenSiguiente = imagenEntrada;
		
		// Element i takes element i-1's output as its input, and every element gets the same ROI,
		// which may be null.
		for (int i=0; i<operadores.size(); i++){
			try{
			 ElementoCadenaOperacionesTratamiento elementoActual = operadores.get(i);
			 elementoActual.registrarImagenEntrada(imagenSiguiente);
			 elementoActual.registrarROI(roi);
			 imagenAuxiliar=(Imagen) operadores.get(i).operar();
			 imagenSiguiente = imagenAuxiliar;
			 // Clearing the element's input and ROI after each step keeps it from holding on to
			 // the image between runs.
			 elementoActual.registrarImagenEntrada(null);  // Reiniciar valor
			 elementoActual.registrarROI(null);
			} catch (Exception e){
				throw new ExcepcionProcesadoCadenaOperacionesTratamiento(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.CadenaOperacionesTratamiento_excepcionProcesadoCadenaOperacionesTratamiento_1+
																		 getID()+
																		 ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.CadenaOperacionesTratamiento_excepcionProcesadoCadenaOperacionesTratamiento_2,
						                                                 e.getMessage());				
			}
		}
				
		return imagenSiguiente;
	}
	
	
    /**
     * Opens the file, delegates to the stream reader and closes the file in finally; any
     * exception, including the stream reader's own load exception, is rethrown wrapped with the
     * file name.
     */
    public static CadenaOperacionesTratamiento leer(String fichero, Vector<Exception> excepciones)
    		throws ExcepcionCargaConjuntoOperadorInternoUnario {
    	
        try {
         
        FileInputStream archivoEntrada = new FileInputStream(fichero);
        
        try {
        CadenaOperacionesTratamiento cadena=leer(archivoEntrada, excepciones);
        
        return cadena;
        } finally {
        archivoEntrada.close();
        }
                
         }catch(Exception e){
            throw new ExcepcionCargaConjuntoOperadorInternoUnario(fichero,e.toString());
         } // try
        
    } // leer
    
    
   /**
    * Reads exactly one serialized ConjuntoOperadorInternoUnarioIO; closing the ObjectInputStream
    * also closes the given stream.
    */
   public static CadenaOperacionesTratamiento leer(InputStream stream, Vector<Exception> excepciones)
			throws ExcepcionCargaConjuntoOperadorInternoUnario {
		CadenaOperacionesTratamiento nuevaCadenaOperaciones = null;

		try {
			// to read object from stream

			ObjectInputStream oin = new ObjectInputStream(stream);
			ConjuntoOperadorInternoUnarioIO archivoCadenaOperaciones = (ConjuntoOperadorInternoUnarioIO) oin.readObject();
			oin.close();

			// Rebuild the chain from the stored operators
			nuevaCadenaOperaciones = new CadenaOperacionesTratamiento(archivoCadenaOperaciones.getNombre());

			// Unresolvable or non-treatment operators are skipped with a message added to
			// excepciones, so a chain can load with fewer elements than were saved; excepciones
			// must not be null when that happens.
			for (int i = 0; i < archivoCadenaOperaciones.getNumeroElementos(); i++){
				Pair<String, ConjuntoParametroOperador> operacion = archivoCadenaOperaciones.getElemento(i);
				IOperadorAplicacion operador= Configurador.existeOperador(operacion.getFirst());
				
				if (operador!=null){
					ElementoCadenaOperacionesTratamiento cot;
					if (operador.getTipoOperacion()==IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN) {
					  cot = new ElementoCadenaOperacionesTratamiento(operador, operacion.getSecond());
					  nuevaCadenaOperaciones.insertarElemento(cot);
					}
					else
						excepciones.add(new Exception(
								ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.bind(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.CadenaOperacionesTratamiento_exception_1, operacion.getFirst(), IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN.toString())));
				}
				else
					excepciones.add(new Exception(
							ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.bind(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.CadenaOperacionesTratamiento_exception_2, operacion.getFirst())));
				
			} // for		

			return nuevaCadenaOperaciones;

		} catch (Exception e) {
			// Every failure, including a failed cast or an unknown class during deserialization,
			// is reported under the source name "InputStream".
			throw new ExcepcionCargaConjuntoOperadorInternoUnario("InputStream", //$NON-NLS-1$
					e.toString());
		} // try

	} // leer

	public static void guardar(CadenaOperacionesTratamiento cadenaOperaciones, String fichero)
            throws ExcepcionGuardadoConjuntoOperadorInternoUnario {
        try {
         FileOutputStream archivoSalida = new FileOutputStream(fichero);
         try {
         guardar(cadenaOperaciones, archivoSalida);
         } finally {
         archivoSalida.close();
         }
         } catch (IOException e) {
           throw new ExcepcionGuardadoConjuntoOperadorInternoUnario(fichero,e.toString());
         }    	
    }
	
   /**
    * Each element is saved as its operator's canonical class name plus its fundamental parameters;
    * that name is what leer later hands to Configurador.existeOperador.
    */
   public static void guardar(CadenaOperacionesTratamiento cadenaOperaciones, OutputStream stream)
            throws ExcepcionGuardadoConjuntoOperadorInternoUnario {
        
          ConjuntoOperadorInternoUnarioIO archivoCadenaOperaciones = new ConjuntoOperadorInternoUnarioIO(cadenaOperaciones.getID());
          
          for (int i=0; i<cadenaOperaciones.getNumElementos(); i++){
        	  ElementoCadenaOperacionesTratamiento cot = cadenaOperaciones.getElemento(i);
        	  String id = cot.getIOperadorAplicacion().getClass().getCanonicalName();
        	  ConjuntoParametroOperador parametros = cot.getParametrosFundamentales();
        	  archivoCadenaOperaciones.insertarElemento(id, parametros);
          }
          
          try {
          ObjectOutputStream os = new ObjectOutputStream(stream);
          os.writeObject(archivoCadenaOperaciones);
          // Closing the ObjectOutputStream also closes the given stream.
          os.close();          
         } catch (IOException e) {
           throw new ExcepcionGuardadoConjuntoOperadorInternoUnario("OutputStream", e.toString()); //$NON-NLS-1$
         }    	
    } // guardar   
}
