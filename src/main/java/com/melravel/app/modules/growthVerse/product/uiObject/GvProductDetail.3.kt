package com.melravel.app.modules.growthVerse.product.uiObject

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import kotlinx.serialization.Serializable

@Serializable
data class GvProductDetail(
    val productId: String,
    val relatedProductIds: List<String>,
    val parentCategoryId: String?,
    val productName: String,
    val brandName: String,
    val price: Int,
    val discountedPrice: Int?,
    val earnedPoint: Int?,
    val reviewInfo: ReviewInfo?,
    val productTags: List<String>,
    val saleLabels: List<String>,
    val specialSaleLabels: List<String>,
    val description: String?,
    val material: String?,
    val sizeDetails: List<SizeDetail>,
    val categoryAndOthers: CategoryAndOthers?,
    val productSubImages: List<ProductSubImage>,
    val variations: List<Variation>,
    val colorGroups: List<ColorGroup>,
    val mediaItems: List<MediaItem>,
    val selectedColorCode: String?,
    val selectedMediaKey: String?,
    val shopStockUrl: String?,
    val shouldShowPointTooltip: Boolean,
    val productCoordinatesList: List<MsCoordinate>,
    val relatedProducts: List<GvRankingProduct>,
    val frequentlyWatchedTogetherProducts: List<GvRankingProduct>,
    val recentlyViewedProducts: List<GvRankingProduct>,
    val isFavorite: Boolean,
    val shouldRequireMemberLogin: Boolean
) {
    // Uses the selected color group's variation IDs when available, otherwise all variation IDs.
    internal fun resolveProductCds(showAllVariations: Boolean): List<String> {
        val fallback = variations.toValidVariationIds()
        if (showAllVariations) {
            return fallback
        }

        val selected = selectedMediaColorGroup()?.variations?.toValidVariationIds()
        // An empty list from the selected group is returned as is and does not fall back. Only a
        // missing group or a null variations list falls back to all variations.
        return selected ?: fallback
    }

    /**
     * IDs are trimmed before the blank check and dedup, and first-seen order is kept, so [" A1",
     * "", "A1 ", "B2"] becomes ["A1", "B2"].
     */
    private fun List<Variation>.toValidVariationIds(): List<String> =
        asSequence()
            .map { it.productVariationId.trim() }
            .filter { it.isNotBlank() }
            .toList()
            .distinct()
}
