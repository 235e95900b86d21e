/*
 * Renders the SSO login WebView, but only while the state machine reports the stable ready state
 * and a setup has been supplied. The class is itself a composable function of TcState. It copies
 * the setup's WebView state and navigator into holders shared with the caller, then passes the
 * login URL, auth handler and JS handlers to TcWebView. URL overrides, post-load injection and
 * creation-time bridge attachment come from handler factories wrapped in remember, so
 * recomposition keeps the same handler instances.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import com.melravel.app.BuildKonfig
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.services.MsMemberLinkWebViewBridge
import com.melravel.app.services.MsStoreReviewWebViewBridge
import com.melravel.app.stateMachine.ssoAuth.SsoAuthState
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoDeepLinkHandler
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoWebViewSetup
import com.melravel.libs.ui.component.webView.TcWebView
import com.melravel.libs.ui.stateManagement.TcState

/**
 * SSO Stable 렌더.
 *
 * WebView 설정/브릿지 조립은 [stableSetup] 으로 외부에서 주입된다.
 */
internal class SsoAuthContentRender(
    private val stableSetup: SsoWebViewSetup?,
    private val paddingValues: PaddingValues,
    private val ssoComponent: SsoAuthComponent.Base,
    private val deepLinkHandler: SsoDeepLinkHandler,
    private val memberLinkBridge: MsMemberLinkWebViewBridge,
    private val requestStoreReview: () -> Unit,
    private val webViewStateHolder: MutableState<WebViewState?>,
    private val webViewNavigatorHolder: MutableState<WebViewNavigator?>,
    private val registrationHandledState: MutableState<Boolean>,
    private val storeReviewBridge: MsStoreReviewWebViewBridge,
) : @Composable (TcState) -> Unit {

    @Composable
    override fun invoke(state: TcState) {
        // Every other state, including other stable states, draws nothing and leaves the holders
        // untouched.
        if (state !is SsoAuthState.Stable.Ready) return
        // With no setup there is no URL or WebView state to show, so the screen stays empty.
        val setup = stableSetup ?: return

        // 현재 WebView 상태/네비게이터를 홀더에 반영
        SideEffect {
            // This runs after each successful composition. The identity check writes only when the
            // setup holds a different WebViewState instance, so code reading the holder sees a
            // change only when the state object itself is replaced.
            if (webViewStateHolder.value !== setup.webViewState) {
                webViewStateHolder.value = setup.webViewState
            }
            // The navigator is checked on its own, so either object can be swapped without
            // rewriting the other.
            if (webViewNavigatorHolder.value !== setup.webViewNavigator) {
                webViewNavigatorHolder.value = setup.webViewNavigator
            }
        }

        // The registration flag is passed as the caller-owned MutableState rather than its current
        // value, so the URL handler reads and updates the same flag across recompositions.
        TcWebView(
            url = setup.effectiveLoginUrl,
            ecDomain = BuildKonfig.EC_DOMAIN,
            contentPadding = paddingValues,
            webViewState = setup.webViewState,
            webViewNavigator = setup.webViewNavigator,
            httpAuthHandler = setup.httpAuthHandler,
            jsMessageHandlers = setup.jsMessageHandlers,
            onUrlOverride = remember(ssoComponent, deepLinkHandler) {
                // Rebuilt only when ssoComponent or deepLinkHandler changes; otherwise the same
                // handler instance survives recomposition.
                registrationUrlHandler(
                    component = ssoComponent,
                    deepLinkHandler = deepLinkHandler,
                    registrationHandled = registrationHandledState,
                )
            },
            onLoaded = remember(setup) {
                // A new setup gets a new login workaround injector.
                loginWorkaroundInjector(setup)
            },
            onCreated = remember(memberLinkBridge, ssoComponent, requestStoreReview) {
                // The attacher receives both web bridges and the store-review callback when the
                // WebView is created.
                webViewAttacher(
                    memberLinkBridge = memberLinkBridge,
                    component = ssoComponent,
                    storeReviewBridge = storeReviewBridge,
                    requestStoreReview = requestStoreReview,
                )
            }
        )
    }
}
