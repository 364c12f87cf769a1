#!/usr/bin/env bash
# Resource step: puts each unpacked support AAR's classes.jar on the class path (target/classes) and compiles
# src/main/res with every AAR's res/ into the R classes and the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
out=target
# Nothing to do while the resource package is newer than every resource.
if [ -f "$out/app.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets -newer "$out/app.ap_" | head -1)" ]; then
  exit 0
fi
mkdir -p "$out/classes" "$out/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for f in "$out"/aars/*.aar; do
  aar="${f%.aar}"
  [ -d "$aar" ] || unzip -qo "$f" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out/classes"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/app.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
