/*
 * Adapts a receiver into a (TcLinkType) -> Unit function that passes the tapped link type to
 * onLinkClicked.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.libs.ui.constants.TcLinkType

internal class AccountPageBodyLinkRef(
    private val receiver: Any?,
) : (TcLinkType) -> Unit {
    /**
     * A null or non-Base receiver makes this cast throw.
     */
    override fun invoke(p1: TcLinkType) {
        (this.receiver as AccountPageComponent.Base).onLinkClicked(p1)
    }
}
