/*
 * Implements the shop-selection component by handing the given state flow straight through and
 * passing each back or shop-selection event to its constructor callback; it keeps no state of its
 * own.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet.shopFilter

import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetState
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetShopItem
import kotlinx.coroutines.flow.StateFlow

class DefaultStampFilterSheetShopSelectionComponent(
    override val state: StateFlow<StampFilterSheetState>,
    private val onBackClicked: () -> Unit,
    private val onShopSelected: (StampFilterSheetShopItem) -> Unit,
) : StampFilterSheetShopSelectionComponent.Base() {

    override fun onBackClicked() {
        // invoke() calls the private lambda property of the same name, not this method, so the
        // event is forwarded once with no recursion.
        onBackClicked.invoke()
    }

    override fun onShopSelected(shop: StampFilterSheetShopItem) {
        onShopSelected.invoke(shop)
    }
}
