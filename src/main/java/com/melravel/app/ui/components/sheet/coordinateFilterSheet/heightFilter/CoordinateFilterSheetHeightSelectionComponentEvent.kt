/*
 * Events sent from the height sheet to its creator: ApplyFilter carries the chosen height key, and
 * Navigation.Back carries no key.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.heightFilter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey

sealed interface CoordinateFilterSheetHeightSelectionComponentEvent {
    data class ApplyFilter(
        val heightKey: MsCoordinateHeightKey
    ) : CoordinateFilterSheetHeightSelectionComponentEvent

    sealed interface Navigation : CoordinateFilterSheetHeightSelectionComponentEvent {
        data object Back : Navigation
    }
}
