/*
 * Hands a Refreshing account state to the shared reload routine, suspending until it finishes.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

internal suspend fun AccountStateMachine.reloadRefreshing(
    state: State<AccountState.Stable.Refreshing>
) = reload(state = state)
