/*
 * Models the favorites screen as loading, error, a data-less idle, or a stable state that carries
 * the loaded items and the selected variation ids. Stable helpers only compute a new selection set
 * and change nothing, so callers must copy the state with the returned set.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteItemTop
import com.melravel.libs.ui.stateManagement.TcState

sealed interface MyFavoriteItemState : TcState {
    
    data object Loading : MyFavoriteItemState

    sealed interface Stable : MyFavoriteItemState {
        val favoriteItemTop: FavoriteItemTop
        val selectedVariationIds: Set<String>
        
        data class Idle(
            override val favoriteItemTop: FavoriteItemTop,
            override val selectedVariationIds: Set<String> = emptySet()
        ) : Stable
        
        data class Refreshing(
            override val favoriteItemTop: FavoriteItemTop,
            override val selectedVariationIds: Set<String> = emptySet()
        ) : Stable

        fun isAllSelected(): Boolean {
            // An empty list counts as not all selected, because all() would return true on it.
            if (favoriteItemTop.items.isEmpty()) return false
            return favoriteItemTop.items.all { it.variationId in selectedVariationIds }
        }

        fun toggleSelection(variationId: String): Set<String> {
            return if (variationId in selectedVariationIds) {
                selectedVariationIds - variationId
            } else {
                selectedVariationIds + variationId
            }
        }

        /**
         * Any unselected id selects everything: 2 of 3 selected gives all 3, while 3 of 3 gives an
         * empty set.
         */
        fun toggleAllSelection(): Set<String> {
            val allIds = favoriteItemTop.items.map { it.variationId }.toSet()
            return if (selectedVariationIds.containsAll(allIds)) {
                emptySet()
            } else {
                allIds
            }
        }
    }

    /**
     * Holds no items or selection, unlike Stable.Idle.
     */
    data object Idle : MyFavoriteItemState

    data object Error : MyFavoriteItemState
}
