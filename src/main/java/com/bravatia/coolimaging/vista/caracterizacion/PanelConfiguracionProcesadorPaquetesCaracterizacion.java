/*
 * Builds the SWT panel where the user sets up the package characterization processor: a three-way
 * ROI choice (a chosen file, the default ROI, or none), a path field with a browse button for that
 * file, and a report-summary check box. The widget fields are the panel's only state. Listeners
 * keep the path field and browse button enabled only while the chosen-file option is selected.
 * getConfiguracion reads the widgets and turns them into a configuration object, so it must be
 * called while the widgets still exist.
 */
package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.ConfiguracionProcesadorPaquetesCaracterizacion;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PanelConfiguracionProcesadorPaquetesCaracterizacion extends Composite {


// ATRIBUTOS DE LA INTERFAZ ______________________________________________________________
	// Botones
	protected Button botonNoUsarROI;
	/**
	 * The three ROI radios share the same Group parent, so SWT treats them as one exclusive set
	 * and selecting one clears the others.
	 */
	protected Button botonEspecificarROI;
	protected Button botonUsarROIPorDefecto;
	protected Button botonElegirFicheroROI;
	protected Text textoFicheroROI;
	protected Button botonResumirInforme;


// MÉTODOS __________________________________________________________________________
	/**
	 * Constructor de la clase que crea el panel de configuración.
	 * @param parent padre en el árbol de SWT del diálogo de configuración del procesador
	 * @param style estilo del panel
	 */
	public PanelConfiguracionProcesadorPaquetesCaracterizacion(Composite parent, int style){
		super(parent, style);   // llamar al constructor del padre
		this.setLayout(new GridLayout(1,false));  // hacer un layout con una columna

		// Grupo de ROI
		Group grupoROI = new Group(this, SWT.NONE);
		grupoROI.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_groupROI);
		grupoROI.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// Three columns: the first row holds the chosen-file radio, the path field and the browse
		// button; the other two rows pad their radio with a two-column empty label.
		grupoROI.setLayout(new GridLayout(3,false));  // se distribuye el espacio en tres columnas

		// Usar un fichero de roi especificado
		botonEspecificarROI = new Button(grupoROI, SWT.RADIO);
		botonEspecificarROI.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonSpecifyROIName);
		botonEspecificarROI.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false));
		botonEspecificarROI.setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonSpecifyROIDescription);
		// The listener uses textoFicheroROI and botonElegirFicheroROI, which are created further
		// down; this works only because it runs on user clicks after the constructor has finished.
		botonEspecificarROI.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected (SelectionEvent e){
				// SWT also sends a selection event to a radio when it loses selection, so the else
				// branch disables the file widgets when another ROI option is picked.
				if(botonEspecificarROI.getSelection()){
					textoFicheroROI.setEnabled(true);
					botonElegirFicheroROI.setEnabled(true);
				}
				else{
					textoFicheroROI.setEnabled(false);
					botonElegirFicheroROI.setEnabled(false);
				}
			}
		});

		// Fichero ROI
		textoFicheroROI = new Text(grupoROI,SWT.BORDER);
		textoFicheroROI.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		// Starts disabled because the default-ROI radio starts selected, not the chosen-file one.
		textoFicheroROI.setEnabled(false);
		textoFicheroROI.setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_textFileROIDescription);

		// Botón para elegir el fichero de ROI
		botonElegirFicheroROI = new Button(grupoROI, SWT.PUSH);
		botonElegirFicheroROI.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonChooseROIFileName);
		botonElegirFicheroROI.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e){
				// The dialog's parent is the main window's shell, not this panel's shell.
				FileDialog dialogo = new FileDialog(UtilidadesGlobales.getVentanaPrincipal().getShell());
				dialogo.setFilterExtensions(Extensiones.getFiltrosDesdeExtensiones(Extensiones.getExtensionROI()));
				dialogo.setFilterNames(Extensiones.getDescripcionROI());
				dialogo.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_widgetSelectedText);
				// open returns null on cancel, in which case the path field keeps its previous
				// text.
				String ficheroElegido = dialogo.open();
				if(ficheroElegido != null){  // si se ha elegido fichero
					textoFicheroROI.setText(ficheroElegido);
					// The tooltip repeats the full path so a path wider than the field can still
					// be read.
					textoFicheroROI.setToolTipText(ficheroElegido);
				}
			}
		});
		botonElegirFicheroROI.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false));
		botonElegirFicheroROI.setEnabled(false);
		botonElegirFicheroROI.setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonChooseROIFileDescription);

		// Usar los ROI por defecto
		botonUsarROIPorDefecto = new Button(grupoROI, SWT.RADIO);
		botonUsarROIPorDefecto.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonDefaultROIName);
		botonUsarROIPorDefecto.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false));
		// This is the initial ROI option; it keeps the widget state in line with the disabled file
		// widgets set above.
		botonUsarROIPorDefecto.setSelection(true);
		botonUsarROIPorDefecto.setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonDefaultROIDescription);

		// Separador
		Label separador2 = new Label(grupoROI, SWT.NONE);
		separador2.setText("");
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
		// Filling the remaining two columns pushes the next radio onto a new row instead of beside
		// this one.
		data.horizontalSpan = 2;  // ocupa dos columnas
		separador2.setLayoutData(data);

		// Sin roi
		botonNoUsarROI = new Button(grupoROI, SWT.RADIO);
		botonNoUsarROI.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonNoROIName);
		botonNoUsarROI.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		botonNoUsarROI.setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonNoROIDescription);

		// Separador
		Label separador1 = new Label(grupoROI, SWT.NONE);
		separador1.setText("");
		data = new GridData(SWT.FILL, SWT.FILL, true, false);
		data.horizontalSpan = 2;
		separador1.setLayoutData(data);

		// Otras opciones
		Group grupoOtrasOpciones = new Group(this, SWT.NONE);
		grupoOtrasOpciones.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_groupOtherOptions);
		grupoOtrasOpciones.setLayout(new GridLayout(1,false));
		grupoOtrasOpciones.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));

		// Botón de resumir informe
		botonResumirInforme = new Button(grupoOtrasOpciones, SWT.CHECK);
		botonResumirInforme.setText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonSummarizeReportName);
		botonResumirInforme.setToolTipText(ComBravatiaCoolimagingVistaCaracterizacionNLS.PanelConfiguracionProcesadorPaquetesCaracterizacion_buttonSummarizeReportDescription);
		botonResumirInforme.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
		// The report is not summarized unless the user ticks the box.
		botonResumirInforme.setSelection(false);
	}


	/**
	 * Devuelve el objeto con la configuración que se ha elegido
	 * @return el objeto de configuración del procesador elegida por el usuario.
	 */
	public ConfiguracionProcesadorPaquetesCaracterizacion getConfiguracion(){
		// If a file was chosen, the path is passed as typed, and it may be empty if nothing was
		// entered. Otherwise only the default-ROI state is passed. For example, with "no ROI"
		// selected this radio and the default radio both read false, so the boolean constructor
		// receives (false, summary flag).
		if(botonEspecificarROI.getSelection())  // roi especificado
			return new ConfiguracionProcesadorPaquetesCaracterizacion(this.textoFicheroROI.getText(), this.botonResumirInforme.getSelection());
		else
			return new ConfiguracionProcesadorPaquetesCaracterizacion(this.botonUsarROIPorDefecto.getSelection(), this.botonResumirInforme.getSelection());
	}

}
