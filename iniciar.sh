#!/bin/sh
# Arranca el programa en el runtime de Eclipse (Equinox y el workbench) que
# "mvn package" deja en target/runtime/plugins, desde la raíz del proyecto
# (los índices de operaciones se leen de index/ relativo a esta carpeta).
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

# config.ini con todos los bundles de la carpeta plugins
BUNDLES=""
for b in "$PLUGINS"/*; do
	nombre=$(basename "$b")
	case "$nombre" in
		org.eclipse.osgi-[0-9]*) continue ;;
		org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) inicio="@2:start" ;;
		org.eclipse.core.runtime-*) inicio="@start" ;;
		*) inicio="" ;;
	esac
	[ -d "$b" ] && b="$b/"
	BUNDLES="$BUNDLES${BUNDLES:+,}reference:file:$b$inicio"
done
[ -n "$EXTRA" ] && BUNDLES="$BUNDLES,$EXTRA"
mkdir -p "$CONFIG"
cat > "$CONFIG/config.ini" <<FIN
osgi.bundles=$BUNDLES
osgi.bundles.defaultStartLevel=4
osgi.ws=gtk
osgi.clean=true
org.osgi.framework.bootdelegation=sun.awt.*
eclipse.application=$APLICACION
FIN

ORDEN="java -jar $OSGI -configuration $CONFIG -data $DESTINO/runtime/workspace -consoleLog $*"
if [ -z "$DISPLAY" ]; then
	exec xvfb-run -a -s "-screen 0 1280x1024x24" $ORDEN
fi
exec $ORDEN
