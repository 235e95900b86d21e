/*
 * Turns a key function of index and item into an index-only key lookup over the given list.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteItemTop

private class ItemsIndexedKey(
    private val key: (Int, FavoriteItemTop.FavoriteItem) -> Any,
    private val items: List<FavoriteItemTop.FavoriteItem>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // The index must be within the list's bounds, or the list access throws.
        return key(index, items[index])
    }

}
