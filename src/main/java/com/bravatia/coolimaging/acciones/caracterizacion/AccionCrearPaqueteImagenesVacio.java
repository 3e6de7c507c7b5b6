package com.bravatia.coolimaging.acciones.caracterizacion;

import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

/**
 **	Acción para crear un nuevo paquete de imágenes vacío en el ConjuntoPaqueteImagenes suministrado.
 **
 **/

public class AccionCrearPaqueteImagenesVacio extends Action
{
	
//Atributos
	
	/**
	 ** El ConjuntoPaqueteImagenes del que depende esta acción.
	 **/
	
	protected ConjuntoPaqueteImagenes paquetes;

//Métodos
	
	/**
	 **	Constructor de la clase. Se suministra un ConjuntoPaqueteImagenes para trabajar sobre él. Debe
	 **	utilizarse el método run() de esta clase para ejecutarla.
	 **/
	
	public AccionCrearPaqueteImagenesVacio(ConjuntoPaqueteImagenes paquetes)
	{
		// The texts are set before the null check. A null set still makes the constructor throw.
		super();
		setText("Crear paquete de imágenes vacío");
		setToolTipText("Crea un paquete de imágenes vacío");
		// A null set is refused here so that run() and the validator can use the field without
		// checking it.
		if (paquetes == null)
		{
			throw new IllegalArgumentException("The ConjuntoPaqueteImagenes cannot be null");
		}
		this.paquetes = paquetes;
	}
	
	/**
	 **	Método para crear un paquete con el nombre que el usuario suministre en un
	 **	InputDialog con validación de entrada.
	 **
	 **	El nombre suministrado para el nuevo paquete debe tener una longitud diferente que cero
	 **	y no debe coincidir con un nombre de otro paquete del conjunto de paquetes con el que se inicializó
	 **	la clase.
	 **/
	
	public void run()
	{
		//Muestra un InputDialog para que el usuario suministre el nombre del paquete
		InputDialog inputDialog = new InputDialog(null, "Crear paquete de imágenes", "Introduzca el nombre del paquete de imágenes", "", new InputValidatorNombrePaquete());
		// The dialog has no parent shell. open() blocks until the user accepts or cancels.
		int estado = inputDialog.open();
		// Only OK inserts a package. OK is enabled only while the validator returns null, so the
		// name is non-empty and was unused when checked.
		if (estado == Window.OK)
		{
			
			//Obtiene el nombre (ID) suministrado por el usuario
			String ID = inputDialog.getValue();
			
			//Crea un nuevo PaqueteImagenes con ese identificador
			PaqueteImagenes nuevoPaquete = new PaqueteImagenes(ID);
			
			//Lo añade al conjunto de paquetes
			this.paquetes.insertarElemento(nuevoPaquete);
		}
	}
	
	/**
	 ** Permite cambiar el ConjuntoPaqueteImagenes de esta acción.
	 **/
	
	public void setConjuntoPaqueteImagenes(ConjuntoPaqueteImagenes paquetes)
	{
		// The same non-null rule as the constructor. The validator reads this field, so duplicates
		// are checked against whichever set is current.
		if (paquetes == null)
		{
			throw new IllegalArgumentException("The ConjuntoPaqueteImagenes cannot be null");
		}
		this.paquetes = paquetes;
	}
	
//Clases internas
	
	/**
	 **	Para validar el nombre introducido por el usuario para el paquete en el InputDialog.
	 **/
	
	private class InputValidatorNombrePaquete implements IInputValidator
	{
	
		/**
		 **	Se implementa el método isValid() que se invoca al introducir cualquier caracter
		 **	en el InputBox del InputDialog, en particular al introducir el caracter Intro,
		 **	en cuyo caso se cerrará el InputDialog.
		 **
		 **	El nombre suministrado para un nuevo paquete debe tener una longitud diferente que cero y no debe
		 **	coincidir con un nombre de otro paquete del conjunto de paquetes con el que se
		 **	inicializó la clase. Si algún nombre no cumpliera las condiciones, el método devolvería
		 **	una cadena con el error producido.
		 **/
	
		public String isValid(String newText)
		{
			//Si el ID introducido tiene longitud cero, devuelve "Debe escribir un nombre para el paquete"
			if (newText.length() == 0)
			{
				// Only the length is tested, so a name made of spaces passes.
				return "Debe escribir un nombre para el paquete";
			}
			
			//Si ya existe un paquete con el mismo ID, devuelve "Ya existe un paquete de imágenes con el mismo nombre"
			if (paquetes.existeElemento(newText))
			{
				// The check is made against the set held by the action at the time of the
				// keystroke.
				return "Ya existe un paquete de imágenes con el mismo nombre";
			}
			
			//Cualquier otro caso es correcto
			return null;
		}
	}
}
