#!/usr/bin/env python3
"""Swaps resource type ids 0x01 and 0x03 of package 0x7f in an apk built by aapt 1, and in the
R classes it wrote.

The committed R.java has anim at type 0x01 and attr at 0x03 (aapt 2's order), but aapt 1 stops
with "First type is not attr!" unless attr is type 0x01. So public.xml gives attr the ids 0x7f01....
and anim 0x7f03...., and this script turns each into the other everywhere an id is stored: the type
chunks and type names of resources.arsc, references and bag keys in its entries, and the resource
maps and attribute values of every compiled XML file.

usage: swap-types.py APK [R.java folder]
"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x03
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((A + B - ((v >> 16) & 0xff)) << 16)
    return v


def u16(b, o): return struct.unpack_from('<H', b, o)[0]
def u32(b, o): return struct.unpack_from('<I', b, o)[0]
def put32(b, o, v): struct.pack_into('<I', b, o, v)


def fix_u32(b, o):
    put32(b, o, swap(u32(b, o)))


def fix_value(b, o):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if b[o + 3] in REF_TYPES:
        fix_u32(b, o + 4)


def fix_type_chunk(b, c):
    b[c + 8] = A + B - b[c + 8] if b[c + 8] in (A, B) else b[c + 8]
    header, count, start = u16(b, c + 2), u32(b, c + 12), u32(b, c + 16)
    for i in range(count):
        off = u32(b, c + header + 4 * i)
        if off == 0xffffffff:
            continue
        e = c + start + off
        size, flags = u16(b, e), u16(b, e + 2)
        if flags & 0x0001:  # a bag: parent, count, then (name, value) pairs
            fix_u32(b, e + 8)
            m = e + size
            for _ in range(u32(b, e + 12)):
                fix_u32(b, m)
                fix_value(b, m + 4)
                m += 12
        else:
            fix_value(b, e + size)


def fix_arsc(b):
    c = u16(b, 2)
    while c < len(b):
        kind, size = u16(b, c), u32(b, c + 4)
        if kind == 0x0200:  # package: swap the two type names, then walk its chunks
            pool = c + u32(b, c + 268)
            offsets = pool + u16(b, pool + 2)
            a, z = u32(b, offsets + 4 * (A - 1)), u32(b, offsets + 4 * (B - 1))
            put32(b, offsets + 4 * (A - 1), z)
            put32(b, offsets + 4 * (B - 1), a)
            p = c + u16(b, c + 2)
            while p < c + size:
                pk, ps = u16(b, p), u32(b, p + 4)
                if pk == 0x0202 and b[p + 8] in (A, B):
                    b[p + 8] = A + B - b[p + 8]
                elif pk == 0x0201:
                    fix_type_chunk(b, p)
                p += ps
        c += size


def fix_xml(b):
    c = u16(b, 2)
    while c < len(b):
        kind, header, size = u16(b, c), u16(b, c + 2), u32(b, c + 4)
        if kind == 0x0180:
            for o in range(c + 8, c + size, 4):
                fix_u32(b, o)
        elif kind == 0x0102:
            ext = c + header
            start, attr_size, count = u16(b, ext + 8), u16(b, ext + 10), u16(b, ext + 12)
            for i in range(count):
                fix_value(b, ext + start + i * attr_size + 12)
        c += size


def main(apk, java_dir=None):
    with zipfile.ZipFile(apk) as z:
        items = [(i, z.read(i.filename)) for i in z.infolist()]
    with zipfile.ZipFile(apk + '.tmp', 'w') as z:
        for info, data in items:
            if info.filename == 'resources.arsc':
                data = bytearray(data)
                fix_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = bytearray(data)
                fix_xml(data)
            z.writestr(info, bytes(data))
    os.replace(apk + '.tmp', apk)
    for root, _, files in os.walk(java_dir or []):
        for f in files:
            path = os.path.join(root, f)
            text = re.sub(r'0x7f0([13])([0-9a-f]{4})', lambda m: '0x7f0%d%s' % (A + B - int(m.group(1)), m.group(2)),
                          open(path).read())
            open(path, 'w').write(text)


main(*sys.argv[1:])
