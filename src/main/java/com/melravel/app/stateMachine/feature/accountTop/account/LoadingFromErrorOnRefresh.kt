/*
 * Moves the account state from Error to Loading when a Refresh action arrives.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

internal fun loadingFromErrorOnRefresh(
    refresh: AccountAction.Refresh,
    state: State<AccountState.Error>
) = state.override { AccountState.Loading }
