#!/usr/bin/env bash
# Android side of the Maven build, without Gradle and without the Android SDK.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the
# AAR files of the dependencies into target/aar-files/{main,test}/. It
#  1. unpacks each AAR into target/aar/<file name>/ (test-only AARs: target/aar-test/)
#  2. merges every AAR's classes.jar and libs/*.jar into target/classes (test-only AARs:
#     target/test-classes), which is on every compile and test class path
#  3. runs Debian's aapt on src/main/res + every AAR's res/ (the app wins on conflicts),
#     producing target/generated-sources/r/**/R.java for the app package and for every
#     AAR package (--extra-packages), and target/resources.ap_ (resources.arsc + binary XML)
#  4. writes target/test-classes/com/android/tools/test_config.properties, which points
#     Robolectric at the manifest and at resources.ap_
# Usage: android-resources.sh <basedir> <build dir> <app package> <framework-res.apk> [<own library package>...]
#   each own library package (code in src/main/java with resources in src/main/res) gets an R too
set -euo pipefail
basedir=$1 target=$2 pkg=$3 framework=$4
shift 4

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

unzip_to() {  # unzip_to <zip> <dir>
  if command -v unzip >/dev/null; then
    unzip -q -o "$1" -d "$2"
  else
    (mkdir -p "$2" && cd "$2" && jar xf "$1")
  fi
}

shopt -s nullglob

# 1 + 2: unpack AARs and merge their classes
unpack() {  # unpack <aar files dir> <unpack dir> <classes dir>
  local files=$1 out=$2 classes=$3
  rm -rf "$out"; mkdir -p "$out" "$classes"
  for f in "$files"/*.aar; do
    local d=$out/$(basename "$f" .aar)
    unzip_to "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip_to "$j" "$classes"
    done
  done
}
unpack "$target/aar-files/main" "$target/aar" "$target/classes"
unpack "$target/aar-files/test" "$target/aar-test" "$target/test-classes"

# 3: aapt (aapt1: Debian has no aapt2)
# aapt1 takes <attr name="android:x" format="..."/> inside a declare-styleable as a second
# definition of android:x ('Attribute "android:alpha" has already been defined', seen in
# constraintlayout 2.x); aapt2 ignores the format there. Drop it from the unpacked copies.
# aapt1 also lacks aapt2's <id name="x"/> shorthand (lifecycle 2.6, activity 1.6, savedstate
# 1.2: 'Found tag id where item is expected'): rewrite it to <item type="id" name="x"/>.
for v in "$target"/aar/*/res/values*/*.xml; do
  sed -E -i 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g;
             s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g;
             s/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' "$v"
done
res_args=(-S "$basedir/src/main/res")   # first -S wins on conflicts: the app overrides libraries
extra=("$@")
for aar in "$target"/aar/*/; do
  aar=${aar%/}
  has_res=false
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res"); has_res=true
  fi
  # like the Android Gradle plugin: every library with resources or a non-empty R.txt gets
  # an R class in its own package (its classes.jar reads <package>.R$id etc.)
  if $has_res || [ -s "$aar/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ] && [ "$p" != "$pkg" ]; then extra+=("$p"); fi
  fi
done
if [ ${#extra[@]} -gt 0 ]; then mapfile -t extra < <(printf '%s\n' "${extra[@]}" | sort -u); fi
asset_args=()
[ -d "$basedir/src/main/assets" ] && asset_args=(-A "$basedir/src/main/assets")

rdir=$target/generated-sources/r
rm -rf "$rdir"; mkdir -p "$rdir"
extra_list=$(IFS=:; echo "${extra[*]:-}")

aapt package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  -J "$rdir" \
  ${extra_list:+--extra-packages "$extra_list"} \
  -F "$target/resources.ap_"

# 4: Robolectric's build-system integration file (binary resources mode)
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$basedir/src/main/AndroidManifest.xml
android_merged_resources=$basedir/src/main/res
android_merged_assets=$basedir/src/main/assets
android_custom_package=$pkg
android_resource_apk=$target/resources.ap_
EOF
