package com.bravatia.coolimaging.acciones.caracterizacion;

import com.bravatia.coolimaging.modelo.caracterizacion.ConjuntoGeneradorVC;
import com.bravatia.coolimaging.modelo.caracterizacion.GeneradorVC;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

/**
 **	Acción para crear un nuevo generador de VC vacío en un ConjuntoGeneradorVC suministrado.
 **
 **/

public class AccionCrearGeneradorVCVacio extends Action
{
	
//Atributos
	
	/**
	 ** El ConjuntoGeneradorVC del que depende esta acción.
	 **/
	
	protected ConjuntoGeneradorVC generadores;

//Métodos
	
	/**
	 **	Constructor de la clase. Se suministra un ConjuntoGeneradorVC para trabajar sobre él. Debe
	 **	utilizarse el método run() de esta clase para ejecutarla.
	 **/
	
	public AccionCrearGeneradorVCVacio(ConjuntoGeneradorVC generadores)
	{
		// The text and tooltip are set before the null check, so a rejected argument still throws
		// from the constructor and no action is ever returned.
		super();
		setText("Crear generador de VC vacío");
		setToolTipText("Crea un geneador de VC vacío");
		// A null set is refused here so that run() and the validator can use the field without
		// checking it.
		if (generadores == null)
		{
			throw new IllegalArgumentException("The ConjuntoGeneradorVC cannot be null");
		}
		this.generadores = generadores;
	}
	
	/**
	 **	Método para crear un generador con el nombre que el usuario suministre en un
	 **	InputDialog con validación de entrada.
	 **
	 **	El nombre suministrado para el nuevo generador debe tener una longitud diferente que cero
	 **	y no debe coincidir con un nombre de otro generador del conjunto de generadores con el
	 **	que se inicializó la clase.
	 **/
	
	public void run()
	{
		//Muestra un InputDialog para que el usuario suministre el nombre
		InputDialog inputDialog = new InputDialog(null, "Crear generador de VC", "Introduzca el nombre del generador de VC", "", new InputValidatorNombreGeneradorVC());
		// The dialog has no parent shell. open() blocks until the user accepts or cancels.
		int estado = inputDialog.open();
		// Only OK creates a generator. OK is enabled only while the validator returns null, so the
		// accepted name was non-empty and unused when it was checked.
		if (estado == Window.OK)
		{
			
			//Obtiene el nombre (ID) suministrado por el usuario
			String ID = inputDialog.getValue();
			
			//Crea un nuevo GeneradorVC con ese identificador
			GeneradorVC nuevoGenerador = new GeneradorVC(ID);
			
			//Lo añade al conjunto de generadores
			this.generadores.insertarElemento(nuevoGenerador);
		}
	}
	
	/**
	 ** Permite cambiar el ConjuntoGeneradorVC de esta acción.
	 **/
	
	public void setConjuntoGeneradorVC(ConjuntoGeneradorVC generadores)
	{
		// The same non-null rule as the constructor. The validator reads this field on each
		// keystroke, so after a change duplicates are checked against the new set.
		if (generadores == null)
		{
			throw new IllegalArgumentException("The ConjuntoGeneradorVC cannot be null");
		}
		this.generadores = generadores;
	}
	
//Clases internas
	
	/**
	 **	Para validar el nombre introducido por el usuario para el generador de VC en el InputDialog.
	 **/
	
	private class InputValidatorNombreGeneradorVC implements IInputValidator
	{
	
		/**
		 **	Se implementa el método isValid() que se invoca al introducir cualquier caracter
		 **	en el InputBox del InputDialog, en particular al introducir el caracter Intro,
		 **	en cuyo caso se cerrará el InputDialog.
		 **
		 **	El nombre suministrado para un nuevo generador debe tener una longitud diferente que cero
		 **	y no debe coincidir con un nombre de otro generador del conjunto de generadores con el
		 **	que se inicializó la clase. Si algún nombre no cumpliera las condiciones, el método devolvería
		 **	una cadena con el error producido.
		 **/
	
		public String isValid(String newText)
		{
			//Si el ID introducido tiene longitud cero, devuelve "Debe escribir un nombre para el generador de VC"
			if (newText.length() == 0)
			{
				// Only the length is tested, so a name made of spaces is accepted.
				return "Debe escribir un nombre para el generador de VC";
			}
			
			//Si ya existe un generador de VC con el mismo ID, devuelve "Ya existe un generador de VC con el mismo nombre"
			if (generadores.existeElemento(newText))
			{
				// The check uses the set held by the action at the moment of the keystroke, not
				// the set given to the constructor.
				return "Ya existe un generador de VC con el mismo nombre";
			}
			
			//Cualquier otro caso es correcto
			return null;
		}
	}
}
