"""Stands in for the GrowthVerse EC API (BuildKonfig.GV_API_DOMAIN): product detail with
colours/sizes/stock, favourites (kept per card), restock mail requests, add to cart and cart count.
Also holds the product catalog (data/other/gv/catalog.json plus the S3 masters) that
other_gvsearch.py and other_revico.py read.
The app's absolute paths ("/appapi/...") arrive without "/gv"; server.py maps them back (both forms are handled).
"""
import datetime
import json
import os

import common

PREFIXES = ["/gv"]
OTHER = os.path.join(common.DATA_DIR, "other")
IMAGES = "/s3/app-storage/msh001/images/"
MASTER = os.path.join(OTHER, "s3data", "app-mst", "msh001")

_catalog = None
FAVORITES = {}       # efs_card_id -> [(product_id, variation_id)], newest first
CARTS = {}           # card_id (or device_id for guests) -> {variation_id: count}
ARRIVAL_MAILS = {}   # efs_card_id -> {(variation_id, kbn): date_expired}


def _master(name):
    with open(os.path.join(MASTER, name + ".json"), encoding="utf-8") as f:
        return json.load(f)


def catalog():
    """Products keyed by id, each with its expanded variations (colour x size)."""
    global _catalog
    if _catalog is None:
        raw = common.load_json("other/gv/catalog.json")
        groups = {c["color_group_cd"]: c for c in _master("color")["color"]}
        categories = {c["category_id"]: c for c in _master("category")["category"]}
        fields = raw["fields"].split(",")
        products, variations = {}, {}
        for order, row in enumerate(raw["products"]):
            p = dict(zip(fields, row))
            shop = raw["shops"][p["shop"]]
            p.update(order=order, brand_name=shop["brands"][p["brand"]], shop_name=shop["name"],
                     parent=categories[p["cat"]]["parent_category_id"], variations=[])
            p["effective"] = p["special"] if p["special"] is not None else p["price"]
            p["off_rate"] = round(100 - p["effective"] * 100 / p["price"]) if p["special"] is not None else None
            i = 0
            for color in p["colors"]:
                name, group = raw["colors"][color]
                for si, size in enumerate(p["sizes"]):
                    v = dict(id="%s%s%02d" % (p["id"], color, si), product=p, color=color, color_name=name,
                             group=group, group_name=groups[group]["color_group_name"], size=size,
                             image=groups[group]["image_url"].replace("{BASE}", ""), qty=p["stock"][i])
                    p["variations"].append(v)
                    variations[v["id"]] = v
                    i += 1
            products[p["id"]] = p
        _catalog = dict(products=products, variations=variations, measure=raw["measure"],
                        keywords=raw["keywords"], categories=categories, shops=raw["shops"])
    return _catalog


def product(pid):
    return catalog()["products"].get(pid)


def variation(vid):
    return catalog()["variations"].get(vid)


def today():
    return datetime.datetime.now(datetime.timezone(datetime.timedelta(hours=9))).date()


def in_stock(units):
    return any(v["qty"] > 0 for v in units)


def stock_message(qty):
    if qty <= 0:
        return "在庫なし"
    return "残り%d点" % qty if qty <= 3 else "在庫あり"


def button_message(p, qty):
    if p["days"] < 0:
        return "予約する" if qty > 0 else "販売開始お知らせ"
    return "カートに入れる" if qty > 0 else "入荷お知らせ"


def abs_url(req, path):
    return common.base_url(req) + path if path.startswith("/") else path


def list_row(req, p, units, with_variation=True):
    """One row of a product list (search W2, favourites): a product, a colour or a SKU."""
    v = units[0]
    qty = sum(u["qty"] for u in units)
    return {
        "product_id": p["id"],
        "product_variation_id": v["id"] if with_variation else None,
        "name": p["name"], "brand_id": p["brand"],
        "color_group_name": v["group_name"] if with_variation else None,
        "color_group_code": v["group"] if with_variation else None,
        "image_url": abs_url(req, v["image"]),
        "price": float(p["price"]), "special_price": float(p["special"]) if p["special"] is not None else None,
        "off_rate": p["off_rate"], "icon_flg": p["icons"],
        "stock": 1 if qty > 0 else 0, "stock_message": stock_message(qty), "button_message": button_message(p, qty),
        "shop_name": p["shop_name"], "brand_name": p["brand_name"],
        "color_name": v["color_name"] if with_variation else None,
        "size_name": v["size"] if with_variation and len(units) == 1 else None,
    }


def earned_point(price, member_rank_id):
    rate = {"1": 1, "2": 2, "3": 3, "4": 5}.get(str(member_rank_id or "1"), 1)
    return int(price * rate / 100)


def detail(req, p, member_rank_id):
    measure = catalog()["measure"].get(p["cat"])
    info = None
    if measure:
        info = [{"size_label": size, "measurements": [{"name": k, "value": "%dcm" % (base + 2 * i)}
                                                      for k, base in measure.items()]}
                for i, size in enumerate(p["sizes"])]
    seen, sub = set(), []
    for v in p["variations"]:
        if v["color"] not in seen:
            seen.add(v["color"])
            sub.append({"product_sub_image_no": len(sub) + 1, "product_sub_image_url": abs_url(req, v["image"]),
                        "product_sub_image_text": v["color_name"]})
    return {
        "product_id": p["id"], "name": p["name"], "brand_name": p["brand_name"],
        "parent_category_id": p["parent"], "shop_channel_ids": p["shop"],
        "shop_stock_url": None, "outline": p["outline"],
        "desc_detail1": "%s / %s / 原産国: %s" % (p["brand_name"], catalog()["categories"][p["cat"]]["name"], p["country"]),
        "measurement_info": info, "tag_laundry_image_url": None, "tag_country": p["country"],
        "sustainable_image_url": None, "related_product_id": ",".join(p["related"]) or None,
        "icon_flg": p["icons"], "product_sub_image": sub,
        "variations": [{
            "product_variation_id": v["id"], "color_variation_name": v["color_name"],
            "color_variation_code": v["color"], "size_name": v["size"], "image_url": abs_url(req, v["image"]),
            "price": float(p["price"]), "special_price": float(p["special"]) if p["special"] is not None else None,
            "off_rate": ("%d%%OFF" % p["off_rate"]) if p["off_rate"] else None,
            "earned_point": earned_point(p["effective"], member_rank_id),
            "tag_reservation": "予約" if p["days"] < 0 else None,
            "stock": 1 if v["qty"] > 0 else 0, "stock_message": stock_message(v["qty"]),
            "button_message": button_message(p, v["qty"]), "button_action": None,
        } for v in p["variations"]],
    }


def gv_error(code, message):
    return {"error_code": code, "error_message": message}


def cart_count(key):
    return sum(CARTS.get(key, {}).values())


def _favorites(req):
    card = req.arg("efs_card_id", "")
    if not card:
        return {"response": {"error": {"code": 1, "message": "efs_card_id is required"}}}
    favs = FAVORITES.get(card, [])
    size = req.int_arg("max_display_flg", 100) or 100
    start = max(req.int_arg("offset", 1), 1) - 1
    rows = []
    for pid, vid in favs:
        p = product(pid)
        v = variation(vid)
        if p is None:
            continue
        rows.append(list_row(req, p, [v] if v else p["variations"], with_variation=v is not None))
    return {"response": {"products": common.page(rows, start, size), "product_total_count": len(rows)}}


def _update_favorites(body):
    card = body.get("efs_card_id") or ""
    kbn = str(body.get("update_kbn", ""))
    items = body.get("products") or []
    if not card or kbn not in ("1", "2") or not items:
        return {"error": gv_error(1, "efs_card_id, products and update_kbn (1 or 2) are required")}
    favs = FAVORITES.setdefault(card, [])
    for item in items:
        pid, vid = item.get("product_id", ""), item.get("variation_id", "") or item.get("product_id", "")
        if product(pid) is None:
            return {"error": gv_error(2, "商品が見つかりません: %s" % pid)}
        if vid != pid and (variation(vid) is None or variation(vid)["product"]["id"] != pid):
            return {"error": gv_error(2, "バリエーションが見つかりません: %s" % vid)}
        key = (pid, vid if vid != pid else None)
        if kbn == "1":
            if key not in favs:
                favs.insert(0, key)
        else:
            favs[:] = [f for f in favs if not (f[0] == pid and (vid == pid or f[1] == vid))]
    return {"response": {"result": "OK", "message": "お気に入りを%sしました" % ("登録" if kbn == "1" else "削除")}}


def _arrival_mail(body):
    card, pid, vid, kbn = (body.get(k) or "" for k in ("efs_card_id", "product_id", "variation_id", "arrival_mail_kbn"))
    v = variation(vid)
    if not card or kbn not in ("ARRIVAL", "RELEASE", "RESALE"):
        return {"error": gv_error(1, "efs_card_id and arrival_mail_kbn are required")}
    if v is None or v["product"]["id"] != pid:
        return {"error": gv_error(2, "商品が見つかりません")}
    if kbn == "ARRIVAL" and v["qty"] > 0:
        return {"error": gv_error(3, "この商品は在庫があります")}
    mails = ARRIVAL_MAILS.setdefault(card, {})
    if (vid, kbn) in mails:
        return {"response": {"result": "OK", "message": "既に登録済みです", "date_expired": mails[(vid, kbn)]}}
    expired = (today() + datetime.timedelta(days=90)).strftime("%Y/%m/%d")
    mails[(vid, kbn)] = expired
    return {"response": {"result": "OK", "message": "入荷お知らせメールを登録しました", "date_expired": expired}}


def _add_to_cart(body):
    key = body.get("card_id") or body.get("device_id") or ""
    items = body.get("items") or []
    if not key or not items:
        return {"error": gv_error(1, "card_id and items are required")}
    cart = dict(CARTS.get(key, {}))
    for item in items:
        v = variation(item.get("variation_id", ""))
        count = int(item.get("count") or 0)
        if v is None or v["product"]["id"] != item.get("product_id"):
            return {"error": gv_error(2, "商品が見つかりません")}
        if count <= 0:
            return {"error": gv_error(1, "数量が不正です")}
        if cart.get(v["id"], 0) + count > v["qty"]:
            return {"error": gv_error(3, "在庫が不足しています（%s %s %s）" % (v["product"]["name"], v["color_name"], v["size"]))}
        cart[v["id"]] = cart.get(v["id"], 0) + count
    CARTS[key] = cart
    return {"status": "OK", "result": "OK", "total_item_count": cart_count(key)}


def handle(req):
    path = req.full_path
    if path.startswith("/gv/"):
        path = path[3:]
    path = path.replace("//", "/")
    if not path.startswith("/appapi/"):
        return None
    if not req.header("api-key"):
        return common.json_response({"error": gv_error(401, "api-key header is required")}, 401)
    if path == "/appapi/Product/ProductDetail.ashx":
        p = product(req.arg("product_id", ""))
        if p is None:
            return common.json_response({"response": {"product": None, "error": gv_error(2, "商品が見つかりません")}})
        return common.json_response({"response": {"product": detail(req, p, req.arg("member_rank_id"))}})
    if path == "/appapi/Product/ProductList.ashx":
        import other_gvsearch
        return common.json_response(other_gvsearch.product_list(req, {k: v[0] for k, v in req.query.items()}))
    if path == "/appapi/Favorite/GetFavoriteList.ashx":
        return common.json_response(_favorites(req))
    if path == "/appapi/Favorite/UpdateFavorite.ashx" and req.method == "POST":
        return common.json_response(_update_favorites(req.json()))
    if path == "/appapi/Product/ProductArrivalMailResitst.ashx" and req.method == "POST":
        return common.json_response(_arrival_mail(req.json()))
    if path == "/appapi/Product/AddToCart.ashx" and req.method == "POST":
        return common.json_response(_add_to_cart(req.json()))
    if path == "/appapi/Cart/GetTotalCartItem.ashx":
        card = req.arg("card_id", "")
        if not card:
            return common.json_response({"response": {"error": {"code": "1", "message": ["card_id is required"]}}})
        return common.json_response({"response": {"cart": {"item_count": cart_count(card)}}})
    return None
