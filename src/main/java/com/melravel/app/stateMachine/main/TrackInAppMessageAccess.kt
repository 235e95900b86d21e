/*
 * Records an in-app message access by passing the action's documentCode and url, in that order, to
 * sendInAppMessageAccessUseCase, without touching state.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.account.domain.entity.SendInAppMessageAccessParam

internal suspend fun MainStateMachine.trackInAppMessageAccess(
    action: MainAction.TrackInAppMessageAccess,
    state: MainState
) {
    sendInAppMessageAccessUseCase(
        SendInAppMessageAccessParam(
            action.documentCode,
            action.url
        )
    )
}
