#!/usr/bin/env bash
# The sources that Maven compiles: target/build-src/src/main/java, a copy of src/main/java less
# the files named in outside-build.txt (one path a line, relative to src/main/java; '#' starts a
# comment), and the new files named in waiting-build.txt, which wait for them. The profile `all`
# compiles src/main/java itself and ignores this copy.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/build-src/src/main/java
rm -rf "$OUT"; mkdir -p "$OUT"
cp -a src/main/java/. "$OUT"/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' outside-build.txt waiting-build.txt | { grep -v '^$' || true; } | while read -r f; do
  rm -f "$OUT/$f"
done
