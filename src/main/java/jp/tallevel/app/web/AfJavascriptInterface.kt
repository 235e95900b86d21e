/*
 * Exposes a WebView JavaScript bridge method that parses a JSON object string of event values into
 * a map and logs it as an AppsFlyer event under the given name.
 */
package jp.tallevel.app.web

import android.content.Context
import android.webkit.JavascriptInterface
import com.appsflyer.AppsFlyerLib
import org.json.JSONException
import org.json.JSONObject

class AfJavascriptInterface(private val context: Context) {
    @JavascriptInterface
    fun recordEvent(eventName: String?, eventValues: String?) {
        var eventMap: MutableMap<String, Any?>? = null
        if (eventValues != null) {
            try {
                val jObj = JSONObject(eventValues)
                eventMap = HashMap()
                for (key in jObj.keys()) {
                    eventMap[key] = jObj.opt(key)
                }
            } catch (e: JSONException) {
                // Malformed JSON leaves the map null, so the event is still logged, but without
                // values.
                e.printStackTrace()
            }
        }
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventMap)
    }

    companion object {
        const val TAG = "app"
    }
}
