#!/usr/bin/env bash
# Expands the AARs that Maven copied into <build dir>/aars (their classes onto the class path), then runs aapt once
# for the app and every AAR: R.java for each package and the resource table Robolectric reads.
set -euo pipefail
top=$(cd "$(dirname "$0")" && pwd)
out=$1
mkdir -p "$out/classes" "$out/aar" "$out/generated-sources/r"
res=(-S "$top/src/main/res" -S "$top/stubs/res")
pkgs=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out/classes" && rm -rf "$out/classes/META-INF"
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --auto-add-overlay -m -J "$out/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" \
    "${res[@]}" -A "$top/src/main/assets" --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=app.com.harajhafrelbatin
PROPS
