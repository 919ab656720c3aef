#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml from the committed R classes, so that aapt gives every
resource the numeric id that R.java holds. Run it after adding or removing a resource: an entry is
written only for a resource that exists (aapt fails on a public entry with nothing behind it)."""
import glob, os, re

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
RES = 'src/main/res'
ids = {}
for path in ['src/main/java/com/taldatra/noise/R.java', 'src/main/java/com/talraro/ad/R.java']:
    for kind, body in re.findall(r'class (\w+) \{(.*?)\n    \}', open(path).read(), re.S):
        for name, value in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', body):
            ids.setdefault(kind, {})[name] = int(value, 0)

have = {}
for path in glob.glob(RES + '/*/*'):
    folder, file = path.split('/')[-2:]
    kind = folder.split('-')[0]
    if kind == 'values':
        for tag, name in re.findall(r'<(\w+)[^>]*?\bname="([^"]+)"', open(path).read()):
            if tag == 'item':
                continue
            kind = {'declare-styleable': None}.get(tag, tag)
            if kind:
                have.setdefault(kind, {})[name.replace('.', '_')] = name
    else:
        have.setdefault(kind, {})[file.split('.')[0]] = file.split('.')[0]

lines = []
for kind in sorted(ids):
    if kind == 'styleable':
        continue
    for name, value in sorted(ids[kind].items(), key=lambda e: e[1]):
        if kind == 'id':
            lines.append('    <item type="id" name="%s" />' % name)
        elif name not in have.get(kind, {}):
            continue
        if kind in ('anim', 'attr'):  # aapt 1 needs attr first: swap-types.py swaps them back
            value ^= 0x00020000
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, have.get(kind, {}).get(name, name), value))
open(RES + '/values/public.xml', 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/public-ids.py from R.java. -->\n<resources>\n'
    + '\n'.join(lines) + '\n</resources>\n')
