/*
 * Passes a ModalClosed action's type and the current state to handleModalClosed, then reports no
 * state change.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun MainStateMachine.handleModalClosedAction(
    action: MainAction.ModalClosed,
    state: State<MainState>
): ChangedState<MainState> {
    handleModalClosed(state, action.type)
    return state.noChange()
}
