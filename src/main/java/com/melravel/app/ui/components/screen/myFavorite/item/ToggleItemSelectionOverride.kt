/*
 * On ToggleItemSelection, rebuilds Stable.Idle keeping favoriteItemTop and replacing the selection
 * with toggleSelection applied to the action's variationId.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class ToggleItemSelectionOverride :
    suspend (MyFavoriteItemAction.ToggleItemSelection, State<MyFavoriteItemState.Stable.Idle>) -> ChangedState<out MyFavoriteItemState> {
    override suspend fun invoke(
        selectedProduct: MyFavoriteItemAction.ToggleItemSelection,
        state: State<MyFavoriteItemState.Stable.Idle>
    ): ChangedState<out MyFavoriteItemState> =
        state.override {
            // Only variationId is read from the action; toggleSelection on the current state
            // decides whether it is added or removed.
            MyFavoriteItemState.Stable.Idle(
                favoriteItemTop = this.favoriteItemTop,
                selectedVariationIds = this.toggleSelection(selectedProduct.variationId)
            )
        }
}
