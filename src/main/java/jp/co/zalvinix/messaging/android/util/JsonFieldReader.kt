package jp.co.zalvinix.messaging.android.util

import org.json.JSONObject

/**
 * Reads optional fields of the API's JSON. A missing key, a JSON null or a value of another type
 * gives the default, so a sparse response never fails the parse.
 */
internal object JsonFieldReader {
    @JvmStatic
    @JvmOverloads
    fun optString(json: JSONObject?, key: String, default: String = ""): String {
        if (json == null || !json.has(key) || json.isNull(key)) return default
        return json.opt(key) as? String ?: default
    }

    @JvmStatic
    fun optInt(json: JSONObject?, key: String, default: Int): Int {
        if (json == null || !json.has(key) || json.isNull(key)) return default
        return (json.opt(key) as? Number)?.toInt() ?: default
    }

    @JvmStatic
    fun read(json: JSONObject?, key: String, default: String): String = optString(json, key, default)

    @JvmStatic
    fun read(json: JSONObject?, key: String, default: Int): Int = optInt(json, key, default)
}
