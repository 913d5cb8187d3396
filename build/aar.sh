#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/aars (main) and target/aars-test (tests): their
# classes go onto the class paths, their res into one aapt run that writes every R and the
# resources package Robolectric loads (see ../shared/PROJECT.md, "Build facts").
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res) pkgs=()
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt1 patches: <id name> items, format on android: attrs, @id/ references in layouts
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    jar="$d/classes.jar"
    if [[ "$a" == *refresh-* ]]; then
      java -cp "$T/tools/*" org.pantsbuild.jarjar.Main process build/jetify.rules "$jar" "$d/jetified.jar"
      jar="$d/jetified.jar"
    fi
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
    for l in "$d"/libs/*.jar; do [ -f "$l" ] && unzip -qo "$l" -d $T/classes -x 'META-INF/*'; done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -d "$d/res" ] && pkgs+=("$p")
done
for a in $T/aars-test/*.aar; do
  [ -f "$T/aars/$(basename "$a")" ] && continue
  d=$T/aar-test/$(basename "$a" .aar)
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*'
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
find $T/generated-sources/r -name R.java -exec perl -0pi -e 's!/\*.*?\*/!!gs; s!\n\s*\n!\n!g' {} +
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.elmelix.writing
P
