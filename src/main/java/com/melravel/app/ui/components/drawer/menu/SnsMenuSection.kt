/*
 * Shows three fixed social-network menu items, each with its own icon and label. A click hands
 * MenuComponent.Base.onLinkClicked an in-app-browser link built from the matching MsUrls entry, so
 * opening the page is left to the component.
 */
package com.melravel.app.ui.components.drawer.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.listItem.menu.MsMenuItem
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.constants.TcLinkType

internal class SnsMenuSection(
    private val component: MenuComponent.Base
) {
    @Composable
    operator fun invoke(menuSection : ColumnScope) {

        // The onClick lambda builds the TcLinkType only when it is invoked, so the URL is read at
        // click time rather than during composition.
        MsMenuItem(
            leadingIcon = MsIcons.SNS.Line,
            label = "LINE",
            onClick = { component.onLinkClicked(TcLinkType.InAppBrowser(MsUrls.SNS.Line.url)) }
        )

        MsMenuItem(
            leadingIcon = MsIcons.SNS.Instagram,
            label = "Instagram",
            onClick = { component.onLinkClicked(TcLinkType.InAppBrowser(MsUrls.SNS.Instagram.url)) }
        )

        MsMenuItem(
            leadingIcon = MsIcons.SNS.Youtube,
            label = "YouTube",
            onClick = { component.onLinkClicked(TcLinkType.InAppBrowser(MsUrls.SNS.Youtube.url)) }
        )

    }
}
