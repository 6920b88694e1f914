#!/bin/bash
# The start command: starts the app under Robolectric as a launcher would (StartAppTest, with the stand-in
# server), prints the texts of each screen and writes target/start-N.png; each argument is a visible text to
# tap, in order. Example: tools/start.sh 碑帖 集字
set -euo pipefail
cd "$(dirname "$0")/.."
taps=$(IFS=,; echo "$*")
exec mvn -B -q test -Dtest=StartAppTest -Dsurefire.failIfNoSpecifiedTests=false -Dtaps="$taps"
