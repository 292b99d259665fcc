#!/bin/bash
# Called by exec-maven-plugin in generate-sources (cwd = project basedir).
# In:  target/aar/main/*.aar, target/aar/test/*.aar (copied there by maven-dependency-plugin)
# Out: AAR classes unpacked into target/classes (test-only AARs into target/test-classes),
#      R.java for the app and every AAR package in target/generated-sources/r,
#      target/resources.ap_ (resources.arsc + binary XML + assets), and
#      target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T=target; X=$T/aar/x; GEN=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk   # API 29, Debian package android-framework-res
command -v aapt2 >/dev/null && [ -f $FW ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" $T/classes $T/test-classes/com/android/tools
flats=(); pkgs=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n
  [ -d "$d" ] && continue                       # aar/test repeats the main AARs
  out=$T/classes; [[ $aar == $T/aar/test/* ]] && out=$T/test-classes
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  [ "$out" = $T/classes ] || continue           # test-only AARs need classes only
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$X/$n.flat.zip"; flats+=(-R "$X/$n.flat.zip"); fi
done
aapt2 compile --dir src/main/res -o $X/app.flat.zip
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# -R = overlay, later wins: libraries first, the app last
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml "${assets[@]}" \
  --auto-add-overlay "${flats[@]}" -R $X/app.flat.zip \
  --java "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=jp.ixvibex.program.basic
P
