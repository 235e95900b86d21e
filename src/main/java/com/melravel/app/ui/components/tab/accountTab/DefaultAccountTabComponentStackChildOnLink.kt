/*
 * Turns the component's onLink into a (TcLinkType) -> Unit callback, passing each link type
 * through unchanged.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.ui.constants.TcLinkType

private class DefaultAccountTabComponentStackChildOnLink(
    private val receiver: DefaultAccountTabComponent,
) : (TcLinkType) -> Unit {
    override fun `invoke`(p1: TcLinkType) {
        receiver.onLink(p1)
    }
}
