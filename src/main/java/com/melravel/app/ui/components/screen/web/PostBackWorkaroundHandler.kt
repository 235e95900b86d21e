/*
 * Runs after a page load. It builds a workaround script from the last loaded URL and the allowed
 * host, injects that script if one is returned, and then tells the component the page has loaded,
 * passing the same navigator and state.
 */
package com.melravel.app.ui.components.screen.web

import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.ui.common.webview.getPostBackWorkaroundScript

class PostBackWorkaroundHandler(
    private val allowedHost: String?,
    private val component: WebComponent.Base,
) : (WebViewNavigator, WebViewState) -> Unit {
    override fun invoke(navigator: WebViewNavigator, webState: WebViewState) {
        // POST로 로드된 페이지용 우회 JavaScript 주입
        val lastLoadedUrl = webState.lastLoadedUrl
        val postBackWorkaroundScript = getPostBackWorkaroundScript(lastLoadedUrl, allowedHost)
        // A null script means nothing is injected, but onLoaded is still called.
        postBackWorkaroundScript?.let {
            navigator.evaluateJavaScript(
                it,
                // JavaScript 실행 결과를 무시합니다.
                NoOpStringCallback
            )
        }

        // WebComponent에 로드 완료 알림
        component.onLoaded(navigator, webState)
    }
}
