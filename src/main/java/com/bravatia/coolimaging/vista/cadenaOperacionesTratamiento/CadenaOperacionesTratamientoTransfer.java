/*
 * Provides one shared transfer object, created on the first getInstance call, that registers a
 * single type and treats only arrays of CadenaOperacionesTratamiento as valid.
 */
package com.bravatia.coolimaging.vista.cadenaOperacionesTratamiento;

import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.vista.identificable.IdentificableTransfer;

public class CadenaOperacionesTratamientoTransfer extends IdentificableTransfer {

	private static final String TYPENAME = "CadenaOperacionesTratamientoTransfer";
	/**
	 * Set once when the class initializes; getTypeIds returns it at the same index as TYPENAME in
	 * getTypeNames.
	 */
	private static final int TYPEID = registerType(TYPENAME);

	private static CadenaOperacionesTratamientoTransfer instancia = null;

	private CadenaOperacionesTratamientoTransfer() {
	}

	public static CadenaOperacionesTratamientoTransfer getInstance() {
		if (instancia == null) instancia = new CadenaOperacionesTratamientoTransfer();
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
		return checkCadenaOperacionesTratamiento(object);
	}

	private boolean checkCadenaOperacionesTratamiento (Object object) {
		// A lone CadenaOperacionesTratamiento fails this check; an array passes, even an empty
		// one.
		if (object != null && object instanceof CadenaOperacionesTratamiento[]) {
			return true;
		} else {
			return false;
		}
	}

}
