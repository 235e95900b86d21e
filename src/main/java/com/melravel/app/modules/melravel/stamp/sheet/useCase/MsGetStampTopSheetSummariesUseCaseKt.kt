@file:JvmName("MsGetStampTopSheetSummariesUseCaseKt")

package com.melravel.app.modules.melravel.stamp.sheet.useCase

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetSummary

/** 즐겨찾기 코드와 목록 isFavorite 싱크. favoriteCodes 가 null 이면 목록을 그대로 반환. */
internal fun List<MsStampSheetSummary>.applyFavoriteCodes(
    favoriteCodes: Set<String>?,
): List<MsStampSheetSummary> = if (favoriteCodes == null) {
    this
} else {
    // This only ever sets isFavorite to true. A sheet already marked favorite stays favorite even
    // if its code is missing.
    map { summary ->
        summary.copy(isFavorite = summary.isFavorite || summary.code in favoriteCodes)
    }
}
