#!/usr/bin/env bash
# Starts the app here: the server stand-in (stubs/server) on this machine, then SplashActivity
# under Robolectric (src/test/java/com/telvolio/master/AppStart.java), which prints the screen the
# app opens and its texts and saves target/app-start.png. The requests the app made are in
# target/server-requests.log.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
python3 stubs/server/server.py --port 8765 --log target/server-requests.log > target/server.out 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dtelvolio.server=http://127.0.0.1:8765/
