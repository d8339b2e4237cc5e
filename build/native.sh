#!/usr/bin/env bash
# Builds each C file of src/main/jni and stubs/native into target/native/lib<name>.so (JNI), the
# folder the tests' java.library.path names.
set -euo pipefail
jdk=$1
mkdir -p target/native
for c in src/main/jni/*.c stubs/native/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "target/native/lib$(basename "${c%.c}").so" "$c" -lm
done
