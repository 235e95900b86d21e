/*
 * Lists the product sort orders, each pairing a display label with the integer the API uses for
 * it.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import kotlinx.serialization.Serializable

@Serializable
enum class GvProductSortKey(
    val label: String,
    val apiValue: Int
) {
    NEW_ARRIVAL("新着順", 1),
    POPULAR("人気順", 2),
    PRICE_LOW("価格が低い順", 3),
    PRICE_HIGH("価格が高い順", 4),
    HIGH_RATING("高評価順", 5),
    RECOMMENDED("おすすめ順", 6);

    companion object {
        internal val default: GvProductSortKey = RECOMMENDED

        /**
         * A null or unmatched value, such as 7, falls back to RECOMMENDED.
         */
        internal fun fromApiValue(value: Int?): GvProductSortKey {
            return entries.firstOrNull { it.apiValue == value } ?: default
        }
    }
}
