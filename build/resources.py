#!/usr/bin/env python3
"""Build step run by pom.xml before kotlinc: unpacks the AARs that Maven copied, links the app's resources with
Debian's aapt (R.java for the app and every library package, and the resource APK Robolectric reads), and makes the
class-path jars kotlinc and surefire need (the AARs' classes in one jar; android-all without .kotlin_module files)."""
import glob, os, re, subprocess, sys, zipfile

base, target, android_all, app_res = sys.argv[1:5]
unpacked = os.path.join(target, "aar")
os.makedirs(unpacked, exist_ok=True)
res_dirs, packages, jars = [], [], []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    out = os.path.join(unpacked, os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
        for values in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
            with open(values, encoding="utf-8") as f:
                text = f.read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            if fixed != text:
                with open(values, "w", encoding="utf-8") as f:
                    f.write(fixed)
    if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
        res_dirs.append(os.path.join(out, "res"))
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    jars += [j for j in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
             if os.path.isfile(j)]

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
       "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-S", app_res]
for r in res_dirs:
    cmd += ["-S", r]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen,
        "--extra-packages", ":".join(sorted(set(packages + ["com.qq.e"]))), "-F", os.path.join(target, "app.ap_")]
subprocess.run(cmd, check=True)


def merge(out, sources, skip=lambda name: False):
    if os.path.isfile(out) and all(os.path.getmtime(s) <= os.path.getmtime(out) for s in sources):
        return
    seen = set()
    with zipfile.ZipFile(out + ".tmp", "w", zipfile.ZIP_DEFLATED) as dst:
        for s in sources:
            with zipfile.ZipFile(s) as src:
                for item in src.infolist():
                    if item.filename not in seen and not skip(item.filename):
                        seen.add(item.filename)
                        dst.writestr(item, src.read(item))
    os.replace(out + ".tmp", out)


merge(os.path.join(target, "aar-classes.jar"), jars)
merge(os.path.join(target, "android-all-compile.jar"), [android_all],
      lambda name: name.startswith("META-INF/") and name.endswith(".kotlin_module"))
