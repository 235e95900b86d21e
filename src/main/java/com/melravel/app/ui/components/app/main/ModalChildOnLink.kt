/*
 * Routes a link chosen in a modal child to the main component's onLink handling.
 */
package com.melravel.app.ui.components.app.main

import com.melravel.libs.ui.constants.TcLinkType

internal class ModalChildOnLink(
    private val component: DefaultMainComponent,
) : (TcLinkType) -> Unit {
    override fun invoke(linkType: TcLinkType) {
        component.onLink(linkType = linkType)
    }
}
