/*
 * Holds the detail of one stamp in a shape for the UI layer, built from an MsStampDetailDto
 * through the secondary constructor. Flat values are taken over as they are, while nested
 * histories, brand shops and the previous stamp are turned into their own UI objects.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsStampDetailDto

/**
 * As a data class, equality, hashCode and copy cover all 23 constructor fields, including the
 * nested lists.
 */
data class MsStampDetail(
    internal val userCode: String,
    internal val stampCode: String,
    internal val stampName: String,
    internal val stampText: String?,
    internal val stampRichText: String?,
    internal val stampImageUrl: String,
    internal val stampCount: Int,
    internal val displayStartDate: String?,
    internal val displayEndDate: String?,
    internal val stampHistories: List<MsStampHistory>,
    internal val stampRule: String,
    internal val brandShops: List<MsStampBrandShops>,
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
    internal val previousStamp: MsPreviousStamp?
) {
    /**
     * Arguments are passed by position, so a new field must go in the same place here as in the
     * primary constructor. Each history and brand shop is mapped one by one, so an empty list
     * gives an empty list. A null previousStamp stays null through ?.let.
     */
    constructor(dto: MsStampDetailDto) : this(
        dto.userCode,
        dto.stampCode,
        dto.stampName,
        dto.stampText,
        dto.stampRichText,
        dto.stampImageUrl,
        dto.stampCount,
        dto.displayStartDate,
        dto.displayEndDate,
        dto.stampHistories.map { MsStampHistory(it) },
        dto.stampRule,
        dto.brandShops.map { MsStampBrandShops(it) },
        dto.stampIssueCode,
        dto.stampNPage,
        dto.expireDate,
        dto.fixedPhrase,
        dto.createdAt,
        dto.deleteFlag,
        dto.validDaysFlag,
        dto.validDays,
        dto.maxFlag,
        dto.imageUrls,
        dto.previousStamp?.let { MsPreviousStamp(it) }
    )
}
