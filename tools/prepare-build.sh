#!/usr/bin/env bash
# Build preparation, run by Maven in generate-sources (see pom.xml):
#  1. unpacks each AAR that Maven copied to target/aars: its classes onto the class path (target/aar-classes, copied afresh
#     into an emptied target/classes at each build, so that no class of an earlier build lingers), its res/ into a
#     folder of its own, patched for Debian's aapt v1;
#  2. runs aapt once: R classes for the app and every library package, and target/resources.ap_ for Robolectric;
#  3. copies src/main/java and stubs/ into target/build-src, less the files named in build-excludes.txt;
#  4. writes the test_config.properties that tells Robolectric where the resources and the manifest are.
# Usage: prepare-build.sh <basedir> <target dir> <app package> <extra R packages, ':'-joined>
set -euo pipefail
base=$1; target=$2; app_pkg=$3; extra_pkgs=$4
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "prepare-build: aapt is missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "prepare-build: $framework is missing (apt-get install android-framework-res)" >&2; exit 1; }

aars="$target/aars"; unpacked="$aars/x"; classes="$target/aar-classes"
# a changed set of AARs (a version bumped) unpacks all afresh, so that no class of an old version stays
set_id=$(ls "$aars"/*.aar 2>/dev/null | sort | md5sum | cut -d' ' -f1)
[ "$(cat "$classes/.aars" 2>/dev/null)" = "$set_id" ] || rm -rf "$unpacked" "$classes"
mkdir -p "$unpacked" "$classes"
echo "$set_id" > "$classes/.aars"
res_args=(); pkgs=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$unpacked/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>&1 | grep -v 'caution: excluded' || true; }
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects three forms that newer AAR resources use
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
         s/(<attr)\s+format="[^"]*"\s+(name="android:[^"]+")/$1 $2/g;
         s/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/$1/g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      # android:lStar (API 31) is unknown to the API 29 framework-res that aapt reads: its uses go, and its styleable
      # entry becomes an attr of its own under the same R field name (ColorStateListItem_android_lStar)
      { grep -rlZ 'android:lStar' "$dir/res" || true; } | xargs -0 -r perl -pi -e 's/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g; s/\s+android:lStar="[^"]*"//g' 
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

rm -rf "$target/classes"; mkdir -p "$target/classes"
cp -al "$classes/." "$target/classes/"

extra=$(printf '%s\n' "${pkgs[@]}" $(echo "$extra_pkgs" | tr ':' ' ') | sort -u | grep -vx "$app_pkg" | paste -sd: -)
mkdir -p "$base/src/main/res" "$target/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

# sources in the build: all of src/main/java and stubs/, less build-excludes.txt
src="$target/build-src"
rm -rf "$src"; mkdir -p "$src"
cp -a "$base/src/main/java/." "$src/"
[ -d "$base/stubs" ] && cp -a "$base/stubs/." "$src/"
if [ -f "$base/build-excludes.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/build-excludes.txt" | while IFS= read -r f; do
    if [ -n "$f" ]; then rm -f "$src/$f"; fi
  done
fi

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$app_pkg
EOF
