package com.bravatia.coolimaging.acciones;

import com.bravatia.coolimaging.modelo.imagen.ModeloImagen;

import java.util.Observable;
import java.util.Observer;

/**
 * Obtiene la información referente al zoom de imagen, {@link ModeloImagen#getFactorZoom()}
 * y se la envía a {@link ControladorInfoBarraEstado} para que sea mostrada en la barra de estado
 * de la ventana de la aplicación.
 */
public class ControladorInfoZoomImagen  implements Observer {
	
	private static ControladorInfoZoomImagen instancia=null;
	
	protected ModeloImagen imagen;
	
	public static ControladorInfoZoomImagen getInstancia(){
		if (instancia==null)
			instancia = new ControladorInfoZoomImagen();
		return instancia;
	}
	
	/**
	 * Inserta el modelo de imagen sobre el cual se va a obtener información de su factor de zoom.
	 * 
	 * @param imagen nueva imagen que se está observando
	 */
	public void setModeloImagen(ModeloImagen imagen){
		// Registers on the new image and pushes its current zoom at once, so the bar shows it
		// before any change. A null image throws here.
		if (this.imagen != null)
			this.imagen.deleteObserver(this);
		this.imagen = imagen;
		this.imagen.addObserver(this);
		
		ControladorInfoBarraEstado.getInstancia().setFactorZoom(imagen.getFactorZoom());
		ControladorInfoBarraEstado.getInstancia().mostrarInformacion();
	}
	
	@Override
	public void update(Observable o, Object arg) {
		// Only Float notifications from the current image are taken as zoom changes. Anything else is ignored.
		if (o == imagen && arg instanceof Float){
			ControladorInfoBarraEstado.getInstancia().setFactorZoom(((Float)arg).floatValue());
			ControladorInfoBarraEstado.getInstancia().mostrarInformacion();
		}
		
	}
	
	private ControladorInfoZoomImagen(){
		
	}
}
