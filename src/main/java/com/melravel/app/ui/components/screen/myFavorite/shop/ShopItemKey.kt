/*
 * Turns a two-argument key function into a per-index one by supplying the element itself.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

/** 指定位置の要素からリスト項目のキーを求める */
internal class ShopItemKey(private val key: (Int, Any?) -> Any?, private val items: List<*>) :
    (Int) -> Any? {
    /**
     * For example, index 2 passes (2, items[2]) to key; an index outside items throws.
     */
    override operator fun invoke(index: Int): Any? = key(index, items[index])
}
