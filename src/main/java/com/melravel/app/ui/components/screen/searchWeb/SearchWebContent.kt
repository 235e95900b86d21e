/*
 * Draws the search web screen from the component's state. It shows a loader until both the app
 * version and the auth state are available, then builds request interceptors, a WebView navigator
 * and state, and back handling around them. The scaffold shows a header with badges and the page
 * progress bar, and the body switches on the machine's state: Error shows a retry layout and
 * Stable shows the WebView. After each page load a post-back script may run, then the component's
 * onLoaded caches page data; error events open the component's error modal, which the ChildSlot
 * draws.
 */
package com.melravel.app.ui.components.screen.searchWeb

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.multiplatform.webview.request.RequestInterceptor
import com.melravel.app.BuildKonfig
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebEvent
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebState
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.progressBar.MsWebViewProgressBar
import com.melravel.app.ui.common.webview.allowedHostInterceptor
import com.melravel.app.ui.common.webview.chainInterceptors
import com.melravel.app.ui.common.webview.ecidInterceptor
import com.melravel.app.ui.common.webview.externalSchemeInterceptor
import com.melravel.app.ui.common.webview.getPostBackWorkaroundScript
import com.melravel.app.ui.common.webview.installationIdInterceptor
import com.melravel.app.ui.common.webview.postBackNavigationInterceptor
import com.melravel.app.ui.common.webview.shouldForceNativeBack
import com.melravel.app.ui.common.webview.webLoginUrlInterceptor
import com.melravel.app.ui.components.screen.ssoAuth.helper.buildEffectiveBasicAuthUrl
import com.melravel.app.ui.components.screen.ssoAuth.helper.createBasicAuthHandler
import com.melravel.app.util.web.MsUserAgentProvider
import com.melravel.app.util.web.MsWebView
import com.melravel.app.util.web.buildMsUserAgent
import com.melravel.libs.core.util.platform.LocalTcContext
import com.melravel.libs.ui.component.backHandler.TcBackHandler
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.webView.TcWebView
import com.melravel.libs.ui.component.webView.canNavigateBackIgnoringBlank
import com.melravel.libs.ui.component.webView.navigateBackIgnoringBlank
import com.melravel.libs.ui.component.webView.rememberTcWebViewNavigator
import com.melravel.libs.ui.component.webView.rememberTcWebViewState
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import dev.chrisbanes.haze.rememberHazeState
import org.koin.compose.koinInject

/**
 * Draws the single error modal for a created modal child; the when needs no else because Error is
 * the only modal child.
 */
val searchWebModalContent: @Composable (Child.Created<TcGuardConfig.Modal, SearchWebChild.Modal>) -> Unit =
    { child ->
        when (val instance = child.instance) {
            is SearchWebChild.Modal.Error -> ErrorContent(component = instance.component)
        }
    }
val searchWebBackground: @Composable () -> Unit = { MsCommonBackground() }

@Composable
fun SearchWebContent(
    component: SearchWebComponent.Base,
) {
    val hazeState = rememberHazeState()
    val state by component.state.collectAsState()

    val context = LocalTcContext.current

    // MsAuthService 가져오기
    val msAuthService: MsAuthService = koinInject()

    // MsAuthState 가져오기 (installationId, userCode 포함) - 화면 진입 시 토큰 검증 포함
    var msAuthState by remember { mutableStateOf<MsAuthState?>(null) }

    // version 없으면 로딩
    val version = state.version ?: run {
        // Returning early here also defers everything below, including the auth LaunchedEffect,
        // until the version is known.
        MsScreenLoading()
        return
    }

    // AuthState 비동기 로딩 (토큰 검증 포함)
    LaunchedEffect(msAuthService) {
        // Keyed on the service, so the lookup runs once per service instance rather than on each
        // recomposition.
        msAuthState = msAuthService.getAuthStateWithTokenValidation()
    }

    // authState 로딩될 때까지 대기 (로딩 완료 후 installationId, userCode 필요)
    val authState = msAuthState ?: run {
        MsScreenLoading()
        return
    }

    // installationId 및 userCode 가져오기
    val installationId = authState.installationId
    val userCode = authState.userCode

    // EC 도메인 기준 허용 호스트
    val ecAllowedHost = remember { MsWebView.resolveAllowedHost(BuildKonfig.EC_DOMAIN) }

    // 현재 로드 중인 URL에서 허용 도메인 추출
    val currentAllowedHost = remember(component.currentUrl) {
        // Keyed on currentUrl, which reads the latest state, so the host is recomputed only when
        // the state's URL changes.
        MsWebView.resolveAllowedHost(component.currentUrl)
    }

    // EC 도메인 기준 Basic Auth 적용 URL
    val effectiveUrl = remember(component.currentUrl) {
        // Built against the EC domain host rather than the current page host, and recomputed with
        // the current URL.
        buildEffectiveBasicAuthUrl(
            url = component.currentUrl,
            expectedHost = ecAllowedHost
        )
    }

    // Basic Auth HTTP 핸들러
    val httpAuthHandler = remember {
        // Created once per composition, like ecAllowedHost, which is also remembered without keys.
        createBasicAuthHandler(expectedHost = ecAllowedHost)
    }

    // URL 인터셉터 구성 (rememberTcWebViewNavigator에 전달)
    val urlInterceptor: RequestInterceptor = remember(currentAllowedHost, installationId, userCode, context) {
        // Rebuilt whenever the host, installationId, userCode or context changes; the interceptors
        // are handed to chainInterceptors in this order, with the login check first.
        chainInterceptors(
            webLoginUrlInterceptor(
                onLoginRequested = component::onLoginRequested,
            ),
            postBackNavigationInterceptor(),
            externalSchemeInterceptor(context),
            allowedHostInterceptor(currentAllowedHost),
            installationIdInterceptor(
                installationId = installationId,
                allowedHost = currentAllowedHost,
            ),
            ecidInterceptor(
                ecid = userCode,
                allowedHost = currentAllowedHost,
            ),
        )
    }

    val webViewNavigator = rememberTcWebViewNavigator(urlInterceptor)

    // The user agent combines the platform default with the app version, which is non-null here
    // because of the early return above.
    val webViewState = rememberTcWebViewState(
        contextWrapper = context,
        userAgent = buildMsUserAgent(
            defaultUserAgent = MsUserAgentProvider.defaultUserAgent(context),
            version = version,
        ),
        url = effectiveUrl
    )

    val canGoBackInWebView by derivedStateOf {
        // Both checks must agree: the navigator's history flag and the blank-aware check on the
        // WebView state.
        webViewNavigator.canGoBack && canNavigateBackIgnoringBlank(webViewState)
    }

    // 모달이 없고 WebView에서 뒤로 갈 수 있을 때만 백 핸들러 활성화
    val canNavigateBackInWebView by derivedStateOf {
        // With a modal showing this is false, so the WebView handler stays off and the back press
        // is left to other handlers, such as the modal slot created with handleBackButton.
        component.modalSlot.value.child == null && canGoBackInWebView
    }

    // Before the first page finishes loading, lastLoadedUrl is null, so the effective URL decides.
    val shouldForceNativeBack = shouldForceNativeBack(webViewState.lastLoadedUrl ?: effectiveUrl)

    ChildSlot(component.modalSlot) { child ->
        when (val modal = child.instance) {
            is SearchWebChild.Modal.Error -> ErrorContent(component = modal.component)
        }
    }

    component.backHandler.TcBackHandler(canNavigateBackInWebView) {
        // A forced native back leaves the WebView history untouched and emits Back(false) through
        // the component.
        if (shouldForceNativeBack) {
            component.onBackClicked()
        } else if (!navigateBackIgnoringBlank(webViewState)) {
            component.onBackClicked()
        }
    }

    TcScaffold(
        footer = { _, _ -> },
        header = { paddingValues, isVisible ->
            MsFlexibleHeader(
                paddingValues,
                hazeState,
                isVisible,
                MsHeaderType.Default(
                    notificationBadgeCount = state.notificationBadgeCount,
                    cartBadgeCount = state.cartBadgeCount,
                    onCartClicked = component::onCartClicked,
                    onNotificationClicked = {},
                ),
            ) {
                // The progress bar sits inside the header and follows the same webViewState as the
                // page.
                MsWebViewProgressBar(
                    webViewState = webViewState
                )
            }
        },
    ) { paddingValues, _ ->
        TcContent(component = component) {
            // Error events from the machine open the error modal via the component.
            on<SearchWebEvent.Error> { event ->
                component.onErrorClicked(event.exception)
            }

            render<SearchWebState.Error> {
                // Retry sends SearchWebAction.Retry to the machine.
                MsRetryLayout(
                    contentPadding = paddingValues,
                    onClick = component::onRetryClicked
                )
            }

            render<SearchWebState.Stable> {
                // canBackPress is false here, leaving back presses to the TcBackHandler above.
                TcWebView(
                    url = effectiveUrl,
                    ecDomain = BuildKonfig.EC_DOMAIN,
                    contentPadding = paddingValues,
                    webViewState = webViewState,
                    webViewNavigator = webViewNavigator,
                    canBackPress = false,
                    removeSelectors = MsWebView.EcLayout.REMOVE_SELECTORS,
                    httpAuthHandler = httpAuthHandler, // Basic Auth 처리
                    onLoaded = { navigator, captureState ->
                        // 페이지 로드 완료 후 PostBack 우회 스크립트 실행
                        val script = getPostBackWorkaroundScript(captureState.lastLoadedUrl, currentAllowedHost)
                        if (script != null) {
                            // The post-back script runs only when one is returned for this URL and
                            // host, and before onLoaded queries the page for its gallery image.
                            navigator.evaluateJavaScript(script, {})
                        }

                        component.onLoaded(navigator, captureState)
                    },
                )
            }
        }
    }
}
