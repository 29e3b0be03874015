#!/usr/bin/env bash
# Unpacks the AAR dependencies (Maven puts none on a class path) and makes R and the resource APK with aapt.
# Arguments: build folder, compile-scope AAR paths, test-scope AAR paths (both ':'-separated), framework-res.apk.
set -euo pipefail
out=$1; compile=$2; test=$3; framework=$4
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"

unpack() { # aar, number, classes folder
    local dir="$out/aars/$2"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -qq -o "$jar" -x 'META-INF/*' -d "$3" || [ $? -eq 11 ]
    done
}

if [ "$(cat "$out/aars/list" 2>/dev/null)" != "$compile|$test" ]; then
    rm -rf "$out/aars"; mkdir -p "$out/aars"
    n=0
    IFS=: read -ra main <<< "$compile"
    for aar in "${main[@]}"; do n=$((n+1)); unpack "$aar" "$n" "$out/classes"; done
    IFS=: read -ra all <<< "$test"
    for aar in "${all[@]}"; do
        case ":$compile:" in *":$aar:"*) continue;; esac
        n=$((n+1)); unpack "$aar" "t$n" "$out/test-classes"
    done
    echo "$compile|$test" > "$out/aars/list"
fi

res=(); packages=()
for dir in "$out"/aars/[0-9]*; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    ${extra:+--extra-packages "$extra"} "${assets[@]}" -I "$framework" \
    -J "$out/generated-sources/r" -F "$out/app.ap_"
