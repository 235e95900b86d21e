/*
 * Builds the remembered Compose objects that drive a multiplatform WebView: a state with fixed
 * settings and a user agent, a navigator, a JS bridge and request interceptors.
 * rememberTcWebViewNavigator wraps any caller interceptor, such as one from rememberInterceptor,
 * in a private interceptor. That interceptor runs the caller's first, then swaps top-level image
 * URLs for wrapper HTML where shouldWrapImageUrlForViewportFit is true. The JS bridge is built on
 * that navigator, and a new navigator yields a new bridge.
 */
package com.melravel.libs.ui.component.webView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import com.multiplatform.webview.web.WebContent
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.multiplatform.webview.web.rememberWebViewState
import com.multiplatform.webview.web.webStateSaver
import com.melravel.libs.core.util.context.ContextWrapper

import kotlinx.coroutines.launch

/**
 * 使用 webStateSaver 通过 rememberSaveable 保存 WebViewState。
 *
 * 内存消耗大，不推荐使用。
 */
@Composable
@Deprecated(message = "メモリ消費が甚だしいため非推奨")
internal fun rememberSaveableWebViewState(
    url: String,
    additionalHttpHeaders: Map<String, String> = emptyMap(),
): WebViewState = rememberSaveable(saver = webStateSaver()) {
    // Runs only when nothing was restored; after a restore the saved state wins, and the url and
    // headers passed here are ignored.
    WebViewState(WebContent.Url(url, additionalHttpHeaders))
}

/**
 * 创建并记住已设置好 WebSettings 的 WebViewState
 *
 * @param httpHeaders: Request header
 * @param contextWrapper: 用于获取默认UA
 * @param userAgent: 自定义UA
 * @param url: Default Loading Url
 */

@Composable
fun rememberTcWebViewState(
    httpHeaders: Map<String, String> = emptyMap(),
    contextWrapper: ContextWrapper,
    userAgent: String = "",
    url: String = ""
): WebViewState {
    // The apply block sits outside remember, so these settings are written again on each
    // recomposition, and the default user agent is read again each time.
    val webViewState: WebViewState = rememberWebViewState(url, httpHeaders, null).apply {
        webSettings.apply {
            // 放大拡張
            supportZoom = false
            // JS実行用
            javaScriptEnabled = true
            androidWebSettings.apply {
                // Local Storage
                domStorageEnabled = true
                // Lets pages start media without a tap; the iOS block sets the same flag.
                mediaPlaybackRequiresUserGesture = false
                // Allow file access
                allowFileAccess = true
            }
            iOSWebSettings.apply {
                showVerticalScrollIndicator = false
                // 自动播放视频
                mediaPlaybackRequiresUserGesture = false
            }

            // 設定UA
            customUserAgentString = buildString {
                // Example: with userAgent empty the string is the default UA plus a trailing
                // space, which trimEnd removes; with X/1 it becomes the default UA, a space and
                // X/1.
                append(getDefaultUserAgent(contextWrapper))
                append(" ")
                append(userAgent)
            }.trimEnd()

            // JavaScript in file pages still may not reach content from other origins, even though
            // file access is turned on above.
            allowUniversalAccessFromFileURLs = false
        }
    }
    return webViewState
}

/**
 * Multiplatform WebView的webview导航器
 */
@Composable
fun rememberTcWebViewNavigator(
    interceptor: RequestInterceptor? = null
): WebViewNavigator {
    val coroutineScope = rememberCoroutineScope()

    // Remembered on the caller's interceptor instance, so passing a new object on each
    // recomposition rebuilds both this interceptor and the navigator below; rememberInterceptor
    // gives a stable one.
    val rememberURLInterceptor = rememberTcRequestInterceptor(interceptor)
    val webViewNavigator =
        remember(coroutineScope, rememberURLInterceptor) {
            WebViewNavigator(coroutineScope, rememberURLInterceptor)
        }
    return webViewNavigator
}

/**
 * 创建 Multiplatform WebView 与 JS 的连接，实现通信
 * 例如：
 *
 * <HTML>
 *   ...
 *   // html内使用 melravelJsBridge.被调用的 IJsMessageHandler Name 执行
 *   <script>
 *     window.addEventListener("DOMContentLoaded", function () {
 *       melravelJsBridge.IJsMessageHandler_01(JSON.stringify({ data: "this is html" }));
 *       document.getElementById("function01").addEventListener("click", () => {
 *           melravelJsBridge.IJsMessageHandler_02("jsFromHtml");
 *       });
 *     });
 *   </script>
 * </HTML>
 *
 * @param navigator: Multiplatform WebView 的导航器
 * @param handlers: MessageHandler 的集合
 * @return WebViewJsBridge: 返回对 HTML 传送 Message 的类
 */

@Composable
fun rememberTcWebViewJsBridge(
    navigator: WebViewNavigator,
    handlers: List<IJsMessageHandler>
): WebViewJsBridge {
    // Keyed on navigator, so the bridge is rebuilt when the navigator changes.
    val jsBridge = remember(navigator) { WebViewJsBridge(navigator, "melravelJsBridge") }
    // Re-runs when the bridge or the handler list changes, comparing the list by equality rather
    // than identity, and registers every handler in it on the bridge again.
    LaunchedEffect(jsBridge, handlers) {
        handlers.map { jsBridge.register(it) }
    }


    return jsBridge
}

/**
 * Adapts a lambda to RequestInterceptor; a null result means Allow, so the default lambda allows
 * every request.
 */
@Composable
fun rememberInterceptor(
    intercept: (request: WebRequest, navigator: WebViewNavigator) -> WebRequestInterceptResult? =
        { _, _ -> null }
): RequestInterceptor = remember(intercept) {
    object : RequestInterceptor {
        override fun onInterceptUrlRequest(
            request: WebRequest,
            navigator: WebViewNavigator
        ): WebRequestInterceptResult = intercept(request, navigator) ?: WebRequestInterceptResult.Allow
    }
}

// 私有的にrememberMultiplatformWebViewNavigator只提供入口
@Composable
private fun rememberTcRequestInterceptor(
    customInterceptor: RequestInterceptor?
): RequestInterceptor {
    val coroutineScope = rememberCoroutineScope()
    // Not keyed, so the set of URLs already wrapped survives when the interceptor below is
    // rebuilt.
    val loadedImageWrapperUrls = remember { mutableSetOf<String>() }
    return remember(customInterceptor, coroutineScope) {
        object : RequestInterceptor {
            override fun onInterceptUrlRequest(
                request: WebRequest,
                navigator: WebViewNavigator
            ): WebRequestInterceptResult {
                var isModified = false
                // The caller's interceptor runs first: null or Allow keeps the request, Modify
                // swaps in its request and is remembered for the final result, and Reject is
                // returned at once, skipping image wrapping.
                val currentRequest = when (val customResult = customInterceptor?.onInterceptUrlRequest(request, navigator)) {
                    null,
                    WebRequestInterceptResult.Allow -> request
                    is WebRequestInterceptResult.Modify -> {
                        isModified = true
                        customResult.request
                    }
                    is WebRequestInterceptResult.Reject -> return customResult
                }

                // Only top-level image navigations are wrapped; images loaded inside a page are
                // not main-frame requests.
                if (shouldWrapImageUrlForViewportFit() &&
                    currentRequest.isForMainFrame &&
                    isTcWebViewImageUrl(currentRequest.url)
                ) {
                    // The set acts as a per-URL toggle: the first main-frame request for U adds U
                    // and is rejected; the next one finds U, removes it and is allowed, so a third
                    // request would be wrapped again.
                    val isWrapped = loadedImageWrapperUrls.remove(currentRequest.url)
                    if (isWrapped) {
                        return WebRequestInterceptResult.Allow
                    }

                    loadedImageWrapperUrls.add(currentRequest.url)
                    // loadHtml is launched on the remembered scope rather than called inside the
                    // interceptor; baseUrl is the image URL, so relative references in the wrapper
                    // resolve against it.
                    coroutineScope.launch {
                        navigator.loadHtml(
                            html = createTcWebViewImageWrapperHtml(currentRequest.url),
                            baseUrl = currentRequest.url
                        )
                    }
                    // Load the wrapper page instead of the raw image URL.
                    return WebRequestInterceptResult.Reject
                }

                return if (isModified) {
                    WebRequestInterceptResult.Modify(currentRequest)
                } else {
                    WebRequestInterceptResult.Allow
                }
            }
        }
    }
}
