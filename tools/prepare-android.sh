#!/usr/bin/env bash
# Run by the build (antrun, generate-sources) from the project root, after copy-dependencies has put the
# AARs in target/aars/main (compile scope) and target/aars/all (test scope).
# - unpacks each main AAR's classes.jar and libs/*.jar once into target/aar-classes, and copies them into a fresh
#   target/classes on every build (so no class of an excluded source file is left behind); each test-only AAR's go
#   into target/test-aar-classes (surefire's additionalClasspathElements);
# - copies each AAR's res/ into target/aar-res, mended where Debian's aapt (v1) can't read newer syntax;
# - runs aapt over src/main/res and those: target/resources.ap_ for Robolectric, R.java for the app's
#   packages, and an R.java for each AAR's package with the symbols of its R.txt, valued from the merged R.txt.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES=com.mivizo.quickui:com.braderix.yradmob:com.dorbevo.smart.p2p

unpack_classes() { # aar, dest dir
  local aar=$1 dest=$2 tmp
  tmp=$(mktemp -d)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest"
  done
  rm -rf "$tmp"
}

stamp=$T/aar-res/.stamp
if [ ! -f "$stamp" ] || [ pom.xml -nt "$stamp" ] || [ "$0" -nt "$stamp" ]; then
  rm -rf "$T/aar-res" "$T/aar-classes" "$T/test-aar-classes"
  mkdir -p "$T/aar-res" "$T/aar-classes" "$T/test-aar-classes"
  for aar in "$T"/aars/main/*.aar; do
    name=$(basename "$aar" .aar)
    unpack_classes "$aar" "$T/aar-classes"
    dir=$T/aar-res/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    if [ -d "$dir/res" ]; then
      # aapt v1 knows resources up to API 29: drop newer qualifiers, newer framework attributes and newer syntax.
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
        -e 's# android:lStar="[^"]*"##g' \
        -e '/<attr name="android:lStar"/d' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#(<dimen name="[^"]*">)[0-9.]+%(</dimen>)#\10dp\2#g'
    fi
  done
  for aar in "$T"/aars/all/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || unpack_classes "$aar" "$T/test-aar-classes"
  done
  touch "$stamp"
fi
rm -rf "$T/classes"
mkdir -p "$T/classes"
cp -r "$T/aar-classes/." "$T/classes/"

# aapt v1 wants an id declared before an @id/x that comes ahead of its @+id/x: declare every id up front
mkdir -p "$T/ids/res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$T"/aar-res/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/ids/res/values/ids.xml"

# aapt: the app's res first (highest priority), then each AAR's
res_args=(-S src/main/res)
for d in "$T"/aar-res/*/res; do res_args+=(-S "$d"); done
res_args+=(-S "$T/ids/res")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T" \
  --extra-packages "$APP_PACKAGES"

# R for each AAR package: the AAR's own symbols (its R.txt), with the values of the merged R.txt
for dir in "$T"/aar-res/*; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  out=$T/generated-sources/r/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    {
      key = $2 " " $3
      if (!(key in val)) {            # a framework attribute aapt v1 lacks: take the app attribute of that name
        alias = key; sub(/_android_/, "_", alias)
        if (!(alias in val)) next
        key = alias
      }
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] "    public static " ($1 == "int[]" ? "final int[] " : "final int ") $3 " = " \
        ($1 == "int[]" ? val[key] : val[key]) ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' "$T/R.txt" "$dir/R.txt" > "$out"
done
