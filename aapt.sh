# Packages src/main/res into target/app.apk under the ids that R.java gives, and takes
# classes.jar out of androidx.test:monitor for the tests. Args: android-all jar, monitor AAR.
set -e
mkdir -p target/ids/values target/monitor
awk '/final class/ { type = $5 }
  /static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    print "<public type=\"" type "\" name=\"" name "\" id=\"" $6 "\"/>" }' \
  src/main/java/com/meltenor/Seersbet/R.java | { echo '<resources>'; cat; echo '</resources>'; } \
  > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/ids --auto-add-overlay \
  -I "$1" -F target/app.apk
cd target/monitor && jar xf "$2" classes.jar
