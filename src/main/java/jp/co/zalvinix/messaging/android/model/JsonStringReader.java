package jp.co.zalvinix.messaging.android.model;

import org.json.JSONObject;

/**
 * Internal helper that reads JSON fields without crashing on missing/null keys
 * and normalizes empty strings to null.
 */
public abstract class JsonStringReader {
    public static final String optNonEmptyString(JSONObject json, String key) {
        // JSON null is rejected before optString, because optString would turn it into the literal
        // text "null".
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        String value = json.optString(key, "");
        if (value.length() == 0) {
            return null;
        }
        return value;
    }
}
