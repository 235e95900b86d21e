/*
 * Replaces an OfflineError account state with Loading on a Refresh action; nothing from the
 * offline state is carried over.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

internal fun loadingFromOfflineErrorOnRefresh(
    refresh: AccountAction.Refresh,
    state: State<AccountState.OfflineError>
) = state.override { AccountState.Loading }
