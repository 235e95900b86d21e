/*
 * Adapts a receiver into a no-argument callback that calls onSignInClicked on it.
 */
package com.melravel.app.ui.components.page.account


internal class AccountPageBodySignInRef(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (this.receiver as AccountPageComponent.Base).onSignInClicked()
    }
}
