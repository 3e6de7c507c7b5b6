package com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.excepcion.ExcepcionCargaImagen;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.CreadorInformes;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogoDetalles;

import java.io.File;
import java.util.Vector;

import javax.media.jai.ROI;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ProcesadorPaquetesTratamiento {

	//----------------------------------------------------------------------------
	// Variables
	//----------------------------------------------------------------------------
	// conjunto de cadenas de operaciones de tratamiento con las que se va a procesar las imágenes
	protected ConjuntoCadenaOperacionesTratamiento cadenas;
	
	// conjunto de paquetes de imágenes a procesar
	protected ConjuntoPaqueteImagenes paquetes;
	
	//----------------------------------------------------------------------------
	// Constructor y métodos esenciales
	//----------------------------------------------------------------------------
	/**
	 * Constuctor del procesador de paquetes de imágenes de tratamiento
	 * 
	 * Cadenas y paquetes no están ordenados.
	 * Las paths contenidas en los paquetes son correctas. Puede no existir realmente un fichero de imagen para una ID contenida en un paquete.
	 * 
	 * @param cadenas_aux Conjunto de cadenas de operaciones de tratamiento con las que se van a tratar las imágenes de los paquetes
	 * @param paquetes_aux Conjunto de paquetes de imágenes a procesar
	 */
	public ProcesadorPaquetesTratamiento(ConjuntoCadenaOperacionesTratamiento cadenas_aux, ConjuntoPaqueteImagenes paquetes_aux) {
		
		// comprobación de los argumentos
		if (cadenas_aux == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_illegalArgumentException_1);
		if (paquetes_aux == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_illegalArgumentException_1);
	
		// iniciación de las variables
		cadenas = ConjuntoCadenaOperacionesTratamiento.crearCopia(cadenas_aux);
		paquetes = ConjuntoPaqueteImagenes.crearCopia(paquetes_aux);
	}
	
	/**
	 * Pone el procesador en marcha.
	 * Se ejecuta el procesador en un Job independiente
	 * 
	 * @param configuracionProcesador Configuración con que se desea procesar. 
	 */
	public void procesar(final ConfiguracionProcesadorPaquetesTratamiento configuracionProcesador) {
		
		// comprobación de los argumentos
		if (configuracionProcesador == null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_illegalArgumentException_2);
		
		// hacemos una copia de las cadenas y los paquetes por si variasen durante el procesamiento
		final ConfiguracionProcesadorPaquetesTratamiento configuracion = configuracionProcesador;
		// Local copies are taken at call time. The job works on these, not on the fields, which
		// they shadow inside it.
		final ConjuntoCadenaOperacionesTratamiento cadenas = ConjuntoCadenaOperacionesTratamiento.crearCopia(this.cadenas);
		final ConjuntoPaqueteImagenes paquetes = ConjuntoPaqueteImagenes.crearCopia(this.paquetes);
		
		// si no hay cadenas o paquetes no hacemos nada
		if (cadenas.getNumElementos() == 0)
			return;
		if (paquetes.getNumElementos() == 0)
			return;
		
		Job job = new Job(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_jobPackageProcessing) {
			protected IStatus run(IProgressMonitor monitor) {
				
				// Planned work is images times chains, e.g. 10 images and 3 chains give 30 units.
				// worked(1) is only reported for chains whose output directory exists, so the bar
				// may not reach the total.
				int trabajoTotal = paquetes.getNumImagenes()*cadenas.getNumElementos();	
				monitor.beginTask(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_beginTaskPackageProcessing, trabajoTotal);
				StringBuffer informe = new StringBuffer();
				boolean todoCorrecto = true;
				boolean procesoCancelado = false;
				
				// para cada paquete que se vaya a procesar hacemos...
				for(int i=0; i<paquetes.getNumElementos() && !procesoCancelado; i++) {
					PaqueteImagenes paquete = (PaqueteImagenes) paquetes.getElemento(i);
					
					// creamos un informe para el paquete que estamos procesando
					informe.append(CreadorInformes.getTitulo(0,ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_packageReport+paquete.getID())).append(CreadorInformes.getSiguienteParrafo());
					
					/* creamos el/los directorio/s de salida y/o subdirectorios que no existan para este paquete*/
					boolean directoriosCreados[] = new boolean[cadenas.getNumElementos()];
					// A directory failure marks the run as faulty but does not stop the package.
					// Only the affected chains are skipped.
					if (!crearDirectoriosSalida(directoriosCreados, configuracion, cadenas, paquete))
						todoCorrecto = false;
				
					// comenzamos el informe de generación del paquete para cada cadena
					StringBuffer informesCadenas[] = new StringBuffer[cadenas.getNumElementos()];
					iniciarInformesCadenas(informesCadenas, configuracion, cadenas, paquete, directoriosCreados);

					// para cada imagen del paquete hacemos...
					Vector<String> IDsImagenes = paquete.getIDs();
					// Cancellation also stops the package loop, so the remaining packages get no
					// report section.
					for(int j=0; j<IDsImagenes.size() && !procesoCancelado; j++) {
					
						// First flag is true when no error occurred. Second flag is true when
						// cancellation was seen.
						Pair<Boolean, Boolean> flags = procesarImagen(IDsImagenes.get(j), cadenas, paquete, directoriosCreados, informesCadenas, informe, configuracion, monitor);
						if (!flags.getFirst())
							todoCorrecto = false;
						if (flags.getSecond())
							procesoCancelado = true;

					} // for(int j=0; j<IDsImagenes.size() && !procesoCancelado; j++)
					
					// redactamos el informes de generación del paquete concatenando los informes de los informes de las cadenas
					for (int j=0; j<informesCadenas.length; j++) 
						informe.append(informesCadenas[j].toString() + (j==(informesCadenas.length-1) ? "" : CreadorInformes.getSiguienteParrafo()));
					informe.append(CreadorInformes.getSiguienteParrafo());
				}
			
				String tituloInforme, mensajeInforme;
				// Cancellation overrides the normal title and message and adds an abort note to
				// the report.
				if (procesoCancelado)
				{
					tituloInforme = ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_packageProcessingAbortTitle;
					mensajeInforme = ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_packageProcessingAbortMessage_1;
					informe.append(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_packageProcessingAbortMessage_2);
				}
				else
				{
					tituloInforme = (paquetes.getNumElementos()>1) ? ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_reportTile_2orMorePackages : ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_reportTitle_1package;
					mensajeInforme = (paquetes.getNumElementos()>1) ? ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_reportMessage_2orMorePackages : ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_reportMessage_1package;
				}
				// The error note is added on both the cancelled and the normal path.
				if (!todoCorrecto)
					mensajeInforme += ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_errorReport;
				
				// mostramos el informe de generación de paquetes
				// NOTA: Usamos final para poder acceder a los entornos desde el thread de los displays. No se puede poner directamente
				// porque se está en otro thread y los parámetros de este thread pueden cambiar a medida que se ejecuta el thread.
				final String tituloInformeF = tituloInforme;
				final String mensajeInformeF = mensajeInforme;
				// The dialog gets 2 when everything succeeded and 0 otherwise.
				final int tipoIconoInforme = todoCorrecto ? 2 : 0;
				// The dialog must be opened on the display thread. asyncExec queues it, and the
				// job returns without waiting.
				UtilidadesGlobales.getDisplay().asyncExec(new Runnable() {
					public void run() {
						new DialogoDetalles(tituloInformeF, mensajeInformeF, informe.toString(), tipoIconoInforme, UtilidadesGlobales.getVentanaPrincipal().getShell()).open();		
					}
				});
				
				// devolvemos si se ha cancelado el procesamiento o no
				if (procesoCancelado)
					return Status.CANCEL_STATUS;
				else
					return Status.OK_STATUS;
			}
		};
		 
		// Marks the job as started by the user so the platform shows its progress.
		job.setUser(true);	
		job.schedule();		
	}
	
	//----------------------------------------------------------------------------
	// Operaciones privadas
	//----------------------------------------------------------------------------
	// crea el/los directorio/s de salida y/o subdirectorios que no existan para este paquete
	private boolean crearDirectoriosSalida(boolean []directoriosCreados, ConfiguracionProcesadorPaquetesTratamiento configuracion, ConjuntoCadenaOperacionesTratamiento cadenas, PaqueteImagenes paquete) {
	
		boolean error = false;
		
		// para cada cadena de operaciones de tratamiento 
		for (int j=0; j<cadenas.getNumElementos(); j++) {
			
			// obtenemos la cadena de operaciones de tratamiento
			CadenaOperacionesTratamiento cadena = cadenas.getElemento(j);
			
			// obtenemos el nombre del directorio de salida
			String nombreDirectorioSalida = getNombreDirectorioSalida(configuracion, cadena, paquete);
			
			
			try {
				
				// si no existe el directorio lo creamos
				File directorio = new File(nombreDirectorioSalida);
			    // An existing directory counts as success. mkdirs also creates missing parents,
			    // and its failure is routed to the catch below.
			    if (!directorio.isDirectory())
			    	if (!directorio.mkdirs())
			    		throw new Exception();
			} catch(Exception e) {

				// si no se han podido crear los directorios se señala el error
				directoriosCreados[j] = false;
		    	// One failed directory does not stop the others. Its flag stays false and later
		    	// steps skip that chain.
		    	error = true;
		    	continue;
			}
			
			// si se han podido crear los directorios señalamos que la creación ha sido correcta
			directoriosCreados[j] = true;
		}
	
		// Returns false if any chain's directory failed, even when the others were created.
		return !error;
	}
	
	// inicia los informes de generación de las cadenas para un paquete
	private void iniciarInformesCadenas(StringBuffer []informesCadenas, ConfiguracionProcesadorPaquetesTratamiento configuracion, ConjuntoCadenaOperacionesTratamiento cadenas, PaqueteImagenes paquete, boolean []directoriosCreados) {
	
		// para cada cadena
		for (int j=0; j<informesCadenas.length; j++) {
			
			// creamos el informe para la cadena
			informesCadenas[j] = new StringBuffer();
			// Chain reports use title level 1, under the package's level 0 title.
			informesCadenas[j].append(CreadorInformes.getTitulo(1,ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_chainName+cadenas.getElemento(j).getID())).append(CreadorInformes.getSiguienteParrafo());

			// obtenemos el nombre del directorio de salida
			String nombreDirectorioSalida = getNombreDirectorioSalida(configuracion, cadenas.getElemento(j), paquete);

			// si no se ha podido crear el directorio de salida se indica que ha habido un error
			if (!directoriosCreados[j])
		
				informesCadenas[j].append(CreadorInformes.getElementoLista(CreadorInformes.getMensajeError(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_errorCreateOutputFolder+nombreDirectorioSalida+"\"")) ).append(CreadorInformes.getSiguienteParrafo());
			else {
				
				// en caso contrario se indica el directorio donde se guardará el paquete
				String mensajeSalida = ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_confirmationSavePackage+nombreDirectorioSalida+"\"";
				informesCadenas[j].append(CreadorInformes.getElementoLista(mensajeSalida)).append(CreadorInformes.getSiguienteParrafo());
			}
		}		
	}
	
	// procesa la imagen con una ID dada
	private Pair<Boolean, Boolean> procesarImagen(String IDImagen, ConjuntoCadenaOperacionesTratamiento cadenas, PaqueteImagenes paquete, boolean []directoriosCreados, StringBuffer []informesCadenas, StringBuffer informe, ConfiguracionProcesadorPaquetesTratamiento configuracion, IProgressMonitor monitor) {
		
		boolean todoCorrecto = true;
		boolean procesoCancelado = false;
		
		try {
			
			// obtenemos la imagen que hay que aplicar al grafo
			Imagen imagenAProcesar = null;
			imagenAProcesar = getImagen(IDImagen);
			
			// obtenemos la ROI comprobando si hay que programarla o no
			ROI roi = getROI(IDImagen, configuracion);
				
			// para cada cadena de operaciones de tratamiento 
			for (int k=0; k<cadenas.getNumElementos() && !procesoCancelado; k++) {
				
				// si se ha cancelado el proceso nos lo apuntamos
				if (monitor.isCanceled()) {
					procesoCancelado = true;
					break;
				}
					
				// obtenemos la cadena de operaciones de tratamiento
				CadenaOperacionesTratamiento cadena = cadenas.getElemento(k);
				
				// se indica el trabajo que se va a realizar
				monitor.subTask(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.bind(ComBravatiaCoolimagingModeloCadenaOperacionesTratamientoNLS.ProcesadorPaquetesTratamiento_subTaskChain_1, new Object[] {cadena.getID(), IDImagen, paquete.getID()}));

				// Chains whose output directory could not be created are skipped for every image
				// and report no work units.
				if (directoriosCreados[k]) {
					
					// se pone la imagen y la ROI en la cadena
					cadena.registrarImagenEntrada(imagenAProcesar);
					cadena.registrarROI(roi);
					
					try {

						// obtenemos la imagen resultado
						Imagen resultado = (Imagen) cadena.operar();
						
						// guardamos la imagen con el patrón elegido 
						String nombreImagen = new File(IDImagen).getName();
						// The extension is replaced only when one is configured, e.g. "foto.png"
						// with "tif" becomes "foto.tif". Otherwise the source name is kept.
						if (configuracion.getExtension() != null) {
							nombreImagen = Extensiones.eliminarExtension(nombreImagen);
							nombreImagen = nombreImagen + "." + configuracion.getExtension();
						}
						String nombreFicheroSalida = getNombreFicheroSalida(configuracion, nombreImagen, cadena, paquete);
						// The save format is taken from the output name's extension, so the
						// replacement above also sets the format.
						resultado.guardarImagen(nombreFicheroSalida, Extensiones.getExtension(nombreFicheroSalida));
						
					} catch(Exception e) {
					
						// se anota el error en el informe de la cadena
						informesCadenas[k].append( CreadorInformes.getElementoLista(CreadorInformes.getMensajeError(e.getMessage()))).append(CreadorInformes.getSiguienteParrafo());
						todoCorrecto = false;

					} finally {
						
						// trabajo hecho
						monitor.worked(1);
					}
					
					// se quitan la imagen y la ROI de la cadena
					cadena.registrarImagenEntrada(null);
					cadena.registrarROI(null);
					System.gc();
				}
			}
				
		} catch(Exception e) {
			
			// se anota el error en el informe del paquete
			informe.append( CreadorInformes.getElementoLista(CreadorInformes.getMensajeError(e.getMessage()))).append(CreadorInformes.getSiguienteParrafo());
			todoCorrecto = false;

		} 	
		
		return new Pair<Boolean, Boolean>(todoCorrecto, procesoCancelado);
	}
	
	// devuelve la imagen asociada con esa ID 
	private Imagen getImagen(String ID) throws ExcepcionCargaImagen {
		Imagen imagen = null;
		try {

			// An image already held by the controller is reused. Otherwise a new Imagen is built
			// from the ID, which the package holds as a path.
			if (ControladorImagenes.getInstancia().existeModeloImagen(ID)) 
				imagen = ControladorImagenes.getInstancia().getModeloImagen(ID).getImagen();
			else
				imagen = new Imagen(ID);
			
		} catch(Exception e) {
			
			// Any failure is rethrown carrying the ID, so the report can name the image.
			throw new ExcepcionCargaImagen(ID, e.getMessage());
		}
		
		return imagen;
	}
	
	// devulve la ROI para una ID de imagen
	private ROI getROI(String ID, ConfiguracionProcesadorPaquetesTratamiento configuracion) {
	
		try {
			
			// There are three cases: no ROI, one configured ROI file for every image, or a file
			// beside the image with the same base name and the first ROI extension. Any read
			// failure gives null, and the image is processed without a ROI.
			if (!configuracion.usarROI()) {
			
				// si no tenemos que usar ROI no usamos
				return null;
			}
			else if (configuracion.getFicheroROIespecificada() != null) {
					
				// si hemos definido que queremos usar una determinada ROI usamos esa
				return Utilidades.leerROI(configuracion.getFicheroROIespecificada());
			} else {
				
				// en caso contrario usamos la propia ROI de la imagen
				return Utilidades.leerROI(Extensiones.eliminarExtension(ID) + "." + Extensiones.getExtensionROI()[0]);
			}
			
		} catch(Exception e) {

			return null;
		}	
	}
	
	// obtiene el nombre del directorio de salida basado en el patrón para una
	// cadena de tratamiento dada y un paquete dado en una configuración dada
	private String getNombreDirectorioSalida(ConfiguracionProcesadorPaquetesTratamiento configuracion, CadenaOperacionesTratamiento cadena, PaqueteImagenes paquete) {
		
		String directorioSalida = configuracion.getDirectorioSalida();
		
		// With "/out" or "/out/", package "P1" and chain "C2", this gives "/out/P1/C2". The check
		// avoids a doubled separator.
		return new String(directorioSalida + (directorioSalida.endsWith(File.separator) ? new String("") : File.separator) + paquete.getID() + File.separator + cadena.getID());
	}

	// obtiene el nombre del fichero de salida basado en el patrón para una
	// cadena de tratamiento dada y un paquete dado en una configuración dada
	private String getNombreFicheroSalida(ConfiguracionProcesadorPaquetesTratamiento configuracion, String nombreImagen, CadenaOperacionesTratamiento cadena, PaqueteImagenes paquete) {
		
		// The pattern is prefixed literally, e.g. pattern "res_" and "foto.tif" give
		// "/out/P1/C2/res_foto.tif".
		return new String( getNombreDirectorioSalida(configuracion, cadena, paquete) + File.separator + configuracion.getPatron() + nombreImagen);
	}
}
