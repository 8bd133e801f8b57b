#!/usr/bin/env bash
set -e
T=target C=node_modules/@capacitor/android/capacitor/src/main
npm ci -s
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=$T
java -jar $T/ivy-2.5.2.jar -retrieve "$T/lib/[artifact]-[revision].[ext]" >/dev/null
for a in $T/lib/*.aar; do
    d=${a%.aar}
    unzip -qo -d $d $a
    [ -d $d/res ] && RES="$RES -S $d/res" PKG=$PKG:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
CP=$(ls $T/lib/*.jar $T/lib/*/classes.jar | tr '\n' :)
sed -i 's/<id name=/<item type="id" name=/' $T/lib/*/res/values/values.xml
mkdir -p $T/gen $T/classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $RES \
    -A src/main/assets -A $C/assets -I $T/lib/android-all-*.jar -J $T/gen \
    --custom-package com.getcapacitor.android --extra-packages ${PKG#:} -F $T/app.apk
javac -d $T/classes -cp "$CP" $(find src/*/java $C/java $T/gen -name '*.java')
printf 'android_resource_apk=target/app.apk\nandroid_merged_manifest=src/main/AndroidManifest.xml' >$T/classes/com/android/tools/test_config.properties
java -Drobolectric.logging=stdout -cp "$T/classes:$CP" org.junit.runner.JUnitCore be.solmenia.salsaloverscalendar.MainActivityTest
