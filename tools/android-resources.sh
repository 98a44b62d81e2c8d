#!/usr/bin/env bash
# Android resources for a Maven build: unzips the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths, makes their resources readable to Debian's aapt (v1),
# then runs aapt once for the app and every library: R classes and the resource package
# (target/resources.ap_) that Robolectric loads.
# Usage: android-resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; framework=$3
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # <aar folder> <classes dir>
  local dir=$1 out=$2 aar
  [ -f "$dir/.unpacked" ] && return 0
  for aar in "$dir"/*.aar; do unzip -qo "$aar" -d "$dir/x"; done
  for jar in "$dir"/x/classes.jar "$dir"/x/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$out"
  done
  if [ -d "$dir/x/res" ]; then
    # aapt v1 does not know these aapt2-era forms
    find "$dir/x/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s/<id name=/<item type="id" name=/g;
      s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
      s/<attr format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g;' {} +
    find "$dir/x/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' \
      -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
  touch "$dir/.unpacked"
}

res_args=(); packages=()
for dir in "$target"/aars/*/; do
  unpack "${dir%/}" "$target/classes"
  [ -d "${dir}x/res" ] && res_args+=(-S "${dir}x/res")
  pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "${dir}x/AndroidManifest.xml")
  [ -n "$pkg" ] && packages+=("$pkg")
done
for dir in "$target"/test-aars/*/; do
  [ -d "$dir" ] && unpack "${dir%/}" "$target/test-classes"
done

ap="$target/resources.ap_"
inputs=("$base/src/main/AndroidManifest.xml" "$base/src/main/res" "$base/src/main/assets" "$0")
if [ -f "$ap" ] && [ -z "$(find "${inputs[@]}" -newer "$ap" 2>/dev/null | head -1)" ]; then
  exit 0
fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.nar.ecare' | paste -sd: -)
tmp=$(mktemp -d)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J "$tmp" --extra-packages "$extra" -F "$ap.tmp"
mv "$ap.tmp" "$ap"
# keep unchanged R files untouched so that they are not compiled again; when the app's R changes,
# the Java sources that inline its ids are compiled again too (maven-compiler-plugin sees no change)
(cd "$tmp" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$tmp/$f" "$target/generated-sources/r/$f"; then
    mkdir -p "$(dirname "$target/generated-sources/r/$f")"; cp "$tmp/$f" "$target/generated-sources/r/$f"
    if [ "$f" = ./com/nar/ecare/R.java ]; then rm -rf "$target/maven-status/maven-compiler-plugin"; fi
  fi
done
rm -rf "$tmp"
