package com.bravatia.coolimaging.acciones.exportarInformeCaracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;
import com.bravatia.coolimaging.modelo.io.InformeCaracterizacionExportacion;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.vista.utilidades.publico.DialogosPredefinidos;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Three-page wizard. The first page chooses the format and the structures, the second chooses
 * models for structures with several of them, and the third chooses the output files. The pages
 * write into a shared ModeloDatosExportacion, and finishing schedules a background job that writes
 * one file per structure.
 */
public class WizardExportacionInformeCaracterizacion extends Wizard {
	// Modelo de datos del asistente
	protected EstructuraInformeCaracterizacion estructuraInforme;
	/**
	 * This is the only state shared between pages. Page listeners fill it in, and performFinish
	 * reads it.
	 */
	protected ModeloDatosExportacion modeloDatos;
	
	// Nombres de las distintas paginas del asistente:
	protected static final String NOMBRE_PAGINA_FORMATO_Y_VECTOR="SeleccionFormatoYVector";
	/**
	 * These names are the keys used with getPage(). They must match the names passed in addPages.
	 */
	protected static final String NOMBRE_PAGINA_SELECCION_ESTRUCTURA_VC="SeleccionEstructuraVC";
	protected static final String NOMBRE_PAGINA_SELECCION_FICHEROS="SeleccionFicheros";
	
	// Tipo de formatos a los que se peude exportar el informe de caracterizacion:
	protected static final String FORMATO_TODOS="*.*";
	/**
	 * These are FileDialog filter patterns. Without their first character, they are also the
	 * suffix added to a chosen name that has no extension, for example "*.dat" gives ".dat".
	 */
	protected static final String FORMATO_DAT="*.dat";
	protected static final String FORMATO_ODS="*.ods";
	protected static final String FORMATO_XLS="*.xls";
	protected static final String FORMATO_XLSX="*.xlsx";
	protected static final String FORMATO_ARFF="*.arff";
	
	///Numero de formatos exportables.
	protected static final int NUMERO_FORMATOS=5;

	
	/**
	 * Implementación de la página principal del asistente. Se encarga de la selección de la estructura de VC a exportar y del
	 * formato. 
	 * 
	 *
	 */
	static class WizardPageFormatoYVector extends WizardPage{
		
		// Botones para la selección de los distintos formatos a exportar
		protected Button botonExportarODS;
		protected Button botonExportarXLS;
		protected Button botonExportarXLSX;
		protected Button botonExportarARFF;
		
		// Elementos relacionados con la exportación a formato .DAT
		protected Button botonExportarDAT;
		protected Button botonSeparadorTabulador;
		protected Button botonSeparadorEspacio;
		protected Button botonOtroSeparador;
		protected Text textoOtroSeparador;

		
		// Elemento para la selección de la estructura de VC
		protected VistaEstructuraInformeCaracterizacion vistaEstructuraInformeCaracterizacion;

		
		
		///Mensaje por defecto de la página.
		protected static final String MENSAJE_INICIAL=ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_initialMessage_1;
		
		/**
		 * Constructor. Necesita el nombre de la página.
		 * @param pageName nombre de la página.
		 */
		protected WizardPageFormatoYVector(final String pageName) {
			// The page starts incomplete, so Next stays disabled until a structure is checked.
			super(pageName);
			this.setTitle(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_wizardTitle_1);
			this.setMessage(MENSAJE_INICIAL);
			this.setPageComplete(false);
		}
		
		/**
		 * Implementa el metodo que implementa WizardPage. 
		 */
		public void createControl(final Composite parent) {
			((WizardExportacionInformeCaracterizacion)this.getWizard()).getModeloDatosExportacion().setFormato(ModeloDatosExportacion.FORMATO_ODS);
			
			// Panel global de la página.
			final Composite global=new Composite(parent, SWT.NONE);
			global.setLayout(new GridLayout(1, false));
			
			// Panel de selección de formato.
			final Group grupoSeleccionFormato=new Group(global, SWT.NONE);
			grupoSeleccionFormato.setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_groupText_1);
			grupoSeleccionFormato.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
			grupoSeleccionFormato.setLayout(new GridLayout(1, false));
				
			// Botón para seleccionar el formato .ods
			this.botonExportarODS=new Button(grupoSeleccionFormato, SWT.RADIO);
			GridData data=new GridData(SWT.FILL, SWT.FILL, true, false);
			this.botonExportarODS.setLayoutData(data);
			this.botonExportarODS.setText(MENSAJE_ODS);
			this.botonExportarODS.addSelectionListener(new SelectionAdapter(){
				@Override
				public void widgetSelected(final SelectionEvent e) {
					((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).
					getModeloDatosExportacion().setFormato(ModeloDatosExportacion.FORMATO_ODS);
				}
			});
				
			// Botón para seleccionar el formato .xls
			this.botonExportarXLS=new Button(grupoSeleccionFormato, SWT.RADIO);
			data=new GridData(SWT.FILL, SWT.FILL, true, false);
			this.botonExportarXLS.setLayoutData(data);
			this.botonExportarXLS.setText(MENSAJE_XLS);
			this.botonExportarXLS.addSelectionListener(new SelectionAdapter(){
				@Override
				public void widgetSelected(final SelectionEvent e) {
					((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).getModeloDatosExportacion().setFormato(ModeloDatosExportacion.FORMATO_XLS);
				}
			});
			
			// Botón para seleccionar el formato .xlsx
			this.botonExportarXLSX=new Button(grupoSeleccionFormato, SWT.RADIO);
			data=new GridData(SWT.FILL, SWT.FILL, true, false);
			this.botonExportarXLSX.setLayoutData(data);
			this.botonExportarXLSX.setText(MENSAJE_XLSX);
			this.botonExportarXLSX.addSelectionListener(new SelectionAdapter(){
				@Override
				public void widgetSelected(final SelectionEvent e) {
					((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).getModeloDatosExportacion().setFormato(ModeloDatosExportacion.FORMATO_XLSX);
				}
			});
			
			// Botón para seleccionar el formato .arff
			this.botonExportarARFF=new Button(grupoSeleccionFormato,SWT.RADIO);
			data=new GridData(SWT.FILL, SWT.FILL, true, false);
			this.botonExportarARFF.setLayoutData(data);
			this.botonExportarARFF.setText(MENSAJE_ARFF);
			this.botonExportarARFF.addSelectionListener(new SelectionAdapter(){
				@Override
				public void widgetSelected(final SelectionEvent e) {				
					((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).getModeloDatosExportacion().setFormato(ModeloDatosExportacion.FORMATO_ARFF);
				}
			});
			
			// Botón para seleccionar el formato .dat
			this.botonExportarDAT=new Button(grupoSeleccionFormato, SWT.RADIO);
			data=new GridData(SWT.FILL, SWT.TOP, true, false);
			this.botonExportarDAT.setLayoutData(data);
			this.botonExportarDAT.setText(MENSAJES_DAT);
						
			// Panel de selección de separador. Solo se habilita si se selecciona el formato .dat.
			final Group panelSeparador=new Group(grupoSeleccionFormato, SWT.NONE);
			panelSeparador.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
			
			// Listeners que fijan el formato .dat y habilitan o deshabilitan el panel de selección
			// de separador.
			this.botonExportarDAT.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(final SelectionEvent e) {
					((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).getModeloDatosExportacion().setFormato(ModeloDatosExportacion.FORMATO_DAT);
				}
			});
			// Radio buttons also get a selection event when they are deselected. getSelection()
			// tells whether .dat was just chosen or just left, and the separator controls follow
			// it.
			this.botonExportarDAT.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(final SelectionEvent e) {
					final boolean seleccion=WizardPageFormatoYVector.this.botonExportarDAT.getSelection();
					WizardPageFormatoYVector.this.botonSeparadorEspacio.setEnabled(seleccion);
					WizardPageFormatoYVector.this.botonSeparadorTabulador.setEnabled(seleccion);
					WizardPageFormatoYVector.this.botonOtroSeparador.setEnabled(seleccion);
					panelSeparador.setEnabled(seleccion);
					// The free text field is enabled only when .dat is chosen and the "other
					// separator" radio is also selected. In every other case it stays disabled.
					if(WizardPageFormatoYVector.this.botonOtroSeparador.getEnabled()){
						if(WizardPageFormatoYVector.this.botonOtroSeparador.getSelection()){
							WizardPageFormatoYVector.this.textoOtroSeparador.setEnabled(true);
						}else{
							WizardPageFormatoYVector.this.textoOtroSeparador.setEnabled(false);
						}
					}else{
						WizardPageFormatoYVector.this.textoOtroSeparador.setEnabled(false);
					}
				}
			});
				
			// Panel de selección del separador para el formato .dat
			panelSeparador.setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_panelSeparatorText);
			// The separator panel starts disabled to match the initial format in the model, which
			// is ODS.
			panelSeparador.setEnabled(false);
			data=new GridData(SWT.FILL, SWT.FILL, false, false);
			panelSeparador.setLayoutData(data);
			panelSeparador.setLayout(new GridLayout(2, false));
				
			// Botón para seleccionar el espacio como separador.
			this.botonSeparadorEspacio=new Button(panelSeparador, SWT.RADIO);
			this.botonSeparadorEspacio.setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_separatorSpace);
			// Space is preselected here to match the model's default separator " ".
			this.botonSeparadorEspacio.setEnabled(false);
			this.botonSeparadorEspacio.setSelection(true);
			this.botonSeparadorEspacio.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(final SelectionEvent e) {
					((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).
					getModeloDatosExportacion().setSeparadorFormatoDat(" ");
				}
			});
			data=new GridData(SWT.FILL, SWT.FILL, false, false);
			data.horizontalSpan=2;
			this.botonSeparadorEspacio.setLayoutData(data);
				
			// Botón para seleccionar el tabulador como separador.
			this.botonSeparadorTabulador=new Button(panelSeparador, SWT.RADIO);
			this.botonSeparadorTabulador.setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_separatorTabulator);
			this.botonSeparadorTabulador.setEnabled(false);
			data=new GridData(SWT.FILL, SWT.FILL, false, false);
			data.horizontalSpan=2;
			this.botonSeparadorTabulador.setLayoutData(data);
			this.botonSeparadorTabulador.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(final SelectionEvent e) {
					((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).
					getModeloDatosExportacion().setSeparadorFormatoDat("\t");
				}
			});
				
			// Botón para seleccionar un separador determinado por el usuario.
			this.botonOtroSeparador=new Button(panelSeparador, SWT.RADIO);
			this.botonOtroSeparador.setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_separatorOther);
			this.botonOtroSeparador.setEnabled(false);
			this.botonOtroSeparador.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(final SelectionEvent e) {
					// Choosing "other" copies the current text as the separator. An empty field
					// gives an empty separator, because only null is rejected.
					if(WizardPageFormatoYVector.this.botonOtroSeparador.getSelection()){
						((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).
						getModeloDatosExportacion().setSeparadorFormatoDat(WizardPageFormatoYVector.this.textoOtroSeparador.getText());
						WizardPageFormatoYVector.this.textoOtroSeparador.setEnabled(true);
					}else{
						WizardPageFormatoYVector.this.textoOtroSeparador.setEnabled(false);
					}
				}
			});
				
			// Campo de texto para la insercion del separador determinado por el usuario.
			this.textoOtroSeparador=new Text(panelSeparador, SWT.BORDER);
			this.textoOtroSeparador.setEnabled(false);
			this.textoOtroSeparador.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
			// The separator is updated on every edit. The field can be edited only while it is
			// enabled.
			this.textoOtroSeparador.addModifyListener(new ModifyListener(){
				@Override
				public void modifyText(final ModifyEvent e) {
					((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).
					getModeloDatosExportacion().setSeparadorFormatoDat(WizardPageFormatoYVector.this.textoOtroSeparador.getText());
				}
			});
			
			// Panel de selección de estructura de votro compuesto a exportar.
			final Group grupoSeleccionVC=new Group(global, SWT.NONE);
			grupoSeleccionVC.setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_groupText_2);
			grupoSeleccionVC.setLayout(new GridLayout(1, false));
			grupoSeleccionVC.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			
			// Vista de selección del vector de votro a exportar.
			this.vistaEstructuraInformeCaracterizacion=new VistaEstructuraInformeCaracterizacion(
			((WizardExportacionInformeCaracterizacion)this.getWizard()).getEstructuraInformeCaracterizacion(), 
			grupoSeleccionVC,SWT.BORDER);
			this.vistaEstructuraInformeCaracterizacion.
			setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			
			// Cada vez que cambia la selección en la vista.
			this.vistaEstructuraInformeCaracterizacion.addCheckStateChangedListener(new ICheckStateListener(){
				public void checkStateChanged(final CheckStateChangedEvent event) {
					// Se obtiene la selección hecha.
					final Vector identificables=
					WizardPageFormatoYVector.this.vistaEstructuraInformeCaracterizacion.getElementosChequeados();
					// The checked elements come back as a raw Vector and are treated as
					// EstructuraVCInforme from here on.
					final Vector<EstructuraVCInforme> estructurasSeleccionadas=new Vector<EstructuraVCInforme>();
					estructurasSeleccionadas.addAll(identificables);
					
					// Si hay algo seleccionado se puede avanzar: se divide la selección 
					//si hay estructuras irregulares se configura la pagina de seleccion de las estructuras.
					if(estructurasSeleccionadas.size()>0){
						WizardPageFormatoYVector.this.setPageComplete(true);
						WizardPageFormatoYVector.this.setErrorMessage(null);
						
						// Divide la selección entre estructuras de votro irregulares (si existen)...
						final Vector<EstructuraVCInforme> estructurasIrregulares=new Vector<EstructuraVCInforme>();
						// ... y regulares (si existen).
						final Vector<EstructuraVCInforme> estructurasRegulares=new Vector<EstructuraVCInforme>();
						for(int i=0; i<estructurasSeleccionadas.size(); i++){
							// A structure with more than one model is treated as irregular, and
							// its model must be chosen on the second page. A structure with a
							// single model is regular, and its model 0 is exported directly.
							if(estructurasSeleccionadas.get(i).getNumModelosVCInforme()>1){
								estructurasIrregulares.add(estructurasSeleccionadas.get(i));
							}else{
								estructurasRegulares.add(estructurasSeleccionadas.get(i));
							}
						}
						
						// Si hay alguna estructura irregular seleccionada... 
						if(estructurasIrregulares.size()>0){
							// Se pone un mensaje indicando que debe se selecciona un fichero de salida por
							// cada modelo de estructura de votro disponible.
							WizardPageFormatoYVector.this.setMessage(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_irregularStructureMessage, IMessageProvider.WARNING);
							// Se configura la página de elección del modelo de la estructura
							// de votro con la estructura recien seleccionada.
							final WizardPageSeleccionEstructuraVC pagina=(WizardPageSeleccionEstructuraVC)WizardPageFormatoYVector.this.getWizard().
							getPage(NOMBRE_PAGINA_SELECCION_ESTRUCTURA_VC);
							// A new vector is passed on every check change, so the reference
							// comparison in setEstructurasVCInforme always sees a change. The
							// model selection page is rebuilt and set back to incomplete each
							// time.
							pagina.setEstructurasVCInforme(estructurasIrregulares);
						}else{
							WizardPageFormatoYVector.this.setMessage(MENSAJE_INICIAL);
							((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).getModeloDatosExportacion().setEstructurasVCIrregularesAExportar(new Vector<InformeCaracterizacion.VCInforme>());
							final WizardPageSeleccionFicheros paginaFicheros=(WizardPageSeleccionFicheros)WizardPageFormatoYVector.this.getWizard().getPage(NOMBRE_PAGINA_SELECCION_FICHEROS);
							paginaFicheros.vaciarFicheros(paginaFicheros.panelVCIrregulares, paginaFicheros.textoFicherosSalidaVCIrregulares, paginaFicheros.botonesExaminarVCIrregulares);
						}
						
						// Si hay alguna estructura regular seleccionada se configura la página de 
						// elección del fichero de salida.
						if(estructurasRegulares.size()>0){
							final WizardPageSeleccionFicheros pagina=(WizardPageSeleccionFicheros)WizardPageFormatoYVector.this.getWizard().getPage(NOMBRE_PAGINA_SELECCION_FICHEROS);
							final Vector<InformeCaracterizacion.VCInforme> v=new Vector<InformeCaracterizacion.VCInforme>();
							final Vector<String> nombresEstructuras=new Vector<String>();
							for(int i=0; i<estructurasRegulares.size(); i++){
								// A regular structure has only one model, so index 0 is always the
								// one exported.
								v.add(estructurasRegulares.get(i).getModeloVCInforme(0).getVCInformeModelo());
								nombresEstructuras.add(estructurasRegulares.get(i).getID());
							}
							((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).getModeloDatosExportacion().setEstructurasVCRegularesAExportar(v);
							pagina.configurarFicherosRegulares(nombresEstructuras);
						}else{
							((WizardExportacionInformeCaracterizacion)WizardPageFormatoYVector.this.getWizard()).getModeloDatosExportacion().setEstructurasVCRegularesAExportar(new Vector<InformeCaracterizacion.VCInforme>());
							final WizardPageSeleccionFicheros paginaFicheros=(WizardPageSeleccionFicheros)WizardPageFormatoYVector.this.getWizard().getPage(NOMBRE_PAGINA_SELECCION_FICHEROS);
							paginaFicheros.vaciarFicheros(paginaFicheros.panelVCRegulares, paginaFicheros.textoFicherosSalidaVCRegulares, paginaFicheros.botonesExaminarVCRegulares);
						}
						// The buttons are refreshed so that Next and Finish reflect the completion
						// state just set.
						WizardPageFormatoYVector.this.getContainer().updateButtons();
					}else{
						// Se actualiza la página para que no pueda avanzar.
						WizardPageFormatoYVector.this.setPageComplete(false);
						WizardPageFormatoYVector.this.setErrorMessage(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_errorMessage_1);
					}
				}
			});
			
			// Se asigna como control de la página el panel global.
			this.setControl(global);
		}
		
		@Override
		public IWizardPage getNextPage() {
			// Where Next leads depends on what is checked. If any checked structure has more than
			// one model, the model selection page comes next. Otherwise that page is skipped and
			// the file page comes next.
			final Vector<EstructuraVCInforme> estructuraVCInforme=this.vistaEstructuraInformeCaracterizacion.getElementosChequeados();
			for(int i=0; i<estructuraVCInforme.size(); i++){
				if(estructuraVCInforme.get(i).getNumModelosVCInforme()>1){
					return (WizardPageSeleccionEstructuraVC)this.getWizard().getPage(NOMBRE_PAGINA_SELECCION_ESTRUCTURA_VC);
				}
			}
			return this.getWizard().getPage(NOMBRE_PAGINA_SELECCION_FICHEROS);
		}
	}
	
	/**
	 * Implementa la página secundaria. Permite elegir que modelo de las estructuras de votro irregulares se va a exportar de cada una.
	 * El número de ellas depende de lo seleccionado en la página anterior.
	 *
	 */
	static class WizardPageSeleccionEstructuraVC extends WizardPage{
		
		// Vista donde se seleccion los modelos de estructuras de votro
		protected VistaEstructurasVCInforme vistaEstructuraVCInforme;
		
		///Mensaje por defecto de la página.
		protected static final String MENSAJE_INICIAL=ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_initialMessage_2;
		
		/**
		 * Constructor. Necesita el nombre de la página.
		 * @param pageName Nombre de la página.
		 */
		protected WizardPageSeleccionEstructuraVC(final String pageName) {
			// The page starts incomplete, so Next stays disabled until a model is checked.
			super(pageName);
			this.setTitle(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_wizardTitle_2);
			this.setMessage(MENSAJE_INICIAL);
			this.setPageComplete(false);
		}
		
		/**
		 * Implementa el metodo que implementa WizardPage.
		 */
		public void createControl(final Composite parent) {
			
			// Panel global de la página.
			final Composite global=new Composite(parent, SWT.NONE);
			global.setLayout(new GridLayout(1, false));
			
			// Vista de selección del modelo de las estructuras de votro (solo se muestran las irregulares)
			this.vistaEstructuraVCInforme=new VistaEstructurasVCInforme(null,global,SWT.NONE);
			this.vistaEstructuraVCInforme.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			
			// Cada vez que cambia la selección de la vista.
			this.vistaEstructuraVCInforme.addCheckStateListener(new ICheckStateListener(){
				public void checkStateChanged(final CheckStateChangedEvent event) {
					// Se obtiene la selección hecha.
					final WizardPageSeleccionFicheros pagina=(WizardPageSeleccionFicheros)WizardPageSeleccionEstructuraVC.this.getWizard().
					getPage(NOMBRE_PAGINA_SELECCION_FICHEROS);
					final Vector<EstructuraVCInforme.ModeloVCInforme> estructurasSeleccionadas=
					WizardPageSeleccionEstructuraVC.this.vistaEstructuraVCInforme.getModelosVCInformeChequeados();
					// The models are kept in the order they were checked. The labels passed to
					// configurarFicherosIrregulares use the same order, so each file field matches
					// one model by position.
					final Vector<InformeCaracterizacion.VCInforme> VCModelos=new Vector<InformeCaracterizacion.VCInforme>();
					for(int i=0; i<estructurasSeleccionadas.size(); i++){
						VCModelos.add(estructurasSeleccionadas.get(i).getVCInformeModelo());
					}
					
					// Si hay algo seleccionado se puede avanzar.
					if(estructurasSeleccionadas.size()>0){
						// Se configura la página siguiente con el modelo o modelos de estructuras de votro seleccionadas para posteriormente indicar los ficheros de salida.
						WizardPageSeleccionEstructuraVC.this.setPageComplete(true);
						WizardPageSeleccionEstructuraVC.this.setMessage(MENSAJE_INICIAL);
						WizardPageSeleccionEstructuraVC.this.setErrorMessage(null);
						((WizardExportacionInformeCaracterizacion)WizardPageSeleccionEstructuraVC.this.getWizard()).getModeloDatosExportacion().setEstructurasVCIrregularesAExportar(VCModelos);
						// The irregular file fields are rebuilt on every check change, so any
						// paths already typed there are discarded.
						pagina.configurarFicherosIrregulares(WizardPageSeleccionEstructuraVC.this.vistaEstructuraVCInforme.getEtiquetaModelosVCInformeChequeados());
						// The buttons are refreshed so that Next and Finish reflect the completion
						// state just set.
						WizardPageSeleccionEstructuraVC.this.getContainer().updateButtons();
					}else{
						// Se actualiza la página para que no pueda avanzar.
						WizardPageSeleccionEstructuraVC.this.setPageComplete(false);
						WizardPageSeleccionEstructuraVC.this.setErrorMessage(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_errorMessage_2);
					}
				}
			});
			
			// Se asigna como control la página el panel global.
			this.setControl(global);
		}
		
		///Fija las estructuras de votro que tiene el informe.
		public void setEstructurasVCInforme(final Vector<EstructuraVCInforme> estructuras){
			// Solo se muestra si las estructuras son diferentes a las antiguas.
			if(estructuras!=this.vistaEstructuraVCInforme.getEstructurasVCInforme()){
				this.vistaEstructuraVCInforme.setEstructurasVCInforme(estructuras);
				// After new structures are shown, the user has to check a model again before this
				// page can be completed.
				this.setPageComplete(false);
			}
		}
		
		@Override
		public IWizardPage getNextPage() {
			// Whatever models are checked, the file page always comes next.
			return this.getWizard().getPage(NOMBRE_PAGINA_SELECCION_FICHEROS);
		}
	}
	
	/**
	 * Implementa la página terciaria que selecciona el fichero de destino. El número de ellas depende de lo seleccionado en las páginas anteriores.
	 * 
	 *
	 */
	static class WizardPageSeleccionFicheros extends WizardPage{
		// Elementos de selección de los ficheros de salida para los distintos modelos de las
		// estructuras de votro irregulares.
		protected Vector<Text> textoFicherosSalidaVCIrregulares;
		protected Vector<Button> botonesExaminarVCIrregulares;
		
		// Elementos de selección de lo sficheros de salida para las distintas estructuras de
		// votro regulares.
		protected Vector<Text> textoFicherosSalidaVCRegulares;
		protected Vector<Button> botonesExaminarVCRegulares;

		// Paneles dentro del panel principal mostrando los elementos de la seleccion de los
		// ficheros de salida tanto para las estructuras de votro irregulares como para las regulares.
		protected ScrolledComposite scrolledGlobal;
		protected Composite global;	
		protected Composite panelVCRegulares;
		protected Composite panelVCIrregulares;
		
		///Mensaje por defecto de la página.
		protected static final String MENSAJE_INICIAL=ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_initialMessage_3;
		
		/**
		 * Constructor. Necesita el nombre de la página.
		 * @param pageName Nombre de la página.
		 */
		protected WizardPageSeleccionFicheros(final String pageName) {
			super(pageName);
			this.setPageComplete(false);
			this.setTitle(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_wizardTitle_3);
			this.setMessage(MENSAJE_INICIAL);
		}
		
		@Override
		public void createControl(final Composite parent) {
			// Inicialización de los objetos.
			this.textoFicherosSalidaVCIrregulares=new Vector<Text>();
			this.botonesExaminarVCIrregulares=new Vector<Button>();
			this.textoFicherosSalidaVCRegulares=new Vector<Text>();
			this.botonesExaminarVCRegulares=new Vector<Button>();
			
			// Se crea un Scroll donde se meteran los controles que depende de la selección de los modelos de las estructuras de votro. Esto puede aumentar el tamaño de la página. 
			this.scrolledGlobal=new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
			this.scrolledGlobal.setExpandHorizontal(true);
			this.scrolledGlobal.setExpandVertical(true);
			this.scrolledGlobal.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			
			// Panel global de la página que se mete en el Scroll.
			this.global=new Composite(this.scrolledGlobal, SWT.NONE);
			final GridLayout layout=new GridLayout(1, false);
			layout.marginWidth=0;
			layout.marginHeight=0;
			layout.horizontalSpacing=0;
			layout.verticalSpacing=0;
			this.global.setLayout(layout);
			
			// Panel para meter los fichero de salida de las estructuras de votro regulares.
			this.panelVCRegulares=new Composite(this.global, SWT.NONE);
			this.panelVCRegulares.setLayout(new GridLayout(1, false));
			this.panelVCRegulares.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
			
			// Panel para meter los fichero de salida de las estructuras de votro irregulares.
			this.panelVCIrregulares=new Composite(this.global, SWT.NONE);
			this.panelVCIrregulares.setLayout(new GridLayout(1, false));
			this.panelVCIrregulares.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
			
			// Asignación de los panales como contenido del Scroll.
			this.scrolledGlobal.setContent(this.global);
			this.setControl(this.scrolledGlobal);
			
			this.setPageComplete(false);
		}
		
		/**
		 * Configura la página para las estructuras de votro regulares.
		 * @param nombresEstructuras Estructuras de votro regulares para las que hay que sleccionar fichero de salida.
		 */
		public void configurarFicherosRegulares(final Vector<String> nombresEstructuras){
			// The page stays incomplete until a modify listener finds every file field filled in.
			this.setPageComplete(false);
			
			// Se borra la configuración anterior.
			final Control[] hijosGlobal=this.panelVCRegulares.getChildren();
			// Disposing a Group also disposes its label, text field and button. The vectors are
			// cleared so that they hold only live widgets.
			for(int i=0; i<hijosGlobal.length; i++){
				hijosGlobal[i].dispose();
				this.textoFicherosSalidaVCRegulares.clear();
				this.botonesExaminarVCRegulares.clear();
			}
			
			// Para cada estructuras de votro se pone un control para la selección del fichero de salida.
			boolean parar=false;
			int i=0;
			// This builds one group with a label, a text field and a browse button for each
			// structure name, in the order of the names.
			while(!parar){
				// Panel para la selección del fichero de salida.
				final Group panelSeleccionFicheroSalida=new Group(this.panelVCRegulares, SWT.NONE);
				panelSeleccionFicheroSalida.setText(nombresEstructuras.get(i));
				panelSeleccionFicheroSalida.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
				final GridLayout layout=new GridLayout(2, false);
				layout.marginWidth=0;
				panelSeleccionFicheroSalida.setLayout(layout);
				
				// Panel para el Label y Text del fichero de salida.
				final Composite panelTextoFicheroSalida=new Composite(panelSeleccionFicheroSalida, SWT.NONE);
				panelTextoFicheroSalida.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
				panelTextoFicheroSalida.setLayout(new GridLayout(2, false));
				
				// Etiqueta para el campo de texto de selección del fichero de salida.
				final Label etiquetaFicheroSalida=new Label(panelTextoFicheroSalida, SWT.NONE);
				etiquetaFicheroSalida.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
				etiquetaFicheroSalida.setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_labelOutputFileText_1);
				
				// Campo de texto que actuará cuando se seleccione el fichero de salida.
				this.textoFicherosSalidaVCRegulares.add(new Text(panelTextoFicheroSalida, SWT.BORDER));
				this.textoFicherosSalidaVCRegulares.lastElement().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
				
				// Cualquier modificación en el campo de texto se ejecuta estas ordenes; actualización de los campos de salida de todos los modelos de
				// votro; fijado del mensaje de error y de finalización de la página.
				this.textoFicherosSalidaVCRegulares.lastElement().addModifyListener(new ModifyListener(){
					@Override
					public void modifyText(final ModifyEvent e) {
						// Se obtiene todos los elementos de texto seleccionados tanto para las estructuras de votro irregulares...
						final Vector<String> ficherosSalida=new Vector<String>();
						// The list is built from the irregular fields first and then the regular
						// ones, the same order used when the export pairs file names with
						// structures.
						final Vector<Text> todosCamposTexto=new Vector<Text>(WizardPageSeleccionFicheros.this.textoFicherosSalidaVCIrregulares);
						todosCamposTexto.addAll(WizardPageSeleccionFicheros.this.textoFicherosSalidaVCRegulares);
						// ... como para las regulares y se mira si todos ellos estan rellenos.
						for(int i=0; i<todosCamposTexto.size(); i++){
							final String nombreFicheroActual=todosCamposTexto.get(i).getText();
							ficherosSalida.add(nombreFicheroActual);
							
							// Si alguno esta vacio no se puede permitir pasar a otra página.
							if(nombreFicheroActual.isEmpty()){
								// Se pone el mensaje de error indicando como debe ser el error.
								if(todosCamposTexto.size()>1){
									WizardPageSeleccionFicheros.this.setErrorMessage(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_errorMessage_3);
								}else{
									WizardPageSeleccionFicheros.this.setErrorMessage(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_errorMessage_4);
								}
								
								// No se puede finalizar:
								WizardPageSeleccionFicheros.this.setPageComplete(false);
								
								// Fin del metodo.
								return;
							}
						}
						
						// Si hubo exito si llega aqui hay que poner como fichero de salida del modelo todos los controles de texto (tanto
						// para estructura de votro regulares como irregulares).
						((WizardExportacionInformeCaracterizacion)WizardPageSeleccionFicheros.this.getWizard()).
						getModeloDatosExportacion().setNombresFicherosSalidaVCRegulares(ficherosSalida);
						((WizardExportacionInformeCaracterizacion)WizardPageSeleccionFicheros.this.getWizard()).getModeloDatosExportacion().setNombresFicherosSalidaVCIrregulares(new Vector<String>());
						WizardPageSeleccionFicheros.this.setErrorMessage(null);
						
						// La página de selección del modelo de estructura de votro irregular tambien se pone a lista para proseguir.
						final WizardPageSeleccionEstructuraVC pagina=(WizardPageSeleccionEstructuraVC)WizardPageSeleccionFicheros.
						this.getWizard().getPage(NOMBRE_PAGINA_SELECCION_ESTRUCTURA_VC);
						// Finish is enabled only when every page is complete, and that includes
						// the model selection page even when it was skipped. That page is
						// therefore marked complete here, or Finish would stay disabled for a
						// selection that has only regular structures.
						pagina.setPageComplete(true);
						// Esta página también.
						WizardPageSeleccionFicheros.this.setPageComplete(true);
					}
				});
				
				// Boton que abre un dialogo de selección de fichero de salida.
				this.botonesExaminarVCRegulares.add(new Button(panelSeleccionFicheroSalida, SWT.PUSH));
				this.botonesExaminarVCRegulares.lastElement().setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_buttonNameExamine);
				this.botonesExaminarVCRegulares.lastElement().setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
				
				// Cuando se pulsa...
				final Text ultimoTextoInsertado=this.textoFicherosSalidaVCRegulares.lastElement();
				this.botonesExaminarVCRegulares.lastElement().addSelectionListener(new SelectionAdapter(){
					@Override
					public void widgetSelected(final SelectionEvent e){
						// ... se abre una ventana de dialogo para elegir el fichero de salida.
						final FileDialog dialogo=new FileDialog(Utilidades.getVentanaPrincipal().getShell(),SWT.SINGLE);
						// "*.*" stays only if the format matches none of the cases. setFormato
						// accepts only identifiers 0 to 4, and each of those has a case.
						String extensionSeleccionada=FORMATO_TODOS;
						switch(((WizardExportacionInformeCaracterizacion)WizardPageSeleccionFicheros.this.getWizard()).
						getModeloDatosExportacion().getFormato()){
							case ModeloDatosExportacion.FORMATO_ODS:{
								extensionSeleccionada=FORMATO_ODS;
								break;
							}
							case ModeloDatosExportacion.FORMATO_XLS:{
								extensionSeleccionada=FORMATO_XLS;
								break;
							}
							case ModeloDatosExportacion.FORMATO_XLSX:{
								extensionSeleccionada=FORMATO_XLSX;
								break;
							}
							case ModeloDatosExportacion.FORMATO_DAT:{
								extensionSeleccionada=FORMATO_DAT;
								break;
							}
							case ModeloDatosExportacion.FORMATO_ARFF:{
								extensionSeleccionada=FORMATO_ARFF;
								break;
							}
						}
						dialogo.setFilterExtensions(new String[]{extensionSeleccionada});
						// open() returns null when the dialog is cancelled, and then the text
						// field is left unchanged.
						String ficheroSeleccionado = dialogo.open();
						
						// Si se pulso aceptar 
						if(ficheroSeleccionado!=null){
							// Si no posee extensión se le pone la extension del formato seleccionado.
							if(Extensiones.getExtension(ficheroSeleccionado)==null){
								// The leading '*' is dropped from the filter pattern. For example,
								// "*.xlsx".substring(1) is ".xlsx", so "datos" becomes
								// "datos.xlsx". This happens only when Extensiones.getExtension
								// finds no extension.
								ficheroSeleccionado=ficheroSeleccionado.concat(
								extensionSeleccionada.substring(1));
							}
							
							// Se pone el fichero seleccionado en el campo de texto asociado.
							ultimoTextoInsertado.setText(ficheroSeleccionado);
						}
					}
				});
			
				// Se termina si no hay nombres o si ya se han recorrido todos.
				i++;
				// The loop ends once i reaches the number of names.
				if(nombresEstructuras==null){
					parar=true;
				}else if(i==nombresEstructuras.size()){	
					parar=true;							
				}
			}
			
			// Se actualiza el panel que contiene todo.
			this.scrolledGlobal.setMinSize(this.global.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			this.scrolledGlobal.setContent(this.global);
		}
		
		/**
		 * Configura la página para las estructuras de votro irregulares.
		 * @param nombresEstructuras Estructuras de votro irregulares para las que hay que sleccionar fichero de salida.
		 */
		public void configurarFicherosIrregulares(final Vector<String> nombresEstructuras){
			// The page stays incomplete until a modify listener finds every file field filled in.
			this.setPageComplete(false);
			
			// Se borra la configuración anterior.
			final Control[] hijosGlobal=this.panelVCIrregulares.getChildren();
			// Disposing a Group also disposes its label, text field and button. The vectors are
			// cleared so that they hold only live widgets.
			for(int i=0; i<hijosGlobal.length; i++){
				hijosGlobal[i].dispose();
				this.textoFicherosSalidaVCIrregulares.clear();
				this.botonesExaminarVCIrregulares.clear();
			}
			
			// Para cada estructuras de votro se pone un control para la selección del fichero de salida.
			boolean parar=false;
			int i=0;
			// This builds one group with a label, a text field and a browse button for each model
			// label, in the order of the labels.
			while(!parar){
				// Panel para la selección del fichero de salida.
				final Group panelSeleccionFicheroSalida=new Group(this.panelVCIrregulares, SWT.NONE);
				panelSeleccionFicheroSalida.setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_panelSelectOutputFileText+nombresEstructuras.get(i));
				panelSeleccionFicheroSalida.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
				final GridLayout layout=new GridLayout(2, false);
				layout.marginWidth=0;
				panelSeleccionFicheroSalida.setLayout(layout);
				
				// Panel para el Label y Text del fichero de salida.
				final Composite panelTextoFicheroSalida=new Composite(panelSeleccionFicheroSalida, SWT.NONE);
				panelTextoFicheroSalida.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
				panelTextoFicheroSalida.setLayout(new GridLayout(2, false));
				
				// Etiqueta para el campo de texto de selección del fichero de salida.
				final Label etiquetaFicheroSalida=new Label(panelTextoFicheroSalida, SWT.NONE);
				etiquetaFicheroSalida.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
				etiquetaFicheroSalida.setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_labelOutputFileText_2);
				
				// Campo de texto que actuará cuando se seleccione el fichero de salida.
				this.textoFicherosSalidaVCIrregulares.add(new Text(panelTextoFicheroSalida, SWT.BORDER));
				this.textoFicherosSalidaVCIrregulares.lastElement().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
				
				// Cualquier modificación en el campo de texto se ejecuta estas ordenes; actualización de los campos de salida de todos los modelos de
				// votro; fijado del mensaje de error y de finalización de la página.
				this.textoFicherosSalidaVCIrregulares.lastElement().addModifyListener(new ModifyListener(){
					@Override
					public void modifyText(final ModifyEvent e) {
						// Se obtiene todos los elementos de texto seleccionados tanto para las estructuras de votro irregulares...
						final Vector<String> ficherosSalida=new Vector<String>();
						// The list is built from the irregular fields first and then the regular
						// ones, the same order used when the export pairs file names with
						// structures.
						final Vector<Text> todosCamposTexto=new Vector<Text>(WizardPageSeleccionFicheros.this.textoFicherosSalidaVCIrregulares);
						todosCamposTexto.addAll(WizardPageSeleccionFicheros.this.textoFicherosSalidaVCRegulares);
						// ... como para las regulares y se mira si todos ellos estan rellenos.
						for(int i=0; i<todosCamposTexto.size(); i++){
							final String nombreFicheroActual=todosCamposTexto.get(i).getText();
							ficherosSalida.add(nombreFicheroActual);
							
							// Si alguno esta vacio no se puede permitir pasar a otra página.
							if(nombreFicheroActual.isEmpty()){
								// Se pone el mensaje de error indicando como debe ser el error.
								if(todosCamposTexto.size()>1){
									WizardPageSeleccionFicheros.this.setErrorMessage(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_errorMessage_3);
								}else{
									WizardPageSeleccionFicheros.this.setErrorMessage(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_errorMessage_4);
								}
								
								// No se puede finalizar:
								WizardPageSeleccionFicheros.this.setPageComplete(false);
								
								// Fin del metodo.
								return;
							}
						}
						
						// Si hubo exito si llega aqui hay que poner como fichero de salida del modelo todos los controles de texto (tanto
						// para estructura de votro regulares como irregulares).
						((WizardExportacionInformeCaracterizacion)WizardPageSeleccionFicheros.this.getWizard()).
						getModeloDatosExportacion().setNombresFicherosSalidaVCIrregulares(ficherosSalida);
						((WizardExportacionInformeCaracterizacion)WizardPageSeleccionFicheros.this.getWizard()).getModeloDatosExportacion().setNombresFicherosSalidaVCRegulares(new Vector<String>());
						WizardPageSeleccionFicheros.this.setErrorMessage(null);
						
						// La página de selección del modelo de estructura de votro irregular tambien se pone a lista para proseguir.
						final WizardPageSeleccionEstructuraVC pagina=(WizardPageSeleccionEstructuraVC)WizardPageSeleccionFicheros.
						this.getWizard().getPage(NOMBRE_PAGINA_SELECCION_ESTRUCTURA_VC);
						pagina.setPageComplete(true);
						// Esta página también.
						WizardPageSeleccionFicheros.this.setPageComplete(true);
					}
				});
				
				// Boton que abre un dialogo de selección de fichero de salida.
				this.botonesExaminarVCIrregulares.add(new Button(panelSeleccionFicheroSalida, SWT.PUSH));
				this.botonesExaminarVCIrregulares.lastElement().setText(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_buttonNameExamine);
				this.botonesExaminarVCIrregulares.lastElement().setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
				
				// Cuando se pulsa...
				final Text ultimoTextoInsertado=this.textoFicherosSalidaVCIrregulares.lastElement();
				this.botonesExaminarVCIrregulares.lastElement().addSelectionListener(new SelectionAdapter(){
					@Override
					public void widgetSelected(final SelectionEvent e){
						// ... se abre una ventana de dialogo para elegir el fichero de salida.
						final FileDialog dialogo=new FileDialog(Utilidades.getVentanaPrincipal().getShell(),SWT.SINGLE);
						// "*.*" stays only if the format matches none of the cases. setFormato
						// accepts only identifiers 0 to 4, and each of those has a case.
						String extensionSeleccionada=FORMATO_TODOS;
						switch(((WizardExportacionInformeCaracterizacion)WizardPageSeleccionFicheros.this.getWizard()).
						getModeloDatosExportacion().getFormato()){
							case ModeloDatosExportacion.FORMATO_ODS:{
								extensionSeleccionada=FORMATO_ODS;
								break;
							}
							case ModeloDatosExportacion.FORMATO_XLS:{
								extensionSeleccionada=FORMATO_XLS;
								break;
							}
							case ModeloDatosExportacion.FORMATO_XLSX:{
								extensionSeleccionada=FORMATO_XLSX;
								break;
							}
							case ModeloDatosExportacion.FORMATO_DAT:{
								extensionSeleccionada=FORMATO_DAT;
								break;
							}
							case ModeloDatosExportacion.FORMATO_ARFF:{
								extensionSeleccionada=FORMATO_ARFF;
								break;
							}
						}
						dialogo.setFilterExtensions(new String[]{extensionSeleccionada});
						// open() returns null when the dialog is cancelled, and then the text
						// field is left unchanged.
						String ficheroSeleccionado = dialogo.open();
						
						// Si se pulso aceptar 
						if(ficheroSeleccionado!=null){
							// Si no posee extensión se le pone la extension del formato seleccionado.
							if(Extensiones.getExtension(ficheroSeleccionado)==null){
								// The leading '*' is dropped from the filter pattern. For example,
								// "*.ods".substring(1) is ".ods", so "informe" becomes
								// "informe.ods". This happens only when Extensiones.getExtension
								// finds no extension.
								ficheroSeleccionado=ficheroSeleccionado.concat(
								extensionSeleccionada.substring(1));
							}
							
							// Se pone el fichero seleccionado en el campo de texto asociado.
							ultimoTextoInsertado.setText(ficheroSeleccionado);
						}
					}
				});
				
				// Se termina si no hay nombres o si ya se han recorrido todos.
				i++;
				// The loop ends once i reaches the number of names.
				if(nombresEstructuras==null){
					parar=true;
				}else if(i==nombresEstructuras.size()){
					parar=true;						
				}
			}
			
			// Se actualiza el panel que contiene todo.
			this.scrolledGlobal.setMinSize(this.global.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			this.scrolledGlobal.setContent(this.global);
		}
		
		///Borra los campos de un panel de ficheros de salida; la página queda sin completar.
		private void vaciarFicheros(final Composite panel, final Vector<Text> textos, final Vector<Button> botones){
			final Control[] hijos=panel.getChildren();
			for(int i=0; i<hijos.length; i++){
				hijos[i].dispose();
			}
			textos.clear();
			botones.clear();
			this.setPageComplete(false);
			this.scrolledGlobal.setMinSize(this.global.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		}
		
		@Override
		public IWizardPage getNextPage() {
			// This is the last page. Returning null disables Next.
			return null;
		}
	}
	
	///Mensaje para el formato ODS.
	protected static final String MENSAJE_ODS=
	ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_exportODSMessage;
	
	///Mensaje para el formato DAT.
	protected static final String MENSAJES_DAT=
	ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_exportDATMessage;
	
	///Mensaje para el formato XLS.
	protected static final String MENSAJE_XLS=
	ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_exportXLSMessage;
	
	///Mensaje para el formato XLSX.
	protected static final String MENSAJE_XLSX=
	ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_exportXLSXMessage;
	
	///Mensaje para el formato ARFF.
	protected static final String MENSAJE_ARFF=
	ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_exportARFFMessage;
	
	/**
	 * Constructor. Necesita la estructura del informe de caracterización a exportar.
	 * @param estructuraInforme Estructura del informe de caracterización. No puede ser null.
	 **/
	public WizardExportacionInformeCaracterizacion(final EstructuraInformeCaracterizacion estructuraInforme){
		// Inicialización.
		super();
		
		// Si lo que nos pasan no es valido.
		if(estructuraInforme==null){
			// A null structure is rejected here, so the pages and the job can use it without
			// checking.
			throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.
			WizardExportacionInformeCaracterizacion_illegalArgumentException_1);
		}
		
		this.estructuraInforme=estructuraInforme;
		
		// Se inicializa el modelo de datos.
		this.modeloDatos=new ModeloDatosExportacion();
		
		// Titulo del asistente.
		this.setWindowTitle(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.
		WizardExportacionInformeCaracterizacion_windowsTitle_1);
	}
	
	@Override
	public void addPages() {
		// The order of these calls is the page order. Each page is reached by the name given here.
		this.addPage(new WizardPageFormatoYVector(NOMBRE_PAGINA_FORMATO_Y_VECTOR));
		this.addPage(new WizardPageSeleccionEstructuraVC(NOMBRE_PAGINA_SELECCION_ESTRUCTURA_VC));
		this.addPage(new WizardPageSeleccionFicheros(NOMBRE_PAGINA_SELECCION_FICHEROS));
	}
	
	@Override
	public boolean performFinish() {
		// Se recoge todos los nombres de ficheros de salida.
		final Vector<String> nombresFicherosSalida=new Vector<String>();
		// File names are collected with the irregular ones first and the regular ones after. The
		// structures are collected in the same order further down, and index i pairs the i-th name
		// with the i-th structure.
		nombresFicherosSalida.addAll(this.modeloDatos.getNombresFicherosSalidaIrregulares());
		nombresFicherosSalida.addAll(this.modeloDatos.getNombresFicherosSalidaRegulares());
		
		// Trabajo que exporta el informe a los ficheros de salida.
		final Job job=new Job(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_jobExportReport+this.estructuraInforme.getInformeCaracterizacion().getID()){
			@Override
			protected IStatus run(final IProgressMonitor monitor) {
				// With exactly one file the progress is indeterminate (UNKNOWN). Otherwise there
				// is one unit of work per output file, and each file reports one unit in the
				// finally block.
				monitor.beginTask(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_beginTaskExportReport+WizardExportacionInformeCaracterizacion.this.estructuraInforme.getInformeCaracterizacion().getID(), 
				(nombresFicherosSalida.size()==1)?IProgressMonitor.UNKNOWN:nombresFicherosSalida.size());
				
				// Se exportan todos los votros a los respectivos ficheros de salida indicados.
				try{
					// Se obtienen todas las estructuras de votro generales.
					final Vector<InformeCaracterizacion.VCInforme> estructurasVCAExportar=new Vector<InformeCaracterizacion.VCInforme>();
					// This keeps the same order as the names: irregular models first, then regular
					// ones. Changing one order without the other sends a structure to the wrong
					// file.
					estructurasVCAExportar.addAll(WizardExportacionInformeCaracterizacion.this.modeloDatos.getEstructurasVCIrregularesAExportar());
					estructurasVCAExportar.addAll(WizardExportacionInformeCaracterizacion.this.modeloDatos.getEstructurasVCRegularesAExportar());
					
					// Fallos.
					final Vector<Exception> excepciones=new Vector<Exception>();
					for(int i=0; i<nombresFicherosSalida.size(); i++){
						// Each file has its own try block, so a failure on one file does not stop
						// the others. Failures are collected and shown together in one dialog at
						// the end.
						try{
							// Se obtiene el nombre del fichero de salida.
							final String nombreFicheroActual=nombresFicherosSalida.get(i);
						
							// Se obtiene el el modelo de estructura de votro general
							final Vector<InformeCaracterizacion.VCInforme> estructuraVC=new Vector<InformeCaracterizacion.VCInforme>();
							// Each file is written with a vector that holds exactly one structure.
							estructuraVC.add(estructurasVCAExportar.get(i));
						
							// Se exporta con el formato seleccionado.
							switch(WizardExportacionInformeCaracterizacion.this.modeloDatos.formatoSeleccionado){
								case ModeloDatosExportacion.FORMATO_ODS:{
									InformeCaracterizacionExportacion.guardarComoODS(WizardExportacionInformeCaracterizacion.this.estructuraInforme.getInformeCaracterizacion(),
									nombreFicheroActual, estructuraVC, null);
									break;
								}
								case ModeloDatosExportacion.FORMATO_XLS:{
									InformeCaracterizacionExportacion.guardarComoXLS(WizardExportacionInformeCaracterizacion.this.estructuraInforme.getInformeCaracterizacion(),
									nombreFicheroActual, estructuraVC, null);
									break;
								}
								case ModeloDatosExportacion.FORMATO_XLSX:{
									InformeCaracterizacionExportacion.guardarComoXLSX(WizardExportacionInformeCaracterizacion.this.estructuraInforme.getInformeCaracterizacion(),
									nombreFicheroActual, estructuraVC, null);
									break;
								}
								case ModeloDatosExportacion.FORMATO_DAT:{
									InformeCaracterizacionExportacion.guardarComoDat(WizardExportacionInformeCaracterizacion.this.estructuraInforme.getInformeCaracterizacion(),
									nombreFicheroActual, estructuraVC, null,
									WizardExportacionInformeCaracterizacion.this.modeloDatos.getSeparadorFormatoDat());
									break;
								}
								case ModeloDatosExportacion.FORMATO_ARFF:{
									InformeCaracterizacionExportacion.guardarComoARFF(WizardExportacionInformeCaracterizacion.this.estructuraInforme.getInformeCaracterizacion(),
									nombreFicheroActual, estructuraVC, null);
									break;
								}
							}
						}catch(final Exception e){
							excepciones.add(e);
						}finally{
							// This runs in finally, so files that failed still advance the
							// progress bar.
							monitor.worked(1);
						}
					}
					
					// Dialogo informado errores.
					Utilidades.getDisplay().asyncExec(new Runnable(){
						@Override
						public void run(){
							if(excepciones.size()>0){
								DialogosPredefinidos.dialogoExcepcion(
								ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_dialogErrorExportTitle_1, 
								ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_dialogErrorExportMessage_1, excepciones);
							}
						}
					});
				}catch(final Exception e){
					// This catches failures that happen outside the per-file blocks. It reports
					// them with its own title and message.
					Utilidades.getDisplay().asyncExec(new Runnable(){
						@Override
						public void run(){
							DialogosPredefinidos.dialogoExcepcion(
							ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_dialogErrorExportTitle_2, 
							ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.WizardExportacionInformeCaracterizacion_dialogErrorExportMessage_2, e);
						}
					});
				}
				
				// The job always ends with OK_STATUS. Failures reach the user only through the
				// dialogs above.
				return Status.OK_STATUS;
			}
		};
		
		//Se ejecuta la exportación.
		job.setUser(true);
		job.schedule();
		
		// The method returns true right after scheduling the job. The wizard closes while the
		// export is still running.
		return true;
	}
	
	///@return La estructura de votro informe de caracterización.
	protected EstructuraInformeCaracterizacion getEstructuraInformeCaracterizacion(){
		return this.estructuraInforme;
	}
	
	///@return El modelo de datos usado en el asistente.
	protected ModeloDatosExportacion getModeloDatosExportacion(){
		return this.modeloDatos;
	}
	
	
	/**
	 * Contiene todos los datos que recoge el asistente.
	 * 
	 *
	 */
	static class ModeloDatosExportacion{
		///Identificador para el formato ODS.
		public static final int FORMATO_ODS=0;
		
		///Identificador para el formato XLS
		public static final int FORMATO_XLS=1;
		
		///Identificador para el formato XLSX.
		public static final int FORMATO_XLSX=2;
		
		///Identificador para el formato DAT.
		public static final int FORMATO_DAT=3;
		
		///Identificador para el formato ARFF.
		public static final int FORMATO_ARFF=4;
		
		// Datos que se recogen en el asistente.
		protected int formatoSeleccionado;
		protected String separadorFormatoDat;
		protected Vector<InformeCaracterizacion.VCInforme> estructurasVCIrregularesAExportar;
		protected Vector<InformeCaracterizacion.VCInforme> estructurasVCRegularesAExportar;
		protected Vector<String> nombresFicherosSalidaVCIrregulares;
		protected Vector<String> nombresFicherosSalidaVCRegulares;
		
		///Constructor.
		public ModeloDatosExportacion(){
			super();
			
			// Valores iniciales:
			this.formatoSeleccionado=FORMATO_ODS;
			// This default matches the space radio button, which starts selected.
			this.separadorFormatoDat=" ";
			this.estructurasVCIrregularesAExportar=new Vector<InformeCaracterizacion.VCInforme>();
			this.estructurasVCRegularesAExportar=new Vector<InformeCaracterizacion.VCInforme>();
			this.nombresFicherosSalidaVCIrregulares=new Vector<String>();
			this.nombresFicherosSalidaVCRegulares=new Vector<String>();
		}
		
		///Selecciona el formato.
		public void setFormato(final int formato){
			// Si el formato no es valido.
			if(formato<FORMATO_ODS || formato>FORMATO_ARFF){
				// The check relies on the identifiers being contiguous from FORMATO_ODS to
				// FORMATO_ARFF. A new format needs a new upper bound here.
				throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.
				WizardExportacionInformeCaracterizacion_illegalArgumentException_2+formato);
			}
			
			this.formatoSeleccionado=formato;
		}
		
		///@return El formato seleccionado.
		public int getFormato(){
			return this.formatoSeleccionado;
		}
		
		///Selecciona el separador usado en el formato DAT.
		public void setSeparadorFormatoDat(final String separador){
			// Only null is rejected. An empty string is stored as it is.
			if(separador==null){
				throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.
				WizardExportacionInformeCaracterizacion_illegalArgumentExceptionNullValue);
			}
			this.separadorFormatoDat=separador;
		}
		
		///Obtiene el separador usado en el formato DAT.
		public String getSeparadorFormatoDat(){
			return this.separadorFormatoDat;
		}
		
		///Selecciona el modelo de la estructura de votro de la que se va a crear un fichero de salida para las irregulares.
		public void setEstructurasVCIrregularesAExportar(final Vector<InformeCaracterizacion.VCInforme> estructurasVC){
			if(estructurasVC==null){
				throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.
				WizardExportacionInformeCaracterizacion_illegalArgumentExceptionNullValue);
			}
			// The given vector itself is stored, not a copy.
			this.estructurasVCIrregularesAExportar=estructurasVC;
		}
		
		///@return El modelo de la estructura de votro de la que se va a crear un fichero de salida para las irregulares.
		public Vector<InformeCaracterizacion.VCInforme> getEstructurasVCIrregularesAExportar(){
			return this.estructurasVCIrregularesAExportar;
		}
		
		///Selecciona el modelo de la estructura de votro de la que se va a crear un fichero de salida para las regulares.
		public void setEstructurasVCRegularesAExportar(final Vector<InformeCaracterizacion.VCInforme> estructurasVC){
			if(estructurasVC==null){
				throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.
				WizardExportacionInformeCaracterizacion_illegalArgumentExceptionNullValue);
			}
			// The given vector itself is stored, not a copy.
			this.estructurasVCRegularesAExportar=estructurasVC;
		}
		
		///@return El modelo de la estructura de votro de la que se va a crear un fichero de salida para las regulares.
		public Vector<InformeCaracterizacion.VCInforme> getEstructurasVCRegularesAExportar(){
			return this.estructurasVCRegularesAExportar;
		}
		
		///Selecciona los nombres de los fichero de las estructuras de votro irregulares seleccionadas.
		public void setNombresFicherosSalidaVCIrregulares(final Vector<String> nombresFicheros){
			if(nombresFicheros==null){
				throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.
				WizardExportacionInformeCaracterizacion_illegalArgumentExceptionNullValue);
			}
			this.nombresFicherosSalidaVCIrregulares=nombresFicheros;
		}
		
		///@return Los nombres de los fichero de las estructuras de votro irregulares seleccionadas.
		public Vector<String> getNombresFicherosSalidaIrregulares(){
			return this.nombresFicherosSalidaVCIrregulares;
		}
		
		///Selecciona los nombres de los fichero de las estructuras de votro regulares seleccionadas.
		public void setNombresFicherosSalidaVCRegulares(final Vector<String> nombresFicheros){
			if(nombresFicheros==null){
				throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesExportarInformeCaracterizacionNLS.
				WizardExportacionInformeCaracterizacion_illegalArgumentExceptionNullValue);
			}
			this.nombresFicherosSalidaVCRegulares=nombresFicheros;
		}
		
		///@return Los nombres de los fichero de las estructuras de votro regulares seleccionadas.
		public Vector<String> getNombresFicherosSalidaRegulares(){
			return this.nombresFicherosSalidaVCRegulares;
		}
	}
}
