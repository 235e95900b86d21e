/*
 * Binds one favorite item to a callback that takes a Boolean and toggles its selection.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteItemTop

private class ItemSelectionToggleAction(
    private val component: MyFavoriteItemComponent.Base,
    private val item: FavoriteItemTop.FavoriteItem
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // The checked value is not passed on. Only the product and variation ids reach the
        // component.
        component.onToggleItemSelection(item.productId, item.variationId)
    }

}
