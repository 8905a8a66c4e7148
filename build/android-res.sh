#!/bin/bash
# Called by Maven (generate-sources) after maven-dependency-plugin copied the AARs to target/aar/<scope>/.
# 0. copies src/main/java less build/excluded.txt to target/src-main (kotlinc and javac read that copy)
# 1. unzips each AAR; its classes.jar and libs/*.jar go into target/classes (test-scope AARs: target/test-classes)
# 2. runs Debian's aapt on src/main/res + every AAR's res/: R.java for the app and each library package,
#    and target/resources.apk (compiled manifest + resources.arsc) for Robolectric's binary resource mode
# 3. writes com/android/tools/test_config.properties, where Robolectric looks for the apk and manifest
set -euo pipefail
cd "$(dirname "$0")/.."
pkg=$1 t=$PWD/target
# 0. the sources to compile: src/main/java less the first-commit files listed in build/excluded.txt
rm -rf "$t/src-main" && cp -r src/main/java "$t/src-main"
grep -v '^\s*\(#\|$\)' build/excluded.txt | while read -r f; do rm -f "$t/src-main/$f"; done
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
# aapt 1 knows only API 29 and AAPT1 syntax: drop API 31+ folders, rewrite the few AAPT2-only forms it rejects
fix_res() {
  rm -rf "$1"/*-v3[1-9]*
  find "$1" -name '*.xml' -exec perl -pi -e '
    if ($ARGV =~ m{/values[^/]*/}) {
      s/<id name=/<item type="id" name=/g;                            # <id> tag
      s/<attr format="[^"]*" name="android:/<attr name="android:/g;   # format on android: attrs
      s{<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    } else { s{"\@id/}{"\@+id/}g }                                  # forward @id references
  ' {} +
}
rm -rf "$t/res" && cp -r src/main/res "$t/res" && fix_res "$t/res"
res=(-S "$t/res") pkgs=()
for aar in "$t"/aar/*/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  case $aar in */test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  [ "$out" = "$t/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  fix_res "$d/res"
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.* package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=$pkg
EOF
