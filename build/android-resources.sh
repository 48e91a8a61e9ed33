#!/usr/bin/env bash
# Android's part of the Maven build, run in generate-sources (pom.xml):
# unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes into
# target/classes (those of the tests' own AARs into target/test-classes), runs Debian's aapt over the app's res/ and the AARs' res/ to make the final R
# classes and the resources apk, and writes Robolectric's test_config.properties.
# $1: framework-res.apk (API 29, package android-framework-res)
set -euo pipefail
framework=$1
target=$PWD/target
unpacked=$target/aar
ids=$target/aapt-ids/res
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$ids/values" "$gen" "$target/test-config/com/android/tools"

res_dirs=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
        done
        if [ -d "$dir/res" ]; then
            # aapt (v1) reads neither <id name=".."/> nor a format re-declared for an android: attr
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # a library needs its own R class when its classes refer to it
    if [ -n "$package" ] && [ -f "$dir/classes.jar" ] \
        && { unzip -p "$dir/classes.jar" || true; } | grep -aq "${package//.//}/R\\$"; then
        packages+=("$package")
    fi
done

# the AARs that only the tests use (Robolectric's androidx.test): classes only
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
    if [ ! -f "$target/aars/$(basename "$aar")" ] && [ ! -d "$unpacked/$(basename "$aar" .aar)" ]; then
        dir=$unpacked/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -q -o "$aar" classes.jar -d "$dir"
        unzip -q -o "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
    fi
done

# aapt (v1) refuses @id/x before the @+id/x that declares it: declare every id once, lowest priority
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res "$unpacked"/*/res 2>/dev/null \
        | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$ids/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_dirs[@]}" -S "$ids" \
    -I "$framework" \
    -J "$gen" \
    --extra-packages "$extra" \
    --custom-package com.example.electionapplication \
    -F "$target/resources.ap_"

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.electionapplication
PROPERTIES
