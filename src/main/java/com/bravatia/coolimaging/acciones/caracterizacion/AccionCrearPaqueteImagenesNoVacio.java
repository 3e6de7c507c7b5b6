package com.bravatia.coolimaging.acciones.caracterizacion;

import com.bravatia.coolimaging.modelo.paqueteImagenes.ConjuntoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.paqueteImagenes.PaqueteImagenes;

import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

/**
 **	Acción para crear un nuevo paquete de imágenes en el ConjuntoPaqueteImagenes suministrado con los
 **	IDs suministrados al crear la clase.
 **
 **/

public class AccionCrearPaqueteImagenesNoVacio extends Action
{
	
//Atributos
	
	/**
	 ** Los IDs que contendrá el paquete.
	 **/
	
	protected Vector<String> identificadores;
	
	/**
	 ** El ConjuntoPaqueteImagenes del que depende esta acción.
	 **/
	
	protected ConjuntoPaqueteImagenes paquetes;

//Métodos
	
	/**
	 **	Constructor de la clase. Los IDs se suministran mediante un Vector de Strings y el ConjuntoPaqueteImagenes
	 **	mediante una instancia de la clase ConjuntoPaqueteImagenes.
	 **
	 **	Usar el método run() de esta clase para ejecutar la acción.
	 **/
	
	public AccionCrearPaqueteImagenesNoVacio(Vector<String> identificadores, ConjuntoPaqueteImagenes paquetes)
	{
		// Both arguments are validated after the texts are set. Either null throws
		// IllegalArgumentException.
		super();
		setText("Crear paquete de imágenes no vacío");
		setToolTipText("Crea un paquete de imágenes que contiene algunas imágenes");
		// Only null is rejected. An empty vector is accepted, so the created package may hold no
		// IDs despite the class name.
		if (identificadores == null)
		{
			throw new IllegalArgumentException("The IDs list cannot be null");
		}
		if (paquetes == null)
		{
			throw new IllegalArgumentException("The ConjuntoPaqueteImagenes cannot be null");
		}
		// The vector is kept as given, not copied. Changes the caller makes before run() are seen
		// when the IDs are inserted.
		this.identificadores = identificadores;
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
		// On cancel nothing is created or inserted. On OK the name passed the validator, so it is
		// non-empty and was not in the set when it was checked. The same stored ID vector is
		// inserted on every run.
		if (estado == Window.OK)
		{
			
			//Obtiene el nombre (ID) suministrado por el usuario
			String ID = inputDialog.getValue();
			
			//Crea un nuevo PaqueteImagenes con ese identificador
			PaqueteImagenes nuevoPaquete = new PaqueteImagenes(ID);
			
			//Inserta los IDs del paquete correspondientes a las imágenes
			nuevoPaquete.insertarIDs(this.identificadores);
			
			//Lo añade al conjunto de paquetes
			this.paquetes.insertarElemento(nuevoPaquete);
		}
	}
	
	/**
	 ** Permite cambiar el ConjuntoPaqueteImagenes de esta acción.
	 **/
	
	public void setConjuntoPaqueteImagenes(ConjuntoPaqueteImagenes paquetes)
	{
		// Only the package set can be replaced. The ID vector stays the one given to the
		// constructor.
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
		 **	en el InputBox del InputDialog, en particular al introducir el caracter Enter (Intro),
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
				// Only the length is tested, so a name made of spaces is accepted.
				return "Debe escribir un nombre para el paquete";
			}
			
			//Si ya existe un paquete con el mismo ID, devuelve "Ya existe un paquete de imágenes con el mismo nombre"
			if (paquetes.existeElemento(newText))
			{
				// The check uses the set currently held by the action, so it follows any change
				// made through setConjuntoPaqueteImagenes.
				return "Ya existe un paquete de imágenes con el mismo nombre";
			}
			
			//Cualquier otro caso es correcto
			return null;
		}
	}
}
