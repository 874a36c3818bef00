#!/bin/sh
# Run by Maven in generate-sources: unpacks the classes of the AARs that copy-dependencies put in
# target/dependency into target/classes, and links src/main/res with their resources into
# target/resources.ap_ and the R classes in target/generated-sources/r.
set -e
cd target
mkdir -p classes generated-sources/r
res="" packages=""
for aar in dependency/*.aar; do
    dir=aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res -S ../src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J generated-sources/r -F resources.ap_
