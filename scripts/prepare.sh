#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): puts the AARs' classes on the class path, links the app's and the
# libraries' resources with Debian's aapt into one resource package, and compiles the R classes.
# Usage: prepare.sh <build dir> <android-all jar>
set -euo pipefail
build=$1
android_all=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/lib-classes" "$build/aars"

# 1. unpack each AAR once; its classes.jar and libs/*.jar go into lib-classes, a class path folder of pom.xml
for aar in "$build"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$build/aars/$name
  [ -f "$dir/.in-lib-classes" ] && [ "$dir/.in-lib-classes" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    case $name in
      refresh-layout-*)  # built on the old support library: its class names turned to AndroidX first
        unzip -qo "$jar" -d "$dir/jetified" -x 'META-INF/*' 2>/dev/null || true
        java -cp "$(ls "$build"/tools/*.jar | paste -sd:)" "$base/scripts/Jetify.java" "$dir/jetified"
        cp -r "$dir/jetified/." "$build/lib-classes/" ;;
      *) unzip -qo "$jar" -d "$build/lib-classes" -x 'META-INF/*' 2>/dev/null || true ;;
    esac
    # Kotlin finds a library's top-level functions through its module file
    unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$build/lib-classes" 2>/dev/null || true
  done
  # aapt v1 refuses what newer aapt2 accepts: four text edits on the library's resources
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
      -e 's#<attr name="android:lStar"/>##g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
  fi
  touch "$dir/.in-lib-classes"
done

# the project's own classes are compiled afresh each time, so that none is left from a file now out of the build;
# javac and the tests find the library classes in the output folder (hard links), kotlinc in lib-classes
link_classes() {
  rm -rf "$build/classes" && mkdir -p "$build/classes"
  cp -al "$build/lib-classes/." "$build/classes/" 2>/dev/null || cp -r "$build/lib-classes/." "$build/classes/"
}

# 2. and 3. run again only when the resources, assets or the manifest changed
stamp=$( (cd "$base" && find src/main/res src/main/assets src/main/AndroidManifest.xml -type f | sort | xargs md5sum; ls "$build/aar") | md5sum | cut -d' ' -f1)
if [ -f "$build/res.stamp" ] && [ "$(cat "$build/res.stamp")" = "$stamp" ] && [ -f "$build/app.apk" ]; then
  link_classes; exit 0
fi

# 2. one aapt run: the app's res first, then each library's, and the app's assets; R for the app and every other package
res_args=(-S "$base/src/main/res")
packages=(com.torderel.commonlib com.torderel.iboxpaywebview com.sylavex.cooperativestorelib
          com.torderel.android.qrcodescanner com.torderel.wallet.kits
          com.tencent.cloud.huiyansdkface.wbwillexpressionsdk)
for dir in "$build"/aars/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
done
gen=$build/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -A "$base/src/main/assets" -I "$framework" -J "$gen" --extra-packages "$extra" -F "$build/app.apk"

# aapt v1 has no res/navigation: graphs live in res/xml as nav_*.xml and R.navigation names them
python3 - "$gen" <<'EOF'
import pathlib, re, sys
for r in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = r.read_text()
    m = re.search(r'public static final class xml \{(.*?)\n    \}', s, re.S)
    navs = re.findall(r'public static final int (nav_\w+)=(0x[0-9a-f]+);', m.group(1)) if m else []
    if navs:
        body = ''.join(f'        public static final int {n}={v};\n' for n, v in navs)
        s = s.replace('public final class R {', 'public final class R {\n    public static final class navigation {\n' + body + '    }', 1)
    # core's compiled ColorStateList inflater names android:lStar (API 31), which aapt v1 can't declare: the app attr stands for it
    m = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', s)
    if m and 'ColorStateListItem_android_lStar' not in s:
        s = s.replace(m.group(0), m.group(0) + '\n        public static final int ColorStateListItem_android_lStar=' + m.group(1) + ';')
    r.write_text(s)
EOF

# 3. the R classes, compiled once here so that both compilers see them as classes
find "$gen" -name R.java > "$build/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$build/lib-classes" -cp "$android_all" @"$build/r-sources.txt"
link_classes
echo "$stamp" > "$build/res.stamp"
