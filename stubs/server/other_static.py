"""Stands in for the static file hosts: S3_DOMAIN (version/<corp>/version.json, the images under
app-storage/<corp>/images/), S3_DATA_DOMAIN (the app-mst JSON masters: category, type, color, icon,
shop_category, shop_benentBrand), STATIC_DOMAIN (data/other/static/; its one endpoint,
encrypt/public.json, has no live caller and no file) and the images of EC_DOMAIN's image package
(SmartPhone/Contents/ImagePkg/, under data/other/ec/). Files are served from data/other/;
"{BASE}" in a JSON file becomes this server's address. Images are placeholders, one solid shape
or colour each (tools/gen-placeholder-assets.py --server).
"""
import os

import common

PREFIXES = ["/s3", "/s3data", "/static", "/ec"]
ROOT = os.path.join(common.DATA_DIR, "other")


def _safe(base, rel):
    path = os.path.normpath(os.path.join(base, rel.lstrip("/")))
    return path if path.startswith(base + os.sep) else None


def _json_file(req, path):
    if not path or not os.path.isfile(path):
        return None
    with open(path, encoding="utf-8") as f:
        text = f.read().replace("{BASE}", common.base_url(req))
    return common.Response(200, text, "application/json; charset=utf-8", {"Cache-Control": "max-age=60"})


def _image(rel):
    name = os.path.basename(rel)
    path = _safe(os.path.join(ROOT, "images"), name)
    return common.file_response(path) if path else None


def handle(req):
    if req.method not in ("GET", "HEAD"):
        return None
    path = req.full_path
    while "//" in path:
        path = path.replace("//", "/")
    if path.startswith("/s3data/"):
        return _json_file(req, _safe(os.path.join(ROOT, "s3data"), path[len("/s3data/"):]))
    if path.startswith("/s3/app-storage/"):
        parts = path.split("/")  # "", s3, app-storage, <corp>, images, <file>
        return _image(parts[-1]) if len(parts) == 6 and parts[4] == "images" else None
    if path.startswith("/s3/"):
        return _json_file(req, _safe(os.path.join(ROOT, "s3"), path[len("/s3/"):]))
    if path.startswith("/ec/SmartPhone/Contents/ImagePkg/"):
        path = _safe(os.path.join(ROOT, "ec"), path[len("/ec/"):])
        return common.file_response(path) if path else None
    if path.startswith("/static/"):
        return _json_file(req, _safe(os.path.join(ROOT, "static"), path[len("/static/"):]))
    return None
