/*
 * Turns the ExecuteCvAction action in Stable.Idle into a call on the machine, which decides the
 * resulting state change.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class ExecuteCvActionHandler(private val machine: MyFavoriteItemStateMachine) :
    suspend (MyFavoriteItemAction.ExecuteCvAction, State<MyFavoriteItemState.Stable.Idle>) -> ChangedState<out MyFavoriteItemState> {
    /**
     * Only the action's cvButtonState is passed on, together with the current state.
     */
    override suspend fun invoke(
        action: MyFavoriteItemAction.ExecuteCvAction,
        state: State<MyFavoriteItemState.Stable.Idle>
    ): ChangedState<out MyFavoriteItemState> =
        machine.executeCvAction(state, action.cvButtonState)
}
