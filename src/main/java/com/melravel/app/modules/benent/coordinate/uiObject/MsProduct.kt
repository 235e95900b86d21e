/*
 * Holds one product shown for a coordinate as immutable values, where the link and discounted
 * price may be null and the favorite flag starts false.
 */
package com.melravel.app.modules.benent.coordinate.uiObject

/**
 * Equality covers every field, so two products differing only in isFavorite are not equal.
 */
data class MsProduct(
    internal val coordinateCode: String,
    internal val itemCode: String,
    internal val skuCode: String,
    internal val colorCode: String,
    internal val colorName: String,
    internal val sizeCode: String,
    internal val sizeName: String,
    internal val productName: String,
    internal val productLink: String?,
    internal val productImageUrl: String,
    internal val brandName: String,
    internal val displayPrice: Int,
    internal val discountedPrice: Int?,
    internal val isFavorite: Boolean = false  // 즐겨찾기 상태
)
