/*
 * Builds a callback that attaches the member-link and store-review bridges to each WebView it is
 * given.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import android.webkit.WebView
import com.melravel.app.services.MsMemberLinkWebViewBridge
import com.melravel.app.services.MsStoreReviewWebViewBridge

internal fun webViewAttacher(
    memberLinkBridge: MsMemberLinkWebViewBridge,
    component: SsoAuthComponent.Base,
    storeReviewBridge: MsStoreReviewWebViewBridge,
    requestStoreReview: () -> Unit
): (WebView) -> Unit {
    // The member-link bridge reports logins through saveUserLoginCallback, so they reach
    // component.onSaveUserLogin.
    return { webView: WebView ->
        memberLinkBridge.attachToWebView(webView, saveUserLoginCallback(component))
        storeReviewBridge.attachToWebView(webView, requestStoreReview)
    }
}
