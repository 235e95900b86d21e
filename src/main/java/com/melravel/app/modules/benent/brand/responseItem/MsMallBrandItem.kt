/*
 * Decodes a mall brand record from snake_case serialized keys and turns it into BenentBrand domain
 * objects; the output comes only from the nested multi_post_brand entries.
 */
package com.melravel.app.modules.benent.brand.responseItem

import com.melravel.app.modules.benent.brand.uiObject.BenentBrand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MsMallBrandItem(
    @SerialName(value = "brand_code")
    internal val brandCode: String, // 브랜드 코드
    @SerialName(value = "brand_name")
    internal val brandName: String, // 브랜드 명
    @SerialName(value = "brand_name_kana")
    internal val brandNameKana: String, // 브랜드 명 (가나)
    @SerialName(value = "ec_url")
    internal val ecUrl: String,
    @SerialName(value = "status")
    internal val status: String, // 상태
    @SerialName(value = "mall_flag")
    internal val mallFlag: Int,
    @SerialName(value = "multi_post_brand")
    internal val multiPostBrand: List<MsBrandItem>? = null,
) {
    /**
     * A missing or null multi_post_brand gives an empty list, and the record's own fields are not
     * carried into the result; two nested items give two BenentBrand values.
     */
    internal fun toDomain(): List<BenentBrand> =
        multiPostBrand?.map { it.toDomain() } ?: emptyList()
}
