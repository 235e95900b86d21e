// Stand-in for io.github.kevinnzou:compose-webview-multiplatform (not served by any registry here):
// the WebView composable, an android.webkit.WebView inside AndroidView, with the clients that
// report loading state and history to WebViewState/WebViewNavigator.
package com.multiplatform.webview.web

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult

class WebViewFactoryParam(val context: Context)

class PlatformWebViewParams(
    val client: AccompanistWebViewClient? = null,
    val chromeClient: AccompanistWebChromeClient? = null,
)

/**
 * Reports page start/finish and history to the state and navigator, and runs the navigator's
 * RequestInterceptor for main-frame navigations.
 */
open class AccompanistWebViewClient : WebViewClient() {
    open lateinit var state: WebViewState
        internal set
    open lateinit var navigator: WebViewNavigator
        internal set
    internal var jsBridge: WebViewJsBridge? = null

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.loadingState = LoadingState.Loading(0f)
        state.lastLoadedUrl = url
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.loadingState = LoadingState.Finished
        state.lastLoadedUrl = url
        jsBridge?.let { bridge -> view.evaluateJavascript(bridge.injectScript(), null) }
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        navigator.updateHistory(view)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val interceptor = navigator.requestInterceptor ?: return false
        if (request == null || !request.isForMainFrame) return false
        val webRequest = WebRequest(
            url = request.url.toString(),
            headers = request.requestHeaders?.toMutableMap() ?: mutableMapOf(),
            isForMainFrame = request.isForMainFrame,
            isRedirect = request.isRedirect,
            method = request.method ?: "GET",
        )
        return when (val result = interceptor.onInterceptUrlRequest(webRequest, navigator)) {
            WebRequestInterceptResult.Allow -> false
            WebRequestInterceptResult.Reject -> true
            is WebRequestInterceptResult.Modify -> {
                navigator.loadUrl(result.request.url, result.request.headers)
                true
            }
        }
    }
}

/** Reports load progress and the page title to the state. */
open class AccompanistWebChromeClient : WebChromeClient() {
    open lateinit var state: WebViewState
        internal set

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle = title
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (state.loadingState is LoadingState.Finished) return
        state.loadingState = LoadingState.Loading(newProgress / 100f)
    }
}

@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    webViewJsBridge: WebViewJsBridge? = null,
    onCreated: (WebView) -> Unit = {},
    onDispose: (WebView) -> Unit = {},
    platformWebViewParams: PlatformWebViewParams? = null,
    factory: ((WebViewFactoryParam) -> WebView)? = null,
) {
    BackHandler(enabled = captureBackPresses && navigator.canGoBack) {
        navigator.navigateBack()
    }

    AndroidView(
        modifier = modifier,
        factory = { context ->
            val webView = factory?.invoke(WebViewFactoryParam(context)) ?: WebView(context)
            state.webSettings.applyTo(webView)

            val client = platformWebViewParams?.client ?: AccompanistWebViewClient()
            client.state = state
            client.navigator = navigator
            client.jsBridge = webViewJsBridge
            val chromeClient = platformWebViewParams?.chromeClient ?: AccompanistWebChromeClient()
            chromeClient.state = state
            webView.webViewClient = client
            webView.webChromeClient = chromeClient
            webViewJsBridge?.attach(webView)

            onCreated(webView)
            state.nativeWebView = webView

            // A saved back/forward list is restored; otherwise the state's content is loaded.
            val saved = state.viewState
            if (saved != null && !saved.isEmpty) {
                webView.restoreState(saved)
            } else {
                // state.content is read only here, when the view is created, so later changes to
                // it (such as rememberWebViewState called with a new url) load nothing in this
                // stub. The library loads each new content into the existing view.
                when (val content = state.content) {
                    is WebContent.Url -> if (content.url.isNotEmpty()) {
                        webView.loadUrl(content.url, content.additionalHttpHeaders)
                    }
                    is WebContent.Data -> webView.loadDataWithBaseURL(
                        content.baseUrl, content.data, content.mimeType, content.encoding, content.historyUrl,
                    )
                    WebContent.NavigatorOnly -> Unit
                }
            }
            state.viewState = saved ?: Bundle()
            navigator.attach(webView)
            webView
        },
        onRelease = { webView ->
            state.viewState?.let { webView.saveState(it) }
            navigator.detach(webView)
            if (state.nativeWebView === webView) state.nativeWebView = null
            onDispose(webView)
        },
    )
}
