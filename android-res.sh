#!/bin/bash
# Builds what the Android build tools would for an APK, for Robolectric: unpacks each AAR that
# Maven copied to target/aar-files, puts its classes in target/classes (androidx.test's monitor in
# target/test-classes), and has Debian's aapt make R and target/resources.ap_ from src/main/res and
# the AARs' res.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res_args=() packages=()
for aar in $T/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar" classes.jar AndroidManifest.xml res)
    # Robolectric's own AARs serve the tests alone.
    case $name in monitor|espresso-idling-resource) out=$T/test-classes;; *) out=$T/classes;; esac
    [ -f "$dir/classes.jar" ] && (cd $out && jar xf "../aar/$name/classes.jar" && rm -rf META-INF)
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
        # The project holds androidx.cardview's R itself.
        [ "$package" != androidx.cardview ] && packages+=("$package")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.brivevio.narayanaschool
PROPS
