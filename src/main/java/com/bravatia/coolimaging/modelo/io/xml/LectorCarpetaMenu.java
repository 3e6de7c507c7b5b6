/*
 * Loads every .xml file found directly in one folder into the caller's ArbolOperaciones. A single
 * LectorArbolOperaciones is reused, so all files feed the same handler and tree. Read and
 * validation failures for each file are collected rather than thrown, so one bad file does not
 * stop the rest. A path that is not an existing directory raises an IOException instead.
 */
package com.bravatia.coolimaging.modelo.io.xml;

import com.bravatia.coolimaging.controlador.operador.publico.IOperadorAplicacion;
import com.bravatia.coolimaging.modelo.arbolOperaciones.ArbolOperaciones;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.DataFormatException;

import org.xml.sax.SAXException;

public class LectorCarpetaMenu {
	private static final String EXTENSION_XML = ".xml";
	/*
	 * Versión estática para evitar tener que instanciar un objeto de esta clase.
	 */
	public static Vector<Exception> LeerCarpetaMenu (
			String ubicacionCarpeta,
			ArbolOperaciones arbol,
			Locale currentLocale,
			IOperadorAplicacion.TipoIOperadorAplicacion tipoOperador) throws SAXException, IOException 	{
		/*
		 *	-> Leer XMLs usando LectorArbolOperaciones
		 */
		LectorArbolOperaciones lectorXML = new LectorArbolOperaciones(arbol, currentLocale, tipoOperador);
		Vector<Exception> excepcionesDeCarga = new Vector<Exception>();
		
		//Listar Ficheros de una carpeta
		File dir = new File(ubicacionCarpeta);
		if (dir.exists() && dir.isDirectory()){
			// The order of files from listFiles is not specified, so files load in no guaranteed
			// order; subfolders are skipped by the isFile test.
			java.io.File[] files = dir.listFiles();						
			for (int i = 0; i< files.length;i++){						
				if (files[i].isFile() && comprobarExtensionXML(files[i].toString())){
					//Tratamiento	
					try {
						// A SAXException from parsing is not caught here and ends the whole folder
						// scan.
						excepcionesDeCarga.addAll(lectorXML.leer(files[i].toString()));
					} catch (IOException e) {
						excepcionesDeCarga.add(e);
					} catch (DataFormatException e) {
						excepcionesDeCarga.add(e);
					}
				}
			}
		}else{
			//Lanzamos esta excepción porque existe un problema con la ruta
			throw new IOException();
		}
		return excepcionesDeCarga;
	}
	
	private static boolean comprobarExtensionXML(String filename){
		// The comparison ignores case, so MENU.XML also matches.
		if (filename != null && !filename.isEmpty() && filename.toLowerCase().endsWith(EXTENSION_XML)){
			return true;
		}else{
			return false;
		}

	}
}
