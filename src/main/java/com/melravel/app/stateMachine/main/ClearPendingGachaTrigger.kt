/*
 * Sets the state machine's pendingGachaTrigger flag back to false.
 */
package com.melravel.app.stateMachine.main

internal suspend fun MainStateMachine.clearPendingGachaTrigger(
    notAuthorized: MainState.Stable.NotAuthorized
) {
    pendingGachaTrigger = false
}
