/*
 * Click action that asks the component to open the MyPage menu URL as a WebView link, usable
 * directly as an onClick lambda.
 */
package com.melravel.app.ui.components.drawer.menu

import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.constants.TcLinkType

internal class MenuMyPageClick(
    private val component: MenuComponent.Base
) : () -> Unit {

    override fun invoke() {
        component.onLinkClicked(
            type = TcLinkType.WebView(
                url = MsUrls.Menu.MyPage.url
            )
        )
    }
}
