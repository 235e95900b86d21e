/*
 * Builds the UI-layer stamp summary from a MsStampSummaryDto, copying each field one to one except
 * brand shops, which are each converted to MsStampBrandShops.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsStampSummaryDto

/**
 * Fields are internal, so only code in this module can read them; the nullable fields (expiry,
 * validity, display window, coupon and status) keep whatever null they receive.
 */
data class MsStampSummary(
    internal val userCode : String,
    internal val stampCode : String,
    internal val stampName : String,
    internal val stampCount : Int,
    internal val stampRule : String,
    internal val stampIssueCode : String,
    internal val stampNPage : Int,
    internal val stampImageUrl : String,
    internal val expireDate : String?,
    internal val validDaysFlag : String?,
    internal val validDays : Int?,
    internal val displayStartDate : String?,
    internal val displayEndDate : String?,
    internal val brandShops : List<MsStampBrandShops>,
    internal val couponCode: String?,
    internal val status : String?,
    internal val isFavorite : Boolean,
    internal val imageUrls: List<String>
) {
    /**
     * Maps brand shops into a new list in the same order, one MsStampBrandShops per DTO entry, so
     * an empty DTO list gives an empty list; imageUrls passes through without conversion.
     */
    constructor(dto: MsStampSummaryDto) : this(
        userCode = dto.userCode,
        stampCode = dto.stampCode,
        stampName = dto.stampName,
        stampCount = dto.stampCount,
        stampRule = dto.stampRule,
        stampIssueCode = dto.stampIssueCode,
        stampNPage = dto.stampNPage,
        stampImageUrl = dto.stampImageUrl,
        expireDate = dto.expireDate,
        validDaysFlag = dto.validDaysFlag,
        validDays = dto.validDays,
        displayStartDate = dto.displayStartDate,
        displayEndDate = dto.displayEndDate,
        brandShops = dto.brandShops.map { brandShop -> MsStampBrandShops(brandShop) },
        couponCode = dto.couponCode,
        status = dto.status,
        isFavorite = dto.isFavorite,
        imageUrls = dto.imageUrls
    )
}
