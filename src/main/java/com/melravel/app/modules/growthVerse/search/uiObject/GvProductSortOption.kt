/*
 * Pairs one sort key with whether it is currently chosen.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

data class GvProductSortOption(
    val key: GvProductSortKey,
    val isSelected: Boolean
)
