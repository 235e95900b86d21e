#!/usr/bin/env python3
"""What AGP would do before compiling, for a Maven build (no Android SDK needed):

 1. unpack the AARs that maven-dependency-plugin copied to AARS/{compile,test}/*.aar
 2. put their classes.jar (+ libs/*.jar) into the Maven output dirs, so they are on the
    compile, test and runtime class paths (main AARs -> target/classes,
    test-only AARs -> target/test-classes)
 3. merge AndroidManifest.xml (app + every AAR: components, permissions, providers,
    ${applicationId}), like AGP's manifest merger does for the simple cases
 4. copy every AAR's res/ (dropping attributes that Debian's API-29 aapt does not know,
    e.g. android:lStar) and assets/, then run aapt once:
       -> OUT/resources.ap_ (binary resources + assets, read by Robolectric)
       -> OUT/r/<app package>/R.java and OUT/R.txt
 5. write an R.java for every AAR package, with that AAR's own symbols (from its R.txt)
    and the ids aapt assigned (styleables re-sorted; framework attrs kept).

usage: android-prep.py APP_PACKAGE SRC_MAIN AARS_DIR OUT_DIR CLASSES_DIR TEST_CLASSES_DIR [EXTRA_PACKAGES]

EXTRA_PACKAGES (optional, ':'-separated): packages of code kept as source whose R class is the
app's own resources (src/main/res); aapt writes the same R.java under each of them too.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
FRAMEWORK_RES = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
# attributes unknown to the API-29 framework-res.apk that aapt links against
UNSUPPORTED_ATTRS = ['android:lStar']

app_pkg, src_main, aars_dir, out, classes_dir, test_classes_dir = sys.argv[1:7]
extra_pkgs = sys.argv[7] if len(sys.argv) > 7 else ''

def log(*a): print('[android-prep]', *a, flush=True)

def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)

# ------------------------------------------------------------------ 1+2: unpack AARs, classes
libs = []   # dicts: name, dir, scope, package
for scope in ('compile', 'test'):
    sdir = os.path.join(aars_dir, scope)
    if not os.path.isdir(sdir): continue
    dest_classes = classes_dir if scope == 'compile' else test_classes_dir
    stamps = os.path.join(dest_classes, 'META-INF', 'aar-stamps')
    os.makedirs(stamps, exist_ok=True)
    for f in sorted(os.listdir(sdir)):
        if not f.endswith('.aar'): continue
        aar, name = os.path.join(sdir, f), f[:-4]
        d = os.path.join(sdir, name)
        if newer(aar, os.path.join(d, '.unpacked')):
            shutil.rmtree(d, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(d)
            open(os.path.join(d, '.unpacked'), 'w').close()
        stamp = os.path.join(stamps, name)
        if newer(aar, stamp):
            jars = [os.path.join(d, 'classes.jar')]
            if os.path.isdir(os.path.join(d, 'libs')):
                jars += [os.path.join(d, 'libs', j) for j in os.listdir(os.path.join(d, 'libs')) if j.endswith('.jar')]
            for j in jars:
                if not os.path.exists(j): continue
                with zipfile.ZipFile(j) as z:
                    for m in z.namelist():
                        if m.endswith('/') or m.upper() == 'META-INF/MANIFEST.MF' or m.startswith('META-INF/versions/9/module-info'):
                            continue
                        z.extract(m, dest_classes)
            open(stamp, 'w').close()
        pkg = ET.parse(os.path.join(d, 'AndroidManifest.xml')).getroot().get('package')
        libs.append({'name': name, 'dir': d, 'scope': scope, 'package': pkg})
log(f"{len(libs)} AARs unpacked, classes in {classes_dir} / {test_classes_dir}")

os.makedirs(out, exist_ok=True)

# ------------------------------------------------------------------ 3: manifest merge
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', TOOLS[1:-1])

def load_manifest(path, lib_pkg=None):
    txt = open(path, encoding='utf-8').read().replace('${applicationId}', app_pkg)
    root = ET.fromstring(txt)
    if lib_pkg:   # relative class names in a library manifest are relative to the library package
        for el in root.iter():
            n = el.get(A + 'name')
            if n and n.startswith('.') and el.tag in ('activity', 'service', 'receiver', 'provider', 'activity-alias', 'application'):
                el.set(A + 'name', lib_pkg + n)
    return root

app_manifest = load_manifest(os.path.join(src_main, 'AndroidManifest.xml'))
app_manifest.set('package', app_pkg)
app_el = app_manifest.find('application')
if app_el is None:
    app_el = ET.SubElement(app_manifest, 'application')

def key(el):
    return (el.tag, el.get(A + 'name'))

def merge_into(dst, src):
    """add attributes dst lacks, merge same-named children, append new children"""
    for k, v in src.attrib.items():
        if not k.startswith(TOOLS) and k not in dst.attrib:
            dst.set(k, v)
    for child in src:
        if child.get(TOOLS + 'node') == 'remove': continue
        same = [c for c in dst if key(c) == key(child)] if child.get(A + 'name') else []
        if same: merge_into(same[0], child)
        else: dst.append(child)

for lib in libs:
    lm = load_manifest(os.path.join(lib['dir'], 'AndroidManifest.xml'), lib['package'])
    for el in lm:
        if el.tag in ('uses-permission', 'permission', 'uses-feature', 'queries'):
            if not any(key(c) == key(el) for c in app_manifest) or el.tag == 'queries':
                app_manifest.insert(0, el)
        elif el.tag == 'application':
            merge_into(app_el, el)
for el in app_manifest.iter():   # tools:* attributes are for the merger only
    for k in [k for k in el.attrib if k.startswith(TOOLS)]:
        del el.attrib[k]
merged_manifest = os.path.join(out, 'AndroidManifest.xml')
ET.ElementTree(app_manifest).write(merged_manifest, encoding='utf-8', xml_declaration=True)

# ------------------------------------------------------------------ 4: res + assets, aapt
res_root = os.path.join(out, 'res')
shutil.rmtree(res_root, ignore_errors=True)
attr_re = re.compile(r'\s(' + '|'.join(re.escape(a) for a in UNSUPPORTED_ATTRS) + r')="[^"]*"')
styleable_attr_re = re.compile(r'\s*<attr name="(' + '|'.join(re.escape(a) for a in UNSUPPORTED_ATTRS) + r')"\s*/>')
res_dirs, filtered = [], 0
macros_all = {}
if os.path.isdir(os.path.join(src_main, 'res')):
    res_dirs.append(os.path.join(src_main, 'res'))
for lib in libs:   # aapt2-only <macro> values, put where they are used (below)
    for f in [os.path.join(lib['dir'], 'res', 'values', 'values.xml')]:
        if os.path.exists(f):
            macros_all.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
for i, lib in enumerate(libs):
    src = os.path.join(lib['dir'], 'res')
    if not os.path.isdir(src) or not any(os.scandir(src)): continue
    dst = os.path.join(res_root, f"{i:03d}-{lib['name']}")
    for dp, _, fs in os.walk(src):
        # resources for API 30+ link against framework resources that API 29's aapt lacks
        m = re.search(r'-v(\d+)$', dp)
        if m and int(m.group(1)) > 29: continue
        for f in fs:
            s, t = os.path.join(dp, f), os.path.join(dst, os.path.relpath(os.path.join(dp, f), src))
            os.makedirs(os.path.dirname(t), exist_ok=True)
            if f.endswith('.xml'):
                txt = open(s, encoding='utf-8').read()
                new = styleable_attr_re.sub('', attr_re.sub('', txt))
                # aapt2-only shorthand: <id name="x"/>  ->  <item name="x" type="id"/>
                new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', new)
                # a framework attr named again with a format: aapt 29 takes it as a second definition
                new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
                new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
                # aapt2-only <macro>: put its value where it is used, then drop it
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
                # a percentage dimen (aapt2 only): the same value as a fraction-format item
                new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
                new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros_all.get(m.group(1), m.group(0)), new)
                # aapt 29 links ids in a layout's order: a later view's id needs @+id
                if os.path.basename(dp).startswith('layout'):
                    new = new.replace('"@id/', '"@+id/')
                if new != txt: filtered += 1
                open(t, 'w', encoding='utf-8').write(new)
            else:
                shutil.copyfile(s, t)
    res_dirs.append(dst)
assets = os.path.join(out, 'assets')
shutil.rmtree(assets, ignore_errors=True)
os.makedirs(assets)
for src in [os.path.join(src_main, 'assets')] + [os.path.join(l['dir'], 'assets') for l in libs]:
    if os.path.isdir(src):
        shutil.copytree(src, assets, dirs_exist_ok=True)
# Compose Multiplatform resources: the CMP Gradle plugin ships them as Android assets
# (assets/composeResources/...); do the same (they also stay Java resources on the class path)
cmp_res = os.path.join(src_main, 'resources', 'composeResources')
if os.path.isdir(cmp_res):
    shutil.copytree(cmp_res, os.path.join(assets, 'composeResources'), dirs_exist_ok=True)

r_dir = os.path.join(out, 'r')
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
       '-M', merged_manifest, '-I', FRAMEWORK_RES,
       '-F', os.path.join(out, 'resources.ap_'), '-J', r_dir, '--output-text-symbols', out,
       '-A', assets]
for d in res_dirs: cmd += ['-S', d]
if extra_pkgs: cmd += ['--extra-packages', extra_pkgs]
subprocess.run(cmd, check=True)
log(f"aapt: {len(res_dirs)} res dirs ({filtered} AAR xml files rewritten for aapt 29) -> {out}/resources.ap_")

# ------------------------------------------------------------------ 5: library R classes
def parse_rtxt(path):
    """-> ({type: {name: value}}, {styleable: [child names in index order]})"""
    syms, children, cur = {}, {}, None
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4: continue
        jt, typ, name, val = parts
        if jt == 'int[]':
            syms.setdefault(typ, {})[name] = [int(x.strip(), 16) for x in val.strip().strip('{}').split(',') if x.strip()]
            cur = name; children[cur] = []
            continue
        syms.setdefault(typ, {})[name] = int(val.strip(), 0)
        if typ == 'styleable' and cur and name.startswith(cur + '_'):
            children[cur].append(name[len(cur) + 1:])   # R.txt lists a styleable's children right after it
    return syms, children

app, _ = parse_rtxt(os.path.join(out, 'R.txt'))
n_r = 0
for lib in libs:
    rtxt = os.path.join(lib['dir'], 'R.txt')
    if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0 or lib['package'] == app_pkg: continue
    ls, kids = parse_rtxt(rtxt)
    body = []
    for typ in sorted(ls):
        fields = []
        if typ == 'styleable':
            for sname, arr in ls[typ].items():
                if not isinstance(arr, list): continue
                entries = []
                for child in kids[sname]:
                    idx = ls[typ][sname + '_' + child]
                    if child.startswith('android_'):
                        rid = arr[idx]                     # framework attr ids are fixed numbers
                    else:
                        rid = app.get('attr', {}).get(child)
                        if rid is None: continue
                    entries.append((rid, child))
                entries.sort()                             # attrs must be sorted by id
                fields.append(f"    public static final int[] {sname} = {{ {', '.join(hex(r) for r, _ in entries)} }};")
                for i, (_, child) in enumerate(entries):
                    fields.append(f"    public static final int {sname}_{child} = {i};")
        else:
            for name in ls[typ]:
                v = app.get(typ, {}).get(name)
                if v is not None:
                    fields.append(f"    public static final int {name} = {hex(v)};")
        if fields:
            body.append(f"  public static final class {typ} {{\n" + '\n'.join(fields) + "\n  }")
    pdir = os.path.join(r_dir, *lib['package'].split('.'))
    os.makedirs(pdir, exist_ok=True)
    with open(os.path.join(pdir, 'R.java'), 'w') as f:
        f.write(f"/* generated by tools/android-prep.py from {lib['name']}/R.txt */\npackage {lib['package']};\n\n"
                f"public final class R {{\n" + '\n'.join(body) + "\n}\n")
    n_r += 1
log(f"R.java for {app_pkg} + {n_r} library packages in {r_dir}")
