/*
 * Keeps at most one ROI per integer image identifier. Inserting a non-null ROI replaces any
 * earlier one for that identifier, inserting null removes it, and lookups return null when nothing
 * is stored.
 */
package com.bravatia.coolimaging.controlador.operador;

import com.bravatia.coolimaging.controlador.operador.publico.IParametroROIs;

import java.util.Hashtable;

import javax.media.jai.ROI;

public class ParametroROIs implements IParametroROIs
{
	private final static long serialVersionUID=1;
	
	protected Hashtable<Integer,ROI> rois;
	
	public ParametroROIs()
	{
		super();
		rois=new Hashtable<Integer,ROI>();
	}
	
	public ROI getROI(int identificadorImagen)
	{
		return rois.get(identificadorImagen);
	}

	public void insertarROI(int identificadorImagen, ROI roi)
	{
		// Hashtable rejects null values with a NullPointerException, so a null ROI is turned into
		// a removal instead of a put.
		if (roi==null)
		{
			// indica que no hay ninguna ROI asociada a esta imagen (puede ser que no la tuviese...)
			if (rois.get(identificadorImagen)!=null)
			{
				rois.remove(identificadorImagen);
			}
			
			return;
		}
		
		if (rois.get(identificadorImagen)!=null)
		{
			rois.remove(identificadorImagen);
		}
		
		rois.put(identificadorImagen,roi);
	}
}
