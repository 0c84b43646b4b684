#!/bin/sh
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs to target/aars.
# 1. unpacks each AAR, puts its classes.jar (+ libs/*.jar) into target/classes (so javac, kotlinc and surefire see them);
# 2. rewrites the few aapt2-only resource constructs that Debian's aapt (Android 10, framework-res API 29) rejects;
# 3. runs aapt once: R.java for russian.english.translator and every library package, and the resources apk Robolectric loads;
# 4. writes Robolectric's test_config.properties.
set -eu
B=$(pwd)/target; FW=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$B/aar" "$B/test-aar" "$B/generated-sources/r"
mkdir -p "$B/aar/_compat/res/values" "$B/generated-sources/r" "$B/classes" "$B/assets" "$B/test-classes/com/android/tools"
# android:lStar (API 31) is unknown to API 29 aapt: use a plain attr of the same R field name instead
echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$B/aar/_compat/res/values/compat.xml"
S="-S $B/aar/_compat/res"; P=""
for f in "$B"/aars/*.aar; do
  d="$B/aar/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$B/classes"; done
  [ -d "$d/res" ] || continue
  find "$d/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +          # API 30+ resource dirs
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
  find "$d/res" -name '*.xml' -exec sed -i -e 's#android:lStar#android_lStar#g' -e 's#"@id/#"@+id/#g' {} +
  S="$S -S $d/res"
  [ -s "$d/R.txt" ] && P="$P:$(grep -v "<!--" "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -1)"
done
for f in "$B"/test-aars/*.aar; do unzip -qo -d "$B/test-aar" "$f" classes.jar && unzip -qo "$B/test-aar/classes.jar" -d "$B/test-classes"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I "$FW" \
  --extra-packages "${P#:}" -J "$B/generated-sources/r" -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$B/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$B/assets
android_custom_package=russian.english.translator
EOP
