#!/usr/bin/env bash
# Run by Maven (generate-sources) after dependency:build-classpath wrote target/aars.txt: the .aar files,
# ':'-separated, in dependency order (= resource priority: app first, then dependents before dependencies).
#  1. unpack every AAR; its classes.jar (+ libs/*.jar) go into target/classes for kotlinc, javac and surefire
#  2. Debian's aapt compiles app + AAR res/ and AAR assets/ (the app's are added after) into target/resources.ap_ and R.java (final ids)
#     for the app package and every AAR package; R is compiled into target/classes
#  3. target/test-classes/com/android/tools/test_config.properties points Robolectric at the APK + manifest
set -euo pipefail
cd "$(dirname "$0")"
T=target FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "android-res.sh: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf $T/aar $T/r-src && mkdir -p $T/aar/ids/res/values $T/r-src $T/classes $T/test-classes/com/android/tools
res=(-S src/main/res) assets=() pkgs=()
IFS=: read -ra aars <<< "$(cat $T/aars.txt)"
for aar in "${aars[@]}"; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d $T/classes || [ $? = 1 ]; }; done  # 1: empty jar
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
rm -f $T/classes/META-INF/MANIFEST.MF
# aapt2-only syntax that aapt 1 rejects: <id name=x/>, and format= on android: attrs in a declare-styleable
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
# aapt 1 cannot resolve @id/x used before its @+id/x: pre-declare every @+id as a values resource
ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.:]+' src/main/res $T/aar/*/res | grep -v : | sort -u || true)
{ echo '<resources>'; sed -E 's#@\+id/(.+)#<item type="id" name="\1"/>#' <<< "$ids"; echo '</resources>'; } > $T/aar/ids/res/values/ids.xml
res+=(-S $T/aar/ids/res)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/r-src -F $T/resources.ap_
jar uMf $T/resources.ap_ -C src/main assets  # aapt 1 refuses non-ASCII asset names
javac -nowarn -encoding UTF-8 --release 17 -d $T/classes $(find $T/r-src -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
echo "android-res.sh: ${#aars[@]} AARs, R for ${#pkgs[@]}+1 packages, $T/resources.ap_ written"
