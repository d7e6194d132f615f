#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin). Maven has already copied the AARs
# (maven-dependency-plugin copy-dependencies) into target/aar (main) or
# target/aar-test (test). This script
#   1. unpacks every AAR into its own folder,
#   2. unzips its classes.jar (and libs/*.jar) into target/classes or
#      target/test-classes, so they are on Maven's class paths,
#   3. (main only) runs aapt once: R.java for the app and for every AAR's package,
#      plus target/resources.ap_ (compiled resources) for Robolectric.
set -euo pipefail
mode=$1                                   # main | test
for tool in unzip aapt; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
cd "$(dirname "$0")/.."
T=target
if [ "$mode" = main ]; then aars=$T/aar; classes=$T/classes; else aars=$T/aar-test; classes=$T/test-classes; fi
mkdir -p "$classes"
[ -d "$aars" ] || exit 0

res_args=() pkgs=()
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  # androidx AARs (only pulled in by easypermissions 3) redefine the support
  # libraries' attrs in formats aapt rejects: take their classes, not their res;
  # their R classes are still generated, from the support copies of the same names.
  case "$aar" in */androidx.*) ;; *) [ -d "$d/res" ] && res_args+=(-S "$d/res") ;; esac
  pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -f "$classes/META-INF/MANIFEST.MF"
[ "$mode" = main ] || exit 0

extra=$(printf "%s\n" "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  --extra-packages "$extra" \
  -J $T/generated-sources/r \
  -F $T/resources.ap_
