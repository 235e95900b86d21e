/*
 * Implements the filter sheet's top component by exposing the given state flow and passing
 * brand-filter, shop-filter, clear and search clicks each to its own constructor callback, with no
 * logic or state here.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet.top

import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetState
import kotlinx.coroutines.flow.StateFlow

class DefaultStampFilterSheetTopComponent(
    override val state: StateFlow<StampFilterSheetState>,
    private val onBrandFilterClicked: () -> Unit,
    private val onShopFilterClicked: () -> Unit,
    private val onClearClicked: () -> Unit,
    private val onSearchClicked: () -> Unit,
) : StampFilterSheetTopComponent.Base() {

    override fun onBrandFilterClicked() {
        // The call resolves to the same-named lambda property rather than this method, so each
        // click is forwarded once instead of recursing.
        onBrandFilterClicked.invoke()
    }

    override fun onShopFilterClicked() {
        onShopFilterClicked.invoke()
    }

    override fun onClearClicked() {
        onClearClicked.invoke()
    }

    override fun onSearchClicked() {
        onSearchClicked.invoke()
    }
}
