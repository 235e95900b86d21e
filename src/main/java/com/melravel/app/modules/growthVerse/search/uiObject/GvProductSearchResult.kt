/*
 * Search result holding a product list and a separate totalCount, both empty by default.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

data class GvProductSearchResult(
    val products: List<GvProduct> = emptyList(),
    val totalCount: Int = 0,
)
