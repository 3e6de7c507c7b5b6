package com.bravatia.coolimaging.vista.operador.panelesOperadores.publico;

/**
 * The result comes back as the boolean; the caller supplies the StringBuffer that validar
 * receives.
 */
public interface IValidadorDatos {

	/**
	 * <pre>
	 * 
	 * Esta operaci&oacute;n es la encargada de gestionar la validaci&oacute;n
	 * de los par&aacute;metros que se muestran por pantalla en la interfaz
	 * gr&aacute;fica.
	 * 
	 * Retorno:
	 *      boolean
	 *          True. Validaci&oacute;n con &eacute;xito.
	 *          False. Validaci&oacute;n fracasada.
	 *    
	 * </pre>
	 */
	public boolean validar(StringBuffer pMensajeError);

}
