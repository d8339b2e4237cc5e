#!/usr/bin/env python3
"""Links src/main/res and the libraries' resources with Debian's aapt (1) for the Maven build.

Usage: resources.py <framework-res.apk> <android-all.jar>   (run from the project root)

- unpacks every AAR of target/aars/{main,test} into target/aar, its classes into target/classes
  (target/test-classes for test-only ones), leaving out the R classes the AARs carry;
- rewrites the AAR syntax aapt 1 can't read, and declares the framework resources newer than
  framework-res.apk (API 29) in a tiny package 'android' with their real ids from android-all;
- pins the ids of the given com/frank/dog/R.java and com/raldezo/widget/R.java through a
  generated public.xml; aapt needs attr as type 1, where R.java has it at 4, so types 1 and 4 are
  swapped for aapt and swapped back in resources.arsc, the compiled XML and the generated R files;
- writes target/resources.ap_ and the libraries' R classes (target/generated-sources/r), then
  fails on any id of R.java that the built table gives another value.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK, ANDROID_ALL = sys.argv[1:3]
T = 'target'
RES = 'src/main/res'
GEN = f'{T}/generated-sources/r'
GIVEN_R = ['src/main/java/com/frank/dog/R.java', 'src/main/java/com/raldezo/widget/R.java']
APP_PKG = 'com.frank.dog'


def unpack(kind, classes):
    libs = []
    for aar in sorted(glob.glob(f'{T}/aars/{kind}/*.aar')):
        d = f'{T}/aar/{os.path.basename(aar)[:-4]}'
        shutil.rmtree(d, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(d)
        for jar in glob.glob(f'{d}/classes.jar') + glob.glob(f'{d}/libs/*.jar'):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if not n.endswith('/') and not re.search(r'(^|/)(R|R\$[^/]*|module-info)\.class$', n):
                        z.extract(n, classes)
        pkg = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml').read()).group(1)
        libs.append((d, pkg))
    return libs


def fix_aar_res(d):
    """aapt 1 rejects <id name=.../> and a format on an android: attr inside a styleable."""
    for f in glob.glob(f'{d}/res/values*/*.xml'):
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', t)
        t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)


def read_r(path):
    """(type, name) -> id of a given R.java; styleable arrays and indices are left out."""
    ids, kind = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'class (\w+)\s*\{', line)
        if m:
            kind = m.group(1)
        m = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and kind not in ('R', 'styleable'):
            ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def defined_resources(res_dirs):
    """(type, name) of everything the res folders define; @+id ids of layouts and menus too."""
    found = set()
    for f in [f for d in res_dirs for f in glob.glob(f'{d}/*/*')]:
        folder = os.path.basename(os.path.dirname(f)).split('-')[0]
        name = os.path.basename(f).split('.')[0]
        if folder != 'values':
            found.add((folder, name))
        s = open(f, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        found.update(('id', n) for n in re.findall(r'@\+id/(\w+)', s))
        if folder == 'values':
            found.update(('id', n) for n in re.findall(r'<(?:enum|flag)\s+name="(\w+)"', s))
            for tag, n in re.findall(r'<(string|color|dimen|style|attr|bool|integer|string-array|integer-array|array|plurals)\s[^>]*?\bname="([\w.]+)"', s):
                kind = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                found.add((kind, n.replace('.', '_')))
            found.update((t, n) for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', s))
            found.update((t, n) for n, t in re.findall(r'<item\s+name="(\w+)"\s+type="(\w+)"', s))
    return found


def swap14(i):
    """Swaps the type ids 1 and 4 of an app id (0x7fTTEEEE)."""
    if i >> 24 == 0x7f and (i >> 16) & 0xff in (1, 4):
        return (i & 0xff00ffff) | ((5 - ((i >> 16) & 0xff)) << 16)
    return i


def pin(given, pins, res_dirs):
    """public.xml and ids.xml (aapt checks public symbols before it reads the layouts)."""
    os.makedirs(f'{pins}/values', exist_ok=True)
    have = defined_resources(res_dirs)
    # R.java names styles with '_' where the resource has '.'.
    style_names = {}
    for f in [f for d in res_dirs for f in glob.glob(f'{d}/values*/*.xml')]:
        for n in re.findall(r'<style\s+name="([\w.]+)"', open(f, encoding='utf-8').read()):
            style_names[n.replace('.', '_')] = n
    pub, ids = [], []
    for (kind, name), i in sorted(given.items(), key=lambda x: x[1]):
        if (kind, name) not in have:
            continue
        real = style_names.get(name, name) if kind == 'style' else name
        pub.append(f'  <public type="{kind}" name="{real}" id="0x{swap14(i):08x}"/>')
        if kind == 'id':
            ids.append(f'  <item type="id" name="{name}"/>')
    open(f'{pins}/values/public.xml', 'w').write('<resources>\n' + '\n'.join(pub) + '\n</resources>\n')
    open(f'{pins}/values/ids.xml', 'w').write('<resources>\n' + '\n'.join(ids) + '\n</resources>\n')


def missing_framework(aapt_out, missing):
    """Adds the android: names aapt could not find to missing; True if there were new ones."""
    found = re.findall(r"No resource (?:identifier )?found for attribute '(\w+)' in package 'android'", aapt_out)
    found += re.findall(r"unable to find attribute android:(\w+)", aapt_out)
    pairs = [('attr', n) for n in found]
    pairs += re.findall(r"given name[^@]*@android:(\w+)/(\w+)", aapt_out)
    new = [(k, n) for k, n in pairs if n not in missing.get(k, set())]
    for k, n in new:
        missing.setdefault(k, set()).add(n)
    return bool(new)


def framework_extras(missing, out):
    """Builds package 'android' with the framework names that framework-res.apk (API 29) lacks."""
    tmp = f'{T}/android-extras'
    shutil.rmtree(tmp, ignore_errors=True)
    os.makedirs(f'{tmp}/res/values')
    pub, vals = [], []
    for kind, names in sorted(missing.items()):
        jp = subprocess.run(['javap', '-constants', '-cp', ANDROID_ALL, f'android.R${kind}'],
                            capture_output=True, text=True, check=True).stdout
        known = dict(re.findall(r'int (\w+) = (-?\d+);', jp))
        for n in sorted(names):
            if n not in known:
                sys.exit(f'resources.py: android:{kind}/{n} is not in android-all')
            pub.append(f'<public type="{kind}" name="{n}" id="0x{int(known[n]) & 0xffffffff:08x}"/>')
            vals.append(f'<attr name="{n}" format="reference|color|dimension|boolean|integer|float|string|enum|flags"/>'
                        if kind == 'attr' else f'<item type="{kind}" name="{n}"/>' if kind == 'id'
                        else f'<item type="{kind}" name="{n}" format="string"></item>')
    open(f'{tmp}/res/values/values.xml', 'w').write('<resources>\n' + '\n'.join(vals + pub) + '\n</resources>\n')
    open(f'{tmp}/AndroidManifest.xml', 'w').write('<manifest package="android"/>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', f'{tmp}/AndroidManifest.xml', '-S', f'{tmp}/res',
                    '-I', FRAMEWORK, '-F', out], check=True)


# ---- resources.arsc and compiled XML: swap the type ids 1 and 4 back ----

def swap_value(b, off):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    if b[off + 3] in (0x01, 0x02, 0x07, 0x08):  # reference, attribute, dynamic ones
        d = struct.unpack_from('<I', b, off + 4)[0]
        struct.pack_into('<I', b, off + 4, swap14(d))


def u8len(b, p):
    return (((b[p] & 0x7f) << 8) | b[p + 1], p + 2) if b[p] & 0x80 else (b[p], p + 1)


def string_pool(b, off):
    size = struct.unpack_from('<I', b, off + 4)[0]
    count, _, flags, start = struct.unpack_from('<IIII', b, off + 8)
    offs = struct.unpack_from(f'<{count}I', b, off + 28)
    utf8 = flags & 0x100
    out = []
    for o in offs:
        p = off + start + o
        if utf8:
            _, p = u8len(b, p)
            m, p = u8len(b, p)
            out.append(bytes(b[p:p + m]).decode('utf-8'))
        else:
            n = struct.unpack_from('<H', b, p)[0]
            p += 2
            if n & 0x8000:
                n = ((n & 0x7fff) << 16) | struct.unpack_from('<H', b, p)[0]
                p += 2
            out.append(bytes(b[p:p + 2 * n]).decode('utf-16-le'))
    return out, size, utf8


def make_pool(strings, utf8):
    data, offs = bytearray(), []
    for s in strings:
        offs.append(len(data))
        if utf8:
            e = s.encode('utf-8')
            data += bytes([len(s)]) + bytes([len(e)]) + e + b'\0'
        else:
            data += struct.pack('<H', len(s)) + s.encode('utf-16-le') + b'\0\0'
    while len(data) % 4:
        data += b'\0'
    start = 28 + 4 * len(strings)
    head = struct.pack('<HHIIIIII', 1, 28, start + len(data), len(strings), 0, 0x100 if utf8 else 0, start, 0)
    return head + struct.pack(f'<{len(strings)}I', *offs) + data


def swap_arsc(data):
    b = bytearray(data)
    pkg = 12
    while b[pkg:pkg + 2] != b'\x00\x02':  # skip the global string pool
        pkg += struct.unpack_from('<I', b, pkg + 4)[0]
    hsize, psize = struct.unpack_from('<HI', b, pkg + 2)
    type_strings = struct.unpack_from('<I', b, pkg + 8 + 4 + 256)[0]
    names, old_size, utf8 = string_pool(b, pkg + type_strings)
    names[0], names[3] = names[3], names[0]
    pool = make_pool(names, utf8)
    b[pkg + type_strings:pkg + type_strings + old_size] = pool
    delta = len(pool) - old_size
    struct.pack_into('<I', b, pkg + 4, psize + delta)
    key_off = pkg + 8 + 4 + 256 + 8
    struct.pack_into('<I', b, key_off, struct.unpack_from('<I', b, key_off)[0] + delta)
    struct.pack_into('<I', b, 4, len(b))
    p = pkg + hsize
    end = pkg + psize + delta
    while p < end:
        ctype, chead, csize = struct.unpack_from('<HHI', b, p)
        if ctype in (0x0201, 0x0202) and b[p + 8] in (1, 4):
            b[p + 8] = 5 - b[p + 8]
        if ctype == 0x0201:
            count, start = struct.unpack_from('<II', b, p + 12)
            for o in struct.unpack_from(f'<{count}I', b, p + chead):
                if o == 0xffffffff:
                    continue
                e = p + start + o
                esize, eflags = struct.unpack_from('<HH', b, e)
                if eflags & 1:  # map entry: parent, count, then name + Res_value each
                    parent, n = struct.unpack_from('<II', b, e + 8)
                    struct.pack_into('<I', b, e + 8, swap14(parent))
                    m = e + esize
                    for _ in range(n):
                        struct.pack_into('<I', b, m, swap14(struct.unpack_from('<I', b, m)[0]))
                        swap_value(b, m + 4)
                        m += 12
                else:
                    swap_value(b, e + esize)
        p += csize
    return bytes(b)


def swap_xml(data):
    b = bytearray(data)
    if struct.unpack_from('<H', b, 0)[0] != 0x0003:
        return data
    p = struct.unpack_from('<H', b, 2)[0]
    while p < len(b):
        ctype, chead, csize = struct.unpack_from('<HHI', b, p)
        if ctype == 0x0180:
            for q in range(p + chead, p + csize, 4):
                struct.pack_into('<I', b, q, swap14(struct.unpack_from('<I', b, q)[0]))
        elif ctype == 0x0102:
            ext = p + chead
            astart, asize, acount = struct.unpack_from('<HHH', b, ext + 8)
            for k in range(acount):
                swap_value(b, ext + astart + k * asize + 12)
        elif ctype == 0x0104:
            swap_value(b, p + chead + 4)
        p += csize
    return bytes(b)


def swap_apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as src, zipfile.ZipFile(tmp, 'w') as dst:
        for info in src.infolist():
            data = src.read(info)
            if info.filename == 'resources.arsc':
                data = swap_arsc(data)
            elif info.filename.endswith('.xml'):
                data = swap_xml(data)
            dst.writestr(info, data)
    os.replace(tmp, path)


def fix_r(path):
    """Swaps the type ids back in a generated R.java, drops aapt's javadoc; returns its ids."""
    s = open(path, encoding='utf-8').read()
    s = re.sub(r'/\*.*?\*/', '', s, flags=re.S)
    s = re.sub(r'0x7f0([14])([0-9a-f]{4})', lambda m: f'0x7f0{5 - int(m.group(1))}{m.group(2)}', s)
    s = re.sub(r'\n\s*\n', '\n', s)
    open(path, 'w', encoding='utf-8').write(s)


def main():
    main_libs = unpack('main', f'{T}/classes')
    unpack('test', f'{T}/test-classes')
    for d, _ in main_libs:
        fix_aar_res(d)
    given = {}
    for r in GIVEN_R:
        given.update(read_r(r))
    pins = f'{T}/pinned-res'
    res_dirs = [RES] + [f'{d}/res' for d, _ in main_libs if os.path.isdir(f'{d}/res')]
    pin(given, pins, res_dirs)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    extras = f'{T}/android-extras.apk'
    packages = sorted({p for _, p in main_libs} | {APP_PKG})
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml',
           '-I', FRAMEWORK, '-S', pins]
    cmd += [x for d in res_dirs for x in ('-S', d)]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-m', '-J', GEN, '-F', f'{T}/resources.ap_', '--extra-packages', ':'.join(packages)]
    run = subprocess.run(cmd, capture_output=True, text=True)
    missing = {}
    while run.returncode and missing_framework(run.stdout + run.stderr, missing):
        framework_extras(missing, extras)
        run = subprocess.run(cmd[:4] + ['-I', extras] + cmd[4:], capture_output=True, text=True)
    if run.returncode:
        sys.exit('aapt failed:\n' + run.stdout + run.stderr)
    swap_apk(f'{T}/resources.ap_')
    for f in glob.glob(f'{GEN}/**/R.java', recursive=True):
        fix_r(f)
    built = read_r(f'{GEN}/{APP_PKG.replace(".", "/")}/R.java')
    wrong = [f'{k}/{n}: R.java 0x{i:08x}, table 0x{built[(k, n)]:08x}'
             for (k, n), i in sorted(given.items()) if (k, n) in built and built[(k, n)] != i]
    absent = sorted(f'{k}/{n}' for k, n in given if (k, n) not in built)
    # The app's own R classes are the given ones: never compile aapt's copy.
    os.remove(f'{GEN}/{APP_PKG.replace(".", "/")}/R.java')
    if absent:
        print(f'resources.py: {len(absent)} names of R.java have no resource (unpinned)')
    if wrong:
        sys.exit('resources.py: ids differ from R.java:\n' + '\n'.join(wrong))


main()
