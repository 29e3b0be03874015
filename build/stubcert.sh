#!/usr/bin/env bash
# Makes the stand-in server's key pair (its certificate names every host of the hosts file) and a trust store
# holding that certificate, for -Djavax.net.ssl.trustStore; and the hosts file of this build, its names pointed at
# the server's loopback address. Arguments: build folder, hosts file, the server's address.
set -euo pipefail
out=$1; hosts=$2; ip=${3:-127.0.0.1}
mkdir -p "$out"; sed "s/^127\.0\.0\.1 /$ip /" "$hosts" > "$out/hosts"
[ -f "$out/stub-trust.jks" ] && [ "$out/stub-trust.jks" -nt "$hosts" ] && exit 0
mkdir -p "$out"; rm -f "$out/stub.jks" "$out/stub-trust.jks" "$out/stub.cer"
san=$(grep -v '^#' "$hosts" | tr -s ' \t' '\n' | grep -v '^127\.' | grep . | sed 's/^/dns:/' | paste -sd,)
keytool -genkeypair -keystore "$out/stub.jks" -storepass stubpass -keypass stubpass -alias stub -keyalg RSA \
    -keysize 2048 -validity 3650 -dname CN=stub-server -ext "SAN=$san" 2>/dev/null
keytool -exportcert -keystore "$out/stub.jks" -storepass stubpass -alias stub -file "$out/stub.cer" 2>/dev/null
keytool -importcert -noprompt -keystore "$out/stub-trust.jks" -storepass stubpass -alias stub -file "$out/stub.cer" 2>/dev/null
