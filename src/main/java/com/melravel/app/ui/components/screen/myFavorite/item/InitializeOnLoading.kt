/*
 * Delegates the Loading state to the machine's initialize and returns its change unaltered, so all
 * setup work and the choice of the next state happen there.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

// 初期化して state を移行します。
class InitializeOnLoading(private val machine: MyFavoriteItemStateMachine) :
    suspend (State<MyFavoriteItemState.Loading>) -> ChangedState<out MyFavoriteItemState> {
    override suspend fun invoke(state: State<MyFavoriteItemState.Loading>): ChangedState<out MyFavoriteItemState> =
        machine.initialize(state)
}
