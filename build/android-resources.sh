#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here, run by maven-antrun-plugin:
# unpack each AAR, put its classes on the class path (target/classes), and let Debian's aapt
# make R (for the app, its ads library and each library package) and the resources APK that
# Robolectric reads through com/android/tools/test_config.properties.
# Usage: android-resources.sh <project basedir> <build directory>
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk
cd "$out"
mkdir -p aars classes generated-sources/r test-classes/com/android/tools
res_args=()
packages=com.pelrano.baseads
for f in aar-files/*.aar; do
  d=aars/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d classes
    # aapt 1 knows neither <id name=".."/> in values nor a format on an android: attribute, and
    # takes no id from further down a layout.
    [ -d "$d/res" ] && find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
rm -f classes/META-INF/MANIFEST.MF
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "$packages" \
  -J generated-sources/r \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I "$framework" \
  -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.vpn.proxy.master.privacy.security
PROPS
