package com.bravatia.coolimaging.modelo.identificable;

import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.util.Observable;

public abstract class Identificable extends Observable implements IIdentificable{
	protected String ID;
	
	/**
	 * Starts with a non-null ID so equals comparisons on getID() don't throw.
	 */
	protected Identificable(){
		ID="";
	}
	
	public Identificable(String ID){
		if (ID==null) throw new IllegalArgumentException("The ID cannot be null");
		this.ID=ID;
	}
	
	/**
	 * Argumentos de las notificaciones:
	 * 1-> Nuevo ID (String)
	 */
	public final static int IDENTIFICADOR_MODIFICADO=1;
	
	/**
	 * Obtiene el identificador del objeto
	 * @return String con el ID
	 */
	public String getID(){
		return ID;
	}
	
	/**
	 * Cambia el identificador
	 */
	public void setID(String ID){
		
		// Observers receive the new ID; a set holding this object does not re-check it for
		// duplicates.
		this.ID = ID;
		setChanged();
		notifyObservers(new Pair(IDENTIFICADOR_MODIFICADO,ID));
	}
}
