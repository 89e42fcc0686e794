#!/usr/bin/env bash
# Build step for Maven (generate-sources): unpacks the AARs that Maven copied, puts their code on the
# class path (target/classes, test-only ones in target/aar-test-classes) and runs Debian's aapt over the
# app's and the AARs' resources: R.java for every package and target/resources.ap_ for Robolectric.
# Usage: tools/android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1; framework=$2
cd "$(dirname "$0")/.."
x="$target/aar-x"; rm -rf "$x" "$target/generated-sources/r"; mkdir -p "$x" "$target/classes" "$target/aar-test-classes" "$target/generated-sources/r"
res=(); pkgs=com.myresume.zgs.mylibrary
for aar in "$target"/aar-main/*.aar "$target"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); d="$x/$name"
  [ -d "$d" ] && continue
  unzip -qo "$aar" -d "$d"
  case "$aar" in */aar-test/*) [ -f "$target/aar-main/$name.aar" ] && continue; out="$target/aar-test-classes";; *) out="$target/classes";; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }; done
  if [ "$out" = "$target/classes" ]; then
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$pkgs" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
