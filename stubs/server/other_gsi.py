"""Stands in for the GSI address search (https://msearch.gsi.go.jp, via BuildKonfig.GSI_GEOCODING_DOMAIN),
the GSI reverse geocoder (https://mreversegeocoder.gsi.go.jp, via BuildKonfig.GSI_REVERSE_GEOCODING_DOMAIN)
and the MLIT city list (https://www.reinfolib.mlit.go.jp XIT002, via BuildKonfig.MLIT_API_DOMAIN),
all from data/other/gsi/municipalities.json (every prefecture; its municipalities with their
JIS codes and approximate positions).
"""
import math

import common

PREFIXES = ["/gsi", "/gsirev", "/mlit"]

_prefs = None


def prefectures():
    global _prefs
    if _prefs is None:
        _prefs = common.load_json("other/gsi/municipalities.json")["prefectures"]
    return _prefs


def _places():
    for code, (pref, cities) in prefectures().items():
        for city in cities:
            yield code, pref, city


def address_search(req):
    q = "".join((req.arg("q") or "").split())
    if not q:
        return common.json_response([])
    out = []
    for _, pref, (code, name, lat, lon, town) in _places():
        title = pref + name
        # A query naming the prefecture and city (or either alone, or the city with its town) matches.
        if q in title or q in name + town or title in q or (pref + name + town).startswith(q):
            out.append({"geometry": {"coordinates": [lon, lat], "type": "Point"}, "type": "Feature",
                        "properties": {"addressCode": code, "title": title + (town if q.endswith(town) and town else "")}})
    return common.json_response(out)


def reverse(req):
    try:
        lat, lon = float(req.arg("lat")), float(req.arg("lon"))
    except (TypeError, ValueError):
        return common.json_response({})

    def dist(p):
        city = p[2]
        return ((city[3] - lon) * math.cos(math.radians(lat))) ** 2 + (city[2] - lat) ** 2
    _, _, (code, name, clat, clon, town) = min(_places(), key=dist)
    return common.json_response({"results": {"muniCd": code.lstrip("0"), "lv01Nm": town or name}})


def city_list(req):
    if not req.header("Ocp-Apim-Subscription-Key"):
        return common.json_response({"statusCode": 401, "message": "Access denied due to missing subscription key."}, 401)
    area = (req.arg("area") or "").zfill(2)
    pref = prefectures().get(area)
    if pref is None:
        return common.json_response({"status": "ERROR", "data": [], "message": "area is invalid"}, 400)
    return common.json_response({"status": "OK", "data": [{"id": c[0], "name": c[1]} for c in pref[1]]})


def handle(req):
    full = req.full_path
    if full == "/gsi/address-search/AddressSearch":
        return address_search(req)
    if full == "/gsirev/reverse-geocoder/LonLatToAddress":
        return reverse(req)
    if full == "/mlit/ex-api/external/XIT002":
        return city_list(req)
    return None
