#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and runs aapt (see README: Build).
# Run by exec-maven-plugin in generate-sources, from the project's root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

# The sources that are built: every file of src/main/java but those the pom leaves out.
rm -rf $T/src-in
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | sort > $T/all-sources.txt
printf '%s\n' ${LEFT_OUT:-} | sed '/^$/d' | sort > $T/left-out.txt
comm -23 $T/all-sources.txt $T/left-out.txt | while read -r f; do
  mkdir -p "$T/src-in/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$T/src-in/$f"
done
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r $T/android $T/test-config $T/assets

res_args=()
packages=(com.obvito.customtitle)
unpack() { # $1 aar, $2 class output dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." $T/assets/; fi
  case "$name" in androidx.*) return 0 ;; esac   # AndroidX resources clash with support-compat's
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for a in $T/aar-files/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aar-files/test/*.aar; do unpack "$a" $T/test-classes; done
# AndroidX libraries (utilcode's) read their own R classes; give them ids from an empty package.
androidx=()
for d in $T/aar/androidx.*; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && androidx+=("$p")
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/assets/; fi

rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF
extra=$(IFS=:; echo "${packages[*]}:${androidx[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A $T/assets \
  -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/android/resources.ap_
rm -f $T/generated-sources/r/com/obvara/buisness/Manifest.java  # the given Manifest.java holds these

mkdir -p $T/test-config/com/android/tools
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=com.obvara.buisness
PROPS
