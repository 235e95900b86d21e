/*
 * Handles a RefreshHome action on any Stable state by handing that state to reload.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

private suspend fun AccountStateMachine.reloadHome(
    home: AccountAction.RefreshHome,
    state: State<AccountState.Stable>,
) = reload(state)
