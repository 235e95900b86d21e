/*
 * Models a shop category read from JSON in two serializable shapes, a plain one and one that also
 * carries a shop list, and turns either into a TcShopCategoryDto through one shared conversion.
 * The shop list is not passed to the DTO.
 */
package com.melravel.libs.shop.responseItem

import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.shop.dto.TcShopCategoryDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed interface TcShopCategory: TcResponseItem<TcShopCategoryDto> {

    val categoryCode: String

    val name: String

    /**
     * Base falls back to null when display_order is absent; ExShops gives no default, so under
     * default Json settings its input must carry the key.
     */
    val displayOrder: Int?

    /**
     * 기본 shop category model
     * */
    @Serializable
    data class Base(
        @SerialName("category_code")
        override val categoryCode: String,

        @SerialName("category_name")
        override val name: String,

        @SerialName("display_order")
        override val displayOrder: Int? = null,
    ) : TcShopCategory {
        // Forwards to the interface's toDto so both variants build the DTO the same way.
        override fun toDto() = super.toDto()
    }

    /**
     * 샵 리스트까지 내포하고 있는 extended shop category model
     * */
    @Serializable
    data class ExShops(
        @SerialName("category_code")
        override val categoryCode: String,

        @SerialName("category_name")
        override val name: String,

        @SerialName("display_order")
        override val displayOrder: Int?,

        @SerialName("shop_list")
        internal val shops: List<TcShop.Base>?
    ) : TcShopCategory {
        override fun toDto() = super.toDto()
    }

    /**
     * Code and name are copied unchanged; the DTO gets whatever toSafeInt returns for this
     * possibly null order.
     */
    override fun toDto(): TcShopCategoryDto {
        return TcShopCategoryDto(
            categoryCode = categoryCode,
            name = name,
            displayOrder = displayOrder.toSafeInt()
        )
    }

}
