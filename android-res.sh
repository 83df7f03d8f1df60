#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (their classes into
# target/classes) and generates R and the resource package target/postermaker.ap_ with aapt.
set -e
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    if [ -f "$dir/classes.jar" ]; then
        (cd target/classes && jar xf "../../$dir/classes.jar")
    fi
done
aapt package -f -m --auto-add-overlay \
    --extra-packages android.support.v7.recyclerview:android.support.compat \
    -M src/main/AndroidManifest.xml -S src/main/res \
    -S target/aar/com.android.support.recyclerview-v7/res \
    -S target/aar/com.android.support.support-compat/res \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/postermaker.ap_
