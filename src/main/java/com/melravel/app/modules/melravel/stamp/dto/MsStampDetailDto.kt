/*
 * Holds one stamp's detail as read-only values: identifiers, display text, image URLs, a count,
 * nullable date strings, history and brand shop lists, string flags and an optional previous
 * stamp. Properties are internal, so only code in the same module can read them.
 */
package com.melravel.app.modules.melravel.stamp.dto

/**
 * Generated equality, hashing and copy use all twenty-three constructor properties.
 */
data class MsStampDetailDto(
    internal val userCode: String,
    internal val stampCode: String,
    internal val stampName: String,
    internal val stampText: String?,
    internal val stampRichText: String?,
    internal val stampImageUrl: String,
    internal val stampCount: Int,
    internal val displayStartDate: String?,
    internal val displayEndDate: String?,
    internal val stampHistories: List<MsStampHistoryDto>,
    internal val stampRule: String,
    internal val brandShops: List<MsStampBrandShopsDto>,
    internal val stampIssueCode: String,
    internal val stampNPage: Int,
    internal val expireDate: String?,
    internal val fixedPhrase: String?,
    internal val createdAt: String?,
    internal val deleteFlag: String?,
    internal val validDaysFlag: String?,
    internal val validDays: Int?,
    internal val maxFlag: String?,
    internal val imageUrls: List<String>,
    internal val previousStamp: MsPreviousStampDto?
)
