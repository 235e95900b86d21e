"""Stands in for the ReviCo review API (BuildKonfig.REVICO_API_DOMAIN): star ratings, reviews with
filters/sort/paging, a CSRF token then reactions (helpful/like counts kept), filter items, and the
write-a-review WebView page. Reviews are in data/other/revico/reviews.json, keyed by the variation
ids of the catalog in other_gv.py. The app's absolute paths ("/api/realtime/...") arrive without
"/revico"; server.py maps them back (both forms are handled).
"""
import datetime
import html
import json
import secrets
import time

import common
import other_gv as gv

PREFIXES = ["/revico"]
TOKEN_NAME = "__RevicoApiRequestVerificationToken"
TOKEN_TTL = 30 * 60

_data = None
TOKENS = {}      # token -> expiry (epoch seconds)
REACTIONS = {}   # (review id, sender id, reaction type) -> time


def data():
    global _data
    if _data is None:
        raw = common.load_json("other/revico/reviews.json")
        fields = raw["fields"].split(",")
        reviews = []
        for row in raw["reviews"]:
            r = dict(zip(fields, row))
            v = gv.variation(r["variation"])
            if v is None:
                raise ValueError("review %s names unknown variation %s" % (r["id"], r["variation"]))
            r["v"] = v
            r["attrs"] = dict(x.split(":") for x in r["attrs"].split(",") if x)
            r["evals"] = dict(x.split(":") for x in r["evals"].split(",") if x)
            reviews.append(r)
        _data = dict(raw, reviews=reviews)
    return _data


def _json(obj, status=200):
    return common.json_response(obj, status)


def _matches_code(r, code, filter_type="variation"):
    """A code names a product (all its reviews) or a variation (that colour, or the whole product)."""
    v = r["v"]
    if code == v["product"]["id"]:
        return True
    target = gv.variation(code)
    if target is None or target["product"] is not v["product"]:
        return False
    return filter_type == "variation" or target["color"] == v["color"]


def _rating_counts(reviews):
    counts = {n: sum(r["rating"] == n for r in reviews) for n in range(1, 6)}
    avg = round(sum(r["rating"] for r in reviews) / len(reviews), 2) if reviews else 0.0
    return counts, avg


def product_rating(pid):
    """(average rating, review count) of a product, for sorting product lists."""
    reviews = [r for r in data()["reviews"] if r["v"]["product"]["id"] == pid]
    return _rating_counts(reviews)[1], len(reviews)


def _evaluation_rating(reviews):
    out = []
    for item in data()["evaluation_items"]:
        answers = [int(r["evals"][item["cd"]]) for r in reviews if item["cd"] in r["evals"]]
        out.append({"evaluationId": item["id"], "evaluationCd": item["cd"], "evaluationName": item["name"],
                    "evaluationChoices": [{"evaluationChoiceId": "%s-%d" % (item["id"], i), "evaluationChoiceName": c,
                                           "count": answers.count(i)} for i, c in enumerate(item["choices"])],
                    "totalCount": len(answers)})
    return out


def _page_url(req, p):
    return common.base_url(req) + "/ec/Product/%s" % p["id"]


def star(req):
    out = []
    for code in req.query.get("ProductCd", []):
        v = gv.variation(code)
        p = v["product"] if v else gv.product(code)
        if p is None:
            continue
        reviews = [r for r in data()["reviews"] if _matches_code(r, code)]
        counts, avg = _rating_counts(reviews)
        out.append({"productCd": code, "productName": p["name"],
                    "variationName1": v["color_name"] if v else None, "variationName2": v["size"] if v else None,
                    "variationGroup": v["color"] if v else None,
                    "productImageUrl": gv.abs_url(req, (v or p["variations"][0])["image"]),
                    "productPageUrl": _page_url(req, p), "reviewCount": len(reviews), "rateAverage": avg,
                    "rate5Count": counts[5], "rate4Count": counts[4], "rate3Count": counts[3],
                    "rate2Count": counts[2], "rate1Count": counts[1],
                    "evaluationRating": _evaluation_rating(reviews)})
    return _json({"result": True, "errorMessage": [], "data": out})


def _choice_filter(raw, masters, answer_key, master_key="id"):
    """{"<attribute id>": [choice ids or names]} -> predicate on a review."""
    if not raw:
        return lambda r: True
    try:
        wanted = json.loads(raw)
    except ValueError:
        return lambda r: True
    by_id = {m["id"]: m for m in masters}
    conds = []
    for key, values in wanted.items():
        m = by_id.get(key) or next((x for x in masters if x.get("cd") == key), None)
        if m is None:
            continue
        names = {str(x).strip() for x in values}
        idx = {i for i, c in enumerate(m["choices"]) if c in names or "%s-%d" % (m["id"], i) in names}
        conds.append((m.get(master_key, m["id"]), idx))
    return lambda r: all(k in r[answer_key] and int(r[answer_key][k]) in idx for k, idx in conds)


def _date(days, fmt="%Y/%m/%d"):
    return (gv.today() - datetime.timedelta(days=days)).strftime(fmt)


def _review_json(req, r):
    d, v, p = data(), r["v"], r["v"]["product"]
    staff = d["staff"].get(r["staff"]) if r["staff"] else None
    attrs = {a["id"]: a for a in d["reviewer_attributes"]}
    evals = {e["cd"]: e for e in d["evaluation_items"]}
    return {
        "reviewId": r["id"], "productCd": v["id"], "productName": p["name"],
        "productImageUrl": gv.abs_url(req, v["image"]), "productPageUrl": _page_url(req, p),
        "variationGroup": v["color"], "variationName1": v["color_name"], "variationName2": v["size"],
        "rating": r["rating"], "reviewDate": _date(r["days"]), "reviewOpenDateTime": _date(r["days"], "%Y/%m/%d 10:00:00"),
        "reviewerName": r["name"], "purchased": not staff, "isPurchased": not staff,
        "reviewTitle": r["title"] or None, "reviewComment": r["comment"], "reviewerIcon": None,
        "helpfulCount": r["helpful"], "likeCount": r["like"],
        "images": [gv.abs_url(req, v["image"])] * r["images"],
        "movies": [],
        "reviewEvaluationAnswers": [{"evaluationCd": cd, "evaluationName": evals[cd]["name"], "displayOrder": n + 1,
                                     "selectedEvaluationChoiceName": evals[cd]["choices"][int(i)],
                                     "choiceDisplayOrder": int(i) + 1}
                                    for n, (cd, i) in enumerate(sorted(r["evals"].items()))],
        "reviewerAttributeAnswers": [{"reviewerAttributeId": k, "reviewerAttributeName": attrs[k]["name"],
                                      "displayOrder": n + 1,
                                      "selectedReviewerAttributeChoiceName": attrs[k]["choices"][int(i)]}
                                     for n, (k, i) in enumerate(sorted(r["attrs"].items()))],
        "reviewReply": [{"reviewReplyDate": _date(max(r["days"] - 1, 0)), "reviewReplyBody": r["reply"]}] if r["reply"] else [],
        "staffProfile": staff[1] if staff else None,
        "staffAttributeAnswer": (lambda k, i: next(a["choices"][int(i)] for a in d["staff_attributes"] if a["id"] == k))(
            *staff[2].split(":")) if staff else None,
        "staffKind": "STAFF" if staff else None, "staffRecommendProducts": [],
        "isPickUpReview": bool(r["pickup"]), "orderExtraData": [], "isFollowUp": False,
        "previousReviewId": None, "previousReview": [],
    }


def review(req):
    codes = req.query.get("ProductCd", [])
    if not codes:
        return _json({"result": False, "errorMessage": ["ProductCdは必須です"], "data": []}, 400)
    code, d = codes[0], data()
    filter_type = req.arg("FilterType", "variation")
    reviews = [r for r in d["reviews"] if _matches_code(r, code, filter_type)]
    ratings = {int(x) for x in req.args("Rating") if x.isdigit()}
    if ratings:
        reviews = [r for r in reviews if r["rating"] in ratings]
    reviewer_type = req.arg("ReviewerType")
    if reviewer_type == "1":
        reviews = [r for r in reviews if r["staff"]]
    elif reviewer_type == "2":
        reviews = [r for r in reviews if not r["staff"]]
    if req.arg("IsGood") == "true":
        reviews = [r for r in reviews if r["rating"] >= 4]
    pick = req.arg("PickUpReviewDisplayType", "include")
    if pick == "exclude":
        reviews = [r for r in reviews if not r["pickup"]]
    elif pick == "only":
        reviews = [r for r in reviews if r["pickup"]]
    for raw, masters, key, mkey in ((req.arg("ReviewerAttribute"), d["reviewer_attributes"], "attrs", "id"),
                                    (req.arg("EvaluationItem"), d["evaluation_items"], "evals", "cd")):
        reviews = list(filter(_choice_filter(raw, masters, key, mkey), reviews))
    staff_attr = req.arg("StaffReviewAttr")
    if staff_attr:
        pred = _choice_filter(staff_attr, d["staff_attributes"], "staff_attrs")
        reviews = [r for r in reviews if r["staff"] and pred(dict(r, staff_attrs=dict(
            [d["staff"][r["staff"]][2].split(":")])))]
    sort = req.arg("Sort", "date")
    key = {"helpful": lambda r: (-r["helpful"], r["days"]), "like": lambda r: (-r["like"], r["days"]),
           "rate": lambda r: (-r["rating"], r["days"])}.get(sort, lambda r: r["days"])
    reviews.sort(key=key)
    if pick == "include":
        reviews.sort(key=lambda r: not r["pickup"])  # pick-up reviews lead, each group in the asked order
    initial, more = req.int_arg("InitialCnt", 3), req.int_arg("MoreCnt", 20)
    index = req.int_arg("PageIndex", 0)
    start = 0 if index <= 0 else initial + (index - 1) * more
    count = initial if index <= 0 else more
    page = reviews[start:start + count]
    return _json({"result": True, "errorMessage": [],
                  "data": [{"reviewCount": len(reviews), "reviews": [_review_json(req, r) for r in page]}]})


def token():
    now = time.time()
    for t in [t for t, exp in TOKENS.items() if exp < now]:
        del TOKENS[t]
    t = secrets.token_urlsafe(24)
    TOKENS[t] = now + TOKEN_TTL
    return _json({"result": True, "errorMessage": [], "name": TOKEN_NAME, "token": t})


def reaction(req):
    form = req.json()
    t = form.get(TOKEN_NAME) or req.header("RequestVerificationToken") or ""
    if TOKENS.get(t, 0) < time.time():
        return _json({"result": False, "errorMessage": ["トークンが無効です"]}, 400)
    rid, sender, kind = form.get("ReviewId", ""), form.get("SenderId", ""), form.get("ReactionType", "")
    r = next((x for x in data()["reviews"] if x["id"] == rid), None)
    if r is None or kind not in ("helpful", "like") or not sender:
        return _json({"result": False, "errorMessage": ["ReviewId, SenderId, ReactionTypeが不正です"]}, 400)
    if (rid, sender, kind) in REACTIONS:
        return _json({"result": False, "errorMessage": ["既にリアクション済みです"]})
    REACTIONS[(rid, sender, kind)] = time.time()
    r[kind] += 1
    return _json({"result": True, "errorMessage": []})


def filter_items(req):
    code, d = req.arg("ProductCd", ""), data()
    reviews = [r for r in d["reviews"] if code and _matches_code(r, code)]
    reviewer_type = req.arg("ReviewerType")
    users = [r for r in reviews if not r["staff"]] if reviewer_type != "1" else []
    staff = [r for r in reviews if r["staff"]] if reviewer_type != "2" else []

    def used(masters, key, rows, field="id"):
        out = []
        for m in masters:
            idx = sorted({int(r[key][m[field]]) for r in rows if m[field] in r[key]})
            if idx:
                out.append((m, idx))
        return out

    staff_rows = [dict(r, sa=dict([d["staff"][r["staff"]][2].split(":")])) for r in staff]
    return _json({"result": True, "errorMessage": [], "data": {
        "reviewerAttributes": [{"reviewerAttributeId": m["id"], "reviewerAttributeName": m["name"],
                                "reviewerAttributeChoices": [{"reviewerAttributeChoiceId": "%s-%d" % (m["id"], i),
                                                              "reviewerAttributeChoiceName": m["choices"][i]} for i in idx]}
                               for m, idx in used(d["reviewer_attributes"], "attrs", users)],
        "evaluationItems": [{"evaluationId": m["id"], "evaluationName": m["name"],
                             "evaluationChoices": [{"evaluationChoiceId": "%s-%d" % (m["id"], i),
                                                    "evaluationChoiceName": m["choices"][i]} for i in idx]}
                            for m, idx in used(d["evaluation_items"], "evals", users + staff, "cd")],
        "staffReviewerAttributes": [{"staffReviewerAttributeId": m["id"], "staffReviewerAttributeName": m["name"],
                                     "staffReviewerAttributeChoices": [{"staffReviewerAttributeChoiceName": m["choices"][i]}
                                                                       for i in idx]}
                                    for m, idx in used(d["staff_attributes"], "sa", staff_rows)],
    }})


def review_page(req):
    """The write-a-review page the app opens in a WebView (/Review/Index?tenantId&productCd&reviewFrom)."""
    code = req.arg("productCd", "")
    v = gv.variation(code)
    p = v["product"] if v else gv.product(code)
    if p is None:
        return common.text_response("<html><body><p>商品が見つかりません</p></body></html>", 404, "text/html; charset=utf-8")
    name = html.escape(p["name"] + (" %s %s" % (v["color_name"], v["size"]) if v else ""))
    return common.text_response(
        "<html><head><meta charset='utf-8'><title>レビューを書く</title></head><body><h1>レビューを書く</h1>"
        "<p>%s</p><form><p>評価 <select name='rating'>%s</select></p><p><textarea name='comment'></textarea></p>"
        "<p><button type='button'>投稿する</button></p></form></body></html>"
        % (name, "".join("<option>%d</option>" % n for n in range(5, 0, -1))), 200, "text/html; charset=utf-8")


def handle(req):
    path = req.full_path
    if path.startswith("/revico/"):
        path = path[len("/revico"):]
    while "//" in path:
        path = path.replace("//", "/")
    if path == "/Review/Index":
        return review_page(req)
    if not path.startswith("/api/realtime/"):
        return None
    if not (req.header("AccessKey") and (req.header("TenantId") or req.arg("TenantId"))):
        return _json({"result": False, "errorMessage": ["AccessKeyとTenantIdが必要です"]}, 401)
    route = {("GET", "/api/realtime/star.json"): star, ("GET", "/api/realtime/review.json"): review,
             ("GET", "/api/realtime/review_filter.json"): filter_items,
             ("POST", "/api/realtime/reactions"): reaction}
    if path == "/api/realtime/apitoken" and req.method == "GET":
        return token()
    fn = route.get((req.method, path))
    return fn(req) if fn else None
