/*
 * Turns a response body into an ApiResponse. It reads the root object's actions array, builds one
 * InAppMessageAction per entry from that entry's meta object and the entry itself, and pairs the
 * resulting list with the root status string. Entries that throw JSONException while being read
 * are dropped. A body that is not JSON, or that lacks an actions array, makes the whole call
 * throw.
 */
package jp.co.zalvinix.messaging.android.network;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.zalvinix.messaging.android.model.ActionMetaParser;
import jp.co.zalvinix.messaging.android.model.InAppMessage;
import jp.co.zalvinix.messaging.android.model.InAppMessageAction;
import jp.co.zalvinix.messaging.android.model.InAppMessageActionMeta;
import jp.co.zalvinix.messaging.android.util.JsonFieldReader;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class InAppResponseParser {
    public static ApiResponse parseActions(String body) throws JSONException {
        JSONObject root = new JSONObject(body);
        JSONArray actions = root.getJSONArray("actions");
        // Indices run from 0 up to length minus one, so an empty array yields an empty action list
        // rather than an error.
        Iterable iterableUntil = RangesKt.until(0, actions.length());
        ArrayList arrayList = new ArrayList();
        Iterator iterator = iterableUntil.iterator();
        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            InAppMessageAction inAppMessageAction;
            // Each entry is parsed inside its own try so one bad entry does not abort the rest;
            // three entries where the second lacks meta give a two-item list.
            try {
                JSONObject actionJson = actions.getJSONObject(index);
                JSONObject metaJson = actionJson.getJSONObject("meta");
                // Meta is parsed first because its action type and raw action type decide how the
                // message is read from the same entry.
                InAppMessageActionMeta meta = ActionMetaParser.INSTANCE.parseActionMeta(metaJson);
                InAppMessage message = InAppMessage.Companion.fromJson(actionJson, meta.getActionType(), meta.getRawActionType());
                inAppMessageAction = new InAppMessageAction(meta, message);
            } catch (JSONException e) {
                // Malformed actions are skipped.
                inAppMessageAction = null;
            }
            if (inAppMessageAction != null) {
                arrayList.add(inAppMessageAction);
            }
        }
        // An empty-string default is passed for status when the root has none.
        return new ApiResponse(arrayList, JsonFieldReader.optString(root, "status", ""));
    }
}
