/*
 * Decides whether a WebView back press should go native instead of through web history. It does
 * this by reducing the current URL to a scheme, host and path key and checking it against the
 * sign-in pages.
 */
package com.melravel.app.ui.common.webview

import com.melravel.app.util.web.MsUrls
import io.ktor.http.Url
import java.util.Locale

private val FORCE_NATIVE_BACK_URLS: Set<String> = setOf(
    MsUrls.Auth.SignIn.url.normalizeWebViewBackTargetUrl(),
    MsUrls.Auth.SignInMA.url.normalizeWebViewBackTargetUrl(),
)

fun shouldForceNativeBack(url: String?): Boolean {
    if (url == null) {
        return false
    }

    // A URL that fails to parse yields false instead of throwing.
    val normalizedUrl = runCatching { url.normalizeWebViewBackTargetUrl() }.getOrNull() ?: return false
    return FORCE_NATIVE_BACK_URLS.contains(normalizedUrl)
}

private fun String.normalizeWebViewBackTargetUrl(): String {
    val parsedUrl = Url(this)
    // Case and trailing slashes are dropped, so "/A/" and "/a" give the same key. An empty path
    // becomes "/", and query, fragment and port are left out of the key.
    val normalizedPath = parsedUrl.encodedPath.trimEnd('/').ifEmpty { "/" }.lowercase(Locale.ROOT)
    val scheme = parsedUrl.protocol.name.lowercase(Locale.ROOT)
    val host = parsedUrl.host.lowercase(Locale.ROOT)

    return "$scheme://$host$normalizedPath"
}
