/*
 * Gives null as the content type for every valid index, reading the item only to index the list.
 */
package com.melravel.app.ui.components.screen.searchProducts

class ItemsIndexedContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int) = items[index]?.let { item -> null }
}
