/*
 * Handles a SignOut action from any Stable state by passing that state to signOut.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

private suspend fun AccountStateMachine.signOutStable(
    action: AccountAction.SignOut,
    state: State<AccountState.Stable>,
) = signOut(state)
