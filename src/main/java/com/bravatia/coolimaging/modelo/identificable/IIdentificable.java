/*
 * Contract for objects whose string identifier can be read and replaced.
 */
package com.bravatia.coolimaging.modelo.identificable;

public interface IIdentificable {
	
	public String getID();
	
	public void setID(String ID);
	
	
}
