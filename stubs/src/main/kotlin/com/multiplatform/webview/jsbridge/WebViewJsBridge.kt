// Stand-in for io.github.kevinnzou:compose-webview-multiplatform (not served by any registry here):
// the JS <-> native message bridge, handed on to WebView.addJavascriptInterface.
package com.multiplatform.webview.jsbridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.multiplatform.webview.web.WebViewNavigator
import org.json.JSONObject

data class JsMessage(
    val callbackId: Int,
    val methodName: String,
    val params: String,
)

interface IJsMessageHandler {
    fun methodName(): String

    fun canHandle(methodName: String): Boolean = methodName() == methodName

    fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit)
}

/**
 * Pages call `window.<jsBridgeName>.callNative(methodName, params, callback)`; the handler
 * registered for methodName answers through callback.
 */
open class WebViewJsBridge(
    val navigator: WebViewNavigator? = null,
    val jsBridgeName: String = "kmpJsBridge",
) {
    private val handlers = mutableMapOf<String, IJsMessageHandler>()

    fun register(handler: IJsMessageHandler) {
        handlers[handler.methodName()] = handler
    }

    fun unregister(handler: IJsMessageHandler) {
        handlers.remove(handler.methodName())
    }

    internal fun dispatch(message: JsMessage) {
        val handler = handlers.values.firstOrNull { it.canHandle(message.methodName) } ?: return
        handler.handle(message, navigator) { result ->
            val script = "window.$jsBridgeName && window.$jsBridgeName.onCallback(${message.callbackId}, ${JSONObject.quote(result)});"
            navigator?.evaluateJavaScript(script)
        }
    }

    internal fun attach(webView: WebView) {
        webView.addJavascriptInterface(NativeInterface(), NATIVE_NAME)
    }

    /** Defines window.<jsBridgeName> in the page; run after each page load. */
    internal fun injectScript(): String = """
        (function() {
          if (window.$jsBridgeName && window.$jsBridgeName.callNative) return;
          window.$jsBridgeName = {
            callbackId: 0,
            callbacks: {},
            callNative: function(methodName, params, callback) {
              var id = ++this.callbackId;
              if (callback) { this.callbacks[id] = callback; }
              window.$NATIVE_NAME.call(methodName, typeof params === 'string' ? params : JSON.stringify(params || {}), id);
            },
            onCallback: function(id, data) {
              var callback = this.callbacks[id];
              if (callback) { delete this.callbacks[id]; callback(data); }
            }
          };
        })();
    """.trimIndent()

    private inner class NativeInterface {
        @JavascriptInterface
        fun call(methodName: String, params: String, callbackId: Int) {
            val message = JsMessage(callbackId = callbackId, methodName = methodName, params = params)
            val webView = navigator?.webView
            if (webView != null) webView.post { dispatch(message) } else dispatch(message)
        }
    }

    private companion object {
        const val NATIVE_NAME = "androidJsBridge"
    }
}
