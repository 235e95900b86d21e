/*
 * Holds what the stamp filter sheet shows: the applied filters, the brand and shop lists, and a
 * loading flag and an error flag for each list.
 */
package com.melravel.app.stateMachine.feature.stamp.filterSheet

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetFilters
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetShopItem
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Both loading flags start true and both error flags start false; brandDraft is kept apart from
 * filters, and shops starts with one entry whose code is null.
 */
data class StampFilterSheetState(
    internal val filters: StampFilterSheetFilters,
    internal val brands: List<MsCoordinateSearchCategory.Brand.ExSelect> = emptyList(),
    internal val isLoadingBrands: Boolean = true,
    internal val hasBrandLoadError: Boolean = false,
    internal val brandDraft: List<MsCoordinateSearchCategory.Brand.ExSelect> = emptyList(),
    internal val shops: List<StampFilterSheetShopItem> = listOf(
        StampFilterSheetShopItem(code = null, label = "すべて")
    ),
    internal val isLoadingShops: Boolean = true,
    internal val hasShopLoadError: Boolean = false,
) : TcState
