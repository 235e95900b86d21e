package com.melravel.app.ui.components.screen.ssoAuth.helper

import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.libs.ui.component.webView.TcWebViewHttpAuthHandler

/**
 * SSO Auth 화면의 WebView 초기 구성을 담는 데이터
 *
 * rememberSsoWebViewSetup()에서 생성된다.
 *
 * @property effectiveLoginUrl Basic Auth 자격 증명이 추출된 최종 로그인 URL.
 * @property loginHost 로그인 URL의 host.
 * @property webViewNavigator 로그인을 위한 WebView Navigator
 * @property webViewState User-Agent가 설정된 WebView 상태.
 * @property httpAuthHandler HTTP 401 Basic Auth 핸들러
 * @property jsMessageHandlers saveUserLogin을 포함한 JS 브리지 메시지 핸들러.
 */
data class SsoWebViewSetup(
    val effectiveLoginUrl: String,
    val loginHost: String?,
    val webViewNavigator: WebViewNavigator,
    val webViewState: WebViewState,
    val httpAuthHandler: TcWebViewHttpAuthHandler,
    val jsMessageHandlers: List<IJsMessageHandler>
)
