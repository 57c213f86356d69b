#!/usr/bin/env bash
# Makes the TLS material for the replacement server (stubs/server):
#   server.p12      PKCS12 key store (password changeit), self-signed, every name of hosts.txt as SAN
#   server.crt      its certificate (PEM), e.g. for curl --cacert
#   truststore.p12  PKCS12 trust store (password changeit) holding that certificate
#   hosts           "127.0.0.1 name" lines for -Djdk.net.hosts.file
# Usage: make-certs.sh [OUT_DIR]   (default target/stubserver)
set -euo pipefail
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
out="${1:-target/stubserver}"
mkdir -p "$out"
names=$(grep -v '^\s*#' "$here/hosts.txt" | tr -d ' \r' | grep -v '^$')
san="ip:127.0.0.1"
: > "$out/hosts"
for n in $names; do
  san="$san,dns:$n"
  echo "127.0.0.1 $n" >> "$out/hosts"
done
rm -f "$out/server.p12" "$out/server.crt" "$out/truststore.p12"
keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 \
  -storetype PKCS12 -keystore "$out/server.p12" -storepass changeit -keypass changeit \
  -dname "CN=release-api.service.example, O=stubserver" -ext "SAN=$san" >/dev/null 2>&1
keytool -exportcert -rfc -alias stubserver -keystore "$out/server.p12" -storepass changeit \
  -file "$out/server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias stubserver -file "$out/server.crt" \
  -storetype PKCS12 -keystore "$out/truststore.p12" -storepass changeit >/dev/null 2>&1
echo "made $out/server.p12 $out/server.crt $out/truststore.p12 $out/hosts"
