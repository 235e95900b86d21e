/*
 * Filters incoming TcEvent values: only an AccountEvent.Error reaches the component, which gets
 * the event's exception, and every other event is ignored.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.app.stateMachine.feature.accountTop.account.AccountEvent
import com.melravel.libs.ui.stateManagement.TcEvent

internal class AccountPageContentErrorHandler(
    private val component: AccountPageComponent.Base,
) {
    suspend operator fun invoke(event: TcEvent) {
        if (event is AccountEvent.Error) component.onErrorClicked(event.exception)
    }
}
