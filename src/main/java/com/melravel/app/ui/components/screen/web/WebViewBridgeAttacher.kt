/*
 * Installs three JavaScript bridges on an Android WebView in one call. Tracking events go to the
 * component, member-link calls go to the supplied save-login function, and store review requests
 * go to the supplied review trigger.
 */
package com.melravel.app.ui.components.screen.web

import android.webkit.WebView
import com.melravel.app.services.MsAppsFlyerWebViewBridge
import com.melravel.app.services.MsMemberLinkWebViewBridge
import com.melravel.app.services.MsStoreReviewWebViewBridge

class WebViewBridgeAttacher(
    private val appsFlyerBridge: MsAppsFlyerWebViewBridge,
    private val component: WebComponent.Base,
    private val memberLinkBridge: MsMemberLinkWebViewBridge,
    private val onSaveUserLogin: (String?) -> Unit,
    private val storeReviewBridge: MsStoreReviewWebViewBridge,
    private val requestStoreReview: () -> Unit,
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        // AppsFlyer 이벤트 브릿지 설정
        appsFlyerBridge.attachToWebView(
            webView,
            AppsFlyerEventHandler(component)
        )

        // 회원 연동 브릿지 설정
        memberLinkBridge.attachToWebView(
            webView,
            onSaveUserLogin
        )

        // 스토어 리뷰 브릿지 설정
        storeReviewBridge.attachToWebView(
            webView,
            requestStoreReview
        )
    }
}
