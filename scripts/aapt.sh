#!/usr/bin/env bash
# Unpacks the AAR dependencies that maven-dependency-plugin copied: the classes of TARGET/aars go to
# TARGET/classes and those of TARGET/test-aars to TARGET/test-classes; the resources of TARGET/aars
# join the app's in one aapt run, which writes the R classes and the resource package that
# Robolectric loads.
set -euo pipefail
target=$1
res=()
packages=()
for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
  dir="${aar%.aar}"
  classes="$target/classes"
  rm -rf "$dir"
  unzip -q "$aar" -d "$dir"
  if [[ "$aar" == "$target"/test-aars/* ]]; then
    classes="$target/test-classes"
  else
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -f "$dir/classes.jar" ]; then unzip -qq -o "$dir/classes.jar" -d "$classes"; fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
