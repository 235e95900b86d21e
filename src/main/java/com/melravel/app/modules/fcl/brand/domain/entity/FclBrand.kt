/*
 * Models a brand in two shapes that share one interface: Base carries the plain brand fields, and
 * ExFavorite carries the same fields plus a favorite state. ExFavorite's primary constructor is
 * internal, so outside the module it can only be built from a Base and a favorite flag.
 */
package com.melravel.app.modules.fcl.brand.domain.entity

import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.uiObject.TcFavoriteState

interface FclBrand {
    val brandCode: String
    val name: String
    val nameKana: String
    val link: String
    /**
     * Nullable, so a brand may carry no display order.
     */
    val displayOrder: Int?
    val category: FclBrandCategory
    val categoryCode: String

    data class Base(
        override val brandCode: String,
        override val name: String,
        override val nameKana: String,
        override val link: String,
        override val displayOrder: Int?,
        override val category: FclBrandCategory,
        override val categoryCode: String,
    ): FclBrand

    data class ExFavorite internal constructor(
        override val brandCode: String,
        override val name: String,
        override val nameKana: String,
        override val link: String,
        override val displayOrder: Int?,
        override val category: FclBrandCategory,
        override val categoryCode: String,
        internal val favoriteState: TcFavoriteState<TcFavoriteBrandCode>,
    ) : FclBrand {

        /**
         * Copies each Base field unchanged and wraps isFavorite in a TcFavoriteState whose code
         * pairs the brand code with the category code.
         */
        constructor(base: Base, isFavorite: Boolean) : this(
            base.brandCode,
            base.name,
            base.nameKana,
            base.link,
            base.displayOrder,
            base.category,
            base.categoryCode,
            TcFavoriteState.create(
                code = TcFavoriteBrandCode (
                    brandCode = base.brandCode,
                    categoryCode = base.categoryCode,
                ),
                value = isFavorite,
            )
        )

    }
}
