package com.bravatia.coolimaging.modelo.caracterizacion;

import com.bravatia.coolimaging.Configurador;
import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.excepcion.ExcepcionCargaConjuntoOperadorInternoUnario;
import com.bravatia.coolimaging.excepcion.ExcepcionGuardadoConjuntoOperadorInternoUnario;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MC;
import com.bravatia.coolimaging.modelo.io.ConjuntoOperadorInternoUnarioIO;
import com.bravatia.coolimaging.modelo.operadorInternoUnario.ConjuntoOperadorInternoUnario;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.media.jai.ROI;

/**
 * Esta clase es el intermediario entre un vector de caracterización (VC) y el elemento que lo implementa (ConjuntoOperadorInternoUnario<GeneradorMC>).
 */
public class GeneradorVC extends ConjuntoOperadorInternoUnario <GeneradorMC>
{
	/**
	 * Constructor de la clase.
	 * 
	 * @param ID Identificador propio de la instancia de GeneradorVC.
	 */
	public GeneradorVC(String ID){
			super(ID);
	}
	
	
	@Override
	public void registrarImagenEntrada(Imagen imagen){
		this.imagenEntrada=imagen;
	}


	@Override
	public void registrarROI(ROI roi) {
		this.roi=roi;
	}

	
	@Override
	public Object operar(){

		/* Se comprueba si se ha registrado la imagen de entrada.*/
		if (this.imagenEntrada==null)
			throw new IllegalStateException(ComBravatiaCoolimagingModeloCaracterizacionNLS.GeneradorVC_illegalStateException);
		
		VC vectorCaracterizacion=new VC ();
		
		/* Se lanza cada una de las operaciones necesarias generadas por cada uno de los operadores requeridos.*/
		for (int i=0;i<operadores.size();i++){
			GeneradorMC generadorMCActual=operadores.get(i);
			
			generadorMCActual.registrarImagenEntrada(imagenEntrada);
			generadorMCActual.registrarROI(roi);
			
			/* La MC resultante de la operación se añade al vector de caracterización que será devuelto.*/
			MC medidaCaracterizacion=(MC)generadorMCActual.operar();
			
			if (medidaCaracterizacion.getNombre()==null)
				medidaCaracterizacion.setNombre(generadorMCActual.getNombre());
			
			vectorCaracterizacion.insertarMC(medidaCaracterizacion);

			generadorMCActual.registrarImagenEntrada(null);
            generadorMCActual.registrarROI(null);
		}
		
		return vectorCaracterizacion;
	}
	
	/**
	 * Método estático que permite crear un nuevo objeto GeneradorVC a partir de un fichero.
	 * 
	 * @param fichero Ruta del fichero.
	 * @param excepciones Referencia al vector de excepciones en el que se irán añadiendo las excepciones que vayan sucediéndose.
	 * 
	 * @return Una nueva instancia de GeneradorVC.
	 * 
	 * @throws ExcepcionCargaConjuntoOperadorInternoUnario Se produce un error que impide el correcto funcionamiento de la función.
	 */
	public static GeneradorVC leer(String fichero, Vector<Exception> excepciones) throws  ExcepcionCargaConjuntoOperadorInternoUnario
	{
		try
		{
			FileInputStream archivoEntrada = new FileInputStream(fichero);
			try
			{
				GeneradorVC nuevoGeneradorVC = leer(archivoEntrada, excepciones);
				return nuevoGeneradorVC;
			}
			finally
			{
				archivoEntrada.close();
			}
		}
		catch ( Exception e )
		{
			throw new ExcepcionCargaConjuntoOperadorInternoUnario(fichero, e.toString());
		}
	}

	/**
	 * Método estático que permite crear un nuevo objeto GeneradorVC a partir de una referencia a InputStream.
	 * 
	 * @param stream Referencia a InputStream.
	 * @param excepciones Referencia al vector de excepciones en el que se irán añadiendo las excepciones que vayan sucediéndose.
	 * 
	 * @return Una nueva instancia de GeneradorVC.
	 * 
	 * @throws ExcepcionCargaConjuntoOperadorInternoUnario Se produce un error que impide el correcto funcionamiento de la función.
	 */
	public static GeneradorVC leer(InputStream stream, Vector<Exception> excepciones) throws  ExcepcionCargaConjuntoOperadorInternoUnario
	{
		GeneradorVC nuevoGeneradorVC = null;
		try
		{
			ObjectInputStream oin = new ObjectInputStream(stream);
			ConjuntoOperadorInternoUnarioIO archivoGeneradorVC = (ConjuntoOperadorInternoUnarioIO) oin.readObject();
			oin.close();
			
			/* Se busca un IOperadorAplicacion para cada uno de los elementos introducidos.*/
			nuevoGeneradorVC = new GeneradorVC(archivoGeneradorVC.getNombre());

			for (int i=0;i<archivoGeneradorVC.getNumeroElementos();i++){
				
				Pair<String,ConjuntoParametroOperador> medida = archivoGeneradorVC.getElemento(i);
				
				/* Se comprueba si el operador indicado en la entrada existe en el configurador.*/
				IOperadorAplicacion operador=Configurador.existeOperador(medida.getFirst());
				
				if (operador!=null)
				{
					if (operador.getTipoOperacion()==IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN)
					{
						GeneradorMC mc=new GeneradorMC(operador, medida.getSecond());
						nuevoGeneradorVC.insertarElemento(mc);
					}
					else
					{
						excepciones.add(new Exception(ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(ComBravatiaCoolimagingModeloCaracterizacionNLS.GeneradorVC_exception_1, medida.getFirst(), IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN.toString())));
					}
				}
				else
				{
					excepciones.add(new Exception(ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(ComBravatiaCoolimagingModeloCaracterizacionNLS.GeneradorVC_exception_2, medida.getFirst())));
				}
			}
		}
		catch ( Exception e )
		{
			throw new ExcepcionCargaConjuntoOperadorInternoUnario("InputStream", e.toString());
		}
		return nuevoGeneradorVC;
	}
	
	/**
	 * Método estático que permite guardar la información asociada a un GeneradorVC en fichero.
	 * 
	 * @param generador Referencia al generador de vectores de caracterización cuya información debe ser almacenada.
	 * @param fichero Ruta del fichero.
	 * 
	 * @throws ExcepcionGuardadoConjuntoOperadorInternoUnario Se produce un error que impide el correcto funcionamiento de la función.
	 */
	public static void guardar(GeneradorVC generador,String fichero) throws ExcepcionGuardadoConjuntoOperadorInternoUnario
	{
		try
		{
			FileOutputStream archivoSalida = new FileOutputStream(fichero);
			try
			{
				guardar(generador,archivoSalida);
			}
			finally
			{
				archivoSalida.close();
			}
		}
		catch ( Exception e )
		{
			throw new ExcepcionGuardadoConjuntoOperadorInternoUnario(fichero, e.toString());
		}
	}

	/**
	 * Método estático que permite guardar la información asociada a un GeneradorVC en una referencia a OutputStream.
	 * 
	 * @param generador Referencia al generador de vectores de caracterización cuya información debe ser almacenada.
	 * @param stream Referencia a OutputStream.
	 * 
	 * @throws ExcepcionGuardadoConjuntoOperadorInternoUnario Se produce un error que impide el correcto funcionamiento de la función.
	 */
	public static void guardar(GeneradorVC generador, OutputStream stream) throws ExcepcionGuardadoConjuntoOperadorInternoUnario
	{
		try
		{
			ConjuntoOperadorInternoUnarioIO archivoGeneradorVCfile = new ConjuntoOperadorInternoUnarioIO(generador.getID());
			for (int i=0;i<generador.getNumElementos();++i){
				GeneradorMC mc=generador.getElemento(i);
				
				String id=mc.getIOperadorAplicacion().getClass().getCanonicalName();
				ConjuntoParametroOperador parametros=mc.getParametrosFundamentales();
				
				archivoGeneradorVCfile.insertarElemento(id, parametros);
			}
			

			ObjectOutputStream os = new ObjectOutputStream(stream);
			os.writeObject(archivoGeneradorVCfile);
			os.close();
		}
		catch ( Exception e )
		{
			throw new ExcepcionGuardadoConjuntoOperadorInternoUnario("OutputStream", e.toString());
		}
	}
}
