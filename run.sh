#!/usr/bin/env bash
# Start command: builds the mod (tests skipped) and starts it in the stand-in host.
#   ./run.sh [ticks]            load the mod, print what it registered, run that many server ticks (default 100)
#   ./run.sh datagen [outdir]   run the mod's data generator and write its JSON (default run/generated)
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java -javaagent:stubs/target/androids-stubs-1.0.0.jar \
  -cp "mod/target/classes:$(cat mod/target/classpath.txt)" net.fabricmc.loader.stand.Launcher "$@"
