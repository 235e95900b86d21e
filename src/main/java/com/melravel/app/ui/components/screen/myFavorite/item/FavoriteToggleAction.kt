/*
 * Binds one favorite item to the component, so a callback with no arguments toggles its favorite
 * status by product and variation id.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteItemTop

private class FavoriteToggleAction(
    private val component: MyFavoriteItemComponent.Base,
    private val item: FavoriteItemTop.FavoriteItem
): () -> Unit {

    override fun invoke() {
        component.onFavoriteToggle(item.productId, item.variationId)
    }

}
