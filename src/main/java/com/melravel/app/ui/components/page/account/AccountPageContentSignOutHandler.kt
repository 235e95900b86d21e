/*
 * Filters incoming TcEvent values: only an AccountEvent.SignOut triggers the component's
 * onSignOutClicked, and every other event passes through with no effect.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.app.stateMachine.feature.accountTop.account.AccountEvent
import com.melravel.libs.ui.stateManagement.TcEvent

internal class AccountPageContentSignOutHandler(
    private val component: AccountPageComponent.Base,
) {
    suspend operator fun invoke(event: TcEvent) {
        if (event is AccountEvent.SignOut) component.onSignOutClicked()
    }
}
