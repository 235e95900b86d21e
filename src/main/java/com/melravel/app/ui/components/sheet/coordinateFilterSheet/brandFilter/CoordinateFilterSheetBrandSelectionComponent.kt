/*
 * Defines the brand-filter sheet contract in two halves: State exposes the state and event types
 * of the brand state machine, and UI receives the back, clear, apply and brand-tap actions. Base
 * joins both, so a single implementation is both state holder and input handler.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.brandFilter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand.CoordinateFilterSheetBrandEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand.CoordinateFilterSheetBrandState
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface CoordinateFilterSheetBrandSelectionComponent : TcComponent {

    /**
     * Being an abstract class, this gives an implementation one supertype that covers both the
     * State and UI halves.
     */
    abstract class Base :
        State,
        UI

    interface State :
        CoordinateFilterSheetBrandSelectionComponent,
        TcStateManagementComponent<
            CoordinateFilterSheetBrandState,
            CoordinateFilterSheetBrandEvent> {
    }

    interface UI :
        CoordinateFilterSheetBrandSelectionComponent {

        fun onBackClicked()

        fun onClearClicked()

        fun onApplyClicked()

        fun onBrandClicked(
            brand: MsCoordinateSearchCategory.Brand.ExSelect
        )
    }
}
