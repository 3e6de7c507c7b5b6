/*
 * Fixed-length node whose MC children live in vector, the same array stored as elemento. Its
 * constructors either leave the slots empty, to be filled through setElemento, or wrap each
 * primitive of the input in the matching numeric leaf.
 */
package com.bravatia.coolimaging.modelo.caracterizacion.publico;

public  class MCArray extends MC {
	private static final long serialVersionUID = 1L;
	

	protected MC[] vector;

	/**
	 * Slots start null until set, and dim must be at least 1, although the primitive-array
	 * constructors accept an empty input.
	 */
	public MCArray(int dim){
		if (dim<=0) throw new IllegalArgumentException("The dimension must be positive");
		vector = new MC[dim];
		elemento = vector;
		
	}
	
	public MCArray(byte[] valores){
		vector = new MC[valores.length];
		for (int i=0; i<valores.length; i++)
			vector[i] = new MCByte(valores[i]);
		elemento = vector;
	}
	
	public MCArray(double[] valores){
		vector = new MC[valores.length];
		for (int i=0; i<valores.length; i++)
			vector[i] = new MCDouble(valores[i]);
		elemento = vector;
	}
	
	public MCArray(long[] valores){
		vector = new MC[valores.length];
		for (int i=0; i<valores.length; i++)
			vector[i] = new MCLong(valores[i]);
		elemento = vector;
	}
	
	public MCArray(float[] valores){
		vector = new MC[valores.length];
		for (int i=0; i<valores.length; i++)
			vector[i] = new MCFloat(valores[i]);
		elemento = vector;
	}
	
	public MCArray(int[] valores){
		vector = new MC[valores.length];
		for (int i=0; i<valores.length; i++)
			vector[i] = new MCInteger(valores[i]);
		elemento = vector;
	}
	
	public MCArray(short[] valores){
		vector = new MC[valores.length];
		for (int i=0; i<valores.length; i++)
			vector[i] = new MCShort(valores[i]);
		elemento = vector;
	}
	
	
	
	
	public void setElemento(int i, MC elemento){
		// Any index outside 0..length-1 throws before the array is touched.
		if (i<0 || i>= vector.length) throw new IndexOutOfBoundsException();
		vector[i]=elemento;
	}
	
	public MC getElemento(int i){
		if (i<0 || i>= vector.length) throw new IndexOutOfBoundsException();
		return vector[i];
	}
	
	
	public int getNumMC(){
		return vector.length;
	}
	
	
	/**
	 * Children are joined by commas inside braces, for example {1,2.5}. Nested arrays nest their
	 * braces, as in {{1},2}, and an unset slot prints as null.
	 */
	public String toString(){
		String resultado = new String();
		resultado+="{";
		for (int i=0; i<vector.length; i++)
			resultado += (i>0 ? "," : "") + String.valueOf(vector[i]);
		resultado += "}";
		return resultado;
	}
}
