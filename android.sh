#!/bin/sh
# Run by Maven in target/: puts the AARs' classes on the class paths, makes R and the resource
# package with Debian's aapt, and tells Robolectric where they are. $1 is the project's root.
set -e
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=''; pkgs=''
for aar in aar/*/*.aar; do
  d=${aar%.aar}; mkdir -p $d; (cd $d; jar xf ../$(basename $aar))
  out=classes; case $aar in aar/test/*) out=test-classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || (cd $out; jar xf ../$j); done
  [ ! -d $d/res ] || res="$res -S $d/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M $1/src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages ${pkgs#:} -S $1/src/main/res $res
printf 'android_resource_apk=%s/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n' \
  "$PWD" "$1" > test-classes/com/android/tools/test_config.properties
