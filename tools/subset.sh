#!/bin/bash
# Builds <out> as a tree of symlinks to the chosen files under <src> (src/main/java).
# <list>: a file, or a folder of *.txt files (one per area, so that areas are listed apart); one entry per line, relative to <src>: a file, a directory (all .kt/.java below it) or a glob; '#' comments.
# A line '!<path prefix>' leaves out every chosen file under that prefix (a file, a folder or a name start).
# pom.xml uses <out> as <sourceDirectory>, so kotlinc and javac only see the chosen files.
set -euo pipefail
SRC=$1; LIST=$2; OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$SRC"
n=0
lists() { if [ -d "$LIST" ]; then cat "$LIST"/*.txt; else cat "$LIST"; fi; }
excl=$(lists | sed -n 's/#.*//; s/^[[:space:]]*!//p' | xargs -n1 echo)
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  [ "${line#!}" != "$line" ] && continue
  found=0
  # globs in the list are meant to expand, hence $line unquoted
  while IFS= read -r f; do
    f=${f#./}
    skip=0; for e in $excl; do case "$f" in "$e"*) skip=1; break;; esac; done
    [ $skip = 1 ] && continue
    mkdir -p "$OUT/$(dirname "$f")"; ln -sfn "$SRC/$f" "$OUT/$f"; n=$((n+1)); found=1
  done < <(find $line -type f \( -name '*.kt' -o -name '*.java' \))
  [ $found = 1 ] || { echo "subset: nothing matches '$line'" >&2; exit 1; }
done < <(lists)
echo "subset: $n source files linked into $OUT"
