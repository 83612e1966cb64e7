#!/usr/bin/env bash
# Maven runs this in generate-sources (pom.xml): it unpacks the AARs' classes onto the class path,
# links the resources with Debian's aapt (R of the libraries, target/resources.ap_), builds native-lib
# with gcc and writes Robolectric's test_config.properties. Arguments: native-lib's SL and GL links.
set -e
t=$PWD/target
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/native" "$t/test-classes/com/android/tools"
res=() pkgs=()
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
# The app's own R is src/main/java/com/valmerio/mobrun/R.java; public.xml keeps aapt's ids equal to it.
rm "$t/generated-sources/r/com/valmerio/mobrun/R.java"
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" -DSL="\"$1\"" -DGL="\"$2\"" \
  src/main/cpp/native-lib.c -o "$t/native/libnative-lib.so"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.valmerio.mobrun\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
