#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for (run by exec-maven-plugin at generate-sources).

1. Unpacks the AARs that copy-dependencies put in target/aars: their classes into target/classes
   (test AARs into target/test-classes) and their res folders, with what aapt v1 rejects rewritten.
2. Links src/main/res and the AAR res (as overlays) with Debian's aapt v1 into target/app.ap_, keeping
   every id of src/main/java/com/brisalor/robot/R.java: the ids are pinned with public.xml (attr and anim
   type bytes exchanged, since aapt v1 wants attr first) and exchanged back in the linked table.
3. Fails when a field of R.java differs from the linked table, and writes the libraries' R classes.
4. Copies src/main/java to target/src-main less the files named in build/excluded-sources.txt
   (paths from the repository's root, one a line).
"""
import os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_R = os.path.join(ROOT, 'src/main/java/com/brisalor/robot/R.java')
SWAP = {0x01: 0x04, 0x04: 0x01}  # anim <-> attr type bytes


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def fix_aar_res(src, dst):
    """Copies an AAR's res folder, rewriting what aapt v1 can't read."""
    for d, _, files in os.walk(src):
        rel = os.path.relpath(d, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            p, q = os.path.join(d, f), os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(p, q)
                continue
            s = open(p, encoding='utf-8').read()
            folder = rel.split(os.sep)[0]
            if folder.startswith('values'):
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
                s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
                s = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            else:
                s = s.replace('"@id/', '"@+id/')
            open(q, 'w', encoding='utf-8').write(s)


def unpack_aars():
    """Returns [(package, R.txt path, res dir or None)] for the main AARs."""
    libs = []
    stamp = os.path.join(T, 'aar', '.stamp')
    names = {k: sorted(os.listdir(os.path.join(T, 'aars', k))) if os.path.isdir(os.path.join(T, 'aars', k)) else []
             for k in ('main', 'test')}
    fresh = os.path.exists(stamp) and open(stamp).read() == repr(names)
    for kind, out in (('main', 'classes'), ('test', 'test-classes')):
        for name in names[kind]:
            base = os.path.join(T, 'aar', name[:-4])
            if not fresh:
                shutil.rmtree(base, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(T, 'aars', kind, name)) as z:
                    z.extractall(base)
                jars = [os.path.join(base, 'classes.jar')]
                if os.path.isdir(os.path.join(base, 'libs')):
                    jars += [os.path.join(base, 'libs', j) for j in os.listdir(os.path.join(base, 'libs')) if j.endswith('.jar')]
                for j in jars:
                    if os.path.exists(j):
                        with zipfile.ZipFile(j) as z:
                            z.extractall(os.path.join(T, out))
                if os.path.isdir(os.path.join(base, 'res')):
                    fix_aar_res(os.path.join(base, 'res'), os.path.join(base, 'res-fixed'))
            if kind == 'main':
                m = re.search(r'package="([^"]+)"', open(os.path.join(base, 'AndroidManifest.xml')).read())
                res = os.path.join(base, 'res-fixed')
                libs.append((m.group(1), os.path.join(base, 'R.txt'), res if os.path.isdir(res) else None))
    os.makedirs(os.path.join(T, 'aar'), exist_ok=True)
    open(stamp, 'w').write(repr(names))
    return libs


def app_r_fields():
    """(type, name) -> id of every int field in R.java."""
    fields, cls = {}, None
    for line in open(APP_R, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.match(r'\s*public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and cls != 'styleable':
            fields[(cls, m.group(1))] = int(m.group(2), 0)
    return fields


def write_public_xml(fields):
    d = os.path.join(T, 'gen-res', 'values')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (t, n), v in sorted(fields.items(), key=lambda x: x[1]):
            tb = (v >> 16) & 0xff
            v = (v & 0xff00ffff) | (SWAP.get(tb, tb) << 16)
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v))
        f.write('</resources>\n')


def android_all_jar():
    repo = os.environ.get('MAVEN_REPO', os.path.expanduser('~/.m2/repository'))
    for a in sys.argv[1:]:
        if a.startswith('--repo='):
            repo = a[7:]
    return os.path.join(repo, 'org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar')


def extra_framework(missing):
    """A small package named android with the framework names that the API-29 framework-res lacks
    (their real ids, read from android-all's android.R), so that newer AAR resources link."""
    ids = {}
    for t in sorted({t for t, _ in missing}):
        out = run(['javap', '-constants', '-cp', android_all_jar(), 'android.R$' + t]).stdout
        for m in re.finditer(r'public static final int (\w+) = (-?\d+);', out):
            ids[(t, m.group(1))] = int(m.group(2)) & 0xffffffff
    d = os.path.join(T, 'extra-fw')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    body, pub = [], []
    for t, n in sorted(missing):
        if (t, n) not in ids:
            continue
        body.append({'attr': '<attr name="%s" format="float|color|reference|dimension|integer|boolean|string"/>',
                     'color': '<color name="%s">#ff808080</color>',
                     'dimen': '<dimen name="%s">0dp</dimen>',
                     'style': '<style name="%s"/>',
                     'string': '<string name="%s">x</string>',
                     'id': '<item type="id" name="%s"/>'}[t] % n)
        pub.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, n, ids[(t, n)]))
    open(os.path.join(d, 'res', 'values', 'values.xml'), 'w').write(
        '<resources>\n%s\n%s\n</resources>\n' % ('\n'.join(body), '\n'.join(pub)))
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    r = run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
             '-F', os.path.join(d, 'extra.apk')])
    if r.returncode:
        sys.exit('extra framework package: ' + r.stderr)
    return os.path.join(d, 'extra.apk')


MISSING = [re.compile(r"No resource found that matches the given name: (\w+) 'android:(\w+)'"),
           re.compile(r"No resource found that matches the given name \(at '[^']*' with value '[@?]android:(\w+)/(\w+)'\)"),
           re.compile(r"No resource identifier found for attribute '(\w+)' in package 'android'")]


def framework_names():
    out = run(['aapt', 'dump', 'resources', FRAMEWORK]).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\w+)', out))


def missing_framework_names(libs):
    """The android: names that the AAR resources use and the API-29 framework-res lacks."""
    used = set()
    for _, _, res in libs:
        for d, _, files in os.walk(res or '/nonexistent'):
            for f in files:
                if f.endswith('.xml'):
                    s = open(os.path.join(d, f), encoding='utf-8').read()
                    used |= set(re.findall(r'[@?]android:(\w+)/(\w+)', s))
                    used |= {('attr', n) for n in re.findall(r'android:(\w+)=', s)}
                    used |= {('attr', n) for n in re.findall(r'<attr name="android:(\w+)"', s)}
                    used |= {('attr', n) for n in re.findall(r'<item name="android:(\w+)"', s)}
    return used - framework_names()


def link(libs):
    gen = os.path.join(T, 'aapt-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    missing_file = os.path.join(T, 'extra-fw.txt')
    missing = missing_framework_names(libs)
    open(missing_file, 'w').write(''.join('%s %s\n' % x for x in sorted(missing)))
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(T, 'gen-res'), '-S', os.path.join(ROOT, 'src/main/res')]
    for _, _, res in libs:
        if res:
            cmd += ['-S', res]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    cmd += ['-F', os.path.join(T, 'app.ap_'), '-J', gen, '--output-text-symbols', gen]
    for _ in range(5):
        inc = ['-I', FRAMEWORK] + (['-I', extra_framework(missing)] if missing else [])
        r = run(cmd[:2] + inc + cmd[2:])
        if r.returncode == 0:
            break
        found = set()
        for line in r.stderr.splitlines():
            for i, p in enumerate(MISSING):
                m = p.search(line)
                if m:
                    found.add(('attr', m.group(1)) if i == 2 else (m.group(1), m.group(2)))
        if not found - missing:
            sys.exit('aapt failed:\n' + r.stderr[-20000:])
        missing |= found
        open(missing_file, 'w').write(''.join('%s %s\n' % x for x in sorted(missing)))
    else:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])
    return os.path.join(gen, 'R.txt')


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in SWAP:
        return (v & 0xff00ffff) | (SWAP[(v >> 16) & 0xff] << 16)
    return v


def swap_value(buf, off):
    """Res_value at off: size(2) res0(1) dataType(1) data(4); references and attributes."""
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0]))


def swap_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def swap_table(data):
    buf = bytearray(data)
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chs, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:  # package
            type_strings = struct.unpack_from('<I', buf, off + 268)[0]
            swap_type_names(buf, off + type_strings)
            p = off + chs
            while p < off + csize:
                t, hs, s = struct.unpack_from('<HHI', buf, p)
                if t in (0x0201, 0x0202):
                    buf[p + 8] = SWAP.get(buf[p + 8], buf[p + 8])
                if t == 0x0201:
                    swap_type_chunk(buf, p, hs)
                p += s
        off += csize
    return bytes(buf)


def swap_type_names(buf, pool):
    """Exchanges the names 'attr' and 'anim' in the package's type-string pool (same length)."""
    _, hs, _, count, _, flags, strings_start, _ = struct.unpack_from('<HHIIIIII', buf, pool)
    utf8 = flags & 0x100
    def span(i):
        o = pool + strings_start + struct.unpack_from('<I', buf, pool + hs + 4 * i)[0]
        if utf8:
            return o + 2, 4  # short strings: one byte each for the UTF-16 and UTF-8 lengths
        return o + 2, 8
    names = {}
    for i in range(count):
        o, n = span(i)
        s = bytes(buf[o:o + n]).decode('utf-8' if utf8 else 'utf-16-le', 'replace')
        if s in ('attr', 'anim'):
            names[s] = (o, n)
    if len(names) == 2:
        (a, n), (b, _) = names['attr'], names['anim']
        buf[a:a + n], buf[b:b + n] = bytes(buf[b:b + n]), bytes(buf[a:a + n])


def swap_type_chunk(buf, p, hs):
    count, start = struct.unpack_from('<II', buf, p + 12)
    flags = buf[p + 9]
    if flags & 0x01:
        sys.exit('sparse type chunks are not expected from aapt v1')
    for i in range(count):
        eo = struct.unpack_from('<I', buf, p + hs + 4 * i)[0]
        if eo == 0xffffffff:
            continue
        e = p + start + eo
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:  # complex: parent, count, then maps of name + value
            swap_u32(buf, e + 8)
            n = struct.unpack_from('<I', buf, e + 12)[0]
            m = e + esize
            for _ in range(n):
                swap_u32(buf, m)
                swap_value(buf, m + 4)
                m += 12
        else:
            swap_value(buf, e + esize)


def swap_xml(data):
    buf = bytearray(data)
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chs, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:  # resource map
            for o in range(off + chs, off + csize, 4):
                swap_u32(buf, o)
        elif ctype == 0x0102:  # start element
            ext = off + chs
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        off += csize
    return bytes(buf)


def swap_apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = swap_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = swap_xml(data)
            zout.writestr(info, data)
    os.replace(tmp, path)


def read_rtxt(path):
    ints, arrays = {}, {}
    for line in open(path):
        p = line.split(None, 3)
        if p[0] == 'int':
            ints[(p[1], p[2])] = int(p[3], 0)
        elif p[0] == 'int[]':
            arrays[p[2]] = [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', p[3])]
    return ints, arrays


def swap_rtxt(path):
    s = open(path).read()
    s = re.sub(r'0x7f0([14])([0-9a-fA-F]{4})', lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), s)
    open(path, 'w').write(s)


def check_app_r(fields, linked):
    bad = ['%s.%s: R.java 0x%08x, linked %s' % (t, n, v, '0x%08x' % linked[(t, n)] if (t, n) in linked else 'missing')
           for (t, n), v in sorted(fields.items()) if linked.get((t, n)) != v]
    if bad:
        sys.exit('R.java ids that the linked resources do not keep:\n' + '\n'.join(bad))


def write_library_r(libs, linked, arrays):
    out = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(out, ignore_errors=True)
    done = set()
    for pkg, rtxt, _ in libs:
        if pkg in done or pkg == 'com.brisalor.robot' or not os.path.exists(rtxt):
            continue
        done.add(pkg)
        classes = {}
        for line in open(rtxt):
            p = line.split(None, 3)
            if len(p) < 4:
                continue
            if p[0] == 'int' and p[1] != 'styleable' and (p[1], p[2]) in linked:
                classes.setdefault(p[1], []).append('public static final int %s = 0x%08x;' % (p[2], linked[(p[1], p[2])]))
            elif p[0] == 'int' and p[1] == 'styleable' and ('styleable', p[2]) in linked:
                classes.setdefault('styleable', []).append('public static final int %s = %d;' % (p[2], linked[('styleable', p[2])]))
            elif p[0] == 'int[]' and p[2] in arrays:
                classes.setdefault('styleable', []).append('public static final int[] %s = { %s };' % (
                    p[2], ', '.join('0x%08x' % v for v in arrays[p[2]])))
        d = os.path.join(out, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % pkg)
            for c, fs in sorted(classes.items()):
                f.write('  public static final class %s {\n    %s\n  }\n' % (c, '\n    '.join(fs)))
            f.write('}\n')


def copy_sources():
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(T, 'src-main')
    shutil.rmtree(dst, ignore_errors=True)
    r = run(['cp', '-al', src, dst])
    if r.returncode:
        shutil.copytree(src, dst)
    listed = os.path.join(ROOT, 'build', 'excluded-sources.txt')
    if os.path.exists(listed):
        for line in open(listed):
            line = line.split('#')[0].strip()
            if line:
                p = os.path.join(dst, os.path.relpath(os.path.join(ROOT, line), src))
                if not os.path.exists(p):
                    sys.exit('build/excluded-sources.txt names a file that does not exist: ' + line)
                os.remove(p)


def main():
    libs = unpack_aars()
    fields = app_r_fields()
    write_public_xml(fields)
    rtxt = link(libs)
    swap_apk(os.path.join(T, 'app.ap_'))
    swap_rtxt(rtxt)
    linked, arrays = read_rtxt(rtxt)
    check_app_r(fields, linked)
    write_library_r(libs, linked, arrays)
    copy_sources()


if __name__ == '__main__':
    main()
