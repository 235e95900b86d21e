/*
 * Handles screen events. For a save-login-result event, it reads the held WebView state and
 * navigator and the URL from the Stable state. Only when all three are present does it launch
 * saveUserLoginEffect in the given scope. Every other event is ignored.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.stateMachine.ssoAuth.SsoAuthEvent
import com.melravel.app.stateMachine.ssoAuth.SsoAuthState
import com.melravel.libs.ui.stateManagement.TcEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * SSO 인증 이벤트 처리
 * - 로그인 결과 저장 이벤트를 받으면 WebView 상태·내비게이터와 현재 URL이 모두 있을 때
 *  scope에서 로그인 결과 저장 로직을 실행합니다.
 */
internal fun handleSsoAuthEvent(
    event: TcEvent,
    webViewStateHolder: MutableState<WebViewState?>,
    webViewNavigatorHolder: MutableState<WebViewNavigator?>,
    scope: CoroutineScope,
    stateDelegate: State<SsoAuthState>
) {
    when (event) {
        is SsoAuthEvent.SaveUserLoginResult -> {
            val chromeCookies = webViewStateHolder.value
            val webViewNavigator = webViewNavigatorHolder.value
            // A state that is not Stable gives null here, so currentUrl is null and the event is
            // dropped below.
            val state = stateDelegate.value as? SsoAuthState.Stable
            val currentUrl = state?.url

            // An event that arrives while either holder is still null is discarded, not queued.
            if (chromeCookies == null || webViewNavigator == null) {
                return
            }

            // An empty or whitespace-only URL also drops the event.
            if (currentUrl.isNullOrBlank()) {
                return
            }

            // The handler returns without waiting, and the save runs later with the values
            // captured here.
            scope.launch {
                saveUserLoginEffect(event, chromeCookies, webViewNavigator, currentUrl)
            }
        }

        else -> Unit
    }
}
