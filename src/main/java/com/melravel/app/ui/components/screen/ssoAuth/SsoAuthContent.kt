/*
 * Renders the SSO login screen from the component's state flow, choosing content by state type and
 * handling one-off events by event type. A WebView setup is built only while the state is Stable.
 * The login WebView's state and navigator live in two shared holders: the PreparingCookies and
 * Ready renderers receive them, and this function clears them when the setup goes away. Both the
 * system back handler and the on-screen back button use these holders. They first try to move the
 * login WebView back past blank pages, and they call component.onBackClicked when that fails or
 * when the current URL requires native back.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.services.MsMemberLinkWebViewBridge
import com.melravel.app.services.MsStoreReviewWebViewBridge
import com.melravel.app.stateMachine.ssoAuth.SsoAuthEvent
import com.melravel.app.stateMachine.ssoAuth.SsoAuthState
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.progressBar.MsWebViewProgressBar
import com.melravel.app.ui.common.webview.shouldForceNativeBack
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoDeepLinkHandler
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoWebViewSetup
import com.melravel.app.ui.components.screen.ssoAuth.helper.rememberSsoWebViewSetup
import com.melravel.app.ui.components.screen.web.parts.WebviewBackButton
import com.melravel.app.util.storeReview.rememberStoreReviewRequester
import com.melravel.libs.core.util.platform.LocalTcContext
import com.melravel.libs.ui.component.backHandler.TcBackHandler
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.webView.canNavigateBackIgnoringBlank
import com.melravel.libs.ui.component.webView.navigateBackIgnoringBlank
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent
import dev.chrisbanes.haze.rememberHazeState
import org.koin.compose.currentKoinScope

/**
 * SSO 인증 메인 Content.
 */
@Composable
fun SsoAuthContent(component: SsoAuthComponent.Base) {
    // One haze state is shared by the header and the floating back button.
    val hazeState = rememberHazeState()

    // The same State object is also passed to the SaveUserLoginResult handler, so that handler can
    // read the latest screen state.
    val stateHolder = component.state.collectAsState()

    // This scope is tied to the composition, so work the event handler launches in it is cancelled
    // when this content leaves.
    val effectScope = rememberCoroutineScope()

    // MsMemberLinkWebViewBridge: Koin 에서 획득.
    val koin = currentKoinScope()
    // The bridge is keyed on the Koin scope, so it is fetched again only if that scope changes.
    val memberLinkBridge: MsMemberLinkWebViewBridge = remember(koin) { koin.get() }

    // Store 리뷰 요청 bridge + 플랫폼 요청자 + 플랫폼 context.
    val storeReviewBridge: MsStoreReviewWebViewBridge = remember { MsStoreReviewWebViewBridge() }
    val requestStoreReview = rememberStoreReviewRequester()
    val platformContext = LocalTcContext.current

    val appState = stateHolder.value
    LaunchedEffect(appState) {
    }

    // ── 공통 Setup. stable 상태에서만 생성. ───────────────────────────────────
    val handler = remember(component) {
        // The handler is keyed on the component, and each URL it receives is forwarded to
        // component.onDeepLink.
        SsoDeepLinkHandler { url -> component.onDeepLink(url) }
    }
    // This flag outlives state changes, because it is remembered outside the state branches. Only
    // the Ready renderer receives it.
    val readyConsumedState = remember { mutableStateOf(false) }
    // Stable 상태에서만 setup 생성 (PreparingCookies / Ready 모두). 그 외 상태는 null.
    val stable = appState as? SsoAuthState.Stable
    val setup: SsoWebViewSetup? = if (stable != null) {
        // The setup is remembered inside this branch. Leaving Stable drops it from the
        // composition, so a later Stable state builds a fresh one.
        rememberSsoWebViewSetup(
            stableState = stable,
            deepLinkHandler = handler,
            contextWrapper = platformContext,
            onSaveUserLogin = component::onSaveUserLogin,
        )
    } else {
        null
    }

    // 로그인 WebView 상태/네비게이터 (backHandler 가드용).
    val webViewStateState = remember { mutableStateOf<com.multiplatform.webview.web.WebViewState?>(null) }
    // The screen renderers fill these holders, and this function only reads or clears them.
    val navigatorState = remember { mutableStateOf<WebViewNavigator?>(null) }

    // state 가 Stable 이 아닌 경우 WebView 상태/네비게이터를 리셋.
    val onSetupChanged: () -> Unit = remember(setup) {
        {
            // SideEffect runs after each committed composition, and the lambda changes only when
            // the setup changes. Clearing both holders makes canGoBackLogin false and hides the
            // progress bar.
            if (setup == null) {
                webViewStateState.value = null
                navigatorState.value = null
            }
        }
    }
    SideEffect(onSetupChanged)

    // 로그인 WebView 가 blank 페이지를 제외하고 뒤로 갈 수 있는지 여부.
    val canGoBackLogin by derivedStateOf {
        // For example, a navigator that can go back whose only earlier entry is blank yields false
        // here. In that case the back handler stays disabled.
        val nav = navigatorState.value ?: return@derivedStateOf false
        if (!nav.canGoBack) return@derivedStateOf false
        val ws = webViewStateState.value ?: return@derivedStateOf false
        canNavigateBackIgnoringBlank(ws)
    }

    // 모달이 없고 canGoBackLogin 일 때만 TcBackHandler 를 활성화.
    val backHandlerEnabled by derivedStateOf {
        // While a modal child is shown, the handler stays disabled, so back presses are not taken
        // by the login WebView.
        component.modalSlot.value.child == null && canGoBackLogin
    }

    // forceNativeBack 판정은 현재 URL 기반.
    val effectiveCurrentUrl = webViewStateState.value?.lastLoadedUrl ?: setup?.effectiveLoginUrl
    val forceNativeBack = shouldForceNativeBack(effectiveCurrentUrl)

    // modalSlot 의 child 를 렌더링.
    ChildSlot(
        slot = component.modalSlot,
        content = ComposableSingletonsSsoAuthContent.modalContent,
    )

    // 백 핸들러: 로그인 내부 백을 먼저 처리 후, 더 이상 pop 할 수 없을 때만 디컴포즈 백 실행.
    // forceNativeBack 가 true 이면 로그인 내부 상태와 무관하게 즉시 디컴포즈 백 실행.
    val onBackPressed: () -> Unit = remember(forceNativeBack, component) {
        {
            if (forceNativeBack) {
                component.onBackClicked()
            } else if (webViewStateState.value?.let { navigateBackIgnoringBlank(it) } != true) {
                component.onBackClicked()
            }
        }
    }
    // The handler is disabled when backHandlerEnabled is false, so back presses skip
    // onBackPressed.
    component.backHandler.TcBackHandler(
        backHandlerEnabled,
        onBackPressed,
    )

    TcScaffold(
        header = { paddingValues, isVisible ->
            MsFlexibleHeader(
                paddingValues,
                hazeState,
                isVisible,
                MsHeaderType.None,
            ) {
                // The progress bar appears only while a WebView state is held.
                webViewStateState.value?.let { ws ->
                    MsWebViewProgressBar(
                        webViewState = ws,
                    )
                }
            }
        },
        content = { contentPadding, _ ->
            Box {
                // [1] 상태 관리 컴포넌트 기반 Content.
                TcContent(component = component) {
                    // [2] 이벤트 타입별 핸들러 등록.
                    on<SsoAuthEvent.Error> { handleErrorEvent(it, component) }
                    on<SsoAuthEvent.AuthCompleted> { handleAuthCompletedEvent(it, component) }
                    on<SsoAuthEvent.SaveUserLoginResult> {
                        // This handler receives both holders, the effect scope and the state
                        // holder, because it can act on the WebView and launch work.
                        handleSsoAuthEvent(it, webViewStateState, navigatorState, effectScope, stateHolder)
                    }

                    // [3] 상태 타입별 renderer 등록.
                    render<SsoAuthState.Error> { SsoAuthErrorContent(it, contentPadding, component) }
                    render<SsoAuthState.Idle> { SsoAuthIdleContent(it) }
                    render<SsoAuthState.Loading> { SsoAuthLoadingContent(it) }
                    // PreparingCookies also gets the holders. This lets the back logic work before
                    // the Ready state.
                    render<SsoAuthState.Stable.PreparingCookies> {
                        SsoAuthPreparingCookiesContent(it, setup, component, webViewStateState, navigatorState)
                    }
                    render<SsoAuthState.Stable.Ready> {
                        // The renderer receives the shared setup, bridges and holders first, and
                        // returns a function that is then called with the Ready state.
                        SsoAuthContentRender(
                            setup,
                            contentPadding,
                            component,
                            handler,
                            memberLinkBridge,
                            requestStoreReview,
                            webViewStateState,
                            navigatorState,
                            readyConsumedState,
                            storeReviewBridge,
                        )(it)
                    }
                }

                WebviewBackButton(
                    hazeState = hazeState,
                    canWebGoBack = canGoBackLogin && !forceNativeBack,
                    webGoBack = remember(component) {
                        {
                            // WebView 백을 먼저 시도 → 실패 시 디컴포즈 백 실행.
                            val nav = webViewStateState.value
                            // This uses the same fallback as onBackPressed. A missing WebView
                            // state counts as a failed step back and calls
                            // component.onBackClicked.
                            if (!(nav?.let { navigateBackIgnoringBlank(it) } ?: false)) {
                                component.onBackClicked()
                            }
                        }
                    },
                    nativeGoBack = component::onBackClicked,
                )
            }
        },
    )
}
