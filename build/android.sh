#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin does: puts each AAR's classes on the class path,
# makes R and a resources apk from the app's res and the AARs' res with Debian's aapt, and tells
# Robolectric where the manifest and resources are. Usage: android.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
out=$PWD/target
rm -rf "$out/aar" "$out/assets" "$out/generated-sources/r"
mkdir -p "$out/aar/ids/values" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/assets"

res=(-S src/main/res)
packages=()
ids=()
for aar in $(find "$out/aars" -name '*.aar' | sort); do
  dir=$out/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  # androidx.test's monitor is Robolectric's, so its classes go with the tests.
  classes=$out/classes
  case $aar in */androidx/test/*) classes=$out/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$out/assets/"
  [ -d "$dir/res" ] || continue
  # aapt1 knows the framework up to API 29 and an older form of some declarations.
  rm -rf "$dir"/res/*-v31
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  [ -f "$dir/R.txt" ] && ids+=($(awk '$2 == "id" { print $3 }' "$dir/R.txt"))
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

# Layouts in the AARs refer to ids that only their R.txt declares.
{
  echo '<resources>'
  printf '%s\n' "${ids[@]}" | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$out/aar/ids/values/ids.xml"
res+=(-S "$out/aar/ids")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A "$out/assets" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=net.jalrezo.users
PROPS
