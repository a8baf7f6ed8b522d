#!/usr/bin/env bash
# Unpacks the AARs copied by Maven: their classes go to target/classes, their resources are
# linked with the app's by Debian's aapt, which writes R for the app and for each library package.
# The feed cells also read the ids "image" and "info" through the R classes of two SDK packages,
# com.appsflyer and com.comscore, which are written from the same resources.
set -euo pipefail
aars=target/aars
out=target/aar-unpacked
mkdir -p "$out" target/classes target/generated-sources/r src/main/assets
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra:com.appsflyer:com.comscore"
