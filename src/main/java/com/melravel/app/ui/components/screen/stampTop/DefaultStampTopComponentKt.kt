/*
 * Converts between the screen's filter type and the sheet's filter type so the sheet opens with
 * the current filters and its result flows back. A round trip keeps brandCodes, shopCode and
 * shopName unchanged.
 */
package com.melravel.app.ui.components.screen.stampTop

import com.melravel.app.stateMachine.feature.stamp.top.StampTopFilters
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetFilters

/** [StampTopFilters] ↔ Sheet [StampFilterSheetFilters] 매핑. 두 타입 구조가 동일하므로 복사만 한다. */
internal fun StampTopFilters.toSheetFilters(): StampFilterSheetFilters =
  StampFilterSheetFilters(
    brandCodes = brandCodes,
    shopCode = shopCode,
    shopName = shopName,
  )

/**
 * This is the inverse of toSheetFilters, used when the sheet reports a search.
 */
internal fun StampFilterSheetFilters.toTopFilters(): StampTopFilters =
  StampTopFilters(
    brandCodes = brandCodes,
    shopCode = shopCode,
    shopName = shopName,
  )
