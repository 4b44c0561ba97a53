#!/bin/sh
# Run by Maven at generate-sources: puts each AAR's classes into target/classes and makes R and the
# resource apk from src/main/res and every AAR's res in one aapt run, so their ids match.
set -e
cd target
# Stale Hilt classes make Hilt skip its component, so every build starts from empty class folders.
rm -rf aar r classes kapt-classes generated-sources && mkdir -p aar r classes
res="-S ../src/main/res" packages=""
for f in $(tr ':' '\n' < classpath.txt | grep '\.aar$'); do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then
    # Debian's aapt reads only the long form of an id item.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I android-34.jar $res \
  --extra-packages "${packages#:}" -J r -F app.ap_
javac -nowarn -d classes $(find r -name R.java)
