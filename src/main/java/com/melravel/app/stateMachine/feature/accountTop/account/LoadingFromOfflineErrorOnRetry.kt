/*
 * Replaces an OfflineError account state with Loading on a Retry action, keeping no data.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

internal fun loadingFromOfflineErrorOnRetry(
    retry: AccountAction.Retry,
    state: State<AccountState.OfflineError>
) = state.override { AccountState.Loading }
