package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.controlador.imagen.ControladorImagenes;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ConjuntoParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.Operador;
import com.bravatia.coolimaging.libreriaimagenes.operador.publico.ParametroOperador;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorExtremos;
import com.bravatia.coolimaging.libreriaimagenes.operador.tratamientoImagenes.OperadorHistograma;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;
import com.bravatia.coolimaging.vista.histograma.DialogoHistograma;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.io.File;

import javax.media.jai.Histogram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Clase para la creacion y visualizacion del histograma de la imagen dentro de
 * un dialogo
 */
public class AccionCrearHistograma extends AccionEditorDelegate {

	// clases privadas
	/**
	 * Clase para la generacion del dialogo de creacion del histograma
	 */
	private class DialogoCreacionHistograma extends Dialog {

		// atributos de la clase
		/**
		 * Componente {@link Label} que indica el cuadro de texto de numero de
		 * intervalos
		 */
		protected Label etiquetaNumeroIntervalos;

		/**
		 * Componente {@link Text} para introducir el numero de intervalos
		 */
		protected Text textoNumeroIntervalos;

		/**
		 * Componente {@link Label} que indica el cuadro de texto de valor
		 * minimo
		 */
		protected Label etiquetaValorMinimo;

		/**
		 * Componente {@link Text} para introducir el valor minimo
		 */
		protected Text textoValorMinimo;

		/**
		 * Componente {@link Label} que indica el cuadro de texto de valor
		 * maximo
		 */
		protected Label etiquetaValorMaximo;

		/**
		 * Componente {@link Text} para introducir el valor maximo
		 */
		protected Text textoValorMaximo;

		/**
		 * Componente {@link Button} para elegir si introducir el valor minimo o
		 * no
		 */
		protected Button botonValorMinimo;

		/**
		 * Componente {@link Button} para elegir si introducir el valor maximo o
		 * no
		 */
		protected Button botonValorMaximo;

		/**
		 * Equals the JFace OK id (0). buttonPressed is overridden without calling super, so the
		 * default OK handling never runs for this button.
		 */
		protected static final int ID_BOTON_CREAR_HISTOGRAMA = 0;

		protected String LABEL_BOTON_CREAR_HISTOGRAMA;

		// constructores
		/**
		 * Constructor por defecto
		 * 
		 * @param parentShell
		 *            el {@link Shell} padre
		 */
		protected DialogoCreacionHistograma(Shell parentShell) {

			super(parentShell);
			// Non-blocking: open returns at once, so run(IAction) does not wait for the dialog.
			// The style gives only close and minimize, with no resize.
			this.setBlockOnOpen(false);
			this.setShellStyle(SWT.CLOSE | SWT.MIN);
			this.LABEL_BOTON_CREAR_HISTOGRAMA = ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_labelButton;

		}

		// metodos protegidos
		@Override
		protected Control createDialogArea(final Composite parent) {

			// crea la composicion
			Composite composite = (Composite) super.createDialogArea(parent);
			GridLayout gridLayout = new GridLayout(1, false);
			composite.setLayout(gridLayout);

			// crea el grupo de componentes para la introduccion de parametros
			Group grupoDatosHistograma = new Group(composite, SWT.NONE);
			// Three columns per row: label, text field and, for the limits, a check box.
			grupoDatosHistograma.setLayout(new GridLayout(3, false));
			grupoDatosHistograma.setText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_layoutTitle);

			// componentes del grupo
			// etiqueta y cuadro de texto del numero de intervalos
			this.etiquetaNumeroIntervalos = new Label(grupoDatosHistograma,
					SWT.NONE);
			this.etiquetaNumeroIntervalos.setText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_labelText_1);
			this.etiquetaNumeroIntervalos.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_toolTipText_1);
			// cuadro de texto para el numero de intervalos
			this.textoNumeroIntervalos = new Text(grupoDatosHistograma,
					SWT.BORDER);
			this.textoNumeroIntervalos.setText("256");
			this.textoNumeroIntervalos.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_toolTipText_2); //$NON-NLS-1$
			GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
			// The intervals row has no check box, so its text field spans the two remaining
			// columns.
			gridData.horizontalSpan = 2;
			this.textoNumeroIntervalos.setLayoutData(gridData);

			// los valores minimo y maximo quedan desactivados
			// etiqueta y cuadro de texto del valor minimo
			this.etiquetaValorMinimo = new Label(grupoDatosHistograma, SWT.NONE);
			this.etiquetaValorMinimo.setText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_labelText_2);
			this.etiquetaValorMinimo.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_toolTipText_3);
			// cuadro de texto para el valor minimo
			this.textoValorMinimo = new Text(grupoDatosHistograma, SWT.BORDER);
			this.textoValorMinimo.setText("0");
			this.textoValorMinimo.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_toolTipText_4); //$NON-NLS-1$
			this.textoValorMinimo.setLayoutData(new GridData(SWT.FILL,
					SWT.FILL, true, true));
			// Disabled until its check box is ticked. buttonPressed reads this field only when the
			// box is selected; otherwise the computed minimum of the image is used.
			this.textoValorMinimo.setEnabled(false);
			// boton para introducir el valor minimo
			this.botonValorMinimo = new Button(grupoDatosHistograma, SWT.CHECK);
			this.botonValorMinimo.setText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_labelText_3);
			this.botonValorMinimo.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_toolTipText_5); //$NON-NLS-1$
			// Keeps the field's enabled state equal to the check box state.
			this.botonValorMinimo.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {

					Button boton = (Button) e.getSource();
					if (boton.getSelection()) {

						DialogoCreacionHistograma.this.textoValorMinimo
								.setEnabled(true);

					} else {

						DialogoCreacionHistograma.this.textoValorMinimo
								.setEnabled(false);

					}

				}

			});

			// los valores minimo y maximo quedan desactivados
			// etiqueta y cuadro de texto del valor maximo
			this.etiquetaValorMaximo = new Label(grupoDatosHistograma, SWT.NONE);
			this.etiquetaValorMaximo.setText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_labelText_4);
			this.etiquetaValorMaximo.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_toolTipText_6); //$NON-NLS-1$
			// cuadro de texto para el valor maximo
			this.textoValorMaximo = new Text(grupoDatosHistograma, SWT.BORDER);
			this.textoValorMaximo.setText("255");
			this.textoValorMaximo.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_toolTipText_7); //$NON-NLS-1$
			this.textoValorMaximo.setLayoutData(new GridData(SWT.FILL,
					SWT.FILL, true, true));
			// Disabled until its check box is ticked. It is read only when the box is selected;
			// otherwise the computed maximum of the image is used.
			this.textoValorMaximo.setEnabled(false);
			// boton para introducir el valor maximo
			this.botonValorMaximo = new Button(grupoDatosHistograma, SWT.CHECK);
			this.botonValorMaximo.setText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_labelText_5);
			this.botonValorMaximo.setToolTipText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_toolTipText_8); //$NON-NLS-1$
			this.botonValorMaximo.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {

					Button boton = (Button) e.getSource();
					if (boton.getSelection()) {

						DialogoCreacionHistograma.this.textoValorMaximo
								.setEnabled(true);

					} else {

						DialogoCreacionHistograma.this.textoValorMaximo
								.setEnabled(false);

					}

				}

			});

			return composite;

		}

		/**
		 * Crea los botones en la zona inferior de la ventana del dialogo
		 * 
		 * @param parent
		 *            la {@link Composite} sobre la que crear los botones
		 */
		protected void createButtonsForButtonBar(Composite parent) {

			// Only one button is created, so the dialog has no OK or Cancel. It closes through the
			// shell's close control or after a request is accepted.
			this.createButton(parent, ID_BOTON_CREAR_HISTOGRAMA,
					LABEL_BOTON_CREAR_HISTOGRAMA, false);

		}

		/**
		 * Metodo invocado cuando el usuario pulsa sobre el boton de creacion
		 * del histograma. Lanza un {@link Job} que calcula el histograma y lo
		 * muestra en un dialogo
		 * 
		 * @param buttonId
		 *            el numero de identificacion del {@link Button}
		 */
		protected void buttonPressed(int buttonId) {

			if (buttonId == DialogoCreacionHistograma.ID_BOTON_CREAR_HISTOGRAMA) {

				// variables
				int numContenedores = 256;
				// valorMinimo and valorMaximo are applied only when the matching flag below is
				// set, and that happens only after a successful parse. So these starting values
				// never reach the operator.
				double valorMinimo = 0.0D;
				double valorMaximo = 256.0D;

				// objeto para almacenar los errores de sintaxis de los campos
				// de entrada
				StringBuffer errores = new StringBuffer();
				// Every field is checked before anything is reported, so a single error dialog
				// lists all faults found.
				boolean parametrosErroneos = false;

				// indican si se ha introducido un valor minimo o un valor
				// maximo
				boolean valorMinimoIntroducido = false;
				boolean valorMaximoIntroducido = false;

				// lectura del numero de contenedores
				try {

					numContenedores = Integer
							.parseInt(DialogoCreacionHistograma.this.textoNumeroIntervalos
									.getText());
					// Zero or negative bin counts are refused. Non-numeric text, including an
					// empty field, throws and is caught below.
					if (numContenedores <= 0) {

						errores.append(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_errorMessage_1);
						parametrosErroneos = true;

					}

				} catch (Exception e) {

					errores.append(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_errorMessage_2);
					parametrosErroneos = true;

				}

				// lectura del valor minimo
				if (DialogoCreacionHistograma.this.botonValorMinimo
						.getSelection()) {

					try {

						valorMinimo = Double
								.parseDouble(DialogoCreacionHistograma.this.textoValorMinimo
										.getText());
						valorMinimoIntroducido = true;

					} catch (Exception e) {

						errores.append(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_errorMessage_3);
						parametrosErroneos = true;

					}

				}

				// lectura del valor maximo
				if (DialogoCreacionHistograma.this.botonValorMaximo
						.getSelection()) {

					try {

						valorMaximo = Double
								.parseDouble(DialogoCreacionHistograma.this.textoValorMaximo
										.getText());
						valorMaximoIntroducido = true;

					} catch (Exception e) {

						errores.append(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_errorMessage_4);
						parametrosErroneos = true;

					}

				}

				// Se ha producido un error de sintaxis en alguno de los
				// parametros
				if (parametrosErroneos) {

					DialogosPredefinidos
							.dialogoError(
									ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_errorDialogTitle_1,
									errores.toString());
					// Nothing is scheduled and the dialog stays open, so the values can be
					// corrected.
					return;
				}

				// obtiene el ModeloImagen activo
				final ModeloImagen modelo = ControladorImagenes.getInstancia()
						.getModeloImagenActivo();
				// This is checked on the UI thread before the job starts. Without an active image
				// there is nothing to measure.
				if (modelo == null) {

					DialogosPredefinidos
							.dialogoError(
									ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_errorDialogTitle_2,
									ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_errorDialogMessage_2);
					return;

				}

				// Final copies, so the anonymous Job can capture the values.
				final int numContenedoresF = numContenedores;
				final double valorMinimoF = valorMinimo;
				final double valorMaximoF = valorMaximo;
				final boolean valorMinimoIntroducidoF = valorMinimoIntroducido;
				final boolean valorMaximoIntroducidoF = valorMaximoIntroducido;

				// no hay errores de sintaxis. Genera un objeto Job para
				// ejecutarlo en thread propio
				Job job = new Job(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_jobMessage//$NON-NLS-1$
						+ new File(modelo.getID()).getName()) {

					// This runs outside the UI thread. Every dialog opened from here is posted to
					// the display with asyncExec, because SWT widgets may only be touched on that
					// thread.
					protected IStatus run(IProgressMonitor monitor) {

						monitor.beginTask(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_taskMessage//$NON-NLS-1$
								+ new File(modelo.getID()).getName(),
								IProgressMonitor.UNKNOWN);

						// obtiene el valor minimo y el valor maximo de la
						// imagen
						ConjuntoParametroOperador parametros = new ConjuntoParametroOperador();
						// imagen sobre la que se opera el operador
						parametros.insertarParametro(new ParametroOperador(
								OperadorExtremos.PARAMETRO_IMAGEN_FUENTE, modelo.getImagen()));
						parametros.insertarParametro(new ParametroOperador(
								OperadorExtremos.PARAMETRO_FACTOR_MUESTREO_X, 1));
						parametros.insertarParametro(new ParametroOperador(
								OperadorExtremos.PARAMETRO_FACTOR_MUESTREO_Y, 1));
						// invoca al operador para que genere el resultado
						Operador operador = new OperadorExtremos(parametros);
						// extremos[0] holds the minimum and extremos[1] the maximum of each band.
						double[][] extremos = (double[][]) operador.operar();

						// decrementa el minimo de las bandas cuyo minimo y
						// maximo coinciden
						for (int i = 0; i < extremos[0].length; i++) {

							// A constant band would give an empty range. Example: a band of all 10
							// becomes min 9, max 10.
							if (extremos[0][i] == extremos[1][i]) {

								extremos[0][i] = extremos[0][i] - 1.0D;

							}

						}

						// modifica los valores minimo y/o maximo si se han
						// modificado
						if (valorMinimoIntroducidoF) {

							// Entered limits replace the computed ones on every band alike.
							for (int i = 0; i < extremos[0].length; i++) {

								extremos[0][i] = valorMinimoF;

							}

						}
						if (valorMaximoIntroducidoF) {

							for (int i = 0; i < extremos[1].length; i++) {

								extremos[1][i] = valorMaximoF;

							}

						}

						// comprueba que el valor minimo es menor que el valor
						// maximo
						boolean rangoInvalido = false;
						for (int i = 0; i < extremos[0].length; i++) {

							if (extremos[0][i] >= extremos[1][i]) {

								rangoInvalido = true;

							}

						}
						if (rangoInvalido) {

							// Every band is compared. The error is shown asynchronously and the
							// job still ends with OK status, so this case is not reported as a job
							// failure.
							UtilidadesGlobales.getDisplay().asyncExec(
									new Runnable() {

										public void run() {

											DialogosPredefinidos
													.dialogoError(
															ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_errorDialogTitle_3,
															ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_errorDialogMessage_3);

										}

									});
							monitor.done();
							return Status.OK_STATUS;

						}

						// genera un array con el numero de contenedores por
						// banda
						int[] bins = new int[modelo.getImagen().getNumBands()];
						// Every band gets the same number of bins.
						for (int i = 0; i < bins.length; i++) {

							bins[i] = numContenedoresF;

						}

						// incrementa el valor del maximo para que el propio
						// maximo entre en el ultimo contenedor
						for (int i = 0; i < extremos[1].length; i++) {

							// Example: min 0, max 255 and 256 bins become 0 to 256, so each bin
							// spans (256 - 0) / 256 = 1 value. A maximum of Double.MAX_VALUE is
							// left as it is.
							if (extremos[1][i] < Double.MAX_VALUE) {

								extremos[1][i] = extremos[1][i] + 1.0D;

							}

						}

						// crea el parametro del operador
						parametros = new ConjuntoParametroOperador();
						// imagen sobre la que se opera el operador
						parametros.insertarParametro(new ParametroOperador(
								OperadorHistograma.PARAMETRO_IMAGEN_FUENTE, modelo.getImagen()));
						// numero de contenedores por banda
						parametros.insertarParametro(new ParametroOperador(
								OperadorHistograma.PARAMETRO_NUM_CONTENEDORES, bins));
						parametros.insertarParametro(new ParametroOperador(
								OperadorHistograma.PARAMETRO_FACTOR_MUESTREO_X, 1));
						parametros.insertarParametro(new ParametroOperador(
								OperadorHistograma.PARAMETRO_FACTOR_MUESTREO_Y, 1));
						// region de interes
						parametros.insertarParametro(new ParametroOperador(
								OperadorHistograma.PARAMETRO_ROI, modelo.getROI()));
						// extremos calculados
						parametros.insertarParametro(new ParametroOperador(
								OperadorHistograma.PARAMETRO_VALORES_MAXIMOS, extremos[1]));
						parametros.insertarParametro(new ParametroOperador(
								OperadorHistograma.PARAMETRO_VALORES_MINIMOS, extremos[0]));
						// invoca al operador
						operador = new OperadorHistograma(parametros);
						// The histogram is computed in this job thread; only showing the result
						// goes to the UI thread.
						final Histogram histograma = (Histogram) operador.operar();

						// muestra el histograma en un nuevo dialogo
						UtilidadesGlobales.getDisplay().asyncExec(
								new Runnable() {

									public void run() {

										// crea y muestra el dialogo
										DialogoHistograma dialogo = new DialogoHistograma(
												histograma,
												ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_histogramDialogTitle
														+ new File(modelo
																.getID())
																.getName(),
												UtilidadesGlobales
														.getVentanaPrincipal()
														.getShell());
										dialogo.open();

									}

								});

						monitor.done();
						return Status.OK_STATUS;
					}

				};
				// A user job, so its progress is shown to the user.
				job.setUser(true);
				job.schedule();
				// The dialog closes right after scheduling. The job uses only the final copies and
				// the model, never the dialog's widgets.
				this.close();

			}

		}

		/**
		 * Configura el {@link Shell} del dialogo
		 * 
		 * @param shell
		 *            el {@link Shell} del dialogo
		 */
		@Override
		protected void configureShell(Shell shell) {

			super.configureShell(shell);

			shell.setText(ComBravatiaCoolimagingAccionesNLS.AccionCrearHistograma_shellTitle);
		}

	}

	// metodos publicos
	/**
	 * Metodo invocado cuando se selecciona la accion. Abre un dialogo en el que
	 * elegir los parametros
	 */
	public void run(IAction action) {

		// The dialog is non-blocking, so this returns while it is still open.
		DialogoCreacionHistograma dialogo = new DialogoCreacionHistograma(
				UtilidadesGlobales.getVentanaPrincipal().getShell());
		dialogo.open();

	}

	/**
	 * Este metodo es invocado cuando cambia la seleccion actual en el nodo
	 * seleccionado
	 * 
	 * @param action
	 *            la {@link IAction} que se dispara
	 * @param selection
	 *            la nueva {@link ISelection}
	 */
	public void selectionChanged(IAction action, ISelection selection) {

	}

}
