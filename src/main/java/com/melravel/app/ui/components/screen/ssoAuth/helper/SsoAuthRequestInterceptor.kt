/*
 * Intercepts WebView requests for the SSO login screen and provides helpers for BasicAuth, login
 * headers and auth cookies. The interceptor first runs postback javascript: URLs on iOS and lets
 * non-GET requests through. GET requests then go to the deep link handler and the external-scheme
 * check. Main-frame GET requests are then rewritten in a chain: BasicAuth userinfo (iOS only),
 * then reference, installation_id and ecid; each step returns null when it does not apply. The
 * flags computed once from BuildKonfig and Platform at the top control every BasicAuth path, the
 * iOS-only steps and the login-button script.
 */
package com.melravel.app.ui.components.screen.ssoAuth.helper

import com.multiplatform.webview.cookie.Cookie
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.BuildKonfig
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.ui.common.webview.buildCookieBaseUrl
import com.melravel.app.ui.common.webview.buildPostBackWorkaroundScript
import com.melravel.app.ui.common.webview.setCookiesSafely
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import com.melravel.app.util.web.openExternalScheme
import com.melravel.app.util.web.shouldOpenExternallyFromWebView
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.ui.component.webView.TcHttpAuthCredentials
import com.melravel.libs.ui.component.webView.TcWebViewHttpAuthHandler
import com.melravel.libs.ui.utils.url.addUrlParameter
import io.ktor.http.Url

private val BASIC_CREDENTIAL_USERNAME = BuildKonfig.GV_API_USERNAME
private val BASIC_CREDENTIAL_PASSWORD = BuildKonfig.GV_API_PASSWORD
/**
 * A blank username or a blank password turns off every BasicAuth path: URL rewriting, the
 * effective URL helper and the HTTP auth handler.
 */
private val isBasicCredentialInvalid = BASIC_CREDENTIAL_USERNAME.isBlank() || BASIC_CREDENTIAL_PASSWORD.isBlank()
/**
 * Exact, case-sensitive match against "prd"; any other ENV value counts as non-production.
 */
private val isPrd = BuildKonfig.ENV == "prd"
private val isIOS = Platform.os == OS.IOS

/**
 * SSO 로그인 웹뷰의 요청을 가로채 딥링크·외부 스킴을 처리하고,
 * 로그인 호스트의 메인 프레임 요청에는 BasicAuth(iOS)·reference·installation_id·ecid 를 보정한다.
 * 로그인 URL 요청에는 로그인 헤더를 추가한다.
 */
fun createSsoAuthRequestInterceptor(
    effectiveLoginUrl: String,
    loginHeaders: Map<String, String>,
    deepLinkHandler: SsoDeepLinkHandler,
    installationId: String?,
    ecid: String?,
    contextWrapper: ContextWrapper
): RequestInterceptor {
    // If effectiveLoginUrl does not parse, loginHost is null and every host-gated decoration step
    // returns null, so no URL is rewritten; deep links and login headers still work.
    val loginHost = runCatching { Url(effectiveLoginUrl).host }.getOrNull()
    // A null or whitespace-only value becomes "", and the append helpers treat that as absent.
    val safeInstallationId = installationId?.trim().orEmpty()
    val safeEcid = ecid?.trim().orEmpty()
    return object : RequestInterceptor {
        override fun onInterceptUrlRequest(
            request: WebRequest,
            navigator: WebViewNavigator,
        ): WebRequestInterceptResult {
            // This is checked before the method check, so it covers javascript: navigations of any
            // method on iOS. Only commands containing __doPostBack are run through the navigator
            // and then rejected; all others are allowed.
            if (isIOS && isJavaScriptUrl(request.url)) {
                val jsCommand = request.url.removePrefix("javascript:")
                return if (jsCommand.contains("__doPostBack")) {
                    navigator.evaluateJavaScript(jsCommand, null)
                    WebRequestInterceptResult.Reject
                } else {
                    WebRequestInterceptResult.Allow
                }
            }

            // Only GET requests reach deep-link handling, external-scheme handling and decoration.
            if (!request.method.equals("GET", ignoreCase = true)) {
                return WebRequestInterceptResult.Allow
            }

            // The deep link handler runs before the external-scheme check, so a URL it handles is
            // never opened externally.
            if (deepLinkHandler.handleUrl(request.url)) {
                return WebRequestInterceptResult.Reject
            }

            if (shouldOpenExternallyFromWebView(request.url)) {
                openExternalScheme(request.url, contextWrapper)
                return WebRequestInterceptResult.Reject
            }

            val withBasicAuth = if (request.isForMainFrame && isIOS) {
                applyBasicAuthIfMissing(
                    url = request.url,
                    expectedHost = loginHost
                )
            } else {
                null
            }
            // Each step's null result falls back to the previous URL, so the chain continues
            // unchanged. For example, a login-host URL with no query gains ?reference=app and then
            // installation_id; a blank ecid makes the last step return null and keeps that URL.
            val withReference = withBasicAuth ?: request.url
            val referenceDecoratedUrl = if (request.isForMainFrame) {
                appendReferenceIfMissing(
                    url = withReference,
                    expectedHost = loginHost
                ) ?: withReference
            } else {
                withReference
            }
            val installationDecoratedUrl = if (request.isForMainFrame) {
                appendInstallationIdIfMissing(
                    url = referenceDecoratedUrl,
                    expectedHost = loginHost,
                    installationId = safeInstallationId
                ) ?: referenceDecoratedUrl
            } else {
                referenceDecoratedUrl
            }
            val decoratedUrl = if (request.isForMainFrame) {
                appendEcidIfMissing(
                    url = installationDecoratedUrl,
                    expectedHost = loginHost,
                    ecid = safeEcid
                ) ?: installationDecoratedUrl
            } else {
                installationDecoratedUrl
            }
            // The request is copied only when some step changed the URL.
            val updatedRequest = if (decoratedUrl == request.url) {
                request
            } else {
                request.copy(url = decoratedUrl)
            }

            // Prefix match on the raw effectiveLoginUrl string. putAll lets login headers
            // overwrite request headers of the same name, and the result is Modify even when the
            // URL itself is unchanged.
            return if (updatedRequest.url.startsWith(effectiveLoginUrl)) {
                val mergedHeaders = updatedRequest.headers.toMutableMap().apply {
                    putAll(loginHeaders)
                }
                WebRequestInterceptResult.Modify(updatedRequest.copy(headers = mergedHeaders))
            } else if (updatedRequest.url != request.url) {
                WebRequestInterceptResult.Modify(updatedRequest)
            } else {
                WebRequestInterceptResult.Allow
            }
        }
    }
}

fun buildLoginButtonWorkaroundScript(): String {
    return buildPostBackWorkaroundScript(true)
}

/**
 * Rebuilds the URL with username:password as userinfo and drops any userinfo the input had. The
 * port is kept only when it differs from the protocol default: https on 8443 keeps ":8443", while
 * https on 443 drops it. The query and fragment are kept only when they are non-blank.
 */
fun buildBasicAuthUrl(
    url: String,
    username: String,
    password: String
): String {
    val parsed = Url(url)
    val portPart = if (parsed.port != parsed.protocol.defaultPort) ":${parsed.port}" else ""
    val queryPart = if (parsed.encodedQuery.isNotBlank()) "?${parsed.encodedQuery}" else ""
    val fragmentPart = parsed.fragment.takeIf { it.isNotBlank() }?.let { "#$it" } ?: ""
    return "${parsed.protocol.name}://$username:$password@${parsed.host}$portPart${parsed.encodedPath}$queryPart$fragmentPart"
}

/**
 * Returns null (no change) for an unparseable URL, a different host, a non-http(s) scheme, or when
 * "reference=" appears anywhere in the URL text. The separator is "&" if the URL already contains
 * "?", otherwise "?".
 */
private fun appendReferenceIfMissing(
    url: String,
    expectedHost: String?
): String? {
    val parsed = runCatching { Url(url) }.getOrNull() ?: return null
    if (expectedHost.isNullOrBlank() || parsed.host != expectedHost) return null
    val protocol = parsed.protocol.name
    if (protocol != "http" && protocol != "https") return null
    if (url.contains("reference=")) return null
    val separator = if (url.contains("?")) "&" else "?"
    return "$url${separator}reference=app"
}

private fun appendInstallationIdIfMissing(
    url: String,
    expectedHost: String?,
    installationId: String
): String? {
    // The blank check comes before parsing, so an empty id skips all work.
    if (installationId.isBlank()) return null

    val parsed = runCatching { Url(url) }.getOrNull() ?: return null
    if (expectedHost.isNullOrBlank() || parsed.host != expectedHost) return null
    val protocol = parsed.protocol.name
    if (protocol != "http" && protocol != "https") return null

    // 이미 값이 있으면 추가하지 않는다.
    if (!parsed.parameters["installation_id"].isNullOrBlank()) return null

    // This line is also reached when installation_id is present but blank, because only a
    // non-blank value counts as already set.
    return url.addUrlParameter("installation_id", installationId)
}

private fun appendEcidIfMissing(
    url: String,
    expectedHost: String?,
    ecid: String
): String? {
    // Same gating as the installation_id helper, applied to the ecid parameter.
    if (ecid.isBlank()) return null

    val parsed = runCatching { Url(url) }.getOrNull() ?: return null
    if (expectedHost.isNullOrBlank() || parsed.host != expectedHost) return null
    val protocol = parsed.protocol.name
    if (protocol != "http" && protocol != "https") return null

    // 이미 값이 있으면 추가하지 않는다.
    if (!parsed.parameters["ecid"].isNullOrBlank()) return null

    return url.addUrlParameter("ecid", ecid)
}

private fun isJavaScriptUrl(url: String): Boolean {
    // Trimmed and case-insensitive, so " JavaScript:" also matches.
    return url.trim().startsWith("javascript:", ignoreCase = true)
}

private fun applyBasicAuthIfMissing(
    url: String,
    expectedHost: String?
): String? {
    // These build-level gates come first; the caller adds the iOS and main-frame conditions.
    if (isPrd || isBasicCredentialInvalid) return null

    val parsed = runCatching { Url(url) }.getOrNull() ?: return null
    if (expectedHost.isNullOrBlank() || parsed.host != expectedHost) return null
    // A URL that already has a user or password is left alone, so a URL this step has already
    // rewritten passes through unchanged when it is requested again.
    if (!parsed.user.isNullOrBlank() || !parsed.password.isNullOrBlank()) return null

    val protocol = parsed.protocol.name
    if (protocol != "http" && protocol != "https") return null

    return buildBasicAuthUrl(
        url = url,
        username = BASIC_CREDENTIAL_USERNAME,
        password = BASIC_CREDENTIAL_PASSWORD
    )
}

/**
 * iOS 의 비운영 환경에서 BasicAuth 자격 증명을 URL userinfo 로 넣은 URL 을 반환한다.
 * expectedHost 가 비어 있으면 호스트와 관계없이 적용하고, 그 외에는 원래 URL 을 그대로 반환한다.
 */
fun buildEffectiveBasicAuthUrl(
    url: String,
    expectedHost: String? = null,
): String {
    // Unlike applyBasicAuthIfMissing, this checks isIOS itself, treats a blank expectedHost as any
    // host, and does not restrict the scheme to http(s).
    if (!isIOS || isPrd || isBasicCredentialInvalid) return url

    val parsed = runCatching { Url(url) }.getOrNull() ?: return url
    if (!expectedHost.isNullOrBlank() && parsed.host != expectedHost) return url
    if (!parsed.user.isNullOrBlank() || !parsed.password.isNullOrBlank()) return url

    return buildBasicAuthUrl(
        url = url,
        username = BASIC_CREDENTIAL_USERNAME,
        password = BASIC_CREDENTIAL_PASSWORD
    )
}

/**
 * 비운영 환경에서 expectedHost 의 HTTP 인증 요청에 BasicAuth 자격 증명을 제공한다.
 * 그 외에는 null 을 반환한다.
 */
fun createBasicAuthHandler(expectedHost: String?): TcWebViewHttpAuthHandler {
    return object : TcWebViewHttpAuthHandler {
        /**
         * The realm is ignored, and credentials are given only for an exact host match. A null or
         * blank expectedHost therefore never yields credentials.
         */
        override fun getCredentials(host: String, realm: String?): TcHttpAuthCredentials? {
            if (isPrd || isBasicCredentialInvalid) return null
            if (expectedHost.isNullOrBlank() || host != expectedHost) return null
            return TcHttpAuthCredentials(
                username = BASIC_CREDENTIAL_USERNAME,
                password = BASIC_CREDENTIAL_PASSWORD
            )
        }
    }
}

fun getLoginButtonWorkaroundScript(
    loadedUrl: String?,
    loginHost: String?
): String? {
    // A null loadedUrl, an unparseable URL or a host other than loginHost all give null; only a
    // loaded page on the login host gets the script.
    if (!isIOS) return null
    val currentUrl = loadedUrl ?: return null
    val currentHost = runCatching { Url(currentUrl).host }.getOrNull()
    return if (loginHost.isNullOrBlank() || currentHost != loginHost) {
        null
    } else {
        buildLoginButtonWorkaroundScript()
    }
}

suspend fun handleSaveUserLoginResult(
    resultCode: Int,
    accessToken: String?,
    webViewState: WebViewState,
    navigator: WebViewNavigator,
    loginUrl: String
) {
    // 로그인 성공 시 인증 쿠키를 웹뷰에 설정한다.
    if (resultCode == 0 && !accessToken.isNullOrBlank()) {
        // Both helpers must return non-null for the cookie to be set; otherwise the cookie step is
        // skipped silently.
        val cookieBaseUrl = buildCookieBaseUrl(loginUrl)
        val cookie = buildAuthCookie(accessToken = accessToken, url = loginUrl)
        if (cookieBaseUrl != null && cookie != null) {
            setCookiesSafely(
                webViewState = webViewState,
                baseUrl = cookieBaseUrl,
                cookies = listOf(cookie)
            )
        }
    }
    // The page callback runs in every case, after the cookie step, and receives the original
    // resultCode.
    navigator.evaluateJavaScript("didEndSaveLogin($resultCode);", null)
}

/**
 * 로그인 요청에 붙일 커스텀 헤더.
 * Guest 상태이고 코드가 모두 있는 경우에만 헤더를 리턴한다.
 */
fun buildLoginHeaders(authState: MsAuthState?): Map<String, String> {
    // Only the Guest state yields headers; every other state, including null, gives an empty map.
    val guestState = authState as? MsAuthState.SignIn.Guest ?: return emptyMap()

    val trimmedUserCode = guestState.userCode.trim()
    val trimmedSecurityCode = guestState.securityCode.trim()
    if (trimmedUserCode.isBlank() || trimmedSecurityCode.isBlank()) return emptyMap()

    return mapOf(
        "x-card-id" to trimmedUserCode,
        "x-security-code" to trimmedSecurityCode
    )
}

/**
 * 회원 로그인 상태일 때 SSO 인증 쿠키 목록을 만든다.
 */
fun buildSsoCookies(authState: MsAuthState?, ecDomain: String): List<Cookie> {
    // Only the Member state yields cookies. A blank trimmed token, a blank ecDomain or a null from
    // buildAuthCookie each give an empty list.
    val memberState = authState as? MsAuthState.SignIn.Member ?: return emptyList()
    val accessToken = memberState.accessToken.trim()

    if (accessToken.isBlank() || ecDomain.isBlank()) return emptyList()

    val ssoCookie = buildAuthCookie(
        accessToken = accessToken,
        url = ecDomain
    ) ?: return emptyList()

    return listOf(ssoCookie)
}
