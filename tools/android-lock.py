#!/usr/bin/env python3
"""Resolve Android/KMP dependencies the way Gradle would (Gradle module metadata,
android variant, highest version wins, constraints) and print a FLAT, PINNED list of
Maven <dependency> elements (each with a *:* exclusion and the right <type>), so that
plain Maven never has to resolve androidx' POMs itself (which it cannot: hard version
ranges like [1.11.0] conflict, and AARs are referenced without <type>aar</type>).

Metadata (.module / .pom) is downloaded with Maven itself (batched `mvn dependency:resolve`
on a throw-away pom), so only the ordinary Maven client talks to the registry.

usage: android-lock.py TOPLEVEL.txt [pom.xml]
  prints the fragment, or with pom.xml replaces the lines between the
  '<!-- BEGIN generated' and '<!-- END generated -->' markers in that pom.
TOPLEVEL.txt: one group:artifact:version per line ('#' comments). Append ' !' to force a
version (Gradle 'strictly').  Lines 'exclude group:artifact' drop a module everywhere.
"""
import json, os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
from collections import defaultdict

REPO = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'

def log(*a): print(*a, file=sys.stderr)

# ---------------------------------------------------------------- versions
def _tok(v):
    out = []
    for part in re.split(r'[.\-+_]', v.lower()):
        for t in re.findall(r'\d+|[a-z]+', part):
            out.append(t)
    return out
QUAL = {'alpha': 1, 'a': 1, 'beta': 2, 'b': 2, 'milestone': 3, 'm': 3, 'rc': 4, 'cr': 4, 'dev': 0,
        'snapshot': 5, 'eap': 0, 'ga': 6, 'final': 6, 'release': 6, 'sp': 7}
def vkey(v):
    k = []
    for t in _tok(v):
        k.append((1, int(t), 0) if t.isdigit() else (0, QUAL.get(t, 0), t))
    k.append((0, 6, ''))   # a release sorts after its pre-releases
    return k
def vmax(a, b):
    if a is None: return b
    if b is None: return a
    return a if vkey(a) >= vkey(b) else b

def clean_version(v):
    if v is None: return None
    v = v.strip()
    m = re.fullmatch(r'[\[(]([^,\])]*)(?:,([^\])]*))?[\])]', v)
    if m:  # [1.2] or [1.2,1.2] or [1.0,) -> lower bound / exact
        lo, hi = m.group(1).strip(), (m.group(2) or '').strip()
        return hi if (hi and not lo) else (lo or hi)
    return v

# ---------------------------------------------------------------- fetching via Maven
def path_of(g, a, v, ext, classifier=None):
    return os.path.join(REPO, g.replace('.', '/'), a, v, f"{a}-{v}{'-' + classifier if classifier else ''}.{ext}")

_fetched = set()
def tried(c):
    """already downloaded, or Maven already recorded it as missing (*.lastUpdated)"""
    return c in _fetched or os.path.exists(path_of(*c)) or os.path.exists(path_of(*c) + '.lastUpdated')

def fetch(coords):
    """coords: iterable of (g,a,v,ext). Downloads what exists with one Maven run."""
    todo = [c for c in set(coords) if c not in _fetched and not os.path.exists(path_of(*c))]
    if not todo: return
    for c in todo: _fetched.add(c)
    deps = ''.join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{e}</type>"
        f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v, e in todo)
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>lock</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>"
           f"<dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, 'pom.xml'), 'w').write(pom)
        log(f"  fetching {len(todo)} metadata files with mvn ...")
        subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    # one missing file can stop the batch early: fetch what is still absent one by one
    from concurrent.futures import ThreadPoolExecutor
    left = [c for c in todo if not os.path.exists(path_of(*c))]
    def get(c):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', '-Dtransitive=false', f'-Dartifact={c[0]}:{c[1]}:{c[2]}:{c[3]}'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if left:
        log(f"  fetching {len(left)} more one by one ...")
        with ThreadPoolExecutor(8) as ex: list(ex.map(get, left))

# ---------------------------------------------------------------- metadata model
class Node:
    def __init__(self):
        self.files = []        # [(filename, ext)]
        self.deps = []         # [(g,a,version,strict,is_platform)]
        self.constraints = []  # [(g,a,version)]
        self.redirect = None   # (g,a,v)

class Missing(Exception):
    def __init__(self, coords): self.coords = coords

def pick_variant(variants):
    def ok(v):
        at = v.get('attributes', {})
        return at.get('org.gradle.category', 'library') == 'library' and at.get('org.gradle.usage') == 'java-runtime'
    cands = [v for v in variants if ok(v)]
    def rank(v):
        at = v.get('attributes', {})
        pt, env = at.get('org.jetbrains.kotlin.platform.type'), at.get('org.gradle.jvm.environment')
        if at.get('com.android.build.api.attributes.BuildTypeAttr') == 'debug': return 5
        if pt == 'androidJvm' or env == 'android': return 0
        if pt is None and env is None: return 1
        if pt == 'jvm' and 'stub' not in v['name'].lower(): return 2
        return 3
    cands = [v for v in cands if rank(v) < 3]
    cands.sort(key=rank)
    return cands[0] if cands else None

def ver_of(spec):
    if isinstance(spec, str): return clean_version(spec), False
    if 'strictly' in spec: return clean_version(spec['strictly']), True
    return clean_version(spec.get('requires') or spec.get('prefers')), False

_cache = {}
def load(g, a, v):
    key = (g, a, v)
    if key in _cache: return _cache[key]
    mod, pom = path_of(g, a, v, 'module'), path_of(g, a, v, 'pom')
    if not tried((g, a, v, 'pom')):
        raise Missing([(g, a, v, 'pom'), (g, a, v, 'module')])
    if not tried((g, a, v, 'module')):
        raise Missing([(g, a, v, 'module')])
    n = Node()
    if os.path.exists(mod):
        m = json.load(open(mod))
        var = pick_variant(m.get('variants', []))
        if var is None:
            log(f"  WARN no java-runtime variant in {g}:{a}:{v}")
        elif 'available-at' in var:
            t = var['available-at']
            n.redirect = (t['group'], t['module'], t['version'])
        else:
            for f in var.get('files', []):
                n.files.append((f['url'], f['url'].rsplit('.', 1)[-1]))
            for d in var.get('dependencies', []):
                dv, strict = ver_of(d.get('version', {}))
                plat = d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform')
                if dv: n.deps.append((d['group'], d['module'], dv, strict, plat))
            for c in var.get('dependencyConstraints', []):
                cv, _ = ver_of(c.get('version', {}))
                if cv: n.constraints.append((c['group'], c['module'], cv))
    elif os.path.exists(pom):
        load_pom(g, a, v, n)
    else:
        log(f"  WARN no metadata at all for {g}:{a}:{v}")
    _cache[key] = n
    return n

def _pom_model(g, a, v, depth=0):
    """returns (props, depMgmt{(g,a):v}, deps[list of dict], packaging)"""
    p = path_of(g, a, v, 'pom')
    if not os.path.exists(p):
        if not tried((g, a, v, 'pom')): raise Missing([(g, a, v, 'pom')])
        return {}, {}, [], 'jar'
    r = ET.parse(p).getroot()
    txt = lambda e, k: (e.find(NS + k).text.strip() if e is not None and e.find(NS + k) is not None and e.find(NS + k).text else None)
    props, dm = {}, {}
    par = r.find(NS + 'parent')
    if par is not None and depth < 8:
        pp, pdm, _, _ = _pom_model(txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version'), depth + 1)
        props.update(pp); dm.update(pdm)
        props.setdefault('project.parent.version', txt(par, 'version'))
    pv = txt(r, 'version') or (txt(par, 'version') if par is not None else v)
    pg = txt(r, 'groupId') or (txt(par, 'groupId') if par is not None else g)
    props.update({'project.version': pv, 'version': pv, 'pom.version': pv, 'project.groupId': pg})
    pe = r.find(NS + 'properties')
    if pe is not None:
        for e in pe: props[e.tag.replace(NS, '')] = (e.text or '').strip()
    def interp(s):
        for _ in range(5):
            if not s or '${' not in s: break
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dme = r.find(NS + 'dependencyManagement/' + NS + 'dependencies')
    if dme is not None:
        for d in dme:
            dg, da, dv = interp(txt(d, 'groupId')), interp(txt(d, 'artifactId')), interp(txt(d, 'version'))
            if txt(d, 'scope') == 'import':
                _, idm, _, _ = _pom_model(dg, da, clean_version(dv), depth + 1)
                for k, val in idm.items(): dm.setdefault(k, val)
            else:
                dm[(dg, da)] = clean_version(dv)
    deps = []
    de = r.find(NS + 'dependencies')
    if de is not None:
        for d in de:
            dd = {k: interp(txt(d, k)) for k in ('groupId', 'artifactId', 'version', 'scope', 'optional', 'type', 'classifier')}
            deps.append(dd)
    return props, dm, deps, (txt(r, 'packaging') or 'jar')

def load_pom(g, a, v, n):
    _, dm, deps, packaging = _pom_model(g, a, v)
    ext = {'bundle': 'jar', 'aar': 'aar', 'pom': None}.get(packaging, 'jar')
    if ext: n.files.append((f"{a}-{v}.{ext}", ext))
    for d in deps:
        if d['scope'] in ('test', 'provided', 'system', 'import') or d['optional'] == 'true' or d['classifier']: continue
        dv = clean_version(d['version'] or dm.get((d['groupId'], d['artifactId'])))
        if dv: n.deps.append((d['groupId'], d['artifactId'], dv, False, False))

# ---------------------------------------------------------------- resolution
def resolve(roots, forced, excluded):
    sel = {}
    for g, a, v in roots: sel[(g, a)] = vmax(sel.get((g, a)), v)
    sel.update(forced)
    for it in range(50):
        want, cons, order, missing = defaultdict(lambda: None), defaultdict(lambda: None), [], []
        seen = set()
        stack = [(g, a) for g, a, _ in roots]
        for g, a, v in roots: want[(g, a)] = vmax(want[(g, a)], v)
        while stack:
            ga = stack.pop(0)
            if ga in seen or ga in excluded: continue
            seen.add(ga); order.append(ga)
            v = sel.get(ga) or want[ga]
            try:
                n = load(ga[0], ga[1], v)
            except Missing as m:
                missing += m.coords; continue
            kids = []
            if n.redirect: kids.append((n.redirect[0], n.redirect[1], n.redirect[2], False, False))
            kids += n.deps
            for dg, da, dv, strict, plat in kids:
                if plat:   # platform/BOM dependency: only contributes constraints
                    try:
                        pn = load(dg, da, dv)
                        for cg, ca, cv in pn.constraints + [(x[0], x[1], x[2]) for x in pn.deps]:
                            cons[(cg, ca)] = vmax(cons[(cg, ca)], cv)
                    except Missing as m:
                        missing += m.coords
                    continue
                want[(dg, da)] = vmax(want[(dg, da)], dv)
                stack.append((dg, da))
            for cg, ca, cv in n.constraints: cons[(cg, ca)] = vmax(cons[(cg, ca)], cv)
        if missing:
            fetch(missing); continue
        new = {}
        for ga in order:
            new[ga] = forced.get(ga) or vmax(want[ga], cons[ga])
        if new == sel:
            return order, sel
        sel = new
    raise SystemExit('resolution did not converge')

def main():
    sections, cur = {'main': [], 'test': []}, 'main'
    forced, excluded = {}, set()
    for line in open(sys.argv[1]):
        line = line.split('#', 1)[0].strip()
        if not line: continue
        if line in ('[main]', '[test]'): cur = line[1:-1]; continue
        if line.startswith('exclude '):
            g, a = line.split()[1].split(':'); excluded.add((g, a)); continue
        strict = line.endswith('!')
        g, a, v = line.rstrip('! ').split(':')
        sections[cur].append((g, a, v))
        if strict: forced[(g, a)] = v
    order, sel = resolve(sections['main'] + sections['test'], forced, excluded)
    main_only = set(resolve(sections['main'], forced, excluded)[0]) if sections['test'] else set(order)
    out, n = [], defaultdict(int)
    for g, a in sorted(order, key=lambda ga: (ga not in main_only, ga)):
        v = sel[(g, a)]
        scope = 'compile' if (g, a) in main_only else 'test'
        for fname, ext in load(g, a, v).files:
            m = re.fullmatch(re.escape(a) + '-' + re.escape(v) + r'(?:-([^.]+))?\.(\w+)', fname)
            if not m:
                log(f"  WARN unexpected file name {fname} for {g}:{a}:{v}"); continue
            t = '' if ext == 'jar' else f"<type>{ext}</type>"
            c = f"<classifier>{m.group(1)}</classifier>" if m.group(1) else ''
            sc = '' if scope == 'compile' else f"<scope>{scope}</scope>"
            n[(scope, ext)] += 1
            out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{c}{sc}"
                       f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    summary = ', '.join(f"{k[0]} {k[1]}: {c}" for k, c in sorted(n.items()))
    frag = (f"    <!-- BEGIN generated by tools/android-lock.py {os.path.basename(sys.argv[1])} ({summary}) -->\n"
            + '\n'.join(out) + "\n    <!-- END generated -->\n")
    if len(sys.argv) > 2:
        pom = open(sys.argv[2]).read()
        b = pom.index('<!-- BEGIN generated'); b = pom.rindex('\n', 0, b) + 1
        e = pom.index('<!-- END generated -->'); e = pom.index('\n', e) + 1
        open(sys.argv[2], 'w').write(pom[:b] + frag + pom[e:])
    else:
        sys.stdout.write(frag)
    log(f"resolved {len(order)} modules ({summary})")

if __name__ == '__main__':
    main()
