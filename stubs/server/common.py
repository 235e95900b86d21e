"""Shared helpers of the local stand-in server (stubs/server): request and response
objects, JSON data files, paging. Stands in for nothing itself; every handler module
(api_domain.py, other_*.py) uses it.

Handler module interface (server.py loads each module):
    PREFIX = "/api"            # path prefix the module serves (or PREFIXES = [...])
    ROOT_PATHS = ["/x/"]       # optional: root paths that belong to this module (clients that
                               # send "/x/..." with a leading slash lose the domain's prefix)
    def handle(req) -> Response | None   # None -> 404
req.path is the path with the module's prefix removed, always starting with "/".
server.py already maps "/nf/" -> /benent, "/appapi/" -> /gv, "/api/realtime/" -> /revico.
"""
import json
import os
import threading
import urllib.parse

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_DIR = os.path.join(HERE, "data")
LOCK = threading.RLock()  # handlers keep state in memory; server.py holds this around each call


class Request:
    def __init__(self, method, raw_path, headers, body, prefix=""):
        parts = urllib.parse.urlsplit(raw_path)
        self.method = method.upper()
        self.full_path = parts.path
        self.path = parts.path[len(prefix):] if prefix and parts.path.startswith(prefix) else parts.path
        if not self.path.startswith("/"):
            self.path = "/" + self.path
        self.raw_query = parts.query
        self.query = urllib.parse.parse_qs(parts.query, keep_blank_values=True)  # name -> [values]
        self.headers = {k.lower(): v for k, v in headers.items()}
        self.body = body or b""

    def arg(self, name, default=None):
        """First value of query parameter `name` (or default)."""
        v = self.query.get(name)
        return v[0] if v else default

    def args(self, name):
        """All values of a query parameter, given repeated (a=1&a=2), as a[]=..., or comma separated."""
        out = []
        for v in self.query.get(name, []) + self.query.get(name + "[]", []):
            out.extend(x for x in v.split(",") if x != "")
        return out

    def int_arg(self, name, default=0):
        try:
            return int(float(self.arg(name)))
        except (TypeError, ValueError):
            return default

    def header(self, name, default=None):
        return self.headers.get(name.lower(), default)

    def json(self, default=None):
        """Body parsed as JSON; a form-encoded body becomes a dict of first values."""
        if not self.body:
            return {} if default is None else default
        ctype = self.header("content-type", "")
        if "application/x-www-form-urlencoded" in ctype and self.body.lstrip()[:1] not in (b"{", b"["):
            return {k: v[0] for k, v in urllib.parse.parse_qs(self.body.decode("utf-8"), keep_blank_values=True).items()}
        try:
            return json.loads(self.body.decode("utf-8"))
        except ValueError:
            return {} if default is None else default


class Response:
    def __init__(self, status=200, body=b"", content_type="application/json; charset=utf-8", headers=None):
        self.status = status
        self.body = body if isinstance(body, bytes) else str(body).encode("utf-8")
        self.headers = dict(headers or {})
        self.headers.setdefault("Content-Type", content_type)


def json_response(obj, status=200, headers=None):
    return Response(status, json.dumps(obj, ensure_ascii=False).encode("utf-8"), headers=headers)


def text_response(text, status=200, content_type="text/plain; charset=utf-8"):
    return Response(status, text, content_type)


def not_found(msg="not found"):
    return json_response({"error": msg}, 404)


def bad_request(msg="bad request"):
    return json_response({"error": msg}, 400)


def file_response(path, content_type=None):
    """Serve a file from disk (404 if absent); content type guessed from the name."""
    import mimetypes
    if not os.path.isfile(path):
        return None
    ctype = content_type or mimetypes.guess_type(path)[0] or "application/octet-stream"
    with open(path, "rb") as f:
        return Response(200, f.read(), ctype)


def load_json(rel_path):
    """Read data/<rel_path> (JSON)."""
    with open(os.path.join(DATA_DIR, rel_path), encoding="utf-8") as f:
        return json.load(f)


def page(items, offset=0, count=None):
    """Slice a list by offset/count (count <= 0 or None: all from offset)."""
    items = list(items)
    offset = max(0, int(offset or 0))
    if count is None or int(count) <= 0:
        return items[offset:]
    return items[offset:offset + int(count)]


def sort_items(items, key, descending=False):
    """Stable sort by key function, values that are None last."""
    present = [i for i in items if key(i) is not None]
    absent = [i for i in items if key(i) is None]
    return sorted(present, key=key, reverse=descending) + absent


def base_url(req):
    """http://host:port of this server as the client addressed it."""
    return "http://" + req.header("host", "127.0.0.1:18080")


# Tokens handed out by one stand-in and checked by another (e.g. the WeatherKit token that
# api_domain.py issues and the WeatherKit stand-in accepts as "Authorization: Bearer <token>").
_TOKENS = {}


def issue_token(kind, ttl_seconds=3600):
    """New random token of `kind`, valid for ttl_seconds; returns (token, expiry epoch seconds)."""
    import secrets
    import time
    token = secrets.token_hex(24)
    expires = time.time() + ttl_seconds
    _TOKENS.setdefault(kind, {})[token] = expires
    return token, expires


def token_valid(kind, token):
    import time
    expires = _TOKENS.get(kind, {}).get(token)
    return expires is not None and expires > time.time()
