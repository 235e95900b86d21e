/*
 * Adapts a receiver into a (TcContents.Base) -> Unit function that passes the clicked contents
 * item to onContentsClicked.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.libs.contents.uiObject.TcContents

internal class AccountPageBodyContentsRef(
    private val receiver: Any?,
) : (TcContents.Base) -> Unit {
    /**
     * Any null or non-Base receiver makes this cast throw at click time.
     */
    override fun invoke(p1: TcContents.Base) {
        (this.receiver as AccountPageComponent.Base).onContentsClicked(p1)
    }
}
