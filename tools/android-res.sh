#!/usr/bin/env bash
# Called by the pom in generate-sources: unpacks the aars that dependency:copy-dependencies put in
# target/aar, puts their classes where javac and surefire read them, and runs Debian's aapt over the
# app's and the aars' resources (target/app.ap_ for Robolectric, the libraries' R classes for javac).
# The app's own R classes are committed, so aapt's copies of them are removed.
set -e
FRAMEWORK_RES=$1
T=target
rm -rf $T/aar-x $T/generated-sources/aapt
mkdir -p $T/aar-x $T/classes $T/generated-sources/aapt src/main/assets
S=; P=
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -qo $j -d $T/classes
  done
  # The support library is there for SmartRefreshLayout's classes; androidx core has its resources.
  if [ -d $d/res ] && [[ $a != *support-compat* ]]; then
    # aapt 1 reads neither <id name=...> nor the android:lStar attribute (framework-res is API 29).
    find $d/res -name '*.xml' -path '*values*' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' {} +
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-crunch -I $FRAMEWORK_RES -M src/main/AndroidManifest.xml \
  -S src/main/res $S -A src/main/assets --extra-packages ${P#:} \
  -J $T/generated-sources/aapt -F $T/app.ap_
python3 tools/swap-types.py $T/app.ap_ $T/generated-sources/aapt
rm -f $T/generated-sources/aapt/com/taldatra/noise/R.java $T/generated-sources/aapt/com/talraro/ad/R.java \
  $T/generated-sources/aapt/com/talraro/normal/R.java
