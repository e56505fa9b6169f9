#!/usr/bin/env bash
# Android build step, run by Maven (exec-maven-plugin, phase generate-sources) as
#   bash android-res.sh <maven local repository> [build folder, default target] [excludes file]
# after maven-dependency-plugin wrote the resolved AAR files to target/aar-main.txt
# (compile+runtime) and target/aar-all.txt (all scopes).
#  0. mirrors src/main/java and stubs/ into target/src, and src/test/java into target/test-src,
#     less the files excluded-sources.txt names (one path a line, from the project folder,
#     "# reason" after it); javac and kotlinc read those;
#  1. unzips each AAR to target/aar/<group>.<artifact>-<version>/ and puts its classes on the
#     class path: main AARs into target/classes, test-only AARs into target/test-classes;
#  2. links app + AAR resources with Debian's aapt (v1) against framework-res (API 29) into
#     target/resources.ap_, the app's R.java, and one small R.java per library package
#     (that library's own symbols from its R.txt, ids from the app's table), like AGP does;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
REPO=${1:-$HOME/.m2/repository}
T=${2:-target}
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
command -v aapt >/dev/null && [ -f $FW ] ||
  { echo "android-res: apt-get install aapt android-framework-res" >&2; exit 1; }

# 0. the sources that compile: excluded-sources.txt, or the file given as the third argument
X=${3:-excluded-sources.txt}
mkdir -p $T/src $T/test-src
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$X" > $T/src-excludes.all
sed -n 's#^\(src/main/java\|stubs\)/#/#p' $T/src-excludes.all > $T/src-excludes
sed -n 's#^src/test/java/#/#p' $T/src-excludes.all > $T/test-src-excludes
rsync -a --delete --delete-excluded --exclude-from=$T/src-excludes src/main/java/ $([ -d stubs ] && echo stubs/) $T/src/
rsync -a --delete --delete-excluded --exclude-from=$T/test-src-excludes src/test/java/ $T/test-src/

state=$(cat $T/aar-main.txt $T/aar-all.txt)
if [ -f $T/resources.ap_ ] && [ -f $T/test-classes/com/android/tools/test_config.properties ] &&
   [ -d $T/generated-sources/r ] && [ "$state" = "$(cat $T/aar/.state 2>/dev/null)" ] &&
   [ -z "$(find src/main/res src/main/assets $MANIFEST "$0" -newer $T/resources.ap_ 2>/dev/null | head -1)" ]; then
  echo "android-res: up to date"; exit 0
fi
# the AAR set changed: drop classes unzipped from the old set (javac/kotlinc recompile)
[ "$state" = "$(cat $T/aar/.state 2>/dev/null)" ] || rm -rf $T/classes $T/test-classes

unjar() { # unjar JAR DEST  (keeps META-INF/*.kotlin_module, drops manifest/signatures)
  unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
    'META-INF/versions/*' 'module-info.class' 2>&1 | { grep -v 'excluded filename not matched' || true; }
}
unaar() { # unaar AAR -> prints its directory; unzips once, patching aapt2-only syntax aapt v1 rejects
  local f=$1 rel d
  rel=${f#"$REPO"/}; rel=${rel%/*/*/*}; d=$T/aar/${rel//\//.}.$(basename "${f%.aar}")
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d.tmp"
    if [ -d "$d.tmp/res" ]; then
      find "$d.tmp/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
        s/<id\s+name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;          # <id name="x"/>
        s/<attr\s+format="[^"]*"\s+name="(android:[^"]*)"/<attr name="$1"/g;  # format= on android: attrs
        s/<attr\s+name="(android:[^"]*)"\s+format="[^"]*"/<attr name="$1"/g;' {} +
    fi
    mv "$d.tmp" "$d"
  fi
  echo "$d"
}

# 1. AARs and their classes
mkdir -p $T/aar $T/classes $T/test-classes
main=(); test=()
for f in $(tr ':' ' ' < $T/aar-main.txt); do main+=("$(unaar "$f")"); done
for f in $(tr ':' ' ' < $T/aar-all.txt); do
  grep -qF "$f" $T/aar-main.txt || test+=("$(unaar "$f")")
done
for d in ${main[@]+"${main[@]}"}; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" $T/classes; done
done
for d in ${test[@]+"${test[@]}"}; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" $T/test-classes; done
done

# 2. resources: the app's first (it wins over libraries), then each AAR's
res=(src/main/res)
rm -rf $T/assets $T/generated-res $T/generated-sources/r $T/r-txt
mkdir -p $T/assets $T/generated-res/values $T/generated-sources/r $T/r-txt
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for d in ${main[@]+"${main[@]}"}; do
  [ -d "$d/res" ] && res+=("$d/res")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." $T/assets/
done
# aapt v1 fails on "@id/x" met before the file that declares "@+id/x": declare every id up front
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${res[@]}" | sed 's/.*id\///' | sort -u \
    | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > $T/generated-res/values/ids.xml
args=(); for r in "${res[@]}" $T/generated-res; do args+=(-S "$r"); done

# the SDK code reads the app's ids and colours through ru.evtatia.sdk.auth.R: a copy of the app's R
aapt package -f -m --auto-add-overlay --extra-packages ru.evtatia.sdk.auth -M $MANIFEST -I "$FW" "${args[@]}" \
  -A $T/assets -J $T/generated-sources/r --output-text-symbols $T/r-txt -F $T/resources.ap_

# library R classes: the symbols of each library's R.txt, with the app's ids (non-final fields)
declare -A rtxt=()
for d in ${main[@]+"${main[@]}"}; do
  [ -s "$d/R.txt" ] || continue   # no resources, no R class needed
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  rtxt[$p]="${rtxt[$p]:-} $d/R.txt"
done
for p in "${!rtxt[@]}"; do
  mkdir -p "$T/generated-sources/r/${p//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); jt[k] = $1; val[k] = v; next }
    { k = $2 " " $3
      if (!(k in val)) { missing++; next }
      if (seen[k]++) next
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}"
          if (missing) print "android-res: " pkg ".R: skipped " missing " symbols of other library versions" > "/dev/stderr" }
  ' $T/r-txt/R.txt ${rtxt[$p]} > "$T/generated-sources/r/${p//.//}/R.java"
done

# 3. what Robolectric reads (RobolectricTestRunner -> DefaultManifestFactory)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)
EOF
echo "$state" > $T/aar/.state
