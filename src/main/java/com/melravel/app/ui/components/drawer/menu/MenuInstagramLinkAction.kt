/*
 * Adapts the menu component into a plain () -> Unit so the Instagram icon can take it as its click
 * callback.
 */
package com.melravel.app.ui.components.drawer.menu

import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.constants.TcLinkType

/**
 * Instagram アイコンのタップ時に、[TcLinkType.InAppBrowser] で `MsUrls.SNS.Instagram` の URL を開く。
 */
internal class MenuInstagramLinkAction(
    private val component: MenuComponent.Base,
) : () -> Unit {

    /**
     * This uses InAppBrowser, whereas the help section's links use WebView.
     */
    override fun invoke() {
        component.onLinkClicked(TcLinkType.InAppBrowser(MsUrls.SNS.Instagram.url))
    }
}
