#!/usr/bin/env python3
"""Builds the app's data pack src/main/res/raw/res from the plain tables in tools/datapack/.

The pack is a 7z archive whose every byte is XOR-ed with 0x35 (FileExtractor.decryptToFile undoes
it); the splash extracts it into files/data. It holds what the app reads there:
  manifest.json   [{"file", "md5"}], checked by UnzipCallback after extraction
  lanrotia.db     LanrotiaWork, LanrotiaImage, LanrotiaSingle, Calligrapher (LanrotiaDatabase)
  chinese.db      ChineseChar (ChineseCharRoomDatabase)
  fonts/mifu.ttf  a copy of a font the machine has (Debian fonts-dejavu-core)
The tables are created with the SQL of the Room open delegates and carry their identity hash in
room_master_table, so Room opens the copied files as its own.

Page and single images are not in the pack: the app loads them from `<urlPrefix>/<path>`. With
--server-images DIR, plain one-colour placeholders for every page, single and cover of the tables
are written under DIR (the stand-in server's data/lanrotia), skipping files already there.

Needs: python3, 7z (p7zip-full); cjpeg (libjpeg-turbo-progs) for --server-images only.
Usage: python3 tools/make-datapack.py [--server-images stubs/server-data/data/lanrotia]
"""
import argparse, csv, hashlib, json, os, re, shutil, sqlite3, struct, subprocess, sys, tempfile, zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TABLES = os.path.join(ROOT, "tools", "datapack")
DAO = os.path.join(ROOT, "src", "main", "java", "app", "lanrotia", "dao")
DATA = os.path.join(ROOT, "src", "main", "java", "com", "galterel", "shufa", "data")
OUT = os.path.join(ROOT, "src", "main", "res", "raw", "res")
FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf"
URL_PREFIX = "https://cdn.example/data/lanrotia"
MTIME = 1700000000  # fixed file times, so an unchanged input gives the same pack


def read_tsv(name):
    """Rows of tools/datapack/<name>.tsv as dicts; \\N is NULL."""
    with open(os.path.join(TABLES, name + ".tsv"), encoding="utf-8", newline="") as f:
        rows = list(csv.DictReader(f, delimiter="\t", quoting=csv.QUOTE_NONE))
    return [{k: (None if v == "\\N" else v) for k, v in r.items()} for r in rows]


def schema(delegate, database):
    """The CREATE/INSERT statements of the delegate's createAllTables and the @Database version."""
    src = open(os.path.join(DAO, delegate), encoding="utf-8").read()
    sql = re.findall(r'execSQL\("((?:CREATE TABLE|INSERT OR REPLACE INTO room_master_table)[^"]*)"\)', src)
    version = re.search(r"version\s*=\s*(\d+)", open(os.path.join(DATA, database), encoding="utf-8").read())
    return sql, int(version.group(1))


def make_db(path, delegate, database, tables):
    sql, version = schema(delegate, database)
    db = sqlite3.connect(path)
    for s in sql:
        db.execute(s)
    for table, rows in tables:
        for r in rows:
            cols = list(r)
            db.execute("INSERT INTO `%s` (%s) VALUES (%s)" % (table, ", ".join("`%s`" % c for c in cols),
                                                             ", ".join("?" * len(cols))), [r[c] for c in cols])
    db.execute("PRAGMA user_version = %d" % version)
    db.commit()
    db.execute("VACUUM")
    db.close()


def lanrotia_tables():
    works, images, singles = read_tsv("works"), read_tsv("images"), read_tsv("singles")
    work_by_id = {w["id"]: w for w in works}
    image_by_id = {i["id"]: i for i in images}
    for s in singles:
        image = image_by_id[s["imageId"]]
        work = work_by_id[image["workId"]]
        s["workId"] = work["id"]
        s["imageName"] = image["fileName"]
        s["fileName"] = "%s_%03d.png" % (image["fileName"][:-4], int(s["index"]))
        s["path"] = "images/%s/%s" % (work["folder"], s["fileName"])
        s["font"] = work["font"]
    for i in images:
        folder = work_by_id[i["workId"]]["folder"]
        i["path"] = "images/%s/%s" % (folder, i["fileName"])
        i["workFolder"] = folder
        i["singleCount"] = sum(1 for s in singles if s["imageId"] == i["id"])
    for w in works:
        w["urlPrefix"] = URL_PREFIX
        w["coverUrl"] = "%s/covers/%s.jpg" % (URL_PREFIX, w["folder"])
        w["imageCount"] = sum(1 for i in images if i["workId"] == w["id"])
        w["singleCount"] = sum(1 for s in singles if s["workId"] == w["id"])
    return [("LanrotiaWork", works), ("LanrotiaImage", images), ("LanrotiaSingle", singles),
            ("Calligrapher", read_tsv("calligraphers"))]


def chinese_tables():
    chars = read_tsv("chinese")
    for c in chars:
        c["unicode"] = "%04X" % ord(c["character"])
    return [("ChineseChar", chars)]


def md5(path):
    with open(path, "rb") as f:
        return hashlib.md5(f.read()).hexdigest()


def build_pack():
    with tempfile.TemporaryDirectory() as stage:
        make_db(os.path.join(stage, "lanrotia.db"), "LanrotiaOpenDelegate.java", "LanrotiaDatabase.java", lanrotia_tables())
        make_db(os.path.join(stage, "chinese.db"), "ChineseCharOpenDelegate.java", "ChineseCharRoomDatabase.java", chinese_tables())
        os.makedirs(os.path.join(stage, "fonts"))
        shutil.copyfile(FONT, os.path.join(stage, "fonts", "mifu.ttf"))
        files = ["lanrotia.db", "chinese.db", "fonts/mifu.ttf"]
        with open(os.path.join(stage, "manifest.json"), "w", encoding="utf-8") as f:
            json.dump([{"file": n, "md5": md5(os.path.join(stage, n))} for n in files], f, indent=1)
        for n in files + ["manifest.json", "fonts"]:
            os.utime(os.path.join(stage, n), (MTIME, MTIME))
        archive = os.path.join(stage, "pack.7z")
        subprocess.run(["7z", "a", "-t7z", "-mx=9", "-bd", "-bso0", archive, "manifest.json", "lanrotia.db",
                        "chinese.db", "fonts"], cwd=stage, check=True)
        data = bytes(b ^ 0x35 for b in open(archive, "rb").read())
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    with open(OUT, "wb") as f:
        f.write(data)
    print("%s: %d bytes" % (os.path.relpath(OUT, ROOT), len(data)))


def png(path, w, h, rgb):
    row = b"\0" + bytes(rgb) * w
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(row * h)) + chunk(b"IEND", b""))


def jpg(path, w, h, rgb):
    ppm = b"P6 %d %d 255\n" % (w, h) + bytes(rgb) * (w * h)
    with open(path, "wb") as f:
        f.write(subprocess.run(["cjpeg", "-quality", "90"], input=ppm, stdout=subprocess.PIPE, check=True).stdout)


def server_images(base):
    """Placeholders named as AppUtils.imagePath/singleThumbnailPath and the cover URL expect."""
    tables = dict(lanrotia_tables())
    page, single, cover = (236, 224, 196), (70, 52, 40), (150, 60, 50)
    todo = []
    for i in tables["LanrotiaImage"]:
        d, name = os.path.join(base, os.path.dirname(i["path"])), i["fileName"]
        todo += [(png, os.path.join(d, name), 48, 64, page), (jpg, os.path.join(d, name[:-4] + ".jpg"), 24, 32, page),
                 (png, os.path.join(d, ".compress", name), 36, 48, page),
                 (png, os.path.join(d, ".thumbnail", name), 12, 16, page),
                 (jpg, os.path.join(d, ".thumbnail", name[:-4] + ".jpg"), 12, 16, page)]
    for s in tables["LanrotiaSingle"]:
        d = os.path.join(base, os.path.dirname(s["path"]))
        todo += [(png, os.path.join(d, s["fileName"]), 32, 32, single),
                 (png, os.path.join(d, ".thumbnail", s["fileName"]), 16, 16, single)]
    for w in tables["LanrotiaWork"]:
        todo.append((jpg, os.path.join(base, "covers", w["folder"] + ".jpg"), 32, 40, cover))
    for write, path, w, h, rgb in todo:
        if not os.path.exists(path):
            os.makedirs(os.path.dirname(path), exist_ok=True)
            write(path, w, h, rgb)
            print("wrote", os.path.relpath(path, ROOT))


if __name__ == "__main__":
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--server-images", metavar="DIR", help="also write placeholder images under DIR")
    args = ap.parse_args()
    build_pack()
    if args.server_images:
        server_images(args.server_images)
