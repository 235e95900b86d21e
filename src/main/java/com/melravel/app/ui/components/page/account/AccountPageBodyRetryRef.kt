/*
 * Adapts a receiver into a no-argument callback that calls onRetryClicked on it.
 */
package com.melravel.app.ui.components.page.account


internal class AccountPageBodyRetryRef(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (this.receiver as AccountPageComponent.Base).onRetryClicked()
    }
}
