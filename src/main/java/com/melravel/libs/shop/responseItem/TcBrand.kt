/*
 * Serializable brand item holding a code and a name, read from brand_code and brand_name and
 * mapped to a TcBrandDto by toDto.
 */
package com.melravel.libs.shop.responseItem

import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.shop.dto.TcBrandDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 支店、店舗ブランド
 */
@Serializable
data class TcBrand(
    @SerialName("brand_code")
    internal val brandCode: String,
    @SerialName("brand_name")
    internal val brandName: String,
) : TcResponseItem<TcBrandDto> {

    /**
     * Builds a new DTO from both fields, passed by position: code first, then name.
     */
    override fun toDto(): TcBrandDto =
        TcBrandDto(brandCode, brandName)
}
