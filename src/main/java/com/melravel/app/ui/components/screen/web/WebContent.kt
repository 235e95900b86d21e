/*
 * Shows a loading indicator until the component state has both a version and an auth state. Once
 * both exist, it builds a user agent, SSO headers, cookies and a request interceptor chain from
 * the auth state, and passes them with a WebView state and navigator to the stable-state renderer.
 * A launched effect clears and re-sets cookies whenever the auth state or initial URL changes, and
 * sets a readiness flag that the renderer receives. Back presses first walk WebView history,
 * skipping blank entries, and otherwise fall back to the component's own back handling. A guest on
 * the cart list page gets no cookie setup until the cart bootstrap flag becomes true.
 */
package com.melravel.app.ui.components.screen.web

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator
import com.melravel.app.BuildKonfig
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.useCase.MsHandleWebLoginUseCase
import com.melravel.app.services.MsAppsFlyerWebViewBridge
import com.melravel.app.services.MsMemberLinkWebViewBridge
import com.melravel.app.services.MsStoreReviewWebViewBridge
import com.melravel.app.stateMachine.web.WebEvent
import com.melravel.app.stateMachine.web.WebState
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.progressBar.MsWebViewProgressBar
import com.melravel.app.ui.common.webview.buildCookieBaseUrl
import com.melravel.app.ui.common.webview.chainInterceptors
import com.melravel.app.ui.common.webview.clearCookiesWithRetry
import com.melravel.app.ui.common.webview.ecidInterceptor
import com.melravel.app.ui.common.webview.externalSchemeInterceptor
import com.melravel.app.ui.common.webview.installationIdInterceptor
import com.melravel.app.ui.common.webview.postBackNavigationInterceptor
import com.melravel.app.ui.common.webview.setCookiesSafely
import com.melravel.app.ui.common.webview.shouldForceNativeBack
import com.melravel.app.ui.common.webview.ssoHeaderInterceptor
import com.melravel.app.ui.common.webview.webLoginUrlInterceptor
import com.melravel.app.ui.components.screen.ssoAuth.helper.buildEffectiveBasicAuthUrl
import com.melravel.app.ui.components.screen.ssoAuth.helper.buildLoginHeaders
import com.melravel.app.ui.components.screen.ssoAuth.helper.buildSsoCookies
import com.melravel.app.ui.components.screen.ssoAuth.helper.createBasicAuthHandler
import com.melravel.app.ui.components.screen.web.parts.WebviewBackButton
import com.melravel.app.util.storeReview.rememberStoreReviewRequester
import com.melravel.app.util.web.MsUserAgentProvider
import com.melravel.app.util.web.MsWebView
import com.melravel.app.util.web.buildMsUserAgent
import com.melravel.libs.core.util.platform.LocalTcContext
import com.melravel.libs.ui.component.backHandler.TcBackHandler
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.webView.canNavigateBackIgnoringBlank
import com.melravel.libs.ui.component.webView.navigateBackIgnoringBlank
import com.melravel.libs.ui.component.webView.rememberTcWebViewNavigator
import com.melravel.libs.ui.component.webView.rememberTcWebViewState
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import io.ktor.http.Url

import kotlinx.coroutines.launch

import org.koin.compose.koinInject

@Composable
fun WebContent(component: WebComponent.Base) {
    val hazeState = rememberHazeState()
    val currentState by component.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    val appsFlyerBridge = koinInject<MsAppsFlyerWebViewBridge>()
    val memberLinkBridge = koinInject<MsMemberLinkWebViewBridge>()
    // Remembered without keys, so one bridge instance serves the whole life of this composition.
    val storeReviewBridge = remember {
        MsStoreReviewWebViewBridge()
    }
    val storeReviewRequester = rememberStoreReviewRequester()

    val handleLoginUseCase = koinInject<MsHandleWebLoginUseCase>()
    val platformContext = LocalTcContext.current

    // 웹에서 전달된 장바구니 수량 갱신 메시지 처리
    val cartCountBridgeHandlers = remember(component) {
        listOf(
            object : IJsMessageHandler {
                override fun methodName(): String = "AppUpdateCartCount"

                override fun handle(
                    message: JsMessage,
                    navigator: WebViewNavigator?,
                    callback: (String) -> Unit,
                ) {
                    // Trims, then parses as an integer. For example, " 3 " gives 3, reported to
                    // the component and answered "ok". Inputs like "3.0", "" or "abc" give null,
                    // so the callback gets "invalid" and the component is not told. "-1" parses
                    // and is passed on as -1.
                    val count = message.params.trim().toIntOrNull()
                    if (count == null) {
                        callback("invalid")
                        return
                    }
                    component.onNativeCartCountUpdated(count)
                    callback("ok")
                }
            },
        )
    }

    // 로딩 중일 때 (Initial 상태)
    val version = currentState.version
    // With this early return, nothing below is composed while the version is missing, including
    // the cookie effect and the back handler.
    if (version == null) {
        MsScreenLoading()
        return
    }

    // authState가 없으면 로딩 표시
    val authState = currentState.authState
    if (authState == null) {
        MsScreenLoading()
        return
    }

    // webView 권장 UserAgent + 버전 정보
    val userAgent: String = remember(version, platformContext) {
        buildMsUserAgent(
            MsUserAgentProvider.defaultUserAgent(platformContext),
            version,
        )
    }
    // Headers and cookies are recomputed only when authState changes; they stay cached across
    // other recompositions.
    val loginHeaders: Map<String, String> = remember(authState) {
        buildLoginHeaders(authState)
    }
    val cookies = remember(authState) {
        buildSsoCookies(
            authState,
            BuildKonfig.EC_DOMAIN,
        )
    }
    // Both values come from the auth state and feed the host-scoped interceptors below.
    val installationId = remember(authState) { authState.installationId }
    val ecid = remember(authState) { authState.userCode }
    // Derived once from EC_DOMAIN and never recomputed. The basic auth handler and the SSO header
    // interceptor stay bound to this host even when the current URL moves elsewhere.
    val allowedHost = remember { MsWebView.resolveAllowedHost(BuildKonfig.EC_DOMAIN) }
    val basicAuthHandler = remember {
        createBasicAuthHandler(allowedHost)
    }
    // URL이 변경되면 Host 재계산
    val currentHost = remember(component.currentUrl) {
        MsWebView.resolveAllowedHost(component.currentUrl)
    }
    val effectiveInitialUrl = remember(component.currentUrl) {
        buildEffectiveBasicAuthUrl(component.currentUrl, allowedHost)
    }
    // True only for a Guest sign-in whose initial URL path is the cart list page. Every other auth
    // state or path gives false.
    val shouldHideGuestCartRoute = remember(authState, effectiveInitialUrl) {
        authState is MsAuthState.SignIn.Guest && isCartBootstrapTarget(effectiveInitialUrl)
    }
    // Starts false in the guest cart case and true otherwise. A new state object is created
    // whenever the auth state or URL changes, which resets the flag.
    val isOverlayReady = remember(authState, effectiveInitialUrl) {
        mutableStateOf(!shouldHideGuestCartRoute)
    }

    // The chain is rebuilt whenever any key changes. The installation id and ecid interceptors are
    // scoped to currentHost, while SSO headers use the fixed allowedHost. A web login URL is
    // routed to component.onLoginRequested.
    val requestInterceptor = remember(
        currentHost,
        loginHeaders,
        installationId,
        ecid,
        platformContext,
    ) {
        chainInterceptors(
            webLoginUrlInterceptor {
                component.onLoginRequested()
            },
            postBackNavigationInterceptor(),
            externalSchemeInterceptor(platformContext),
            installationIdInterceptor(installationId, currentHost),
            ecidInterceptor(ecid, currentHost),
            ssoHeaderInterceptor(loginHeaders, allowedHost),
        )
    }

    // 웹뷰 상태 및 네비게이터 생성
    val navigator = key(requestInterceptor, authState) {
        // Keyed on the interceptor and auth state, so a rebuilt chain yields a fresh navigator
        // that uses it.
        rememberTcWebViewNavigator(requestInterceptor)
    }
    // Recreated, starting again from effectiveInitialUrl, whenever the auth state, URL or version
    // changes.
    val webViewState = key(authState, effectiveInitialUrl, version) {
        rememberTcWebViewState(
            contextWrapper = platformContext,
            userAgent = userAgent,
            url = effectiveInitialUrl,
        )
    }
    // Reset to false on each auth or URL change, so the renderer never sees a stale true from
    // earlier cookies.
    val isWebViewReady = remember(authState, effectiveInitialUrl) { mutableStateOf(false) }

    // LaunchedEffect 를 통해서 쿠키 적용
    LaunchedEffect(authState, effectiveInitialUrl, shouldHideGuestCartRoute, isOverlayReady.value) {
        // Cleared first so that, while cookies are being changed, the renderer sees the WebView as
        // not ready.
        isWebViewReady.value = false

        // In the guest cart case the effect stops here with readiness still false. It runs again
        // once isOverlayReady becomes true.
        if (shouldHideGuestCartRoute && !isOverlayReady.value) {
            return@LaunchedEffect
        }

        // Existing cookies are wiped only outside the guest cart case. The guest cart path keeps
        // its cookies and only adds the SSO ones.
        if (!shouldHideGuestCartRoute) {
            // 기존 쿠키 초기화
            val cookieBaseUrl = buildCookieBaseUrl(effectiveInitialUrl) ?: ""
            clearCookiesWithRetry(webViewState, verifyUrl = cookieBaseUrl)
        }

        // Built from the same inputs as the remembered cookies, but read here at the moment the
        // effect runs.
        val cookies = buildSsoCookies(authState, BuildKonfig.EC_DOMAIN)
        // EC_DOMAIN을 사용하여 쿠키 설정
        val cookieBaseUrl = buildCookieBaseUrl(BuildKonfig.EC_DOMAIN)
            ?: buildCookieBaseUrl(effectiveInitialUrl)
        // The EC_DOMAIN base is preferred and the initial URL's base is the fallback. Setting is
        // skipped if both are null or blank, or if there are no cookies.
        if (!cookieBaseUrl.isNullOrBlank() && cookies.isNotEmpty()) {
            setCookiesSafely(webViewState, cookieBaseUrl, cookies)
        }
        // Set true even when no cookies were set, so a missing base URL does not block the screen.
        isWebViewReady.value = true
    }

    // 로그인 처리 콜백
    val onSaveUserLogin: (String?) -> Unit = { payload ->
        coroutineScope.launch {
            saveUserLogin(
                handleWebLoginUseCase = handleLoginUseCase,
                data = payload,
                webViewState = webViewState,
                webViewNavigator = navigator,
                effectiveUrl = effectiveInitialUrl,
            )
        }
    }

    // Web back counts only when the navigator has history and a non-blank entry exists to return
    // to.
    val effectiveCanGoBack by derivedStateOf {
        navigator.canGoBack && canNavigateBackIgnoringBlank(webViewState)
    }
    // Uses the last loaded URL, or the initial URL before any page has loaded.
    val shouldForceNativeBack = shouldForceNativeBack(
        webViewState.lastLoadedUrl ?: effectiveInitialUrl,
    )

    // Enabled only when no modal child is shown and web back is possible. Otherwise this handler
    // does not take the press.
    val isBackHandlerEnabled by derivedStateOf {
        component.modalSlot.value.child == null && effectiveCanGoBack
    }

    ChildSlot(
        slot = component.modalSlot,
        content = ComposableSingletonsWebContent.modalContent,
    )

    component.backHandler.TcBackHandler(
        isEnabled = isBackHandlerEnabled,
        onBack = {
            if (shouldForceNativeBack) {
                // A forced native back skips WebView history entirely.
                component.onBackClicked()
            } else if (!navigateBackIgnoringBlank(webViewState)) {
                component.onBackClicked()
            }
        },
    )

    // 스캐폴드 공통 설정
    TcScaffold(
        background = ComposableSingletonsWebContent.background,
        header = { paddingValues, isVisible ->
            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                isVisible = isVisible,
                type = MsHeaderType.Default(
                    notificationBadgeCount = currentState.notificationBadgeCount,
                    cartBadgeCount = currentState.cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked,
                ),
                fixedTopContent = {
                    // 프로그레스바
                    MsWebViewProgressBar(webViewState)
                },
            )
        },
        content = { paddingValues, _ ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .hazeSource(hazeState),
                contentAlignment = Alignment.TopStart,
            ) {
                // 스테이트 머신 컨텐츠
                TcContent(
                    component = component,
                ) {
                    // Error events go to ErrorEventHandler, and the error state renders its own
                    // content.
                    on<WebEvent.Error> { event ->
                        ErrorEventHandler(component)(event)
                    }

                    render<WebState.Error> {
                        WebErrorContent(
                            paddingValues = paddingValues,
                            component = component,
                        )(it)
                    }

                    // Only the stable state shows the WebView. The cart bootstrap flag and the
                    // cookie readiness flag are passed as state objects rather than plain values.
                    render<WebState.Stable> {
                        WebContentRenderLambda(
                            requiresCartBootstrap = shouldHideGuestCartRoute,
                            effectiveUrl = effectiveInitialUrl,
                            currentAuthState = authState,
                            userAgent = userAgent,
                            ssoHeaders = loginHeaders,
                            isCartBootstrapCompleted = isOverlayReady,
                            paddingValues = paddingValues,
                            webViewState = webViewState,
                            webViewNavigator = navigator,
                            ssoCookies = cookies,
                            cartCountJsMessageHandlers = cartCountBridgeHandlers,
                            httpAuthHandler = basicAuthHandler,
                            component = component,
                            contextWrapper = platformContext,
                            allowedHost = currentHost,
                            appsFlyerBridge = appsFlyerBridge,
                            memberLinkBridge = memberLinkBridge,
                            onSaveUserLogin = onSaveUserLogin,
                            requestStoreReview = storeReviewRequester,
                            cookiesPrepared = isWebViewReady,
                            storeReviewBridge = storeReviewBridge,
                        )(it)
                    }
                }

                // 공통 백버튼
                WebviewBackButton(
                    hazeState = hazeState,
                    canWebGoBack = effectiveCanGoBack && !shouldForceNativeBack,
                    webGoBack = {
                        if (!navigateBackIgnoringBlank(webViewState)) {
                            // Same fallback as the system back handler. The button offers web back
                            // only when a forced native back does not apply.
                            component.onBackClicked()
                        }
                    },
                    nativeGoBack = BackClickedCallback(component),
                )
            }
        },
    )
}

// 게스트 장바구니 화면(CartList) 여부 판단
private fun isCartBootstrapTarget(url: String): Boolean {
    val path = runCatching { Url(url).encodedPath }.getOrNull() ?: return false
    return path.equals("/Form/Order/CartList.aspx", ignoreCase = true)
}
