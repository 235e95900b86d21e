/*
 * Describes the brand-selection step of the stamp filter sheet as a navigation component in two
 * views: State exposes a read-only flow of the sheet's state, and UI takes back, brand, clear and
 * apply clicks.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet.brandFilter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetState
import com.melravel.libs.ui.navigation.base.TcComponent

import kotlinx.coroutines.flow.StateFlow

interface StampFilterSheetBrandSelectionComponent : TcComponent {
    interface State : StampFilterSheetBrandSelectionComponent {
        val state: StateFlow<StampFilterSheetState>
    }

    interface UI : StampFilterSheetBrandSelectionComponent {
        fun onBackClicked()

        fun onBrandClicked(brand: MsCoordinateSearchCategory.Brand.ExSelect)

        fun onClearClicked()

        fun onApplyClicked()
    }

    /**
     * Joins both views so that a single object can both feed the screen and receive its events.
     */
    abstract class Base :
        StampFilterSheetBrandSelectionComponent,
        StampFilterSheetBrandSelectionComponent.UI,
        StampFilterSheetBrandSelectionComponent.State
}
