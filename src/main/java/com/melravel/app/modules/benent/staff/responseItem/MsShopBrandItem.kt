/*
 * Deserializes a shop brand JSON entry into MsShopBrand; brand_code may not be null.
 */
package com.melravel.app.modules.benent.staff.responseItem

import com.melravel.app.modules.benent.staff.uiObject.MsShopBrand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsShopBrandItem(
    @SerialName("brand_code")
    internal val brandCode: String,
    @SerialName("brand_name")
    internal val brandName: String?,
) {
    /**
     * A null brand name becomes an empty string, while the brand code passes through unchanged.
     */
    internal fun toDomain() = MsShopBrand(
        brandCode = brandCode,
        brandName = brandName.orEmpty(),
    )
}
