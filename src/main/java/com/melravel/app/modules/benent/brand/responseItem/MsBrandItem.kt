package com.melravel.app.modules.benent.brand.responseItem

import com.melravel.app.modules.benent.brand.uiObject.BenentBrand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsBrandItem(
    @SerialName("brand_code")
    internal val brandCode: String,
    @SerialName("brand_name")
    internal val brandName: String,
    @SerialName("brand_name_kana")
    internal val brandNameKana: String,
    @SerialName("ec_url")
    internal val ecUrl: String,
    internal val status: String,
    @SerialName("mall_flag")
    internal val mallFlag: Int
){
    /**
     * Only the code, both names and ecUrl (as link) carry over; status and mallFlag are decoded
     * from JSON but not passed on.
     */
    internal fun toDomain(): BenentBrand{
        return BenentBrand(
            brandCode = brandCode,
            brandName = brandName,
            brandNameKana = brandNameKana,
            link = ecUrl
        )
    }
}
