/*
 * Adapts a receiver into a (TcContents.Base) -> Unit function that passes the clicked contents to
 * onBannerWallPaperClicked.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.libs.contents.uiObject.TcContents

internal class AccountPageBodyBannerWallPaperRef(
    private val receiver: Any?,
) : (TcContents.Base) -> Unit {
    /**
     * The cast happens per call, so a wrong receiver type only fails when the banner is clicked.
     */
    override fun invoke(p1: TcContents.Base) {
        (this.receiver as AccountPageComponent.Base).onBannerWallPaperClicked(p1)
    }
}
