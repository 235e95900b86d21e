/*
 * Routes a second modal link callback to the same main component onLink handling as
 * ModalChildOnLink.
 */
package com.melravel.app.ui.components.app.main

import com.melravel.libs.ui.constants.TcLinkType

internal class ModalChildOnLinkSecond(
    private val component: DefaultMainComponent,
) : (TcLinkType) -> Unit {
    override fun invoke(linkType: TcLinkType) {
        component.onLink(linkType = linkType)
    }
}
