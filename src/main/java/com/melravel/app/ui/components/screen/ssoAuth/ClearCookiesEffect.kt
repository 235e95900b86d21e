/*
 * Clears WebView cookies and reports the outcome to the component as either cleared or failed.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import com.melravel.app.ui.common.webview.CookieClearResult
import com.melravel.app.ui.common.webview.buildCookieBaseUrl
import com.melravel.app.ui.common.webview.clearCookiesWithRetry
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoWebViewSetup

internal suspend fun clearCookiesEffect(setup: SsoWebViewSetup, component: SsoAuthComponent.Base) {
    // If no base URL can be built from the effective login URL, the retry check gets an empty
    // verify URL instead.
    val cookieBaseUrl = buildCookieBaseUrl(setup.effectiveLoginUrl) ?: ""

    // Error and Timeout both lead to onCookieClearFailed, so the component cannot tell them apart.
    when (val result = clearCookiesWithRetry(setup.webViewState, verifyUrl = cookieBaseUrl)) {
        is CookieClearResult.Success -> {
            component.onCookieCleared()
        }

        is CookieClearResult.Error,
        is CookieClearResult.Timeout -> {
            component.onCookieClearFailed()
        }
    }
}
