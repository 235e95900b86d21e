/*
 * Adapts a receiver into a (MenuCategory) -> Unit function that passes the chosen category to
 * onMenuClicked.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.app.ui.common.menu.MenuCategory

internal class AccountPageBodyMenuRef(
    private val receiver: Any?,
) : (MenuCategory) -> Unit {
    /**
     * The cast is repeated on each call.
     */
    override fun invoke(p1: MenuCategory) {
        (this.receiver as AccountPageComponent.Base).onMenuClicked(p1)
    }
}
