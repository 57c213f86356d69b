#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars, target/test-aars): their classes go onto the
# class path (target/classes, target/test-classes), their res/ into the resource merge. Debian's
# aapt then makes R for the app and every library package with resources, and the resource APK
# that Robolectric loads through test_config.properties. Also makes the replacement server's
# certificates and hosts file (stubs/server/make-certs.sh).
set -euo pipefail
target=$1
framework=$2
asm=$3
address=${4:-127.0.0.1}
net=${5:-127.0.1}
work=$target/aar
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
unpack() { # aar, classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$work/$name
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 knows ids declared as <item type="id">, not the newer <id> tag.
    grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' || true
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done
java -cp "$asm" scripts/Jetify.java "$target/classes"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zenlador.es.student
PROPS
if [ -f stubs/server/make-certs.sh ] && [ ! -f "$target/stubserver/truststore.p12" ]; then
  bash stubs/server/make-certs.sh "$target/stubserver"
fi
# The loopback address the tests' server listens on (-Dstubserver.address), and one hosts file
# per test JVM that surefire forks ($net.N for fork N, -Dstubserver.net), so that forks run side by side.
sed -i "s/^[0-9.]* /$address /" "$target/stubserver/hosts"
for n in 1 2 3 4 5 6 7 8; do
  sed "s/^[0-9.]* /$net.$n /" "$target/stubserver/hosts" > "$target/stubserver/hosts-$n"
done
