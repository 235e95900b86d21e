package com.melravel.app.stateMachine.feature.stamp.top

import com.melravel.app.modules.melravel.stamp.sheet.parameter.MsGetStampSheetSummariesParams

/**
 * Nulls are dropped and duplicate brand codes collapse; a null shopCode gives an empty set.
 */
private fun StampTopFilters.toParams(): MsGetStampSheetSummariesParams =
    MsGetStampSheetSummariesParams(
        brandCodes = brandCodes.filterNotNull().toSet(),
        shopCodes = setOfNotNull(shopCode)
    )

/**
 * Loading returns unchanged, and every matching item flips in place, so list order holds.
 */
private fun StampTopState.toggleFavoriteKeepingOrder(code: String): StampTopState =
    when (this) {
        is StampTopState.Stable -> copy(
            items = items.map {
                if (it.code == code) it.copy(isFavorite = !it.isFavorite) else it
            }
        )
        is StampTopState.Loading -> this
    }
