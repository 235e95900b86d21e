/*
 * Builds, during composition, everything the SSO login WebView needs: a user agent from the
 * platform default and the app version, an effective login URL with its host and two query values,
 * and from these a request interceptor, navigator, WebView state, HTTP auth handler and a
 * saveUserLogin JS bridge handler. Remembered pieces are rebuilt only when their keys change, and
 * all results are returned together as one SsoWebViewSetup.
 */
package com.melravel.app.ui.components.screen.ssoAuth.helper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator
import com.melravel.app.stateMachine.ssoAuth.SsoAuthState
import com.melravel.app.util.web.MsUserAgentProvider
import com.melravel.app.util.web.buildMsUserAgent
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.ui.component.webView.rememberTcWebViewNavigator
import com.melravel.libs.ui.component.webView.rememberTcWebViewState
import io.ktor.http.Url

@Composable
internal fun rememberSsoWebViewSetup(
    stableState: SsoAuthState.Stable,
    deepLinkHandler: SsoDeepLinkHandler,
    contextWrapper: ContextWrapper,
    onSaveUserLogin: (params: String) -> Unit
): SsoWebViewSetup {

    // ═══════════════════════════════════════════
    // User-Agent 생성
    //
    // MsUserAgentProvider.defaultUserAgent()가 반환한 기본 UA와
    // 앱 버전으로 WebView에서 사용할 UA를 만든다.
    // ═══════════════════════════════════════════
    val webViewUserAgent = buildMsUserAgent(
        defaultUserAgent = MsUserAgentProvider.defaultUserAgent(contextWrapper),
        version = stableState.version
    )

    LaunchedEffect(webViewUserAgent, stableState.url, stableState.headers) {
    }

    // Effective URL 계산 (Basic Auth Credential 추출)
    val effectiveLoginUrl = buildEffectiveBasicAuthUrl(stableState.url)
    // Null when the effective URL can't be parsed, so users of loginHost must handle a missing
    // host.
    val loginHost = runCatching { Url(effectiveLoginUrl).host }.getOrNull()

    // URL 쿼리 파라미터에서 context 값 추출 (installation_id, ecid)
    val contextSource = remember(effectiveLoginUrl) {
        // Null when parsing fails or the query lacks the key; both values are keyed on the URL, so
        // each URL is parsed once.
        runCatching { Url(effectiveLoginUrl).parameters["installation_id"] }.getOrNull()
    }
    val contextEcid = remember(effectiveLoginUrl) {
        runCatching { Url(effectiveLoginUrl).parameters["ecid"] }.getOrNull()
    }

    // Every value the interceptor captures is a key, so a new deep-link handler or changed headers
    // produce a fresh interceptor instead of one holding stale values.
    val requestInterceptor = remember(
        effectiveLoginUrl,
        stableState.headers,
        deepLinkHandler,
        contextSource,
        contextEcid,
        contextWrapper
    ) {
        createSsoAuthRequestInterceptor(
            effectiveLoginUrl = effectiveLoginUrl,
            loginHeaders = stableState.headers,
            deepLinkHandler = deepLinkHandler,
            installationId = contextSource,
            ecid = contextEcid,
            contextWrapper = contextWrapper
        )
    }

    // Takes the interceptor, which ties the navigator to the current login URL, headers and
    // deep-link handler.
    val webViewNavigator = rememberTcWebViewNavigator(requestInterceptor)

    // User-Agent와 로그인 URL로 WebViewState 생성
    val webViewState = rememberTcWebViewState(
        contextWrapper = contextWrapper,
        userAgent = webViewUserAgent,
        url = effectiveLoginUrl
    )

    // HTTP 401 Basic Auth 핸들러
    val loginHttpAuthHandler =
        remember(effectiveLoginUrl) {
            // The host is parsed again here rather than reusing loginHost, and is null if parsing
            // fails.
            createBasicAuthHandler(
                runCatching { Url(effectiveLoginUrl).host }.getOrNull()
            )
        }

    // saveUserLogin JS 메시지 핸들러
    val loginJsMessageHandlers = remember(onSaveUserLogin) {
        listOf(
            object : IJsMessageHandler {
                // Only bridge calls named saveUserLogin reach this handler.
                override fun methodName(): String = "saveUserLogin"
                override fun handle(
                    message: JsMessage,
                    webViewNavigator: WebViewNavigator?,
                    callback: (String) -> Unit
                ) {
                    // The raw params go to the caller first, and "ok" is sent back to the page
                    // only after onSaveUserLogin returns.
                    onSaveUserLogin(message.params)
                    callback("ok")
                }
            }
        )
    }

    return SsoWebViewSetup(
        effectiveLoginUrl = effectiveLoginUrl,
        loginHost = loginHost,
        webViewNavigator = webViewNavigator,
        webViewState = webViewState,
        httpAuthHandler = loginHttpAuthHandler,
        jsMessageHandlers = loginJsMessageHandlers
    )
}
