#!/bin/bash
# Unpacks the AARs that Maven copied to <build dir>/aar/{main,test}: their classes go onto the class
# path (target/classes, target/test-classes), their res into one aapt call that makes R for the
# app and each library package, and the resource package Robolectric loads.
set -e
T=$(realpath -m "${1:-target}")
cd "$(dirname "$0")/.."
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/android
res=() pkgs=()
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for aar in $T/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=$T/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && { unzip -q -o "$jar" -d $out -x 'META-INF/*' >/dev/null 2>&1 || [ $? = 11 ]; }
    done
    if [ $kind = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --min-sdk-version 21 --target-sdk-version 34 \
  ${extra:+--extra-packages $extra} \
  -J $T/generated-sources/r -F $T/android/resources.ap_
