/*
 * Moves Stable.Idle to Stable.Refreshing on a Refresh action, carrying the loaded favorites and
 * the current selection over unchanged.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class RefreshOverride :
    suspend (MyFavoriteItemAction.Refresh, State<MyFavoriteItemState.Stable.Idle>) -> ChangedState<out MyFavoriteItemState> {
    override suspend fun invoke(
        action: MyFavoriteItemAction.Refresh,
        state: State<MyFavoriteItemState.Stable.Idle>
    ): ChangedState<out MyFavoriteItemState> =
        state.override {
            // Arguments are positional: favoriteItemTop first, then selectedVariationIds, both
            // read from the current Idle state.
            MyFavoriteItemState.Stable.Refreshing(
                this.favoriteItemTop,
                this.selectedVariationIds
            )
        }
}
