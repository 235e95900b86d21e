/*
 * Routes a TcLinkType to its action. Share links go to shareUrl. Web view and in-app browser URLs
 * are first offered to DeepLinkEmitter. Only when it returns false does the URL open through
 * onWebView or inAppBrowser.
 */
package com.melravel.app.util.link

import com.melravel.app.util.deeplink.DeepLinkEmitter
import com.melravel.app.util.shareUrl.shareUrl
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.utils.inAppBrowser.inAppBrowser

object AppLinkHandler {

    fun handle(
        type: TcLinkType,
        contextWrapper: ContextWrapper,
        onWebView: (String) -> Unit
    ) {
        when (type) {
            is TcLinkType.Share -> {
                shareUrl(type.url)
            }
            is TcLinkType.WebView -> {
                if (!DeepLinkEmitter.emitIfAppDeepLink(type.url)) {
                    onWebView(type.url)
                }
            }
            is TcLinkType.InAppBrowser -> {
                if (!DeepLinkEmitter.emitIfAppDeepLink(type.url)) {
                    inAppBrowser(type.url, contextWrapper)
                }
            }
        }
    }
}
