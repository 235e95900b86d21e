/*
 * Adapts a receiver into a (TcContents.Base) -> Unit function that passes the clicked contents to
 * onBannerPushAppealClicked.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.libs.contents.uiObject.TcContents

internal class AccountPageBodyBannerPushAppealRef(
    private val receiver: Any?,
) : (TcContents.Base) -> Unit {
    /**
     * The receiver is cast on every call, so a null or non-Base receiver makes this throw.
     */
    override fun invoke(p1: TcContents.Base) {
        (this.receiver as AccountPageComponent.Base).onBannerPushAppealClicked(p1)
    }
}
