package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

/**
 * The cast throws ClassCastException for any other AccountState snapshot.
 */
internal class AccountStateMachineUpdate3(
    private val state: State<*>,
)  {
    // Contents of the current snapshot, which is expected to be stable
    suspend fun invoke() = (state.snapshot as AccountState.Stable).contents
}
