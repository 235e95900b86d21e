/*
 * Moves the account state from Error back to Loading when a Retry action arrives.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

internal fun loadingFromErrorOnRetry(
    retry: AccountAction.Retry,
    state: State<AccountState.Error>
) = state.override { AccountState.Loading }
