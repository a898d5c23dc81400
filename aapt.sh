#!/usr/bin/env bash
# Run by pom.xml from target/: unpacks the AARs, puts their classes on the class paths, has Debian's
# aapt make R and the resource apk, and tells Robolectric where to find them.
# $1: src/main; $2: the compile AARs; $3: the test AARs (lists split by spaces).
set -e
shopt -s nullglob
main=$1
mkdir -p aar classes test-classes/com/android/tools generated-sources/r

# Unpacks an AAR into aar/ and the classes of its jars into $2; an empty jar makes unzip exit 1.
unpack() {
    dir=aar/$(basename "$1" .aar)
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        unzip -qo "$jar" -d "$2" || [ $? = 1 ]
    done
}

res=() packages=()
for aar in $2; do
    unpack "$aar" classes
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
    fi
done
for aar in $3; do unpack "$aar" test-classes; done

aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_

cat > test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
END
