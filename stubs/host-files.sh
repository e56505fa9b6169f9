#!/usr/bin/env bash
# Makes the settings that point runs and tests at the host stand-in (stubs/standin/HostServer.java),
# in <build folder>/stubs/: run by Maven (exec-maven-plugin) as  bash stubs/host-files.sh <build folder>
#  hosts          the hosts file for -Djdk.net.hosts.file: the stand-in's host names on 127.0.0.1
#                 (the server rewrites it when it has to take another loopback address);
#  host.p12       the server's key and self-signed certificate for those names (-Dstubs.keystore);
#  truststore.p12 that certificate alone, for -Djavax.net.ssl.trustStore;
#  data/          a fresh copy of stubs/data for -Dstubs.data, so FTP uploads in tests leave the
#                 shipped data folder as it is.
set -euo pipefail
cd "$(dirname "$0")/.."
D=${1:-target}/stubs
mkdir -p "$D"
rsync -a --delete stubs/data/ "$D/data/"
# the app's host is <app_company_lower>.<bgt_1>.<bgt_2> (string resources)
HOSTS="zenlabex.blogvlog.test www.googleapis.com fcm.googleapis.com i1.ytimg.com img.youtube.com"
[ -f "$D/hosts" ] || { echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > "$D/hosts"
if [ ! -f "$D/truststore.p12" ]; then
  rm -f "$D/host.p12" "$D/host.crt"
  san=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -keystore "$D/host.p12" -storetype PKCS12 -storepass changeit -keypass changeit \
    -alias host -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=zenlabex.blogvlog.test" \
    -ext "SAN=${san%,}" >/dev/null 2>&1
  keytool -exportcert -keystore "$D/host.p12" -storepass changeit -alias host -file "$D/host.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$D/truststore.p12" -storetype PKCS12 -storepass changeit \
    -alias host -file "$D/host.crt" >/dev/null 2>&1
fi
