/*
 * Gathers the details of one inspected pixel in a single shared instance, along with a zoom
 * factor, and formats them into one status-line message. The pixel details are its position, its
 * colour components as int or float, its raw components, the component names and whether it lies
 * in the ROI. Callers register a status line manager once, fill the fields through the setters and
 * call mostrarInformacion to publish. limpiarInformacion resets the data, so the next message
 * shows only what is set again. At most one of the int and float colour arrays is held at a time.
 */
package com.bravatia.coolimaging.acciones;

import java.awt.Point;
import java.text.DecimalFormat;

import org.eclipse.jface.action.IStatusLineManager;

public class ControladorInfoBarraEstado {
	/**
	 * Created on first request; the private constructor makes getInstancia the only way to obtain
	 * it.
	 */
	private static ControladorInfoBarraEstado instancia = null;
	
	private IStatusLineManager manager = null;
	
	protected int[] 	  componentesColorPixelInt =null;
	protected float[]	  componentesColorPixelFloat =null;
	protected float[]	  componentesPixel = null;
	protected Point posicionPixel = null;
	protected String[] nombresComponentesColor = null;
	protected boolean  pixelEnROI = false;
	/**
	 * Boxed so that null can mean no zoom is known; mostrarInformacion then omits both the zoom
	 * text and the ", " separator.
	 */
	protected Float factorZoom = null;
	
	/**
	 * Keeps at most two decimals and drops trailing zeros, e.g. 33.333 gives "33.33" and 100.0
	 * gives "100".
	 */
	protected DecimalFormat formateador = new DecimalFormat("###.##");
	
	public static ControladorInfoBarraEstado getInstancia(){
		if (instancia==null)
			instancia = new ControladorInfoBarraEstado();
		return instancia;
	}

	public void setIStatusLineManager(IStatusLineManager manager){
		if (manager==null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_illegalArgumentExceptionNullIStatusManager);
		this.manager = manager;
	}
	
	public void setPosicionPixel(int x, int y){
		this.posicionPixel = new Point(x,y);
	}
	
	/**
	 * Takes Object so that either a float[] or an int[] can be passed; anything that is not a
	 * float[] is cast to int[], so any other type raises ClassCastException.
	 */
	public void setComponentesColorPixel(Object componentesColor){
		if (componentesColor==null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_illegalArgumentExceptionNullColorComponent);
		if (componentesColor instanceof float[]){
			this.componentesColorPixelFloat = (float[])componentesColor;
			this.componentesColorPixelInt = null;
		}else{
			this.componentesColorPixelInt = (int[])componentesColor;
			this.componentesColorPixelFloat = null;
		}
	}
	
	public void setComponentesPixel(float[] componentes){
		if (componentes==null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_illegalArgumentExceptionNullComponent);
		this.componentesPixel = componentes;
	}
	
	public void setNombresComponentesColor(String[] nombresComponentesColor){
		if (nombresComponentesColor==null)
			throw new IllegalArgumentException(ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_illegalArgumentExceptionNullComponentName);
		this.nombresComponentesColor = nombresComponentesColor;
	}
	
	public void setPixelEnROI(boolean estaEnROI){
		this.pixelEnROI = estaEnROI;
	}
	
	public void setFactorZoom(float factorZoom){
		this.factorZoom = factorZoom;
	}
	
	
	/**
	 * The argument only selects this overload; the call also discards the stored float components,
	 * so later messages can show only the int case.
	 */
	public int[] getComponentesColorPixel(int[] componentesColor){
		this.componentesColorPixelFloat = null;
		return this.componentesColorPixelInt;
	}
	
	/**
	 * Mirrors the int overload: the argument only selects it, and the call discards the stored int
	 * components.
	 */
	public float[] getComponentesColorPixel(float[] componentesColor){
		this.componentesColorPixelInt = null;
		return this.componentesColorPixelFloat;
	}
	
	public float[] getComponentesPixel(){
		return this.componentesPixel;
	}
	
	public Point getPosicionPixel(){
		return this.posicionPixel;
	}
	
	public String[] getNombresComponentesColor(){
		return this.nombresComponentesColor;
	}
	
	public boolean getPixelEnROI(){
		return this.pixelEnROI;
	}
	
	/**
	 * The manager must be set first. The pixel part is added only when a position and a colour
	 * array exist, and it then needs non-null, non-empty names and raw components. E.g. zoom 150,
	 * (3,4), names {R,G,B}, ints {10,20,30} and raw {0.1,0.2,0.3} append "150%, (x=3,y=4)=
	 * {R:10,G:20,B:30} {0.1,0.2,0.3}" after the zoom label.
	 */
	public void mostrarInformacion(){
		String mensaje=null;
		if (manager==null)
			throw new NullPointerException(ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_nullPointerExceptionIStatusManager);
		
		mensaje = new String();
		if (factorZoom!=null)
			mensaje+=ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_zoomMessage+formateador.format(factorZoom)+"%"; //$NON-NLS-1$
		
		//Caso entero
		if (posicionPixel!=null && componentesColorPixelInt!=null){			
			// Names and colour values are paired by index, so differing lengths are rejected
			// before any pixel text is built.
			if (nombresComponentesColor.length!=componentesColorPixelInt.length)
				throw new RuntimeException(ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_runtimeException);
			
			if (factorZoom!=null)
				mensaje+=", "; //$NON-NLS-1$
			
			mensaje+="(x="+posicionPixel.x+",y="+posicionPixel.y+")="; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			
			mensaje+=" {"; //$NON-NLS-1$
			for (int i=0; i<this.nombresComponentesColor.length-1; i++)
				mensaje+= nombresComponentesColor[i]+":"+componentesColorPixelInt[i]+","; //$NON-NLS-1$ //$NON-NLS-2$			
			// The last pair is written outside the loop so that the closing brace follows it with
			// no trailing comma.
			mensaje+= nombresComponentesColor[this.nombresComponentesColor.length-1]+":"+componentesColorPixelInt[componentesColorPixelInt.length-1]+"}"; //$NON-NLS-1$ //$NON-NLS-2$
			
			mensaje+=" {"; //$NON-NLS-1$
			for (int i=0; i<this.componentesPixel.length-1; i++)
				mensaje+= this.componentesPixel[i]+","; //$NON-NLS-1$			
			mensaje+= this.componentesPixel[this.componentesPixel.length-1]+"}"; //$NON-NLS-1$
			
			if (pixelEnROI)
				mensaje+=ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_inROI;
		}
		
		//Caso flotante
		if (posicionPixel!=null && componentesColorPixelFloat!=null){			
			if (nombresComponentesColor.length!=componentesColorPixelFloat.length)
				throw new RuntimeException(ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_runtimeException);
			
			if (factorZoom!=null)
				mensaje+=", "; //$NON-NLS-1$
			
			mensaje+="(x="+posicionPixel.x+",y="+posicionPixel.y+")="; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			
			mensaje+=" {"; //$NON-NLS-1$
			for (int i=0; i<this.nombresComponentesColor.length-1; i++)
				mensaje+= nombresComponentesColor[i]+":"+componentesColorPixelFloat[i]+","; //$NON-NLS-1$ //$NON-NLS-2$			
			mensaje+= nombresComponentesColor[this.nombresComponentesColor.length-1]+":"+componentesColorPixelFloat[componentesColorPixelFloat.length-1]+"}"; //$NON-NLS-1$ //$NON-NLS-2$
			
			mensaje+=" {"; //$NON-NLS-1$
			for (int i=0; i<this.componentesPixel.length-1; i++)
				mensaje+= this.componentesPixel[i]+","; //$NON-NLS-1$			
			mensaje+= this.componentesPixel[this.componentesPixel.length-1]+"}"; //$NON-NLS-1$
			
			if (pixelEnROI)
				mensaje+=ComBravatiaCoolimagingAccionesNLS.ControladorInfoBarraEstado_inROI;
		}
		
		// With no zoom and no pixel data, an empty message is set.
		manager.setMessage(mensaje);
	}
	
	
	/**
	 * The manager is kept, so mostrarInformacion still works afterwards and then publishes an
	 * empty message.
	 */
	public void limpiarInformacion(){
		this.componentesColorPixelInt = null;
		this.componentesColorPixelFloat = null;
		this.componentesPixel = null;
		this.posicionPixel = null;
		this.nombresComponentesColor = null;
		this.factorZoom = null;
		this.pixelEnROI = false;
	}
	
	
	private ControladorInfoBarraEstado(){
	
	}

}
