#!/usr/bin/env bash
# Links the app's and the libraries' Android resources with Debian's aapt and puts the libraries'
# classes on the class path. Maven runs it after unpacking the AARs (see pom.xml).
# $1: the build folder (target). aapt writes the R classes to $1/generated-sources/r and the
# resource package to $1/resources.ap_; Robolectric reads them through test_config.properties.
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(cd "$target/.." && pwd)
aars="$target/aar"
libres="$target/libres"
gen="$target/generated-sources/r"
rm -rf "$libres" "$gen" && mkdir -p "$libres" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

# aapt v1 can't read android-all 15's resources: link against 14's framework package.
framework="$target/framework/android-14.apk"
if [ ! -f "$framework" ]; then
  (cd "$target/framework" && unzip -o -q android-all-*.jar AndroidManifest.xml resources.arsc && zip -q android-14.apk AndroidManifest.xml resources.arsc)
fi

rm -rf "$aars" && mkdir -p "$aars"
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  unzip -o -q "$file" classes.jar 'res/*' AndroidManifest.xml -d "$aars/$name" 2>/dev/null || true
done

packages=()
resargs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/classes.jar" ]; then unzip -o -q "$dir/classes.jar" -d "$target/classes"; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$libres/$name"
    # The three rewrites aapt v1 needs to read newer library resources.
    find "$libres/$name" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' {} +
    find "$libres/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    resargs+=(-S "$libres/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "resources:${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors -I "$framework" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resargs[@]}" \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=app.pelnobex.witcher
PROPS
