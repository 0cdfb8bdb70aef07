#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the support library AARs that Maven copied to
# target/aars, puts their classes on the class paths and makes R and the resource apk with aapt.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  mkdir -p "$d"
  (cd "$d" && jar xf "../../../$a")
  case "$a" in
    *androidx.test*) out=$T/test-classes ;;
    *) out=$T/classes ;;
  esac
  if [ -f "$d/classes.jar" ]; then (cd "$out" && jar xf "../../$d/classes.jar"); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  -J $T/generated-sources/r -F $T/resources.ap_ ${extra:+--extra-packages "$extra"}

# Two installed apps that declare secret codes, for the tests of the scan.
for r in res res-second; do
  aapt package -f -M src/test/secretapp/AndroidManifest.xml -S src/test/secretapp/$r \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/test-classes/secretapp-$r.apk
done
