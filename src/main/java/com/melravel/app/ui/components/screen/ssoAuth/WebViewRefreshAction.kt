/*
 * Builds an action that puts the setup's WebView state and navigator back into the Compose state
 * holders.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import androidx.compose.runtime.MutableState
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoWebViewSetup

internal fun webViewRefreshAction(
    webViewStateHolder: MutableState<WebViewState>,
    setup: SsoWebViewSetup,
    webViewNavigatorHolder: MutableState<WebViewNavigator>
): () -> Unit {
    // Both holders are Compose state, so these writes make their readers recompose with the
    // setup's objects.
    return {
        webViewStateHolder.value = setup.webViewState
        webViewNavigatorHolder.value = setup.webViewNavigator
    }
}
