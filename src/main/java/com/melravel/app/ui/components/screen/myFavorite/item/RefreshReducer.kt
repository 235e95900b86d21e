/*
 * Runs in the Refreshing state and hands that state to the state machine's refresh, returning
 * whatever state change it produces.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class RefreshReducer(private val machine: MyFavoriteItemStateMachine) {
    suspend operator fun invoke(
        state: State<MyFavoriteItemState.Stable.Refreshing>
    ): ChangedState<MyFavoriteItemState> {
        return machine.refresh(
            state = state
        )

    }
}
