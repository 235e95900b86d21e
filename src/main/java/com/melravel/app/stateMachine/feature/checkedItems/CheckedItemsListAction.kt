/*
 * Sealed set of actions for the checked-items list; because the interface is sealed, a `when` over
 * it can cover every case without an else branch.
 */
package com.melravel.app.stateMachine.feature.checkedItems

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CheckedItemsListAction : TcAction {
    data object Load : CheckedItemsListAction
    data object Refresh : CheckedItemsListAction
    data object RefreshItemFavorites : CheckedItemsListAction
    data object Retry : CheckedItemsListAction
    /**
     * This is the only action that carries data: a product id and the favorite flag to apply to
     * that product.
     */
    data class ApplyFavoriteFromSheet(
        val productId: String,
        val isProductFavorite: Boolean,
    ) : CheckedItemsListAction
}
