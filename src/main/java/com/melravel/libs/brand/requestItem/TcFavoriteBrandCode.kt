/*
 * Serializable request item holding one brand code and its category code, sent under the JSON keys
 * brand_code and category_code.
 */
package com.melravel.libs.brand.requestItem

import com.melravel.libs.brand.dto.TcFavoriteBrandCodeDto
import com.melravel.libs.core.requestItem.TcRequestItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TcFavoriteBrandCode(
    @SerialName("brand_code") internal val brandCode: String,
    @SerialName("category_code") internal val categoryCode: String,
) : TcRequestItem {
    /**
     * Builds the item from the DTO by copying both codes unchanged, with no checks.
     */
    constructor(dto: TcFavoriteBrandCodeDto) : this(
        brandCode = dto.brandCode,
        categoryCode = dto.categoryCode
    )
}
