package com.melravel.libs.ui.component.webView

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.multiplatform.webview.cookie.Cookie
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.libs.core.constants.TcPermissionStatus
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.service.TcCoreService
import org.koin.compose.koinInject

/**
 * 공통 WebView 컴포저블
 *
 * 주요 특징:
 * - `lastLoadedUrl` 기준 도메인 확인 후 JS 주입
 * - 커스텀 JS 메시지 핸들러 등록(jsMessageHandlers) 지원
 *
 * @param url 메인 URL
 * @param ecDomain 쿠키를 설정할 도메인이자, 이 문자열을 포함하는 URL에서만 스크립트를 주입하도록 필터링할 때 쓰이는 도메인 문자열
 * @param modifier 전체 화면을 감싸는 Composable의 수식자
 * @param contentPadding 웹 컨테이너를 밀어내는 Margin/Padding 값
 * @param backgroundColor 웹뷰 백그라운드 컬러 (기본: Color.White)
 * @param webViewState 웹뷰 상태를 추적하는 객체
 * @param webViewNavigator 웹뷰 뒤로가기/새로고침 제어 객체
 * @param canBackPress 뒤로가기 처리 여부
 * @param zoomEnabled 핀치 줌 허용 여부
 * @param cookies 동기화할 쿠키 목록
 * @param removeSelectors 페이지 로드 시 JS로 제거할 DOM 요소 선택자(CSS Selector) 목록
 * @param jsMessageHandlers JS-Native 통신을 위한 커스텀 메시지 핸들러 목록
 * @param jsEventHandler JS Alert/Confirm/Prompt 이벤트 핸들러 (null이면 기본 핸들러를 사용해 Compose 다이얼로그로 표시)
 * @param permissionHandler 카메라 권한 요청 핸들러
 * @param httpAuthHandler HTTP 인증 처리 핸들러
 * @param onUrlOverride URL 인터셉트 처리 람다
 * @param onStart WebView 로딩 시작 콜백
 * @param onLoaded WebView 로딩 완료 콜백
 * @param onCreated 네이티브 WebView 객체 생성 시 콜백
 */
@Composable
fun TcWebView(
    url: String,
    ecDomain: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    backgroundColor: Color = Color.White,
    webViewState: WebViewState,
    webViewNavigator: WebViewNavigator,
    canBackPress: Boolean = true,
    zoomEnabled: Boolean = true,
    cookies: List<Cookie> = emptyList(),
    removeSelectors: List<String> = emptyList(),
    jsMessageHandlers: List<IJsMessageHandler> = emptyList(),
    jsEventHandler: TcWebViewJsEventHandler? = null,
    permissionHandler: TcWebViewPermissionHandler = defaultWebViewPermissionHandler(),
    httpAuthHandler: TcWebViewHttpAuthHandler = defaultWebViewHttpAuthHandler(),
    onUrlOverride: (String) -> Boolean = { false },
    onStart: (WebViewNavigator, WebViewState) -> Unit = { _, _ -> },
    onLoaded: (WebViewNavigator, WebViewState) -> Unit = { _, _ -> },
    onCreated: (WebView) -> Unit = {}
) {
    // jsEventHandler가 null이면 기본 handler 사용
    val resolvedJsEventHandler = jsEventHandler ?: rememberDefaultWebViewJsEventHandler()
    
    // 커스텀 JS-Native 핸들러를 플랫폼 WebView 환경에 맞는 JsBridge 객체로 묶어냅니다.
    val platformJsBridge = rememberTcWebViewJsBridge(webViewNavigator, jsMessageHandlers)

    // 1. 쿠키 동기화 및 초기 WebView 로딩 타이밍 제어 로직
    LaunchedEffect(cookies) {
        // Cookies are written before any load or reload so the request already carries them; this
        // block runs again whenever the cookie list changes.
        webViewState.cookieManager.setCookies(ecDomain, cookies = cookies)

        // When no WebView exists yet and the last URL is blank, nothing is loaded here. The branch
        // asserts the URL is non-null, so the blank check must reject null.
        if (webViewState.viewState == null &&
            !isWebViewBlankUrl(webViewState.lastLoadedUrl)) {
            /**
             * WebView가 아직 생성되지 않았다면(viewState == null)
             * 쿠키 설정 이후 로드를 실행합니다.
             */
            webViewNavigator.loadUrl(webViewState.lastLoadedUrl!!)
        } else if (webViewState.viewState != null) {
            // 이미 생성된 WebView는 쿠키 갱신 후 리로드
            webViewNavigator.reload()
        }
    }

    // 2. 웹 페이지 로딩 상태 감지 (onStart 및 onLoaded 처리 & 스크립트 주입 트리거)
    LaunchedEffect(webViewState.loadingState) {
        // This effect is keyed on the loading state, so each state change runs it once; a repeated
        // equal state does not run it again.
        when (val state = webViewState.loadingState) {
            is LoadingState.Initializing -> {
                onStart(webViewNavigator, webViewState)
            }
            is LoadingState.Loading -> {
                // 로딩 중에는 처리 없음
            }
            is LoadingState.Finished -> {
                // Blank pages skip both script injection and onLoaded. The domain test below is a
                // plain substring match, so ecDomain appearing anywhere in the URL, including its
                // query, enables injection.
                if (isWebViewBlankUrl(webViewState.lastLoadedUrl)) return@LaunchedEffect
                /**
                 * 웹 로딩이 완료된 후,
                 * ecDomain이 포함된 URL일 경우 DOM 구조에서 불필요한 요소들을 제거해줍니다.
                 */
                if (webViewState.lastLoadedUrl?.contains(ecDomain) == true) {
                    // 요소 제거 Javascript 실행
                    webViewNavigator.evaluateJavaScript(
                        script = TcWebViewConfig.Script.createElementRemovalScript(
                            selectors = removeSelectors
                        ),
                        callback = {}
                    )
                    // 이미지 링크 target 처리 Javascript 실행
                    webViewNavigator.evaluateJavaScript(
                        script = TcWebViewConfig.Script.createImageTargetSelfScript(),
                        callback = {}
                    )
                }

                // 렌더링 완료 시 콜백
                onLoaded(webViewNavigator, webViewState)
            }
        }
    }

    // 3. 네이티브 WebView 생성 시 기본 설정 적용
    val onCreatedHandler: (WebView) -> Unit = remember(onCreated, zoomEnabled) {
        { nativeWebView ->
            nativeWebView.settings.setSupportZoom(zoomEnabled)
            // 다운로드 지원 설정
            nativeWebView.setupDownloadSupport()
            // 이미지 폭 맞춤 설정
            nativeWebView.applyImageFitSettings()
            // The caller's callback runs after download and image-fit setup, so it can override
            // those settings.
            onCreated(nativeWebView)
        }
    }

    // 4. 플랫폼 WebView 컴포넌트 렌더링
    TcPlatformWebView(
        modifier = modifier.fillMaxSize().background(color = backgroundColor),
        contentPadding = contentPadding,
        webViewState = webViewState,
        webViewNavigator = webViewNavigator,
        webViewJsBridge = platformJsBridge,
        jsEventHandler = resolvedJsEventHandler,
        permissionHandler = permissionHandler,
        httpAuthHandler = httpAuthHandler,
        onUrlOverride = onUrlOverride,
        canBackPress = canBackPress,
        onCreated = onCreatedHandler
    )

    // 5. JS alert/confirm/prompt 다이얼로그 렌더
    JsDialogOverlay(resolvedJsEventHandler)
}

/**
 * 웹 페이지에서 발생하는 Native Dialog(alert() 등)를 Compose Layout 위로 표출합니다.
 */
@Composable
private fun JsDialogOverlay(handler: TcWebViewJsEventHandler) {
    // Only the default handler draws dialogs here; a custom handler must show its own UI.
    when (handler) {
        is DefaultTcWebViewJsEventHandler -> handler.Render()
        else -> Unit // 커스텀 핸들러는 여기서 렌더링하지 않음
    }
}

@Composable
private fun rememberDefaultWebViewJsEventHandler(): TcWebViewJsEventHandler {
    // Remembered so the same handler, and any dialog it holds, survives recomposition.
    return remember { DefaultTcWebViewJsEventHandler() }
}

private fun defaultWebViewHttpAuthHandler(): TcWebViewHttpAuthHandler {
    return object : TcWebViewHttpAuthHandler {
        /**
         * Returns null for every host and realm, so no credentials are supplied by default.
         */
        override fun getCredentials(host: String, realm: String?): TcHttpAuthCredentials? = null
    }
}

@Composable
private fun defaultWebViewPermissionHandler(): TcWebViewPermissionHandler {
    // Resolved through Koin at composition time, so a TcCoreService binding must exist even when
    // the camera is never requested.
    val coreService: TcCoreService = koinInject()
    // Keyed on the service so the handler stays the same instance across recompositions.
    return remember(coreService) {
        object : TcWebViewPermissionHandler {
            override suspend fun requestCameraPermission(): TcPermissionStatus =
                coreService.requestPermission(TcPermissionType.CAMERA)
        }
    }
}
