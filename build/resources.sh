#!/bin/bash
# Makes R for the app and its AARs with Debian's aapt, and puts the AARs' classes on the classpath.
set -e
target="$(cd "$1" && pwd)"; base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"; gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/classes"
for f in "$target"/aar-files/*.aar; do
    d="$aars/$(basename "$f" .aar)"
    [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
extra=(); res=()
for d in "$aars"/*/; do
    [ -f "$d/classes.jar" ] && (cd "$target/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*' 'com/flyco/tablayout/SlidingTabLayout*' 2>/dev/null || true)
    [ -d "$d/res" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    extra+=("$pkg"); res+=(-S "$d/res")
    # Four things in today's AAR resources stop Debian's aapt.
    find "$d/res" -name '*.xml' -exec perl -0pi -e '
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
        s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
        s/"\@id\//"\@+id\//g if $ARGV =~ m{/layout[^/]*/};
        s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{my ($o,$b,$c)=($1,$2,$3); my %s;
            $b =~ s/(\s*<attr name="([^"]*)"(?:\s*\/>|.*?<\/attr>))/$s{$2}++ ? "" : $1/gse; "$o$b$c"}gse;
    ' {} +
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -J "$gen" -F "$target/resources.ap_"
# The app's own R.java (strings) takes the other types from this R, moved aside so that both compile.
mkdir -p "$gen/com/pelvalin/notefairy/generated"
sed -e 's/^package com.pelvalin.notefairy;/package com.pelvalin.notefairy.generated;/' -e 's/public static final class/public static class/' \
    "$gen/com/pelvalin/notefairy/R.java" > "$gen/com/pelvalin/notefairy/generated/R.java"
rm "$gen/com/pelvalin/notefairy/R.java"
