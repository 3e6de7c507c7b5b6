package com.bravatia.coolimaging.modelo.paqueteImagenes;

import com.bravatia.coolimaging.excepcion.ExcepcionCargaPaqueteImagenes;
import com.bravatia.coolimaging.excepcion.ExcepcionGuardadoPaqueteImagenes;
import com.bravatia.coolimaging.modelo.identificable.Identificable;
import com.bravatia.coolimaging.modelo.io.xml.PaqueteImagenesXml;
import com.bravatia.coolimaging.utilidades.publico.Pair;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

/**
 * Clase que representa al paquete de imagenes que se usa internamente en coolimaging.
 * Consiste en un identificador y un conjunto de strings que
 * representan la ruta de las imagenes que configuran el paquete de imagenes.
 * 
 */
public class PaqueteImagenes extends Identificable {
	/**
	 * Identificadores de las imagenes que contiene (asociados con las rutas de la
	 * imagen)
	 */
	protected Hashtable<String, String> IDs = new Hashtable<String, String>();
	/**
	 * Valor que indica que se ha insertado una identificador
	 */
	public static final int IDENTIFICADOR_INSERTADO = 2;
	/**
	 * Valor que indica que se han insertado varios identificadores
	 */
	public static final int IDENTIFICADORES_INSERTADOS = 3;
	/**
	 * Valor que indica que se ha eliminado un identificador
	 */
	public static final int IDENTIFICADOR_ELIMINADO = 4;
	/**
	 * Valor que indica que se han eliminado varios identificadores
	 */
	public static final int IDENTIFICADORES_ELIMINADOS = 5;
	/**
	 * Valor que indica varios identificadores han sido cambiados
	 */
	public static final int IDENTIFICADORES_MODIFICADOS = 6;
	/**
	 * Valor que indica que se ha eliminado todas las imagenes
	 */
	public static final int PAQUETE_LIMPIADO = 7;

	/**
	 * Constructor de paquete de imagenes
	 * 
	 * @param nombre
	 *            nombre del paquete que se identifica
	 */
	public PaqueteImagenes(String nombre) {
		super(nombre);
	}

	/**
	 * Indica si el paquete contiene el identificador
	 *
	 * @param ID
	 *            identificador a buscar
	 * @return true si el identificador esta en el paquete
	 */
	public boolean existeID(String ID) {
		// Each ID is stored as both key and value, so a non-null lookup means present; a null ID
		// throws NullPointerException.
		if (IDs.get(ID) != null) {
			return true;
		}

		return false;
	}

	/**
	 * Metodo para obtener el valor de IDs
	 *
	 * @return copia de los identificadores de referencia a las imagenes
	 */
	public Vector<String> getIDs() {
		// Order follows Hashtable iteration, not insertion order.
		return (Vector<String>) (new Vector<String>(IDs.values())).clone();
	}

	/**
	 * Obtiene el numero de identificadores del paquete que es igual al numero de
	 * imagenes, ya que en caso de que exista una imagen en el paquete, debe tener su
	 * identificador correspondiente
	 * 
	 * @return numero de identificadores del paquete
	 */
	public int getNumIDs() {
		return IDs.size();
	}

	/**
	 * Método para asignar un identificador al nombre de una imagen
	 * 
	 * @param ID
	 *            identificador que identifica a imagenes reales dentro de un paquete
	 *            de imagenes
	 */
	public void insertarID(String ID) {
		if (ID == null) {
			throw new IllegalArgumentException(
				ComBravatiaCoolimagingModeloPaqueteImagenesNLS.PaqueteImagenes_illegalArgumentException_1);
		}

		// Inserting an existing ID is ignored and sends no event.
		if (IDs.get(ID) == null) {
			IDs.put(ID, ID);

			this.setChanged();
			this.notifyObservers(new Pair(IDENTIFICADOR_INSERTADO, ID));
		}

	}

	/**
	 * Método para añadir varios identificadores al nombre de imagenes
	 * 
	 * @param IDs
	 *            identificadores a insertar; los ya existentes se ignoran
	 */
	public void insertarIDs(Vector<String> IDs) {
		if (IDs == null) {
			throw new IllegalArgumentException(
				ComBravatiaCoolimagingModeloPaqueteImagenesNLS.PaqueteImagenes_illegalArgumentException_2);
		}

		Vector<String> IDsInsertados = new Vector<String>();

		// Repeated IDs in the input are inserted once and reported once. A null element throws
		// NullPointerException after earlier elements were added, and no event is sent for them.
		for (int i = 0; i < IDs.size(); i++) {
			String IDActual = IDs.get(i);
			if (this.IDs.get(IDActual) == null) {
				IDsInsertados.add(IDActual);
				this.IDs.put(IDActual, IDActual);
			}
		}

		if (IDsInsertados.size() > 0) {
			this.setChanged();
			this.notifyObservers(new Pair(IDENTIFICADORES_INSERTADOS, IDsInsertados));
		}
	}

	/**
	 * Método para borrar un identificador
	 * 
	 * @param ID
	 *            identificador a borrar del paquete
	 */
	public void eliminarID(String ID) {
		if (ID == null) {
			throw new IllegalArgumentException(
				ComBravatiaCoolimagingModeloPaqueteImagenesNLS.PaqueteImagenes_illegalArgumentException_1);
		}

		// Hashtable.remove returns null for an absent ID, so the event fires only when something
		// was removed.
		if (IDs.remove(ID) != null) {
			this.setChanged();
			this.notifyObservers(new Pair(IDENTIFICADOR_ELIMINADO, ID));
		}
	}

	/**
	 * Pone un nuevo conjunto de identificadores al vector de identificadores,
	 * reemplazando los anteriores
	 * 
	 * @param IDs
	 *            conjunto de identificadores
	 */
	public void setIDs(Vector<String> IDs) {
		if (IDs == null) {
			throw new IllegalArgumentException(
				ComBravatiaCoolimagingModeloPaqueteImagenesNLS.PaqueteImagenes_illegalArgumentException_2);
		}

		// Always notifies, even if the new IDs equal the old ones or are empty; the event carries
		// a copy of the resulting IDs with duplicates collapsed.
		this.IDs.clear();
		for (int i = 0; i < IDs.size(); i++) {
			String IDActual = IDs.get(i);
			if (this.IDs.get(IDActual) == null) {
				this.IDs.put(IDActual, IDActual);
			}
		}

		this.setChanged();
		this.notifyObservers(new Pair(PaqueteImagenes.IDENTIFICADORES_MODIFICADOS,
			(new Vector<String>(this.IDs.values()))));
	}

	/**
	 * Método para borrar identificadores
	 * 
	 * @param IDs
	 *            identificadores a borrar del paquete
	 */
	public void eliminarIDs(Vector<String> IDs) {
		if (IDs == null) {
			throw new IllegalArgumentException(
				ComBravatiaCoolimagingModeloPaqueteImagenesNLS.PaqueteImagenes_illegalArgumentException_2);
		}

		Vector<String> IDsEliminados = new Vector<String>();

		// Only IDs actually present are removed and reported; repeated IDs in the input are
		// reported once.
		for (int i = 0; i < IDs.size(); i++) {
			String IDActual = IDs.get(i);
			if (this.IDs.get(IDActual) != null) {
				IDsEliminados.add(IDActual);
				this.IDs.remove(IDActual);
			}
		}

		if (IDsEliminados.size() > 0) {
			this.setChanged();
			this.notifyObservers(new Pair(IDENTIFICADORES_ELIMINADOS, IDsEliminados));
		}
	}

	/**
	 * Método para borrar todos los identificadores
	 */
	public void limpiar() {
		// No event when already empty; the event carries only the constant, not the removed IDs.
		if (!IDs.isEmpty()) {
			IDs.clear();

			this.setChanged();
			this.notifyObservers(PAQUETE_LIMPIADO);
		}
	}

	/**
	 * Carga un paquete de un archivo de PaqueteImagenes
	 * 
	 * @param nombreArchivo
	 *            archivo con el PaqueteImagenes a cargar
	 * @return paquete de imagenes del archivo introducido
	 * @throws ExcepcionCargaPaqueteImagenes
	 *             Si hubo algun problema al intentar leer el documento xml
	 */
	public static PaqueteImagenes leer(String nombreArchivo)
		throws ExcepcionCargaPaqueteImagenes {
		// lee el documento
		PaqueteImagenesXml archivo = new PaqueteImagenesXml();

		try {
			archivo.leer(nombreArchivo);
		}
		catch (Exception e) {
			// Any read error is wrapped with only its message; the original exception is not kept
			// as the cause.
			throw new ExcepcionCargaPaqueteImagenes(nombreArchivo, e.getMessage());
		}

		// construye el paquete a partir de la informacion en el fichero
		PaqueteImagenes paquete = new PaqueteImagenes(archivo.getNombre());

		// Each image path becomes an ID, so paths repeated in the file collapse into one.
		for (int i = 0; i < archivo.getNumeroRutaImagenes(); i++) {
			paquete.insertarID(archivo.getRutaImagen(i));
		}

		return paquete;
	}

	/**
	 * Guarda un paquete de imagenes en un archivo xml
	 * 
	 * @param paquete
	 *            paquete de imagenes a guardar
	 * @param nombreArchivo
	 *            archivo donde guardar el paquete
	 * @throws ExcepcionGuardadoPaqueteImagenes
	 *             Si ocurrio algun error al intentar guardar el documento xml
	 * @throws ParserConfigurationException
	 *             en caso de que no se pueda crear el documento xml
	 */
	public static void guardar(PaqueteImagenes paquete, String nombreArchivo)
		throws ExcepcionGuardadoPaqueteImagenes, ParserConfigurationException {
		// guarda el documento
		PaqueteImagenesXml archivo = new PaqueteImagenesXml();

		archivo.crearDoc(paquete.getID());

		// Paths are written in Hashtable iteration order, so a save and load round trip may
		// reorder them.
		Enumeration<String> IDsPaquete = paquete.getIDs().elements();

		while (IDsPaquete.hasMoreElements()) {
			archivo.insertarRutaImagen(IDsPaquete.nextElement());
		}

		try {
			archivo.escribir(nombreArchivo);
		}
		catch (Exception e) {
			throw new ExcepcionGuardadoPaqueteImagenes(paquete.getID(), nombreArchivo,
				e.getMessage());
		}
	}

	/**
	 * Guarda un paquete de imagenes en un OutputStream de manera binaria
	 * 
	 * @param paquete
	 *            PaqueteImagene a guardar
	 * @param stream
	 *            stream donde se guarda el paquete
	 * @throws ExcepcionGuardadoPaqueteImagenes
	 *             si se produce alguna exception al intentar guardar el paquete
	 */
	public static void guardar(PaqueteImagenes paquete, OutputStream stream)
		throws ExcepcionGuardadoPaqueteImagenes {
		try {
			ObjectOutputStream objectStream = new ObjectOutputStream(stream);

			// Binary layout is the ID string followed by the Hashtable; leer(InputStream) reads
			// them in this same order. Closing the object stream also closes the stream passed in.
			objectStream.writeObject(paquete.ID);
			objectStream.writeObject(paquete.IDs);

			objectStream.close();
		}
		catch (Exception e) {
			throw new ExcepcionGuardadoPaqueteImagenes(paquete.getID(), "OutputStream",
				e.getMessage());
		}
	}

	/**
	 * Carga un PaqueteImagenes guardado de manera binaria desde un InputStream
	 * 
	 * @param stream
	 *            InputStream desde el que se carga el paquete
	 * @return PaqueteImagenes proporcionado por el stream
	 * @throws ExcepcionCargaPaqueteImagenes
	 *             si ocurre alguna excepcion al intentar cargar el paquete
	 * @see #guardar(PaqueteImagenes, java.io.OutputStream)
	 */
	public static PaqueteImagenes leer(InputStream stream)
		throws ExcepcionCargaPaqueteImagenes {
		try {
			// The empty name is overwritten by the stored ID; fields are assigned directly, so no
			// observer event fires.
			PaqueteImagenes paquete = new PaqueteImagenes("");

			ObjectInputStream objectStream = new ObjectInputStream(stream);

			paquete.ID = (String) objectStream.readObject();
			// Unchecked cast: the entries are not verified to be Strings.
			paquete.IDs = (Hashtable<String, String>) objectStream.readObject();

			// This also closes the caller's stream.
			objectStream.close();

			return paquete;
		}
		catch (Exception e) {
			throw new ExcepcionCargaPaqueteImagenes("OutputStream", e.getMessage());
		}
	}
}
