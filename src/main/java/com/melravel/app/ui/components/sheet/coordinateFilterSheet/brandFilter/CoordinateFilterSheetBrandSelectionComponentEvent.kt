/*
 * Events the brand sheet sends outward: either navigating back, or applying the filter with the
 * set of chosen brand codes.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.brandFilter

interface CoordinateFilterSheetBrandSelectionComponentEvent {

    interface Navigation :
        CoordinateFilterSheetBrandSelectionComponentEvent {

        data object Back :
            Navigation
    }

    data class ApplyFilter(
        val brandCodes: Set<String>
    ) : CoordinateFilterSheetBrandSelectionComponentEvent
}
