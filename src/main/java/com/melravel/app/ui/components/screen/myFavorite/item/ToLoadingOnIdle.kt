/*
 * Replaces any Idle state with Loading; nothing from the Idle state is kept.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

// アイドル状態からローディング状態へ移行します。
class ToLoadingOnIdle : suspend (State<MyFavoriteItemState.Idle>) -> ChangedState<out MyFavoriteItemState> {
    /**
     * Loading is referenced without construction, so no data is carried into it.
     */
    override suspend fun invoke(state: State<MyFavoriteItemState.Idle>): ChangedState<out MyFavoriteItemState> =
        state.override { MyFavoriteItemState.Loading }
}
