#!/usr/bin/env bash
# Builds the stand-in for libmonitor.so (stubs/native/monitor.c) with the machine's C compiler and
# the JDK's JNI headers into target/native, where the tests' java.library.path points.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$BASE/target/native"
cc -O2 -shared -fPIC -I "$JDK/include" -I "$JDK/include/linux" \
  -o "$BASE/target/native/libmonitor.so" "$BASE/stubs/native/monitor.c"
