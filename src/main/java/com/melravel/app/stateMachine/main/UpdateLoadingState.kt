/*
 * Handles an Update action in Loading by calling updateUserInfo with false and returning the state
 * change it yields.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

@JvmName("updateLoadingState")
internal suspend fun MainStateMachine.updateLoadingState(
    action: MainAction.Update,
    state: State<MainState.Loading>
): ChangedState<MainState> {
    return updateUserInfo(state, false)
}
