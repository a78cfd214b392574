#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and makes R and the
# resource apk with aapt. Run by Maven in generate-sources (pom.xml).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aars="$target/aar"; exploded="$target/aar-exploded"; gen="$target/generated-sources/r"
mkdir -p "$exploded" "$gen" "$target/classes" "$target/test-classes"
resdirs=(); packages=(com.netease.nim.uikit com.ixlelor.fql_pay com.torteren.tzlive)
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir="$exploded/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  fi
  case "$name" in monitor-*|core-1.*-alpha*|runner-*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true; }
  done
  if [ -d "$dir/res" ]; then resdirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${resdirs[@]}" \
  $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") \
  --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"
