/*
 * Renders the web screen's content for a state, and draws only for WebState.Stable. It works in
 * three stages. While a cart bootstrap is required and not finished, a SilentWebView loads the
 * effective URL with the auth state, user agent and SSO headers, and a loading indicator is shown.
 * It then shows the loader until cookies are prepared. Finally a TcWebView shows the page with SSO
 * cookies, selector removal, JS handlers and remembered callbacks. Both gating flags are
 * MutableState values shared with the caller, so flipping either one triggers recomposition that
 * moves the screen to the next stage.
 */
package com.melravel.app.ui.components.screen.web

import androidx.compose.runtime.remember
import com.multiplatform.webview.cookie.Cookie
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.BuildKonfig
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.services.MsAppsFlyerWebViewBridge
import com.melravel.app.services.MsMemberLinkWebViewBridge
import com.melravel.app.services.MsStoreReviewWebViewBridge
import com.melravel.app.stateMachine.web.WebState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.webview.SilentWebView
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.web.MsWebView
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.ui.component.webView.TcWebView
import com.melravel.libs.ui.component.webView.TcWebViewHttpAuthHandler
import com.melravel.libs.ui.stateManagement.TcState
import com.melravel.libs.ui.utils.layout.padding.plus

/**
 * Holds no state of its own besides the injected values; isCartBootstrapCompleted is written here
 * by SilentWebView, while cookiesPrepared is only read.
 */
class WebContentRenderLambda(
    private val requiresCartBootstrap: Boolean,
    private val effectiveUrl: String,
    private val currentAuthState: MsAuthState,
    private val userAgent: String,
    private val ssoHeaders: Map<String, String>,
    private val isCartBootstrapCompleted: MutableState<Boolean>,
    private val paddingValues: PaddingValues,
    private val webViewState: WebViewState,
    private val webViewNavigator: WebViewNavigator,
    private val ssoCookies: List<Cookie>,
    private val cartCountJsMessageHandlers: List<IJsMessageHandler>,
    private val httpAuthHandler: TcWebViewHttpAuthHandler,
    private val component: WebComponent.Base,
    private val contextWrapper: ContextWrapper,
    private val allowedHost: String?,
    private val appsFlyerBridge: MsAppsFlyerWebViewBridge,
    private val memberLinkBridge: MsMemberLinkWebViewBridge,
    private val onSaveUserLogin: (String?) -> Unit,
    private val requestStoreReview: () -> Unit,
    private val cookiesPrepared: MutableState<Boolean>,
    private val storeReviewBridge: MsStoreReviewWebViewBridge
) {
    /**
     * Called with the current TcState on each recomposition; the argument name is it, as in a
     * lambda.
     */
    @Composable
    operator fun invoke(it: TcState) {
        // Any state other than WebState.Stable leaves this composable empty.
        when (it) {
            is WebState.Stable -> {
                // The bootstrap gate is checked before the cookie gate. For example, with
                // requiresCartBootstrap true and the flag false, the SilentWebView loads; its
                // onLoaded sets the flag, and recomposition then reaches the cookie check.
                if (
                    requiresCartBootstrap &&
                    !isCartBootstrapCompleted.value
                ) {
                    // 장바구니 부트스트랩이 끝날 때까지 SilentWebView 로 로드하며 로딩을 표시한다.
                    SilentWebView(
                        url = effectiveUrl,
                        ecDomain = BuildKonfig.EC_DOMAIN,
                        authState = currentAuthState,
                        userAgent = userAgent,
                        headers = ssoHeaders,
                        onLoaded = { isCartBootstrapCompleted.value = true }
                    )

                    // Drawn in the same pass as the SilentWebView, so the loader appears while the
                    // bootstrap page loads.
                    MsScreenLoading()
                    // Returning here keeps TcWebView out of composition until the bootstrap has
                    // completed.
                    return
                }

                // This applies whether or not a bootstrap was needed; until cookiesPrepared
                // becomes true, only the loader is shown.
                if (!cookiesPrepared.value) {
                    MsScreenLoading()
                    // Without this return, TcWebView could compose before cookiesPrepared is true.
                    return
                }

                // 콘텐츠 하단 여백을 확보한다.
                val webContentPadding = paddingValues + PaddingValues(
                    bottom = MsAppTheme.spaces.space8
                )
                // Each callback is wrapped in remember with its own keys, so the same handler
                // instance is reused across recompositions and rebuilt only when one of those keys
                // changes.
                TcWebView(
                    url = effectiveUrl,
                    ecDomain = BuildKonfig.EC_DOMAIN,
                    contentPadding = webContentPadding,
                    backgroundColor = Color.Transparent,
                    webViewState = webViewState,
                    webViewNavigator = webViewNavigator,
                    zoomEnabled = false,
                    cookies = ssoCookies,
                    removeSelectors = MsWebView.EcLayout.REMOVE_SELECTORS,
                    jsMessageHandlers = cartCountJsMessageHandlers,
                    httpAuthHandler = httpAuthHandler,
                    onUrlOverride = remember(component, contextWrapper) {
                        // Rebuilt only when component or contextWrapper changes.
                        UrlNavigationInterceptor(component, contextWrapper)
                    },
                    onLoaded = remember(allowedHost, component) {
                        // allowedHost may be null and is passed through as is; the handler is
                        // rebuilt when it or component changes.
                        PostBackWorkaroundHandler(allowedHost, component)
                    },
                    onCreated = remember(component, onSaveUserLogin, requestStoreReview) {
                        // The bridges are captured when this is built, but they are not keys; only
                        // component, onSaveUserLogin or requestStoreReview rebuild it.
                        WebViewBridgeAttacher(
                            appsFlyerBridge = appsFlyerBridge,
                            component = component,
                            memberLinkBridge = memberLinkBridge,
                            onSaveUserLogin = onSaveUserLogin,
                            storeReviewBridge = storeReviewBridge,
                            requestStoreReview = requestStoreReview,
                        )
                    }
                )
            }

            // 그 밖의 상태는 여기서 그리지 않는다.
            else -> Unit
        }
    }
}
