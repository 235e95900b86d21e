/*
 * Exposes a JavaScript object named "app" on a WebView so that page scripts can report named
 * events. Each call's JSON text is turned into a map of its top-level values and passed, with the
 * name, to the caller's onRecordEvent. JavaScript is not enabled here, so the caller must enable
 * it on the WebView.
 */
package com.melravel.app.services

import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * AppsFlyer WebView Bridge 서비스.
 *
 * WebView와 Android Native 간의 주요 설정만 담당합니다.
 * @Composable에서 호출 시 AndroidView(update= {...}) 안에서 호출하세요.
 */
class MsAppsFlyerWebViewBridge {

    companion object {
        private const val JS_INTERFACE_NAME = "app"
    }

    fun attachToWebView(
        webView: WebView,
        onRecordEvent: (name: String, values: Map<String, Any>?) -> Unit,
    ) {
        webView.addJavascriptInterface(
            JsInterface(onRecordEvent = onRecordEvent),
            JS_INTERFACE_NAME,
        )
    }

    /**
     * 웹에서 받은 name, json을 Map으로 변환하여 onRecordEvent로 전달합니다.
     */
    private inner class JsInterface(
        private val onRecordEvent: (name: String, values: Map<String, Any>?) -> Unit,
    ) {
        /**
         * Pages call this as app.recordEvent(name, json). It runs on the WebView's bridge thread,
         * not the main thread.
         */
        @JavascriptInterface
        fun recordEvent(name: String, json: String?) {
            val values = parseJsonToMap(json)
            onRecordEvent(name, values)
        }

        private fun parseJsonToMap(json: String?): Map<String, Any>? {
            // Null, empty or whitespace-only JSON gives null values rather than an empty map.
            if (json.isNullOrBlank()) return null

            return try {
                val jsonObj = JSONObject(json)
                val map = mutableMapOf<String, Any>()
                // Only top-level keys are copied, and nested objects or arrays stay as JSON
                // objects. An explicit JSON null comes back from opt as JSONObject.NULL, which is
                // non-null and therefore kept.
                jsonObj.keys().forEach { key ->
                    val value = jsonObj.opt(key)
                    if (value != null) {
                        map[key] = value
                    }
                }
                map
            } catch (e: Exception) {
                null
            }
        }
    }
}
