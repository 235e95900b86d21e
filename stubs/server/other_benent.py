"""Stands in for the Benent staff-styling API (BuildKonfig.BENENT_API_DOMAIN): brands, outfits
("coordinates") list/detail with the filters and sort sent, tag ranking, staff list/detail,
product categories, and page views (recorded; they drive the "pv" sorts and the tag ranking).
Data: data/other/benent/benent.json; outfit products are variations of the catalog in other_gv.py.
The app's absolute paths ("/nf/...") arrive without "/benent"; server.py maps them back (both forms are handled).
"""
import datetime

import common
import other_gv as gv

PREFIXES = ["/benent"]

_data = None
PAGE_VIEWS = {}   # coordinate code -> page views recorded through nf/analysis/pv
PV_LOG = []       # (content_type, content_code, user_id, uuid, time)


def data():
    global _data
    if _data is None:
        raw = common.load_json("other/benent/benent.json")
        staff = {}
        for row in raw["staff"]:
            s = dict(zip(raw["staff_fields"].split(","), row))
            staff[s["code"]] = s
        coords = []
        for row in raw["coordinates"]:
            c = dict(zip(raw["coordinate_fields"].split(","), row))
            c["staff"] = staff[c["staff"]]
            c["units"] = [gv.variation(v) for v in c["products"]]
            if None in c["units"]:
                raise ValueError("coordinate %s names an unknown variation" % c["code"])
            coords.append(c)
        brands = {b[0]: dict(zip(("code", "name", "kana", "shop", "incentive", "days"), b)) for b in raw["brands"]}
        _data = dict(raw, staff=staff, coordinates=coords, brands=brands)
    return _data


def _envelope(item, total=None):
    out = {"code": "", "message": "", "display_message": "", "item": item}
    if total is not None:
        out.update(total=total, total_count=total, search_count=total)
    return common.json_response(out)


def _error(code, message, status=400):
    return common.json_response({"code": code, "message": message, "display_message": message}, status)


def _date(days):
    d = datetime.datetime.combine(gv.today() - datetime.timedelta(days=days), datetime.time(10, 0))
    return d.strftime("%Y-%m-%d %H:%M:%S")


def _image(req, name, height):
    url = common.base_url(req) + gv.IMAGES + name + ".png"
    return url + ("?h=%s" % height if height else "")


def _csv(req, name):
    return [x for x in req.args(name) if x]


def _brand_item(req, b):
    return {"brand_code": b["code"], "brand_name": b["name"], "brand_name_kana": b["kana"],
            "ec_url": common.base_url(req) + "/ec/brand/%s/" % b["shop"], "status": "1", "mall_flag": 0}


_BRAND_SORT = {"brand_code": lambda b: b["brand_code"], "brand_name": lambda b: b["brand_name"].lower(),
               "brand_namekana": lambda b: b["brand_name_kana"], "ec_url": lambda b: b["ec_url"],
               "incentive_rate": lambda b: b.get("_incentive", 0), "create_date": lambda b: -b.get("_days", 0),
               "status": lambda b: b["status"]}


def _sort_brands(items, sort):
    if not sort or "_" not in sort:
        return items
    key, _, order = sort.rpartition("_")
    fn = _BRAND_SORT.get(key)
    return sorted(items, key=fn, reverse=order == "desc") if fn else items


def brands(req):
    d = data()
    names = set(_csv(req, "brand_name"))
    singles = []
    for b in d["brands"].values():
        item = _brand_item(req, b)
        item.update(_incentive=b["incentive"], _days=b["days"])
        singles.append(item)
    if names:
        singles = [b for b in singles if b["brand_name"] in names or b["brand_code"] in names]
    mall = d["mall"]
    items = [dict(brand_code=mall["brand_code"], brand_name=mall["brand_name"], brand_name_kana=mall["brand_name_kana"],
                  ec_url=common.base_url(req) + mall["ec_path"], status="1", mall_flag=1,
                  multi_post_brand=_sort_brands(singles, req.arg("multi_post_brand_sort")))]
    items += [dict(b, multi_post_brand=[b]) for b in singles]
    flag = req.arg("mall_flag")
    if flag == "1":
        items = [i for i in items if i["mall_flag"] == 1]
    elif flag == "2":
        items = [i for i in items if i["mall_flag"] == 0]
    items = _sort_brands(items, req.arg("sort"))
    page = common.page(items, req.int_arg("offset", 0), req.int_arg("count", 0))
    for i in page:
        for b in [i] + i["multi_post_brand"]:
            b.pop("_incentive", None)
            b.pop("_days", None)
    return _envelope(page, len(items))


def _pv(c):
    return c["pv"] + PAGE_VIEWS.get(c["code"], 0)


def _visible(c):
    return not c["deleted"] and c["status"] == "4" and not c["staff"]["deleted"] and c["staff"]["status"] == 1


def _coordinate_item(req, c):
    s = c["staff"]
    return {"coordinate_code": c["code"], "coordinate_height": c["height"],
            "image_url": _image(req, "coordinate", req.arg("crd_image_height")),
            "user_code": s["code"], "user_nickname": s["nickname"], "user_height": s["height"],
            "user_image_url": _image(req, "staff", req.arg("user_image_height")),
            "brand_code": c["brand"], "brand_name": data()["brands"][c["brand"]]["name"],
            "shop_name": s["shop_name"], "status_flg": c["status"], "delete_flag": c["deleted"]}


def _text(c):
    d = data()
    words = [c["comment"], c["staff"]["nickname"], c["staff"]["shop_name"], d["brands"][c["brand"]]["name"]]
    words += [d["tags"][t][0] for t in c["tags"]] + [u["product"]["name"] for u in c["units"]]
    return " ".join(words).lower()


_COORD_SORT = {"publish_date": lambda c: -c["days"], "update_date": lambda c: -c["updated"], "pv": _pv,
               "like": lambda c: c["likes"], "sales": lambda c: c["sales"], "coordinate_code": lambda c: c["code"],
               "brand_name": lambda c: data()["brands"][c["brand"]]["name"].lower(),
               "shop_name": lambda c: c["staff"]["shop_name"]}


def coordinates(req):
    d = data()
    rows = [c for c in d["coordinates"] if _visible(c)]
    brand_codes, codes = set(_csv(req, "brand_code")), set(_csv(req, "coordinate_code"))
    products, categories = set(_csv(req, "product_code")), set(_csv(req, "category_code"))
    staff = req.arg("user_code")
    tag_names = {t for t in (req.arg("tag_name"), req.arg("brand_tag_name")) if t}
    if brand_codes:
        rows = [c for c in rows if c["brand"] in brand_codes]
    if codes:
        rows = [c for c in rows if c["code"] in codes]
    if products:
        rows = [c for c in rows if any(u["product"]["id"] in products or u["id"] in products for u in c["units"])]
    if categories:
        rows = [c for c in rows if any({u["product"]["cat"], u["product"]["parent"]} & categories for u in c["units"])]
    if staff:
        rows = [c for c in rows if c["staff"]["code"] in staff.split(",")]
    lo, hi = req.int_arg("from_height", 0), req.int_arg("to_height", 0)
    if lo:
        rows = [c for c in rows if c["height"] >= lo]
    if hi:
        rows = [c for c in rows if c["height"] <= hi]
    for t in tag_names:
        rows = [c for c in rows if t in [d["tags"][x][0] for x in c["tags"]] or t in c["tags"]]
    words = (req.arg("free_word") or "").lower().split()
    if words:
        rows = [c for c in rows if all(w in _text(c) for w in words)]
    sort = req.arg("sort") or "publish_date_desc"
    key, _, order = sort.rpartition("_")
    if key in _COORD_SORT:
        rows.sort(key=_COORD_SORT[key], reverse=order == "desc")
    page = common.page(rows, req.int_arg("offset", 0), req.int_arg("count", 0))
    return _envelope([_coordinate_item(req, c) for c in page], len(rows))


def _product_item(req, c, u):
    p = u["product"]
    return {"coodinate_code": c["code"], "product_code": p["id"], "sku_code": u["id"], "color_code": u["color"],
            "color_name": u["color_name"], "size_code": u["id"][-2:], "size_name": u["size"], "product_name": p["name"],
            "product_url": common.base_url(req) + "/ec/Product/%s" % p["id"],
            "image_url": gv.abs_url(req, u["image"]), "brand_name": p["brand_name"], "tax_rate": "10",
            "selling_price": str(round(p["effective"] / 1.1)), "is_public_sku": 1, "is_public": 1}


def coordinate_detail(req):
    code = req.arg("coordinate_code")
    if not code:
        return _error("E10000", "coordinate_code is required")
    status = req.arg("origin_status_flg") or "4"
    c = next((x for x in data()["coordinates"] if x["code"] == code), None)
    if c is None or c["deleted"] or c["status"] != status:
        return _error("E10002", "coordinate not found: %s" % code)
    d, s = data(), c["staff"]
    item = dict(_coordinate_item(req, c))
    for k in ("status_flg", "delete_flag"):
        item.pop(k)
    item.update(sub_image=[_image(req, "coordinate", req.arg("crd_image_height")) for _ in range(c["sub"])] or None,
                comment=c["comment"], tags=[{"tag_name": d["tags"][t][0], "tag_code": t} for t in c["tags"]],
                shop_code=c["shop_code"], update_at=_date(c["updated"]), accept_at=_date(c["days"]),
                mall_flg=1, mall_brand_list=[d["mall"]["brand_code"]],
                products=[_product_item(req, c, u) for u in c["units"]])
    return _envelope(item)


def tag_ranking(req):
    d = data()
    category = req.arg("tag_category_code")
    counts = {}
    for c in d["coordinates"]:
        if _visible(c):
            for t in c["tags"]:
                counts[t] = counts.get(t, 0) + _pv(c)
    tags = [t for t in d["tags"] if not category or d["tags"][t][1] == category]
    tags.sort(key=lambda t: -counts.get(t, 0))
    count = req.int_arg("count", 0)
    tags = tags[:count] if count > 0 else tags
    return _envelope([{"rank": str(i + 1), "tag_code": t, "tag_name": d["tags"][t][0], "tag_category_code": d["tags"][t][1],
                       "pv_count": str(counts.get(t, 0))} for i, t in enumerate(tags)])


def _staff_brands(s):
    return [{"brand_code": b, "brand_name": data()["brands"][b]["name"]} for b in s["brands"]]


def _staff_stats(s):
    mine = [c for c in data()["coordinates"] if c["staff"] is s and _visible(c)]
    return sum(_pv(c) for c in mine), len(mine)


_STAFF_SORT = {"time": (lambda s: s["days"], False), "pv": (lambda s: -_staff_stats(s)[0], False),
               "sales": (lambda s: -s["sales"], False), "coordinate": (lambda s: -_staff_stats(s)[1], False),
               "user_code_asc": (lambda s: s["code"], False), "user_code_desc": (lambda s: s["code"], True),
               "user_nickname_asc": (lambda s: s["nickname"].lower(), False),
               "user_nickname_desc": (lambda s: s["nickname"].lower(), True),
               "shop_name_asc": (lambda s: s["shop_name"], False), "shop_name_desc": (lambda s: s["shop_name"], True),
               "brand_name_asc": (lambda s: data()["brands"][s["brands"][0]]["name"].lower(), False),
               "brand_name_desc": (lambda s: data()["brands"][s["brands"][0]]["name"].lower(), True)}


def staff_list(req):
    rows = list(data()["staff"].values())
    brands, codes = set(_csv(req, "brand_code")), set(_csv(req, "user_code"))
    auth = set(_csv(req, "user_auth"))
    deleted = req.arg("deleted_flg")
    if data()["mall"]["brand_code"] in brands:  # the mall's code stands for every brand it groups
        brands |= set(data()["brands"])
    if brands:
        rows = [s for s in rows if brands & set(s["brands"])]
    if codes:
        rows = [s for s in rows if s["code"] in codes]
    if auth:
        rows = [s for s in rows if s["auth"] in auth]
    if deleted is not None:
        rows = [s for s in rows if str(s["deleted"]) == deleted]
    lo, hi = req.int_arg("from_height", 0), req.int_arg("to_height", 0)
    if lo:
        rows = [s for s in rows if s["height"] and s["height"] >= lo]
    if hi:
        rows = [s for s in rows if s["height"] and s["height"] <= hi]
    words = (req.arg("free_word") or "").lower().split()
    if words:
        rows = [s for s in rows if all(w in " ".join([s["name"], s["kana"], s["nickname"], s["shop_name"], s["profile"]]
                                                      + [b["brand_name"] for b in _staff_brands(s)]).lower() for w in words)]
    key, reverse = _STAFF_SORT.get(req.arg("sort") or "time", _STAFF_SORT["time"])
    rows.sort(key=key, reverse=reverse)
    page = common.page(rows, req.int_arg("offset", 0), req.int_arg("count", 0))
    h = req.arg("user_image_height")
    return _envelope([{"user_code": s["code"], "user_name": s["name"], "user_name_kana": s["kana"],
                       "user_nickname": s["nickname"], "height": s["height"], "img": _image(req, "staff", h),
                       "profile": s["profile"], "shop_code": s["shop_code"], "shop_name": s["shop_name"],
                       "brand": _staff_brands(s), "coordinate_publish_flag": 1 if _staff_stats(s)[1] else 0,
                       "status": s["status"]} for s in page], len(rows))


def staff_detail(req):
    code = req.arg("user_code")
    if not code:
        return _error("B10000", "user_code is required")
    s = data()["staff"].get(code)
    if s is None or s["deleted"]:
        return _error("B10002", "staff not found: %s" % code)
    tel = (s["tel"].split("-") + ["", "", ""])[:3] if s["tel"] else ["", "", ""]
    return _envelope({"user_code": s["code"], "name": s["name"], "name_kana": s["kana"], "user_nickname": s["nickname"],
                      "height": s["height"], "img": _image(req, "staff", req.arg("user_image_height")),
                      "mail_address": None, "comment": s["comment"], "shop_code": s["shop_code"],
                      "shop_name": s["shop_name"], "brand": _staff_brands(s),
                      "sns": {"instagram": {"insta_id": s["insta"] or None, "follower": s["insta_f"]},
                              "twitter": {"twitter_id": s["x"] or None, "follower": s["x_f"]}},
                      "tel": {"number1": tel[0], "number2": tel[1], "number3": tel[2]}})


def categories(req):
    cats = gv.catalog()["categories"].values()
    code = req.arg("category_code")
    items = [{"brand_code": req.arg("brand_code") or "MAS", "category_code": c["category_id"], "category_name": c["name"]}
             for c in cats if not code or c["category_id"] == code or c["parent_category_id"] == code]
    items.append({"brand_code": "MAS", "category_code": "ZZ", "category_name": "その他"})
    return _envelope(items)


def page_view(req):
    body = req.json()
    code, kind = str(body.get("content_code") or ""), str(body.get("content_type") or "1")
    if not code or not body.get("uuid"):
        return _error("E10000", "content_code and uuid are required")
    if kind == "1" and not any(c["code"] == code for c in data()["coordinates"]):
        return _error("E10002", "coordinate not found: %s" % code)
    PAGE_VIEWS[code] = PAGE_VIEWS.get(code, 0) + 1
    PV_LOG.append((kind, code, body.get("user_id"), body.get("uuid"), datetime.datetime.now().isoformat()))
    return _envelope({"content_code": code, "pv_count": PAGE_VIEWS[code]})


ROUTES = {("GET", "/nf/brands/list"): brands, ("GET", "/nf/coordinate/v2/list"): coordinates,
          ("GET", "/nf/coordinate/v2/detail"): coordinate_detail, ("GET", "/nf/ranking/tags"): tag_ranking,
          ("GET", "/nf/product/category/list"): categories, ("GET", "/nf/staff/list"): staff_list,
          ("GET", "/nf/staff/detail"): staff_detail, ("POST", "/nf/analysis/pv"): page_view}


def handle(req):
    path = req.full_path
    if path.startswith("/benent/"):
        path = path[len("/benent"):]
    while "//" in path:
        path = path.replace("//", "/")
    fn = ROUTES.get((req.method, path))
    if fn is None:
        return None
    if not req.header("corporation_code"):
        return _error("C10000", "corporation_code header is required")
    return fn(req)
