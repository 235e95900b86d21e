/*
 * Declares the actions for the stamp filter sheet: begin and finish pairs for loading shops and
 * brands, shop selection, a group of brand-draft actions, and clearing the top filters. Each
 * finish action carries both the loaded list and an error flag.
 */
package com.melravel.app.stateMachine.feature.stamp.filterSheet

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetShopItem
import com.melravel.libs.ui.stateManagement.TcAction

interface StampFilterSheetAction : TcAction {
    data object BeginShopLoad : StampFilterSheetAction

    data class FinishShopLoad(
        val shops: List<StampFilterSheetShopItem>,
        val hasError: Boolean,
    ) : StampFilterSheetAction

    data class SelectShop(
        val shop: StampFilterSheetShopItem,
    ) : StampFilterSheetAction

    data object BeginBrandLoad : StampFilterSheetAction

    data class FinishBrandLoad(
        val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
        val hasError: Boolean,
    ) : StampFilterSheetAction

    data object PrepareBrandDraft : StampFilterSheetAction

    /**
     * Carries the tapped brand entry. A null brand code stands for the all-brands entry, as the
     * selection helpers treat it.
     */
    data class ToggleBrandDraftSelection(
        val brand: MsCoordinateSearchCategory.Brand.ExSelect,
    ) : StampFilterSheetAction

    data object ApplyBrandDraft : StampFilterSheetAction

    data object ClearBrandDraft : StampFilterSheetAction

    data object ClearTopFilters : StampFilterSheetAction
}
