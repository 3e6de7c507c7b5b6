package com.bravatia.coolimaging.vista.arbolDirectorios;

import java.io.File;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * 
 * Facilita contenido para el árbol de directorios.
 * 
 */
public class ArbolDirectoriosContentProvider implements ITreeContentProvider
{
	// Directorio inicial del árbol, o null si se muestran las raíces del sistema.
	private File directorio = null;

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose ()
    {
    }

    /**
     * Permite obtener los ficheros y directorios hijos de padre.
     * 
     * @param padre
     *            Directorio padre
     * @return Devuelve un array de Object con los ficheros y directorios del
     *         padre o null si no es un directorio.
     */
    public Object[] getChildren (Object padre)
    {
		// Assumes the element is a File; listFiles returns null for a plain file or an unreadable
		// directory.
		return ( (File) padre ).listFiles ();
    }

    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
     * java.lang.Object, java.lang.Object)
     */
    public void inputChanged (Viewer viewer, Object oldInput, Object newInput)
    {
        // Any input that is not a String, null included, keeps the previous directory.
        if (newInput instanceof String)
        {
            try
            {
                directorio = new File ((String) newInput);
            }
            catch (NullPointerException e)
            {
                directorio = null;
            }
        }
    }

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object
	 * )
	 */
	public Object[] getElements (Object inputElement)
	{
		// A missing, unreadable or non-directory path falls back to the file system roots.
		if (directorio != null && directorio.listFiles () != null)
		{
			return directorio.listFiles ();
		} 
		else
		{
			return File.listRoots ();
		}
	}

    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent (Object element)
    {
		// A root has no parent, so this returns null for it.
		return ( (File) element ).getParentFile ();
    }

    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object
     * )
     */
    public boolean hasChildren (Object element)
    {
		// A null listing, from a file or an unreadable directory, counts as no children.
		Object[] obj = getChildren (element);
		
		/*
		 * Devuelvo que tiene hijos si el Array no es nulo y el Array es mayor a
		 * 0
		 */
		return (obj == null) ? false : (obj.length > 0);
    }

}
