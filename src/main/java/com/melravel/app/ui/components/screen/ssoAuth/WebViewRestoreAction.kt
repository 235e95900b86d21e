/*
 * Builds an action that fills the nullable Compose state holders with the setup's WebView state
 * and navigator.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import androidx.compose.runtime.MutableState
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoWebViewSetup

internal fun webViewRestoreAction(
    webViewStateHolder: MutableState<WebViewState?>,
    setup: SsoWebViewSetup,
    webViewNavigatorHolder: MutableState<WebViewNavigator?>
): () -> Unit {
    // The holders may be null before this runs; afterwards, readers recompose with the setup's
    // objects.
    return {
        webViewStateHolder.value = setup.webViewState
        webViewNavigatorHolder.value = setup.webViewNavigator
    }
}
