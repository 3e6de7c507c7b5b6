/*
 * Marks drag-and-drop data between views as a package-of-images type and accepts only arrays of
 * PaqueteImagenes. One lazily created instance is shared, and its registered name and id are
 * reported to the base transfer as a matching pair.
 */
package com.bravatia.coolimaging.vista.paqueteImagenes;

import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;
import com.bravatia.coolimaging.vista.identificable.IdentificableTransfer;

/**
 *  Esta clase gestiona las operaciones asociadas al drag and drop de paquetes de imagenes
 * entre diferentes vistas 
 */
public class PaqueteImagenesTransfer extends IdentificableTransfer{
	
	private static final String TYPENAME = "PaqueteImagenesTransfer";
	
	/**
	 * The id is obtained by registering the name once, when the class is initialised.
	 */
	private static final int TYPEID = registerType(TYPENAME);
	
	private static PaqueteImagenesTransfer instancia = null;
	
	private PaqueteImagenesTransfer(){
		super();
	}
	
	/**
	 * The first caller creates the shared instance; this creation is not synchronized.
	 */
	public static PaqueteImagenesTransfer getInstance(){
		if(instancia == null)
			instancia = new PaqueteImagenesTransfer();
		return instancia;
	}
	
	@Override
	protected String[] getTypeNames() {
		return new String[]{TYPENAME};
	}
	
	@Override
	protected int[] getTypeIds() {
		return new int[]{TYPEID};
	}
	
	@Override
	protected boolean validate(Object object) {
		return this.checkPaqueteImagenes(object);
	}
	
	private boolean checkPaqueteImagenes(Object object){
		// A single PaqueteImagenes or an array of another type is rejected; an empty
		// PaqueteImagenes array passes.
		if(object == null || !(object instanceof PaqueteImagenes[])) 
			return false;
		return true;
	}
}
