/*
 * Carries one user's summary of a stamp card, with its rule, count, expiry, display window, brand
 * shops, coupon, favorite flag and image URLs, as a plain data holder with no logic.
 */
package com.melravel.app.modules.melravel.stamp.dto

/**
 * Being a data class gives value equality, copy and destructuring. Internal properties are
 * readable only within the module. The expiry, validity, display dates, coupon and status fields
 * may be null, but both lists must be non-null.
 */
data class MsStampSummaryDto(
    internal val userCode: String,
    internal val stampCode: String,
    internal val stampName: String,
    internal val stampCount: Int,
    internal val stampRule: String,
    internal val stampIssueCode: String,
    internal val stampNPage: Int,
    internal val stampImageUrl: String,
    internal val expireDate: String?,
    internal val validDaysFlag: String?,
    internal val validDays: Int?,
    internal val displayStartDate: String?,
    internal val displayEndDate: String?,
    internal val brandShops: List<MsStampBrandShopsDto>,
    internal val couponCode: String?,
    internal val status: String?,
    internal val isFavorite: Boolean,
    internal val imageUrls: List<String>
)
