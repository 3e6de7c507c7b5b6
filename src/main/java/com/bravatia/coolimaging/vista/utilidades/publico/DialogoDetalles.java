package com.bravatia.coolimaging.vista.utilidades.publico;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Esta clase presenta una ventana de dialogo con dos botones:
 * Uno de cerrar y otro para mostrar u ocultar detalles.
 */
public class DialogoDetalles extends IconAndMessageDialog {
	// Estado de visibilidad del cuadro de texto con los detalles
	protected boolean textoDetallesCreado = false;
	/**
	 * Valid icon types are exactly 0 to 3. The constructor rejects anything else and getImage
	 * switches on these values.
	 */
	public static final int ERROR = 0;
	public static final int WARNING = 1;
	public static final int INFORMATION = 2;
	public static final int QUESTION = 3;
	protected int tipoIcono;
	// Botón para mostrar y ocultar detalles
	protected Button botonDetalles;
	// Cuadro que contiene el texto con los detalles
	protected Text textoDetalles;
	// Texto con los detalles que se mostraran
	protected String detalles;
	// Titulo de la ventana de diálogo
	protected String titulo;

	/**
	 * Crea el diálogo con el estilo de shell por defecto.
	 *
	 * @param titulo
	 * @param mensaje
	 * @param detalles
	 * @param tipoIcono
	 * @param parentShell
	 */
	public DialogoDetalles(String titulo, String mensaje, String detalles,
			int tipoIcono, Shell parentShell ) {
		// Default style has close, maximize and resize but no minimize, unlike the helpers in
		// DialogosPredefinidos.
		this(titulo, mensaje, detalles, tipoIcono, parentShell, SWT.CLOSE
				| SWT.MAX | SWT.RESIZE);
	}

	/**
	 * Crea el diálogo con el estilo de shell indicado.
	 *
	 * @param titulo
	 * @param mensaje
	 * @param detalles
	 * @param tipoIcono
	 * @param parentShell
	 * @param estiloShell
	 */
	public DialogoDetalles(String titulo, String mensaje, String detalles,
			int tipoIcono, Shell parentShell, int estiloShell) {
		super(parentShell);

		if (mensaje == null)
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingVistaUtilidadesPublicoNLS.DialogoDetalles_illegalArgumentException_1);
		// The inherited message field is what createMessageArea shows next to the icon.
		this.message = mensaje;
		if (tipoIcono < ERROR || tipoIcono > QUESTION)
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingVistaUtilidadesPublicoNLS.DialogoDetalles_illegalArgumentException_2);
		if (detalles == null)
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingVistaUtilidadesPublicoNLS.DialogoDetalles_illegalArgumentException_3);
		if (titulo == null)
			throw new IllegalArgumentException(
					ComBravatiaCoolimagingVistaUtilidadesPublicoNLS.DialogoDetalles_illegalArgumentException_4);

		this.detalles = detalles;
		this.tipoIcono = tipoIcono;
		this.titulo = titulo;
		// Non-blocking, so open() returns at once. Callers must read getReturnCode later rather
		// than from open().
		setBlockOnOpen(false);
		setShellStyle(estiloShell);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		// Only the icon and message go here. The details text is created later, straight into the
		// contents composite.
		return createMessageArea(parent);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Close is the default button. The details button is kept so its label can be switched.
		createButton(parent, IDialogConstants.CLOSE_ID,
				IDialogConstants.CLOSE_LABEL, true);
		this.botonDetalles = createButton(parent,
				IDialogConstants.DETAILS_ID,
				IDialogConstants.SHOW_DETAILS_LABEL, false);
	}

	/**
	 * Si el boton pulsado es el de mostrar detalles, se muestran u ocultan
	 * los detalles; si no, se cierra el dialogo.
	 * @param buttonId
	 */
	protected void buttonPressed(int buttonId) {

			if (buttonId == IDialogConstants.DETAILS_ID) {

				// Width is saved so the resize below changes only the height.
				Point dimensionAnteriorDialogo = this.getShell().getSize();
				if (textoDetallesCreado) {
					this.botonDetalles.setText(IDialogConstants.SHOW_DETAILS_LABEL);
					// Disposing removes the text from the layout. A fresh Text is built each time
					// details are shown.
					this.textoDetalles.dispose();
				} else {
					this.botonDetalles.setText(IDialogConstants.HIDE_DETAILS_LABEL);
					// Added as the last child of the contents, so it goes below the button bar.
					// Span 2 gives it a full row.
					this.textoDetalles = new Text((Composite) getContents(),
							SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI
									| SWT.BORDER | SWT.WRAP | SWT.READ_ONLY);
					this.textoDetalles.setText(this.detalles);
					GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
					this.textoDetalles.setBackground(Display.getCurrent()
							.getSystemColor(SWT.COLOR_WHITE));
					data.horizontalSpan = 2;
					this.textoDetalles.setLayoutData(data);

				}

				// Hace un ajuste del tamaño del dialogo al cuadro de texto de
				// detalles
				getContents().getShell().layout();

				// Flipped in both branches after the layout, so the flag always says whether
				// textoDetalles is live.
				this.textoDetallesCreado = !this.textoDetallesCreado;

				//Obtenemos el tamaño de la ventana y calculamos que el tamaño
				//necesario para que se vea el texto de detalles
				Point dimensionNuevaDialogo = this.getShell().computeSize(
						SWT.DEFAULT, SWT.DEFAULT);

				// Height is capped at the display's client area. For example, a preferred height
				// of 1400 on a 1050-pixel display gives 1050, keeping the old width.
				int altoPantalla = Display.getCurrent().getClientArea().height;

				//establecemos un nuevo tamaño para el dialogo
				this.getShell().setSize(
						new Point(dimensionAnteriorDialogo.x, Math.min(
								dimensionNuevaDialogo.y, altoPantalla)));

			} else {
				// Any button other than details closes the dialog.
				close();
			}

		// Also runs after close() and for the details toggle, so the return code is always the
		// last button pressed.
		setReturnCode(buttonId);
	}

	/**
	 * 
	 * @return image
	 * The icon to use.
	 */
	protected Image getImage() {

		switch (this.tipoIcono) {
		case ERROR:
			return getErrorImage();
		case WARNING:
			return getWarningImage();
		case INFORMATION:
			return getInfoImage();
		case QUESTION:
			return getQuestionImage();
		default:
			throw new RuntimeException(
					ComBravatiaCoolimagingVistaUtilidadesPublicoNLS.DialogoDetalles_illegalArgumentException_1);
		}
	}

	/**
	 * Configura el shell para que se muestre el título adecuado.
	 * 
	 * @param shell
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// The title is set here because the shell does not exist yet when the constructor runs.
		shell.setText(this.titulo);
	}

}
