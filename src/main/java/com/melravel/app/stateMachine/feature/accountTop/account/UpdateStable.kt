/*
 * Handles an Update action on any Stable state by delegating to update.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

internal suspend fun AccountStateMachine.updateStable(action: AccountAction.Update, state: State<AccountState.Stable>) =
    update(state)
