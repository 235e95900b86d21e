/*
 * Declares the top filter-sheet contract: State exposes the StampFilterSheetState flow, UI takes
 * the four click events, and Base merges both for implementations such as the default component.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet.top

import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetState
import com.melravel.libs.ui.navigation.base.TcComponent
import kotlinx.coroutines.flow.StateFlow

interface StampFilterSheetTopComponent : TcComponent {

    interface State : StampFilterSheetTopComponent {
        val state: StateFlow<StampFilterSheetState>
    }

    interface UI : StampFilterSheetTopComponent {
        fun onBrandFilterClicked()
        fun onShopFilterClicked()
        fun onClearClicked()
        fun onSearchClicked()
    }

    abstract class Base : StampFilterSheetTopComponent, UI, State
}
