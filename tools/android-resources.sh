#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#  1. unpacks the AARs that maven-dependency-plugin copied to $AAR_DIR/{main,test}-archives
#  2. puts each AAR's classes.jar and libs/*.jar on the class path by extracting them into
#     $CLASSES_DIR (main AARs) or $TEST_CLASSES_DIR (test-only AARs, e.g. androidx.test:monitor)
#  3. runs Debian's aapt over src/main/res + every main AAR's res/ (app first, so it wins),
#     generating R.java for the app package and for every AAR package (--extra-packages),
#     and the binary resources apk that Robolectric loads
#  4. writes com/android/tools/test_config.properties (Robolectric's build-system API)
# Everything comes in as environment variables (see the pom); defaults suit a run from the project dir.
set -euo pipefail

BASEDIR=${BASEDIR:-$(pwd)}
BUILD_DIR=${BUILD_DIR:-$BASEDIR/target}
AAR_DIR=${AAR_DIR:-$BUILD_DIR/aar}
CLASSES_DIR=${CLASSES_DIR:-$BUILD_DIR/classes}
TEST_CLASSES_DIR=${TEST_CLASSES_DIR:-$BUILD_DIR/test-classes}
JAR=${JAR:-jar}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
GEN=$BUILD_DIR/generated-sources/r
OUT=$BUILD_DIR/robolectric
APK=$OUT/resources.ap_
ASSETS=$OUT/assets
PROPS_DIR=$BUILD_DIR/generated-test-resources/robolectric/com/android/tools

die() { echo "android-resources.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null 2>&1 || die "'$AAPT' not found: apt-get install aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found: apt-get install android-framework-res"
[ -f "$MANIFEST" ] || die "$MANIFEST not found"
# extract ARCHIVE into DIR: unzip when present (fast), else the JDK's jar tool (one JVM start per archive)
if command -v unzip >/dev/null 2>&1; then
  extract() { unzip -q -o "$1" -d "$2"; }
else
  command -v "$JAR" >/dev/null 2>&1 || die "neither unzip nor the JDK's jar tool ('$JAR') found"
  extract() { (cd "$2" && "$JAR" xf "$1"); }
fi

manifest_package() { # value of the first package="..." attribute in a manifest
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

# unpack_aars ARCHIVES_DIR UNPACK_DIR CLASSES_DEST
unpack_aars() {
  local archives=$1 unpacked=$2 dest=$3 aar rel dir j
  [ -d "$archives" ] || return 0
  mkdir -p "$unpacked" "$dest"
  while IFS= read -r aar; do
    rel=${aar#"$archives"/}
    dir=$unpacked/${rel%.aar}
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      extract "$aar" "$dir"
      touch "$dir/.unpacked"
    fi
    # classes are extracted on every run, so a cleaned target/classes is refilled
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$dest"; fi
    done
  done < <(find "$archives" -name '*.aar' -type f | LC_ALL=C sort)
  rm -f "$dest/META-INF/MANIFEST.MF"
}

unpack_aars "$AAR_DIR/main-archives" "$AAR_DIR/main" "$CLASSES_DIR"
unpack_aars "$AAR_DIR/test-archives" "$AAR_DIR/test" "$TEST_CLASSES_DIR"

APP_PACKAGE=${APP_PACKAGE:-$(manifest_package "$MANIFEST")}
[ -n "$APP_PACKAGE" ] || die "no package= in $MANIFEST"

# the unpacked main AARs (each root holds the .unpacked marker; some AARs also carry aapt/AndroidManifest.xml)
mapfile -t AARS < <(find "$AAR_DIR/main" -name .unpacked -type f 2>/dev/null | sed 's|/\.unpacked$||' | LC_ALL=C sort)

res_args=()
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")   # first -S takes precedence: the app's resources win
extra_packages=()
for d in "${AARS[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(manifest_package "$d/AndroidManifest.xml")
  if [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && [[ " ${extra_packages[*]-} " != *" $p "* ]]; then
    extra_packages+=("$p")
  fi
done

# nothing to do when no input is newer than the last resources apk (keeps R.java unchanged, so javac
# can skip recompiling); inputs: manifest, res, assets, the unpacked AARs, framework-res, pom.xml, this script
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -f "$PROPS_DIR/test_config.properties" ] && [ -z "$(
     find "$MANIFEST" "$APP_RES" "$APP_ASSETS" "$FRAMEWORK_RES" "$BASEDIR/pom.xml" "${BASH_SOURCE[0]}" \
          "${AARS[@]/%//.unpacked}" -newer "$APK" 2>/dev/null | head -n 1)" ]; then
  echo "android-resources.sh: resources up to date ($APK)"
  exit 0
fi

# assets: the AARs' first, then the app's on top
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for d in "${AARS[@]}"; do
  if [ -d "$d/assets" ]; then cp -R "$d/assets/." "$ASSETS/"; fi
done
if [ -d "$APP_ASSETS" ]; then cp -R "$APP_ASSETS/." "$ASSETS/"; fi

rm -rf "$GEN"; mkdir -p "$GEN" "$OUT" "$PROPS_DIR"; rm -f "$APK"

extra_arg=()
if [ ${#extra_packages[@]} -gt 0 ]; then
  extra_arg=(--extra-packages "$(IFS=:; echo "${extra_packages[*]}")")
fi

cmd=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST" -I "$FRAMEWORK_RES"
  "${res_args[@]}"
  -A "$ASSETS"
  --custom-package "$APP_PACKAGE" "${extra_arg[@]}"
  -J "$GEN" --output-text-symbols "$OUT"
  -F "$APK")
[ -n "${VERBOSE:-}" ] && printf '%q ' "${cmd[@]}" && echo
"${cmd[@]}"

cat > "$PROPS_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
echo "android-resources.sh: aapt packaged ${#AARS[@]} AARs ($(( ${#res_args[@]} / 2 )) res dirs), R for $APP_PACKAGE + ${#extra_packages[@]} AAR packages -> $APK"
