#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the AAR dependencies on the class path,
# makes R and the resource apk with Debian's aapt, and compiles the native-lib stand-in with gcc.
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
T="${2:-target}"
JETIFIER_CP="${3:-}"
mkdir -p $T/classes $T/test-classes $T/aar-unpacked $T/generated-sources/r $T/native

# AARs built on the old support library (no androidx/ classes of their own, android.support references) are
# rewritten to AndroidX names with Jetifier (build/Jetify.java), as the Android Gradle plugin does.
jetify=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir=$T/aar-unpacked/$(basename "$aar" .aar)
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  jar="$dir/classes.jar"; [ -f "$jar" ] || jar=/dev/null
  if ! unzip -Z1 "$jar" 2>/dev/null | grep -c '^androidx/' >/dev/null &&
     { unzip -p "$jar" 2>/dev/null; find "$dir" -name '*.xml' -exec cat {} +; } | grep -ac 'android[/.]support' >/dev/null; then
    jetify+=("$aar" "$dir.aar")
  fi
done
if [ ${#jetify[@]} -gt 0 ]; then
  java -cp "$JETIFIER_CP" build/Jetify.java "${jetify[@]}" 2>/dev/null
  for ((i = 1; i < ${#jetify[@]}; i += 2)); do
    dir=${jetify[$i]%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "${jetify[$i]}" -d "$dir" && rm "${jetify[$i]}"
  done
fi

res_args=()
packages=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# AARs that only the tests use (Robolectric's androidx.test) go on the test class path.
for aar in $T/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$T/aars/$(basename "$aar")" ] && continue
  tmp=$(mktemp -d)
  unzip -qo "$aar" classes.jar -d "$tmp" 2>/dev/null || true
  [ -f "$tmp/classes.jar" ] && unzip -qo "$tmp/classes.jar" -d $T/test-classes
  rm -rf "$tmp"
done

extra=$(IFS=:; echo "${packages[*]:-}")
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" ${extra:+--extra-packages "$extra"} \
  -J $T/generated-sources/r -F $T/resources.ap_

# The project has its own com.weldazo.intouch.Manifest; aapt makes another from the declared permission.
rm -f $T/generated-sources/r/com/weldazo/intouch/Manifest.java

javac_bin=$(readlink -f "$(command -v javac)")
jdk=$(dirname "$(dirname "$javac_bin")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  stubs/native-lib/native-lib.c -o $T/native/libnative-lib.so
