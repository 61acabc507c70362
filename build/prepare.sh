#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX, Glide and ExoPlayer AARs
# (classes onto the class path, res/ into the link), links the resources with Debian's aapt into
# target/resources.ap_ with the R classes, writes Robolectric's test_config.properties and compiles
# src/main/cpp into target/native/libnative-lib.so.
set -euo pipefail
java_home=$1
cd "$(dirname "$0")/.."
target=${2:-target}
mkdir -p "$target" && target=$(cd "$target" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $target/classes $target/test-classes/com/android/tools $target/generated-sources/r \
  $target/native $target/aar/unpacked

res_args=() packages=()
for aar in $target/aar/main/*.aar $target/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case "$aar" in */test/*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
  done
  [ "$out" = $target/classes ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 can't read <id name="x"/> in values files. Android 10's framework has no android:lStar
    # (core's ColorStateListItem): a float attr of the same R field name takes its place.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' {} +
    res_args+=(-S "$dir/res")
    # recyclerview's R class is src/main/java/androidx/recyclerview/R.java, not a generated one.
    [ "$package" = androidx.recyclerview ] || packages+=("$package")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J $target/generated-sources/r -F $target/resources.ap_ --extra-packages "$extra"

root=$(pwd)
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.syrerix.zodiac
PROPS

if [ -d src/main/cpp ]; then
  gcc -shared -fPIC -O2 -Wall -I"$java_home/include" -I"$java_home/include/linux" \
    -o $target/native/libnative-lib.so src/main/cpp/*.c
fi
