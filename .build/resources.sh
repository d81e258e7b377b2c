#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied to target/aar (classes.jar into target/classes,
# res/ and the manifest for aapt), then makes the R classes and target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-unpacked
rm -rf "$out"; mkdir -p "$out" target/classes target/generated-sources/r
packages=com.elranix.lib_base:com.elranix.module_login:com.elranix.module_main:com.elranix.module_car:com.elranix.module_user:com.zenbevia.module_park:com.taldera.calling
res_args=()
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$out/$name"
  unzip -q -o "$aar" -d "$out/$name"
  if [ -f "$out/$name/classes.jar" ]; then unzip -q -o "$out/$name/classes.jar" -d target/classes; fi
  values="$out/$name/res/values/values.xml"
  if [ -f "$values" ]; then
    # aapt2-only forms that Debian's aapt does not read
    sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' "$values"
  fi
  if [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then
    res_args+=(-S "$out/$name/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ \
  -J target/generated-sources/r --extra-packages "$packages"
