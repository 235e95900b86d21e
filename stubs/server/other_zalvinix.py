"""Stands in for the Zalvinix SDK hosts (jp.co.zalvinix):
  push     https://events.push-service.example (BuildKonfig.ZALVINIX_PUSH_API_HOST -> /zp):
           POST|DELETE /ignite/v1/fcm_tokens (token register/delete), POST /ignite/v1/logs (push open log)
  logging  https://events.example (BuildKonfig.ZALVINIX_LOG_API_HOST -> /zl): POST /v1/event_log (event batches)
  messaging ZALVINIX_MESSAGING_API_HOST (-> /zm): POST /app_events/view (in-app messages for the screen,
           from data/other/zalvinix/scenarios.json) and POST /app_events/reaction.
Every call needs the x-api-key and tenant-id headers. Tokens, logs, events, views and reactions
are kept in memory; a closed or clicked message is not shown to that visitor again.
"""
import hashlib
import json
import uuid

import common

PREFIXES = ["/zp", "/zl", "/zm"]

TOKENS = {}      # (tenant, device_id) -> {"fcm_token", "customer_id"}
OPEN_LOGS = []   # push open logs
EVENTS = []      # logged events (dicts as sent)
VIEWS = {}       # (tenant, visitor, scenario) -> times shown
ENDED = set()    # (tenant, visitor, scenario) closed or clicked
REACTIONS = []   # (tenant, visitor, scenario, reaction)

_scenarios = None


def scenarios():
    global _scenarios
    if _scenarios is None:
        _scenarios = common.load_json("other/zalvinix/scenarios.json")["scenarios"]
    return _scenarios


def _ok(obj=None, status=200, headers=None):
    return common.json_response(dict({"status": "ok"}, **(obj or {})), status, headers)


def _err(msg, status=400):
    return common.json_response({"status": "error", "message": msg}, status)


def _body(req):
    try:
        body = json.loads(req.body.decode("utf-8") or "{}")
    except ValueError:
        return None
    return body if isinstance(body, dict) else None


def push(req, path, tenant, body):
    if path == "/ignite/v1/fcm_tokens" and req.method == "POST":
        if not body.get("fcm_token") or not body.get("device_id"):
            return _err("fcm_token and device_id are required")
        TOKENS[(tenant, body["device_id"])] = {"fcm_token": body["fcm_token"], "customer_id": body.get("customer_id")}
        return _ok({"device_id": body["device_id"]})
    if path == "/ignite/v1/fcm_tokens" and req.method == "DELETE":
        if not body.get("device_id") or not body.get("customer_id"):
            return _err("customer_id and device_id are required")
        key = (tenant, body["device_id"])
        entry = TOKENS.get(key)
        # Deleting is idempotent: a token already gone (or never registered) is not an error.
        deleted = entry is not None and entry["customer_id"] == body["customer_id"]
        if deleted:
            del TOKENS[key]
        return _ok({"device_id": body["device_id"], "deleted": deleted})
    if path == "/ignite/v1/logs" and req.method == "POST":
        if body.get("type") != "open_app_via_push" or not body.get("notification_id"):
            return _err("type open_app_via_push and notification_id are required")
        OPEN_LOGS.append(dict(body, tenant=tenant))
        return _ok({"logged": len(OPEN_LOGS)})
    return None


def event_log(req, path, tenant, body):
    if path != "/v1/event_log" or req.method != "POST":
        return None
    events = body.get("events")
    if not isinstance(events, list):
        return _err("events must be a list")
    EVENTS.extend(dict(e, tenant=tenant) if isinstance(e, dict) else {"event": e, "tenant": tenant} for e in events)
    return _ok({"received": len(events), "total": len(EVENTS)})


def _ids(req, meta):
    visitor = req.header("x-ignite-visitor-id") or str(uuid.uuid4())
    customer = meta.get("customerId")
    hashed = hashlib.sha256(customer.encode("utf-8")).hexdigest() if customer else req.header("x-ignite-customer-id")
    headers = {"x-ignite-visitor-id": visitor}
    if hashed:
        headers["x-ignite-customer-id"] = hashed
    return visitor, headers


def _action(req, s):
    creative = json.loads(json.dumps(s["creative"]).replace("{BASE}", common.base_url(req)))
    action = {"meta": {"scenario_id": s["scenario_id"], "updated_at": s["updated_at"], "priority": s["priority"],
                       "action_type": s["action_type"]}, "creative": creative}
    if "layout" in s:
        action["layout"] = s["layout"]
    return action


def messaging(req, path, tenant, body):
    meta = body.get("meta")
    if req.method != "POST" or path not in ("/app_events/view", "/app_events/reaction"):
        return None
    if not isinstance(meta, dict):
        return _err("meta is required")
    visitor, headers = _ids(req, meta)
    if path == "/app_events/reaction":
        sid, reaction = body.get("scenarioId"), str(body.get("reaction") or "").lower()
        if not sid or not any(s["scenario_id"] == sid for s in scenarios()) or not reaction:
            return _err("scenarioId and reaction are required")
        REACTIONS.append((tenant, visitor, sid, reaction))
        if reaction in ("close", "click"):
            ENDED.add((tenant, visitor, sid))
        return _ok(headers=headers)
    screen = meta.get("screenName") or ""
    actions = []
    for s in sorted(scenarios(), key=lambda x: -x["priority"]):
        key = (tenant, visitor, s["scenario_id"])
        if ("*" in s["screens"] or screen in s["screens"]) and key not in ENDED and VIEWS.get(key, 0) < s["max_views"]:
            VIEWS[key] = VIEWS.get(key, 0) + 1
            actions.append(_action(req, s))
    return _ok({"actions": actions}, headers=headers)


def handle(req):
    full = req.full_path
    prefix = "/" + full.split("/")[1]
    path = full[len(prefix):]
    tenant = req.header("tenant-id")
    if not req.header("x-api-key") or not tenant:
        return _err("x-api-key and tenant-id headers are required", 401)
    body = _body(req)
    if body is None:
        return _err("body must be a JSON object")
    fn = {"/zp": push, "/zl": event_log, "/zm": messaging}.get(prefix)
    return fn(req, path, tenant, body) if fn else None
