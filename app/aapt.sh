#!/bin/bash
# Runs Debian's aapt (v1) once over the app's res + every AAR's res:
#  - R.java for the app package (all symbols) + aapt-rlibs.py: R.java per library package (its own R.txt symbols)
#  - target/aapt/resources.ap_ (compiled resources.arsc + binary XML), used by Robolectric's binary resources mode
#  - com/android/tools/test_config.properties (Robolectric's build-system API) on the test class path
# usage: aapt.sh MODULE_DIR AARS_DIR BUILD_DIR ANDROID_JAR
set -euo pipefail
MOD=$1; AARS=$2; OUT=$3; ANDROID_JAR=$4; HERE=$(cd "$(dirname "$0")" && pwd)
# the packages whose R the first commit imports besides the manifest's own
EXTRA=com.alibaba.android.dingtalkbase:com.alibaba.android.dingtalkim:com.alibaba.android.user:com.alibaba.lightapp.runtime:com.alibaba.odyssey:com.taobao.tao.log:unnamed
MANIFEST=$MOD/src/main/AndroidManifest.xml
RES=$MOD/src/main/res
GEN=$OUT/generated-sources/aapt
TRES=$OUT/generated-test-resources/aapt
AP=$OUT/aapt/resources.ap_
rm -rf "$GEN" "$TRES" "$OUT/aapt"; mkdir -p "$GEN" "$TRES/com/android/tools" "$OUT/aapt"
S_ARGS=(-S "$RES"); PKGS=()
[ -d "$MOD/src/main/assets" ] && S_ARGS+=(-A "$MOD/src/main/assets")
if [ -d "$AARS" ]; then
  # copies each AAR res/ to $OUT/aar-res/NAME/res, rewritten for aapt v1
  while IFS=$'\t' read -r name pkg; do
    S_ARGS+=(-S "$OUT/aar-res/$name/res")
    [ -n "$pkg" ] && PKGS+=("$pkg")
  done < <(python3 "$HERE/aapt-prep.py" "$AARS" "$OUT/aar-res")
fi
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$EXTRA" \
  -M "$MANIFEST" "${S_ARGS[@]}" -I "$ANDROID_JAR" \
  -J "$GEN" -F "$AP" --output-text-symbols "$OUT/aapt" --min-sdk-version 21
set +x
# library R classes, trimmed to each library's own symbols (R.txt), ids from the app's R.txt
python3 "$HERE/aapt-rlibs.py" "$OUT/aapt/R.txt" "$AARS" "$GEN"
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$TRES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$RES
android_merged_assets=$MOD/src/main/assets
android_resource_apk=$AP
android_custom_package=$PKG
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(du -sh "$GEN" | cut -f1), ${#PKGS[@]} library res folders"
