/*
 * Adapts a receiver into a no-argument callback that calls onRetryClicked after casting it to
 * AccountPageComponent.Base.
 */
package com.melravel.app.ui.components.page.account


internal class AccountPageContentRetryRef(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (this.receiver as AccountPageComponent.Base).onRetryClicked()
    }
}
