package com.melravel.app.ui.components.screen.myFavorite.item

import androidx.compose.runtime.State
import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteItemTop

// True when the item's variation is among the selected ones of a stable state.
class CheckedState(
    private val item: FavoriteItemTop.FavoriteItem,
    private val stateDelegate: State<MyFavoriteItemState>,
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Any non-stable state reads as unchecked. Matching uses the variation id only, so the
        // product id plays no part.
        return when (val state = stateDelegate.value) {
            is MyFavoriteItemState.Stable -> state.selectedVariationIds.contains(item.variationId)
            else -> false
        }
    }

}
