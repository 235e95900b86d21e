/*
 * Builds a callback that injects a login-button workaround script into the page when the helper
 * returns one for the loaded URL and login host.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoWebViewSetup
import com.melravel.app.ui.components.screen.ssoAuth.helper.getLoginButtonWorkaroundScript

internal fun loginWorkaroundInjector(setup: SsoWebViewSetup): (WebViewNavigator, WebViewState) -> Unit {
    // If the helper returns null for this page, no script runs, and any result of a script that
    // does run is discarded.
    return { navigator, webState ->
        getLoginButtonWorkaroundScript(
            loadedUrl = webState.lastLoadedUrl,
            loginHost = setup.loginHost
        )?.let { script ->
            navigator.evaluateJavaScript(script, callback = noOpUrlCallback)
        }
    }
}
