/*
 * Forwards an in-app message SendAccess action to sendInAppMessageAccessUseCase, packing its
 * document code and URL into a SendInAppMessageAccessParam; no new state is produced.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.account.domain.entity.SendInAppMessageAccessParam

internal suspend fun AccountStateMachine.sendInAppMessageAccess(
    access: AccountAction.Trigger.InAppMessage.SendAccess,
    stable: AccountState.Stable,
) {
    sendInAppMessageAccessUseCase(
        SendInAppMessageAccessParam(
            documentCode = access.documentCode,
            url = access.url,
        )
    )
}
