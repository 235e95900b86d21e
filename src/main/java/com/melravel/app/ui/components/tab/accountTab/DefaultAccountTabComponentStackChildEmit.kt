/*
 * Turns a TcDeepLinkCenter into a (String) -> Unit callback that passes each string it gets to
 * emit.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter

private class DefaultAccountTabComponentStackChildEmit(
    private val receiver: TcDeepLinkCenter,
) : (String) -> Unit {
    override fun `invoke`(p1: String) {
        receiver.emit(p1)
    }
}
