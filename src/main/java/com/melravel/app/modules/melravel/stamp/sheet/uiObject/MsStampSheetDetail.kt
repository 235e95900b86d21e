/*
 * Bundles one stamp sheet's detail into a single immutable TcUIObject, with labels and dates kept
 * as ready strings, stamp progress as current and max counts, and histories, a previous sheet and
 * brand shops held as nested objects.
 */
package com.melravel.app.modules.melravel.stamp.sheet.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * Only expireDate and displayStartDate default to null and may be left out, while the nullable
 * expireDateLabel and previousStampSheet must still be passed explicitly.
 */
data class MsStampSheetDetail(
    internal val code: String,
    internal val issueCode: String,
    internal val name: String,
    internal val pageLabel: String,
    internal val pageCount: Int,
    internal val bannerImageUrl: String,
    internal val displayPeriodLabel: String,
    internal val expireLabel: String,
    internal val expireDate: String? = null,
    internal val displayStartDate: String? = null,
    internal val expireDateLabel: String?,
    internal val isDisplayPeriodEnded: Boolean,
    internal val validDaysType: MsStampSheetValidDaysType,
    internal val validDays: Int,
    internal val rewardText: String,
    internal val currentStampCount: Int,
    internal val maxStampCount: Int,
    internal val stampImageUrls: List<String>,
    internal val richText: String,
    internal val fixedPhrase: String,
    internal val histories: List<MsStampSheetHistory>,
    internal val previousStampSheet: MsPreviousStampSheet?,
    internal val brandShops: List<MsStampSheetBrandShops>
) : TcUIObject
