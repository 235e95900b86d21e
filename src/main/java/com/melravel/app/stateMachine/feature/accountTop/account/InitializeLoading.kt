/*
 * Hands a Loading state straight to initialize and returns its result unchanged.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

private suspend fun AccountStateMachine.initializeLoading(state: State<AccountState.Loading>) =
    initialize(state)
