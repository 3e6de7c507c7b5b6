/*
 * Wraps either one boxed number or, through MCArray, an array of further MC nodes in the shared
 * field elemento, so values form trees whose leaves are numbers. The type tests compare exact
 * runtime classes, the numeric getters convert through Number and throw ClassCastException on an
 * MCArray, and getElementoAsArray does the reverse. sonCompatibles walks two trees together to
 * check that they have the same shape and the same leaf classes.
 */
package com.bravatia.coolimaging.modelo.caracterizacion.publico;

import java.io.Serializable;

public abstract class MC implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the boxed Number for numeric leaves and the very MC[] used as vector for MCArray;
	 * every test and getter below reads it.
	 */
	protected Object elemento;
	
	protected String nombre=null, descripcion=null;
	
	public boolean isByte(){
		// Exact class equality, so a leaf holding an Integer answers false to isLong even though
		// the value would fit.
		if (elemento.getClass()==Byte.class) return true;
		else return false;
	}
	
	public boolean isInt(){
		if (elemento.getClass()==Integer.class) return true;
		else return false;
	}
	
	public boolean isShort(){
		if (elemento.getClass()==Short.class) return true;
		else return false;
	}
	
	public boolean isLong(){
		if (elemento.getClass()==Long.class) return true;
		else return false;
	}
	
	public boolean isFloat(){
		if (elemento.getClass()==Float.class) return true;
		else return false;
	}
	
	public boolean isDouble(){
		if (elemento.getClass()==Double.class) return true;
		else return false;
	}
	
	public boolean isArray(){
		if (getClass()==MCArray.class) return true;
		else return false;
	}
	
	
	public byte getElementoAsByte(){
		// Narrowing follows Number's primitive conversions: an MCInteger holding 300 returns 44
		// (300 - 256) here.
		if (getClass()!= MCArray.class) return ((Number)elemento).byteValue();
		else throw new ClassCastException("Cannot get the byte value of a MCArray");
	}
	
	public int getElementoAsInt(){
		if (getClass()!= MCArray.class) return ((Number)elemento).intValue();
		else throw new ClassCastException("Cannot get the int value of a MCArray");
	}
	
	public short getElementoAsShort(){
		if (getClass()!= MCArray.class) return ((Number)elemento).shortValue();
		else throw new ClassCastException("Cannot get the short value of a MCArray");
	}
	
	public long getElementoAsLong(){
		// Any leaf converts to any width, for example an MCDouble holding 2.9 gives 2 because
		// longValue truncates.
		if (getClass()!= MCArray.class) return ((Number)elemento).longValue();
		else throw new ClassCastException("Cannot get the long value of an MCArray");
	}
	
	public float getElementoAsFloat(){
		if (getClass()!= MCArray.class) return ((Number)elemento).floatValue();
		else throw new ClassCastException("Cannot get the float value of an MCArray");
	}
	
	public double getElementoAsDouble(){
		if (getClass()!= MCArray.class) return ((Number)elemento).doubleValue();
		else throw new ClassCastException("Cannot get the double value of an MCArray");
	}
	
	public Number getElementoAsNumber(){
		if (getClass()!= MCArray.class) return ((Number)elemento);
		else throw new ClassCastException("Cannot get the Number value of an MCArray");
	}
	
	public MC[] getElementoAsArray(){
		// Returns the MCArray's backing array itself, so writing into it changes the node's
		// children.
		if (getClass()== MCArray.class) return ((MC[])elemento);
		else throw new ClassCastException("Cannot convert a number to an MC[]");
	}
	
	
	
	
	public void setDescripcion(String descripcion){
		this.descripcion = descripcion;
	}
	
	public String getDescripcion(){
		return this.descripcion;
	}
	
	public void setNombre(String nombre){
		this.nombre = nombre;
	}
	
	public String getNombre(){
		return this.nombre;
	}
	
	
	/**
	 * Two arrays match when their lengths are equal and each pair at the same index matches
	 * recursively; any other pair must share a runtime class. For example, {1,2} of MCInteger
	 * against {3,4} of MCInteger is true, while MCInteger against MCLong, or an array against a
	 * leaf, is false.
	 */
	public static boolean sonCompatibles(MC mc1, MC mc2){
		if (mc1 instanceof MCArray && mc2 instanceof MCArray){
			MCArray mc1A = (MCArray)mc1;
			MCArray mc2A = (MCArray)mc2;
			if (mc1A.getNumMC()==mc2A.getNumMC()){
				for (int i=0; i<mc1A.getNumMC(); i++)
					if (!MC.sonCompatibles(mc1A.getElemento(i), mc2A.getElemento(i))) return false;
				return true;
			}
			else return false;
		}
		else return mc1.getClass().equals(mc2.getClass());
		
	}
}
