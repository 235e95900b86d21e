/*
 * Builds request interceptors for a multiplatform WebView. They gate main-frame navigation by
 * host, hand external schemes to the platform, and turn login-page navigation into a callback.
 * Others rewrite main-frame GET requests by adding headers and installation_id or ecid query
 * parameters. chainInterceptors runs them in order: each one sees the request as changed by the
 * earlier ones, and the first result that is neither Allow nor Modify ends the chain, so the order
 * of the arguments matters. On iOS only, postBackNavigationInterceptor and the script built here
 * route __doPostBack calls through JavaScript, and getPostBackWorkaroundScript decides for each
 * loaded page whether that script is injected.
 */
package com.melravel.app.ui.common.webview

import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import com.multiplatform.webview.web.WebViewNavigator
import com.melravel.app.modules.app.auth.constants.MsAuthConstants
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import com.melravel.app.util.web.MsWebView
import com.melravel.app.util.web.shouldOpenExternallyFromWebView
import com.melravel.app.util.web.openExternalScheme
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.ui.utils.url.addUrlParameter
import io.ktor.http.Url

/**
 * Each path is compared case-insensitively to the whole encoded path of the loaded URL, so the
 * query string plays no part but an extra trailing slash means no match.
 */
private val POST_BACK_WORKAROUND_PATHS = setOf(
    "/Form/Order/CartList.aspx",
)

/**
 * Ignores the request and allows it; allowedHostInterceptor uses it for subframes and
 * chainInterceptors uses it when nothing was modified.
 */
fun defaultMainFrameBehavior(
    request: WebRequest,
): WebRequestInterceptResult =
    WebRequestInterceptResult.Allow

fun externalSchemeInterceptor(
    contextWrapper: ContextWrapper,
): RequestInterceptor = object : RequestInterceptor {
    override fun onInterceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator,
    ): WebRequestInterceptResult {
        // URLs that must leave the WebView go to openExternalScheme, and the navigation is
        // rejected so the WebView does not try to load them itself.
        return if (!shouldOpenExternallyFromWebView(request.url)) {
            WebRequestInterceptResult.Allow
        } else {
            openExternalScheme(request.url, contextWrapper)
            WebRequestInterceptResult.Reject
        }
    }
}

/**
 * iOS 전용: javascript: __doPostBack URL을 가로채 evaluateJavaScript로 실행합니다.
 */
fun postBackNavigationInterceptor(): RequestInterceptor = object : RequestInterceptor {
    override fun onInterceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator,
    ): WebRequestInterceptResult {
        // Non-iOS platforms and URLs that are not javascript: URLs pass through untouched; only an
        // iOS javascript: URL that names __doPostBack is taken over.
        if (Platform.os != OS.IOS) {
            return WebRequestInterceptResult.Allow
        }

        val urlString = request.url.trim()
        if (!urlString.startsWith("javascript:", ignoreCase = true)) {
            return WebRequestInterceptResult.Allow
        }

        // __doPostBack 호출을 포함하는 javascript: URL만 처리
        val jsString = urlString.substringAfter(":", "")
        if (!jsString.contains("__doPostBack")) {
            return WebRequestInterceptResult.Allow
        }

        // 내비게이션 대신 스크립트를 직접 실행하고 원래 요청은 거부
        navigator.evaluateJavaScript(jsString, null)
        return WebRequestInterceptResult.Reject
    }
}

/**
 * iOS에서 PostBack 우회가 필요한 페이지인지 확인하여
 * 주입할 Workaround 스크립트를 반환합니다.
 *
 * @param loadedUrl  현재 로드된 페이지 URL
 * @param expectedHost 허용된 호스트
 * @return 주입할 JavaScript 문자열, 주입 불필요 시 null
 */
fun getPostBackWorkaroundScript(
    loadedUrl: String?,
    expectedHost: String?,
): String? {
    // Returns null unless every check passes: iOS, a non-null URL that ktor can parse, a non-blank
    // expectedHost equal to the parsed host, and a path in POST_BACK_WORKAROUND_PATHS.
    if (Platform.os != OS.IOS) return null
    if (loadedUrl == null) return null

    val parsed = runCatching { Url(loadedUrl) }.getOrNull() ?: return null

    if (expectedHost.isNullOrBlank() || parsed.host != expectedHost) return null

    val needsWorkaround = POST_BACK_WORKAROUND_PATHS.any { path ->
        parsed.encodedPath.equals(path, ignoreCase = true)
    }
    if (!needsWorkaround) return null

    // Pages matched here get only the __doPostBack override and frame hooking, without the anchor
    // click listener.
    return buildPostBackWorkaroundScript(includeAnchorClickHook = false)
}

/**
 * Produces a self-invoking script whose window flag makes repeated injection into the same page do
 * nothing. hookWindow marks each frame once and replaces __doPostBack with a version that fills
 * __EVENTTARGET and __EVENTARGUMENT on aspnetForm, or on the first form, and submits it directly.
 * It calls the page's original function only when no form exists or the submit throws. It then
 * recurses into child frames, and the surrounding try swallows cross-origin access errors. The
 * optional capture-phase click listener parses anchors such as href
 * "javascript:__doPostBack('btnNext','')" into "btnNext" and "", cancels the default action and
 * calls the hooked function.
 */
fun buildPostBackWorkaroundScript(
    includeAnchorClickHook: Boolean = true,
): String = """
        (function() {
          if (window.__tcPostBackHooked) return;
          window.__tcPostBackHooked = true;
          function hookWindow(win) {
            if (!win || win.__tcPostBackHookedFrame) return;
            win.__tcPostBackHookedFrame = true;
            var original = win.__doPostBack;
            function submitPostBack(eventTarget, eventArgument) {
              try {
                var form = win.document.getElementById("aspnetForm") || win.document.forms[0];
                if (!form) return false;
                var evtTarget = form.__EVENTTARGET || win.document.getElementById("__EVENTTARGET");
                var evtArg = form.__EVENTARGUMENT || win.document.getElementById("__EVENTARGUMENT");
                if (evtTarget) evtTarget.value = eventTarget || "";
                if (evtArg) evtArg.value = eventArgument || "";
                form.submit();
                return true;
              } catch (e) {
                return false;
              }
            }
            win.__doPostBack = function(eventTarget, eventArgument) {
              if (submitPostBack(eventTarget, eventArgument)) return;
              if (typeof original === "function") {
                return original(eventTarget, eventArgument);
              }
            };
            ${if (includeAnchorClickHook) "win.document.addEventListener(\"click\", function(ev) {\n  var target = ev.target;\n  if (!target) return;\n  if (target.closest) {\n    target = target.closest(\"a[href^=\\\"javascript:__doPostBack\\\"]\");\n  }\n  if (!target) return;\n  var href = target.getAttribute(\"href\") || \"\";\n  var match = /__doPostBack\\('([^']*)','([^']*)'\\)/.exec(href);\n  if (!match) return;\n  ev.preventDefault();\n  win.__doPostBack(match[1], match[2]);\n}, true);" else ""}
            try {
              var frames = win.frames || [];
              for (var i = 0; i < frames.length; i++) {
                hookWindow(frames[i]);
              }
            } catch (e) {
              // ignore cross-origin frames
            }
          }
          hookWindow(window);
        })();
    """.trimIndent()

/**
 * allowedHost 정책을 강제하는 Interceptor.
 * - 메인 프레임 요청만 검사하며 호스트 불일치 시 Reject.
 * - 하위 프레임 요청은 유지한다.
 */
fun allowedHostInterceptor(
    allowedHost: String?,
): RequestInterceptor = object : RequestInterceptor {
    override fun onInterceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator,
    ): WebRequestInterceptResult {
        // Subframe requests are always allowed; only main-frame URLs are checked against
        // allowedHost.
        if (!request.isForMainFrame) return defaultMainFrameBehavior(request)
        return if (MsWebView.isAllowedHost(request.url, allowedHost)) {
            WebRequestInterceptResult.Allow
        } else {
            WebRequestInterceptResult.Reject
        }
    }
}

/**
 * 메인 프레임 GET 요청에만 헤더를 추가/덮어쓰는 Interceptor.
 */
fun ssoHeaderInterceptor(
    headers: Map<String, String>,
    allowedHost: String?,
): RequestInterceptor = object : RequestInterceptor {
    override fun onInterceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator,
    ): WebRequestInterceptResult {
        // Headers are added only when the map is non-empty and the request is a main-frame GET to
        // an allowed host; anything else is allowed unchanged.
        if (headers.isEmpty()) return WebRequestInterceptResult.Allow
        if (!request.isForMainFrame) return WebRequestInterceptResult.Allow
        if (!MsWebView.isAllowedHost(request.url, allowedHost)) {
            return WebRequestInterceptResult.Allow
        }
        if (!request.method.equals("GET", ignoreCase = true)) {
            return WebRequestInterceptResult.Allow
        }
        // putAll lets the given headers replace existing values with the same key, e.g. an
        // existing "X-Token: a" merged with "X-Token: b" becomes "b". Keys differing only in
        // letter case stay separate entries.
        val mergedHeaders = request.headers.toMutableMap().apply {
            putAll(headers)
        }
        return WebRequestInterceptResult.Modify(
            request.copy(headers = mergedHeaders),
        )
    }
}

/**
 * 메인 프레임 GET 요청의 URL에 installation_id가 없을 때만 주입.
 * - javascript:, about:, data:, mailto:, tel: 등은 자동 방어.
 * - 이미 존재하면 추가하지 않음.
 * - allowedHost 제한이 있으면 미일치 시 주입하지 않음.
 */
fun installationIdInterceptor(
    installationId: String?,
    allowedHost: String?,
): RequestInterceptor = object : RequestInterceptor {
    override fun onInterceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator,
    ): WebRequestInterceptResult {
        // A null, empty or whitespace-only id turns the interceptor into a pass-through; otherwise
        // the trimmed id is used.
        val normalizedId = installationId?.trim().orEmpty()
        if (normalizedId.isBlank()) return WebRequestInterceptResult.Allow
        if (!request.method.equals("GET", ignoreCase = true)) {
            return WebRequestInterceptResult.Allow
        }
        if (!request.isForMainFrame) {
            return WebRequestInterceptResult.Allow
        }

        // A null from the helper means the host, scheme or an existing parameter ruled injection
        // out, so the request is allowed as is.
        val updatedUrl = appendInstallationIdIfMissing(
            url = request.url,
            installationId = normalizedId,
            allowedHost = allowedHost,
        ) ?: return WebRequestInterceptResult.Allow

        return WebRequestInterceptResult.Modify(
            request.copy(url = updatedUrl),
        )
    }
}

/**
 * 메인 프레임 GET 요청의 URL에 ECID가 없을 때만 주입.
 * - [installationIdInterceptor]와 대칭.
 */
fun ecidInterceptor(
    ecid: String?,
    allowedHost: String?,
): RequestInterceptor = object : RequestInterceptor {
    override fun onInterceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator,
    ): WebRequestInterceptResult {
        // Same gate as installationIdInterceptor: a blank or null ecid disables injection, and
        // only main-frame GET requests are considered.
        val normalizedEcid = ecid?.trim().orEmpty()
        if (normalizedEcid.isBlank()) return WebRequestInterceptResult.Allow
        if (!request.method.equals("GET", ignoreCase = true)) {
            return WebRequestInterceptResult.Allow
        }
        if (!request.isForMainFrame) {
            return WebRequestInterceptResult.Allow
        }

        val updatedUrl = appendEcidIfMissing(
            url = request.url,
            ecid = normalizedEcid,
            allowedHost = allowedHost,
        ) ?: return WebRequestInterceptResult.Allow

        return WebRequestInterceptResult.Modify(
            request.copy(url = updatedUrl),
        )
    }
}

/**
 * 로그인 페이지로의 이동을 가로채는 Interceptor.
 * URL이 WEB_LOGIN_URL로 시작하면 WebView에서 거부하고 [onLoginRequested]를 호출합니다.
 */
fun webLoginUrlInterceptor(
    onLoginRequested: () -> Unit,
): RequestInterceptor = object : RequestInterceptor {
    override fun onInterceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator,
    ): WebRequestInterceptResult {
        // A plain case-sensitive prefix match on the raw URL string; the callback runs before the
        // rejection is returned.
        if (request.url.startsWith(MsAuthConstants.WEB_LOGIN_URL)) {
            onLoginRequested()
            return WebRequestInterceptResult.Reject
        }
        return WebRequestInterceptResult.Allow
    }
}

/**
 * 여러 Interceptor를 순서대로 실행한다.
 * Modify 결과는 다음 Interceptor에 이어서 전달하고,
 * Allow도 Modify도 아닌 최초의 결과를 반환한다.
 */
fun chainInterceptors(
    vararg interceptors: RequestInterceptor?,
): RequestInterceptor {
    // Null entries are dropped, so callers can pass optional interceptors directly.
    val effectiveInterceptors = interceptors.filterNotNull()
    return object : RequestInterceptor {
        override fun onInterceptUrlRequest(
            request: WebRequest,
            navigator: WebViewNavigator,
        ): WebRequestInterceptResult {
            // For example, chaining allowedHostInterceptor, ssoHeaderInterceptor and
            // installationIdInterceptor for a main-frame GET to the allowed host gives Allow, then
            // Modify with the headers, then Modify of that copy's URL. The returned request
            // carries both changes. If the first interceptor rejects, the later ones never run.
            var current = request
            var modified = false
            for (interceptor in effectiveInterceptors) {
                val result = interceptor.onInterceptUrlRequest(current, navigator)
                when (result) {
                    is WebRequestInterceptResult.Allow -> Unit
                    is WebRequestInterceptResult.Modify -> {
                        current = result.request
                        modified = true
                    }
                    else -> return result
                }
            }
            // Any Modify in the chain makes the final result a Modify of the accumulated request;
            // otherwise the request is allowed.
            return if (modified) {
                WebRequestInterceptResult.Modify(current)
            } else {
                defaultMainFrameBehavior(current)
            }
        }
    }
}

internal fun appendInstallationIdIfMissing(
    url: String,
    installationId: String,
    allowedHost: String? = null,
): String? {
    // Checks run in order: allowed host, parseable URL, then http or https only, so mailto:, tel:
    // and similar schemes return null here.
    if (!MsWebView.isAllowedHost(url, allowedHost)) return null

    val parsed = runCatching { Url(url) }.getOrNull() ?: return null
    val scheme = parsed.protocol.name
    if (scheme != "http" && scheme != "https") return null

    // Parameters are read in decoded form; an empty value such as "?installation_id=" counts as
    // missing, and the id is appended.
    val existing = parsed.parameters["installation_id"]
    if (!existing.isNullOrBlank()) return null

    // The parameter is added to the original string, not to the parsed Url.
    return url.addUrlParameter("installation_id", installationId)
}

/**
 * Same steps as appendInstallationIdIfMissing, applied to the ecid parameter.
 */
internal fun appendEcidIfMissing(
    url: String,
    ecid: String,
    allowedHost: String? = null,
): String? {
    if (!MsWebView.isAllowedHost(url, allowedHost)) return null

    val parsed = runCatching { Url(url) }.getOrNull() ?: return null
    val scheme = parsed.protocol.name
    if (scheme != "http" && scheme != "https") return null

    val existing = parsed.parameters["ecid"]
    if (!existing.isNullOrBlank()) return null

    return url.addUrlParameter("ecid", ecid)
}
