package com.bravatia.coolimaging.modelo.caracterizacion;

import com.bravatia.coolimaging.controlador.caracterizacion.ControladorInformesCaracterizacion;
import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.excepcion.ExcepcionCargaImagen;
import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.utilidades.CreadorInformes;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.MedidorTiempo;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogoDetalles;

import java.util.Vector;

import javax.media.jai.ROI;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Procesador de paquetes de imágenes. Dado un conjunto de paquetes de imágenes, calcula los vectores de caracterización (VCs) asociados
 * a las imágenes contenidas en dichos paquetes. En dichos VCs se usan los generadores (GeneradorVC) pasados al constructor. La única
 * condición es que las imágenes de un paquete sean compatibles entre sí.
 * 
 * Si se pasa como parámetro un único paquete en el constructor, éste no se considera como tal. Un ejemplo podría ser una ventana
 * de caracterización en la que se ha abierto una sola imagen. La idea es simplificar el informe.
 */
public class ProcesadorPaquetesCaracterizacion {

	/** Conjunto de generadores a usar para calcular los VCs. */
	protected ConjuntoGeneradorVC generadores;

	/** Conjunto de paquetes en los que contiene las imágenes a caracterizar. */
	protected ConjuntoPaqueteImagenes paquetes;

	/**
	 * Indica si el paquete pasado como argumento en el constructor es un paquete "anónimo" o no.
	 */
	protected boolean procesarPaqueteAnonimo;

	/**
	 * Crea un procesador de paquetes a partir de los generadores de VCs y un conjunto de paquetes.
	 * 
	 * @param generadores Generadores a usar para obtener los VCs de las imágenes contenidas en los paquetes pasados como argumento.
	 *        Los argumentos se pueden modificar libremente tras llamada al constructor, pues los atributos se clonan en su interior.
	 * @param paquetes Conjunto de paquetes conteniendo las imágenes a caracterizar.
	 */
	public ProcesadorPaquetesCaracterizacion(ConjuntoGeneradorVC generadores, ConjuntoPaqueteImagenes paquetes) {
		// Controlar argumentos.
		if (generadores == null) {
			// Both null checks share one message key, so the exception text does not say which
			// argument was null.
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_illegalArgumentException_1);
		}
		if (paquetes == null) {
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_illegalArgumentException_1);
		}

		// Obtener los atributos clonados (copia defensiva) y cargar nuestro
		// gestor.
		this.generadores = ConjuntoGeneradorVC.crearCopia(generadores);
		this.paquetes = ConjuntoPaqueteImagenes.crearCopia(paquetes);

		// Asumir procesamiento de paquete "real".
		this.procesarPaqueteAnonimo = false;
	}

	/**
	 * Crea un procesador a partir de los generadores de VCs y un paquete de imágenes. El paquete es "anónimo".
	 * 
	 * @param generadores Generadores a usar para obtener los VCs de las imágenes contenidas el paquete pasado como argumento.
	 * @param paquete Paquete de imágenes a procesar.
	 */
	public ProcesadorPaquetesCaracterizacion(ConjuntoGeneradorVC generadores, PaqueteImagenes paquete) {
		// Controlar argumentos.
		if (generadores == null) {
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_illegalArgumentException_1);
		}

		if (paquete == null) {
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_illegalArgumentException_1);
		}

		// Obtener los generadores.
		this.generadores = ConjuntoGeneradorVC.crearCopia(generadores);

		// Crear conjunto de paquetes, agregarle el nuestro y hacer la copia.
		this.paquetes = new ConjuntoPaqueteImagenes();
		// The single package is wrapped in a set so procesar handles both constructors alike. The
		// flag set below is what keeps this package's ID out of the report.
		this.paquetes.insertarElemento(paquete);
		this.paquetes = ConjuntoPaqueteImagenes.crearCopia(this.paquetes);

		// Asumir el procesamiento del paquete "inventado".
		this.procesarPaqueteAnonimo = true;
	}

	/**
	 * Calcula, en un job, los VCs de las imágenes de los paquetes.
	 * 
	 * @param configuracionProcesador Parámetros usados en el cálculo de los VCs.
	 */
	public void procesar(ConfiguracionProcesadorPaquetesCaracterizacion configuracionProcesador) {
		// Controlar argumentos.
		if (configuracionProcesador == null) {
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_illegalArgumentException_2);
		}

		// Crear las copias defensivas.
		ConjuntoGeneradorVC generadores = ConjuntoGeneradorVC.crearCopia(this.generadores);
		// The job below captures these locals rather than the fields.
		ConjuntoPaqueteImagenes paquetes = ConjuntoPaqueteImagenes.crearCopia(this.paquetes);

		// Salir si los generadores o los paquetes están vacíos.
		if ((generadores.getNumElementos() == 0) || (paquetes.getNumElementos() == 0)) {
			// With no generators or no packages nothing is scheduled: no job runs, no dialog opens
			// and no report is registered.
			return;
		}

		// Para usar dentro del job.
		final ConfiguracionProcesadorPaquetesCaracterizacion configuracion = configuracionProcesador;

		// Calcular el nombre del job.
		String nombreJob;
		// In anonymous mode the name depends on the image count of the only package. Otherwise it
		// depends on the number of packages.
		if (this.procesarPaqueteAnonimo) {
			if (paquetes.getElemento(0).getNumIDs() == 1) {
				nombreJob = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_jobName_1image;
			} else {
				nombreJob = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_jobName_2orMoreImages;
			}
		} else {
			if (paquetes.getNumElementos() == 1) {
				nombreJob = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_jobName_1package;
			} else {
				nombreJob = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_jobName_2orMorePackages;
			}
		}

		// Crear el job.
		Job job = new Job(nombreJob) {
			// The total work is generators times images over all packages, one unit per generator
			// run on one image. For example, 3 generators and 4 images give 12 units, each
			// advanced by the worked(1) in the finally block of procesarImagen.
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// La unidad de trabajo total es una unidad por cada
				// "imagen a procesar por cada generador".
				int trabajoTotal = generadores.getNumElementos() * paquetes.getNumImagenes();

				// Calcular el nombre de la tarea.
				String nombreTarea;
				if (procesarPaqueteAnonimo) {
					if (paquetes.getElemento(0).getNumIDs() == 1) {
						nombreTarea = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_beginTask_1image;
					} else {
						nombreTarea = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_beginTask_2orMoreImages;
					}
				} else {
					if (paquetes.getNumElementos() == 1) {
						nombreTarea = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_beginTask_1package;
					} else {
						nombreTarea = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_beginTask_2orMorePackages;
					}
				}

				// Establecer la tarea ahora que ya la tenemos acotada.
				monitor.beginTask(nombreTarea, trabajoTotal);

				// Crear el InformeCaracterizacion con un nombre arbitrario.
				InformeCaracterizacion informeCaracterizacion = new InformeCaracterizacion(
						Utilidades.getNombreSiguienteInformeCaracterizacion());

				// El mensaje del informe de salida.
				StringBuffer informeMensajes = new StringBuffer();

				// Flags.
				boolean procesoCancelado = false;
				// Si acabó todo correctamente.
				boolean todoCorrecto = true;

				// Mientras que no se haya terminado de procesar todas las imágenes de todos los paquetes.
				for (int i = 0; (i < paquetes.getNumElementos()) && !procesoCancelado; i++) {
					// Obtenemos el paquete que toca.
					PaqueteImagenes paquete = paquetes.getElemento(i);

					// An anonymous package gets no package title, which keeps single-image reports
					// short.
					if (!procesarPaqueteAnonimo) {
						// Apuntar al informe el nombre del paquete.
						informeMensajes.append(CreadorInformes.getTitulo(0, ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(
								ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_packageName,
								paquete.getID()))).append(CreadorInformes.getSiguienteParrafo());
					}

					// Crear un buffer para mantener cada uno de los informes
					// generados por cada generador, siendo cada informe del
					// tipo:
					// "Informe: <nombre_generId>
					// ............informe del error o nombre imagen
					// procesada"
					StringBuffer[] informesGeneradores = new StringBuffer[generadores.getNumElementos()];
					// There is one buffer per generator, indexed like generadores, so
					// procesarImagen appends to the same index k. The buffers and the error flags
					// are rebuilt for each package, so success and error lines are per package.
					for (int j = 0; j < informesGeneradores.length; j++) {
						informesGeneradores[j] = new StringBuffer();
						// Añadir el título y salto de línea pertinentes.
						informesGeneradores[j].append(
								CreadorInformes.getTitulo(1, ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(
										ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_generatorVCName,
										generadores.getElemento(j).getID()))).append(CreadorInformes.getSiguienteParrafo());
					}

					// Información sobre errores producidos.
					boolean[] erroresGeneradores = new boolean[generadores.getNumElementos()];
					for (int j = 0; j < erroresGeneradores.length; j++) {
						erroresGeneradores[j] = false;
					}

					// Obtener los IDs de las imágenes a procesar.
					Vector<String> IDsImagenes = paquete.getIDs();

					// Medir tiempo procesamiento paquete.
					MedidorTiempo medidor = new MedidorTiempo();
					// The interval covers only the image loop of this package, not the report
					// building that follows.
					medidor.comenzarMedicion();

					// Mientras que queden imágenes por procesar en el paquete
					// actual.
					for (int j = 0; (j < IDsImagenes.size()) && !procesoCancelado; j++) {
						// Generamos el VC que caracterice esta imagen.
						Pair<Boolean, Boolean> flags = procesarImagen(IDsImagenes.get(j), generadores, paquete, informesGeneradores,
								erroresGeneradores, informeMensajes, informeCaracterizacion, configuracion, monitor);

						// Si no se procesó bien.
						if (!flags.getFirst()) {
							// One failed image marks the whole run as not fully correct, but
							// processing goes on with the next image.
							todoCorrecto = false;
						}
						// Si se canceló el proceso.
						if (flags.getSecond()) {
							// Cancellation ends both the image loop and the package loop. The
							// current package's buffers are still written to the report below.
							procesoCancelado = true;
						}
					}

					medidor.finalizarMedicion();

					// Apuntar en cada informe del generador correspondiente el
					// éxito del procesamiento del paquete, siempre y cuando no
					// haya habido errores antes.
					for (int j = 0; j < informesGeneradores.length; j++) {
						// Si se procesó sin errores.
						if (!erroresGeneradores[j]) {
							// A generator gets a success line only if it failed on no image of
							// this package.
							if (!procesarPaqueteAnonimo) {
								// Añadir información sobre procesamiento
								// correcto.
								informesGeneradores[j]
										.append(CreadorInformes
												.getElementoLista(ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportPackageSuccessfulProcess));
							} else {
								// Procesamiento imágenes anónimas.
								String mensajeExito;
								if (paquetes.getElemento(0).getNumIDs() == 1) {
									mensajeExito = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportImagesSuccessfullProcess_1image;
								} else {
									mensajeExito = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportImagesSuccessfullProcess_2orMoreImages;
								}
								informesGeneradores[j].append(CreadorInformes.getElementoLista(mensajeExito));
							}
						}
					}

					// Anotar el tiempo de procesamiento del paquete en el
					// informe general de caracterización.
					if (!procesarPaqueteAnonimo) {
						// Recording the time is best effort. Any exception is swallowed so the run
						// goes on.
						try {
							informeCaracterizacion.setTiempoProcesamientoPaqueteImagenesInforme(paquete.getID(), medidor.getIntervalo());
						} catch (Exception e) {
							// Impido que el proceso falle por un fallo al añadir el tiempo de
							// procesamiento.
						}
					}

					// Añadir los mensajes de los Generadores al mensaje global.
					for (int j = 0; j < informesGeneradores.length; j++) {
						// Generator sections are separated by a paragraph break, with none after
						// the last, because a break is appended after each package.
						informeMensajes
								.append(informesGeneradores[j].toString()
										+ (((j == informesGeneradores.length - 1)) ? "" : CreadorInformes.getSiguienteParrafo())); //$NON-NLS-1$
					}

					// Añadir un salto tras cada paquete.
					informeMensajes.append(CreadorInformes.getSiguienteParrafo());
				}

				// Resumir el informe, si es el caso.
				if (configuracion.getResumirInforme()) {
					try {
						// The summary restarts the monitor task with an indeterminate amount of
						// work. If summarising throws, the error is reported and the run is marked
						// not fully correct, but the report is still registered unless the run was
						// cancelled.
						monitor.beginTask(
								ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_calculatingReportSummary,
								IProgressMonitor.UNKNOWN);

						// Resumir el informe.
						informeCaracterizacion.resumir();
					} catch (Exception e) {
						todoCorrecto = false;
						// Señalar el error.
						informeMensajes.append(CreadorInformes.getElementoLista(CreadorInformes.getMensajeError(e.getMessage())))
								.append(CreadorInformes.getSiguienteParrafo());
					}
				}

				monitor.done();

				// Título y mensaje informe.
				String tituloInforme;
				String mensajeInforme;
				// On cancellation the abort title and message replace the normal ones in either
				// mode.
				if (procesoCancelado) {
					tituloInforme = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_errorAbortTitle;
					mensajeInforme = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_errorAbortMessage_1;
					informeMensajes
							.append(ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_errorAbortMessage_2);
				} else {
					if (procesarPaqueteAnonimo) {
						if (paquetes.getElemento(0).getNumIDs() > 1) {
							tituloInforme = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportTitle_2orMoreImages;
							mensajeInforme = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportMessage_2orMoreImages;
						} else {
							tituloInforme = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportTitle_1image;
							mensajeInforme = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportMessage_1image;
						}
					} else {
						// Título informe.
						if (paquetes.getNumElementos() > 1) {
							tituloInforme = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportTitle_2orMorePackages;
						} else {
							tituloInforme = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportTitle_1package;
						}
						// Mensaje informe.
						if (paquetes.getNumElementos() > 1) {
							mensajeInforme = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportMessage_2orMorePackages;
						} else {
							mensajeInforme = ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_reportMessage_1package;
						}
					}
				}

				// En el mensaje del informe, si no se ha acabado del todo bien, incluir información sobre lo
				// acabado con error.
				if (!todoCorrecto) {
					// Only a short note goes into the dialog message. The details stay in
					// informeMensajes.
					mensajeInforme += ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_errorReport;
				}

				// mensajeInforme is reassigned by +=, so the Runnable cannot capture it directly.
				// These final copies are captured instead.
				final String tituloInformeF = tituloInforme;
				final String mensajeInformeF = mensajeInforme;
				// Icono del diálogo según se haya acabado bien o no.
				final int tipoIconoInforme = todoCorrecto ? 2 : 0;

				// Mostrar informe.
				UtilidadesGlobales.getDisplay().asyncExec(new Runnable() {
					// The dialog needs a Shell, so it is opened on the display thread through
					// asyncExec. The job thread does not wait for it.
					public void run() {
						new DialogoDetalles(tituloInformeF, mensajeInformeF, informeMensajes.toString(), //
								tipoIconoInforme, UtilidadesGlobales.getVentanaPrincipal().getShell()).open();
					}
				});

				// Si se cancelo el monitor de progreso.
				if (procesoCancelado) {
					// A cancelled run still shows its dialog, but its InformeCaracterizacion is
					// never registered.
					return Status.CANCEL_STATUS;
				}

				// Si no ha sido cancelada, registrar el InformeCaracterizacion resultante.
				UtilidadesGlobales.getDisplay().asyncExec(new Runnable() {
					// Registration is also posted to the display thread, so the controller's
					// report set is only modified from there.
					public void run() {
						ControladorInformesCaracterizacion.getInstancia().getConjuntoInformeCaracterizacion().insertarElemento(informeCaracterizacion);
					}
				});

				// Status del job.
				return Status.OK_STATUS;
			}
		};

		// Establecer el propio usuario quien manualmente ha lanzado el proceso.
		job.setUser(true);

		// Ejecutar el job.
		job.schedule();
	}

	/**
	 * Procesa una sola imagen.
	 * 
	 * @param IDImagen ID de la imagen a procesar.
	 * @param generadores Generadores usados para calcular los VCs.
	 * @param paquete Paquete conteniendo la imagen. Sólo se usa si el paquete pasado al constructor no es anónimo.
	 * @param informesGeneradores Informes de cada generador.
	 * @param erroresGeneradores Información sobre errores procesando el paquete actual.
	 * @param informeMensajes Informe de mensajes global del procesador de paquetes.
	 * @param informeCaracterizacion Informe de caracterización donde se registran las medidas para cada imagen procesada.
	 * @param configuracion Configuración usada para procesar la imagen.
	 * @param monitor Monitor de progreso.
	 * @return Un par donde, el primer elemento indica si ha habido algún error o no durante el proceso de esta imagen y el segundo indica si se ha cancelado el proceso general.
	 */
	private Pair<Boolean, Boolean> procesarImagen(String IDImagen, //
			ConjuntoGeneradorVC generadores, //
			PaqueteImagenes paquete, //
			StringBuffer[] informesGeneradores, //
			boolean[] erroresGeneradores, //
			StringBuffer informeMensajes, //
			InformeCaracterizacion informeCaracterizacion, //
			ConfiguracionProcesadorPaquetesCaracterizacion configuracion, //
			IProgressMonitor monitor) {
		// Flags.
		boolean todoCorrecto = true;
		boolean procesoCancelado = false;

		// Only an ExcepcionCargaImagen from getImagen marks every generator as failed for this
		// image. Other exceptions caught here are only reported in the global message.
		try {
			// Obtener la imagen.
			Imagen imagenAProcesar = getImagen(IDImagen);

			// Obtener la ROI si está configurado para ello.
			ROI roi = getROI(IDImagen, configuracion);

			// Mientras que queden generadres ni se haya requerido cancelación de la caracterización.
			for (int k = 0; (k < generadores.getNumElementos()) && !procesoCancelado; k++) {
				// Comprobar si el usuario ha cancelado el proceso.
				if (monitor.isCanceled()) {
					// Salir de las iteraciones.
					procesoCancelado = true;
					break;
				}

				// Obtener el generador k.
				GeneradorVC generador = generadores.getElemento(k);

				// Actualizar subtarea.
				String mensajeMonitor = ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(
						ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_subTaskVCGenerator_1,
						generador.getID(), IDImagen);

				// Si no es un paquete que hayamos inventado, indicar también con
				// qué paquete se trabaja.
				if (!procesarPaqueteAnonimo) {
					// The package ID is added to the subtask text only for real packages.
					mensajeMonitor += ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(
							ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_subTaskVCGenerator_2,
							paquete.getID());
				}

				monitor.subTask(mensajeMonitor);

				// Registrar imagen de entrada.
				generador.registrarImagenEntrada(imagenAProcesar);

				// Registrar ROI (será null si no se usará).
				generador.registrarROI(roi);

				// An exception from one generator goes to that generator's buffer and flags it.
				// The remaining generators still run on this image.
				try {
					// Generar el VC.
					VC resultado = (VC) generador.operar();

					// Mientras que queden medidas por añadir sobre la imagen actual (resultado de la
					// operción).
					for (int i = 0; i < resultado.getNumMC(); i++) {
						// Introducir la medida al informe del PaquetesCaracterizado y el resultado al informe
						// del generador.
						if (procesarPaqueteAnonimo) {
							// Measure i of the result is paired with element i of the generator,
							// so the VC must not hold more measures than the generator has
							// elements. Anonymous measures are registered without a package ID.
							// The call below passes paquete.getID() as an extra argument.
							informeCaracterizacion
									.registrarMC(
											resultado.getMC(i),
											IDImagen,
											generador.getID(),
											generador.getElemento(i).getIOperadorAplicacion().getClass().getCanonicalName(),
											generador.getElemento(i).getParametrosFundamentales());
						} else {
							informeCaracterizacion
									.registrarMC(
											resultado.getMC(i),
											paquete.getID(),
											IDImagen,
											generador.getID(),
											generador.getElemento(i).getIOperadorAplicacion().getClass().getCanonicalName(),
											generador.getElemento(i).getParametrosFundamentales());
						}
					}
				} catch (Exception e) {
					// Añadir los datos de la imagen procesada al informe del
					// generador. Así por ejemplo, los informes
					// estadísticos pueden contabilizar el número de imágenes
					// no procesadas por cada generador.

					// Indicar la imagen que no se ha podido caracterizar.
					informesGeneradores[k].append(CreadorInformes.getElementoLista((CreadorInformes.getMensajeError(e.getMessage()))))
							.append(CreadorInformes.getSiguienteParrafo());

					// Se ha producido un error.
					todoCorrecto = false;
					erroresGeneradores[k] = true;
				} finally {
					// Avanzar una unidad de trabajo.
					monitor.worked(1);
				}

				// Poner a null para que no se sigan manteniendo referencias y
				// pueda borrarse la referencia.
				generador.registrarImagenEntrada(null);
				// Input and ROI are cleared after each generator, so no generator keeps a
				// reference to this image after its run.
				generador.registrarROI(null);
			}

			// Liberar memoria. No queremos que se sature la memoria teniendo en cuenta
			// que estamos cargando multitud de imágenes que no se usarán más.
			System.gc();
		} catch (ExcepcionCargaImagen e) {
			// Marcar todos los generadores con error.
			for (int i = 0; i < erroresGeneradores.length; i++) {
				// Hubo error de lectura de imagen.
				erroresGeneradores[i] = true;

				// Señalar el mensaje en el informe de cada generador.
				informesGeneradores[i].append(CreadorInformes.getElementoLista((CreadorInformes.getMensajeError(
						ComBravatiaCoolimagingModeloCaracterizacionNLS.bind(
								ComBravatiaCoolimagingModeloCaracterizacionNLS.ProcesadorPaquetesCaracterizacion_errorCharacterizingImage,
								IDImagen)))));
			}

			// Señalar el mensaje en el mensaje de salida.
			informeMensajes.append(CreadorInformes.getElementoLista((CreadorInformes.getMensajeError(e.getMessage()))))
					.append(CreadorInformes.getSiguienteParrafo());

			// After a load failure no generator runs on this image and no work units are advanced
			// for it. The error is written both per generator and globally.
			return new Pair<Boolean, Boolean>(false, procesoCancelado);
		} catch (Exception e) {
			// Señalar el mensaje en el mensaje de salida.
			informeMensajes.append(CreadorInformes.getElementoLista((CreadorInformes.getMensajeError(e.getMessage()))))
					.append(CreadorInformes.getSiguienteParrafo());

			// Error del proceso.
			todoCorrecto = false;
		}

		// The first element is false if any generator failed. The second is true if the monitor
		// reported cancellation.
		return new Pair<Boolean, Boolean>(todoCorrecto, procesoCancelado);
	}

	/**
	 * Obtiene la imagen a procesar. Si el ModeloImagen está cargado, se obtiene; si no, se carga de la forma más apropiada.
	 * 
	 * @param ID
	 * @return Imagen de los argumentos.
	 */
	private Imagen getImagen(String ID) throws ExcepcionCargaImagen {
		try {
			// Si está cargado el ModeloImagen, entonces cogemos la imagen; si no,
			// la cargamos.
			// Esta forma no elimina del ControladorImagenes las imágenes que se cargan.
			if (ControladorImagenes.getInstancia().existeModeloImagen(ID)) {
				// An image already held by ControladorImagenes is reused. Otherwise a new Imagen
				// is built from the ID and is not added to the controller.
				return ControladorImagenes.getInstancia().getModeloImagen(ID).getImagen();
			} else {
				return new Imagen(ID);
			}
		} catch (Exception e) {
			// Any failure is wrapped so procesarImagen can mark every generator as failed for this
			// image.
			throw new ExcepcionCargaImagen(ID, e.getMessage());
		}
	}

	/**
	 * Obtiene la ROI para una imagen dada. En función de la configuración, se buscan los archivos de la forma mas apropiada:
	 * <ul>
	 * <li>Si ROIespecificada=NULL, tomar la ROI que acompañe a la imagen; es decir, que comparta mismo nombre, siendo la extensión la
	 * primera de las posibles.
	 * <li>Si la ROI especificada no es =NULL, buscar la ROI de esa forma.
	 * </ul>
	 * 
	 * Sin en ningún caso se encuentran los ficheros pertinentes, se asigna una ROI "null" y no se usa en la caracterización.
	 * 
	 * @param ID ID de la imagen que se quiere caracterizar.
	 * @param configuracion Parámetros de la imagen para esta caracterización.
	 * @return ROI o <code>null</code> si no se usa, no se encuentra o ocurre algún otro problema.
	 */
	private ROI getROI(String ID, ConfiguracionProcesadorPaquetesCaracterizacion configuracion) {
		try {
			// Ver si no se usará la ROI
			if (!configuracion.usarROI()) {
				// A null ROI means the whole image is characterised.
				return null;
			}

			// Ver si la caracterización estará limitada a la ROI de la imagen,
			// en tal caso, cargar la imagen. Sólo permitimos la ROI si está en
			// un fichero.
			if (configuracion.getFicheroROIespecificada() != null) {
				// A specified ROI file applies to every image of the run. Otherwise the ROI path
				// is the image ID with its extension replaced by the first ROI extension, e.g.
				// "img.png" becomes "img.<first ROI extension>". Any failure returns null, so the
				// image is then processed without an ROI.
				return Utilidades.leerROI(configuracion.getFicheroROIespecificada());
			} else {
				// Buscar la ROI correspondiente a esta imagen.
				// Las ROIs pueden tener una misma extensión cualquiera de las soportadas. Quitar la extensión a la
				// imagen.
				// Sólo se usa la primera extensión de ROI.
				return Utilidades.leerROI(Extensiones.eliminarExtension(ID) + "." + Extensiones.getExtensionROI()[0]); //$NON-NLS-1$
			}
		} catch (Exception e) {
			// No hacer nada si no se usa ROI, si no se encuentra o si ocurre algún problema con el fichero de la ROI.
			// Continuaremos con el proceso como si no se tuviese que usar ROI.
			return null;
		}
	}

}
