#!/usr/bin/env python3
"""Writes the placeholder files that the Compose resource accessors (src/main/java/resources) point
to, under src/main/resources/composeResources/resources/. Run once by hand; its output is committed.
With --server it writes instead each image that the local server's data (stubs/server) or the app's
code names under the S3 image folder or the EC image package and that has no file yet, under
stubs/server/data/other/ (images/NAME, ec/SmartPhone/Contents/ImagePkg/...).

Usage: tools/gen-placeholder-assets.py PATH_LIST...   (one "composeResources/..." path a line)
       tools/gen-placeholder-assets.py --server
Needs: cwebp (Debian 'webp'), cjpeg (Debian 'libjpeg-turbo-progs'), fonts-dejavu-core,
fonts-vlgothic, fonts-mplus.

- drawable/*.xml: an Android vector with one solid shape; hue from the name without its state
  suffix, so states of one control share a hue; the "on" state (selected, active, filled, ...) is a
  dark filled shape, the "off" state (default, outlined, ...) a light ring; a colour word in the
  name (wh, bk, gray, green, ...) gives that colour. Title and logo images carry their words.
  *.svg (server images): the same shape as an SVG.
- drawable/*.png|webp|jpg: one solid colour, light unless the name says night.
- font/*: a copy of a font this machine has (Debian packages above) under the given name.
"""
import colorsys
import glob
import hashlib
import os
import re
import shutil
import struct
import subprocess
import sys
import tempfile
import zlib

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources')
SERVER = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'stubs', 'server')
APP_CODE = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'java', 'com')
S3_IMAGE = re.compile(r'app-storage/[\w-]+/images/([\w.-]+\.(?:webp|png|jpg|svg))')
EC_IMAGE = re.compile(r'(?:/ec|EC_DOMAIN\})(/SmartPhone/Contents/ImagePkg/[\w/.-]+\.(?:webp|png|jpg|svg))')

NAMED = {'wh': 'FFFFFF', 'white': 'FFFFFF', 'bk': '222222', 'black': '222222', 'gray': '9E9E9E',
         'grey': '9E9E9E', 'green': '2E7D32', 'pink': 'E91E63', 'red': 'D32F2F', 'blue': '1E63D6',
         'yellow': 'F9C80E', 'orange': 'EF6C00', 'brown': '795548', 'navy': '1A237E',
         'purple': '7B1FA2', 'beige': 'D7C4A3', 'gold': 'C9A227', 'silver': 'BDBDBD'}
ON = {'selected', 'active', 'filled', 'fill', 'on', 'checked', 'enabled', 'primary', 'select'}
OFF = {'default', 'outlined', 'outline', 'off', 'inactive', 'unselected', 'disabled', 'normal',
       'secondary', 'line', 'unchecked'}

FONT5X7 = {
    'A': '0E11111F111111', 'B': '1E11111E11111E', 'C': '0E11101010110E', 'D': '1E11111111111E',
    'E': '1F10101E10101F', 'F': '1F10101E101010', 'G': '0E11101711110F', 'H': '1111111F111111',
    'I': '0E04040404040E', 'J': '0702020202120C', 'K': '11121418141211', 'L': '1010101010101F',
    'M': '111B1515111111', 'N': '11111915131111', 'O': '0E11111111110E', 'P': '1E11111E101010',
    'Q': '0E11111115120D', 'R': '1E11111E141211', 'S': '0F10100E01011E', 'T': '1F040404040404',
    'U': '1111111111110E', 'V': '11111111110A04', 'W': '1111111515150A',
    'X': '11110A040A1111', 'Y': '1111110A040404', 'Z': '1F01020408101F', '0': '0E11131519110E',
    '1': '040C040404040E', '2': '0E11010204081F', '3': '1F02040201110E', '4': '02060A121F0202',
    '5': '1F101E0101110E', '6': '0608101E11110E', '7': '1F010204080808', '8': '0E11110E11110E',
    '9': '0E11110F01020C', '-': '0000001F000000', ' ': '00000000000000',
}


def h(text):
    return int(hashlib.md5(text.encode()).hexdigest(), 16)


ALL = set()


def split_state(name):
    parts = name.split('_')
    colour = state = None
    if any(name + '_' + word in ALL for word in ON):
        state = 'off'   # the plain name of a control that also has an "on" drawable
    while len(parts) > 1 and (parts[-1] in NAMED or parts[-1] in ON or parts[-1] in OFF):
        p = parts.pop()
        if p in NAMED and colour is None:
            colour = p
        elif state is None and p not in NAMED:
            state = 'on' if p in ON else 'off'
    return '_'.join(parts), colour, state


def rgb_of(name, light):
    """(hex, is_on): colour from the name's words, else hue from its base name."""
    base, colour, state = split_state(name)
    if colour:
        return NAMED[colour], state
    hue = (h(base) % 360) / 360.0
    if light is None:
        light = 0.30 if state == 'on' else 0.62 if state == 'off' else 0.45
    r, g, b = colorsys.hls_to_rgb(hue, light, 0.65)
    return '%02X%02X%02X' % (round(r * 255), round(g * 255), round(b * 255)), state


def shape_path(kind, x, y, w, hh):
    cx, cy, r = x + w / 2, y + hh / 2, min(w, hh) / 2
    f = lambda v: ('%.2f' % v).rstrip('0').rstrip('.')
    if kind == 0:   # circle
        return 'M%s,%sa%s,%s 0 1,1 0,%sa%s,%s 0 1,1 0,-%sz' % (f(cx), f(cy - r), f(r), f(r), f(2 * r), f(r), f(r), f(2 * r))
    if kind == 1:   # rounded square / rect
        c = min(w, hh) / 6
        return 'M%s,%sh%sq%s,0 %s,%sv%sq0,%s -%s,%sh-%sq-%s,0 -%s,-%sv-%sq0,-%s %s,-%sz' % (
            f(x + c), f(y), f(w - 2 * c), f(c), f(c), f(c), f(hh - 2 * c), f(c), f(c), f(c), f(w - 2 * c),
            f(c), f(c), f(c), f(hh - 2 * c), f(c), f(c), f(c))
    if kind == 2:   # diamond
        return 'M%s,%sL%s,%sL%s,%sL%s,%sz' % (f(cx), f(y), f(x + w), f(cy), f(cx), f(y + hh), f(x), f(cy))
    return 'M%s,%sL%s,%sL%s,%sz' % (f(cx), f(y), f(x + w), f(y + hh), f(x), f(y + hh))   # triangle


def text_path(text, x0, y0, w, hh):
    text = ''.join(c for c in text.upper() if c in FONT5X7)
    cols = len(text) * 6 - 1
    cell = min(w / cols, hh / 7)
    x = x0 + (w - cols * cell) / 2
    y = y0 + (hh - 7 * cell) / 2
    f = lambda v: ('%.2f' % v).rstrip('0').rstrip('.')
    out = []
    for i, ch in enumerate(text):
        rows = FONT5X7[ch]
        for ry in range(7):
            bits = int(rows[ry * 2:ry * 2 + 2], 16)
            bx = 0
            while bx < 5:
                if bits & (0x10 >> bx):
                    run = 1
                    while bx + run < 5 and bits & (0x10 >> (bx + run)):
                        run += 1
                    out.append('M%s,%sh%sv%sh-%sz' % (f(x + (i * 6 + bx) * cell), f(y + ry * cell),
                                                       f(run * cell), f(cell), f(run * cell)))
                    bx += run
                else:
                    bx += 1
    return ''.join(out)


def vector_size(name):
    if 'loading_text' in name:
        return (96, 24) if name.startswith('icon_') else (160, 32)
    if name.startswith('icon_') or name.startswith('mypage_'):
        return 24, 24
    for key, size in [('modal_l', (320, 480)), ('modal_m', (320, 360)), ('weekly_weather', (160, 200)),
                      ('btn_l', (260, 40)), ('btn_m', (128, 36)), ('title', (240, 40)),
                      ('logo', (160, 48)), ('pin', (32, 40)),
                      ('arrow', (24, 24)), ('coupon_back', (320, 200)),
                      ('cracker', (237, 70))]:
        if key in name:
            return size
    return 160, 160


def words_of(name):
    if 'loading_text' in name:
        return 'LOADING ' + name.rsplit('_', 1)[1].lstrip('0') if name[-1].isdigit() else 'LOADING'
    if name.startswith('icon_'):
        return None
    if 'title' in name or 'logo' in name or 'loading_text' in name:
        return ' '.join(p for p in name.split('_') if p not in ('img', 'title', 'text', 'vector'))
    return None


def shape(name):
    """(width, height, colour, path data, even-odd fill) of a vector placeholder."""
    w, hh = vector_size(name)
    colour, state = rgb_of(name, None)
    if 'btn_m_secondary' in name:
        colour = 'D0D0D0'
    elif 'btn' in name:
        colour = '333333'
    base = split_state(name)[0]
    kind = 1 if (w != hh or 'btn' in name or 'modal' in name) else h(base) % 4
    pad = 0 if w != hh else w / 12
    path = shape_path(kind, pad, pad, w - 2 * pad, hh - 2 * pad)
    ring = state == 'off' and w == hh
    if ring:
        inner = (w - 2 * pad) * 0.22
        path += shape_path(kind, pad + inner, pad + inner, w - 2 * (pad + inner), hh - 2 * (pad + inner))
    return w, hh, colour, path, ring


def svg(name):
    w, hh, colour, path, ring = shape(name)
    return ('<svg xmlns="http://www.w3.org/2000/svg" width="%d" height="%d" viewBox="0 0 %d %d">\n'
            '<path fill="#%s"%s d="%s"/>\n</svg>\n' % (w, hh, w, hh, colour, ' fill-rule="evenodd"' if ring else '', path))


def vector(name):
    w, hh, colour, path, ring = shape(name)
    fill_type = '\n        android:fillType="evenOdd"' if ring else ''
    paths = ['    <path\n        android:fillColor="#FF%s"%s\n        android:pathData="%s" />' % (colour, fill_type, path)]
    words = words_of(name)
    if words:
        r, g, b = (int(colour[i:i + 2], 16) for i in (0, 2, 4))
        ink = '222222' if (0.299 * r + 0.587 * g + 0.114 * b) > 150 else 'FFFFFF'
        paths.append('    <path\n        android:fillColor="#FF%s"\n        android:pathData="%s" />' % (
            ink, text_path(words, w * 0.06, hh * 0.2, w * 0.88, hh * 0.6)))
    return ('<?xml version="1.0" encoding="utf-8"?>\n'
            '<vector xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:width="%ddp"\n    android:height="%ddp"\n'
            '    android:viewportWidth="%d"\n    android:viewportHeight="%d">\n%s\n</vector>\n'
            % (w, hh, w, hh, '\n'.join(paths)))


def raster_size(name):
    if name.startswith('bg_') or '_bg' in name or name.startswith('img_bg'):
        return 360, 640
    if name.startswith('cat'):
        return 96, 96
    if any(k in name for k in ('about', 'guide', 'intro', 'banner', 'header', 'footer')):
        return 360, 240
    return 240, 240


def png_bytes(w, hh, rgb):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(hh))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, hh, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def raster(name, ext, dest):
    w, hh = raster_size(name)
    colour, _ = rgb_of(name, 0.25 if 'night' in name else 0.80)
    rgb = [int(colour[i:i + 2], 16) for i in (0, 2, 4)]
    if ext == 'png':
        with open(dest, 'wb') as fh:
            fh.write(png_bytes(w, hh, rgb))
        return
    with tempfile.TemporaryDirectory() as tmp:
        if ext == 'webp':
            src = os.path.join(tmp, 'a.png')
            with open(src, 'wb') as fh:
                fh.write(png_bytes(w, hh, rgb))
            subprocess.run(['cwebp', '-quiet', '-lossless', src, '-o', dest], check=True)
        else:
            src = os.path.join(tmp, 'a.ppm')
            with open(src, 'wb') as fh:
                fh.write(b'P6 %d %d 255\n' % (w, hh) + bytes(rgb) * (w * hh))
            with open(dest, 'wb') as fh:
                subprocess.run(['cjpeg', '-quality', '85', src], stdout=fh, check=True)


DEJAVU = '/usr/share/fonts/truetype/dejavu/'
FONTS = {
    # Japanese faces: fonts with Japanese glyphs (TrueType for .ttf, CFF OpenType for .otf)
    'NotoSansJP': '/usr/share/fonts/truetype/vlgothic/VL-PGothic-Regular.ttf',
    'MPLUSRounded1c': '/usr/share/fonts/truetype/vlgothic/VL-PGothic-Regular.ttf',
    'DotGothic16': '/usr/share/fonts/truetype/vlgothic/VL-PGothic-Regular.ttf',
    'hiragino-kaku-gothic-pro-w3': '/usr/share/fonts/opentype/mplus/Mplus1-Regular.otf',
    'hiragino-kaku-gothic-pro-w6': '/usr/share/fonts/opentype/mplus/Mplus1-Bold.otf',
}


def font_source(fname):
    for key, src in FONTS.items():
        if fname.startswith(key):
            return src
    if 'Italic' in fname:
        return DEJAVU + 'DejaVuSans-Oblique.ttf'
    if 'Bold' in fname:
        return DEJAVU + 'DejaVuSans-Bold.ttf'
    return DEJAVU + 'DejaVuSans.ttf'


# listed by the accessors of the first commit, which named each of these beside an .xml of the same
# name (an id can hold one file only); the app reads these two from its server (MsImages)
# declared after the first commit (Drawable6_commonMain.kt) for the icons MsIcons.16.kt names
EXTRA = ['composeResources/resources/drawable/%s.xml' % n for n in (
    'icon_nav_stats', 'icon_nav_stats_selected', 'icon_sos_active', 'icon_sos_default',
    'icon_weather_default')]
SKIP = {'composeResources/resources/drawable/img_illust_home1.webp',
        'composeResources/resources/drawable/img_illust_home2.webp'}


def server_images():
    """Paths under stubs/server/data/other/ of the images that the server's data and the app's code
    name, the two that the app reads from its server (SKIP) among them."""
    found = {'images/' + os.path.basename(p) for p in SKIP}
    for pattern in ('data/**/*.json', '*.py', APP_CODE + '/**/*.kt'):
        for path in glob.glob(os.path.join(SERVER, pattern), recursive=True):
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            found.update('images/' + n for n in S3_IMAGE.findall(text))
            found.update('ec' + p for p in EC_IMAGE.findall(text))
    return sorted(found)


def write_server_images():
    base = os.path.join(SERVER, 'data', 'other')
    written = 0
    for rel in server_images():
        dest = os.path.join(base, rel)
        if os.path.exists(dest):
            continue
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        name, ext = os.path.basename(rel).rsplit('.', 1)
        if ext == 'svg':
            with open(dest, 'w') as fh:
                fh.write(svg(name.replace('-', '_')))
        else:
            raster(name, ext, dest)
        written += 1
    print('%d files under %s' % (written, os.path.normpath(base)))


def main():
    if sys.argv[1:] == ['--server']:
        return write_server_images()
    paths = list(EXTRA)
    for arg in sys.argv[1:]:
        with open(arg) as fh:
            paths += [l.strip() for l in fh if l.strip()]
    ALL.update(os.path.basename(p).rsplit('.', 1)[0] for p in paths)
    paths = [p for p in dict.fromkeys(paths) if p not in SKIP]
    for rel in paths:
        dest = os.path.join(ROOT, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        fname = os.path.basename(rel)
        name, ext = fname.rsplit('.', 1)
        if ext == 'xml':
            with open(dest, 'w') as fh:
                fh.write(vector(name))
        elif ext in ('png', 'webp', 'jpg'):
            raster(name, ext, dest)
        else:
            shutil.copyfile(font_source(fname), dest)
    print('%d files under %s' % (len(paths), os.path.normpath(ROOT)))


if __name__ == '__main__':
    main()
