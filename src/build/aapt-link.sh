#!/bin/bash
# Resource step of the Maven build (called by maven-antrun-plugin in generate-sources).
# usage: aapt-link.sh <project basedir> <build dir> [flavour, default rnaipl]
# In:  src/main/AndroidManifest.xml, src/<flavour>/res (the flavour's strings), src/main/res, src/main/assets, every
#      AAR in <build dir>/aar (copied there by maven-dependency-plugin).
# Out: <build dir>/generated-sources/r/**/R.java  (com.tortavex.connect + every AAR's package)
#      <build dir>/res/resources.ap_                (resources.arsc + compiled res + binary manifest)
# Needs Debian's aapt and android-framework-res (framework-res.apk is API 29), unzip and perl.
set -euo pipefail
BASE=$1
OUT=$2
FLAVOUR=${3:-rnaipl}
FW=/usr/share/android-framework-res/framework-res.apk
AAR=$OUT/aar
X=$OUT/aar-res          # res/ + AndroidManifest.xml of each AAR, unpacked
GEN=$OUT/res-gen        # resources made here (ids.xml)
RDIR=$OUT/generated-sources/r
APK=$OUT/res/resources.ap_
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)

rm -rf "$X" "$GEN" "$RDIR" "$(dirname "$APK")"
mkdir -p "$X" "$GEN/values" "$RDIR" "$(dirname "$APK")"

res_args=(-S "$BASE/src/$FLAVOUR/res" -S "$BASE/src/main/res" -S "$GEN")   # first -S wins: flavour, app res, generated, AARs
pkgs=()
for f in $(ls "$AAR"/*.aar | sort); do
  n=$(basename "$f" .aar)
  unzip -q -o "$f" 'res/*' AndroidManifest.xml -d "$X/$n" 2>/dev/null || true
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$n/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); fi
  if [ -d "$X/$n/res" ]; then res_args+=(-S "$X/$n/res"); fi
done

# Fix 1 (constraintlayout 2.x): a styleable that re-declares a framework attr with a format,
#   <attr format="dimension" name="android:translationX"/>, is a redefinition for aapt 1 ("already been defined").
#   Drop the format: the framework attr already has one.
find "$X" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e \
  's/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g; s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g'

# Fix 2 (lifecycle 2.6, savedstate 1.2, ...): aapt 1 knows no <id name="x"/> shorthand ("Found tag id
#   where item is expected"); write it as <item type="id" name="x"/>.
find "$X" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e \
  's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g'

# Fix 3 (material 1.3+): layouts that use @id/x before the view that declares @+id/x in the same file
#   fail in aapt 1 ("No resource found"). Declare every @+id of the app and the AARs up front.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$X" 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$GEN/values/ids.xml"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${assets[@]}" \
  -I "$FW" \
  "${res_args[@]}" \
  -J "$RDIR" --extra-packages "$extra" \
  -F "$APK"

echo "aapt: $(find "$RDIR" -name R.java | wc -l) R.java files, $(du -k "$APK" | cut -f1) KiB in $APK"
