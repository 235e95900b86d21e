/*
 * Builds a URL interceptor that consumes the registration-complete and login-complete URLs and
 * lets every other URL load.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import androidx.compose.runtime.MutableState
import com.melravel.app.modules.app.auth.constants.MsAuthConstants
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoDeepLinkHandler

// Returns true when the URL was consumed and the WebView should not load it.
internal fun registrationUrlHandler(
    component: SsoAuthComponent.Base,
    deepLinkHandler: SsoDeepLinkHandler,
    registrationHandled: MutableState<Boolean>
): (String) -> Boolean {
    return { url ->
        when {
            url.startsWith(MsAuthConstants.REGISTRATION_COMPLETE_URL) -> {
                // The shared flag makes onRegistrationCompleted fire only once, but repeat hits
                // still return true, so the page never loads.
                if (!registrationHandled.value) {
                    registrationHandled.value = true
                    component.onRegistrationCompleted()
                }
                true
            }
            // Login-complete deep links go to the deep-link handler and are also kept out of the
            // WebView.
            url.startsWith("mslab-webview://login_complete") -> {
                deepLinkHandler.handleUrl(url)
                true
            }
            else -> false
        }
    }
}
