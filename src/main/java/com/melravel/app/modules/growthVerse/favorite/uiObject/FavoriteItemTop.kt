/*
 * Holds a serializable favorites list: the item entries plus a separate total count. Each nested
 * item carries product, price, sale, stock, favorite and action-button state. empty() supplies a
 * zero starting value.
 */
package com.melravel.app.modules.growthVerse.favorite.uiObject

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteItemTop(
    val items: List<FavoriteItem>,
    val totalCount: Int,
) {
    /**
     * reviewCount and rateAverage have null defaults, so kotlinx.serialization treats them as
     * optional and decodes input that lacks them.
     */
    @Serializable
    data class FavoriteItem(
        val productId: String,
        val variationId: String,
        val shopName: String,
        val productName: String,
        val productImageUrl: String,
        val price: Int,
        val discountedPrice: Int?,
        val discountRatio: Int,
        val saleText: String?,
        val saleLabels: List<String>,
        val specialSaleLabels: List<String>,
        val colorText: String,
        val sizeText: String,
        val stockCount: Int?,
        val isSoldOut: Boolean,
        val cvButtonState: GvCvActionState,
        val isFavorite: Boolean,
        val reviewCount: Int? = null,
        val rateAverage: Float? = null,
    )

    companion object {
        /**
         * Returns an empty list with a totalCount of zero.
         */
        fun empty(): FavoriteItemTop {
            return FavoriteItemTop(items = emptyList(), totalCount = 0)
        }
    }
}
