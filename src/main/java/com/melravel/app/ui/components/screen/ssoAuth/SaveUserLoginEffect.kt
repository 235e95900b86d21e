/*
 * Unpacks the result code and access token from a SaveUserLoginResult event and passes them to the
 * shared result handler.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.stateMachine.ssoAuth.SsoAuthEvent
import com.melravel.app.ui.components.screen.ssoAuth.helper.handleSaveUserLoginResult

internal suspend fun saveUserLoginEffect(
    result: SsoAuthEvent.SaveUserLoginResult,
    webViewState: WebViewState,
    navigator: WebViewNavigator,
    loginUrl: String
) {
    // The handler gets the WebView state, the navigator and the login URL as well.
    handleSaveUserLoginResult(
        resultCode = result.resultCode,
        accessToken = result.accessToken,
        webViewState = webViewState,
        navigator = navigator,
        loginUrl = loginUrl
    )
}
