#!/bin/sh
# Arranca el programa en el runtime de Eclipse (Equinox y el workbench) que
# "mvn package" deja en target/runtime/plugins, desde la raíz del proyecto
# (los índices de operaciones se leen de index/ relativo a esta carpeta).
# Lo arranca el lanzador de Equinox, que al volver la aplicación cierra el
# framework y termina con el código de salida de la aplicación.
# Sin pantalla (DISPLAY vacío) se arranca bajo Xvfb.
# Uso: ./iniciar.sh [--pruebas] [argumentos de Equinox]
#   DIR_BUILD  carpeta de construcción de Maven (por defecto target/).
#   --pruebas  añade el fragmento de pruebas (target/test-classes) y ejecuta
#              la aplicación de pruebas en lugar de la del programa.
set -e
cd "$(dirname "$0")"
RAIZ=$(pwd)
DESTINO=${DIR_BUILD:-$RAIZ/target}
PLUGINS="$DESTINO/runtime/plugins"
APLICACION=com.bravatia.coolimaging.application
CONFIG="$DESTINO/runtime/configuration"
EXTRA=""
if [ "$1" = "--pruebas" ]; then
	shift
	APLICACION=com.bravatia.coolimaging.pruebas
	CONFIG="$DESTINO/runtime/configuration-pruebas"
	EXTRA="reference:file:$DESTINO/test-classes/"
fi
OSGI=$(ls "$PLUGINS"/org.eclipse.osgi-[0-9]*.jar)
LANZADOR=$(ls "$PLUGINS"/org.eclipse.equinox.launcher-[0-9]*.jar)

# config.ini con todos los bundles de la carpeta plugins
BUNDLES=""
for b in "$PLUGINS"/*; do
	nombre=$(basename "$b")
	case "$nombre" in
		org.eclipse.osgi-[0-9]*|org.eclipse.equinox.launcher-[0-9]*) continue ;;
		org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) inicio="@2:start" ;;
		org.eclipse.core.runtime-*) inicio="@start" ;;
		*) inicio="" ;;
	esac
	[ -d "$b" ] && b="$b/"
	BUNDLES="$BUNDLES${BUNDLES:+,}reference:file:$b$inicio"
done
[ -n "$EXTRA" ] && BUNDLES="$BUNDLES,$EXTRA"
# El lanzador toma el framework de osgi.framework. Cada configuración va sola
# (sin la compartida de la carpeta de instalación) y el registro de extensiones
# se lee siempre de los plugin.xml, no de la caché que deja un cierre ordenado.
mkdir -p "$CONFIG"
cat > "$CONFIG/config.ini" <<FIN
osgi.framework=file:$OSGI
osgi.bundles=$BUNDLES
osgi.bundles.defaultStartLevel=4
osgi.ws=gtk
osgi.clean=true
osgi.configuration.cascaded=false
eclipse.noRegistryCache=true
org.osgi.framework.bootdelegation=sun.awt.*
eclipse.application=$APLICACION
eclipse.product=com.bravatia.coolimaging.product
FIN

ORDEN="java -jar $LANZADOR -configuration $CONFIG -data $DESTINO/runtime/workspace -consoleLog $*"
if [ -z "$DISPLAY" ]; then
	exec xvfb-run -a -s "-screen 0 1280x1024x24" $ORDEN
fi
exec $ORDEN
