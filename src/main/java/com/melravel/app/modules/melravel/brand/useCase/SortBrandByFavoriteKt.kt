/*
 * Sorts a list with favorites first, then by ascending display order with missing orders last,
 * then by case-insensitive code.
 */
package com.melravel.app.modules.melravel.brand.useCase

internal fun <T> List<T>.sortByFavoriteAndDisplayOrder(
    isFavorite: (T) -> Boolean,
    displayOrder: (T) -> Int?,
    code: (T) -> String,
): List<T> {
    return this.sortedWith(
        compareByDescending<T> { isFavorite(it) }
            .thenBy { displayOrder(it) ?: Int.MAX_VALUE }
            .thenBy { code(it).lowercase() }
    )
}
