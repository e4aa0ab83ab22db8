#!/bin/sh
# Prepares the Android parts of the Maven build (run by maven-antrun-plugin in generate-sources):
# the classes and resources of the AARs in target/aars, and Debian's aapt run over them: ua.timomega.tv.R, the libraries' own R
# classes and the resource package Robolectric loads (target/test-classes/com/android/tools/test_config.properties).
set -e
T="$(pwd)/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/aar"

RES_ARGS=""
PACKAGES=""
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    # aapt reads no aapt2-only <id name="x"/> in values
    for v in "$dir"/res/values/values.xml; do
      [ -f "$v" ] && sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' "$v"
    done
  fi
  case "$name" in monitor-*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  if [ ! -f "$out/.aar-$name" ]; then
    mkdir -p "$out"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    touch "$out/.aar-$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    RES_ARGS="$RES_ARGS -S $dir/res"
    PACKAGES="$PACKAGES:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS \
  -I "$FRAMEWORK" --extra-packages "${PACKAGES#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=ua.timomega.tv
PROPS
