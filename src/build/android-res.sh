#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes into the class folders) and makes R and the
# resources apk with aapt. Run by Maven from target/: android-res.sh <project dir> <framework-res.apk>
set -e
mkdir -p aar classes test-classes generated-sources/r
res=''; pkgs=''
for scope in main test; do
  into=classes; [ $scope = test ] && into=test-classes
  for f in aars/$scope/*.aar; do
    [ -f "$f" ] || continue
    d=aar/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $into -x 'META-INF/*'; fi
    done
    if [ $scope = main ]; then
      if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
      pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$1/src/main/AndroidManifest.xml" -S "$1/src/main/res" $res \
  -I "$2" -J generated-sources/r -F resources.ap_ --extra-packages "${pkgs#:}"
