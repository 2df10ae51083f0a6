#!/usr/bin/env python3
"""Build step (pom.xml, generate-sources): the Android parts that Maven has no plugin for.

- unpacks each AAR of target/aar-files: its classes onto the class path (target/classes), its res/ to
  target/aar-res, rewritten where Debian's aapt 10 can't read the modern form;
- links src/main/res with those res/ by aapt against the framework-res.apk of API 29, giving the
  resource APK and the app's R, and writes each library's R from its R.txt with the ids aapt gave;
- writes the test_config.properties through which Robolectric finds the manifest and resources.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP = "com.lanbetec.albums.photomanager"
GEN = os.path.join(T, "generated-sources", "aapt")


def unpack():
    for f in sorted(os.listdir(os.path.join(T, "aar-files"))):
        name = f[:-4]
        d = os.path.join(T, "aar", name)
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(T, "aar-files", f)) as z:
                z.extractall(d)
        stamp = os.path.join(d, ".on-class-path")
        if os.path.exists(stamp):
            continue
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for j in jars:
            if os.path.exists(j):
                # the classes, and the .kotlin_module through which Kotlin finds top-level functions
                with zipfile.ZipFile(j) as z:
                    z.extractall(os.path.join(T, "classes"), [n for n in z.namelist()
                                 if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        open(stamp, "w").close()


def framework_names():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:(\w+/[\w.]+):", out))


def fix_values(text, known, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name + "<", value + "<")
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    # attributes, style items and colours of the framework that API 29 lacks
    def known_ref(m):
        kind, name = m.group(2), m.group(3)
        return kind + "/" + name in known
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if "attr/" + m.group(1) in known else "", text)
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if "attr/" + m.group(1) in known else "", text)
    text = re.sub(r'(\?|@)android:(attr|color|dimen|drawable|style|string)/([\w.]+)',
                  lambda m: m.group(0) if known_ref(m) else "#ff808080" if m.group(2) == "color" else m.group(0),
                  text)
    # a format declared again for an attr inside a declare-styleable, and repeated attrs there
    def styleable(m):
        seen, lines = set(), []
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
            n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if n in seen:
                continue
            seen.add(n)
            lines.append('<attr name="%s"/>' % n if n.startswith("android:") else a.group(0))
        return m.group(1) + "\n".join(lines) + "</declare-styleable>"
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
    return text


def fix_xml(text, known, macros):
    for name, value in macros.items():
        text = text.replace("@macro/" + name + '"', value + '"')
    # attributes of the framework that API 29 lacks
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if "attr/" + m.group(1) in known or m.group(1) in ("id", "name") else "", text)
    text = re.sub(r'(\?|@)android:color/(system_[\w]+)', "#ff808080", text)
    # a forward @id/x before its @+id/x
    text = re.sub(r'"@id/', '"@+id/', text)
    return text


def copy_res(name, known):
    src = os.path.join(T, "aar", name, "res")
    dst = os.path.join(T, "aar-res", name)
    if os.path.isdir(dst):
        return dst
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                with open(os.path.join(root, f), encoding="utf-8") as fh:
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()))
    for name, value in macros.items():
        while value.startswith("@macro/"):
            value = macros[value[7:]]
        macros[name] = value
    for root, _, files in os.walk(src):
        folder = os.path.basename(root)
        qualifiers = folder.split("-")[1:]
        if any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) > 29 for q in qualifiers):
            continue
        for f in files:
            out = os.path.join(dst, folder, f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            path = os.path.join(root, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            text = fix_values(text, known, macros) if folder.startswith("values") else fix_xml(text, known, macros)
            with open(out, "w", encoding="utf-8") as fh:
                fh.write(text)
    return dst


def library_r(app_r):
    """Each library's R: its ids are the app's; its styleables are built again from its R.txt, so
    that the framework attrs aapt 10 doesn't know (API 30+) keep their index and real id."""
    have = {}
    for kind, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", app_r, re.S):
        have[kind] = dict(re.findall(r"public static final int (\w+)=(0x[0-9a-f]+);", body))
    for name in sorted(os.listdir(os.path.join(T, "aar"))):
        d = os.path.join(T, "aar", name)
        rtxt = os.path.join(d, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        with open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8") as fh:
            package = re.search(r'package="([^"]+)"', fh.read()).group(1)
        kinds, arrays = {}, {}
        with open(rtxt) as fh:
            for line in fh:
                parts = line.split(None, 3)
                if len(parts) < 4:
                    continue
                typ, kind, field, value = parts
                if typ == "int[]":
                    current = arrays[field] = ([int(v, 16) for v in re.findall(r"0x[0-9a-f]+", value)], [])
                elif kind == "styleable":
                    current[1].append((field, int(value)))
                elif field in have.get(kind, {}):
                    kinds.setdefault(kind, []).append("    public static final int %s = %s;" % (field, have[kind][field]))
        attrs = have.get("attr", {})
        for array, (ids, children) in sorted(arrays.items()):
            entries = []
            for child, index in children:
                value = ids[index] if index < len(ids) else 0
                if not value or value >> 24 == 0x7f:  # the library's own attrs take the app's ids
                    value = int(attrs.get(child[len(array) + 1:], "0"), 16)
                if value:
                    entries.append((value, child))
            entries.sort()
            kinds.setdefault("styleable", []).append("    public static final int[] %s = { %s };" % (
                array, ", ".join("0x%x" % v for v, _ in entries)))
            for i, (_, child) in enumerate(entries):
                kinds["styleable"].append("    public static final int %s = %d;" % (child, i))
        out = ["package %s;\n\npublic final class R {" % package]
        for kind, fields in sorted(kinds.items()):
            out.append("  public static final class %s {" % kind)
            out.extend(fields)
            out.append("  }")
        out.append("}\n")
        path = os.path.join(GEN, package.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as fh:
            fh.write("\n".join(out))


def main():
    unpack()
    known = framework_names()
    res = [os.path.join(ROOT, "src/main/res")]
    for name in sorted(os.listdir(os.path.join(T, "aar"))):
        if os.path.isdir(os.path.join(T, "aar", name, "res")) and os.path.isdir(copy_res(name, known)):
            res.append(copy_res(name, known))
    os.makedirs(GEN, exist_ok=True)
    apk = os.path.join(T, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", GEN, "-F", apk]
    for r in res:
        cmd += ["-S", r]
    # the app's assets and the libraries' (iconify's icon font), merged
    assets = os.path.join(T, "assets")
    for src in [os.path.join(ROOT, "src/main/assets")] + [os.path.join(T, "aar", n, "assets") for n in sorted(os.listdir(os.path.join(T, "aar")))]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.stderr.write(p.stderr)
        sys.exit(p.returncode)
    with open(os.path.join(GEN, APP.replace(".", "/"), "R.java")) as fh:
        library_r(fh.read())
    config = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as fh:
        fh.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                 "android_custom_package=%s\n" % (os.path.join(ROOT, "src/main/AndroidManifest.xml"),
                                                  apk, assets, APP))


main()
