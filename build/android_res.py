#!/usr/bin/env python3
"""Android part of the Maven build (run in generate-sources by exec-maven-plugin).

Maven resolves the AARs but puts none on a class path, and links no resources. This script:
1. unpacks each AAR listed in target/aars.txt: its classes.jar and libs/*.jar into target/classes
   (so they reach the compile and test class paths), its res/ and assets/;
2. patches the library resources so that they link against Debian's framework-res.apk (API 29):
   folders for API 30 and newer dropped, <macro>s inlined, framework attrs it lacks made local;
3. compiles and links them with src/main/res into target/resources.ap_ with Debian's aapt2
   (ids pinned by src/main/res/values/public.xml), generating the R classes that library
   bytecode needs into target/generated-sources/r, less the R classes committed under src/main/java;
4. writes com/android/tools/test_config.properties for Robolectric.
Usage: android_res.py <framework-res.apk>   (run from the project root)
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = sys.argv[1]
BASE = os.getcwd()
TARGET = os.path.join(BASE, "target")
AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
ASSETS = os.path.join(TARGET, "assets")
MAIN = os.path.join(BASE, "src", "main")
NEWER = re.compile(r"-v(\d+)$")
MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))


def unpack(aar):
    """Unpacks one AAR once; returns (folder, its package or None)."""
    name = os.path.basename(aar)[:-4]
    folder = os.path.join(AARS, name)
    stamp = os.path.join(folder, ".unpacked")
    if not os.path.exists(stamp):
        shutil.rmtree(folder, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        patch(os.path.join(folder, "res"))
        open(stamp, "w").close()
    stamp = os.path.join(CLASSES, ".aar-" + name)
    if not os.path.exists(stamp):
        libs = os.path.join(folder, "libs")
        jars = [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
        for jar in [os.path.join(folder, "classes.jar")] + jars:
            if jar.endswith(".jar") and os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES, [e for e in z.namelist() if e.endswith(".class")])
        open(stamp, "w").close()
    manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    rtxt = os.path.join(folder, "R.txt")
    has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
    return folder, package if has_r else None


def patch(res):
    """Makes a library's res/ link against the API 29 framework."""
    if not os.path.isdir(res):
        return
    for sub in os.listdir(res):
        version = NEWER.search(sub)
        if version and int(version.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, sub))
    macros = {}
    files = []
    for root, _, names in os.walk(res):
        for n in names:
            if n.endswith(".xml"):
                path = os.path.join(root, n)
                text = open(path, encoding="utf-8").read()
                files.append((path, text))
                macros.update(dict(MACRO.findall(text)))
    for path, text in files:
        new = MACRO.sub("", text)
        while "@macro/" in new:
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)].strip(), new)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        new = re.sub(r'\s(android|app):lStar="[^"]*"', "", new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def main():
    listed = open(os.path.join(TARGET, "aars.txt")).read().strip()
    aars = [a for a in listed.split(os.pathsep) if a]
    unpacked = os.path.join(CLASSES, ".aars")
    if os.path.exists(unpacked) and open(unpacked).read() != listed:
        shutil.rmtree(CLASSES)  # the AAR set changed: no classes of a dropped one may stay
    os.makedirs(CLASSES, exist_ok=True)
    open(unpacked, "w").write(listed)
    shutil.rmtree(ASSETS, ignore_errors=True)
    os.makedirs(ASSETS)
    compiled, packages = [], []
    for aar in aars:
        folder, package = unpack(aar)
        if package:
            packages.append(package)
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            out = folder + ".zip"
            if not os.path.exists(out):
                run("aapt2", "compile", "--dir", res, "-o", out)
            compiled.append(out)
        if os.path.isdir(os.path.join(folder, "assets")):
            shutil.copytree(os.path.join(folder, "assets"), ASSETS, dirs_exist_ok=True)
    if os.path.isdir(os.path.join(MAIN, "assets")):
        shutil.copytree(os.path.join(MAIN, "assets"), ASSETS, dirs_exist_ok=True)
    app = os.path.join(TARGET, "app-res.zip")
    run("aapt2", "compile", "--dir", os.path.join(MAIN, "res"), "-o", app)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    link = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", os.path.join(MAIN, "AndroidManifest.xml"),
            "--auto-add-overlay", "--warn-manifest-validation", "--java", GEN, "--output-text-symbols", os.path.join(TARGET, "R.txt"), "-A", ASSETS,
            "-o", os.path.join(TARGET, "resources.ap_")]
    if packages:
        link += ["--extra-packages", ":".join(sorted(set(packages)))]
    for zipped in reversed(compiled):
        link += ["-R", zipped]
    run(*link, "-R", app)
    for root, _, names in os.walk(os.path.join(MAIN, "java")):
        if "R.java" in names:
            committed = os.path.join(GEN, os.path.relpath(root, os.path.join(MAIN, "java")), "R.java")
            if os.path.exists(committed):
                os.remove(committed)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(MAIN, "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % ASSETS)
        f.write("android_custom_package=com.ixvavia.smartcommute.smartcommuteemployeapp\n")


main()
