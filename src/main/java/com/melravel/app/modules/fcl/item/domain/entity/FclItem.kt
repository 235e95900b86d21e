/*
 * Models a catalog item in two shapes behind one interface. Base holds the plain fields, while
 * ExFavorite copies each of them and adds a favorite state keyed by the item's fclCode. Its
 * secondary constructor builds one from a Base plus a flag. Both shapes share the interface's
 * getters for domain-prefixed image URLs.
 */
package com.melravel.app.modules.fcl.item.domain.entity

import com.melravel.app.BuildKonfig
import com.melravel.libs.core.uiObject.TcFavoriteState

sealed interface FclItem {
    val fclCode: FclCode
    val itemName: String
    val imageUrl: String?
    val itemLink: String?
    val brandName: String
    val brandImageUrl: String?
    val price: Price
    val isSoldOut: Boolean

    data class ExFavorite(
        override val fclCode: FclCode,
        override val itemName: String,
        override val imageUrl: String?,
        override val itemLink: String?,
        override val brandName: String,
        override val brandImageUrl: String?,
        override val price: Price,
        override val isSoldOut: Boolean,
        internal val favoriteState: TcFavoriteState<FclCode>,
    ) : FclItem {
        /**
         * Keys the favorite state by the same fclCode as the copied item.
         */
        constructor(base: Base, isFavorite: Boolean) : this(
            fclCode = base.fclCode,
            itemName = base.itemName,
            imageUrl = base.imageUrl,
            itemLink = base.itemLink,
            brandName = base.brandName,
            brandImageUrl = base.brandImageUrl,
            price = base.price,
            isSoldOut = base.isSoldOut,
            favoriteState = TcFavoriteState.create(base.fclCode, isFavorite),
        )
    }

    data class Base(
        override val fclCode: FclCode,
        override val itemName: String,
        override val imageUrl: String?,
        override val itemLink: String?,
        override val brandName: String,
        override val brandImageUrl: String?,
        override val price: Price,
        override val isSoldOut: Boolean,
    ) : FclItem

    /**
     * Prepends BuildKonfig.EC_DOMAIN to the stored path. A null imageUrl gives an empty string,
     * not the domain alone.
     */
    val imageUrlWithScheme: String
        get() = imageUrl?.let { BuildKonfig.EC_DOMAIN + it }.orEmpty()

    val brandImageUrlWithScheme: String
        get() = brandImageUrl?.let { BuildKonfig.EC_DOMAIN + it }.orEmpty()
}
