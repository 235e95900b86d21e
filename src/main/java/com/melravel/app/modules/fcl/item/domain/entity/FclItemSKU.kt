/*
 * Describes one item SKU, with a code, colour, size, price, publish status and sold-out flag,
 * through a sealed interface with two data-class forms. Base is the plain record. ExFavorite holds
 * the same fields plus favourite and visibility state keyed by the item's fclCode, and its
 * secondary constructor builds one from a Base. imageUrlWithScheme is derived from imageUrl for
 * every form and is never stored.
 */
package com.melravel.app.modules.fcl.item.domain.entity

import com.melravel.app.BuildKonfig
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.uiObject.TcVisibleState

sealed interface FclItemSKU {

    val fclCode: FclCode
    val color: FclItemColor
    val size: FclItemSize
    val itemName: String
    val imageUrl: String?
    val imageUrlWithScheme: String get() = imageUrl?.let { BuildKonfig.EC_DOMAIN + it }.orEmpty()
    val itemLink: String?
    val brandName: String
    val displayPrice: Int
    val publishStatus: FclItemPublishStatus
    val isSoldOut: Boolean


    /**
     * publishStatus defaults to PUBLIC, so callers pass it only for other statuses.
     */
    data class Base(
        override val fclCode: FclCode,
        override val color: FclItemColor,
        override val size: FclItemSize,
        override val itemName: String,
        override val imageUrl: String?,
        override val itemLink: String?,
        override val brandName: String,
        override val displayPrice: Int,
        override val publishStatus: FclItemPublishStatus = FclItemPublishStatus.PUBLIC,
        override val isSoldOut: Boolean,
    ) : FclItemSKU

    /**
     * 즐겨찾는 상품에서 사용하는 구조
     */
    data class ExFavorite(
        override val fclCode: FclCode,
        override val color: FclItemColor,
        override val size: FclItemSize,
        override val itemName: String,
        override val imageUrl: String?,
        override val itemLink: String?,
        override val brandName: String,
        override val displayPrice: Int,
        override val publishStatus: FclItemPublishStatus,
        override val isSoldOut: Boolean,
        internal val favoriteState: TcFavoriteState<FclCode>,
        internal var visibleState: TcVisibleState<FclCode>,
    ) : FclItemSKU {
        /**
         * Copies every Base field unchanged and keys both new state objects by base.fclCode;
         * visibleState is a var, so it can be replaced after construction.
         */
        constructor(
            base: Base,
            isFavorite: Boolean,
        ) : this(
            fclCode = base.fclCode,
            color = base.color,
            size = base.size,
            itemName = base.itemName,
            imageUrl = base.imageUrl,
            itemLink = base.itemLink,
            brandName = base.brandName,
            displayPrice = base.displayPrice,
            publishStatus = base.publishStatus,
            isSoldOut = base.isSoldOut,
            favoriteState = TcFavoriteState.create(base.fclCode, isFavorite),
            visibleState = TcVisibleState.create(base.fclCode),
        )
    }
}
