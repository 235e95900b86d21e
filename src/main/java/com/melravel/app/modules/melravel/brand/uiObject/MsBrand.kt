/*
 * Models the business brand master in three shapes that share code and name, and each is built
 * from its own DTO. Base is a bare entry. ExFavorite adds media URLs, category codes and favorite
 * state, and also feeds the beauty brand selection modal. ExSelect is a selectable entry whose
 * empty code marks a "none chosen" placeholder. The top-level extensions drop beauty child brands
 * from brand-top lists, using MsBrandCategory's parent-code check.
 */
package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.app.modules.melravel.brand.dto.MsBrandDto
import com.melravel.app.ui.components.modal.searchByBrandModal.BeautyBrandSelectionItem
import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * 事業ブランドマスタのProjection
 *
 * @property code 事業ブランドコード
 * @property name 事業ブランド名
 */
sealed interface MsBrand : TcUIObject {
    val code: String
    val name: String

    data class Base(
        override val code: String,
        override val name: String,
    ) : MsBrand {
        constructor(dto: MsBrandDto.Base) : this(
            code = dto.code,
            name = dto.name
        )
    }

    data class ExFavorite(
        override val code: String,
        override val name: String,
        internal val nameKana: String,
        internal val displayOrder: Int? = null,
        internal val imageUrl: String,
        internal val imageUrl2: String,
        internal val mediaUrl: String,
        internal val mediaUrl2: String,
        internal val googleCalendarSharedUrl: String,
        internal val categoryCodes: List<String> = emptyList(),
        internal val favoriteState: TcFavoriteState<TcFavoriteBrandCode>,
    ) : MsBrand {
        /**
         * The favorite state pairs the DTO code, wrapped as TcFavoriteBrandCode, with the DTO's
         * isFavorite flag as its starting value.
         */
        constructor(dto: MsBrandDto.ExFavorite) : this(
            code = dto.code,
            name = dto.name,
            nameKana = dto.nameKana,
            displayOrder = dto.displayOrder,
            imageUrl = dto.imageUrl,
            imageUrl2 = dto.imageUrl2,
            mediaUrl = dto.mediaUrl,
            mediaUrl2 = dto.mediaUrl2,
            googleCalendarSharedUrl = dto.googleCalendarSharedUrl,
            categoryCodes = dto.categoryCodes,
            favoriteState =
                TcFavoriteState.create(
                    code = TcFavoriteBrandCode(brandCode = dto.code),
                    value = dto.isFavorite
                )
        )

        /**
         * The selection item's picture is imageUrl2, not imageUrl.
         */
        fun toBeautyBrandSearchItem() =
            BeautyBrandSelectionItem(
                code = code,
                name = name,
                imageUrl = imageUrl2
            )
    }

    data class ExSelect(
        override val code: String,
        override val name: String,
        internal val isSelected: Boolean,
    ) : MsBrand {
        /**
         * Takes any MsBrandDto variant and reads only its code and name; the selection flag comes
         * from the caller.
         */
        constructor(dto: MsBrandDto, isSelected: Boolean) : this(
            code = dto.code,
            name = dto.name,
            isSelected = isSelected
        )

        /**
         * True for every entry with an empty code, not only those made by undefined().
         */
        internal val isUndefined get() = code.isEmpty()

        companion object {
            // Placeholder entry whose empty code makes isUndefined true.
            internal fun undefined(isSelected: Boolean) =
                ExSelect(
                    code = "",
                    name = "未選択",
                    isSelected = isSelected
                )
        }
    }
}

// A beauty brand whose code is not a parent brand code is a child brand.
fun MsBrandTop.isBeautyChildBrand(): Boolean {
    // A Beauty entry with code "beauty" returns false and any other Beauty code returns true;
    // non-Beauty entries always return false.
    return this is MsBrandTop.Beauty && !MsBrandCategory.isBeautyParentBrandCode(code)
}

// Beauty child brands are hidden from the brand top display.
fun List<MsBrandTop>.filterBrandTopDisplay(): List<MsBrandTop> {
    return filter { !it.isBeautyChildBrand() }
}
