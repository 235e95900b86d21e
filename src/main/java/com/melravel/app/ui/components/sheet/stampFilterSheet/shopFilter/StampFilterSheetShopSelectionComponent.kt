/*
 * Defines the shop-selection component contract in two sides: State exposes the filter-sheet state
 * flow, and UI receives back and shop-selection events; Base joins both, so one implementation
 * must supply the flow and both handlers together.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet.shopFilter

import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetState
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetShopItem
import com.melravel.libs.ui.navigation.base.TcComponent
import kotlinx.coroutines.flow.StateFlow

interface StampFilterSheetShopSelectionComponent : TcComponent {

    interface State : StampFilterSheetShopSelectionComponent {
        val state: StateFlow<StampFilterSheetState>
    }

    interface UI : StampFilterSheetShopSelectionComponent {
        fun onBackClicked()
        fun onShopSelected(shop: StampFilterSheetShopItem)
    }

    abstract class Base : StampFilterSheetShopSelectionComponent, UI, State
}
