package com.bravatia.coolimaging.modelo.caracterizacion;

import com.bravatia.coolimaging.Configurador;
import com.bravatia.coolimaging.excepcion.ExcepcionCargaInformeCaracterizacion;
import com.bravatia.coolimaging.excepcion.ExcepcionGuardadoInformeCaracterizacion;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MC;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCArray;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCDouble;
import com.bravatia.coolimaging.modelo.caracterizacion.publico.MCNumerica;
import com.bravatia.coolimaging.modelo.identificable.Identificable;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * <b>Descripción:</b>
 * <p>
 * Informe de caracterización.
 * </p>
 * <b>Responsabilidad:</b>
 * <ul>
 * <li>Almacenar los datos que conforman un informe de caracterización:
 * paquetes de imágenes e imágenes independientes con sus medidas.
 * <li>Proporcionar el acceso a dichos datos.
 * <li>Gestionar su almacenamiento en un archivo y su carga desde un archivo.
 * <li>Notificar a sus observadores cuando cambia el indicador de informe sucio.
 * <li>Cálculo del resumen del informe: vectores de caracterización medios y sus
 * desviaciones típicas.
 * </ul>
 */
public class InformeCaracterizacion extends Identificable implements Serializable
{
	/**
	 * 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A un informe pueden estar asociados varios paquetes de informes
	 * realizados sobre conjuntos de imágenes diferentes.
	 */
	protected Vector<PaqueteImagenesInforme> paquetesInforme = new Vector<PaqueteImagenesInforme>();
	
	/**
	 * Cada informe de caracterización contiene una lista de imágenes; y para cada imagen, las
	 * medidas obtenidas al caracterizarla.
	 */
	protected Vector<ImagenCaracterizadaInforme> imagenesIndependientesCaracterizadas = new Vector<ImagenCaracterizadaInforme>();

	// Almacenamiento de información adicional asociada a las medidas
	/**
	 * Información adicional de las medidas:
	 * <Clase del operador aplicado, parámetros fundamentales del operador>
	 */
	protected Vector<Pair<String,ConjuntoParametroOperador> > infoAdicionalMC;
	
	/**
	 * Indica, para cada entrada de la información adicional, si existe
	 * la clase del operador asociada.
	 */
	protected transient Vector<Boolean> infoAdicionalCorrecta;

	/**
	 * Resumen de caracterización para las imágenes independientes.
	 */
	protected Vector<ResumenVC> resumenImagenesIndependientes;
	
	/**
	 * Indica si el informe ya se ha resumido.
	 */
	protected boolean informeResumido;

	/**
	 * Indicador para saber si el informe está almacenado.
	 */
	protected transient boolean informeAlmacenado;
	
	/**
	 * Indicador que indica si el informe tiene modificaciones.
	 */
	protected transient boolean informeSucio;
	
	/**
	 * Indicador que determina si el informe puede ser resumido directamente.
	 */
	protected boolean informeResumible;
	
	/**
	 * Nombre del informe: nombre del archivo indicado por el identificador.
	 * Se actualiza cuando cambia el identificador del informe.
	 */
	protected transient String nombre;

	/**
	 * Constructor.
	 * Constructor por defecto.
	 */
	protected InformeCaracterizacion() {
		this("");
	}
	
	/**
	 * Constructor.
	 * Crea un informe de caracterización no almacenado y con modificaciones.
	 * 
	 * @param ID [String] Identificador de este informe de caracterización.
	 */
	public InformeCaracterizacion(String ID) {
		this(ID, false, true);
	}
	
	/**
	 * Constructor.
	 * Crea un informe de caracterización.
	 * @param ID [String] Identificador que distingue el informe de caracterización.
	 * @param informeAlmacenado [boolean] Indicador de si el informe realmente está almacenado en el sistema.
	 * @param informeSucio [boolean] Indicador de si el informe ya ha sufrido modificaciones y no está almacenado en disco.
	 */
	public InformeCaracterizacion(String ID, boolean informeAlmacenado, boolean informeSucio) {
		super(ID);
		this.informeAlmacenado = informeAlmacenado;
		this.informeSucio = informeSucio;
		this.infoAdicionalMC = new Vector<Pair<String, ConjuntoParametroOperador>>();
		this.infoAdicionalCorrecta = new Vector<Boolean>();
		this.informeResumido=false;
		this.resumenImagenesIndependientes = new Vector<ResumenVC>();
		this.informeResumible = true;
		this.nombre = new File(ID).getName();
	}
	
	/**
	 * Operación: registrarMC.
	 * Registra una medida caracterizada de la imagen perteneciente a un
	 * paquete. Si no existe el objeto representante al vector de caracterización
	 * y el objeto representando la imagen, se crea.
	 * @param mc [MC] Medida caracterizada.
	 * @param identificadorPaquete [String] Identificador del paquete donde se registra el objeto.
	 * @param identificadorImagen [String] Identificador de la imagen que se puede almacenar en el informe.
	 * @param identificadorVC [String] Identificador del vector de caracterización donde se almacena la medida.
	 * Durante la ejecución pueden calcularse varios vectores de caracterización por cada imagen.
	 * @param claseIOperadorAplicacion [String] Clase del IOperador que produce la medida.
	 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales del IOperador.
	 */
	public void registrarMC(MC mc, String identificadorPaquete, String identificadorImagen, String identificadorVC, String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales)
	{
		PaqueteImagenesInforme paquete;
		
		// Buscar el paquete donde se registra la imagen
		for(int i=0; i<this.paquetesInforme.size(); i++)
		{
			if(this.paquetesInforme.get(i).getID().equals(identificadorPaquete))
			{
				this.paquetesInforme.get(i).registrarMC(mc, identificadorImagen, identificadorVC, claseIOperadorAplicacion, parametrosFundamentales);
				return;
			}
		}
		
		//Crear el paquete si no existe
		paquete = new PaqueteImagenesInforme(identificadorPaquete);
		this.paquetesInforme.add(paquete);
		
		//Registrar la medida caracterizada creando la imagen y el vector de caracterización
		paquete.registrarMC(mc, identificadorImagen, identificadorVC, claseIOperadorAplicacion, parametrosFundamentales);
	}
	
	/**
	 * Operación: registrarMC.
	 * Registra una medida caracterizada de la imagen. Si no existe el objeto
	 * representante al vector de caracterización y el objeto representando la imagen, se crea.
	 * @param mc [MC] Medida caracterizada.
	 * @param identificadorImagen [String] Identificador de la imagen que se puede almacenar en el informe.
	 * @param identificadorVC [String] Identificador del vector de caracterización donde se almacena la medida.
	 * Durante la ejecución pueden calcularse varios vectores de caracterización por cada imagen.
	 * @param claseIOperadorAplicacion [String] Clase del IOperador que produce la medida.
	 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales del IOperador.
	 */
	public void registrarMC(MC mc, String identificadorImagen, String identificadorVC, String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales)
	{
		ImagenCaracterizadaInforme imagen;
		
		//Comprobar si existe la imagen en el informe
		for(int i=0; i<this.imagenesIndependientesCaracterizadas.size(); i++)
		{
			if(this.imagenesIndependientesCaracterizadas.get(i).getID().equals(identificadorImagen))
			{
				this.imagenesIndependientesCaracterizadas.get(i).registrarMC(mc, identificadorVC, claseIOperadorAplicacion, parametrosFundamentales);
				return;
			}
		}
		
		//Crear la imagen si no existe
		imagen = new ImagenCaracterizadaInforme(identificadorImagen);
		this.imagenesIndependientesCaracterizadas.add(imagen);
		
		//Registrar la medida caracterizada creando el vector de caracterización
		imagen.registrarMC(mc, identificadorVC, claseIOperadorAplicacion, parametrosFundamentales);
	}
	
	/**
	 * Operación: registrarMC.
	 * Registra una medida caracterizada independiente de la imagen. Si no existe el objeto
	 * representando la imagen se crea.
	 * @param mc [MC] Medida caracterizada.
	 * @param identificadorImagen [String] Identificador de la imagen que se puede almacenar en el informe.
	 * @param claseIOperadorAplicacion [String] Clase del IOperador que produce la medida.
	 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales del IOperador.
	 */
	public void registrarMC(MC mc, String identificadorImagen, String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales)
	{
		ImagenCaracterizadaInforme imagen;
		
		//Comprobar si existe la imagen en el informe
		for(int i=0; i<this.imagenesIndependientesCaracterizadas.size(); i++)
		{
			if(this.imagenesIndependientesCaracterizadas.get(i).getID().equals(identificadorImagen))
			{
				this.imagenesIndependientesCaracterizadas.get(i).registrarMC(mc, claseIOperadorAplicacion, parametrosFundamentales);
				return;
			}
		}
		
		//Crear la imagen si no existe
		imagen = new ImagenCaracterizadaInforme(identificadorImagen);
		this.imagenesIndependientesCaracterizadas.add(imagen);
		
		//Registrar la medida caracterizada como medida independiente
		imagen.registrarMC(mc, claseIOperadorAplicacion, parametrosFundamentales);
	}

	/**
	 * Operación: getPaquetesImagenesInforme
	 * @return [Vector<PaqueteImagenesInforme>] Los paquetes de imágenes insertadas en este informe.
	 */ 
	public Vector<PaqueteImagenesInforme> getPaquetesImagenesInforme() {
		return new Vector<PaqueteImagenesInforme>(this.paquetesInforme);
	}
	
	/**
	 * Operación: getPaqueteImagenesInforme
	 * @param i [int] Posición en el vector donde se encuentra el paquete de imágenes.
	 * @return [PaqueteImagenesInforme] El paquete de imágenes en la posición i-ésima.
	 */
	public PaqueteImagenesInforme getPaqueteImagenesInforme(int i) {
		return this.paquetesInforme.get(i);
	}
	
	/**
	 * Operación: getNumPaquetesImagenesInforme
	 * @return [int] El número de paquetes de imágenes insertados en este informe.
	 */
	public int getNumPaquetesImagenesInforme(){
		return this.paquetesInforme.size();
	}
	
	/**
	 * Operación: getImagenesCaracterizadasIndependientes
	 * @return [Vector<ImagenCaracterizadaInforme>] Las imágenes caracterizadas independientes de este informe.
	 */ 
	public Vector<ImagenCaracterizadaInforme> getImagenesCaracterizadasIndependientes() {
		return new Vector<ImagenCaracterizadaInforme>(this.imagenesIndependientesCaracterizadas);
	}
	
	/**
	 * Operación: getImagenCaracterizadaIndependiente
	 * @param i [int] Posición en el vector donde se encuentra la imagen.
	 * @return [ImagenCaracterizadaInforme] La imagen caracterizada en la posición i-ésima.
	 */ 
	public ImagenCaracterizadaInforme getImagenCaracterizadaIndependiente(int i) {
		return this.imagenesIndependientesCaracterizadas.get(i);
	}
	
	/**
	 * Operación: getNumImagenesCaracterizadasIndependientes
	 * @return [int] El número de imágenes caracterizadas independientes insertadas en este informe.
	 */
	public int getNumImagenesCaracterizadasIndependientes(){
		return this.imagenesIndependientesCaracterizadas.size();
	}

	@Override
	public void setID(String ID) {
		super.setID(ID);
		
		//Actualizar el nombre del informe
		this.nombre = new File(ID).getName();
	}
	
	/**
	 * Operación: getNombre
	 * @return [String] El nombre de este informe.
	 */
	public String getNombre() {
		return this.nombre;
	}
	
	/**
	 * Operación: setInformeSucio
	 * @param informeSucio [boolean] Indica si el documento que almacena este informe ha sufrido modificaciones.
	 */
	public void setInformeSucio(boolean informeSucio){
		if(this.informeSucio != informeSucio){
			this.informeSucio = informeSucio;
			this.setChanged();
			this.notifyObservers(informeSucio);
		}
	}
	
	/**
	 * Operación: getInformeSucio
	 * @return [boolean] Indica si el documento que almacena este informe ha sufrido modificaciones.
	 */
	public boolean getInformeSucio(){
		return this.informeSucio;
	}

	/**
	 * Operación: setInformeAlmacenado
	 * @param almacenado [boolean] Indica si este informe está almacenado.
	 */
	public void setInformeAlmacenado(boolean almacenado) {
		this.informeAlmacenado = almacenado;
	}

	/**
	 * Operación: getInformeAlmacenado
	 * @return [boolean] Indica si este informe está almacenado.
	 */
	public boolean getInformeAlmacenado(){
		return this.informeAlmacenado;
	}
	
	/**
	 * Operación: setInformeResumible
	 * @param resumible [boolean] Indica si el informe puede ser resumido.
	 */
	public void setInformeResumible(boolean resumible){
		this.informeResumible = resumible;
	}
	
	/**
	 * Operación: getInformeResumible
	 * @return [boolean] Indica si el informe puede ser resumido.
	 */
	public boolean getInformeResumible() {
		return this.informeResumible;
	}

	/**
	 * Operación: getInformeResumido
	 * @return [boolean] Indica si el informe ha sido resumido.
	 */
	public boolean getInformeResumido(){
		return this.informeResumido;
	}
	
	/**
	 * Operación: setTiempoProcesamientoPaqueteImagenesInforme
	 * @param IDPaquete [String] Identificador del paquete de imagenes.
	 * @param nanosegundos [long] Nanosegundos que tarda en procesar el paquete de imágenes.
	 */
	public void setTiempoProcesamientoPaqueteImagenesInforme(String IDPaquete, long nanosegundos) throws IllegalArgumentException
	{		
		for(int i=0; i<this.paquetesInforme.size(); i++)
		{
			PaqueteImagenesInforme paquete = this.paquetesInforme.get(i);
			
			if(paquete.getID().equals(IDPaquete)){
				paquete.setTiempoProcesamiento(nanosegundos);
				return;
			}
		}
		
		//Si no aparece en la lista de paquetes, lanzar una excepción
		throw new IllegalArgumentException(ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_illegalArgumentException_1,IDPaquete));
	}
	
	/**
	 * Operación: getVCResumenImagenesIndependientes
	 * @return [Vector<ResumenVC>] El resumen de las imágenes independientes del informe.
	 */
	public Vector<ResumenVC> getVCResumenImagenesIndependientes()
	{
		return new Vector<ResumenVC>(this.resumenImagenesIndependientes);
	}
	
	/**
	 * Operación: resumir.
	 * Resume el informe: las imágenes independientes y cada uno de los paquetes.
	 */
	public void resumir() 
	{
		// Si ya se ha resumido el informe, no hay que volver a hacerlo
		if(this.informeResumido)
			return;
		
		//Si no es resumible el informe, no hacer nada
		if(!this.informeResumible)
			return;
		
		// Resumir todas las imágenes independientes de este informe
		Vector<ResumenVC> resumenImagenes = this.resumirImagenesCaracterizadas(this.imagenesIndependientesCaracterizadas);
		this.resumenImagenesIndependientes.addAll(resumenImagenes);
		
		// Resumir los paquetes de imágenes insertadas en este informe
		for(int i=0; i<this.paquetesInforme.size(); i++)
			this.paquetesInforme.get(i).resumir();
	
		// Establecer que el informe se ha resumido
		this.informeResumido = true;
		
		//Marcar el informe como modificado desde el hilo de la interfaz
		Utilidades.getDisplay().asyncExec(new Runnable() {
			@Override
			public void run() {
				InformeCaracterizacion.this.setInformeSucio(true);
			} });
	}
	
	/**
	 * Operación privada resumirImagenesCaracterizadas.
	 * Se resumen las imágenes proporcionadas. Esta operación sirve para calcular el resumen
	 * tanto para las imágenes independientes como para las agrupadas en paquetes.
	 * 
	 * @param imagenes [Vector<ImagenCaracterizadaInforme>] Imágenes de las que se desea extraer el resumen.
	 * @return [Vector<ResumenVC>] El resumen de ciertas imágenes caracterizadas.
	 */
	private Vector<ResumenVC> resumirImagenesCaracterizadas(Vector<ImagenCaracterizadaInforme> imagenes)
	{
		Vector<ResumenVC> resultado = new Vector<ResumenVC>();
		
		// Para cada imagen, su índice y, por cada uno de sus vectores de caracterización,
		// el identificador y si ya se ha resumido:
		// <Indice imagen,vectorElementosResumidos >
		Vector<Pair<Integer,Vector<Pair<String,Boolean> > > > vectoresResumidos = new Vector<Pair<Integer,Vector<Pair<String,Boolean> > > >();
		
		// Construir la información de vectores: todos los vectores de caracterización sin resumir
		// En el vector de caracterización se apunta si se ha resumido y el identificador para hacer la comparación
		for(int i=0; i<imagenes.size(); i++)
		{
			Vector<Pair<String,Boolean> > vectoresImagen = new Vector<Pair<String,Boolean> >();
			
			for(int j=0; j<imagenes.get(i).getNumVCInforme(); j++)
				vectoresImagen.add(new  Pair<String,Boolean>(imagenes.get(i).getVCInforme(j).getID(),new Boolean(false)));
			
			// Las imágenes sin vectores de caracterización no se resumen
			if(vectoresImagen.size() > 0)
				vectoresResumidos.add( new Pair<Integer,Vector<Pair<String, Boolean>>>(i,vectoresImagen));
		}

		// Mientras que haya imágenes que resumir
		while(vectoresResumidos.size()>0)
		{
			// Almacenar lista con los identificadores de las imágenes que se han resumido
			Vector<String> identificadoresImagenesResumidas = new Vector<String>();

			// Almacenar información de medidas de vector de caracterización a resumir
			Vector<VCInforme> VCInformeAResumir = new Vector<VCInforme>();
			
			// Almacenar información de vectores resumidos para esta imagen
			Vector<Pair<String,Boolean> > vectoresImagenInicial = vectoresResumidos.get(0).getSecond();
			
			// Almacenar identificador de imagen resumida
			identificadoresImagenesResumidas.add( imagenes.get( vectoresResumidos.get(0).getFirst() ).getID() );
			
			// Tomar el primer vector de caracterización sin resumir de la primera imagen
			int imagenSiguiente = 1;
			for(int i=0; i<vectoresImagenInicial.size(); i++)
			{
				if(vectoresImagenInicial.get(i).getSecond().booleanValue() == false)
				{
					//// Vector sin resumir: almacenarlo como vector a resumir
					// Tomar el vector de caracterización a resumir
					VCInformeAResumir.add(imagenes.get(vectoresResumidos.get(0).getFirst()).getVCInforme(i));
					
					// Marcar el vector como resumido
					vectoresImagenInicial.get(i).setSecond(true);
					
					// Buscar en los índices de vectores de caracterización, si no hay más para resumir
					int j;
					for(j=0; j<vectoresImagenInicial.size(); j++)
					{
						// Mientras que haya vectores sin resumir
						if(vectoresImagenInicial.get(j).getSecond().booleanValue() == false)
							break;
					}
	
					//Si se han resumido todos los vectores de caracterización, borrar la imagen y comenzar desde la primera
					if(j==vectoresImagenInicial.size())
					{
						vectoresResumidos.remove(0);
						imagenSiguiente = 0;
					}
					
					break;
				}
			}
			for(int i=imagenSiguiente; i<vectoresResumidos.size(); i++)
			{
				Vector<Pair<String,Boolean> > vectoresImagenActual = vectoresResumidos.get(i).getSecond();
				for(int j=0; j<vectoresImagenActual.size(); j++)
				{
					if( vectoresImagenActual.get(j).getFirst().equals(VCInformeAResumir.get(0).getID()) )
					{
						// Se ha encontrado un vector de caracterización para resumir
						
						if(vectoresImagenActual.get(j).getSecond().booleanValue() == true)
							break;
						
						// Tener el VC que se usará para comprobar la compatibilidad
						VCInforme VCActual = imagenes.get( vectoresResumidos.get(i).getFirst() ).getVCInforme(j);
						
						// Comprobar si es compatible con el VC a resumir
						if(	sonCompatibles(VCActual, VCInformeAResumir.get(0) ))
						{
							// Almacenar identificador de imagen resumida
							identificadoresImagenesResumidas.add( imagenes.get( vectoresResumidos.get(i).getFirst() ).getID() );
							
							// Ya se tiene un vector para resumir
							VCInformeAResumir.add(VCActual);
							
							// Indicar que se ha resumido este vector
							vectoresImagenActual.get(j).setSecond(true);
							
							// Comprobar si se han resumido todos los vectores de caracterización para esta imagen
							int k;
							for(k=0; k<vectoresImagenActual.size(); k++)
							{
								if(vectoresImagenActual.get(k).getSecond().booleanValue() == false)
									break;
							}
			
							// Si se han resumido todos, borrar esta imagen
							if(k==vectoresImagenActual.size())
							{
								vectoresResumidos.remove(i);
								i--;
							}
							
							break;
						}
					}
				}
			}
			
			// Tenemos todos los vectores de caracterización a resumir
			// Calcular su media y su desviación estándar, usando MC y VC
			Vector<ResumenVC> medidasResumen = this.calcularMediaYDesviacionTipica( VCInformeAResumir.toArray((new VCInforme[VCInformeAResumir.size()])) );

			// Introducir el vector de identificadores de imágenes resumidas
			for(int i=0; i<medidasResumen.size(); i++)
				((ResumenVC)medidasResumen.get(i)).setIdentificadoresImagenesResumidas(identificadoresImagenesResumidas);
			
			// Almacenar el VC resumen calculado
			resultado.addAll(medidasResumen);
		}
		
		return resultado;
		
	}
	
	/**
	 * Operación sonCompatibles entre dos MC (medidas caracterizadas).
	 * Comprueba si dos MC son compatibles.
	 * Dos MC son compatibles si ambas tienen información adicional válida con la misma
	 * clase de operador y sus medidas son compatibles según MC.sonCompatibles.
	 * 
	 * @param mc1 MCInforme Medida 1 que se desea comparar.
	 * @param mc2 MCInforme Medida 2 que se desea comparar.
	 * @return boolean True si ambas MCInforme son compatibles.
	 */
	public static boolean sonCompatibles(MCInforme mc1, MCInforme mc2)
	{
		// Comprobar la información adicional de ambas medidas
		Pair<String,ConjuntoParametroOperador> infoMC1 = mc1.getInfoAdicional();
		
		if(infoMC1 != null)
		{
			// La medida 1 tiene información adicional
			Pair<String,ConjuntoParametroOperador> infoMC2 = mc2.getInfoAdicional();
			
			if(infoMC2 != null)
			{
				// Las dos medidas tienen información adicional, comparar ésta y si es igual, comprobar las medidas
				if(infoMC1.getFirst().equals(infoMC2.getFirst()) == false)
					return false;
				else
					return MC.sonCompatibles(mc1.getMC(), mc2.getMC());
			}
		}
		
		// Si una u otra o las dos no tienen información adicional, no se pueden comparar
		return false;
		
	}
	
	/**
	 * Operación sonCompatibles entre dos VC (vectores caracterizados).
	 * Comprueba si dos VC son compatibles.
	 * Dos VC son compatibles si tienen el mismo número de medidas y éstas son
	 * compatibles una a una.
	 * 
	 * @param vc1 VCInforme Vector 1 que se desea comparar.
	 * @param vc2 VCInforme Vector 2 que se desea comparar.
	 * @return boolean True si ambos VCInforme son compatibles.
	 */
	public static boolean sonCompatibles(VCInforme vc1, VCInforme vc2)
	{
		// Medidas compatibles
		if(vc1.getNumMCInforme() != vc2.getNumMCInforme())
			return false;

		for(int i=0; i<vc1.getNumMCInforme(); i++)
			if(!sonCompatibles(vc1.getMCInforme(i), vc2.getMCInforme(i)))
				return false;
			
		return true;
	}

	/**
	 * Operación calcularMedia de varias MC (medidas caracterizadas).
	 * Calcula la media de varias medidas caracterizadas. Las medidas que no son
	 * numéricas se tratan como arrays y se calcula la media elemento a elemento.
	 * 
	 * @param medidas MC[] Medidas de las que se desea obtener la media.
	 * @return MC La medida con la media de las medidas proporcionadas.
	 */
	private MC calcularMedia(MC[] medidas){
		
		MC siguienteElemento;
		
		if(medidas[0] instanceof MCNumerica)
		{
			// El cálculo de la media de valores numéricos
			double valor = 0;
			
			// Calcular la suma
			for(int i=0; i<medidas.length; i++)
				valor += medidas[i].getElementoAsDouble();
			
			// Calcular la media
			valor /= (double)medidas.length;
			
			// Crear una medida caracterizada con el valor adecuado, dando el nombre y la descripción
			// de la primera medida proporcionada
			MCDouble resultado = new MCDouble(valor);
			resultado.setNombre(medidas[0].getNombre());
			resultado.setDescripcion(medidas[0].getDescripcion());
			
			return resultado;
		}
		else{
			// El cálculo de la media de vectores de valores numéricos.
			MCArray resultado = new MCArray(((MCArray)medidas[0]).getNumMC());
			
			resultado.setNombre(medidas[0].getNombre());
			resultado.setDescripcion(medidas[0].getDescripcion());
			
			// Calcular la media de los elementos de la misma posición en los vectores.
			for(int i=0; i<resultado.getNumMC(); i++)
			{			
				MC[] siguienteElemento_array = new MC[medidas.length];
				for(int j=0; j<medidas.length; j++)
					siguienteElemento_array[j] = ((MCArray)medidas[j]).getElemento(i);
				
				siguienteElemento = calcularMedia(siguienteElemento_array);
				resultado.setElemento(i, siguienteElemento);
			}
			
			return resultado;
		}
	}

	/**
	 * Operación calcularDesviacionTipica de varias MC (medidas caracterizadas).
	 * Calcula la desviación típica de una serie de medidas caracterizadas, a partir de la media
	 * calculada previamente.
	 * 
	 * @param medidas MC[] Medidas de las que se desea obtener la desviación típica.
	 * @param media MC Media de las medidas proporcionadas.
	 * @return MC La medida con la desviación típica de las medidas proporcionadas.
	 */
	private MC calcularDesviacionTipica(MC[] medidas, MC media){
		
		MC siguienteElemento;
		
		if(medidas[0] instanceof MCNumerica)
		{
			// El cálculo de la desviación típica de valores numéricos
			double valor = 0;
			
			// Calcular la suma de los cuadrados de las diferencias con la media
			for(int i=0; i<medidas.length; i++)
				valor += Math.pow(medidas[i].getElementoAsDouble()-media.getElementoAsDouble(),2);
			
			// Calcular la media
			valor /= (double)medidas.length;;
			
			// Crear una medida caracterizada con el valor adecuado, dando el nombre y la descripción
			// de la primera medida proporcionada
			MCDouble resultado = new MCDouble( (double)Math.sqrt(valor) );
			resultado.setNombre(medidas[0].getNombre());
			resultado.setDescripcion(medidas[0].getDescripcion());
						
			return resultado;
		}
		else{
			// El cálculo de la desviación típica de vectores de valores numéricos.
			MCArray resultado = new MCArray(((MCArray)medidas[0]).getNumMC());
			MCArray medias = (MCArray)media;
			
			resultado.setNombre(medidas[0].getNombre());
			resultado.setDescripcion(medidas[0].getDescripcion());
			
			// Calcular la desviación típica de los elementos de la misma posición en los vectores
			for(int i=0; i<resultado.getNumMC(); i++)
			{			
				MC[] siguienteElemento_array = new MC[medidas.length];
				for(int j=0; j<medidas.length; j++)
					siguienteElemento_array[j] = ((MCArray)medidas[j]).getElemento(i);
				
				siguienteElemento = calcularDesviacionTipica(siguienteElemento_array, medias.getElemento(i));
				resultado.setElemento(i, siguienteElemento);
			}
			
			return resultado;
		}
	}
	
	/**
	 * Operación calcularMediaYDesviacionTipica de varios VC (Vectores caracterizados).
	 * Calcula la media y la desviación típica de una serie de vectores de información
	 * proporcionados.
	 * 
	 * @param vectoresCaracterizacion VCInforme[] Vectores de caracterización de los que se desea obtener un resumen.
	 * @return Vector<ResumenVC> Vectores con los dos resúmenes calculados, el primero correspondiente a la media, y el segundo a la desviación típica.
	 */
	private Vector<ResumenVC> calcularMediaYDesviacionTipica(VCInforme[] vectoresCaracterizacion){
		
		Vector<ResumenVC> resultado = new Vector<ResumenVC>();
		
		ResumenVC medias = new ResumenVC(ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_VCMeanReport,vectoresCaracterizacion[0].getID()));
		ResumenVC desviacionesTipicas = new ResumenVC(ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_VCStDeviationReport,vectoresCaracterizacion[0].getID()));
		
		medias.setNombreOperacionResumen(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_VCMeanName);
		medias.setDescripcionOperacionResumen(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_VCMeanDescription+vectoresCaracterizacion[0].getID());
		medias.setIdentificadorVectoresResumidos(vectoresCaracterizacion[0].getID());
		
		desviacionesTipicas.setNombreOperacionResumen(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_VCStDeviationName);
		desviacionesTipicas.setDescripcionOperacionResumen(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_VCStDeviationDescription+vectoresCaracterizacion[0].getID());
		desviacionesTipicas.setIdentificadorVectoresResumidos(vectoresCaracterizacion[0].getID());
		
		for(int i=0; i<vectoresCaracterizacion[0].getNumMCInforme(); i++)
		{
			MC[] medidasAResumir = new MC[vectoresCaracterizacion.length];
			for(int j=0; j<medidasAResumir.length; j++)
				medidasAResumir[j] = vectoresCaracterizacion[j].getMCInforme(i).getMC();
			
			MC media = calcularMedia(medidasAResumir);
			MC desviacionTipica = calcularDesviacionTipica(medidasAResumir,media);

			// Introducir nombres y descripciones a las medidas caracterizadas
			media.setNombre(medidasAResumir[0].getNombre());
			media.setDescripcion(medidasAResumir[0].getDescripcion());
			
			desviacionTipica.setNombre(medidasAResumir[0].getNombre());
			desviacionTipica.setDescripcion(medidasAResumir[0].getDescripcion());
			
			// Introducir la información adicional sobre el operador aplicado
			Pair< String, ConjuntoParametroOperador> infoAdicional = vectoresCaracterizacion[0].getMCInforme(i).getInfoAdicional();
			
			// Registrar las medidas caraceterizadas con esta información
			medias.registrarMC(media, ((infoAdicional != null)?(infoAdicional.getFirst()):null), ((infoAdicional != null)?(infoAdicional.getSecond()):null));
			desviacionesTipicas.registrarMC(desviacionTipica, ((infoAdicional != null)?(infoAdicional.getFirst()):null), ((infoAdicional != null)?(infoAdicional.getSecond()):null));
			
		}

		resultado.add(medias);
		resultado.add(desviacionesTipicas);
		
		return resultado;
	}

	/**
	 * Operación leer.
	 * Lee un informe de caracterización de un fichero.
	 * 
	 * @param nombreArchivo [String] Ruta donde se almacena el informe
	 * @param mensajesError [StringBuffer] Mensajes de error, a los que se añaden los avisos de la carga.
	 * @return [InformeCaracterizacion] Informe de caracterización cargado desde un archivo.
	 * @throws ExcepcionCargaInformeCaracterizacion Se produce cuando ocurre un error durante la carga del informe de caracterización.
	 */
	public static InformeCaracterizacion leer(String nombreArchivo, StringBuffer mensajesError) throws ExcepcionCargaInformeCaracterizacion {

		try{
			// Crear un canal de entrada para cargar el informe
			FileInputStream archivoEntrada = new FileInputStream(nombreArchivo);
			try {
			
			// Cargarlo y almacenarlo en el informe
			InformeCaracterizacion informeCaracterizacionLeido = InformeCaracterizacion.leer(archivoEntrada, mensajesError);
			
			// Introducir el ID en el informe
			informeCaracterizacionLeido.setID(nombreArchivo);
			
			return informeCaracterizacionLeido;
			} finally {
			// Cerrar el archivo
			archivoEntrada.close();
			}
		}catch(Exception e){
			//Lanzar una excepción indicando que ha ocurrido un error durante la carga
			throw new ExcepcionCargaInformeCaracterizacion(e.getMessage());
		}
	}
	
	/**
	 * Operación leer.
	 * Carga un informe de caracterización de un stream.
	 * 
	 * @param stream [InputStream] Stream donde se almacena el informe
	 * @param mensajesError [StringBuffer] Mensajes de error, a los que se añaden los avisos de la carga.
	 * @return [InformeCaracterizacion] Informe de caracterización cargado desde un stream.
	 * @throws ExcepcionCargaInformeCaracterizacion Se produce cuando ocurre un error durante la carga del informe de caracterización.
	 */
	public static InformeCaracterizacion leer(InputStream stream, StringBuffer mensajesError) throws ExcepcionCargaInformeCaracterizacion {
		
		try
		{
			// Crear un canal de entrada para cargar el informe
			ObjectInputStream oin = new ObjectInputStream(stream);
			
			// Cargarlo y almacenarlo en el informe
			InformeCaracterizacion informeCaracterizacionLeido = (InformeCaracterizacion) oin.readObject();

			// Comprobar que existen las clases de los operadores de la información adicional
			informeCaracterizacionLeido.informeAlmacenado = true;
			informeCaracterizacionLeido.informeSucio = false;
			informeCaracterizacionLeido.infoAdicionalCorrecta = new Vector<Boolean>();
			for(int i=0; i<informeCaracterizacionLeido.infoAdicionalMC.size(); i++)
			{
				if( Configurador.existeOperador(((String)(informeCaracterizacionLeido.infoAdicionalMC.get(i).getFirst()))) == null)
				{
					// Error al cargar la clase asociada al operador, información adicional no encontrada
					mensajesError.append(ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_errorClassNotFound_1, informeCaracterizacionLeido.infoAdicionalMC.get(i).getFirst()));
					informeCaracterizacionLeido.infoAdicionalCorrecta.add(new Boolean(false));
				}
				else
					informeCaracterizacionLeido.infoAdicionalCorrecta.add(new Boolean(true));
			}
			
			// Cerrar el stream
			oin.close();
			
			return informeCaracterizacionLeido;
			
		}catch(Exception e){
			
			//Lanzar una excepción indicando que ha ocurrido un error durante la carga
			throw new ExcepcionCargaInformeCaracterizacion(e.getMessage());
		}
	}
		
	/**
	 * Operación guardar
	 * @param informe [InformeCaracterizacion] Informe de caracterización que se desea salvar.
	 * @param nombreArchivo [String] Ruta del archivo donde se desea guardar el informe.
	 * @throws ExcepcionGuardadoInformeCaracterizacion Se produce cuando ocurre un error durante el guardado del informe de caracterización.
	 */
	public static void guardar(InformeCaracterizacion informe, String nombreArchivo) throws ExcepcionGuardadoInformeCaracterizacion {
		try {
			FileOutputStream archivoSalida = new FileOutputStream(nombreArchivo);
			
			try {
			guardar(informe, archivoSalida);
			} finally {
			archivoSalida.close();
			}
			
		} catch (Exception e) {
			//Lanzar una excepción indicando que ha ocurrido un error durante el guardado
			throw new ExcepcionGuardadoInformeCaracterizacion(nombreArchivo,e.getMessage());
		}
	}
	
	/**
	 * Operación guardar
	 * @param informe [InformeCaracterizacion] Informe de caracterización que se desea salvar.
	 * @param stream [OutputStream] Stream donde se desea guardar el informe.
	 * @throws ExcepcionGuardadoInformeCaracterizacion Se produce cuando ocurre un error durante el guardado del informe de caracterización.
	 */
	public static void guardar(InformeCaracterizacion informe, OutputStream stream) throws ExcepcionGuardadoInformeCaracterizacion {
		
		try {
			// Crear un canal de salida para guardar el informe
			ObjectOutputStream os = new ObjectOutputStream(stream);
			os.writeObject(informe);
			
			os.close();
		}
		
		catch (Exception e) {
				//Lanzar una excepción indicando que ha ocurrido un error durante el guardado
				throw new ExcepcionGuardadoInformeCaracterizacion("OutputStream",e.getMessage()); //$NON-NLS-1$
		}
	}
	
	/**
	 * Resumen de un conjunto de VC. Su identificador se construye con el
	 * identificador de los vectores que resume.
	 * @uml.dependency   supplier="InformeCaracterizacion.MCInforme"
	 */
	public class ResumenVC extends Identificable implements Serializable {
		
		/**
		 * 
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * @uml.property   name="medidas"
		 * @uml.associationEnd   multiplicity="(0 -1)" elementType="InformeCaracterizacion.MCInforme"
		 */
		protected Vector<MCInforme> medidas;
		
		/**
		 * @uml.property   name="identificadoresVectoresResumidos"
		 */
		protected String identificadoresVectoresResumidos;
		
		/**
		 * @uml.property   name="numVectoresResumidos"
		 */
		protected int numVectoresResumidos=0;
		
		/**
		 * @uml.property   name="descripcionOperacionResumen"
		 */
		protected String descripcionOperacionResumen;
		
		/**
		 * @uml.property   name="nombreOperacionResumen"
		 */
		protected String nombreOperacionResumen;
		
		/**
		 * Identificadores de las imágenes resumidas
		 * 
		 * @uml.property   name="identificadoresImagenesResumidas"
		 */
		protected Vector<String> identificadoresImagenesResumidas;

		/**
		 * Constructor.
		 * @param ID [String] ID de este resumen.
		 */
		protected ResumenVC(String ID) {
			super(ID);
			this.medidas = new Vector<MCInforme>();
			this.identificadoresImagenesResumidas = new Vector<String>();
		}
		
		/**
		 * Operación getIdentificadoresImagenesResumidas.
		 * @return [Vector<String>] Vector con los identificadores de las imágenes
		 * que se han resumido.
		 */
		public Vector<String> getIdentificadoresImagenesResumidas()
		{
			return new Vector<String>(this.identificadoresImagenesResumidas);
		}
		
		/**
		 * Operación insertarIdentificadorImagenResumida
		 * Inserta el identificador de una imagen que se ha resumido en este vector resumen. 
		 * @param identificadorImagen [String] Identificador de la imagen que se ha resumido en este vector.
		 */
		public void insertarIdentificadorImagenResumida(String identificadorImagen)
		{
			//Comprobar que los identificadores no son nulos
			if(identificadorImagen==null)
				throw new IllegalArgumentException(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_illegalArgumentException_2);
			
			this.identificadoresImagenesResumidas.add(identificadorImagen);
		}

		/**
		 * Operación setIdentificadoresImagenesResumidas.
		 * Asigna los nombres de las imágenes que se han resumido para obtener este resumen.
		 * @param identificadores [Vector<String>] Identificadores de las imágenes a resumir.
		 */
		public void setIdentificadoresImagenesResumidas(Vector<String> identificadores)
		 {
			//Comprobar que los identificadores no son nulos
			if(identificadores==null)
				throw new IllegalArgumentException(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_illegalArgumentException_2);
			
			for(int i=0; i<identificadores.size(); i++)
				if(identificadores.get(i) == null)
					throw new IllegalArgumentException(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_illegalArgumentException_3);
			
			this.identificadoresImagenesResumidas = new Vector<String>(identificadores);
		}
		
		/**
		 * Operación setNombreOperacionResumen.
		 * Establece el nombre de la operación que ha obtenido el resumen.
		 * @param nombreOperacionResumen [String] Nombre de la operación
		 */
		public void setNombreOperacionResumen(String nombreOperacionResumen)
		{
			this.nombreOperacionResumen = nombreOperacionResumen;
		}
		
		/**
		 * Operación setDescripcionOperacionResumen.
		 * Establece la descripción de la operación que ha obtenido el resumen.
		 * @param descripcionOperacionResumen [String] Descripción de la operación aplicada para obtener el resumen.
		 */
		public void setDescripcionOperacionResumen(String descripcionOperacionResumen)
		{
			this.descripcionOperacionResumen = descripcionOperacionResumen;
		}
		
		/**
		 * Operación setIdentificadorVectoresResumidos.
		 * Establece el identificador de los vectores de caracterización que han sido resumidos.
		 * @param identificadorVectoresResumidos [String] Identificador de los vectores de caracterización que se
		 * han resumido.
		 */
		public void setIdentificadorVectoresResumidos(String identificadorVectoresResumidos)
		{
			this.identificadoresVectoresResumidos = identificadorVectoresResumidos;
		}
		/**
		 * Devuelve el nombre asociado a la operación que se ha aplicado
		 * para obtener este resumen.
		 * @return [String] Nombre de la operación aplicada para obtener el
		 * resumen
		 */
		public String getNombreOperacionResumen()
		{
			return this.nombreOperacionResumen;
		}
		
		/**
		 * Operación getIdentificadorVectoresResumidos
		 * @return [String] Identificador de los vectores que se han resumido
		 */
		public String getIdentificadorVectoresResumidos()
		{
			return this.identificadoresVectoresResumidos;
		}
		
		/**
		 * Devuelve la descripción asociada a la operación que se ha aplicado
		 * para obtener este resumen
		 * @return [String] Descripción de la operación aplicada para obtener el
		 * resumen
		 */
		public String getDescripcionOperacionResumen()
		{
			return this.descripcionOperacionResumen;
		}
		
		/**
		 * Operación: registrarMC.
		 * Registra un MC en el vector de caracterizacion de resumen.
		 * @param mc [MC] Medida a registrar.
		 * @param claseIOperadorAplicacion [String] Nombre completo de la clase del IOperador que ha producido
		 * este MC.
		 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales del IOperador.
		 */
		public void registrarMC(MC mc, String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales) {
			
			this.medidas.add(new MCInforme(mc, claseIOperadorAplicacion, parametrosFundamentales));
		}

		/**
		 * Operación: getMCInforme.
		 * @return [Vector<MCInforme>] La lista de medidas insertadas en este VC.
		 */
		public Vector<MCInforme> getMCInforme() {
			return new Vector<MCInforme>(this.medidas);
		}
		
		/**
		 * Operación: getNumMCInforme.
		 * @return [int] El número de medidas insertadas en este VC.
		 */
		public int getNumMCInforme(){
			return this.medidas.size();
		}
		
		private void writeObject(ObjectOutputStream out) throws IOException {
			out.writeObject(this.ID);			
			out.defaultWriteObject();
	    }
	    
	    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	    	this.ID = (String) in.readObject();
	    	in.defaultReadObject();
	    }
	}
	
	/**
	 * Representa un MC insertado en una colección de medidas independientes o
	 * un vector de medidas.
	 */
	public class MCInforme implements Serializable {
		
		/**
		 * 
		 */
		private static final long serialVersionUID = 1L;
		
		/**
		 * @uml.property   name="medida"
		 * @uml.associationEnd   multiplicity="(0 1)"
		 */
		protected MC medida;
		
		/**
		 * @uml.property   name="nombre"
		 */
		protected String nombre;
		
		/**
		 * @uml.property   name="descripcion"
		 */
		protected String descripcion;
		/**
		 * Índice de la información adicional sobre el operador aplicado para obtener esta medida.
		 * El valor -1 indica que no hay información asociada o que la clase del operador
		 * no existe.
		 * @uml.property   name="indiceInfoAdicional"
		 */
		protected int indiceInfoAdicional;

		/**
		 * Constructor.
		 * @param medida [MC] medida que se desea insertar.
		 */
		protected MCInforme(MC medida) {
			this(medida, null, null);
		}
		
		/**
		 * Constructor.
		 * @param medida [MC] medida que se desea insertar.
		 * @param claseIOperadorAplicacion [String] Nombre completo de la clase del IOperador
		 * que produce esta medida.
		 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales
		 * del IOperador.
		 */
		public MCInforme(MC medida, String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales) {
			
			// no existe la medida lanzamos la excepción
			if(medida==null)
				throw new IllegalArgumentException(ComBravatiaCoolimagingModeloCaracterizacionNLS.InformeCaracterizacion_illegalArgumentException_2);
			
			// Almacenar la medida.
			this.medida = medida;
			
			//Inicializar el nombre y la descripción
			this.nombre = medida.getNombre();
			this.descripcion = medida.getDescripcion();
			
			// Inicializar la información adicional
			if( (claseIOperadorAplicacion != null) && (parametrosFundamentales!=null) )
			{
				// Comprobar si la medida ya tiene información asociada
				int indiceBuscado = this.buscarEntradaAsociada(claseIOperadorAplicacion, parametrosFundamentales);
				if(indiceBuscado == -1)
				{
					// Introducir la entrada en el informe
					InformeCaracterizacion.this.infoAdicionalMC.add(new Pair<String,ConjuntoParametroOperador>(claseIOperadorAplicacion,parametrosFundamentales));
					
					// Comprobar que existe la clase del operador
					if(Configurador.existeOperador(claseIOperadorAplicacion) != null)
					{
						InformeCaracterizacion.this.infoAdicionalCorrecta.add(new Boolean(true));
						this.indiceInfoAdicional = InformeCaracterizacion.this.infoAdicionalMC.size()-1;
					}
					else
					{
						InformeCaracterizacion.this.infoAdicionalCorrecta.add(new Boolean(false));
						this.indiceInfoAdicional = -1;
					}
				}
				else
				{
					// La información adicional ya existía, usarla de nuevo
					this.indiceInfoAdicional = indiceBuscado;
				}
			}
			else
			{
				// No hay información adicional
				this.indiceInfoAdicional = -1;
			}
		}
		
		/**
		 * Operación getInfoAdicional.
		 * Devuelve si existe, la información adicional con la medida caracterizada.
		 * @return [Pair<String,ConjuntoParametroOperador>] Información adicional.
		 * El primer String es el nombre completo de la clase.
		 * El segundo es el conjunto de parametros.
		 */
		public Pair<String,ConjuntoParametroOperador> getInfoAdicional()
		{
			// Si existe, la información sobre la clase tiene que ser correcta.
			if(this.indiceInfoAdicional != -1)
			{
				if(InformeCaracterizacion.this.infoAdicionalCorrecta.get(this.indiceInfoAdicional).booleanValue())
					return InformeCaracterizacion.this.infoAdicionalMC.get(this.indiceInfoAdicional);
			}
			
			return null;
		}

		/**
		 * @return   nombre de esta medida caracterizada.
		 * @uml.property   name="nombre"
		 */
		public String getNombre() {
			return this.nombre;
		}
		
		/**
		 * @return   Devuelve la descripción asociada a este MC
		 * @uml.property   name="descripcion"
		 */
		public String getDescripcion() {
			return this.descripcion;
		}

		/**
		 * @return   La medida caracterizada almacenada.
		 * @uml.property   name="medida"
		 */
		public MC getMC() { return this.medida; }
		
		/**
		 * Operación buscarEntradaAsociada
		 * Busca en la información adicional del informe una entrada con la misma clase
		 * y el mismo conjunto de parámetros.
		 * @param claseIOperadorAplicacion [String] Nombre de la clase del IOperador que ha producido la medida.
		 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales del operador.
		 * @return [int] Indice de la entrada asociada, si existe una. -1 en otro caso.
		 */
		private int buscarEntradaAsociada(String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales)
		{
			for(int i=0; i< infoAdicionalMC.size();i++)
			{
				if(	claseIOperadorAplicacion.equals(infoAdicionalMC.get(i).getFirst()) &&
					(parametrosFundamentales == infoAdicionalMC.get(i).getSecond())
				  ){
					return i;
				}
			}
			
			return -1;
		}
		
		/* (sin Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString()
		{
			return medida.toString();
		}
	}


	/**
	 * Imagen caracterizada contenida en un informe, con sus vectores de
	 * caracterización y sus medidas independientes.
	 */
	public class ImagenCaracterizadaInforme extends Identificable implements Serializable{
		
		/**
		 * 
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Nombre de la imagen, obtenido a partir de su identificador.
		 * @uml.property   name="nombre"
		 */
		protected String nombre;

		/**
		 * Vectores de caracterización asociados a esta imagen.
		 * @uml.property   name="vectoresCaracterizacion"
		 * @uml.associationEnd   multiplicity="(0 -1)" elementType="InformeCaracterizacion.VCInforme"
		 */
		protected Vector<VCInforme> vectoresCaracterizacion;
		
		/**
		 * Estas medidas se han realizado sobre las imagenes, pero no son parte de un vector de caracterizacion
		 * @uml.property   name="medidasIndependientes"
		 * @uml.associationEnd   multiplicity="(0 -1)" elementType="InformeCaracterizacion.MCInforme"
		 */
		protected Vector<MCInforme> medidasIndependientes;

		/**
		 * Constructor.
		 * @param ID [String] Identificador de este objeto.
		 */
		protected ImagenCaracterizadaInforme(String ID) {
			super(ID);
			this.nombre =  new File(ID).getName();
			this.vectoresCaracterizacion = new Vector<VCInforme>();
			this.medidasIndependientes = new Vector<MCInforme>();
		}

		/**
		 * Operación: getNombre.
		 * @return [String] El nombre de esta imagen.
		 */
		public String getNombre(){
			return this.nombre;
		}
		
		/**
		 * Operación: registrarMC.
		 * Registra la medida caracterizada de esta imagen.
		 * @param mc MC Medida a registrar.
		 * @param identificadorVC String Identificador de VC donde incluir la medida.
		 * @param claseIOperadorAplicacion [String] Nombre completo de la clase del IOperador
		 * que produce esta medida.
		 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales
		 * del IOperador.
		 */
		public void registrarMC(MC mc, String identificadorVC, String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales) {
			
			//Buscar el vector de caracterización con el identificador proporcionado
			for(int i=0; i< this.vectoresCaracterizacion.size();i++)
			{
				if(this.vectoresCaracterizacion.get(i).getID().equals(identificadorVC))
				{
					this.vectoresCaracterizacion.get(i).registrarMC(mc, claseIOperadorAplicacion, parametrosFundamentales);
					return;
				}
			}
			
			//Crear el vector de caracterización si aun no existe
			VCInforme vcInforme = new VCInforme(identificadorVC);
			this.vectoresCaracterizacion.add(vcInforme);
			vcInforme.registrarMC(mc, claseIOperadorAplicacion, parametrosFundamentales);
		}
		
		/**
		 * Operación: registrarMC.
		 * Registra la medida caracterizada de esta imagen en las medidas independientes.
		 * @param mc MC Medida a registrar.
		 * @param claseIOperadorAplicacion [String] Nombre completo de la clase del IOperador
		 * que produce esta medida.
		 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales
		 * del IOperador.
		 */
		public void registrarMC(MC mc, String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales) {
			this.medidasIndependientes.add(new MCInforme(mc, claseIOperadorAplicacion, parametrosFundamentales));
		}

		/**
		 * @return   El número de vectores de caracterización insertados en este objeto.
		 */
		public int getNumVCInforme(){
			return this.vectoresCaracterizacion.size();
			}
		
		/**
		 * @return El número de medidas independientes de esta imagen.
		 */
		public int getNumMCIndependientes(){
			return this.medidasIndependientes.size();
		}

		/**
		 * @return   Los vectores de caracterización insertados en este objeto.
		 * @uml.property   name="vCInforme"
		 */
		public Vector<VCInforme> getVCInforme() { 
			return new Vector<VCInforme>(this.vectoresCaracterizacion); 
		}
		
		/**
		 * @param i [int] Índice del vector de caracterización
		 * @return Vector de caracterización en la posición i-ésima de esta imagen.
		 */
		public VCInforme getVCInforme(int i)
		{
			return this.vectoresCaracterizacion.get(i);
		}
		
		/**
		 * @param identificador [String] Identificador del vector buscado
		 * @return El VCInforme que tiene el identificador proporcionado, o null si no existe.
		 */
		public VCInforme getVCInforme(String identificador)
		{
			for(int i=0; i< this.vectoresCaracterizacion.size(); i++)
			{
				VCInforme informeActual = this.vectoresCaracterizacion.get(i);
				// Comprobar si el vector es el buscado
				if(identificador.equals(informeActual.getID()))
					return informeActual;
			}
			
			return null;
		}
		
		/**
		 * @return Medidas independientes de esta imagen.
		 */
		public Vector<MCInforme> getMCInforme(){
			return new Vector<MCInforme>(this.medidasIndependientes);
		}
		
		private void writeObject(ObjectOutputStream out) throws IOException {
			out.writeObject(this.ID);			
			out.defaultWriteObject();
	    }
	    
	    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	    	this.ID = (String) in.readObject();
	    	in.defaultReadObject();
	    }
	}
	
	/**
	 * Representa a un VC insertado en la imagen previamente.
	 * @uml.dependency   supplier="InformeCaracterizacion.MCInforme"
	 */
	public class VCInforme extends Identificable implements Serializable{
		
		/**
		 * 
		 */
		private static final long serialVersionUID = 1L;
	
		/**
		 * @uml.property   name="medidas"
		 * @uml.associationEnd   multiplicity="(0 -1)" elementType="InformeCaracterizacion.MCInforme"
		 */
		protected Vector<MCInforme> medidas;
		
		/**
		 * Constructor.
		 * Crea un nuevo vector de caracterización a partir del identificador.
		 * @param ID [String] Identificador de este vector de caracterización.
		 */
		protected VCInforme(String ID) {
			super(ID);
			this.medidas = new Vector<MCInforme>();
		}
		
		/**
		 * Operación: registrarMC.
		 * Registra la medida en este vector de caracterización.
		 * @param mc MC Medida a registrar.
		 * @param claseIOperadorAplicacion [String] Nombre completo de la clase que produce esta medida.
		 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales
		 * del IOperador.
		 */
		public void registrarMC(MC mc, String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales) {
			this.medidas.add(new MCInforme(mc, claseIOperadorAplicacion, parametrosFundamentales));
		}

		/**
		 * @return   Las medidas insertadas en este objeto.
		 * @uml.property   name="medidas"
		 */
		public Vector<MCInforme> getMCInforme() { 
			return new Vector<MCInforme>(this.medidas); 
			}

		/**
		 * Devuelve la medida en la posición indicada.
		 * @param i [int] Índice de la medida que se desea consultar.
		 * @return [MCInforme] Medida en la posición i-ésima.
		 */
		public MCInforme getMCInforme(int i) { return this.medidas.get(i); }
		
		/**
		 * @return   El número de medidas en este vector.
		 */
		public int getNumMCInforme(){
			return this.medidas.size();
		}
		
		/**
		 * @return   El vector de caracterización correspondiente.
		 * @uml.property   name="vC"
		 */
		public VC getVC(){
			VC resultado = new VC();
			for(int i=0; i<medidas.size(); i++)
				resultado.insertarMC(medidas.get(i).getMC());
			return resultado;
		}
		
		private void writeObject(ObjectOutputStream out) throws IOException {
			out.writeObject(this.ID);			
			out.defaultWriteObject();
	    }
	    
	    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	    	this.ID = (String) in.readObject();
	    	in.defaultReadObject();
	    }
	}
	
	/**
	 * Representa un conjunto de imágenes caracterizadas contenidas en un informe.
	 */
	public class PaqueteImagenesInforme extends Identificable implements Serializable
	{
		/**
		 * 
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Vector con las imagenes caracterizadas.
		 * @uml.property   name="imagenesCaracterizadas"
		 */
		protected Vector<ImagenCaracterizadaInforme> imagenesCaracterizadas;
		
		/**
		 * Resumen de caracterización para las imágenes del paquete.
		 * @uml.property   name="resumenPaquete"
		 */
		protected Vector<ResumenVC> resumenPaquete;
		
		/**
		 * Indicador de que este paquete se ha resumido.
		 * @uml.property   name="paqueteResumido"
		 */
		protected boolean paqueteResumido;
		
		/**
		 * Valor en nanosegundos que ha tardado el procesamiento de este paquete.
		 * -1 si no se ha establecido.
		 * @uml.property   name="tiempoProcesamiento"
		 */
		protected long tiempoProcesamiento;
	
		/**
		 * Constructor.
		 * @param ID [String] Identificador del paquete.
		 */
		public PaqueteImagenesInforme(String ID)
		{
			super(ID);

			this.imagenesCaracterizadas = new Vector<ImagenCaracterizadaInforme>();
			this.paqueteResumido = false;
			this.resumenPaquete = new Vector<ResumenVC>();
			this.tiempoProcesamiento = -1;
		}
		
		/**
		 * Operación: registrarMC.
		 * Registra una medida caracterizada en el informe.
		 * @param mc MC Medida a incluir en el informe.
		 * @param identificadorImagen String Identificador de la imagen a la que está asociado el MC.
		 * @param identificadorVC String Identificador de VC donde incluir la medida.
		 * @param claseIOperadorAplicacion [String] Nombre completo de la clase del IOperador que ha generado
		 * esta medida.
		 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales
		 * del IOperador.
		 */
		public void registrarMC(MC mc, String identificadorImagen, String identificadorVC, String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales) {
			
			//Buscar la imagen con el identificador proporcionado
			for(int i=0; i< this.imagenesCaracterizadas.size();i++)
			{
				if(this.imagenesCaracterizadas.get(i).getID().equals(identificadorImagen))
				{
					this.imagenesCaracterizadas.get(i).registrarMC(mc, identificadorVC, claseIOperadorAplicacion, parametrosFundamentales);
					return;
				}
			}
			
			//Crear la imagen si aun no existe
			ImagenCaracterizadaInforme imagen = new ImagenCaracterizadaInforme(identificadorImagen);
			this.imagenesCaracterizadas.add(imagen);
			
			//Registrar la medida aquí
			imagen.registrarMC(mc, identificadorVC, claseIOperadorAplicacion, parametrosFundamentales);
		}
		
		/**
		 * Operación: registrarMC.
		 * Registra una medida caracterizada en el informe.
		 * @param mc MC Medida a incluir en el informe.
		 * @param identificadorImagen String Identificador de la imagen a la que está asociado el MC.
		 * @param parametrosFundamentales [ConjuntoParametroOperador] Parametros fundamentales
		 * del IOperador.
		 * @param claseIOperadorAplicacion [String] Nombre completo de la clase del IOperador que ha generado
		 * esta medida.
		 */
		public void registrarMC(MC mc, String identificadorImagen, String claseIOperadorAplicacion, ConjuntoParametroOperador parametrosFundamentales) {
			
			//Buscar la imagen con el identificador proporcionado
			for(int i=0; i< this.imagenesCaracterizadas.size();i++)
			{
				if(this.imagenesCaracterizadas.get(i).getID().equals(identificadorImagen))
				{
					this.imagenesCaracterizadas.get(i).registrarMC(mc, claseIOperadorAplicacion, parametrosFundamentales);
					return;
				}
			}
			
			//Crear la imagen si aun no existe
			ImagenCaracterizadaInforme imagen = new ImagenCaracterizadaInforme(identificadorImagen);
			this.imagenesCaracterizadas.add(imagen);
			
			//Registrar la medida aquí
			imagen.registrarMC(mc, claseIOperadorAplicacion, parametrosFundamentales);
		}
		
		/**
		 * @return   El número de imágenes caracterizadas en el paquete.
		 * @uml.property   name="numImagenesCaracterizadas"
		 */
		public int getNumImagenesCaracterizadas() {
			return this.imagenesCaracterizadas.size();
		}
		
		/**
		 * @return   Las imágenes caracterizadas correspondientes.
		 * @uml.property   name="imagenesCaracterizadas"
		 */
		public Vector<ImagenCaracterizadaInforme> getImagenesCaracterizadas()
		{
			return new Vector<ImagenCaracterizadaInforme>(this.imagenesCaracterizadas);
		}
		
		/**
		 * @return   La imagen caracterizada correspondiente en una posición particular.
		 */
		public ImagenCaracterizadaInforme getImagenCaracterizada(int i){
			return this.imagenesCaracterizadas.get(i);
		}
		
		/**
		 * Operación setTiempoProcesamiento
		 * @param nanosegundos [long] Nanosegundos que tarda en procesar el paquete de imágenes.
		 */
		public void setTiempoProcesamiento(long nanosegundos)
		{
			this.tiempoProcesamiento = nanosegundos;
		}
		
		/**
		 * Operación: getTiempoProcesamiento
		 * @return [long] Nanosegundos que se tarda en procesar el paquete de imágenes.
		 */
		public long getTiempoProcesamiento()
		{
			return this.tiempoProcesamiento;
		}
	
		/**
		 * @return   Identificadores de las imágenes caracterizadas.
		 * @uml.property   name="idImagenesCaracterizadas"
		 */
		public Vector<String> getIDsImagenesCaracterizadas()
		{
			Vector<String> resultado = new Vector<String>();
			
			for(int i=0; i<this.imagenesCaracterizadas.size(); i++)
				resultado.add(this.imagenesCaracterizadas.get(i).getID());
			
			return resultado;
		}
		
		/**
		 * Devuelve el resumen de informes para las imágenes caracterizadas.
		 * @return   [Vector<ResumenVC>] Resumen.
		 * @uml.property   name="vCResumenImagenes"
		 */
		public Vector<ResumenVC> getVCResumenImagenes()
		{
			return new Vector<ResumenVC>(this.resumenPaquete);
		}

		public int getNumVCResumen(){ return this.resumenPaquete.size(); }
		
		/**
		 * Resume la caracterizacion de las imagenes caracterizadas para este paquete.
		 */
		public void resumir()
		{
			Vector<ResumenVC> resumenImagenes = resumirImagenesCaracterizadas(this.imagenesCaracterizadas);
			this.resumenPaquete.addAll(resumenImagenes);

			// Establecer que el paquete se ha resumido
			this.paqueteResumido = true;
		}
		
		private void writeObject(ObjectOutputStream out) throws IOException {
			out.writeObject(this.ID);			
			out.defaultWriteObject();
	    }
	    
	    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	    	this.ID = (String) in.readObject();
	    	in.defaultReadObject();
	    }
	}
}
