package com.bravatia.coolimaging.acciones.procesadoCadenasOperacionesTratamiento;

import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.CadenaOperacionesTratamiento;
import com.bravatia.coolimaging.modelo.cadenaOperacionesTratamiento.ConjuntoCadenaOperacionesTratamiento;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;

/**
 * Clase <code>AccionCrearCadenaOperacionesTratamientoVacia</code>
 */
public class AccionCrearCadenaOperacionesTratamientoVacia extends Action {

    /**
     * Objeto modelo que gestiona las cadenas de operaciones cuyo estado se
     * muestra en la vista de este controlador
     */
    protected ConjuntoCadenaOperacionesTratamiento cadenas;

    /**
     * Constructor para la clase <code>AccionCrearCadenaOperacionesTratamientoVacia</code>
     * 
     * @param cadenas
     *            objeto modelo que gestiona las cadenas de operaciones
     */
    public AccionCrearCadenaOperacionesTratamientoVacia(ConjuntoCadenaOperacionesTratamiento cadenas) {

        // Modificamos el nombre y el tooltip de la accion
        this.setText("Crear cadena de operaciones vac\u00eda");
        this.setToolTipText("Crea una cadena de operaciones vac\u00eda");

        // Si el conjunto de cadenas es null, lanzamos una excepcion
        if (cadenas == null) {
            // The null check comes before the field is stored. run() and the name validator use
            // cadenas without checking it, so a null set is never allowed in.
            throw new IllegalArgumentException("The ConjuntoCadenaOperacionesTratamiento cannot be null");
        }

        // Guardamos el conjunto de cadenas que se pasa como argumento
        this.cadenas = cadenas;
    }

    /**
     * @see Action#run()
     */
    public void run() {

        // Creamos un diálogo de entrada para pedir el nombre de la cadena
        InputDialog inputDialog = new InputDialog(null, "Crear cadena de operaciones",
                "Introduzca el nombre de la cadena de operaciones", "", new InputValidatorNombreCadena());
        // open() blocks until the dialog is closed. The result is OK only if the last text passed
        // the validator, so the name used below is not empty and was not in the set when it was
        // checked.
        int estado = inputDialog.open();

        // Si se ha pulsado el botón "OK", crearemos una cadena vacía
        if (estado == InputDialog.OK) {

            // Obtenemos el ID de la nueva cadena de operaciones
            String ID = inputDialog.getValue();

            // Creamos la nueva cadena de operaciones
            CadenaOperacionesTratamiento nuevaCadena = new CadenaOperacionesTratamiento(ID);

            // Insertamos la nueva cadena de operaciones
            cadenas.insertarElemento(nuevaCadena);
        }
    }

    /**
     * Método que permite establecer el conjunto de las cadenas de operaciones
     * que gestiona este controlador
     * 
     * @param cadenas
     *            nuevo conjunto de cadenas de operaciones
     * @throws IllegalArgumentException
     *             si el conjunto de cadenas es null
     */
    public void setConjuntoCadenaOperacionesTratamiento(ConjuntoCadenaOperacionesTratamiento cadenas) {
        // Same rule as the constructor: the set can be replaced but never cleared to null.
        if (cadenas == null) {
            throw new IllegalArgumentException("The ConjuntoCadenaOperacionesTratamiento cannot be null");
        }
        this.cadenas = cadenas;
    }

    /**
     * Clase <code>InputValidatorNombreCadena</code>
     */
    private class InputValidatorNombreCadena implements IInputValidator {

        /**
         * @see IInputValidator#isValid(String)
         */
        public String isValid(String newText) {

            // Obtenemos el tamaño del texto nuevo
            int lenNuevoTexto = newText.length();

            // Comprobamos si el nuevo texto está vacío
            if (lenNuevoTexto == 0) {
                // JFace calls this check as the text changes, and a non-null message disables OK.
                // A name made only of spaces has a length above zero and is accepted.
                return "Debe escribir un nombre para la cadena de operaciones";
            }
            // En otro caso comprobamos si existe ya una cadena de operaciones
            // con el mismo nombre
            else {
                // The inner class reads the current value of cadenas. After
                // setConjuntoCadenaOperacionesTratamiento, names are checked against the new set.
                if (cadenas.existeElemento(newText)) {
                    return "Ya existe una cadena de operaciones con el mismo nombre";
                } else {
                    return null;
                }
            }
        }

    }

}
