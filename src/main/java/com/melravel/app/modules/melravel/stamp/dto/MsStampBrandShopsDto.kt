/*
 * Groups a brand's code and name with its list of shop entries.
 */
package com.melravel.app.modules.melravel.stamp.dto

data class MsStampBrandShopsDto(
    internal val brandCode: String,
    internal val brandName: String,
    internal val shops: List<MsStampShopDto>,
)
