package com.melravel.app.ui.components.screen.productDetails

import com.melravel.libs.ui.constants.TcLinkType

/**
 * 공유 URL을 인앱 브라우저 링크로 여는 핸들러.
 */
internal class InAppBrowserLinkShare(
    private val component: ProductDetailsComponent.Base,
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        // Every share URL is wrapped as an in-app browser link, whatever its form.
        component.onLinkClicked(TcLinkType.InAppBrowser(shareUrl))
    }
}
