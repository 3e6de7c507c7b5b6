/*
 * Identifies a characterization report to the workbench editor by its ID string only. The report
 * itself is looked up in the controller's shared report set on each request. Equality and hash
 * code follow the ID, so two inputs built from the same ID count as the same editor input. An
 * input with a null ID equals nothing.
 */
package com.bravatia.coolimaging.vista.caracterizacion;

import com.bravatia.coolimaging.controlador.caracterizacion.ControladorInformesCaracterizacion;
import com.bravatia.coolimaging.modelo.caracterizacion.InformeCaracterizacion;

import java.io.File;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class EditorInputCaracterizacion implements IEditorInput {

	protected String IDInformeCaracterizacion;
	
	public EditorInputCaracterizacion(String IDInformeCaracterizacion) {
		this.IDInformeCaracterizacion = IDInformeCaracterizacion;
	}
	
	/**
	 * Resolved on every call, so the result reflects the set at that moment and changes once the
	 * report is removed or replaced there.
	 */
	public InformeCaracterizacion getInformeCaracterizacion() {
		return ControladorInformesCaracterizacion.getInstancia().getConjuntoInformeCaracterizacion().getElemento(IDInformeCaracterizacion);
	}

	public String getIDInformeCaracterizacion() {
		return IDInformeCaracterizacion;
	}
	
	/**
	 * Returning false keeps this input out of the workbench's recently opened list.
	 */
	public boolean exists() {
		return false;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof EditorInputCaracterizacion)
			return this.IDInformeCaracterizacion != null && this.IDInformeCaracterizacion.equals(((EditorInputCaracterizacion)obj).getIDInformeCaracterizacion());
		else
			return false;
	}

	@Override
	public int hashCode() {
		return IDInformeCaracterizacion == null ? 0 : IDInformeCaracterizacion.hashCode();
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		// Only the last path component is shown, so an ID of "/datos/informe.xml" gives
		// "informe.xml", while the tooltip keeps the full ID.
		return new File(IDInformeCaracterizacion).getName();
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return IDInformeCaracterizacion;
	}
}
