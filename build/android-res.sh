#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied, merges their classes into target/classes,
# runs Debian's aapt for R.java and the resource apk, and writes Robolectric's test_config.properties.
set -euo pipefail
BASE="$1"; FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T="$BASE/target"; EXP="$T/aars"; GEN="$T/generated-sources/r"; CLASSES="$T/classes"
rm -rf "$EXP" "$GEN" "$CLASSES" "$T/maven-status"; mkdir -p "$EXP" "$GEN" "$CLASSES" "$T/test-classes/com/android/tools"

# aapt 1 has no navigation type and rejects forward "@id/" references: stage a rewritten copy
APPRES="$T/app-res"; rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
mv "$APPRES/navigation" "$APPRES/xml"
find "$APPRES" -name '*.xml' -print0 | xargs -0 sed -i 's#@navigation/#@xml/#g'
idfix() { find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'; }
idfix "$APPRES"

resdirs=(); firstres=(); pkgs=()
for aar in "$T"/aar-files/*.aar; do
  n=$(basename "$aar" .aar); d="$EXP/$n"
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLASSES"; fi
  done
  rm -f "$CLASSES/META-INF/MANIFEST.MF"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt 1 rejects
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    idfix "$d/res"
    case "$n" in material-*) firstres+=(-S "$d/res");; *) resdirs+=(-S "$d/res");; esac
  fi
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$")" -gt 0 ]; then
    pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$APPRES" "${firstres[@]}" "${resdirs[@]}" -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
mkdir -p "$T/assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=uz.ecma.ussd002
PROPS
