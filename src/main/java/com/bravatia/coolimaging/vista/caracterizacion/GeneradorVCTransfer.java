/*
 * Drag-and-drop transfer type for arrays of GeneradorVC. It shares one lazily created instance and
 * registers a fixed type name once. It supplies only its type name and id, and accepts only
 * non-null GeneradorVC[] objects.
 */
package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;
import com.bravatia.coolimaging.vista.identificable.IdentificableTransfer;

public class GeneradorVCTransfer extends IdentificableTransfer {

	// Nombre del tipo
	private static final String TYPENAME = "GeneradorVCTransfer"; //$NON-NLS-1$
	
	/**
	 * Evaluated once at class load; registerType maps the name to the platform's numeric id.
	 */
	private static final int TYPEID = registerType(TYPENAME);
	
	private static GeneradorVCTransfer instancia = null;

    private GeneradorVCTransfer() {
    }

    public static GeneradorVCTransfer getInstance() {
    	if (instancia == null)
    		instancia = new GeneradorVCTransfer();
    	return instancia;
    }
	
	protected String[] getTypeNames() {
		return new String[] { TYPENAME };
	}

	protected int[] getTypeIds() {
		return new int[] { TYPEID };
	}
	
	protected boolean validate(Object object) {
		return checkGeneradorVC(object);
	}

	private boolean checkGeneradorVC(Object object) {
		if ((object == null) || !(object instanceof GeneradorVC[]))
			return false;
		else
			return true;
	}
}
