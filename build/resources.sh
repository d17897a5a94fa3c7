#!/usr/bin/env bash
# Links the app's res/ with the res/ of each AAR through Debian's aapt, makes the R classes
# (the app's package and each AAR's), the resource APK that Robolectric loads, and the
# Robolectric test config; puts every AAR's classes.jar into target/classes.
set -euo pipefail
FRAMEWORK_RES="$1"
BASE=$(cd "$(dirname "$0")/.." && pwd)
T="$BASE/target"
AAR="$T/aar"
rm -rf "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# unpack classes.jar, res/ and the manifest of each AAR
python3 - "$T/aar-files" "$AAR" <<'PY'
import os, sys, zipfile
src, dst = sys.argv[1], sys.argv[2]
for f in sorted(os.listdir(src)):
    out = os.path.join(dst, f[:-4])
    if not f.endswith('.aar') or os.path.isdir(out):
        continue
    with zipfile.ZipFile(os.path.join(src, f)) as z:
        z.extractall(out, [n for n in z.namelist() if n == 'classes.jar' or n == 'AndroidManifest.xml' or n.startswith('res/')])
PY

args=()
pkgs=()
for d in "$AAR"/*/; do
  d=${d%/}
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.extracted" ]; then
    (cd "$T/classes" && jar xf "$d/classes.jar" && find META-INF -type f ! -name "*.kotlin_module" -delete)
    touch "$d/.extracted"
  fi
  if [ -d "$d/res" ]; then
    # aapt 10 does not know <id name="..."/> tags
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
    args+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the app's own modules read their R from these packages
pkgs+=(com.android.module.framework com.android.module.aidoctor com.android.module.hr com.android.module.bs app)
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${args[@]}" \
  -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

python3 "$BASE/build/viewbinding.py" "$BASE/src/main/res" "$T/generated-sources/r" bloodpressure.bloodpressureapp.bloodpressuretracker

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=bloodpressure.bloodpressureapp.bloodpressuretracker
PROPS
