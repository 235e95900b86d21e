/*
 * Holds one stamp sheet's display data in read-only fields, with labels, image URLs, stamp counts
 * and shop lists passed in already built; the class computes nothing itself.
 */
package com.melravel.app.modules.melravel.stamp.sheet.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * As a data class, equality and copy cover every field; only the three date strings default to
 * null, and nothing checks currentStampCount against maxStampCount.
 */
data class MsStampSheetSummary(
    internal val code: String,
    internal val issueCode: String,
    internal val name: String,
    internal val pageLabel: String,
    internal val pageCount: Int,
    internal val bannerImageUrl: String,
    internal val displayPeriodLabel: String,
    internal val isDisplayPeriodEnded: Boolean,
    internal val expireLabel: String,
    internal val expireDate: String? = null,
    internal val displayStartDate: String? = null,
    internal val displayEndDate: String? = null,
    internal val validDaysType: MsStampSheetValidDaysType,
    internal val validDays: Int,
    internal val rewardText: String,
    internal val currentStampCount: Int,
    internal val maxStampCount: Int,
    internal val stampImageUrls: List<String>,
    internal val isFavorite: Boolean,
    internal val brandShops: List<MsStampSheetBrandShops>,
    internal val targetShops: List<String>
) : TcUIObject
