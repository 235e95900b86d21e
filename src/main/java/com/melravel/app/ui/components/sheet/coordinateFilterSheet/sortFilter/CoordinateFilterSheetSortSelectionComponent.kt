/*
 * Defines the contract for a sort-selection sheet: Base carries the active sort key and the list
 * of selectable sorts, and UI declares the two user callbacks that a concrete subclass must
 * supply.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.sortFilter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSortKey
import com.melravel.libs.ui.navigation.base.TcComponent

interface CoordinateFilterSheetSortSelectionComponent :
    TcComponent {

    abstract class Base(
        internal val currentSortKey: MsCoordinateSortKey,
        internal val availableSorts: List<MsCoordinateSearchCategory.Sort.ExSelect>,
    ) :
        CoordinateFilterSheetSortSelectionComponent,
        UI
    {

    }

    interface UI : CoordinateFilterSheetSortSelectionComponent {

        fun onBackClicked()

        /**
         * Takes one entry from availableSorts; each implementation decides what to do with it.
         */
        fun onSortSelected(sort: MsCoordinateSearchCategory.Sort.ExSelect)

    }

}
