package com.bravatia.coolimaging.utilidades;

/**Interfaz para almacenar las rutas de los iconos a usar desde la aplicación.
 */
public interface RutasIconos {
	
	/**Icono para operación de abrir imagen*/
	public final String abrirImagen=new String("icons/abrirImagen.png");
	
	/**Icono para operación de abrir imagen con su ROI*/
	public final String abrirImagenConROI=new String("icons/abrirImagenConROI.png");

	/**Icono para operación de abrir generador de VC*/
	public final String abrirGeneradorVC=new String("icons/abrirGeneradorVC.png");

	/**Icono para operación de abrir cadena de operaciones de tratamiento*/
	public final String abrirCadenaOperacionesTratamiento=new String("icons/abrirCadenaOperacionesTratamiento.png");
	
	/**Icono para guardar*/
	public final String guardar=new String("icons/guardar.png");
	
	/**Icono para guardado desactivado (no se puede guardar)*/
	public final String guardarDesactivado=new String("icons/guardarDesactivado.png");

	/**Icono para guardar como*/
	public final String guardarComo=new String("icons/guardarComo.png");
	
	/**Icono para acerca de*/
	public final String acercaDe=new String("icons/acercaDe.png");
	
	/**Icono de cerrar aplicación*/
	public final String cerrarAplicacion=new String("icons/cerrarAplicacion.png");
	
	/**Icono para las preferencias de la aplicación*/
	public final String preferenciasAplicacion=new String("icons/preferenciasAplicacion.png");
	
	/**Icono para operación de ampliación de la imagen*/
	public final String ampliarImagen=new String("icons/ampliarImagen.png");

	/**Icono para operación de reducción de la imagen*/
	public final String reducirImagen=new String("icons/reducirImagen.png");
	
	/**Icono para acción de arrastrar la imagen*/
	public final String arrastrarImagen=new String("icons/arrastrarImagen.png");
	
	/**Icono para reestablecer las dimensiones de la imagen*/
	public final String reestablecerDimensionesImagen=new String("icons/reestablecerDimensionesImagen.png");
	
	/**Icono para imagen*/
	public final String imagen=new String("icons/imagen.png");
	
	/**Icono para categoría de operaciones de TratamientoCaracterizacion*/
	public final String categoria=new String("icons/categoria.png");
	
	/**Icono para operación de tratamiento*/
	public final String operacionTratamiento=new String("icons/operacionTratamiento.png");

	/**Icono para operación de caracterización*/
	public final String operacionCaracterizacion=new String("icons/operacionCaracterizacion.png");
	
	/**Icono para fichero genérico*/
	public final String file=new String("icons/file.png");

	/**Icono para fichero de imagen*/
	public final String image=new String("icons/image.png");
	
	/**Icono para directorio*/
	public final String dir=new String("icons/dir.png");
	
	/**Icono de la operación de extraer subimagen según la ROI*/
	public final String extraerROI=new String("icons/extraerROI.png");
	
	/**Icono de la operación de definir área de interés*/
	public final String definirROI=new String("icons/definirROI.png");
	
	/**Icono de la operación de substraer área de interés*/
	public final String substraerROI=new String("icons/substraerROI.png");
	
	/**Icono de la operación de eliminar área de interés*/
	public final String eliminarROI=new String("icons/eliminarROI.png");
	
	/**Icono para ajustar la imagen*/
	public final String ajustarImagen=new String("icons/ajustarImagen.png");
	
	/**Imagen del cursor zoom*/
	public final String cursorZoom=new String("icons/cursorZoom.gif");
	
	/**Icono de la operación de limpiar el polígono o línea de la ROI*/
	public final String limpiarPoligono=new String("icons/limpiarPoligono.png");
	
	/**Icono de la operación de eliminar el último punto del polígono o línea de la ROI*/
	public final String eliminarUltimoPuntoPoligono=new String("icons/eliminarUltimoPuntoPoligono.png");
	
	/**Icono de la operación de creación de un histograma de la ROI*/
	public final String crearHistograma=new String("icons/crearHistograma.png");
	
	/**Icono de la operación de cambio al modo thumbnail de listado de imágenes*/
	public final String modoThumbnail=new String("icons/modoThumbnail.png");
	
	/**Icono de la operación de cambio al modo texto de listado de imágenes*/
	public final String modoTexto=new String("icons/modoTexto.png");
	
	/**Icono del botón de sincronizar las imágenes de la aplicación con las imágenes del
	 * directorio de la aplicación*/
	public final String sincronizarConImagenesAplicacion=new String("icons/sincronizarConImagenesAplicacion.png");

	/**Icono del botón de sincronizar las imágenes del directorio de trabajo con las imágenes de la
	 * aplicación*/
	public final String sincronizarConDirectorioTrabajo=new String("icons/sincronizarConDirectorioTrabajo.png");
	
	/**Icono del botón de selección de todas las imágenes en el listado de imágenes*/
	public final String seleccionarTodasLasImagenes=new String("icons/seleccionarTodasLasImagenes.png");
	
	/**Icono del botón de deselección de todas las imágenes*/
	public final String deseleccionarTodasLasImagenes=new String("icons/deseleccionarTodasLasImagenes.png");
	
	/**Icono del paquete de imágenes*/
	public final String paqueteImagenes=new String("icons/paqueteImagenes.png");

	/**Icono del botón de maximizar o minimizar la región del listado de imágenes*/
	public final String maximizarMinimizarRegionListadoImagenes=new String("icons/maximizarMinimizarRegionListadoImagenes.png");
	
	/**Icono del botón de maximizar o minimizar la región de uso de paquetes de imágenes*/
	public final String maximizarMinimizarRegionFuncionesPaquetes=new String("icons/maximizarMinimizarRegionFuncionesPaquetes.png");
	
	/**Icono del botón de limpiar el contenido del paquete de imágenes*/
	public final String limpiarPaquete=new String("icons/limpiarPaquete.png");
	
	/**Icono del botón de inserción en el paquete de imágenes de las imágenes del directorio de la aplicación*/
	public final String insertarImagenesDesdeDirectorio=new String("icons/insertarImagenesDesdeDirectorio.png");
	
	/**Icono del botón de eliminación de las imágenes seleccionadas del sistema de imágenes*/
	public final String eliminarImagenesSeleccionadas=new String("icons/eliminarImagenesSeleccionadas.png");
	
	/**Icono de elemento de imagen en diálogos de selección de imágenes*/
	public final String dialogoImagen=new String("icons/dialogoImagen.png");
	
	/**Icono de generador de VC*/
	public final String generadorVC=new String("icons/generadorVC.png");

	/**Icono de generador de Medida Caracterización*/
	public final String generadorMC=new String("icons/generadorMC.png");

	/**Icono de cadena de operaciones*/
	public final String cadenaOperaciones=new String("icons/cadenaOperaciones.png");
	
	/**Icono para cadena de operaciones en el diálogo*/
	public final String cadenaOperacionesDialogo=new String("icons/cadenaOperacionesDialogo.png");
		
	/**Icono para operación de tratamiento en el diálogo*/
	public final String operacionTratamientoDialogo=new String("icons/operacionTratamientoDialogo.png");

	/**Icono para operación de caracterización en el diálogo*/
	public final String operacionCaracterizacionDialogo=new String("icons/operacionCaracterizacionDialogo.png");
	
	/**Icono de la operación de ejecutar*/
	public final String ejecutar=new String("icons/ejecutar.png");
	
	/**Icono para abrir paquete de imágenes*/
	public final String abrirPaqueteImagenes=new String("icons/abrirPaqueteImagenes.png");
	
	/**Icono para uso en diálogo de caracterización de imágenes*/
	public final String caracterizacionImagenesDialogo=new String("icons/caracterizacionImagenesDialogo.png");
	
	/**Icono de elemento MC*/
	public final String elementoMC=new String("icons/elementoMC.png");
	
	/**Icono del botón para aumentar los decimales mostrados en el informe de caracterización*/
	public final String aumentarDecimalesInformeCaracterizacion=new String("icons/aumentarDecimalesInformeCaracterizacion.png");

	/**Icono del botón para disminuir los decimales mostrados en el informe de caracterización*/
	public final String disminuirDecimalesInformeCaracterizacion=new String("icons/disminuirDecimalesInformeCaracterizacion.png");
	
	/**Icono de información*/
	public final String informacion=new String("icons/info.png");

	/**Icono de abrir un informe de caracterización*/
	public final String abrirInformeCaracterizacion=new String("icons/abrirInformeCaracterizacion.png");
	
	/**Icono de la operación de expandir un nodo*/
	public final String expandirNodo=new String("icons/expandirNodo.png");

	/**Icono de la operación de colapsar un nodo*/
	public final String colapsarNodo=new String("icons/colapsarNodo.png");
	
	/**Icono de resumen VC*/
	public final String resumenVC=new String("icons/resumenVC.png");

	/**Icono de exportar informe de caracterización en el diálogo*/
	public final String exportarInformeCaracterizacionDialogo=new String("icons/exportarInformeCaracterizacionDialogo.png");
}
