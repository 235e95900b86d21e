/*
 * Hands a Loading state to the machine's initialize and returns whatever state change that
 * produces.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

@JvmName("initializeLoadingState")
internal suspend fun MainStateMachine.initializeLoadingState(
    state: State<MainState.Loading>
): ChangedState<MainState> {
    return initialize(state)
}
