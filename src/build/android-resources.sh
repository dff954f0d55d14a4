#!/usr/bin/env bash
# Does for Maven what Android's Gradle plugin does: unpacks the AARs that maven-dependency-plugin
# copied into target/aar-files (their classes into target/classes), links their resources and the
# app's in one aapt2 link into target/resources.ap_, writes every R class, and points Robolectric
# at the linked resources through com/android/tools/test_config.properties.
# Usage: android-resources.sh <android-all.jar>
set -euo pipefail

ANDROID_ALL=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
TARGET=$PWD/target
WORK=$TARGET/android
CLASSES=$TARGET/classes
APP_R=$TARGET/generated-sources/r
mkdir -p "$WORK/aar" "$WORK/flat" "$CLASSES" "$APP_R"

# 1. AARs: classes into target/classes, resources compiled once each.
packages=()
for aar in "$TARGET"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$WORK/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$CLASSES"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$CLASSES"; done
    values=$dir/res/values/values.xml
    # Debian's aapt2 does not know <macro>: each one is a single ?attr line, put in its place.
    if [ -f "$values" ] && grep -q '<macro ' "$values"; then
      sed -n 's#^ *<macro name="\([^"]*\)">\([^<]*\)</macro>$#s|@macro/\1\\b|\2|g#p' "$values" \
        > "$dir/macros.sed"
      sed -i '/<macro /d' "$values"
      grep -rl '@macro/' "$dir/res" | xargs -r sed -i -f "$dir/macros.sed"
    fi
    if [ -d "$dir/res" ]; then aapt2 compile --dir "$dir/res" -o "$WORK/flat/$name.zip"; fi
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

# 2. framework-res.apk is API 29: a small apk of package android declares each public API 35
#    attr, color, dimen, id, bool and string it lacks, under its real id.
if [ ! -f "$WORK/supplement.apk" ]; then
  aapt2 dump resources "$FRAMEWORK" | sed -n 's#^ *resource 0x[0-9a-f]* \([a-z]*\)/\([^ ]*\).*#\1/\2#p' \
    | tr . _ | sort -u > "$WORK/framework.txt"
  mkdir -p "$WORK/supplement/res/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    for type in attr color dimen id bool string; do
      javap -constants -cp "$ANDROID_ALL" "android.R\$$type" \
        | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
        | while read -r name id; do
          grep -qx "$type/$name" "$WORK/framework.txt" && continue
          case $type in
            attr) echo "  <attr name=\"$name\"/>" ;;
            color) echo "  <color name=\"$name\">#ff000000</color>" ;;
            dimen) echo "  <dimen name=\"$name\">0dp</dimen>" ;;
            id) echo "  <item type=\"id\" name=\"$name\"/>" ;;
            bool) echo "  <bool name=\"$name\">false</bool>" ;;
            string) echo "  <string name=\"$name\"></string>" ;;
          esac
          printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$name" "$id"
        done
    done
    echo '</resources>'
  } > "$WORK/supplement/res/values/public.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
    > "$WORK/supplement/AndroidManifest.xml"
  aapt2 compile --dir "$WORK/supplement/res" -o "$WORK/supplement.zip"
  aapt2 link -x -o "$WORK/supplement.apk" --manifest "$WORK/supplement/AndroidManifest.xml" \
    "$WORK/supplement.zip"
fi

# 3. One link for the libraries and the app, so every R agrees with target/resources.ap_.
links=()
for zip in "$WORK"/flat/*.zip; do links+=(-R "$zip"); done
if [ -d src/main/res ]; then
  rm -f "$WORK/app.zip"
  aapt2 compile --dir src/main/res -o "$WORK/app.zip"
  links+=(-R "$WORK/app.zip")
fi
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
rm -rf "$WORK/r-java"
mkdir -p "$WORK/r-java"
aapt2 link -o "$TARGET/resources.ap_" --manifest src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" -I "$WORK/supplement.apk" --auto-add-overlay "${links[@]}" "${assets[@]}" \
  --java "$WORK/r-java" --extra-packages "$(IFS=:; echo "${packages[*]}")"

# 4. The app's R is a source root (so a changed id recompiles the code that inlined it); the
#    libraries' R classes are compiled here, again only when the ids changed.
mkdir -p "$APP_R/com/aldetro/casinoarcade"
cp "$WORK/r-java/com/aldetro/casinoarcade/R.java" "$APP_R/com/aldetro/casinoarcade/R.java"
find "$WORK/r-java" -name R.java ! -path '*/com/aldetro/casinoarcade/R.java' | sort > "$WORK/lib-r.txt"
sum=$(cat "$APP_R/com/aldetro/casinoarcade/R.java" | md5sum | cut -d' ' -f1)
if [ "$(cat "$WORK/lib-r.sum" 2>/dev/null)" != "$sum" ]; then
  javac -nowarn -encoding UTF-8 --release 17 -d "$CLASSES" @"$WORK/lib-r.txt"
  echo "$sum" > "$WORK/lib-r.sum"
fi

# 5. What Robolectric reads to find the resources.
mkdir -p "$CLASSES/com/android/tools"
cat > "$CLASSES/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.aldetro.casinoarcade
EOF
