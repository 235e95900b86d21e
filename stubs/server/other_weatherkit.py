"""Stands in for Apple WeatherKit (https://weatherkit.apple.com, reached through
BuildKonfig.WEATHERKIT_DOMAIN): GET /api/v1/weather/<lang>/<lat>/<lon>?dataSets=currentWeather,
forecastDaily,forecastHourly&timezone=... (Bearer token required). The weather comes from the
nearest station in data/other/weatherkit/stations.json: each station has a week of daily
conditions (day N of the year uses entry N mod 7); hours follow a daily temperature curve.
Also serves the attribution logo (placeholder PNG) and the legal-attribution page.
"""
import datetime
import math
import os

import common

PREFIX = "/weatherkit"
RAIN = {"Rain", "Drizzle", "HeavyRain", "Thunderstorms", "SunShowers", "StrongStorms", "TropicalStorm", "Hurricane"}
SNOW = {"Snow", "Flurries", "HeavySnow", "Sleet", "SunFlurries", "Blizzard"}
CLOUD = {"Clear": 0.05, "MostlyClear": 0.2, "PartlyCloudy": 0.45, "MostlyCloudy": 0.7, "Cloudy": 0.9, "Windy": 0.3}

_stations = None


def stations():
    global _stations
    if _stations is None:
        _stations = common.load_json("other/weatherkit/stations.json")["stations"]
    return _stations


def nearest(lat, lon):
    def dist(s):
        x = (s["lon"] - lon) * math.cos(math.radians((s["lat"] + lat) / 2))
        return x * x + (s["lat"] - lat) ** 2
    return min(stations(), key=dist)


def _tz(name):
    if name in ("Asia/Tokyo", "Japan"):
        return datetime.timezone(datetime.timedelta(hours=9), name)
    try:
        import zoneinfo
        return zoneinfo.ZoneInfo(name)
    except Exception:
        return datetime.timezone.utc


def _iso(dt):
    return dt.astimezone(datetime.timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


def _day(station, date):
    cond, tmax, tmin, chance = station["days"][date.toordinal() % len(station["days"])]
    return cond, float(tmax), float(tmin), float(chance)


def _ptype(cond):
    return "rain" if cond in RAIN else "snow" if cond in SNOW else "clear"


def _hour(station, local):
    cond, tmax, tmin, chance = _day(station, local.date())
    h = local.hour + local.minute / 60
    temp = tmin + (tmax - tmin) * (1 + math.cos(2 * math.pi * (h - 14) / 24)) / 2
    wet = _ptype(cond) != "clear"
    humidity = min(0.98, station["humidity"] + (0.25 if wet else 0) + (0.1 if h < 7 or h > 20 else 0))
    day = 6 <= local.hour < 17
    return {"forecastStart": _iso(local), "cloudCover": CLOUD.get(cond, 0.95), "conditionCode": cond, "daylight": day,
            "humidity": round(humidity, 2), "precipitationAmount": round(chance * 1.5, 1) if wet else 0.0,
            "precipitationIntensity": round(chance * 1.5, 1) if wet else 0.0,
            "precipitationChance": chance if wet else round(chance / 2, 2), "precipitationType": _ptype(cond),
            "pressure": 1013.0 - (8.0 if wet else 0.0), "pressureTrend": "falling" if wet else "steady",
            "snowfallIntensity": round(chance, 1) if cond in SNOW else 0.0, "temperature": round(temp, 1),
            "temperatureApparent": round(temp - (3.0 if cond == "Windy" else 1.0), 1),
            "temperatureDewPoint": round(temp - (1 - humidity) * 20, 1),
            "uvIndex": (2 if CLOUD.get(cond, 0.95) < 0.5 else 1) if 9 <= local.hour <= 15 else 0,
            "visibility": 8000.0 if wet else 25000.0, "windDirection": local.date().toordinal() % 8 * 45,
            "windGust": 14.0 if cond == "Windy" else 6.0, "windSpeed": 9.0 if cond == "Windy" else 3.0}


def _part(station, start, end):
    hours = []
    t = start
    while t < end:
        hours.append(_hour(station, t))
        t += datetime.timedelta(hours=1)
    cond = hours[len(hours) // 2]["conditionCode"]
    return {"forecastStart": _iso(start), "forecastEnd": _iso(end), "cloudCover": hours[0]["cloudCover"],
            "conditionCode": cond, "humidity": round(sum(h["humidity"] for h in hours) / len(hours), 2),
            "precipitationAmount": round(sum(h["precipitationAmount"] for h in hours), 1),
            "precipitationChance": max(h["precipitationChance"] for h in hours), "precipitationType": _ptype(cond),
            "snowfallAmount": round(sum(h["snowfallIntensity"] for h in hours), 1),
            "temperatureMax": max(h["temperature"] for h in hours), "temperatureMin": min(h["temperature"] for h in hours),
            "windDirection": hours[0]["windDirection"], "windSpeed": hours[0]["windSpeed"]}


def daily(station, now, days=10):
    out = []
    for n in range(days):
        date = now.date() + datetime.timedelta(days=n)
        start = datetime.datetime.combine(date, datetime.time(0), now.tzinfo)
        end = start + datetime.timedelta(days=1)
        cond, tmax, tmin, chance = _day(station, date)
        wet = _ptype(cond) != "clear"
        day = {"forecastStart": _iso(start), "forecastEnd": _iso(end), "conditionCode": cond,
               "maxUvIndex": 2 if CLOUD.get(cond, 0.95) < 0.5 else 1, "moonPhase": "waxingCrescent",
               "precipitationAmount": round(chance * 12, 1) if wet else 0.0,
               "precipitationChance": chance, "precipitationType": _ptype(cond),
               "snowfallAmount": round(chance * 5, 1) if cond in SNOW else 0.0,
               "sunrise": _iso(start + datetime.timedelta(hours=6, minutes=45)),
               "sunset": _iso(start + datetime.timedelta(hours=16, minutes=35)),
               "temperatureMax": tmax, "temperatureMin": tmin,
               "daytimeForecast": _part(station, start + datetime.timedelta(hours=7), start + datetime.timedelta(hours=19)),
               "overnightForecast": _part(station, start + datetime.timedelta(hours=19), end + datetime.timedelta(hours=7))}
        if n == 0:
            rest = now.replace(minute=0, second=0, microsecond=0)
            day["restOfDayForecast"] = _part(station, rest, max(end, rest + datetime.timedelta(hours=1)))
        out.append(day)
    return out


def hourly(station, now, hours=48):
    start = now.replace(minute=0, second=0, microsecond=0)
    return [_hour(station, start + datetime.timedelta(hours=n)) for n in range(hours)]


def weather(req, lat, lon):
    auth = req.header("Authorization") or ""
    if not auth.startswith("Bearer ") or not common.token_valid("weatherkit", auth[len("Bearer "):]):
        return common.json_response({"reason": "NOT_ENABLED"}, 401)
    if not (-90 <= lat <= 90 and -180 <= lon <= 180):
        return common.json_response({"reason": "INVALID_REQUEST"}, 400)
    station = nearest(lat, lon)
    now = datetime.datetime.now(_tz(req.arg("timezone", "UTC")))
    meta = {"attributionURL": common.base_url(req) + PREFIX + "/legal-attribution.html", "expireTime": _iso(now + datetime.timedelta(hours=1)),
            "latitude": lat, "longitude": lon, "readTime": _iso(now), "reportedTime": _iso(now), "units": "m", "version": 1,
            "providerName": station["name"]}
    out = {}
    for name in (req.arg("dataSets") or "currentWeather").split(","):
        if name == "currentWeather":
            cur = _hour(station, now)
            cur.pop("forecastStart")
            cur.pop("precipitationAmount")
            cur.pop("precipitationChance")
            cur.pop("precipitationType")
            cur.pop("snowfallIntensity")
            cur.update(name="CurrentWeather", metadata=meta, asOf=_iso(now), cloudCoverLowAltPct=cur["cloudCover"],
                       cloudCoverMidAltPct=cur["cloudCover"], cloudCoverHighAltPct=cur["cloudCover"])
            out["currentWeather"] = cur
        elif name == "forecastDaily":
            out["forecastDaily"] = {"name": "DailyForecast", "metadata": meta, "days": daily(station, now)}
        elif name == "forecastHourly":
            out["forecastHourly"] = {"name": "HourlyForecast", "metadata": meta, "hours": hourly(station, now)}
    return common.json_response(out)


def handle(req):
    parts = req.path.strip("/").split("/")
    if parts[:3] == ["api", "v1", "weather"] and len(parts) == 6 and req.method == "GET":
        try:
            return weather(req, float(parts[4]), float(parts[5]))
        except ValueError:
            return common.json_response({"reason": "INVALID_REQUEST"}, 400)
    if parts[:2] == ["assets", "branding"]:
        dark = "_wht_" in parts[-1]
        return common.file_response(os.path.join(common.DATA_DIR, "other", "images",
                                                 "weather_logo_dark.png" if dark else "weather_logo_light.png"), "image/png")
    if parts == ["legal-attribution.html"]:
        names = "、".join(s["name"] for s in stations())
        return common.text_response("<html><head><meta charset='utf-8'><title>Weather data</title></head><body>"
                                    "<h1>気象データについて</h1><p>このビルドの天気は手元のサーバーが地点データ（%s）から"
                                    "計算しています。</p></body></html>" % names, 200, "text/html; charset=utf-8")
    return None
