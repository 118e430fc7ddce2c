#!/usr/bin/env bash
# Unpacks the AARs Maven copied, puts their classes on the class path, and runs Debian's aapt once
# over the app's resources and the AARs' to make R for the app and every package the code reads R from.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools" "$T/test-aars/monitor"

unzip -qo "$T"/test-aars/monitor-*.aar classes.jar -d "$T/test-aars/monitor"

res_args=() pkgs=(com.xiaoju.record com.eldaren.publics com.cydadex.okhttp com.qq.mid cn.hzw.doodle)
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3[0-9]*
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>##g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
done

mkdir -p src/main/assets
rm -rf "$T/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

# core >= 1.7 reads ColorStateListItem_android_lStar; aapt v1 can't declare it, so it gets lStar's index.
for r in $(grep -rl 'int\[\] ColorStateListItem' "$T/generated-sources/r"); do
  idx=$(sed -n 's/.*int ColorStateListItem_lStar *= *\([0-9]*\);/\1/p' "$r" | head -1)
  if [ -n "$idx" ] && ! grep -q ColorStateListItem_android_lStar "$r"; then
    sed -i "s/\(public static final int ColorStateListItem_lStar *= *$idx;\)/\1\n        public static final int ColorStateListItem_android_lStar = $idx;/" "$r"
  fi
done

rm -f "$T"/classes/META-INF/*.SF "$T"/classes/META-INF/*.RSA "$T"/classes/META-INF/*.DSA
A=$(pwd)
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/src/main/AndroidManifest.xml
android_resource_apk=$A/$T/resources.ap_
android_merged_assets=$A/src/main/assets
android_custom_package=com.talsarix.mediaprojection
PROPS
