/*
 * Adapts an index-and-item key function to an index-only one by looking up the item at that index.
 */
package com.melravel.app.ui.components.screen.searchProducts

class ItemsIndexedKey<T>(
    private val key: ((index: Int, item: T) -> Any),
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
