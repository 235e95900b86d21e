"""Stands in for the app's own API server (BuildKonfig.API_DOMAIN, called through TcHttpClient,
paths "app-api/..."): users (guest register, member merge/update), brands, categories, contents,
coupons, gacha, notifications, in-app messages, shops, stamps and the WeatherKit token.
Data: data/api/*.json, loaded at start; everything users change is kept in memory (STATE).
Responses use the TcResponse envelope {code,message,display_message,params,item,...}; errors are
sent with a non-2xx status and a {code,message,display_message} body.
"""
import copy
import datetime as dt
import os
import random
import time

from common import json_response, load_json, page, issue_token

PREFIX = "/api"

JST = dt.timezone(dt.timedelta(hours=9))
RNG = random.Random(os.environ.get("STUB_SEED", "1"))

CATEGORIES = load_json("api/categories.json")
BRANDS = load_json("api/brands.json")
SHOPS = load_json("api/shops.json")
PREFECTURES = load_json("api/prefectures.json")
CONTENTS = load_json("api/contents.json")
COUPONS = {c["coupon_code"]: c for c in load_json("api/coupons.json")}
NOTIFICATIONS = load_json("api/notifications.json")
IN_APP = load_json("api/in_app_messages.json")
GACHA_DATA = load_json("api/gacha.json")
GACHA = GACHA_DATA["gacha"]
STAMPS = load_json("api/stamps.json")
MEMBERS = {m["card_id"]: m for m in load_json("api/members.json")}
BRAND_BY = {b["brand_code"]: b for b in BRANDS}
SHOP_BY = {s["shop_code"]: s for s in SHOPS}

# In-memory state: users by user code (card id), devices by device id.
# Guest card numbers continue from the start time, so a restart hands out no card twice; a card
# number is an EAN-13 (the member card draws it as that barcode).
STATE = {"users": {}, "devices": {}, "seq": int(time.time()) % 100000000 * 5, "link_logs": [], "clock_days": 0}


# ---------------------------------------------------------------- helpers

def now():
    return dt.datetime.now(JST) + dt.timedelta(days=STATE["clock_days"])


def move_clock(req):  # for tests only: the server's clock "days" ahead (0 puts it back), e.g. past every period
    STATE["clock_days"] = int(body_of(req).get("days", 0))
    return ok(None)


def fmt(t):  # LocalDateTimeSerializer: "yyyy-MM-dd HH:mm:ss"
    return t.strftime("%Y-%m-%d %H:%M:%S")


def iso(t):  # ISO date-time with offset
    return t.isoformat(timespec="seconds")


def parse(s):
    if not s:
        return None
    t = dt.datetime.fromisoformat(s.replace(" ", "T"))
    return t if t.tzinfo else t.replace(tzinfo=JST)


def within(start, end, t=None):
    t = t or now()
    return (not start or parse(start) <= t) and (not end or t <= parse(end))


def ok(item, params=None, **extra):
    body = {"code": "0", "message": "", "display_message": "", "params": params, "item": item}
    body.update(extra)
    return json_response(body)


def err(code, message, status=400, **extra):
    body = {"code": code, "message": message, "display_message": message}
    body.update(extra)
    return json_response(body, status)


def listed(req, items, default_sort=None, **extra):
    """Sort by req's "sort" ("<field>_asc|desc"), page by offset/count, wrap with counts."""
    items = sort_by(items, req.arg("sort") or default_sort)
    out = page(items, req.int_arg("offset", 0), req.int_arg("count", 0))
    return out, dict(total_count=len(items), search_count=len(items), active_count=len(out), **extra)


def sort_by(items, sort):
    if not sort:
        return list(items)
    for suffix, desc in (("_asc", False), ("_desc", True)):
        if sort.endswith(suffix):
            field = sort[: -len(suffix)]
            present = [i for i in items if i.get(field) is not None]
            return sorted(present, key=lambda i: i[field], reverse=desc) + [i for i in items if i.get(field) is None]
    return list(items)


def ean13(digits):
    """The 12 digits with their EAN-13 check digit."""
    return digits + str(-sum(int(d) * (3 if i % 2 else 1) for i, d in enumerate(digits)) % 10)


def pick(d, keys):
    return {k: d.get(k) for k in keys}


def body_of(req):
    b = req.json()
    return b if isinstance(b, dict) else {}


def device(device_id):
    return STATE["devices"].setdefault(device_id or "", {
        "user_code": None, "fav_brands": {}, "fav_shops": [], "send_flag": None,
        "latitude": None, "longitude": None, "device_type": None, "in_app_done": []})


def new_user(code, kind, device_id, profile=None):
    u = {"user_code": code, "kind": kind, "device_id": device_id, "token": "", "profile": profile or {},
         "points": (profile or {}).get("balance_point", 0), "coupons": [], "coupons_seeded": False,
         "notice_read": set(), "notice_shown": set(), "gacha": {}, "gacha_history": [],
         "gacha_stamps": 0, "gacha_stamp_issue": 1, "sheets": [], "fav_stamps": []}
    STATE["users"][code] = u
    return u


def user(code, device_id=None):
    """The user with this code; an unknown code (e.g. after a server restart) becomes a guest."""
    if not code:
        return None
    u = STATE["users"].get(code) or new_user(code, "guest", device_id)
    if not u["coupons_seeded"]:
        u["coupons_seeded"] = True
        for c in COUPONS.values():
            if c["issue"] == "auto":
                deliver_coupon(u, c["coupon_code"])
    return u


def notice_key(req_user, device_id):
    return user(req_user, device_id) if req_user else user("device:" + (device_id or ""), device_id)


# ---------------------------------------------------------------- auth

def guest_register(req):
    b = body_of(req)
    device_id = b.get("device_id") or ""
    if not device_id:
        return err("MS01001", "端末IDがありません")
    STATE["seq"] += 1
    card = ean13("299%09d" % STATE["seq"])
    u = user(card, device_id)
    u.update(kind="guest", device_id=device_id, customer_id="C" + card, security_code="%04d" % RNG.randrange(10000))
    device(device_id)["user_code"] = card
    return ok({"customer_id": u["customer_id"], "card_id": card, "security_code": u["security_code"]})


def user_info(u):
    p = u["profile"]
    item = pick(p, ["customer_status", "last_name", "first_name", "birthday", "sex_div", "prefecture_name",
                    "expire_point", "customer_rank_id", "customer_rank_name", "next_member_rank_id",
                    "next_purchase_price", "code_value", "years_purchase_price", "expire_years_purchase_price"])
    if u["kind"] == "guest":
        item.update(customer_status="01", customer_rank_id="99", customer_rank_name="GUEST")
    item.update(card_id=u["user_code"], balance_point=u["points"],
                coupon_count=sum(1 for c in u["coupons"] if coupon_state(c) == "available"))
    return item


def member_profile(card):
    p = copy.deepcopy(MEMBERS.get(card) or {
        "last_name": "会員", "first_name": card[-4:], "birthday": "", "sex_div": "0", "prefecture_name": "",
        "balance_point": 0, "expire_point": 0, "customer_status": "11", "customer_rank_id": "01",
        "customer_rank_name": "BRONZE", "next_member_rank_id": "01", "next_purchase_price": "0", "code_value": "0",
        "years_purchase_price": 0, "expire_years_purchase_price": 0})
    return p


def merge_state(guest, member):
    """Moves what the guest collected to the member (coupons, stamps, gacha, read flags)."""
    for c in guest["coupons"]:
        if all(c["coupon_code"] != m["coupon_code"] for m in member["coupons"]):
            member["coupons"].append(c)
    member["sheets"] += [dict(s, user_code=member["user_code"]) for s in guest["sheets"]
                         if all(s["stamp_code"] != m["stamp_code"] for m in member["sheets"])]
    for k in ("notice_read", "notice_shown"):
        member[k] |= guest[k]
    for code, g in guest["gacha"].items():
        member["gacha"].setdefault(code, g)
    member["gacha_history"] += guest["gacha_history"]
    member["fav_stamps"] += [s for s in guest["fav_stamps"] if s not in member["fav_stamps"]]
    member["points"] += guest["points"]
    guest.update(coupons=[], sheets=[], gacha={}, gacha_history=[], points=0, merged_into=member["user_code"])


def merge_user(req):
    b = body_of(req)
    card, token = (b.get("fcl_customer_card_id") or "").strip(), (b.get("authenticated_token") or "").strip()
    if not card or not token:
        return err("MS02001", "認証情報が正しくありません", 401)
    existing = STATE["users"].get(card)
    if existing and existing["kind"] == "member":
        return err("MS02004", "既に統合済みの会員です")
    # A guest card this server never issued (e.g. after a restart) is merged with nothing to move.
    guest = STATE["users"].get(b.get("fcl_guest_card_id") or "")
    if guest and (guest["kind"] != "guest" or guest.get("merged_into")):
        return err("MS02002", "ゲスト会員が見つかりません", 404)
    if guest and guest.get("security_code") and guest["security_code"] != b.get("fcl_guest_security_code"):
        return err("MS02003", "セキュリティコードが一致しません")
    member = new_user(card, "member", b.get("device_id"), member_profile(card))
    member["token"] = token
    if guest:
        member["coupons_seeded"] = True
        merge_state(guest, member)
    device(b.get("device_id"))["user_code"] = card
    return ok(user_info(member))


def update_user(req):
    b = body_of(req)
    card, token = (b.get("fcl_customer_card_id") or "").strip(), (b.get("authenticated_token") or "").strip()
    u = STATE["users"].get(card)
    if u and u["kind"] == "guest":
        return ok(user_info(user(card)))
    if not card or not token:
        return err("MS02001", "認証情報が正しくありません", 401)
    if not u:  # signing in on this device to a member not seen before
        u = new_user(card, "member", b.get("device_id"), member_profile(card))
    u["token"] = token
    device(b.get("device_id"))["user_code"] = card
    return ok(user_info(user(card)))


# ---------------------------------------------------------------- brands, categories

BRAND_KEYS = ["brand_code", "brand_name", "brand_name_kana", "brand_image_url", "brand_image_url2", "brand_media_url",
              "brand_media_url2", "brand_url", "category_code", "display_order", "google_calendar_shared_url"]


def brand_item(b, dev):
    return dict(pick(b, BRAND_KEYS), favorite_brand_category_code=sorted(dev["fav_brands"].get(b["brand_code"], [])))


def brand_list(req):
    dev = device(req.arg("device_id"))
    return ok([brand_item(b, dev) for b in BRANDS], total_count=len(BRANDS))


def brand_favorite_list(req):
    dev = device(req.arg("device_id"))
    items = [brand_item(b, dev) for b in BRANDS if dev["fav_brands"].get(b["brand_code"])]
    out, counts = listed(req, items, "display_order_asc")
    return ok(out, **counts)


def brand_info(req):
    b = BRAND_BY.get(req.arg("brand_code"))
    if not b:
        return err("BR01101", "ブランドが見つかりません", 404)
    i, url = b["info"], b["brand_url"]
    return ok({"title": i["title"], "description": i["description"], "brand_image_url": b["brand_image_url"],
               "brand_image": i["brand_image"], "brand_link": url, "banner_list": i["banner_list"],
               "rank_list_url": url + "/ranking", "feature_list": i["feature_list"], "feature_list_url": url + "/feature",
               "new_item_list_url": url + "/new", "styling_list": i["styling_list"], "styling_list_url": url + "/styling"})


def brand_favorite_change(add):
    def handler(req):
        b = body_of(req)
        dev = device(b.get("device_id"))
        for e in b.get("brand_list") or []:
            code, cat = e.get("brand_code"), e.get("category_code") or ""
            if code not in BRAND_BY:
                return err("BR01101", "ブランドが見つかりません", 404)
            cats = set(dev["fav_brands"].get(code, []))
            if add:
                cats.add(cat or BRAND_BY[code]["category_code"][0])
            else:
                cats = set() if not cat else cats - {cat}
            dev["fav_brands"][code] = sorted(cats)
        return ok(None)
    return handler


def category_list(req):
    types = req.args("category_type")
    items = [c for c in CATEGORIES if not types or c["category_type"] in types]
    out, counts = listed(req, items, "display_order_asc")
    return ok(out, **counts)


# ---------------------------------------------------------------- contents

CONTENT_KEYS = ["contents_code", "start_post_period", "end_post_period", "display_order", "contents_type", "title",
                "sub_title", "brand_code", "slider", "notice_flag", "link", "bannar_image_url", "rich_text", "text",
                "send_date", "create_at"]


def contents_list(req):
    types, brands = req.args("category_list"), req.args("brand_code_list")
    items = [pick(c, CONTENT_KEYS) for c in CONTENTS
             if within(c["start_post_period"], c["end_post_period"])
             and (not types or c["contents_type"] in types) and (not brands or c.get("brand_code") in brands)]
    items.sort(key=lambda c: c["send_date"], reverse=True)
    items.sort(key=lambda c: c["display_order"] if c["display_order"] is not None else 1 << 30)
    out, counts = listed(req, items)
    return ok(out, **counts)


def contents_detail(req):
    c = next((c for c in CONTENTS if c["contents_code"] == req.arg("contents_code")), None)
    if not c or not within(c["start_post_period"], c["end_post_period"]):
        return err("CO01101", "コンテンツが見つかりません", 404)
    return ok(pick(c, CONTENT_KEYS))


def link_log(kind):
    def handler(req):
        STATE["link_logs"].append(dict(body_of(req), kind=kind, at=fmt(now())))
        if kind == "in_app":
            b = body_of(req)
            done = device(b.get("device_id"))["in_app_done"]
            if b.get("document_code") and b["document_code"] not in done:
                done.append(b["document_code"])
        return ok(None)
    return handler


# ---------------------------------------------------------------- coupons

def deliver_coupon(u, code):
    c = COUPONS[code]
    start = now()
    end = parse(c["to_usage_period"])
    if c.get("available_days"):
        end = min(end, (start + dt.timedelta(days=c["available_days"])).replace(hour=23, minute=59, second=59))
    d = {"coupon_code": code, "delivery_coupon_code": "DC%s%04d" % (u["user_code"][-4:], len(u["coupons"]) + 1),
         "used": 0, "use_dates": [], "read": False, "shown": False, "issued_at": fmt(start),
         "from": c["from_usage_period"], "to": fmt(end) if c.get("available_days") else c["to_usage_period"]}
    u["coupons"].append(d)
    return d


def coupon_state(d):
    c = COUPONS[d["coupon_code"]]
    if not within(None, d["to"]):
        return "expired"
    return "used" if d["used"] >= c["usage_count"] else "available"


def coupon_item(d, u, detail=False, dev=None):
    c = COUPONS[d["coupon_code"]]
    item = {"coupon_code": c["coupon_code"], "delivery_coupon_code": d["delivery_coupon_code"], "user_code": u["user_code"],
            "coupon_name": c["coupon_name"], "rich_coupon_detail": c["rich_coupon_detail"], "coupon_type": c["coupon_type"],
            "image": c["image"], "available_flag": "1" if coupon_state(d) == "available" else "0",
            "available_count": max(0, c["usage_count"] - d["used"]), "usage_count": c["usage_count"],
            "brand_list": [{"brand_code": b, "brand_name": BRAND_BY[b]["brand_name"],
                            "shop_list": [pick(s, ["shop_code", "shop_name"]) for s in SHOPS if s["brand_code"] == b]}
                           for b in c["brands"]],
            "available_days": c["available_days"], "from_usage_period": d["from"], "to_usage_period": d["to"],
            "from_send_date": c["from_send_date"], "to_send_date": c["to_send_date"]}
    if detail:
        shops = {s["shop_code"] for s in SHOPS if s["brand_code"] in c["brands"]}
        item.update(pick(c, ["barcode", "barcode2", "coupon_use_button_name", "fixed_phrase"]),
                    favorite_shops_code=[s for s in (dev or device(None))["fav_shops"] if s in shops])
    else:
        item.update(read_flag="1" if d["read"] else "0", use_date=d["use_dates"])
    item["issued_at"] = d["issued_at"]
    return item


def coupon_list(req):
    u = user(req.arg("user_code"), req.arg("device_id"))
    if not u:
        return err("CU01001", "会員情報がありません")
    brands, shops, types = set(req.args("brands")), req.args("shops"), req.args("coupon_type_list")
    brands |= {SHOP_BY[s]["brand_code"] for s in shops if s in SHOP_BY}
    ds = [d for d in u["coupons"] if coupon_state(d) != "expired"
          and (not brands or brands & set(COUPONS[d["coupon_code"]]["brands"]))
          and (not types or COUPONS[d["coupon_code"]]["coupon_type"] in types)]
    ds.reverse()  # newest first
    items = [coupon_item(d, u) for d in ds]
    out, counts = listed(req, items)
    if req.arg("update_list_displayed_flag") == "1":
        shown = {i["delivery_coupon_code"] for i in out}
        for d in u["coupons"]:
            d["shown"] = d["shown"] or d["delivery_coupon_code"] in shown
    return ok(out, **counts)


def find_coupon(u, code, delivery):
    return next((d for d in reversed(u["coupons"]) if d["coupon_code"] == code
                 and (not delivery or d["delivery_coupon_code"] == delivery)), None)


def coupon_detail(req):
    u = user(req.arg("user_code"), req.arg("device_id"))
    d = u and find_coupon(u, req.arg("coupon_code"), req.arg("delivery_coupon_code"))
    if not d:
        return err("CU02102", "クーポンが見つかりません", 404)
    if coupon_state(d) == "expired":
        return err("CU03104", "有効期限切れのクーポンです")
    d["read"] = d["shown"] = True
    return ok(coupon_item(d, u, True, device(req.arg("device_id"))))


def coupon_unread(req):
    u = user(req.arg("user_code"))
    n = sum(1 for d in u["coupons"] if not d["read"] and not d["shown"] and coupon_state(d) != "expired") if u else 0
    return json_response({"code": "0", "message": "", "display_message": "", "count": n})


def coupon_use(req):
    b = body_of(req)
    u = user(b.get("user_code"))
    d = u and find_coupon(u, b.get("coupon_code"), b.get("delivery_coupon_code"))
    if not d:
        return err("CU02102", "クーポンが見つかりません", 404)
    state = coupon_state(d)
    if state == "expired":
        return err("CU03104", "有効期限切れのクーポンです")
    if state == "used":
        return err("CU03105", "このクーポンは使用済みです")
    d["used"] += 1
    d["use_dates"].append(fmt(now()))
    return ok(None)


def coupon_create(req):
    b = body_of(req)
    u = user(b.get("user_code"), b.get("device_id"))
    if not u:
        return err("CU01001", "会員情報がありません")
    for c in COUPONS.values():
        if c["issue"] == "create" and within(c["from_send_date"], c["to_send_date"]) \
                and not any(d["coupon_code"] == c["coupon_code"] for d in u["coupons"]):
            deliver_coupon(u, c["coupon_code"])
    return ok(None)


def display_flag_update(req):
    b = body_of(req)
    u = user(b.get("user_code"))
    if not u:
        return err("US01001", "会員情報がありません")
    if b.get("content_flag") == "0":
        for d in u["coupons"]:
            d["shown"] = True
    elif b.get("content_flag") == "1":
        u["notice_shown"] |= {n["document_id"] for n in NOTIFICATIONS}
        dev_user = STATE["users"].get("device:" + (u.get("device_id") or ""))
        if dev_user:
            dev_user["notice_shown"] |= u["notice_shown"]
    else:
        return err("US01002", "content_flag が正しくありません")
    return ok(None)


# ---------------------------------------------------------------- gacha

GACHA_KEYS = ["gacha_code", "gacha_name", "campaign_start_date", "campaign_end_date", "gacha_start_date",
              "gacha_end_date", "banner_image_url", "image_url", "fixed_phrase", "create_at", "deleted_flg"]


def gacha_active(g):
    return within(g["campaign_start_date"], g["campaign_end_date"]) and within(g["gacha_start_date"], g["gacha_end_date"])


def gacha_list(req):
    triggers = req.args("trigger")
    active = [g for g in GACHA if gacha_active(g)]
    items = [pick(g, GACHA_KEYS) for g in active if not triggers or g["trigger"] in triggers]
    out, counts = listed(req, items, "gacha_code_asc")
    return json_response({"code": "0", "message": "", "display_message": "",
                          "item": {"count": len(out), "gacha_list": out, "search_count": len(items),
                                   "total_count": len(GACHA), "active_count": len(active)}})


def gacha_detail(req):
    g = next((g for g in GACHA if g["gacha_code"] == req.arg("gacha_code")), None)
    if not g or not within(g["campaign_start_date"], g["campaign_end_date"]):
        return err("GA01119", "掲載期間外です", 404)
    item = pick(g, GACHA_KEYS + ["gacha_content", "gacha_rich_content", "trigger", "lottery_result"])
    item.update(create_user="system", update_user="system", update_at=g["create_at"])
    return ok(item)


def gacha_history(req):
    u = user(req.arg("user_code"), req.arg("device_id"))
    if not u:
        return err("GA01001", "会員情報がありません")
    t, y, m = req.arg("trigger"), req.arg("year"), req.arg("month")
    items = [h for h in reversed(u["gacha_history"]) if (not t or h["trigger"] == t)
             and (not y or h["applicant_date"][:4] == y) and (not m or int(h["applicant_date"][5:7]) == int(m))]
    out = page(items, req.int_arg("offset", 0), req.int_arg("count", 0))
    return ok({"history": out}, total_count=len(u["gacha_history"]), search_count=len(items))


def draw(rewards):
    r = RNG.uniform(0, sum(x["weight"] for x in rewards))
    for x in rewards:
        r -= x["weight"]
        if r <= 0:
            return x
    return rewards[-1]


def gacha_execute(req):
    u = user(req.arg("user_code"), req.arg("device_id"))
    trigger = req.arg("trigger")
    g = next((g for g in GACHA if g["trigger"] == trigger and gacha_active(g)), None)
    if not u or not g:
        return err("GA01119", "掲載期間外です", 404)
    today = now().date()
    st = u["gacha"].setdefault(g["gacha_code"], {"last": None, "days": 0})
    daily = trigger in ("7", "8")
    item = {"gacha_code": g["gacha_code"], "gacha_name": g["gacha_name"], "trigger": trigger,
            "max_consecutive_startup_days": g["max_consecutive_startup_days"], "consecutive_startup_days": st["days"],
            "lottery_result": None, "stamp_rally": None, "coupon": None, "point_list": None}
    if st["last"] == today.isoformat():
        if daily:
            return err("GA01115", "本日はチャレンジ済みです")
        return json_response({"code": "GA00002", "message": "本日は実行済みです", "display_message": "", "item": item})
    continues = st["last"] == (today - dt.timedelta(days=1)).isoformat() and st["days"] < g["max_consecutive_startup_days"]
    st.update(last=today.isoformat(), days=st["days"] + 1 if continues else 1)
    item["consecutive_startup_days"] = st["days"]
    if st["days"] >= g["max_consecutive_startup_days"]:
        reward = draw(g["rewards"])
        # a miss (rank 9) has no lottery result, as the app reads it (no result: no reward)
        item["lottery_result"] = {"rank": reward["rank"], "coupon_code": reward.get("coupon_code"),
                                  "stamp_count": reward.get("stamp_count"), "point": reward.get("point")} if reward["rank"] != "9" else None
        if reward.get("coupon_code"):
            deliver_coupon(u, reward["coupon_code"])
            c = COUPONS[reward["coupon_code"]]
            item["coupon"] = {"coupon_code": c["coupon_code"], "coupon_name": c["coupon_name"], "coupon_image_url": c["image"]}
        if reward.get("point"):
            before = u["points"]
            u["points"] += reward["point"]
            item["point_list"] = [{"total_points": u["points"], "previous_total_points": before, "added_points": reward["point"]}]
        if trigger == "1":
            rally = GACHA_DATA["stamp_rally"]
            mx = rally["max_stamp_rally_count"]
            if u["gacha_stamps"] >= mx:  # the full card was shown last time: start a new one
                u["gacha_stamps"], u["gacha_stamp_issue"] = 0, u["gacha_stamp_issue"] + 1
            u["gacha_stamps"] = min(mx, u["gacha_stamps"] + (reward.get("stamp_count") or 0))
            item["stamp_rally"] = {"user_code": u["user_code"], "stamp_rally_code": rally["stamp_rally_code"],
                                   "stamp_rally_issue_code": "%s-%s-%d" % (rally["stamp_rally_code"], u["user_code"], u["gacha_stamp_issue"]),
                                   "stamp_rally_count": u["gacha_stamps"], "max_stamp_rally_count": mx}
            if u["gacha_stamps"] >= mx:
                deliver_coupon(u, rally["complete_coupon_code"])
                c = COUPONS[rally["complete_coupon_code"]]
                item["coupon"] = {"coupon_code": c["coupon_code"], "coupon_name": c["coupon_name"], "coupon_image_url": c["image"]}
        u["gacha_history"].append({
            "gacha_name": g["gacha_name"], "location_code": g["location_code"], "location_name": g["location_name"],
            "applicant_date": iso(now()), "trigger": trigger, "winner_flag": "0" if reward["rank"] == "9" else "1",
            "rank": reward["rank"], "coupon_code": reward.get("coupon_code"), "stamp_count": reward.get("stamp_count"),
            "point": reward.get("point")})
    return json_response({"code": "0", "message": "", "display_message": "", "item": item})


# ---------------------------------------------------------------- notifications

def device_user_code(dev, given=None):
    return given or dev["user_code"] or ""


def permits_update(req):
    b = body_of(req)
    device_id = b.get("device_id") or ""
    if not device_id:
        return err("NT01001", "端末IDがありません")
    old = b.get("old_device_id")
    if old and old != device_id and old in STATE["devices"]:
        STATE["devices"][device_id] = STATE["devices"].pop(old)
    dev = device(device_id)
    dev.update(send_flag=b.get("send_flag"), device_type=b.get("device_type"),
               latitude=b.get("latitude"), longitude=b.get("longitude"))
    if b.get("user_id"):
        dev["user_code"] = b["user_id"]
    return json_response({"code": "0", "message": "", "display_message": "", "device_id": device_id,
                          "user_code": device_user_code(dev)})


def device_info_update(req):
    b = body_of(req)
    dev = device(b.get("device_id"))
    dev.update(send_flag=b.get("send_flag"), latitude=b.get("latitude"), longitude=b.get("longitude"))
    return json_response({"code": "0", "message": "", "display_message": "", "device_id": b.get("device_id"),
                          "user_code": device_user_code(dev)})


def notice_item(n, u):
    item = pick(n, ["document_id", "title", "message", "text", "document_category", "link", "document_category_code",
                    "from_usage_period", "to_usage_period", "send_date"])
    item.update(read_flag="1" if n["document_id"] in u["notice_read"] else "0",
                image_url=(n["image"] or [None])[0], contents_flag="1" if n["rich_text"] else "0")
    return item


def notice_list(req):
    u = notice_key(req.arg("user_code"), req.arg("device_id"))
    cats = req.args("category_list")
    items = [notice_item(n, u) for n in NOTIFICATIONS if not cats or n["document_category"] in cats]
    out, counts = listed(req, items, "send_date_desc")
    if req.arg("update_list_displayed_flag") == "1":
        u["notice_shown"] |= {i["document_id"] for i in out}
    return ok(out, **counts)


def notice_detail(req):
    u = notice_key(req.arg("user_code"), req.arg("device_id"))
    n = next((n for n in NOTIFICATIONS if n["document_id"] == req.arg("document_id")), None)
    if not n:
        return err("NT01101", "お知らせが見つかりません", 404)
    u["notice_read"].add(n["document_id"])
    return ok(dict(pick(n, ["document_id", "title", "message", "rich_text", "document_category", "link",
                            "send_date"]), image=n["image"]))


def notice_unread(req):
    u = notice_key(req.arg("user_code"), req.arg("device_id"))
    n = sum(1 for x in NOTIFICATIONS if x["document_id"] not in u["notice_read"] | u["notice_shown"])
    return json_response({"code": "0", "message": "", "display_message": "", "count": n})


def in_app_list(req):
    dev = device(req.arg("device_id"))
    items = [m for m in IN_APP if m["document_code"] not in dev["in_app_done"]]
    return json_response({"code": "0", "message": "", "display_message": "",
                          "params": {"device_id": req.arg("device_id") or "", "user_code": req.arg("user_code")},
                          "item": items})


# ---------------------------------------------------------------- shops

SHOP_BASE = ["shop_code", "shop_name", "brand_code", "zipcode", "prefectures_code", "address1", "address2",
             "address3", "tel", "link", "display_order"]


def shop_cats(s):
    return [pick(c, ["category_code", "category_name", "display_order"]) for c in CATEGORIES if c["category_code"] in s["category_code"]]


def shop_brands(s):
    return [{"brand_code": b, "brand_name": BRAND_BY[b]["brand_name"]} for b in s["available_brand_code"]]


def shop_filter(req, shops=SHOPS, category_key="category_code"):
    br, ab, cat, pref = req.args("brand_code"), req.args("available_brand_code"), req.args(category_key), req.args("prefecture_code")
    kw = (req.arg("shop_keyword") or req.arg("shop_name") or "").strip()  # shop_name: MsShopRemoteDataSource
    return [s for s in shops if (not br or s["brand_code"] in br) and (not ab or set(ab) & set(s["available_brand_code"]))
            and (not cat or set(cat) & set(s["category_code"])) and (not pref or s["prefectures_code"] in pref)
            and (not kw or kw in s["shop_name"] + s["shop_name_kana"] + s["address1"] + s["address2"])]


def shop_list(req):
    out, counts = listed(req, [pick(s, SHOP_BASE) for s in shop_filter(req)], "display_order_asc")
    return ok(out, **counts)


def shop_category_list(req):
    cats = [dict(pick(c, ["category_code", "category_name", "display_order"]),
                 shop_list=[pick(s, SHOP_BASE) for s in SHOPS if c["category_code"] in s["category_code"]])
            for c in CATEGORIES if c["category_type"] == "2"]
    return ok({"category_list": cats, "out_category_shop_list": [pick(s, SHOP_BASE) for s in SHOPS if not s["category_code"]]})


def shop_detail(req):
    s = SHOP_BY.get(req.arg("shop_code"))
    if not s:
        return err("SH01101", "店舗が見つかりません", 404)
    item = pick(s, SHOP_BASE + ["shop_name_kana", "shop_image_url", "fax", "mail_address", "description1", "opening_time",
                                "closing_time", "description2", "opening_time2", "closing_time2", "regular_holiday",
                                "irregular_holiday", "opening_date", "closed_date", "appeal", "check_in_flag",
                                "longitude", "latitude", "radius"])
    item.update(app_display_flag=1, category_list=shop_cats(s), available_brand_list=shop_brands(s),
                location=[s["latitude"], s["longitude"]], check_in_start_date=s["opening_date"],
                check_in_end_date=s["closed_date"], delete_flag=0, create_user="system", update_user="system",
                create_at=s["opening_date"], update_at=s["opening_date"],
                stamp_rally_count=sum(1 for st in STAMPS if s["shop_code"] in st["shops"]))
    return ok(item)


def shop_favorite_list(req):
    dev = device(req.arg("device_id"))
    return ok([pick(SHOP_BY[c], SHOP_BASE) for c in dev["fav_shops"] if c in SHOP_BY])


def distance_km(lat1, lng1, lat2, lng2):
    import math
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))


def shop_by_location(req):
    try:
        lat, lng = (float(x) for x in (req.arg("location") or "").split(","))
    except ValueError:
        return err("SH01002", "位置情報が正しくありません")
    limit = float(req.arg("distance") or 10.0)
    items = []
    for s in SHOPS:
        d = distance_km(lat, lng, s["latitude"], s["longitude"])
        if d <= limit:
            items.append(dict(pick(s, SHOP_BASE + ["shop_name_kana", "shop_image_url"]), location=[s["latitude"], s["longitude"]],
                              distance=round(d, 3), available_brand_list=shop_brands(s),
                              # TcShop.ExLocation reads this list through the TcShopCategory interface
                              # (no concrete serializer), so it is left null as the app allows.
                              category_list=None))
    items.sort(key=lambda i: i["distance"])
    return ok(page(items, 0, req.int_arg("count", 0)), total_count=len(items))


def shop_favorite_change(mode):
    def handler(req):
        b = body_of(req)
        dev = device(b.get("device_id"))
        codes = [c for c in b.get("favorite_shop_code") or []]
        if any(c not in SHOP_BY for c in codes):
            return err("SH01101", "店舗が見つかりません", 404)
        if mode == "add":
            dev["fav_shops"] += [c for c in codes if c not in dev["fav_shops"]]
        elif mode == "remove":
            dev["fav_shops"] = [c for c in dev["fav_shops"] if c not in codes]
        else:
            dev["fav_shops"] = list(dict.fromkeys(codes))
        return ok(None)
    return handler


def prefecture_list(req):
    codes = {s["prefectures_code"] for s in shop_filter(req, category_key="shop_category_code")}
    return ok([dict(p, prefecture_update_name=p["prefecture_name"]) for p in PREFECTURES if p["prefecture_code"] in codes])


# ---------------------------------------------------------------- stamps

STAMP_BY = {s["stamp_code"]: s for s in STAMPS}


def stamp_active(st):
    return within(st["display_start_date"], st["display_end_date"])


def sheet_done(sh):
    return sum(h["stamp_count"] for h in sh["history"]) >= STAMP_BY[sh["stamp_code"]]["stamp_count"]


def sheet_expire(sh):
    st = STAMP_BY[sh["stamp_code"]]
    if not sh["history"] or not st.get("valid_days"):
        return None
    base = sh["history"][0 if st["valid_days_flag"] == "0" else -1]["stamp_date"]
    return iso(parse(base) + dt.timedelta(days=st["valid_days"]))


def stamp_brand_list(st):
    brands = {}
    for code in st["shops"]:
        s = SHOP_BY[code]
        b = brands.setdefault(s["brand_code"], {"brand_code": s["brand_code"], "brand_name": BRAND_BY[s["brand_code"]]["brand_name"], "shop_list": []})
        b["shop_list"].append(pick(s, ["shop_code", "shop_name"]))
    return list(brands.values())


def sheet_item(sh, u):
    st = STAMP_BY[sh["stamp_code"]]
    item = pick(st, ["stamp_code", "stamp_name", "stamp_count", "stamp_rule", "stamp_image_url", "valid_days_flag",
                     "valid_days", "display_start_date", "display_end_date", "coupon_code", "image_url"])
    item.update(user_code=u["user_code"], stamp_issue_code=sh["issue_code"], stamp_n_page=sh["n_page"],
                expire_date=sheet_expire(sh), brand_list=stamp_brand_list(st), status="1" if sheet_done(sh) else "0",
                favorite_flag=1 if sh["stamp_code"] in u["fav_stamps"] else 0)
    return item


def stamp_list(req):
    u = user(req.arg("user_code"))
    if not u:
        return err("ST01001", "会員情報がありません")
    brands, shops = req.args("brand_code"), req.args("shop_code")
    items = []
    for sh in u["sheets"]:
        st = STAMP_BY[sh["stamp_code"]]
        if stamp_active(st) and (not shops or set(shops) & set(st["shops"])) \
                and (not brands or set(brands) & {SHOP_BY[s]["brand_code"] for s in st["shops"]}):
            items.append(sheet_item(sh, u))
    out, counts = listed(req, items)
    return ok(out, **counts)


def stamp_favorites(req):
    u = user(req.arg("user_code"))
    return ok({"favorite_stamp_list": list(reversed(u["fav_stamps"])) if u else []})


def stamp_favorite_update(req):
    b = body_of(req)
    u = user(b.get("user_code"))
    code = b.get("stamp_code")
    if not u or code not in STAMP_BY:
        return err("ST02101", "スタンプが見つかりません", 404, params=None)
    if code in u["fav_stamps"]:
        u["fav_stamps"].remove(code)
    else:
        u["fav_stamps"].append(code)  # newest last; read back newest first
    return ok(None, params={"user_code": u["user_code"], "stamp_code": code})


def stamp_issue(req):
    b = body_of(req)
    u = user(b.get("user_code"))
    if not u:
        return err("ST01001", "会員情報がありません")
    for st in STAMPS:
        if not stamp_active(st):
            continue
        mine = [sh for sh in u["sheets"] if sh["stamp_code"] == st["stamp_code"]]
        if not mine or sheet_done(mine[-1]):
            n = len(mine) + 1
            u["sheets"].append({"stamp_code": st["stamp_code"], "issue_code": "%s-%s-%d" % (st["stamp_code"], u["user_code"], n),
                                "n_page": n, "history": [], "created": iso(now())})
    return ok(None, params={"user_code": u["user_code"]})


def find_sheet(u, stamp_code, issue_code=None):
    return next((sh for sh in reversed(u["sheets"]) if sh["stamp_code"] == stamp_code
                 and (issue_code is None or sh["issue_code"] == issue_code)), None) if u else None


def stamp_imprint(req):
    b = body_of(req)
    u = user(b.get("user_code"))
    sh = find_sheet(u, b.get("stamp_code"), b.get("stamp_issue_code"))
    if not sh:
        return err("ST02101", "スタンプ台紙が見つかりません", 404, item=None)
    st = STAMP_BY[sh["stamp_code"]]
    shop = next((s for s in SHOPS if s["qr_code"] == (b.get("qr_code") or "").strip()), None)
    if not shop or shop["shop_code"] not in st["shops"] or not stamp_active(st):
        return err("ST03101", "読み取りに失敗しました", item=None)
    if sheet_done(sh):
        return err("ST03104", "スタンプ台紙最大数を超えるスタンプは押すことはできません", item=None)
    today = now().date().isoformat()
    all_hist = [h for s in u["sheets"] if s["stamp_code"] == st["stamp_code"] for h in s["history"]]
    if st["limit"] == "day" and any(h["stamp_date"][:10] == today for h in all_hist):
        return err("ST03107", "参加できるのは１日１回までです", item=None)
    if st["limit"] == "shop_day" and any(h["stamp_date"][:10] == today and h["shop_code"] == shop["shop_code"] for h in all_hist):
        return err("ST03106", "参加できるのは１店舗１日１回までです", item=None)
    if st["limit"] == "shop_once" and any(h["shop_code"] == shop["shop_code"] for h in all_hist):
        return err("ST03111", "参加できるのは１店舗１回までです", item=None)
    brand = BRAND_BY[shop["brand_code"]]
    sh["history"].append({"stamp_date": iso(now()), "stamp_count": 1, "qr_code": shop["qr_code"],
                          "brand_code": brand["brand_code"], "brand_name": brand["brand_name"], "shop_code": shop["shop_code"],
                          "shop_name": shop["shop_name"], "brand_image_url": brand["brand_image_url"]})
    done = sheet_done(sh)
    if done and st.get("coupon_code"):
        deliver_coupon(u, st["coupon_code"])
    body = {"code": "ST03100" if done else "0", "message": "スタンプがたまりました" if done else "",
            "display_message": "", "params": None,
            "item": {"stamp_count": sum(h["stamp_count"] for h in sh["history"])}}
    return json_response(body)


def stamp_detail_of(u, sh, params):
    item = sheet_item(sh, u)
    st = STAMP_BY[sh["stamp_code"]]
    mine = [s for s in u["sheets"] if s["stamp_code"] == sh["stamp_code"]]
    prev = mine[mine.index(sh) - 1] if mine.index(sh) > 0 else None
    item.update(pick(st, ["stamp_text", "stamp_rich_text", "fixed_phrase"]), stamp_list=sh["history"],
                create_at=sh["created"], delete_flag="0", max_flag="1" if sheet_done(sh) else "0",
                pre_stamp={"stamp_n_page": prev["n_page"], "expire_date": sheet_expire(prev),
                           "stamp_count": sum(h["stamp_count"] for h in prev["history"])} if prev else None)
    expire = item["expire_date"]
    if expire and parse(expire) < now():
        return err("ST02102", "スタンプ台紙の有効期限が切れました", params=params, item=item, reload_flag=True)
    return ok(item, params=params, reload_flag=False)


def stamp_detail(active_only):
    def handler(req):
        u = user(req.arg("user_code"))
        params = {"user_code": req.arg("user_code") or "", "stamp_code": req.arg("stamp_code") or "",
                  "stamp_issue_code": req.arg("stamp_issue_code") or ""}
        sh = find_sheet(u, req.arg("stamp_code"), None if active_only else req.arg("stamp_issue_code"))
        if not sh or not stamp_active(STAMP_BY[sh["stamp_code"]]):
            return err("ST02101", "スタンプ台紙が見つかりません", 404, params=params, item=None, reload_flag=False)
        return stamp_detail_of(u, sh, params)
    return handler


# ---------------------------------------------------------------- WeatherKit token

def weatherkit_token(req):
    token, expires = issue_token("weatherkit", 3600)
    return json_response({"code": "0", "message": "", "display_message": "",
                          "item": {"token": token, "expires_at": fmt(dt.datetime.fromtimestamp(expires, JST))}})


# ---------------------------------------------------------------- routes

ROUTES = {
    ("POST", "mash/user/guest/register"): guest_register,
    ("POST", "mash/user/merge"): merge_user,
    ("POST", "mash/user/update"): update_user,
    ("GET", "brand/list"): brand_list,
    ("GET", "brand/favorite/list"): brand_favorite_list,
    ("GET", "brand/info"): brand_info,
    ("POST", "brand/favorite/add"): brand_favorite_change(True),
    ("POST", "brand/favorite/delete"): brand_favorite_change(False),
    ("GET", "category/list"): category_list,
    ("GET", "contents/list"): contents_list,
    ("GET", "contents/detail"): contents_detail,
    ("POST", "contents/link_push"): link_log("contents"),
    ("GET", "coupon/list"): coupon_list,
    ("GET", "coupon/detail"): coupon_detail,
    ("GET", "coupon/unread"): coupon_unread,
    ("POST", "coupon/use"): coupon_use,
    ("POST", "coupon/create"): coupon_create,
    ("POST", "user/display-flag/update"): display_flag_update,
    ("GET", "gacha/list"): gacha_list,
    ("GET", "gacha/detail"): gacha_detail,
    ("GET", "gacha/history"): gacha_history,
    ("GET", "gacha/execute"): gacha_execute,
    ("POST", "notification/permits/update"): permits_update,
    ("POST", "notification/device_info/update"): device_info_update,
    ("GET", "notification/user_documents/list"): notice_list,
    ("GET", "notification/user_documents/detail"): notice_detail,
    ("GET", "notification/unread"): notice_unread,
    ("GET", "in_app_document/list"): in_app_list,
    ("POST", "in_app_document/link_push"): link_log("in_app"),
    ("GET", "shop/list"): shop_list,
    ("GET", "shop/category/list"): shop_category_list,
    ("GET", "shop/detail"): shop_detail,
    ("GET", "shop/favorite/list"): shop_favorite_list,
    ("GET", "shop/latitude"): shop_by_location,
    ("POST", "shop/favorite/add"): shop_favorite_change("add"),
    ("POST", "shop/favorite/remove"): shop_favorite_change("remove"),
    ("POST", "shop/favorite/update"): shop_favorite_change("update"),
    ("GET", "shop/prefecture/list"): prefecture_list,
    ("GET", "stamp/list"): stamp_list,
    ("GET", "stamp/favorite_stamp_list"): stamp_favorites,
    ("POST", "stamp/update_favorite_stamp_list"): stamp_favorite_update,
    ("POST", "stamp/issue"): stamp_issue,
    ("POST", "stamp/imprint"): stamp_imprint,
    ("GET", "stamp/detail"): stamp_detail(False),
    ("GET", "stamp/detail/active"): stamp_detail(True),
    ("GET", "apple/weatherkit/token"): weatherkit_token,
    ("POST", "test/clock"): move_clock,
}


def handle(req):
    path = req.path.strip("/")
    if not path.startswith("app-api/"):
        return None
    sub = path[len("app-api/"):]
    fn = ROUTES.get((req.method, sub))
    if fn is not None:
        return fn(req)
    if any(p == sub for _, p in ROUTES):
        return err("SY00405", "method not allowed", 405)
    return err("SY00404", "not found: " + path, 404)
