#!/usr/bin/env bash
# usage: bash /tmp/jc.sh  -> compiles everything into /tmp/jc_out, errors to stdout
cd /work/main
rm -rf /tmp/jc_out; mkdir -p /tmp/jc_out
find src/main/java stubs target/generated-sources/r -name '*.java' 2>/dev/null > /tmp/jc_files.txt
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d /tmp/jc_out -cp "target/classes:$(cat target/cp.txt)" @/tmp/jc_files.txt 2>&1
