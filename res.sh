#!/bin/sh
# Called by Maven at generate-sources: unzips the AARs that the dependency plugin copied into
# target/aar (their classes go into target/classes), then Debian's aapt 1 builds R and
# target/resources.ap_ from the app's and the AARs' resources.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x
mkdir -p aar-x classes generated-sources/r
dirs=""
packages=""
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d classes
    fi
    if [ -d "$dir/res" ]; then
        # aapt 1 wants <item type="id" .../> where newer AARs write <id .../>
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id \([^>]*\)\/>/<item type="id" \1\/>/g' {} +
        dirs="$dirs -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $dirs --extra-packages "${packages#:}" \
    -I /usr/share/android-framework-res/framework-res.apk -A ../src/main/assets -F resources.ap_
