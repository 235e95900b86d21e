/*
 * Decodes a brand record whose keys carry the ex_ prefix, along with its tags, and converts it
 * into BenentBrand, the same UI type MsBrandItem produces.
 */
package com.melravel.app.modules.benent.brand.responseItem

import com.melravel.app.modules.benent.brand.uiObject.BenentBrand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsExCoordinateBrandItem(
    @SerialName("ex_brand_code")
    internal val brandCode: String,
    @SerialName("ex_brand_name")
    internal val brandName: String?,
    @SerialName("ex_brand_name_kana")
    internal val brandNameKana: String?,
    internal val tags: List<BrandTag>
){
    /**
     * Null names become empty strings and link is always empty, as this record has no URL field;
     * tags pass through unchanged.
     */
    internal fun toDomain(): BenentBrand{
        return BenentBrand(
            brandCode = brandCode,
            brandName = brandName?:"",
            brandNameKana = brandNameKana?:"",
            link = "",
            tags = tags
        )
    }
}
