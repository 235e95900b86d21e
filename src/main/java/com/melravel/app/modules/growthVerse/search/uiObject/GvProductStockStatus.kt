/*
 * Lists the stock filters as search filter options, each with a display name and an integer API
 * value.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import kotlinx.serialization.Serializable

@Serializable
enum class GvProductStockStatus(
    override val displayName: String,
    val apiValue: Int?
) : GvProductSearchFilterOption {
    OUT_STOCK_ONLY("在庫なし", 0),
    IN_STOCK_ONLY("在庫あり", 1),
    INCLUDE_OUT_OF_STOCK("在庫なしを含む", 2);

    companion object {
        /**
         * Needs an exact name match; null or unknown names give null.
         */
        fun fromDisplayName(displayName: String?): GvProductStockStatus? {
            return entries.firstOrNull { it.displayName == displayName }
        }
    }
}
