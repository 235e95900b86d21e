/*
 * On ToggleAllSelection, rebuilds Stable.Idle with the same favoriteItemTop and the selection
 * returned by toggleAllSelection on the current state.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class ToggleAllSelectionOverride :
    suspend (MyFavoriteItemAction.ToggleAllSelection, State<MyFavoriteItemState.Stable.Idle>) -> ChangedState<out MyFavoriteItemState> {
    override suspend fun invoke(
        action: MyFavoriteItemAction.ToggleAllSelection,
        state: State<MyFavoriteItemState.Stable.Idle>
    ): ChangedState<out MyFavoriteItemState> =
        state.override {
            // Only the selection is recomputed; the action's fields are not read.
            MyFavoriteItemState.Stable.Idle(
                favoriteItemTop = this.favoriteItemTop,
                selectedVariationIds = this.toggleAllSelection()
            )
        }
}
