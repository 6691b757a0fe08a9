#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied,
# links the app's and the libraries' resources with Debian's aapt2 so that every id of the
# committed R classes stays true, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP=com.eldarex.polwaxconfig
rm -rf "$T/aar" "$T/res-zips" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-zips" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/assets"

packages=()
zips=()
for scope in compile test; do
  [ "$scope" = compile ] && dest=$T/classes || dest=$T/test-classes
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && (cd "$dest" && jar xf "$jar")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$T/res-zips/$name.zip"
      zips+=("$T/res-zips/$name.zip")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
    fi
  done
done

# One stable id per entry of the committed R classes; a style's "_" stands for the name's ".".
awk -v app="$APP" '
  /static final class/ { type = $5 }
  type != "styleable" && /public static int [A-Za-z_0-9]+ = [0-9]+;/ {
    name = $4; if (type == "style") gsub("_", ".", name)
    sub(";", "", $6); printf "%s:%s/%s = 0x%08x\n", app, type, name, $6
  }' src/main/java/com/eldarex/polwaxconfig/R.java src/main/java/androidx/cardview/R.java \
  > "$T/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$T/res-zips/app.zip"
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --no-version-vectors "${zips[@]}" -R "$T/res-zips/app.zip" -o "$T/resources.ap_" \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --stable-ids "$T/stable-ids.txt"
# The committed R classes of these two packages stay the compiled ones.
rm -f "$T/generated-sources/r/com/eldarex/polwaxconfig/R.java" "$T/generated-sources/r/androidx/cardview/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=$APP
EOF
