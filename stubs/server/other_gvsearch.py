"""Stands in for the GrowthVerse search/recommendation API (BuildKonfig.GV_SEARCH_API_DOMAIN): one POST
path, the operation told apart by the Model-Type header (AI_TEXT_SEARCH, SUGGESTION_TASK,
W2_API_PRODUCT_LIST, INFINITE_RECOMMENDATION_PANEL, USER_TO_ITEM,
ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY). Keyword match, filters, sort, paging and recommendations
are computed from the catalog in other_gv.py; favourites and carts kept there steer USER_TO_ITEM.
"""
import common
import other_gv as gv

PREFIX = "/gvsearch"


def _csv(value):
    if value is None:
        return []
    if isinstance(value, list):
        return [str(x).strip() for x in value if str(x).strip()]
    return [x.strip() for x in str(value).split(",") if x.strip()]


def _rating(pid):
    import other_revico
    return other_revico.product_rating(pid)


def _rows(p, kbn):
    """Rows of one product for display_kbn 0 (product), 1 (colour) or 2 (SKU)."""
    if kbn == 2:
        return [[v] for v in p["variations"]]
    if kbn == 1:
        by_color = {}
        for v in p["variations"]:
            by_color.setdefault(v["color"], []).append(v)
        return list(by_color.values())
    return [p["variations"]]


def _release_ok(days, term):
    if term is None or term == "":
        return True
    limit = {0: 1, 1: 7, 2: 31}.get(int(term))
    return limit is None or abs(days) < limit


def product_list(req, body):
    """W2_API_PRODUCT_LIST (and GV's /appapi/Product/ProductList.ashx): GvGetProductListRequest -> GvProductListResponse."""
    kbn = int(body.get("display_kbn") or 0)
    types, colors = set(_csv(body.get("type_ids"))), set(_csv(body.get("color_ids")))
    shops, brands = set(_csv(body.get("shop_channel_ids"))), set(_csv(body.get("brand_ids")))
    icons = set(_csv(body.get("icon_flg")))
    ids, vids = _csv(body.get("product_ids")), _csv(body.get("product_variation_ids"))
    category, parent = body.get("category_id") or "", body.get("parent_category_id") or ""
    group = body.get("product_group_id") or ""
    pmin, pmax = body.get("price_min"), body.get("price_max")
    stock_status = body.get("stock_status", 2)
    stock_status = 2 if stock_status is None else int(stock_status)
    rows = []
    for p in gv.catalog()["products"].values():
        if ids and p["id"] not in ids or types and p["type"] not in types or group and p["group"] != group:
            continue
        if category and p["cat"] != category or parent and p["parent"] != parent:
            continue
        if shops and (p["shop"] not in shops or p["shop"] == "beauty" and brands and p["brand"] not in brands):
            continue
        if not shops and brands and p["brand"] not in brands:
            continue
        if icons and not icons & set(_csv(p["icons"])):
            continue
        if pmin is not None and p["effective"] < int(pmin) or pmax is not None and p["effective"] > int(pmax):
            continue
        if not _release_ok(p["days"], body.get("available_term")):
            continue
        for units in _rows(p, kbn):
            if colors:
                units = [v for v in units if v["group"] in colors]
            if vids:
                units = [v for v in units if v["id"] in vids]
            if not units:
                continue
            has = gv.in_stock(units)
            if stock_status == 0 and has or stock_status == 1 and not has:
                continue
            rows.append((p, units))
    sort = int(body.get("sort_kbn") or 0)
    if sort == 1:
        rows.sort(key=lambda r: r[0]["days"])
    elif sort == 2:
        rows.sort(key=lambda r: -r[0]["pop"])
    elif sort == 3:
        rows.sort(key=lambda r: r[0]["effective"])
    elif sort == 4:
        rows.sort(key=lambda r: -r[0]["effective"])
    elif sort == 5:
        rows.sort(key=lambda r: tuple(-x for x in _rating(r[0]["id"])))
    elif ids and sort in (None, 0):
        rows.sort(key=lambda r: ids.index(r[0]["id"]))
    size = int(body.get("max_display_flg") or 100)
    start = max(int(body.get("offset") or 1), 1) - 1
    page = common.page(rows, start, size)
    return {"response": {"products": [gv.list_row(req, p, units, kbn != 0 or bool(colors or vids))
                                      for p, units in page],
                         "product_total_count": len(rows)}}


def _predicted(req, p):
    qty = sum(v["qty"] for v in p["variations"])
    return {"item_id": p["id"], "item_title": p["name"], "item_price": p["price"], "item_special_price": p["special"],
            "item_image_url": gv.abs_url(req, p["variations"][0]["image"]), "item_brand_name": p["brand_name"],
            "item_shop_name": p["shop_name"], "item_price_off_rate": p["off_rate"], "item_icon_flg": p["icons"],
            "item_stock": 1 if qty > 0 else 0}


def _text(p):
    cat = gv.catalog()["categories"][p["cat"]]["name"]
    parent = gv.catalog()["categories"].get(p["parent"], {}).get("name", "")
    colors = " ".join(v["color_name"] + " " + v["group_name"] for v in p["variations"])
    return " ".join([p["name"], p["brand_name"], p["shop_name"], p["brand"], cat, parent, colors, p["outline"]]).lower()


def _params(body):
    return body.get("parameters") or {}


def _instance(body):
    inst = body.get("instances") or [{}]
    return inst[0] if inst else {}


def ai_text_search(req, body):
    query = (_instance(body).get("query") or "").strip().lower()
    params = _params(body)
    limit = int(params.get("limited") or 100)
    tokens = query.split()
    products = sorted(gv.catalog()["products"].values(), key=lambda p: -p["pop"])
    hits = [p for p in products if tokens and all(t in _text(p) for t in tokens)]
    semantic = False
    if not hits and tokens:
        # No product holds every word: rank by how many words each holds (a "semantic" fallback).
        scored = [(sum(t in _text(p) for t in tokens), p) for p in products]
        hits = [p for s, p in sorted(scored, key=lambda x: -x[0]) if s > 0]
        semantic = True
    return {"predictions": [{"semantic_search_flag": semantic,
                             "predicted_data": [_predicted(req, p) for p in hits[:limit]],
                             "attribute": {"limit": limit, "input_user_id": params.get("input_user_id"),
                                           "input_session_id": params.get("input_session_id"),
                                           "abtest_flag": "A" if params.get("return_abtest_flag") else None}}]}


def suggestions(req, body):
    query = (_instance(body).get("query") or "").strip().lower()
    params = _params(body)
    limit = int(params.get("limited") or 10)
    c = gv.catalog()
    words = list(c["keywords"])
    words += [p["name"] for p in sorted(c["products"].values(), key=lambda p: -p["pop"])]
    words += [b for s in c["shops"].values() for b in s["brands"].values()]
    words += [x["name"] for x in c["categories"].values()]
    out = []
    for w in words:
        if (not query or query in w.lower()) and w not in out:
            out.append(w)
    out.sort(key=lambda w: (not w.lower().startswith(query), len(w)))
    return {"predictions": [{"predicted_data": [{"suggestion": w} for w in out[:limit]],
                             "attribute": {"limit": limit, "input_user_id": params.get("input_user_id"),
                                           "input_session_id": params.get("input_session_id")}}]}


def _similarity(a, b):
    return (3 * (a["cat"] == b["cat"]) + 2 * (a["brand"] == b["brand"]) + (a["parent"] == b["parent"])
            + (a["type"] == b["type"]) + (a["id"] in b["related"] or b["id"] in a["related"]) * 2)


def _related_to(seed_ids, exclude):
    """Products ranked by their similarity to the seed products (popularity breaks ties)."""
    products = gv.catalog()["products"]
    seeds = [products[i] for i in seed_ids if i in products]
    scored = [(sum(_similarity(s, p) for s in seeds), p) for p in products.values() if p["id"] not in exclude]
    return [p for s, p in sorted(scored, key=lambda x: (-x[0], -x[1]["pop"])) if s > 0 or not seeds]


def _page(items, rank, limit):
    rank = max(int(rank or 1), 1)
    return items[(rank - 1) * limit: rank * limit]


def _ids(values, key):
    return [x.get(key) for x in (values or []) if isinstance(x, dict) and x.get(key)]


def _cart_products(card_ids):
    return {gv.variation(v)["product"]["id"] for v in card_ids if gv.variation(v)} | {
        p for p in card_ids if gv.product(p)}


def infinite(req, body):
    inst, params = _instance(body), _params(body)
    limit = int(params.get("limited") or 20)
    rank = inst.get("request_rank") or 1
    seen = _ids(inst.get("input_item_ids"), "input_item_id")
    cart = _cart_products(_ids(params.get("cart_item_ids"), "cart_item_id"))
    products = [p for p in gv.catalog()["products"].values() if p["id"] not in cart]
    sections = {}
    if seen:
        sections["最近チェックしたアイテムに関連するおすすめ"] = _related_to(seen, set(seen) | cart)
    sections["人気のアイテム"] = sorted(products, key=lambda p: -p["pop"])
    sections["新着アイテム"] = sorted([p for p in products if p["days"] >= 0], key=lambda p: p["days"])
    sections["セール・お買い得アイテム"] = [p for p in products if p["special"] is not None]
    data = {k: [_predicted(req, p) for p in _page(v, rank, limit)] for k, v in sections.items()}
    return {"predictions": [{"predicted_data": {k: v for k, v in data.items() if v},
                             "attribute": {"limit": str(limit), "input_user_id": inst.get("input_user_id"),
                                           "input_session_id": params.get("input_session_id")}}]}


def user_to_item(req, body):
    inst, params = _instance(body), _params(body)
    limit = int(params.get("limited") or 20)
    user = inst.get("input_user_id") or ""
    seeds = _ids(inst.get("input_item_ids"), "input_item_id") + [pid for pid, _ in gv.FAVORITES.get(user, [])]
    cart_ids = _ids(params.get("cart_item_ids"), "cart_item_id") + list(gv.CARTS.get(user, {}))
    exclude = _cart_products(cart_ids) | {pid for pid, _ in gv.FAVORITES.get(user, [])}
    items = _related_to(seeds, exclude)
    shops = set(_ids(params.get("shops_filter"), "shop_id"))
    if shops:
        items = [p for p in items if p["shop"] in shops or p["brand"] in shops]
    threshold = params.get("free_shipping_threshold")
    if threshold:
        # Items that bring the cart up to the free-shipping threshold come first.
        total = sum(gv.variation(v)["product"]["effective"] * n for v, n in gv.CARTS.get(user, {}).items())
        rest = int(threshold) - total
        if rest > 0:
            items.sort(key=lambda p: p["effective"] < rest)
    items = [p for p in items if gv.in_stock(p["variations"])]
    return {"predictions": [{"predicted_data": [_predicted(req, p) for p in _page(items, inst.get("request_rank"), limit)],
                             "attribute": {"input_item_ids": inst.get("input_item_ids"), "limit": str(limit),
                                           "input_user_id": user or None,
                                           "input_session_id": params.get("input_session_id")}}]}


def item_to_item(req, body):
    inst, params = _instance(body), _params(body)
    limit = int(params.get("limited") or 20)
    item = inst.get("input_item_id") or ""
    v = gv.variation(item)
    pid = v["product"]["id"] if v else item
    cart = _cart_products(_ids(params.get("cart_item_ids"), "cart_item_id"))
    items = _related_to([pid], {pid} | cart) if gv.product(pid) else []
    return {"predictions": [{"predicted_data": [_predicted(req, p) for p in _page(items, inst.get("request_rank"), limit)],
                             "attribute": {"input_item_id": item, "limit": str(limit),
                                           "input_user_id": params.get("input_user_id"),
                                           "input_session_id": params.get("input_session_id")}}]}


OPERATIONS = {"AI_TEXT_SEARCH": ai_text_search, "SUGGESTION_TASK": suggestions, "W2_API_PRODUCT_LIST": product_list,
              "INFINITE_RECOMMENDATION_PANEL": infinite, "USER_TO_ITEM": user_to_item,
              "ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY": item_to_item}


def _error(msg, loc):
    return common.json_response({"detail": [{"type": "value_error", "loc": loc, "msg": msg}]}, 422)


def handle(req):
    if req.path not in ("/", "") or req.method != "POST":
        return None
    op = OPERATIONS.get((req.header("Model-Type") or "").strip().upper())
    if op is None:
        return _error("unknown Model-Type: %s" % req.header("Model-Type"), ["header", "Model-Type"])
    if not req.header("Api-Key"):
        return common.json_response({"detail": [{"type": "auth", "loc": ["header", "Api-Key"], "msg": "missing"}]}, 401)
    body = req.json()
    if not isinstance(body, dict):
        return _error("body must be a JSON object", ["body"])
    if op is not product_list and not isinstance(body.get("instances"), list):
        return _error("field required", ["body", "instances"])
    return common.json_response(op(req, body))
