#!/bin/bash
# Build step run by pom.xml at generate-sources, with the build directory as its argument:
# unpacks the AARs that the dependency plugin copied, puts their classes on the class paths,
# rewrites their aapt2-era resources so that Debian's aapt v1 reads them, runs aapt over the app's
# and the AARs' resources (R classes and the resource APK Robolectric loads), writes Robolectric's
# test_config.properties and compiles the native-lib stand-in.
set -e
cd "$(dirname "$0")"
out=$1
rm -rf "$out/aars-main" "$out/aars-test" "$out/generated-sources/r"
mkdir -p "$out/aars-main" "$out/aars-test" "$out/classes" "$out/generated-sources/r" "$out/native" "$out/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for aar in "$out"/aar-files/main/*.aar; do
    d=$out/aars-main/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$out/classes"; fi
    done
    [ -d "$d/res" ] || continue
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g; s/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in "$out"/aar-files/test/*.aar; do
    d=$out/aars-test/$(basename "$aar" .aar)
    unzip -qo "$aar" classes.jar -d "$d"
    unzip -qo "$d/classes.jar" -d "$out/test-classes"
done
rm -rf "$out/classes/META-INF" "$out/test-classes/META-INF"
aapt package -f -m --auto-add-overlay -0 arsc -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dalrivel.borderlight.borderlightwallpaper
EOF
gcc -shared -fPIC -o "$out/native/libnative-lib.so" stubs/native-lib.c
