#!/usr/bin/env python3
"""Android resource step of the Maven build, run in generate-sources.

Reads target/aars-main.txt and target/aars-test.txt (AAR files in resolution order, written by the
dependency plugin) and
  1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
  2. copies each AAR's res/ to target/android/res/ and rewrites it for Debian's aapt (v1);
  3. builds target/android/stub.apk, which defines android:lStar (missing in framework-res, API 29);
  4. runs aapt once: R.java of the app, target/android/R.txt and target/android/resources.ap_;
  5. writes each library's R class from its own R.txt with the values of the final R.txt;
  6. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
Steps 1-3 and 4-5 are skipped when their inputs have not changed since the last run (stamp files).
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
WORK = os.path.join(TARGET, 'android')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES, ASSETS = os.path.join(ROOT, 'src', 'main', 'res'), os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def aars(name):
    text = open(os.path.join(TARGET, name)).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith('.aar')]


def stamp_ok(path, key):
    return os.path.exists(path) and open(path).read() == key


def tree_key(*paths):
    """Names, sizes and times of every file under paths: changes when any input changes."""
    h = hashlib.sha1()
    for top in paths:
        for d, dirs, files in os.walk(top):
            dirs.sort()
            for f in sorted(files):
                st = os.stat(os.path.join(d, f))
                h.update(f'{d}/{f} {st.st_size} {st.st_mtime_ns}\n'.encode())
        if os.path.isfile(top):
            st = os.stat(top)
            h.update(f'{top} {st.st_size} {st.st_mtime_ns}\n'.encode())
    return h.hexdigest()


def unpack_classes(aar_list, dest):
    """Step 1: an AAR's classes sit in classes.jar and libs/*.jar."""
    for aar in aar_list:
        with zipfile.ZipFile(aar) as z:
            for jar in [n for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]:
                with zipfile.ZipFile(z.open(jar)) as j:
                    j.extractall(dest)


def fix_res(aar_list, dest):
    """Step 2: copy each AAR's res/ to dest/NN/res in a form that aapt v1 reads.
    Beside each res/ go the AAR's R.txt and a file naming its package."""
    shutil.rmtree(dest, ignore_errors=True)
    files = {}
    for i, aar in enumerate(aar_list):
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
            lib = os.path.join(dest, '%03d-%s' % (i, os.path.basename(aar)[:-4]))
            res = os.path.join(lib, 'res')
            os.makedirs(lib)
            open(os.path.join(lib, 'package'), 'w').write(package)
            open(os.path.join(lib, 'R.txt'), 'w').write(rtxt)
            for n in names:
                m = re.match(r'res/([^/]+)/([^/]+)$', n)
                if not m:
                    continue
                v = re.search(r'-v(\d+)', m.group(1))
                if v and int(v.group(1)) >= 30:  # aapt v1 knows API levels up to 29 only
                    continue
                files[os.path.join(res, m.group(1), m.group(2))] = z.read(n)
    # <macro name="x">value</macro> (values only): collected from every library, then inlined.
    macros = {}
    for path, data in files.items():
        if path.endswith('.xml') and '<macro' in (s := data.decode('utf-8', 'replace')):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))
    macro_re = re.compile(r'@macro/([\w.]+)')
    for path, data in files.items():
        os.makedirs(os.path.dirname(path), exist_ok=True)
        if path.endswith('.xml'):
            s = data.decode('utf-8')
            while macro_re.search(s):
                s = macro_re.sub(lambda m: macros[m.group(1)], s)
            if os.path.basename(os.path.dirname(path)).startswith('values'):
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
                s = re.sub(r'<id(\s|>|/)', r'<item type="id"\1', s).replace('</id>', '</item>')
                s = re.sub(r'<attr [^>]*name="android:[^>]*>',
                           lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
                s = re.sub(r'<dimen (name="[^"]+")>([^<]*%)</dimen>',
                           r'<item type="dimen" format="fraction" \1>\2</item>', s)
            else:
                s = s.replace('"@id/', '"@+id/')
            data = s.encode('utf-8')
        open(path, 'wb').write(data)


def libraries(dest):
    """[(res dir, R.txt text, package)] of the libraries that fix_res wrote, in resolution order."""
    read = lambda lib, f: open(os.path.join(dest, lib, f)).read()
    return [(os.path.join(dest, lib, 'res'), read(lib, 'R.txt'), read(lib, 'package'))
            for lib in sorted(os.listdir(dest))]


def build_stub(dest):
    """Step 3: an APK of package "android" that adds the attribute android:lStar (API 31)."""
    os.makedirs(os.path.join(dest, 'res', 'values'), exist_ok=True)
    open(os.path.join(dest, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(dest, 'res', 'values', 'lstar.xml'), 'w').write(
        '<resources>\n  <attr name="lStar" format="float"/>\n'
        '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(dest, 'AndroidManifest.xml'),
                    '-S', os.path.join(dest, 'res'), '-I', FRAMEWORK, '-F', os.path.join(dest, 'stub.apk')],
                   check=True, capture_output=True)  # its only output: harmless warnings


def parse_rtxt(text):
    """R.txt lines such as 'int attr colorPrimary 0x7f040001' -> {(type, name): (java type, value)}."""
    out = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def write_library_r(libs, final):
    """Step 5: one R class per library package, with the names of its R.txt and the final values."""
    by_package = {}
    for _, rtxt, package in libs:
        by_package.setdefault(package, {}).update(parse_rtxt(rtxt))
    for package, symbols in by_package.items():
        if not symbols:
            continue
        classes = {}
        for (rtype, name), (jtype, value) in sorted(symbols.items()):
            # A symbol only in a dropped -v30+ dir is not in the final R.txt: it gets 0 / an empty array.
            value = final.get((rtype, name), (jtype, '{ }' if jtype == 'int[]' else '0'))[1]
            classes.setdefault(rtype, []).append(f'        public static final {jtype} {name} = {value};\n')
        path = os.path.join(GEN, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as out:
            out.write(f'/* Written by build/android-res.py from the library\'s R.txt. */\npackage {package};\n\n'
                      'public final class R {\n')
            for rtype, fields in classes.items():
                out.write(f'    public static final class {rtype} {{\n{"".join(fields)}    }}\n')
            out.write('}\n')


def main():
    main_aars, test_aars = aars('aars-main.txt'), aars('aars-test.txt')
    script = open(os.path.abspath(__file__), 'rb').read()
    key = hashlib.sha1(script + repr((main_aars, test_aars)).encode()).hexdigest()

    for aar_list, dest in ((main_aars, os.path.join(TARGET, 'classes')),
                           (test_aars, os.path.join(TARGET, 'test-classes'))):
        stamp = os.path.join(dest, '.aar-classes.stamp')
        if not stamp_ok(stamp, key):
            os.makedirs(dest, exist_ok=True)
            unpack_classes(aar_list, dest)
            open(stamp, 'w').write(key)

    res_stamp = os.path.join(WORK, 'res.stamp')
    if not stamp_ok(res_stamp, key):
        shutil.rmtree(WORK, ignore_errors=True)
        fix_res(main_aars, os.path.join(WORK, 'res'))
        build_stub(os.path.join(WORK, 'stub'))
        open(res_stamp, 'w').write(key)
    libs = libraries(os.path.join(WORK, 'res'))

    aapt_key = key + tree_key(RES, ASSETS, MANIFEST)
    aapt_stamp = os.path.join(WORK, 'aapt.stamp')
    if not stamp_ok(aapt_stamp, aapt_key) or not os.path.isdir(GEN):
        shutil.rmtree(GEN, ignore_errors=True)
        os.makedirs(GEN)
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
               '-I', FRAMEWORK, '-I', os.path.join(WORK, 'stub', 'stub.apk'), '-S', RES]
        for res, _, _ in libs:
            if os.path.isdir(res):
                cmd += ['-S', res]
        if os.path.isdir(ASSETS):
            cmd += ['-A', ASSETS]
        cmd += ['-J', GEN, '--output-text-symbols', WORK, '-F', os.path.join(WORK, 'resources.ap_')]
        # aapt warns "entry count inconsistent" for the stub APK: harmless, so only errors are shown.
        run = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        if run.returncode != 0:
            sys.exit('aapt failed:\n' + run.stdout)
        write_library_r(libs, parse_rtxt(open(os.path.join(WORK, 'R.txt')).read()))
        open(aapt_stamp, 'w').write(aapt_key)

    package = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write(f'android_merged_manifest={MANIFEST}\n'
                            f'android_resource_apk={os.path.join(WORK, "resources.ap_")}\n'
                            f'android_custom_package={package}\n')


if __name__ == '__main__':
    main()
