// Stand-in for io.github.kevinnzou:compose-webview-multiplatform (not served by any registry here):
// the page state, settings and navigator of one android.webkit.WebView.
package com.multiplatform.webview.web

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import com.multiplatform.webview.cookie.AndroidCookieManager
import com.multiplatform.webview.cookie.CookieManager
import com.multiplatform.webview.request.RequestInterceptor
import kotlinx.coroutines.CoroutineScope

sealed class LoadingState {
    data object Initializing : LoadingState()
    data class Loading(val progress: Float) : LoadingState()
    data object Finished : LoadingState()
}

sealed class WebContent {
    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap(),
    ) : WebContent()

    data class Data(
        val data: String,
        val baseUrl: String? = null,
        val encoding: String = "utf-8",
        val mimeType: String? = null,
        val historyUrl: String? = null,
    ) : WebContent()

    data object NavigatorOnly : WebContent()
}

class WebSettings {
    var supportZoom: Boolean = true
    var javaScriptEnabled: Boolean = true
    var customUserAgentString: String? = null
    var allowUniversalAccessFromFileURLs: Boolean = false
    val androidWebSettings = PlatformWebSettings.AndroidWebSettings()
    /** Kept for source compatibility; nothing on Android reads it. */
    val iOSWebSettings = PlatformWebSettings.IOSWebSettings

    internal fun applyTo(webView: WebView) {
        webView.settings.apply {
            setSupportZoom(supportZoom)
            javaScriptEnabled = this@WebSettings.javaScriptEnabled
            customUserAgentString?.let { userAgentString = it }
            allowUniversalAccessFromFileURLs = this@WebSettings.allowUniversalAccessFromFileURLs
            domStorageEnabled = androidWebSettings.domStorageEnabled
            mediaPlaybackRequiresUserGesture = androidWebSettings.mediaPlaybackRequiresUserGesture
            allowFileAccess = androidWebSettings.allowFileAccess
        }
    }
}

sealed class PlatformWebSettings {
    class AndroidWebSettings(
        var domStorageEnabled: Boolean = false,
        var mediaPlaybackRequiresUserGesture: Boolean = true,
        var allowFileAccess: Boolean = false,
    ) : PlatformWebSettings()

    data object IOSWebSettings : PlatformWebSettings() {
        var showVerticalScrollIndicator: Boolean = true
        var mediaPlaybackRequiresUserGesture: Boolean = true
    }
}

class WebViewState(webContent: WebContent) {
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set
    var content: WebContent by mutableStateOf(webContent)
    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
        internal set
    val isLoading: Boolean
        get() = loadingState !is LoadingState.Finished
    var pageTitle: String? by mutableStateOf(null)
        internal set
    val webSettings: WebSettings = WebSettings()
    val cookieManager: CookieManager = AndroidCookieManager

    /** Non-null once a WebView was created for this state; holds its saved back/forward list. */
    var viewState: Bundle? = null
        internal set

    var nativeWebView: WebView? = null
        internal set
}

@Composable
fun rememberWebViewState(
    url: String,
    additionalHttpHeaders: Map<String, String> = emptyMap(),
    settings: (WebSettings.() -> Unit)? = null,
): WebViewState = remember {
    WebViewState(WebContent.Url(url, additionalHttpHeaders)).apply { settings?.invoke(webSettings) }
}.apply {
    content = WebContent.Url(url, additionalHttpHeaders)
}

/** Saves the last URL and the WebView's back/forward list. */
fun webStateSaver(): Saver<WebViewState, Any> = Saver(
    save = { state ->
        val bundle = state.viewState ?: Bundle()
        state.nativeWebView?.saveState(bundle)
        mapOf(URL_KEY to state.lastLoadedUrl, BUNDLE_KEY to bundle)
    },
    restore = { saved ->
        @Suppress("UNCHECKED_CAST")
        val map = saved as Map<String, Any?>
        WebViewState(WebContent.NavigatorOnly).apply {
            lastLoadedUrl = map[URL_KEY] as String?
            viewState = map[BUNDLE_KEY] as Bundle?
        }
    },
)

private const val URL_KEY = "lastLoadedUrl"
private const val BUNDLE_KEY = "viewState"

/**
 * Drives the WebView it is attached to. Calls made before the WebView exists are queued and run
 * once it is attached; all calls run on the main thread.
 */
class WebViewNavigator(
    val coroutineScope: CoroutineScope,
    val requestInterceptor: RequestInterceptor? = null,
) {
    var canGoBack: Boolean by mutableStateOf(false)
        internal set
    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    internal var webView: WebView? = null
        private set
    private val pending = mutableListOf<(WebView) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    internal fun attach(view: WebView) {
        webView = view
        val queued = pending.toList()
        pending.clear()
        queued.forEach { it(view) }
    }

    internal fun detach(view: WebView) {
        if (webView === view) webView = null
    }

    private fun run(action: (WebView) -> Unit) {
        mainHandler.post {
            val view = webView
            if (view != null) action(view) else pending += action
        }
    }

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()) =
        run { it.loadUrl(url, additionalHttpHeaders) }

    fun loadHtml(
        html: String? = null,
        baseUrl: String? = null,
        mimeType: String? = "text/html",
        encoding: String? = "utf-8",
        historyUrl: String? = null,
    ) = run { it.loadDataWithBaseURL(baseUrl, html.orEmpty(), mimeType, encoding, historyUrl) }

    fun evaluateJavaScript(script: String, callback: ((String) -> Unit)? = null) =
        run { it.evaluateJavascript(script) { result -> callback?.invoke(result ?: "") } }

    fun reload() = run { it.reload() }

    fun stopLoading() = run { it.stopLoading() }

    fun navigateBack() = run { if (it.canGoBack()) it.goBack() }

    fun navigateForward() = run { if (it.canGoForward()) it.goForward() }

    internal fun updateHistory(view: WebView) {
        canGoBack = view.canGoBack()
        canGoForward = view.canGoForward()
    }
}

@Composable
fun rememberWebViewNavigator(requestInterceptor: RequestInterceptor? = null): WebViewNavigator {
    val scope = rememberCoroutineScope()
    return remember(scope, requestInterceptor) { WebViewNavigator(scope, requestInterceptor) }
}
