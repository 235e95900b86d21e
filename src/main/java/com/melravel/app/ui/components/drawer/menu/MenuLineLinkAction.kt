/*
 * Wraps the menu component as a () -> Unit for the LINE icon. Each call builds a fresh
 * InAppBrowser link from MsUrls.SNS.Line.
 */
package com.melravel.app.ui.components.drawer.menu

import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.constants.TcLinkType

/**
 * LINE アイコンのタップ時に、[TcLinkType.InAppBrowser] で `MsUrls.SNS.Line` の URL を開く。
 */
internal class MenuLineLinkAction(
    private val component: MenuComponent.Base,
) : () -> Unit {

    override fun invoke() {
        component.onLinkClicked(TcLinkType.InAppBrowser(MsUrls.SNS.Line.url))
    }
}
