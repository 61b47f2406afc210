#!/usr/bin/env python3
"""Build step for Maven (exec-maven-plugin, generate-sources): what the Android Gradle plugin would do here.

1. Unpacks every AAR that Maven copied to target/aars: its classes.jar and libs/*.jar go into target/classes,
   so that kotlinc, javac and surefire find them (Maven puts no AAR on a class path).
2. Copies each AAR's res/ to target/aar-res, rewritten where Debian's aapt 1 (API 29 framework) refuses it.
3. Runs aapt over the app's and the libraries' resources: R.java for the app, for ru.dorrodor.m3 and for each
   library package into target/generated-sources/r, and the resource APK that Robolectric loads through
   com/android/tools/test_config.properties.
Steps are skipped while their inputs are unchanged.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA_PACKAGES = ["ru.dorrodor.m3"]

base, target = sys.argv[1], sys.argv[2]
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(base, "src", "main", "res")
res_apk = os.path.join(target, "resources.ap_")
dropped_list = os.path.join(target, "dropped-styleable-attrs.txt")


def digest(paths):
    h = hashlib.sha1()
    for p in sorted(paths):
        st = os.stat(p)
        h.update(f"{p}:{st.st_size}:{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def stamp_ok(stamp, value):
    return os.path.exists(stamp) and open(stamp).read() == value


def files_under(d):
    out = []
    for root, _, names in os.walk(d):
        out += [os.path.join(root, n) for n in names]
    return out


aar_files = sorted(os.path.join(aars, f) for f in os.listdir(aars) if f.endswith(".aar"))

# 1. classes
stamp = os.path.join(classes, ".aar-classes")
value = digest(aar_files)
if not stamp_ok(stamp, value):
    os.makedirs(classes, exist_ok=True)
    modules = {}
    for aar in aar_files:
        with zipfile.ZipFile(aar) as z:
            jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            for name in jars:
                import io
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.infolist():
                        if entry.is_dir() or entry.filename.endswith("MANIFEST.MF"):
                            continue
                        dest = entry.filename
                        if dest.endswith(".kotlin_module"):
                            # one META-INF folder holds them all: keep each module's mapping under its own name
                            data = jar.read(entry)
                            if modules.get(dest, data) != data:
                                dest = dest[:-len(".kotlin_module")] + "_" + os.path.basename(aar)[:-4] + ".kotlin_module"
                            modules[dest] = data
                        path = os.path.join(classes, dest)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, "wb") as f:
                            f.write(jar.read(entry))
    open(stamp, "w").write(value)

# 2. library resources, rewritten for aapt 1
framework_attrs = None
dropped = set()


def known_attrs():
    global framework_attrs
    if framework_attrs is None:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        framework_attrs = set(re.findall(r"android:attr/(\w+)", out))
    return framework_attrs


def rewrite_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    attrs = known_attrs()
    # styleable entries of android: attributes API 29 lacks are noted, so that R keeps their fields
    for m in re.finditer(r'<declare-styleable name="([^"]+)">([\s\S]*?)</declare-styleable>', text):
        for a in re.findall(r'<attr name="android:(\w+)"', m.group(2)):
            if a not in attrs:
                dropped.add((m.group(1), a))
    # items and attrs that name android: attributes API 29 lacks
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    text = re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return "\n".join(out)

    return re.sub(r"<declare-styleable[\s\S]*?</declare-styleable>", styleable, text)


def rewrite_xml(text):
    attrs = known_attrs()
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in attrs else "", text)
    return text


def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


stamp = os.path.join(target, ".aar-res")
value = digest(aar_files)
packages = list(EXTRA_PACKAGES)
lib_res = []
for aar in aar_files:
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        text = z.read("AndroidManifest.xml").decode("utf8")
        packages.append(re.search(r'package="([^"]+)"', text).group(1))
        if any(n.startswith("res/") and not n.endswith("/") for n in z.namelist()):
            lib_res.append(os.path.join(aar_res, name))
if not stamp_ok(stamp, value):
    shutil.rmtree(aar_res, ignore_errors=True)
    for aar in aar_files:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(aar_res, name)
        with zipfile.ZipFile(aar) as z:
            entries = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            texts = {n: z.read(n) for n in entries}
        macros = {}
        for n, data in texts.items():
            if "/values" in n and n.endswith(".xml"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', data.decode("utf8")):
                    macros[m.group(1)] = m.group(2)
        for n, data in texts.items():
            folder = n.split("/")[1]
            if api_level(folder) >= 30:
                continue
            if n.endswith(".xml"):
                text = data.decode("utf8")
                while "@macro/" in text:
                    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
                if folder.startswith("values"):
                    text = rewrite_values(text, macros)
                else:
                    text = rewrite_xml(text)
                    if folder.startswith("layout"):
                        text = text.replace('"@id/', '"@+id/')
                data = text.encode("utf8")
            path = os.path.join(out, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
    with open(dropped_list, "w") as f:
        f.write("".join(f"{s} {a}\n" for s, a in sorted(dropped)))
    open(stamp, "w").write(value)

# 3. aapt: R classes and the resource APK
stamp = os.path.join(target, ".app-res")
inputs = [manifest] + files_under(app_res) + aar_files
value = digest(inputs)
if not stamp_ok(stamp, value) or not os.path.exists(res_apk):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", manifest, "-S", app_res]
    for d in lib_res:
        cmd += ["-S", os.path.join(d, "res")]
    # the libraries' assets (threetenabp's time-zone database) go into the resource APK too
    assets = os.path.join(target, "aar-assets")
    shutil.rmtree(assets, ignore_errors=True)
    for aar in aar_files:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("assets/") and not n.endswith("/"):
                    path = os.path.join(assets, n[len("assets/"):])
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, "wb") as f:
                        f.write(z.read(n))
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "--auto-add-overlay", "--no-version-vectors",
            "--extra-packages", ":".join(sorted(set(packages))), "-F", res_apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit(result.returncode)
    # Library code reads R.styleable.<S>_android_<a> for attributes API 29 lacks (androidx.core's
    # ColorStateListItem_android_lStar): such a field points at the styleable's own <a> attribute where
    # there is one, which is what the rewritten resources set.
    pairs = [line.split() for line in open(dropped_list).read().split("\n") if line]
    for root, _, names in os.walk(gen):
        for name in names:
            path = os.path.join(root, name)
            java = open(path).read()
            for styleable, attr in pairs:
                twin = re.search(rf"public static (?:final )?int {styleable}_{attr}\s*=\s*(\d+);", java)
                field = f"{styleable}_android_{attr}"
                if twin and field not in java:
                    java = java.replace(twin.group(0), twin.group(0) + f"\n        public static final int {field} = {twin.group(1)};")
            open(path, "w").write(java)
    open(stamp, "w").write(value)

config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w") as f:
    f.write(f"android_merged_manifest={manifest}\n")
    f.write(f"android_resource_apk={res_apk}\n")
    f.write("android_custom_package=ru.dorrodor.office\n")
