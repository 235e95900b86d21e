/*
 * Adapts a receiver into a (FeatureMenu) -> Unit function that passes the chosen feature menu to
 * onFeatureMenuClicked.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.app.ui.common.grid.account.FeatureMenu

internal class AccountPageBodyFeatureMenuRef(
    private val receiver: Any?,
) : (FeatureMenu) -> Unit {
    /**
     * The cast runs per call, so a mismatched receiver fails here.
     */
    override fun invoke(p1: FeatureMenu) {
        (this.receiver as AccountPageComponent.Base).onFeatureMenuClicked(p1)
    }
}
