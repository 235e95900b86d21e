/*
 * Adapts a receiver into a no-argument callback that calls onSeeMoreInformationClicked on it.
 */
package com.melravel.app.ui.components.page.account


internal class AccountPageBodySeeMoreInformationRef(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (this.receiver as AccountPageComponent.Base).onSeeMoreInformationClicked()
    }
}
