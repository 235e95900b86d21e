"""Local stand-in for the app's backend servers (API_DOMAIN, BENENT, GrowthVerse, GV search,
ReviCo, S3/static JSON, EC, WeatherKit, GSI/MLIT, Zalvinix SDK hosts), all on one port.
Start: python3 stubs/server/server.py [--port 18080]
Routes each request by path prefix to a handler module (api_domain.py, other_*.py);
see common.py for the module interface. Prefixes (BuildKonfig): /api API_DOMAIN, /benent, /gv,
/gvsearch, /revico, /s3, /s3data, /static, /ec, /ecma, /ecapi, /zm (Zalvinix messaging host).
Paths a client sends with a leading "/" lose the domain's prefix (Ktor URL joining) and are
mapped back by ROOT_ALIASES below; a module may add its own with ROOT_PATHS = ["/x/"].
"""
import argparse
import glob
import importlib
import os
import sys
import traceback
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

sys.dont_write_bytecode = True  # keep stubs/server free of __pycache__
HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
import common  # noqa: E402


# Paths the app sends with a leading "/" (Ktor then drops the domain's own path), so they arrive
# at the server root: each is put back under the prefix of the backend that owns it.
ROOT_ALIASES = [
    ("/api/realtime/", "/revico"),  # ReviCo: "/api/realtime/*.json" (ReviCoHttpClient)
    ("/nf/", "/benent"),            # Benent: "/nf/coordinate/v2/list", "/nf/staff/list", ...
    ("/appapi/", "/gv"),            # GrowthVerse: "/appapi/Product/ProductDetail.ashx", ...
]


def load_modules():
    names = ["api_domain"] + sorted(os.path.basename(p)[:-3] for p in glob.glob(os.path.join(HERE, "other_*.py")))
    routes = []
    for name in names:
        try:
            mod = importlib.import_module(name)
        except Exception:  # a broken stand-in must not take the others down
            if name == "api_domain":
                raise
            traceback.print_exc()
            continue
        prefixes = getattr(mod, "PREFIXES", None) or [mod.PREFIX]
        routes.extend((p.rstrip("/"), mod) for p in prefixes)
        Handler.extra_aliases.extend((r, prefixes[0].rstrip("/")) for r in getattr(mod, "ROOT_PATHS", []))
    routes.sort(key=lambda r: len(r[0]), reverse=True)  # longest prefix first
    return routes


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    routes = []
    extra_aliases = []  # (root path, prefix) from modules' ROOT_PATHS
    quiet = False

    def _dispatch(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            body = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline().strip():
                        pass
                    break
                body += self.rfile.read(size)
                self.rfile.readline()
        else:
            length = int(self.headers.get("Content-Length") or 0)
            body = self.rfile.read(length) if length else b""
        for root, prefix in ROOT_ALIASES + self.extra_aliases:
            if self.path.startswith(root):
                self.path = prefix + self.path
                break
        path = self.path.split("?", 1)[0]
        resp = None
        for prefix, mod in self.routes:
            if path == prefix or path.startswith(prefix + "/") or prefix == "":
                req = common.Request(self.command, self.path, self.headers, body, prefix)
                try:
                    with common.LOCK:
                        resp = mod.handle(req)
                except Exception:
                    traceback.print_exc()
                    resp = common.json_response({"error": "internal error"}, 500)
                if resp is not None:
                    break
        if resp is None:
            resp = common.not_found("no handler for " + path)
        self.send_response(resp.status)
        for k, v in resp.headers.items():
            self.send_header(k, v)
        self.send_header("Content-Length", str(len(resp.body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(resp.body)

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = do_HEAD = _dispatch

    def log_message(self, fmt, *args):
        if not self.quiet:
            sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--port", type=int, default=int(os.environ.get("STUB_SERVER_PORT", "18080")))
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--quiet", action="store_true")
    a = ap.parse_args()
    Handler.routes = load_modules()
    Handler.quiet = a.quiet
    srv = ThreadingHTTPServer((a.host, a.port), Handler)
    print("stub server on http://%s:%d prefixes: %s" % (a.host, a.port, ", ".join(p or "/" for p, _ in Handler.routes)), flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
