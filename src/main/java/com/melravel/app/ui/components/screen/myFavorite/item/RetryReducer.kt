/*
 * Handles a Retry action in the Error state by replacing the state with Loading, whatever error
 * details the Error carried.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class RetryReducer {
    suspend operator fun invoke(
        retry: MyFavoriteItemAction.Retry,
        state: State<MyFavoriteItemState.Error>
    ): ChangedState<MyFavoriteItemState> {
        return state.override { MyFavoriteItemState.Loading }
    }
}
