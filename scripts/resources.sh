#!/usr/bin/env bash
# Unpacks the support aars onto the classpath and links the app's resources with theirs in one aapt2 link, so
# c.cc.u_install.R, android.support.v7.appcompat.R and android.support.compat.R share their ids; writes the
# test_config.properties that points Robolectric at the manifest and the resource apk.
# Arguments: the local Maven repository, the build folder.
set -eu
repo=$1
t=$2
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/aar $t/classes $t/compiled $t/generated-sources/r $t/test-classes/com/android/tools
for a in appcompat-v7 support-compat support-core-ui support-core-utils support-fragment \
         support-vector-drawable animated-vector-drawable; do
  aar=$repo/com/android/support/$a/26.1.0/$a-26.1.0.aar
  rm -rf $t/aar/$a && mkdir -p $t/aar/$a && unzip -qo "$aar" -d $t/aar/$a
  unzip -qo $t/aar/$a/classes.jar -d $t/classes
done
unzip -p "$repo/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar > $t/aar/monitor.jar
aapt2 compile --dir $t/aar/support-compat/res -o $t/compiled/compat.zip
aapt2 compile --dir $t/aar/appcompat-v7/res -o $t/compiled/appcompat.zip
aapt2 compile --dir src/main/res -o $t/compiled/app.zip
aapt2 link -I $fw --manifest src/main/AndroidManifest.xml \
  -R $t/compiled/compat.zip -R $t/compiled/appcompat.zip -R $t/compiled/app.zip --auto-add-overlay \
  --java $t/generated-sources/r --extra-packages android.support.v7.appcompat:android.support.compat \
  -o $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=c.cc.u_install
PROPS
