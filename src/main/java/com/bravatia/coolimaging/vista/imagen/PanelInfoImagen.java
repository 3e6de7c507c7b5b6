package com.bravatia.coolimaging.vista.imagen;

import com.bravatia.coolimaging.libreriaimagenes.imagen.publico.Imagen;
import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.PackedColorModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.text.DecimalFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Panel de información de una imagen.
 */
public class PanelInfoImagen extends Composite {
	/**
	 * Etiqueta para mostrar el tamaño de la imagen.
	 */
	protected Label etiquetaTamanoImagen;

	/**
	 * Etiqueta para mostrar la información del tamaño de la imagen.
	 */
	protected Label infoTamanoImagen;

	/**
	 * Etiqueta para mostrar el alto de la imagen.
	 */
	protected Label etiquetaAlto;

	/**
	 * Etiqueta para mostrar la información del alto de la imagen.
	 */
	protected Label infoAlto;

	/**
	 * Etiqueta para mostrar el ancho de la imagen.
	 */
	protected Label etiquetaAncho;

	/**
	 * Etiqueta para mostrar la información del ancho de la imagen.
	 */
	protected Label infoAncho;

	/**
	 * Etiqueta para mostrar la coordenada x mínima de la imagen.
	 */
	protected Label etiquetaMinimoX;

	/**
	 * Etiqueta para mostrar la información de la coordenada x mínima de la
	 * imagen.
	 */
	protected Label infoMinimoX;

	/**
	 * Etiqueta para mostrar la coordenada y mínima de la imagen.
	 */
	protected Label etiquetaMinimoY;

	/**
	 * Etiqueta para mostrar la información de la coordenada y mínima de la
	 * imagen.
	 */
	protected Label infoMinimoY;

	/**
	 * Etiqueta para mostrar el número de bandas.
	 */
	protected Label etiquetaNumBandas;

	/**
	 * Etiqueta para mostrar la información del número de bandas.
	 */
	protected Label infoNumBandas;

	/**
	 * Etiqueta para mostrar el tipo de dato de la imagen.
	 */
	protected Label etiquetaTipoDato;

	/**
	 * Etiqueta para mostrar la información del tipo de dato de la imagen.
	 */
	protected Label infoTipoDato;

	/**
	 * Etiqueta para mostrar el modelo de color.
	 */
	protected Label etiquetaModeloColor;

	/**
	 * Etiqueta para mostrar la información del modelo de color.
	 */
	protected Label infoModeloColor;

	/**
	 * Etiqueta para mostrar el número de componentes de color.
	 */
	protected Label etiquetaNumComponentesColor;

	/**
	 * Etiqueta para mostrar la información del número de componentes de color.
	 */
	protected Label infoNumComponentesColor;

	/**
	 * Etiqueta para mostrar el número de bits por píxel.
	 */
	protected Label etiquetaBitsPorPixel;

	/**
	 * Etiqueta para mostrar la información del número de bits por píxel.
	 */
	protected Label infoBitsPorPixel;

	/**
	 * Etiqueta para mostrar el tipo de transparencia.
	 */
	protected Label etiquetaTipoTransparencia;

	/**
	 * Etiqueta para mostrar la información del tipo de transparencia.
	 */
	protected Label infoTipoTransparencia;

	/**
	 * Etiqueta para mostrar el tipo de espacio de color.
	 */
	protected Label etiquetaTipoEspacioColor;

	/**
	 * Etiqueta para mostrar la información del tipo de espacio de color.
	 */
	protected Label infoTipoEspacioColor;

	/**
	 * Formateador para los números con decimales.
	 */
	protected DecimalFormat formateador;

	/**
	 * Construye un panel de información de imagen con un panel padre y un estilo
	 * dados.
	 * 
	 * @param padre
	 *            el panel padre de este panel de información de imagen.
	 * @param style
	 *            Estilo SWT.
	 */
	public PanelInfoImagen(Composite padre, int style) {
		// The labels are created in inicializar() and need this composite as their parent, so it
		// must run after super().
		super(padre, style);
		inicializar();
	}

	/**
	 * Establece la información global de la imagen.
	 * 
	 * @param modelo
	 *            modelo de la imagen.
	 */
	public void setInfoImagen(ModeloImagen modelo) {
		// Dimensiones y tamaño
		Imagen imagen = modelo.getImagen();
		infoAlto.setText(new Integer(imagen.getHeight()).toString());
		infoAncho.setText(new Integer(imagen.getWidth()).toString());
		infoMinimoX.setText(new Integer(imagen.getMinX()).toString());
		infoMinimoY.setText(new Integer(imagen.getMinY()).toString());
		// The size is summed over all tiles. An image with no tiles adds nothing.
		Raster[] datos = imagen.getTiles();
		// A double keeps the fractional part after the division by 2^20.
		double tamImagen = 0;
		for (int i = 0; i < datos.length; i++) {
			// Each tile adds elements per bank, times the element width in bits, times the number
			// of banks. For example, one bank of 262144 TYPE_INT elements gives 262144 * 32 * 1 =
			// 8388608.
			tamImagen += (double) datos[i].getDataBuffer().getSize()
					* DataBuffer.getDataTypeSize(datos[i].getDataBuffer()
							.getDataType()) * datos[i].getDataBuffer()
							.getNumBanks();
		}
		// The total is in bits: dividing by 8 * 2^20 gives megabytes, so 8388608 becomes 1.
		tamImagen /= 8 * Math.pow(2, 20);
		// se convierte a megabytes
		infoTamanoImagen.setText(formateador.format(tamImagen) + " MB");

		// Tipo de datos
		// Bandas y tipo de datos del tile
		SampleModel sampleModel = modelo.getImagen().getSampleModel();
		// Bands and data type come from the image's sample model, not from the tile buffers used
		// for the size.
		infoNumBandas.setText(new Integer(sampleModel.getNumBands()).toString());
		// There is no default case: a type code not listed here leaves the text shown for the
		// previous image.
		switch (sampleModel.getDataType()) {
		case DataBuffer.TYPE_BYTE:
			infoTipoDato.setText("byte");
			break;
		case DataBuffer.TYPE_DOUBLE:
			infoTipoDato.setText("double");
			break;
		case DataBuffer.TYPE_FLOAT:
			infoTipoDato.setText("float");
			break;
		case DataBuffer.TYPE_INT:
			infoTipoDato.setText("int");
			break;
		case DataBuffer.TYPE_SHORT:
			infoTipoDato.setText("short");
			break;
		case DataBuffer.TYPE_UNDEFINED:
			infoTipoDato.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_undefinedType);
			break;
		case DataBuffer.TYPE_USHORT:
			infoTipoDato.setText("ushort");
			break;
		}

		// Modelo de color
		ColorModel colorModel = modelo.getImagen().getColorModel();
		// With no colour model, the three dependent labels are cleared. The colour space label is
		// cleared below, because colorSpace is null there.
		if (colorModel != null) {
			// DirectColorModel is a subclass of PackedColorModel, so it must be tested first;
			// otherwise every direct model would be shown as PackedColorModel.
			if (colorModel instanceof DirectColorModel)
				infoModeloColor.setText("DirectColorModel"); // indicado para
			// imagenes con
			// color directo
			else if (colorModel instanceof PackedColorModel)
				infoModeloColor.setText("PackedColorModel");
			else if (colorModel instanceof IndexColorModel) {
				// The map size is the number of palette entries, shown after the class name.
				IndexColorModel icm = (IndexColorModel) colorModel;
				// The class name stays untranslated; only the suffix with the map size goes
				// through the message bundle.
				infoModeloColor.setText("IndexColorModel "  //$NON-NLS-1$
						+ ComBravatiaCoolimagingVistaImagenNLS.bind(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_indexColorModelMessage, icm.getMapSize())); // indicado
				// para
				// imagenes
				// paletizadas
			} else if (colorModel instanceof ComponentColorModel)
				infoModeloColor.setText("ComponentColorModel"); // indicado para
			// imagenes con
			// profundidad de
			// color mayor al
			// presentado por la
			// plataforma java
			else
				infoModeloColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_unknownColorModel);
			// Número de componentes de color
			infoNumComponentesColor.setText(new Integer(colorModel
					.getNumColorComponents()).toString());
			// Bits por píxel
			infoBitsPorPixel
			.setText(new Integer(colorModel.getPixelSize()).toString());
			// Tipo de transparencia
			switch (colorModel.getTransparency()) {
			// OPAQUE, BITMASK and TRANSLUCENT are the three values Transparency defines, so no
			// default case is needed.
			case Transparency.OPAQUE:
				infoTipoTransparencia.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_opaqueName);
				break;
			case Transparency.BITMASK:
				infoTipoTransparencia.setText("Bitmask");
				break;
			case Transparency.TRANSLUCENT:
				infoTipoTransparencia.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_translucentName);
				break;
			}
		} else {
			infoModeloColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_NoColorModel);
			infoNumComponentesColor.setText(""); //$NON-NLS-1$
			infoBitsPorPixel.setText(""); //$NON-NLS-1$
			infoTipoTransparencia.setText(""); //$NON-NLS-1$
		}

		// Espacio de color
		ColorSpace colorSpace = colorModel != null ? colorModel
				.getColorSpace() : null;
		// Reached with null when there is no colour model; the label is then cleared.
		if (colorSpace != null) {
			// There is no default case: a colour space type not listed here leaves the previous
			// text.
			switch (colorSpace.getType()) {
			case ColorSpace.TYPE_2CLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_2);
				break;
			case ColorSpace.TYPE_3CLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_3);
				break;
			case ColorSpace.TYPE_4CLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_4);
				break;
			case ColorSpace.TYPE_5CLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_5);
				break;
			case ColorSpace.TYPE_6CLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_6);
				break;
			case ColorSpace.TYPE_7CLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_7);
				break;
			case ColorSpace.TYPE_8CLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_8);
				break;
			case ColorSpace.TYPE_9CLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_9);
				break;
			case ColorSpace.TYPE_ACLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_10);
				break;
			case ColorSpace.TYPE_BCLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_11);
				break;
			case ColorSpace.TYPE_CCLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_12);
				break;
			case ColorSpace.TYPE_CMY:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorSpace_CMY);
				break;
			case ColorSpace.TYPE_CMYK:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorSpace_CMYK);
				break;
			case ColorSpace.TYPE_DCLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_13);
				break;
			case ColorSpace.TYPE_ECLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_14);
				break;
			case ColorSpace.TYPE_FCLR:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorTypeGeneric_15);
				break;
			case ColorSpace.TYPE_GRAY:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorSpace_grayLevels);
				break;
			case ColorSpace.TYPE_HLS:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorSpace_HLS);
				break;
			case ColorSpace.TYPE_HSV:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorSpace_HSV);
				break;
			case ColorSpace.TYPE_Lab:
				infoTipoEspacioColor.setText("Lab");
				break;
			case ColorSpace.TYPE_Luv:
				infoTipoEspacioColor.setText("Luv");
				break;
			case ColorSpace.TYPE_RGB:
				infoTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_colorSpace_RGB);
				break;
			case ColorSpace.TYPE_XYZ:
				infoTipoEspacioColor.setText("XYZ");
				break;
			case ColorSpace.TYPE_YCbCr:
				infoTipoEspacioColor.setText("YCbCr");
				break;
			case ColorSpace.TYPE_Yxy:
				infoTipoEspacioColor.setText("Yxy");
				break;
			}
		} else {
			infoTipoEspacioColor.setText(""); //$NON-NLS-1$
		}
		// The new texts can change label widths, so the grid is laid out again.
		layout();
	}
	
	/**
	 * Se inicializan los componentes de la vista.
	 */
	private void inicializar() {
		// "###.##" shows at most two fractional digits and drops trailing zeros, e.g. 8.5 gives
		// "8.5" and 1.23456 gives "1.23". The decimal separator follows the default locale.
		formateador = new DecimalFormat("###.##"); //$NON-NLS-1$
		// Two columns: each name label is followed by its value label. The creation order below
		// therefore sets the row order and must keep the pairs adjacent.
		GridLayout layout = new GridLayout(2, false);
		setLayout(layout);
		etiquetaAlto = new Label(this, SWT.NONE);		
		infoAlto = new Label(this, SWT.NONE);
		etiquetaAncho = new Label(this, SWT.NONE);
		infoAncho = new Label(this, SWT.NONE);
		etiquetaMinimoX = new Label(this, SWT.NONE);
		infoMinimoX = new Label(this, SWT.NONE);
		etiquetaMinimoY = new Label(this, SWT.NONE);
		infoMinimoY = new Label(this, SWT.NONE);
		etiquetaNumBandas = new Label(this, SWT.NONE);
		infoNumBandas = new Label(this, SWT.NONE);
		etiquetaTamanoImagen = new Label(this, SWT.NONE);
		infoTamanoImagen = new Label(this, SWT.NONE);
		etiquetaTipoDato = new Label(this, SWT.NONE);
		infoTipoDato = new Label(this, SWT.NONE);
		etiquetaTipoEspacioColor = new Label(this, SWT.NONE);
		infoTipoEspacioColor = new Label(this, SWT.NONE);
		etiquetaModeloColor = new Label(this, SWT.NONE);
		infoModeloColor = new Label(this, SWT.NONE);
		etiquetaTipoTransparencia = new Label(this, SWT.NONE);
		infoTipoTransparencia = new Label(this, SWT.NONE);
		etiquetaNumComponentesColor = new Label(this, SWT.NONE);
		infoNumComponentesColor = new Label(this, SWT.NONE);
		etiquetaBitsPorPixel = new Label(this, SWT.NONE);
		infoBitsPorPixel = new Label(this, SWT.NONE);
		// Only the name labels get text here; the value labels stay empty until setInfoImagen is
		// called.
		etiquetaAlto.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelHeight);
		etiquetaAncho.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelWidth);
		etiquetaMinimoX.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelXOrigin);
		etiquetaMinimoY.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelYOrigin);
		etiquetaModeloColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelColorModel);
		etiquetaNumBandas.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelnumberOfBands);
		etiquetaTamanoImagen.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelImageSize);
		etiquetaTipoDato.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelDataTypeDataBuffer);
		etiquetaTipoTransparencia.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelTransparencyType);
		etiquetaNumComponentesColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelNumberColorComponents);
		etiquetaBitsPorPixel.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelBitsXPixel);
		etiquetaTipoEspacioColor.setText(ComBravatiaCoolimagingVistaImagenNLS.PanelInfoImagen_labelColorSpace);		
	}
}
