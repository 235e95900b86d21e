/*
 * Defines the closed set of actions the favorite-item screen can dispatch as TcAction values;
 * item-level toggles carry both product and variation ids, while whole-list actions carry nothing.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface MyFavoriteItemAction : TcAction {
    data object Refresh : MyFavoriteItemAction
    data object Retry : MyFavoriteItemAction
    data class ToggleFavorite(
        val productId: String,
        val variationId: String
    ) : MyFavoriteItemAction

    /**
     * Needs both ids, so two variations of one product are selected independently.
     */
    data class ToggleItemSelection(
        val productId: String,
        val variationId: String
    ) : MyFavoriteItemAction

    data object ToggleAllSelection : MyFavoriteItemAction
    data object AddSelectedItemsToCart : MyFavoriteItemAction
    data class ExecuteCvAction(
        val cvButtonState: GvCvActionState,
    ) : MyFavoriteItemAction
}
