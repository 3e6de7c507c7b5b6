package com.bravatia.coolimaging.vista.paqueteImagenes;

import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.RenderedImage;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Grid of thumbnails, each paired with a unique ID in the thumbnails vector. Index-based removal
 * disposes getChildren()[indice], so the panel's child controls must stay in the same order as the
 * vector.
 */
public class PanelThumbnails extends Composite
{
	//Elementos miembro
	protected Vector<Pair<Thumbnail, String>> thumbnails;//Lista de los Thumbnails contenidos en el panel
	/**
	 * alto is the thumbnail height passed to every thumbnail; numColumnas is the GridLayout column
	 * count. The constructor does not check either value; the setters do.
	 */
	protected int alto, numColumnas, altoLimite;
	
	//-------------------CONSTRUCTORES-------------------
	
	public PanelThumbnails(final int alto, int numColumnas, int altoLimite, Composite parent, int style) 
	{
		super(parent, style);

		//Inicializo los parametros de visualizacion
		this.alto = alto;
		this.numColumnas = numColumnas; 
		this.altoLimite = altoLimite; 
	
		//Creo el vector
		this.thumbnails = new Vector<Pair<Thumbnail, String>>();
		
		//Creo el layout principal del panel
		setLayout(new GridLayout(this.numColumnas, false));
	}
	
	//-------------------METODOS PUBLICOS-------------------
	
	//Metodo para añadir un nuevo thumbnail
	public void insertarThumbnail(final RenderedImage imagen, String titulo, final String ID)
	{		
		//Mensaje si la imagen es nula
		if(imagen == null)
		{
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnails_illegalArgumentException_1);
		}
		
		//Muestro un mensaje si el ID es nulo
		if(ID == null)
		{
			// A null ID is rejected because getThumbnail(String) calls ID.equals and would throw
			// NullPointerException. An ID already present is then silently ignored, keeping IDs
			// unique.
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnails_illegalArgumentException_2);
		}
		
		//Utilizo el metodo getThumbnail para ver si el ID tiene imagen, entonces no hago nada
		Thumbnail tPrueba = getThumbnail(ID);
		
		//Como tPrueba es nulo cuando no esta en el vector, entonces creo un nuevo thumbnail,
		//caso contrario hago nada
		if(tPrueba == null)
		{
			//Creo un nuevo thumbnail
			final Thumbnail nuevoThumbnail = new Thumbnail(imagen, altoLimite, alto, titulo, this, SWT.BORDER);
			
			//Establezco el layout en e thumbnail
			nuevoThumbnail.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
			
			//Añado el thumbnail existente al vector con un par
			//que contenga el thumbnail y su ID respectivo
			thumbnails.add(new Pair<Thumbnail, String>(nuevoThumbnail, ID));
			
			//Redibujo el panel de thumbnails
			layout();
			
			//Añado un MouseListener al thumbnail, para cuando se haga click sobre el
			nuevoThumbnail.addMouseListenerAWT(new MouseAdapter() 
			{
				// Only the left button toggles the border. The border flag is the selection state
				// read by the getters for selected thumbnails.
				@Override
				public void mousePressed(MouseEvent e) 
				{
					//Detecto cuando se presiona solo el boton izquierdo
					if (e.getButton() == MouseEvent.BUTTON1) 
					{
						//Activo o desactivo el borde de seleccion
						nuevoThumbnail.setBordeActivo(!nuevoThumbnail.getBordeActivo());
					}
				}
			});
			
			//Redibujo el panel de thumbnails
			layout();
		}
	}
	
	//Metodo que me devuelve el número de thumbnails que tiene el panel
	public int getNumThumbnails()
	{
		return this.thumbnails.size();
	}

	//Metodo para obtener el ID identificativo de un thumbnail
	public String getIDThumbnail(int i)
	{
		String ID;
		
		//Compruebo si el indice es correcto
		if( (i >= 0) && (i < this.thumbnails.size()))
		{
			//Obtengo el ID correspondiente al indice
			ID = this.thumbnails.get(i).getSecond();
		}
		else
		{
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnails_illegalArgumentException_3);
		}
		
		return ID;
	}
	
	//Metodo para obtener un thumbnail a partir de su indice
	public Thumbnail getThumbnail(int i)
	{
		Thumbnail t;
		
		//Compruebo si el indice es correcto
		if( (i >= 0) && (i < this.thumbnails.size()))
		{
			//Obtengo el thumbnail correspondiente al indice
			t = this.thumbnails.get(i).getFirst();
		}
		else
		{
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnails_illegalArgumentException_3);
		}
		
		return t;		
	}

	//Metodo para obtener un thumbnail a partir de su ID
	public Thumbnail getThumbnail(final String ID)
	{
		// Returns null when no thumbnail has this ID; a null ID throws NullPointerException.
		Thumbnail t = null;
		
		//Busco el thumbnail con el ID correspondiente
		for(int i = 0; i < thumbnails.size(); i++)
		{
			//Si encuentro el ID, almaceno el thumbnail correspondiente
			if(ID.equals(thumbnails.get(i).getSecond()) )
			{
				t = thumbnails.get(i).getFirst();
				// IDs are unique, so the first match is the only one.
				break;
			}
		}
		
		return t;		
	}

	public int getAlto() 
	{
		return alto;
	}

	public int getNumColumnas() 
	{
		return numColumnas;
	}
		
	//Eliminar thumbnail a partir de los parametros requeridos
	public void eliminarThumbnail(final int indice)
	{
		//Compruebo si el indice es correcto
		if( (indice >= 0) && (indice < this.thumbnails.size()))
		{
			//Creo un vector con todos los widgets de la ventana
			Control[] thumbnailsControl = this.getChildren();
			
			//Borro el elemento del vector respectivo al indice
			thumbnails.remove(indice);
			
			//Borro el control
			thumbnailsControl[indice].dispose();

			//Refresco
			layout();
		}
		else
		{
			// Every bad index here and in the getters uses the same message _3.
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnails_illegalArgumentException_3);
		}		
	}
	
	//Eliminar un thumbnail a partir de su ID
	public void eliminarThumbnail(final String ID)
	{
		//Si hay thumbnails en la lista
		if(thumbnails.size() > 0)
		{
			//Busco el thumbnail con el ID correspondiente
			for(int i = 0; i < thumbnails.size(); i++)
			{
				//Si encuentro el ID, borro el thumbnail correspondiente
				if(thumbnails.get(i).getSecond().equals(ID))
				{
					//Borro el control
					thumbnails.get(i).getFirst().dispose();
					
					//Borro el thumbnail del vector, utilizo el método remove del vector
					//que me devuelve el thumbnail que borrara
					thumbnails.remove(i);
					
					//Refresco el panel
					layout();
					// Stop after the removal: the vector has shifted, and IDs are unique, so no
					// second match can exist.
					break;
				}
			}
		}		
	}

	//Metodo para eliminar todos los thumnails
	public void eliminarThumbnails()
	{
		//Si hay thumbnails en la lista
		if(thumbnails.size() > 0)
		{
			//Borro todos los thumbnails del panel
			for(int i = 0; i < thumbnails.size(); i++)
			{					
				//Borro todos los controles
				thumbnails.get(i).getFirst().dispose();
			}
			
			//Vacio la lista
			thumbnails.removeAllElements();
			
			//Refresco el panel
			layout();
		}		
	}
		
	//Metodo para establecer todos los parametros de visualizacion
	public void setParametrosVisualizacion(int numColumnas, final int alto)
	{ 
		//Cada vez que se modifico un parametro, es redibujado el panel
		boolean redibujar = false;
		
		//Compruebo si el alto es valor positivo, caso contrario, lanzo una excepcion
		if(alto <= 0)
		{
			// Checked before anything changes, so an invalid height also leaves the column count
			// untouched.
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnails_illegalArgumentException_4 );			
		}
		
		//Compruebo si el alto sera modificado
		if(this.alto != alto)
		{
			//Asigno el nuevo alto
			this.alto = alto;
			
			//Modifico los thumbnails ya existentes en el panel
			for(int i = 0; i < thumbnails.size(); i++)
			{
				//Establezco el nuevo alto
				thumbnails.get(i).getFirst().setDimensiones(this.alto);
			}
			
			//Activo la bandera para redibujar
			redibujar = true;
		}
		
		//Compruebo si el numero de columnas sera modificada
		//Establezco un valor por defecto a 0
		int nuevoNumeroColumnas = 0;

		//Compruebo si esta dentro de los limites del numero de columnas
		if(numColumnas <= 0)
		{
			// A non-positive column count keeps the current one instead of throwing, unlike the
			// height.
			nuevoNumeroColumnas = this.numColumnas;
		}
		else
		{
			// Example: with 4 columns and height 100, calling (0, 120) resizes every thumbnail to
			// 120, keeps 4 columns and lays out once.
			nuevoNumeroColumnas = numColumnas;
		}

		//Si el nuevo numero de columnas cambia entonces redibujo el panel
		if(nuevoNumeroColumnas != this.numColumnas)
		{
			//Actualizo el número de columnas
			this.numColumnas = nuevoNumeroColumnas;
			
			//Creo un nuevo GridLayout con el numero de columnas
			setLayout(new GridLayout(this.numColumnas, false));
			
			//Activo la bandera para redibujar
			redibujar = true;
		}

		//Si al menos un parametro fue modificado entonces redibujo el panel
		if(redibujar)
		{
			//Refresco el panel
			layout();
		}
	}

	//Metodo para establecer el nuevo alto de los thumbnails, que es aplicado a todos los thumbnails ya existentes
	public void setAlto(int alto) 
	{
		//Compruebo si el alto es valor positivo, caso contrario, lanzo una excepcion
		if(alto <= 0)
		{
			throw new IllegalArgumentException(ComBravatiaCoolimagingVistaPaqueteImagenesNLS.PanelThumbnails_illegalArgumentException_4 );
		}

		//Si el alto es distinto al alto del panel, entonces modifico el alto del panel
		if(this.alto != alto)
		{
			//Asigno el alto
			this.alto = alto;
			
			//Modifico los thumbnails ya existentes en el panel
			for(int i = 0; i < thumbnails.size(); i++)
			{
				//Establezco el nuevo alto
				thumbnails.get(i).getFirst().setDimensiones(this.alto);
			}
			
			//Refresco el panel
			layout();
		}		
	}

	//Metodo para modificar la cantidad de columnas para la visualizacion de los thumbnails
	public void setNumColumnas(int numColumnas) 
	{
		//Establezco un valor por defecto a 1
		int nuevoNumeroColumnas = 1;

		//Compruebo si esta dentro de los limites del numero de columnas
		if(numColumnas <= 0)
		{
			// Same rule as in setParametrosVisualizacion: zero or negative keeps the current
			// count.
			nuevoNumeroColumnas = this.numColumnas;
		}
		else
		{
			nuevoNumeroColumnas = numColumnas;
		}

		//Si el nuevo numero de columnas cambia entonces redibujo el panel
		if(nuevoNumeroColumnas != this.numColumnas)
		{
			//Actualizo el número de columnas
			this.numColumnas = nuevoNumeroColumnas;
			
			//Creo un nuevo GridLayout con el numero de columnas
			setLayout(new GridLayout(this.numColumnas, false));
			
			//Refresco el panel
			layout();
		}
	}

	//Metodo para seleccionar un thumbnail
	public void seleccionarThumbnail(int i)
	{
		//Compruebo si el indice es valido
		if( (i >= 0) && (i < thumbnails.size()))
		{
			//Obtengo el thumbnail y activo el borde del thumbnail
			thumbnails.get(i).getFirst().setBordeActivo(true);
		}
		else
		{
			// Throws IndexOutOfBoundsException, not the IllegalArgumentException used by the
			// getters.
			throw new IndexOutOfBoundsException();
		}
	}
	
	//Metodo para deseleccionar un thumbnail
	public void deseleccionarThumbnail(int i)
	{
		//Compruebo si el indice es valido
		if( (i >= 0) && (i < thumbnails.size()))
		{
			//Obtengo el thumbnail y desactivo el borde del thumbnail
			thumbnails.get(i).getFirst().setBordeActivo(false);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}
	
	//Metodo para seleccionar todos los thumbnails
	public void seleccionarTodosLosThumbnails()
	{			
		for(int i = 0; i < thumbnails.size(); i++)
		{
			//Activo el borde del thumbnail
			thumbnails.get(i).getFirst().setBordeActivo(true);
		}
	}
	
	//Metodo para deseleccionar todos los thumbnails
	public void deseleccionarTodosLosThumbnails()
	{
		for(int i = 0; i < thumbnails.size(); i++)
		{
			//Desactivo el borde del thumbnail
			thumbnails.get(i).getFirst().setBordeActivo(false);
		}
	}
	
	//Metodo para obtener un vector que contiene todos los indices de los thumbnails seleccionados
	public Vector<Integer> getThumbnailsSeleccionadosInteger()
	{
		//Creo un nuevo vector para almacenar los indices de los thumbnails seleccionados
		Vector<Integer> seleccionados = new Vector<Integer>();

		// Indices come out in ascending vector order.
		for(int i = 0; i < thumbnails.size(); i++)
		{
			//Si el borde esta seleccionado para el Thumbnail i
			if(thumbnails.get(i).getFirst().getBordeActivo())
			{
				//Almaceno la informacion del thumbnail seleccionado
				seleccionados.add(i);
			}
		}

		//Devuelvo el vector con todos los indices de los thumbnails seleccionados
		return seleccionados;
	}
	
	//Metodo para obtener un vectorQue contiene todos los IDs de los thumbnails seleccionados
	public Vector<String> getIDThumbnailsSeleccionados()
	{
		//Creo un nuevo vector para almacenar los IDs de los thumbnails seleccionados
		Vector<String> seleccionados = new Vector<String>();

		for(int i = 0; i < thumbnails.size(); i++)
		{
			//Si el borde esta seleccionado para el Thumbnail i
			if(thumbnails.get(i).getFirst().getBordeActivo())
			{
				//Almaceno la informacion del thumbnail seleccionado
				seleccionados.add(thumbnails.get(i).getSecond());
			}
		}

		//Devuelvo el vector con todos los IDs de los thumbnails seleccionados
		return seleccionados;
	}	
	
	//Metodo para añadir un MouseListener al PanelThumbnails
	public void addMouseListenerAWT(MouseListener l)
	{
		for(int i = 0; i < thumbnails.size(); i++)
		{
			// Only thumbnails present now get the listener; thumbnails inserted later do not.
			thumbnails.get(i).getFirst().addMouseListenerAWT(l);
		}
	}
	
}
