package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteItemTop

// List key made from the product id and the variation id.
internal object ItemKey : (Int, FavoriteItemTop.FavoriteItem) -> Any {

    override fun invoke(index: Int, item: FavoriteItemTop.FavoriteItem): Any {
        // The index is ignored, so keys survive reordering; product 12, variation 3 gives "12_3".
        return "${item.productId}_${item.variationId}"
    }

}
