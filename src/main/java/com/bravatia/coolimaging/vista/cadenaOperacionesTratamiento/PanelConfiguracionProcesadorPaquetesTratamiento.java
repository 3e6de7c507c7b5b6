/*
 * Builds the settings form for batch processing and turns its widget states into a
 * ConfiguracionProcesadorPaquetesTratamiento. The constructor stacks three groups: the output file
 * name pattern with a nested choice of output format, the output directory with a browse button,
 * and the region of interest. Radio listeners enable or disable the widgets that depend on them,
 * so the initial selections and enabled flags set here must stay in step. The chosen directory and
 * ROI file are written into text fields and read back later, and getConfiguracion should be called
 * while the widgets are still alive.
 */
package com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ConfiguracionProcesadorPaquetesTratamiento;
import com.bravatia.coolimaging.utilidades.Extensiones;
import com.bravatia.coolimaging.utilidades.publico.UtilidadesGlobales;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PanelConfiguracionProcesadorPaquetesTratamiento extends Composite {

	/**
	 * Widget references stay as fields because the listeners and getConfiguracion read them after
	 * the constructor returns.
	 */
	protected Text textoDirectorioSalida;
	protected Button botonDirectorioSalida;
	protected Text textoPatronSalida;
	protected Combo listaFormatos;
	protected Button botonEspecificarFormato;
	protected Button botonMantenerFormato;
	protected Button botonNoUsarROI;
	protected Button botonEspecificarROI;
	protected Button botonUsarROIPorDefecto;
	protected Button botonElegirFicheroROI;
	protected Text textoFicheroROI;

	
	public PanelConfiguracionProcesadorPaquetesTratamiento(Composite parent, int style) {

		super(parent, style);

		// One column, so the three groups stack vertically and each fills the panel's width.
		setLayout(new GridLayout(1, false));

		Group grupoPatronFicherosSalida = new Group(this, SWT.NONE);
		grupoPatronFicherosSalida.setText( ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_groupOutputFile );
		grupoPatronFicherosSalida.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// Two columns: the pattern label and its text field share the first row, and the format
		// group below spans both.
		grupoPatronFicherosSalida.setLayout(new GridLayout(2,false));
		
		Label etiquetaPatronSalida=new Label(grupoPatronFicherosSalida, SWT.NONE);
		etiquetaPatronSalida.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_labelPatternName);
		etiquetaPatronSalida.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false));
		
		textoPatronSalida=new Text(grupoPatronFicherosSalida,SWT.BORDER);
		textoPatronSalida.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
					
		String tooltipPatronSalida=ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_labelPatternDescription;
		
		etiquetaPatronSalida.setToolTipText(tooltipPatronSalida);
		textoPatronSalida.setToolTipText(tooltipPatronSalida);
		

		
		// The format group is a child of the output file group rather than of this panel, so it
		// appears inside the pattern group's frame.
		Group grupoFormato = new Group(grupoPatronFicherosSalida, SWT.NONE);
		grupoFormato.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_groupFormat );
		GridData data=new GridData(SWT.FILL, SWT.FILL, true, true);
		// Spanning both columns puts the format group on its own full row under the label and
		// text.
		data.horizontalSpan=2;
		grupoFormato.setLayoutData(data);
		grupoFormato.setLayout(new GridLayout(2,false ));

		botonEspecificarFormato = new Button(grupoFormato, SWT.RADIO);
		botonEspecificarFormato.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonSpecifyFormatName);
		botonEspecificarFormato.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	    // SWT radio buttons sharing a parent also send a selection event to the button being
	    // deselected, so choosing the keep-format radio disables the combo through this same
	    // listener.
	    botonEspecificarFormato.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (botonEspecificarFormato.getSelection()) 
				    	listaFormatos.setEnabled(true);
					else 
						listaFormatos.setEnabled(false);
				}});

		botonEspecificarFormato.setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonSpecifyFormatDescription);

		listaFormatos = new Combo(grupoFormato, SWT.READ_ONLY);
		listaFormatos.setItems(Extensiones.getExtensionesEscrituraImagenes());
		// Selecting the first entry means getSelectionIndex returns a valid index when
		// getConfiguracion reads the combo.
		listaFormatos.select(0);
		listaFormatos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		// The combo starts disabled because the keep-format radio is selected at start and the
		// specify radio is not.
		listaFormatos.setEnabled(false);
		listaFormatos.setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_listFormatDescription);

		botonMantenerFormato = new Button(grupoFormato, SWT.RADIO);
		botonMantenerFormato.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonMaintainFormatName);
		botonMantenerFormato.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// This is the default choice, so unless the user switches, getConfiguracion leaves the
		// extension null.
		botonMantenerFormato.setSelection(true);
		botonMantenerFormato.setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonMaintainFormatDescription);
				
		Group grupoDirectorioSalida = new Group(this, SWT.NONE);
		grupoDirectorioSalida.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_groupOutputDirectory );
		grupoDirectorioSalida.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// Three columns: label, path text field and browse button on one row.
		grupoDirectorioSalida.setLayout(new GridLayout(3,false));
		
		Label etiquetaDirectorioSalida=new Label(grupoDirectorioSalida, SWT.NONE);
		etiquetaDirectorioSalida.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_labelOutputDirectoryName);
		etiquetaDirectorioSalida.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false));
		
		textoDirectorioSalida=new Text(grupoDirectorioSalida,SWT.BORDER);
		textoDirectorioSalida.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		textoDirectorioSalida.setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_textOutputDirectoryDescription);

		
		botonDirectorioSalida = new Button(grupoDirectorioSalida, SWT.PUSH);
		botonDirectorioSalida.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonOutputDirectoryName);
		botonDirectorioSalida.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
	    botonDirectorioSalida.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// The directory dialog is parented to the main window's shell and not to this
					// panel's shell.
					DirectoryDialog dialogo = new DirectoryDialog(UtilidadesGlobales.getVentanaPrincipal().getShell());
					dialogo.setMessage(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_widgetSelectedMessage);
					dialogo.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_widgetSelectedName);
					// open returns null when the user cancels, and the text field then keeps its
					// previous value.
					String directorioElegido = dialogo.open();
					if (directorioElegido != null) {
						textoDirectorioSalida.setText(directorioElegido);
						// The tooltip repeats the full path, which stays readable when the field
						// is too narrow to show all of it.
						textoDirectorioSalida.setToolTipText(directorioElegido);
					}
		}});

		botonDirectorioSalida.setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonOutputDirectoryDescription);
				
		Group grupoROI = new Group(this, SWT.NONE);
		grupoROI.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_groupROI  );
		grupoROI.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// Three columns: the first row holds the specify radio, file text and browse button, and
		// each later row holds a radio followed by a blank label that fills the other two cells.
		grupoROI.setLayout(new GridLayout(3,false));
				
		botonEspecificarROI = new Button(grupoROI, SWT.RADIO);
		botonEspecificarROI.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonSpecifyROIName );
		botonEspecificarROI.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		botonEspecificarROI.setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonSpecifyROIDescription);
		
		// As with the format radios, this button also receives an event when the user picks
		// another ROI radio, so both dependent widgets are disabled again then.
		botonEspecificarROI.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				if(botonEspecificarROI.getSelection()) {
					textoFicheroROI.setEnabled(true);
					botonElegirFicheroROI.setEnabled(true);
				}
				else {
					textoFicheroROI.setEnabled(false);
					botonElegirFicheroROI.setEnabled(false);
				}
			}});

		textoFicheroROI = new Text(grupoROI, SWT.BORDER);
		textoFicheroROI.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Disabled at start to match the default ROI radio being the initial selection.
		textoFicheroROI.setEnabled(false);
		textoFicheroROI.setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_textROIFileDescription);

		
		botonElegirFicheroROI = new Button(grupoROI, SWT.PUSH);
		botonElegirFicheroROI.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonChooseROIFileName );
		botonElegirFicheroROI.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					
					FileDialog dialogo = new FileDialog(UtilidadesGlobales.getVentanaPrincipal().getShell());
					// Limits the file dialog to the extension reported for ROI files, with the
					// matching description shown as the filter name.
					dialogo.setFilterExtensions(Extensiones.getFiltrosDesdeExtensiones(Extensiones.getExtensionROI()));
					dialogo.setFilterNames(Extensiones.getDescripcionROI());
					dialogo.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_dialogName);
					
					String ficheroElegido = dialogo.open();

					// A cancelled dialog returns null, leaving the current ROI path as it was.
					if (ficheroElegido != null) {
						textoFicheroROI.setText(ficheroElegido);
						textoFicheroROI.setToolTipText(ficheroElegido);
					}
		}});
		botonElegirFicheroROI.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		// Starts disabled together with the ROI text field until the specify radio is chosen.
		botonElegirFicheroROI.setEnabled(false);
		botonElegirFicheroROI.setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonChooseROIFileDescription);

		
		botonUsarROIPorDefecto = new Button(grupoROI, SWT.RADIO);
		botonUsarROIPorDefecto.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonDefaultROIName);
		botonUsarROIPorDefecto.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		// Default ROI is the initial choice, so getConfiguracion passes true unless the user
		// changes it.
		botonUsarROIPorDefecto.setSelection(true);
		botonUsarROIPorDefecto.setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonDefaultROIDescription);
		
		// Spans the two remaining columns so the next radio starts on a new row instead of beside
		// this one.
		Label separador2=new Label(grupoROI, SWT.NONE);
		separador2.setText("");
		data=new GridData(SWT.FILL,SWT.FILL,true,false);
		data.horizontalSpan=2;
		separador2.setLayoutData(data);

		
		botonNoUsarROI = new Button(grupoROI, SWT.RADIO);
		botonNoUsarROI.setText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonNoROIName);
		botonNoUsarROI.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		botonNoUsarROI.setToolTipText(ComBravatiaCoolimagingVistaCadenaOperacionesTratamientoNLS.PanelConfiguracionProcesadorPaquetesTratamiento_buttonNoROIDescription);
		
		// Fills the last row after the no-ROI radio so the three-column grid ends evenly.
		Label separador1=new Label(grupoROI, SWT.NONE);
		separador1.setText("");
		data=new GridData(SWT.FILL,SWT.FILL,true,false);
		data.horizontalSpan=2;
		separador1.setLayoutData(data);
		

	}
	
	/**
	 * The extension is the combo item only when the specify radio is set, otherwise null. The ROI
	 * mode picks the constructor: with specify ROI the text of the file field is passed, otherwise
	 * the boolean is the default radio's state. For example, with no ROI selected, specify is
	 * false and default is false, so the boolean constructor gets false. The pattern and directory
	 * text are passed as typed, empty or not.
	 */
	public ConfiguracionProcesadorPaquetesTratamiento getConfiguracion() {
		
		String extension=null;
		String patron=textoPatronSalida.getText();
		String directorioSalida=textoDirectorioSalida.getText();
		
		if (botonEspecificarFormato.getSelection())
			extension = listaFormatos.getItem(listaFormatos.getSelectionIndex());
		
		// The ROI file path is read only in this branch, so text left in the disabled field is
		// ignored in the other modes.
		if(botonEspecificarROI.getSelection())
			return new ConfiguracionProcesadorPaquetesTratamiento(patron, extension, directorioSalida, textoFicheroROI.getText());
		else
			return new ConfiguracionProcesadorPaquetesTratamiento(patron, extension, directorioSalida,botonUsarROIPorDefecto.getSelection());
	}

}
