/*
 * States of the refine-search sheet, of which only Stable carries data.
 */
package com.melravel.app.stateMachine.feature.search.refineSearchSheet

import com.melravel.app.modules.app.search.uiObject.RefineSearchFilterOptions
import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.libs.ui.stateManagement.TcState

sealed interface RefineSearchSheetState : TcState {

    data object Idle : RefineSearchSheetState

    data object Loading : RefineSearchSheetState

    /**
     * filterOptions has no default, so a Stable state cannot be built without options; the current
     * filters and the brand and category groups default to empty.
     */
    data class Stable(
        val filters: RefineSearchFilters = RefineSearchFilters(),
        val filterOptions: RefineSearchFilterOptions,
        val brandGroups: List<MsProductType.BrandGroup> = emptyList(),
        val categoryGroups: List<MsProductType.CategoryGroup> = emptyList(),
    ) : RefineSearchSheetState

    data object Error : RefineSearchSheetState
}
