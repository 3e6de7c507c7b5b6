package com.bravatia.coolimaging.controlador.operador;

import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.utilidades.Utilidades;
import com.bravatia.coolimaging.utilidades.publico.Pair;
import com.bravatia.coolimaging.vista.operador.PanelOperadorCaracterizacionImagenes;
import com.bravatia.coolimaging.vista.operador.PanelOperadorTratamientoImagenes;
import com.bravatia.coolimaging.vista.operador.VistaOperadorCaracterizacionImagenes;
import com.bravatia.coolimaging.vista.operador.VistaOperadorTratamientoImagenes;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Composite;

/**
 * Funcionamiento:
 * 
 * MODO VISTA:
 * 
 * Ejecuta un operador insertándolo en su vista correspondiente.
 * Si no se encuentra ninguna vista asociada al operador por su clase crea una nueva.
 * 
 * Si hay más de una instancia en la vista correspondiente cambia el composite de la vista por el de la instancia.
 * 
 * MODO DIALOGO:
 * 
 * Ejecuta el diálogo con el panel operador dentro y ni compara clases ni busca una vista en la perspectiva actual.
 * 
 *
 */
public class GestorOperadores 
{
	/**
	 * Instancia única del gestor (singleton).
	 */
	private static GestorOperadores instancia = null;
	
	/**
	 * Los índices de este <i>vector</i> se corresponden con las paginas de la vista de operadores de tratamiento de imágenes.
	 * Cada elemento contiene el objeto {@link Class} perteneciente a la instancia de aquel operador y el panel operador instanciado.
	 */
	protected Vector<Pair<Class,PanelOperadorTratamientoImagenes>> listadoVistasTratamientoImagenes;
	
	/**
	 * Los índices de este <i>vector</i> se corresponden con las paginas de la vista de operadores de caracterización de imágenes.
	 * Cada elemento contiene el objeto {@link Class} perteneciente a la instancia de aquel operador y el panel operador instanciado.
	 */
	protected Vector<Pair<Class,PanelOperadorCaracterizacionImagenes>> listadoVistasCaracterizacionImagenes;
	
	/**
	 * Devuelve la instancia única del gestor (singleton).
	 * Si no hay ninguna instancia la crea.
	 * 
	 * @return la instancia única del gestor
	 */
	public static GestorOperadores getInstancia()
	{
		// The instance is created on the first call and then kept for the life of the class.
		if (instancia==null)
		{
			instancia=new GestorOperadores();
		}
		
		return instancia;
	}

	/**
	 * Constructor por defecto del gestor.
	 *
	 */
	private GestorOperadores()
	{
		super();
		listadoVistasTratamientoImagenes=new Vector<Pair<Class,PanelOperadorTratamientoImagenes>>();
		listadoVistasCaracterizacionImagenes=new Vector<Pair<Class,PanelOperadorCaracterizacionImagenes>>();
	}

	/**
	 * Activa el operador correspondiente en el modo solicitado.
	 * Si se activa en modo vista comprueba si ya se ha ejecutado el operador para recuperar la vista.
	 * 
	 * @param claseOperador clase del operador
	 * @param modoDialogo activa el operador en modo dialogo
	 * 
	 * @exception RuntimeException si la clase no es una subclase del operador de aplicación o ha habido cualquier error al manejar la clase 
	 */
	public void activarOperador(Class claseOperador, boolean modoDialogo)
	{
		try
		{
			// si no es una subclase básica de IOperadorAplicacion realizar una excepción
			claseOperador.asSubclass(IOperadorAplicacion.class);
		}
		catch(Exception e)
		{
			// asSubclass throws ClassCastException when the class does not implement
			// IOperadorAplicacion; a null class fails here as well. Both cases are rethrown with
			// the same message.
			throw new RuntimeException("The input Class must subclass IOperadorAplicacion");
		}
		
		
		try
		{
			// obtener la instancia del operador
			IOperadorAplicacion operador=(IOperadorAplicacion)claseOperador.newInstance();				
			
			// en función del tipo de operador se ejcutará en una vista o en un diálogo
			IOperadorAplicacion.TipoIOperadorAplicacion tipo=operador.getTipoOperacion();
			// The instance is built first, which needs an accessible no-argument constructor,
			// because its type decides which view and cache apply.
			if (!modoDialogo)
			{
				if (tipo.equals(IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN))
				{
					VistaOperadorTratamientoImagenes vista=Utilidades.getVistaOperadorTratamientoImagenes();
						
					int indice;
					// A panel is reused only when the view is open and a panel was registered for
					// this exact class (first match). The new operator instance is then dropped,
					// and the cached panel is shown again with the values it already had.
					if ((vista!=null) && ((indice=operadorTratamientoImagenesExiste(operador.getClass()))!=-1))
					{
						ScrolledComposite panelContenidoVista=vista.getPanelContenido();
						Composite panelOperacion=listadoVistasTratamientoImagenes.get(indice).getSecond();
						panelContenidoVista.setExpandHorizontal(true);
						panelContenidoVista.setContent(panelOperacion);
						// Same sizing as in the controller: full view width, but never narrower
						// than the panel's preferred width.
						panelContenidoVista.setMinWidth(panelOperacion.computeSize(SWT.DEFAULT,SWT.DEFAULT).x);
						listadoVistasTratamientoImagenes.get(indice).getSecond().pack();
						return;
					}
				}
				else if (tipo.equals(IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN))
				{
					VistaOperadorCaracterizacionImagenes vista=Utilidades.getVistaOperadorCaracterizacionImagenes();
						
					int indice;
					if ((vista!=null) && ((indice=operadorCaracterizacionImagenesExiste(operador.getClass()))!=-1))
					{
						ScrolledComposite panelContenidoVista=vista.getPanelContenido();
						Composite panelOperacion=listadoVistasCaracterizacionImagenes.get(indice).getSecond();
						panelContenidoVista.setExpandHorizontal(true);
						panelContenidoVista.setContent(panelOperacion);
						panelContenidoVista.setMinWidth(panelOperacion.computeSize(SWT.DEFAULT,SWT.DEFAULT).x);
						listadoVistasCaracterizacionImagenes.get(indice).getSecond().pack();
						return;
					}
				}
			}

			// si no habia que comprobar si se había ejecutado el operador
			// se crea el nuevo controlador de operador
			if (tipo.equals(IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_TRATAMIENTO_IMAGEN))
			{
				// Reached in dialog mode or when no cached panel applies. In dialog mode nothing
				// is cached. Operators of any other type are instantiated, but nothing is shown.
				new ControladorOperadorTratamientoImagenes(operador,modoDialogo);
			}
			else if (tipo.equals(IOperadorAplicacion.TipoIOperadorAplicacion.OPERADOR_CARACTERIZACION_IMAGEN))
			{
				new ControladorOperadorCaracterizacionImagenes(operador,modoDialogo);
			}
		}
		catch(Exception e)
		{
			// Any failure, including one from a controller constructor, is rethrown carrying only
			// its message.
			throw new RuntimeException("There was an error while activating the operation.\n\nDetails: "+e.getMessage());
		}
	}
	
	/**
	 * Limpia el cache de vistas de los operadores de tratamiento de imágenes.
	 */
	public void limpiarCacheVistasTratamientoImagenes()
	{
		// After clearing, the next activation of each operator builds and registers a new panel.
		listadoVistasTratamientoImagenes.removeAllElements();
	}
	
	/**
	 * Limpia el cache de vistas de los operadores de caracterización de imágenes.
	 */
	public void limpiarCacheVistasCaracterizacionImagenes()
	{
		listadoVistasCaracterizacionImagenes.removeAllElements();
	}
	
	/**
	 * Registra un operador de tratamiento de imágenes junto con su panel.
	 * 
	 * @param operador operador de tratamiento de imágenes
	 * @param panelOperador panel que contiene los datos del operador de tratamiento de imágenes
	 */
	public void registrarOperadorTratamientoImagenes(IOperadorAplicacion operador, PanelOperadorTratamientoImagenes panelOperador)
	{
		// Duplicates of a class are not checked, and lookups return the earliest entry.
		listadoVistasTratamientoImagenes.add(new Pair<Class,PanelOperadorTratamientoImagenes>(operador.getClass(),panelOperador));		
	}
	
	/**
	 * Registra un operador de caracterización de imágenes junto con su panel.
	 * 
	 * @param operador operador de caracterización de imágenes
	 * @param panelOperador panel que contiene los datos del operador de caracterización de imágenes 
	 */
	public void registrarOperadorCaracterizacionImagenes(IOperadorAplicacion operador, PanelOperadorCaracterizacionImagenes panelOperador)
	{
		listadoVistasCaracterizacionImagenes.add(new Pair<Class,PanelOperadorCaracterizacionImagenes>(operador.getClass(),panelOperador));
	}
	
	////////////////////
	// MÉTODOS PRIVADOS
	////////////////////
	
	/**
	 * Determina si un operador de tratamiento de imágenes existe dentro la vista cerca de dentro.
	 * 
	 * @param clase clase de operador
	 * 
	 * @return el índice con el componente o <tt>-1</tt> si el operador no estaba
	 */
	private int operadorTratamientoImagenesExiste(Class clase)
	{
		// Matching is by exact Class equality, so a subclass never matches its parent's panel.
		for (int i=0; i<listadoVistasTratamientoImagenes.size(); i++)
		{
			if (this.listadoVistasTratamientoImagenes.get(i).getFirst().equals(clase))
			{
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Determina si un operador de caracterización de imágenes existe dentro la vista cerca de dentro.
	 * 
	 * @param clase clase de operador
	 * 
	 * @return el índice con el componente o <tt>-1</tt> si el operador no estaba
	 */
	private int operadorCaracterizacionImagenesExiste(Class clase)
	{
		for (int i=0; i<listadoVistasCaracterizacionImagenes.size(); i++)
		{
			if (this.listadoVistasCaracterizacionImagenes.get(i).getFirst().equals(clase))
			{
				return i;
			}
		}
		
		return -1;
	}
}
