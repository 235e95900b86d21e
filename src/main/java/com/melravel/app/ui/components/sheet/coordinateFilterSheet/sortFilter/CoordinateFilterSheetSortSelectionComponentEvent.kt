/*
 * Events that a sort-selection sheet sends to its owner: either a back navigation or a request to
 * apply a chosen sort key.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.sortFilter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSortKey

sealed interface CoordinateFilterSheetSortSelectionComponentEvent {

    sealed interface Navigation : CoordinateFilterSheetSortSelectionComponentEvent {

        data object Back : Navigation

    }

    /**
     * Carries only the key, not the whole sort entry it came from.
     */
    data class ApplyFilter(
        val sortKey: MsCoordinateSortKey,
    ) : CoordinateFilterSheetSortSelectionComponentEvent

}
