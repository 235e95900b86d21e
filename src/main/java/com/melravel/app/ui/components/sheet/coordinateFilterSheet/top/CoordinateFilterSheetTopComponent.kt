/*
 * Declares the contract for the top panel of the coordinate filter sheet. Its read side exposes a
 * StateFlow of CoordinateFilterSheetState, and its write side is a set of user-input callbacks
 * that return nothing.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.top

import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetState
import com.melravel.libs.ui.navigation.base.TcComponent
import kotlinx.coroutines.flow.StateFlow

interface CoordinateFilterSheetTopComponent: TcComponent {
    interface State: CoordinateFilterSheetTopComponent {
        val state: StateFlow<CoordinateFilterSheetState>
    }

    interface UI: CoordinateFilterSheetTopComponent {
        fun onBackClicked()
        fun onBrandFilterClicked()
        fun onHeightFilterClicked()
        fun onBodyTypeFilterClicked()
        fun onSortFilterClicked()
        fun onStaffFilterClicked()
        fun onKeywordChanged(keyword: String)
        fun onClearClicked()
        fun onSearchClicked()
    }

    /**
     * Base combines both sides, so one implementation must supply the state flow and every
     * callback.
     */
    abstract class Base: CoordinateFilterSheetTopComponent, UI, State
}
