package com.bravatia.coolimaging.modelo.caracterizacion;

/**
 * Esta clase implementa un gestor que almacena un conjunto de objetos GeneradorVC. 
 */
public class GestorGeneradoresVC
{
	/** Estática con una referencia al objeto GestorGeneradoresVC que se obtendrá cada vez que se llame al método getInstancia().*/
	private static GestorGeneradoresVC instancia = null;
		
	/** Referencia al conjunto de objetos GeneradorVC gestionados*/
	protected ConjuntoGeneradorVC generadores=new ConjuntoGeneradorVC();

	/**
	 * Método para obtener una referencia al gestor de generadores de vectores de caracterización. 
	 * 
	 * @return una referencia al gestor de generadores de vectores de caracterización.
	 */
	public static GestorGeneradoresVC getInstancia()
    {
		if (instancia == null) {
			instancia = new GestorGeneradoresVC();
		}
		return instancia;
    }
	
	/**
	 * Constructor de la clase.
	 */
	private GestorGeneradoresVC()
	{
		
	}

	
	/**
	 * Método que proporciona una referencia al conjunto de generadores VC gestionados. 
	 * 
	 * @return Una referencia al conjunto de generadores VC gestionados.
	 */
	public ConjuntoGeneradorVC getConjuntoGeneradorVC(){
		return generadores;
	}
	
}
